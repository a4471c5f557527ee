package app.metrics;

import android.content.Context;

/** Stand-in for RuStore metrics' context component and its provider (not served by any registry). */
public final class ContextComponent {
    /** Gives the component of a context. */
    public static final ContextComponent provider = new ContextComponent(null);

    /** The application context the component holds. */
    public final Context instance;

    private ContextComponent(Context instance) {
        this.instance = instance;
    }

    public ContextComponent get(Context context) {
        return new ContextComponent(context.getApplicationContext());
    }
}
