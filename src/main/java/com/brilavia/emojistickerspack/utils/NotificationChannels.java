package com.brilavia.emojistickerspack.utils;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Android 8+ calls for the push channel of FcmReceiver: create() makes the channel "notify" that
 * the notifications are posted to, enableVibration() turns vibration on for it.
 */
@TargetApi(26)
public final class NotificationChannels {
    private NotificationChannels() {
    }

    public static NotificationChannel create() {
        return new NotificationChannel("notify", "notify", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
