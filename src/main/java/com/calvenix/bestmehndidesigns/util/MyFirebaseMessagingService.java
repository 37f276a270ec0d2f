/*
 * Handles Firebase Cloud Messaging events in two ways. A message that carries a notification
 * payload is turned into a system notification, and a new registration token is sent to the app's
 * backend. onMessageReceived reads the data keys image, mode and content and picks one of two
 * sendNotification overloads, with or without a downloaded picture. Both overloads map mode to a
 * target screen, wrap it in a PendingIntent, create the channel on Android 8 and later, and post
 * under one fixed notification id. onNewToken passes the token through sendRegistrationToServer to
 * getData, which enqueues a Retrofit request and ignores its reply.
 */
package com.calvenix.bestmehndidesigns.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.calvenix.bestmehndidesigns.Activity.Audio.AudeoViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Blog.BlogActivity;
import com.calvenix.bestmehndidesigns.Activity.Darshan.FullViewDarshan;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.LyricsBhajanList;
import com.calvenix.bestmehndidesigns.Activity.Others.MainActivity;
import com.calvenix.bestmehndidesigns.Activity.Ringtone.RingtoneActivity;
import com.calvenix.bestmehndidesigns.Activity.Singer.SingersActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.textView;
import com.calvenix.bestmehndidesigns.Activity.Video.YoutubeActivity;
import com.calvenix.bestmehndidesigns.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {


            // This is reached only when the message has a notification payload, so a data-only
            // message shows nothing. A non-null image value selects the overload that downloads a
            // picture.
            if (remoteMessage.getData().get("image") != null) {
                String image = remoteMessage.getData().get("image");
                String mode = remoteMessage.getData().get("mode");
                String content = remoteMessage.getData().get("content");

                // The body is passed first and the title second, while the overload's parameters
                // are named the other way round. The builder then calls
                // setContentTitle(messageBody) and setContentText(messageTitle), so the sent title
                // still ends up as the notification title and the body as its text.
                sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), image, mode, content);
            } else {

                String mode = remoteMessage.getData().get("mode");
                String content = remoteMessage.getData().get("content");
                sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), mode, content);
            }
        }


    }


    /**
     * Called when a new token is generated or an existing token is changed.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token received");

        // The token goes to the backend each time it is issued or rotated. No local copy is kept
        // here.
        sendRegistrationToServer(token);
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }


    private void sendRegistrationToServer(String token) {
        String appRefToken = token;

        getData("appRefToken",appRefToken);

    }

    /**
     * Only the appRefToken mode triggers a request, and any other mode does nothing. The token is
     * sent as content together with utility.appid. enqueue returns at once, and the callback runs
     * later.
     */
    private void getData(String mode,String content) {

        if (mode.equals("appRefToken")) {

            Call<Home_Data> dashboard1 = API.getClient(utility.BASE_URL).getImage15(mode,
                    content,utility.appid);
            dashboard1.enqueue(new Callback<Home_Data>() {
                @Override
                public void onResponse(Call<Home_Data> call, Response<Home_Data> response) {
                }
                // Network or conversion failures are only logged under the tag response1, so a
                // failed token upload is not retried here.
                @Override
                public void onFailure(Call<Home_Data> call, Throwable t) {
                    Log.d("response1",t.toString());

                }
            });

        }}



    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(String messageTitle, String messageBody, String mode, String content) {

        Intent intent;
        // A null mode is replaced by an empty string so the equalsIgnoreCase calls cannot throw.
        // The empty string matches no branch and falls through to MainActivity.
        if (mode == null) mode = "";
        // Matching ignores case, so LIVE or Live also open the video screen. live and video put
        // content under videoid. darshan, status and wallpaper put it under url. suvichar, audio,
        // ringtone, news, bhajan and singer open their screens without it.
        if (mode.equalsIgnoreCase("live")) {
            intent = new Intent(this, YoutubeActivity.class);

            intent.putExtra("videoid", content);
        } else if (mode.equalsIgnoreCase("darshan")) {
            intent = new Intent(this, FullViewDarshan.class);

            intent.putExtra("url", content);

        } else if (mode.equalsIgnoreCase("video")) {
            intent = new Intent(this, YoutubeActivity.class);

            intent.putExtra("videoid", content);

        } else if (mode.equalsIgnoreCase("suvichar")) {
            intent = new Intent(this, textView.class);


        } else if (mode.equalsIgnoreCase("status")) {
            intent = new Intent(this, FullViewDarshan.class);

            intent.putExtra("url", content);

        } else if (mode.equalsIgnoreCase("wallpaper")) {
            intent = new Intent(this, FullViewDarshan.class);

            intent.putExtra("url", content);
        } else if (mode.equalsIgnoreCase("audio")) {
            intent = new Intent(this, AudeoViewActivity.class);


        } else if (mode.equalsIgnoreCase("ringtone")) {
            intent = new Intent(this, RingtoneActivity.class);


        } else if (mode.equalsIgnoreCase("news")) {
            intent = new Intent(this, BlogActivity.class);


        } else if (mode.equalsIgnoreCase("bhajan")) {
            intent = new Intent(this, LyricsBhajanList.class);


        } else if (mode.equalsIgnoreCase("singer")) {
            intent = new Intent(this, SingersActivity.class);


        } else if (mode.equalsIgnoreCase("app")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + content));
        } else {
            intent = new Intent(this, MainActivity.class);
        }


        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are finished and that instance receives the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;

        // FLAG_IMMUTABLE stops the receiver from changing the intent, and Android 12 and later
        // require the mutability to be declared. With request code 0 and FLAG_UPDATE_CURRENT, an
        // intent equal to an earlier one (same component and action) reuses that PendingIntent and
        // replaces its extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Both overloads use this one channel id, so all notifications from this service share one
        // channel that the user can control.
        String channelId = "fcm_default_channel";
        try {

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // The notification is removed once tapped. On Android 8 and later the channel's own
            // sound setting applies instead of the sound set on this builder.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.logokk)
                            .setContentTitle(messageBody)
                            .setContentText(messageTitle)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists does not reset its importance or the
                // user's choices, so running this on every notification keeps those settings.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // The fixed id 0 means each new notification replaces any earlier one this app posted
            // with id 0.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception ex) {
            // Any failure while building or posting is printed, and the notification is dropped.
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same screen mapping and PendingIntent setup as the text-only overload, plus a
     * picture fetched from bitmapUrl. The picture is shown both as the large icon and in the
     * expanded big-picture style.
     */
    private void sendNotification(String messageTitle, String messageBody, String bitmapUrl, String mode, String content) {
        Intent intent;
        if (mode == null) mode = "";
        if (mode.equalsIgnoreCase("live")) {
            intent = new Intent(this, YoutubeActivity.class);

            intent.putExtra("videoid", content);
        } else if (mode.equalsIgnoreCase("darshan")) {
            intent = new Intent(this, FullViewDarshan.class);

            intent.putExtra("url", content);

        } else if (mode.equalsIgnoreCase("video")) {
            intent = new Intent(this, YoutubeActivity.class);

            intent.putExtra("videoid", content);

        } else if (mode.equalsIgnoreCase("suvichar")) {
            intent = new Intent(this, textView.class);


        } else if (mode.equalsIgnoreCase("status")) {
            intent = new Intent(this, FullViewDarshan.class);

            intent.putExtra("url", content);

        } else if (mode.equalsIgnoreCase("wallpaper")) {
            intent = new Intent(this, FullViewDarshan.class);

            intent.putExtra("url", content);
        } else if (mode.equalsIgnoreCase("audio")) {
            intent = new Intent(this, AudeoViewActivity.class);


        } else if (mode.equalsIgnoreCase("ringtone")) {
            intent = new Intent(this, RingtoneActivity.class);


        } else if (mode.equalsIgnoreCase("news")) {
            intent = new Intent(this, BlogActivity.class);


        } else if (mode.equalsIgnoreCase("bhajan")) {
            intent = new Intent(this, LyricsBhajanList.class);


        } else if (mode.equalsIgnoreCase("singer")) {
            intent = new Intent(this, SingersActivity.class);


        } else if (mode.equalsIgnoreCase("app")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + content));
        } else {
            intent = new Intent(this, MainActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String channelId = "fcm_default_channel";

        try {

            // The image is fetched synchronously on the calling thread before anything is posted.
            // A malformed URL or a network error jumps to the catch, so no notification appears at
            // all, not even a text-only one.
            URL url = new URL(bitmapUrl);
            // decodeStream returns null when the bytes are not an image it can decode.
            Bitmap bmp = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            NotificationCompat.BigPictureStyle s = new
                    NotificationCompat.BigPictureStyle().bigPicture(bmp);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.logokk)
                            .setContentTitle(messageBody)
                            .setContentText(messageTitle)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setLargeIcon(bmp)
                            .setStyle(s)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // This also uses id 0, so image and text notifications replace each other.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
