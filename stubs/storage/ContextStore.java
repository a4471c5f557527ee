package storage;

import android.content.Context;

/** Stand-in for a RuStore SDK holder of the application context (not served by any registry). */
public final class ContextStore {
    public final Context context;
    public final int kind;

    public ContextStore(Context context, int kind) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.kind = kind;
    }
}
