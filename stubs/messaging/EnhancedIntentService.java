package messaging;

import android.content.Intent;

/**
 * Stand-in for Firebase Messaging's EnhancedIntentService with the member names the code calls:
 * the served class, with {@code g} (a static counter) and {@code a} (finishTask, which the served
 * release keeps private; plain here).
 */
public abstract class EnhancedIntentService extends com.google.firebase.messaging.EnhancedIntentService {
    public static int g;

    /** Would end the task started for the intent; the served class does this privately. */
    public void a(Intent intent) {
    }
}
