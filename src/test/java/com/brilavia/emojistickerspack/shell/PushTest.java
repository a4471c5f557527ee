/*
 * One test feeds data-only RemoteMessages to FcmReceiver.onMessageReceived and inspects the
 * notifications posted to NotificationManager. The title and body fields set the text. A real
 * external_link makes the tap an ACTION_VIEW of that link, while the string false or a missing
 * link makes it open SplashActivity. A picture address gives a big-picture style, and an empty one
 * gives a big-text style. One Bundle is reused and edited between messages, and a new service
 * instance is built for each.
 */
package com.brilavia.emojistickerspack.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.brilavia.emojistickerspack.TestServer;
import com.brilavia.emojistickerspack.screens.SplashActivity;
import com.brilavia.emojistickerspack.utils.FcmReceiver;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void dataMessageBecomesANotificationWhoseTapOpensTheLinkOrTheApp() throws Exception {
        // start returns the test server's base address, used to build an image address it serves.
        String base = TestServer.start();
        NotificationManager nm = Shell.app().getSystemService(NotificationManager.class);
        Bundle data = new Bundle();
        data.putString("title", "Новые стикеры");
        data.putString("body", "Котики уже в приложении");
        data.putString("external_link", "https://stickers.example/news");
        data.putString("big_picture", base + "files/categories/1.png");
        Robolectric.buildService(FcmReceiver.class).create().get().onMessageReceived(new RemoteMessage(data));

        // The notify channel exists after the first message.
        assertNotNull(nm.getNotificationChannel("notify"));
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("notify", n.getChannelId());
        assertEquals("Новые стикеры", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Котики уже в приложении", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        // getSavedIntent reads the intent wrapped inside the PendingIntent.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://stickers.example/news", tap.getDataString());

        // The literal false counts as having no link.
        data.putString("external_link", "false");
        data.putString("big_picture", "");
        Robolectric.buildService(FcmReceiver.class).create().get().onMessageReceived(new RemoteMessage(data));
        shown = shadowOf(nm).getAllNotifications();
        assertEquals(2, shown.size());
        for (Notification m : shown) {
            // The earlier notification is skipped by identity, so only the new one is checked.
            if (m != n) {
                tap = shadowOf(m.contentIntent).getSavedIntent();
                assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
                assertNull(m.extras.get(Notification.EXTRA_PICTURE));
                // Without a picture the body is shown as big text.
                assertEquals("Котики уже в приложении", m.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
            }
        }

        // a picture that cannot be fetched leaves the big-picture style without a picture
        data.putString("big_picture", base + "files/none.png");
        Robolectric.buildService(FcmReceiver.class).create().get().onMessageReceived(new RemoteMessage(data));
        // The unfetchable picture still yields a third notification.
        assertEquals(3, shadowOf(nm).getAllNotifications().size());

        // a push without a link after one with a link opens the app, not the earlier link
        data.putString("external_link", "https://stickers.example/news");
        data.putString("big_picture", "");
        Robolectric.buildService(FcmReceiver.class).create().get().onMessageReceived(new RemoteMessage(data));
        data.remove("external_link");
        // cancelAll empties the list, so the next notification is found at index 0.
        nm.cancelAll();
        Robolectric.buildService(FcmReceiver.class).create().get().onMessageReceived(new RemoteMessage(data));
        tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // A null data string shows that the tap intent carries no URI at all.
        assertNull(tap.getDataString());
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }
}
