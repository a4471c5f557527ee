package com.unity3d.services.ads.video;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's own Android 8+ calls for the push channel of FcmReceiver (R8 moved them here; no Unity
 * class): b() makes the channel "notify" that the notifications are posted to, n() sets it up.
 */
@TargetApi(26)
public final class a_2 {
    private a_2() {
    }

    public static NotificationChannel b() {
        return new NotificationChannel("notify", "notify", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void n(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
