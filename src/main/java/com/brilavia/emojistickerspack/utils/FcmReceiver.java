/*
 * Turns Firebase data messages into local notifications. onMessageReceived copies the title, body,
 * link and big-picture address from the data map into fields. createNotification then builds one
 * notification: a tap opens the link in a viewer when one is given, and the splash screen
 * otherwise. If a big picture is given, getBitmapFromURL downloads it before posting. Each
 * notification gets a random numeric ID, so new messages usually appear alongside earlier ones
 * rather than replacing them.
 */
package com.brilavia.emojistickerspack.utils;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class FcmReceiver extends FirebaseMessagingService {

    public String title;
    public String body;
    /**
     * Static, so the last link is shared by every instance of the service; "false" is the marker
     * for no link.
     */
    public static String externalLink = "false";
    public String bigPictureUrl = null;

    /**
     * Only the data map is read, and an empty map produces no notification.
     */
    @Override
    public final void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Проверяем, есть ли данные
        if (remoteMessage.getData().size() > 0) {
            Log.d("json_data2", "Message data payload: " + remoteMessage.getData().toString());

            // Преобразуем данные в JSON-объект
            Map<String, String> params = remoteMessage.getData();
            // Wrapping the map in a JSONObject gives optString with fallbacks for missing keys.
            JSONObject jsonData = new JSONObject(params);

            // A missing key gives its field no value ("false" for the link), so nothing is kept
            // from an earlier message.
            try {
                title = jsonData.optString("title", null);
                body = jsonData.optString("body", null);
                externalLink = jsonData.optString("external_link", "false");
                bigPictureUrl = jsonData.optString("big_picture", null);
            } catch (Exception e) {
                Log.e("json_data_error", "Exception: " + e.getMessage());
            }

            // This runs even if parsing threw partway. In that case the fields set before the
            // failure are used along with whatever the rest still hold.
            createNotification(title, body, externalLink);
        }
    }


    private void createNotification(String title, String body, String link) {
        // Notification channels exist only from Android 8.0 (API 26); below that, the builder's
        // own sound, lights and priority apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannels.create();
            NotificationChannels.enableVibration(channel);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent;
        // Both "false" and a blank string mean no link. Any other value is parsed as a URI and
        // opened with ACTION_VIEW.
        if (!link.equals("false") && !link.trim().isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
        } else {
            intent = new Intent(this, SplashActivity.class);
            // CLEAR_TOP brings an existing splash instance forward and finishes the screens above
            // it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }


        PendingIntent pendingIntent;
        // From Android 12 (API 31) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // used there. Older versions update any existing intent with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "notify")
                .setSmallIcon(R.mipmap.logo_round)
                .setSound(notificationSoundUri)
                .setAutoCancel(true)
                .setLights(Color.RED, 800, 800)
                .setContentText(body)
                .setChannelId("notify")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        // This replaces the small icon set in the builder chain, because the later call wins.
        notificationBuilder.setSmallIcon(R.mipmap.fcm_icon);

        try {
            // A decode failure is ignored, and the notification is posted without a large icon.
            Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.logo_round);
            notificationBuilder.setLargeIcon(largeIcon);
        } catch (Exception ignored) {}

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setTicker(body);

        // The picture is downloaded synchronously before posting, so a slow server delays the
        // notification, and a failed download passes null as the picture. Without a picture
        // address, the big-text style lets a long body expand.
        if (bigPictureUrl != null && !bigPictureUrl.isEmpty()) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(getBitmapFromURL(bigPictureUrl));
            notificationBuilder.setStyle(bigPictureStyle);
        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(body);
            notificationBuilder.setStyle(bigTextStyle);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Генерация случайного ID для уведомления
        String numbers = "1234567890";
        StringBuilder sb = new StringBuilder();
        SecureRandom random = new SecureRandom();
        // Seven draws from ten digits give a string such as "0042137", which parses to 42137. The
        // result always lies in 0..9,999,999, well within int range, though two messages can
        // occasionally get the same ID, and then the later one replaces the earlier.
        for (int i = 0; i < 7; i++) {
            char rndChar = numbers.toCharArray()[random.nextInt(numbers.length())];
            sb.append(rndChar);
        }

        notificationManager.notify(Integer.parseInt(sb.toString()), notificationBuilder.build());
    }


    /**
     * Returns null on any I/O failure, including a malformed address, because
     * MalformedURLException is an IOException; other exceptions propagate to the caller.
     */
    public Bitmap getBitmapFromURL(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = url.openConnection() instanceof HttpsURLConnection
                    ? (HttpsURLConnection) url.openConnection()
                    : (HttpURLConnection) url.openConnection();

            connection.setDoInput(true);
            connection.connect();

            // try-with-resources closes the stream before the finally block disconnects, and
            // decodeStream returns null if the bytes are not an image.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }

        } catch (IOException e) {
            return null;
        }
    }



}
