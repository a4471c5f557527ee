package customevents;

import android.content.Context;

/** Stand-in for RuStore metrics' custom-event service client (not served by any registry): its context. */
public final class CustomEventServiceClient {
    public final Context context;

    public CustomEventServiceClient(Context context) {
        this.context = context;
    }
}
