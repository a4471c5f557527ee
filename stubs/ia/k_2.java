package ia;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for a static helper (Firebase Messaging's proxy-notification preferences among others; renamed): only the members this project calls. */
public final class k_2 {
    private k_2() {
    }

    /** Firebase Messaging's own preferences file. */
    public static SharedPreferences F(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
