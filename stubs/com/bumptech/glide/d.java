package com.bumptech.glide;

import android.content.Context;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

import reactive.SubscribeOnSource;
import taskimpl.BaseTask;

/**
 * Stand-in for static helpers of the RuStore SDK, under the name the code uses (not served by
 * any registry): only the members this project calls.
 */
public final class d {
    private d() {
    }

    /** Subscribes to the task on the given scheduler (the reactive subscribeOn). */
    public static BaseTask C(BaseTask task, Executor scheduler) {
        return new SubscribeOnSource(task, scheduler);
    }

    /** Unbinds the service connection, ignoring a connection that is no longer bound. */
    public static void H(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (Exception ignored) {
        }
    }
}
