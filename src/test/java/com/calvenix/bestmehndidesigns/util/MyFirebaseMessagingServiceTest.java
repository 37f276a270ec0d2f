/*
 * Checks, with Robolectric, where a push message leads in each mode the app handles. For every row
 * of MESSAGES, it first feeds a RemoteMessage to the messaging service and inspects the posted
 * notification's title, picture and tap intent. It then builds MainActivity with the extras the
 * splash screen forwards and inspects the activity MainActivity starts; assertOpens compares both
 * against the row. Two more tests cover a message with no data, which must open MainActivity, and
 * a new token, which must end up in the stub server's home data.
 */
package com.calvenix.bestmehndidesigns.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calvenix.bestmehndidesigns.Activity.Audio.AudeoViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Blog.BlogActivity;
import com.calvenix.bestmehndidesigns.Activity.Calender.DailyPanchang;
import com.calvenix.bestmehndidesigns.Activity.Darshan.FullViewDarshan;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.LyricsBhajanList;
import com.calvenix.bestmehndidesigns.Activity.Others.MainActivity;
import com.calvenix.bestmehndidesigns.Activity.Ringtone.RingtoneActivity;
import com.calvenix.bestmehndidesigns.Activity.Singer.SingersActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.ImageStatusActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.textView;
import com.calvenix.bestmehndidesigns.Activity.Video.YoutubeActivity;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.WallpaperActivity;
import com.calvenix.bestmehndidesigns.Backend;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * Expected tap target of the app row, compared as the intent's data string; its id= value
     * equals that row's content.
     */
    private static final String MARKET = "market://details?id=com.bhaktimusic.mereram";
    /** mode, content, what MainActivity opens (the message tapped while the app was closed: Splash_Screen forwards it), what the service's own notification opens. */
    private static final Object[][] MESSAGES = {
            {"video", "sandhyaAarti2", YoutubeActivity.class, YoutubeActivity.class},
            {"live", "liveAyodhya01", YoutubeActivity.class, YoutubeActivity.class},
            {"darshan", "uploads/darshan/ram-navami.jpg", FullViewDarshan.class, FullViewDarshan.class},
            {"suvichar", "", textView.class, textView.class},
            {"status", "uploads/status/s1.jpg", FullViewDarshan.class, FullViewDarshan.class},
            {"status", "", ImageStatusActivity.class, FullViewDarshan.class},
            {"wallpaper", "uploads/wallpapers/w1.jpg", FullViewDarshan.class, FullViewDarshan.class},
            {"wallpaper", "", WallpaperActivity.class, FullViewDarshan.class},
            {"audio", "", AudeoViewActivity.class, AudeoViewActivity.class},
            {"ringtone", "", RingtoneActivity.class, RingtoneActivity.class},
            {"news", "", BlogActivity.class, BlogActivity.class},
            {"bhajan", "", LyricsBhajanList.class, LyricsBhajanList.class},
            {"singer", "", SingersActivity.class, SingersActivity.class},
            {"panchang", "", DailyPanchang.class, MainActivity.class},
            {"app", "com.bhaktimusic.mereram", MARKET, MARKET},
    };

    /**
     * Runs before each test, so every test, including the token test that reads seed data, has the
     * stub server started.
     */
    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * A String target is a URI, compared against the intent's data only. A Class target is
     * compared by component, and the content is checked only as videoid for YoutubeActivity or url
     * for FullViewDarshan. For the status row with empty content, the notification must reach
     * FullViewDarshan with url "", while MainActivity must open ImageStatusActivity with no extra
     * checked.
     */
    private static void assertOpens(Object target, String content, Intent opened) {
        if (target instanceof String) {
            assertEquals(target, opened.getDataString());
            return;
        }
        assertEquals(((Class<?>) target).getName(), opened.getComponent().getClassName());
        String extra = target == YoutubeActivity.class ? "videoid" : target == FullViewDarshan.class ? "url" : null;
        if (extra != null) {
            assertEquals(content, opened.getStringExtra(extra));
        }
    }

    @Test
    public void aMessageOfEachModeOpensItsTarget() {
        Context app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < MESSAGES.length; i++) {
            Object[] m = MESSAGES[i];
            String mode = (String) m[0], content = (String) m[1];
            // the app in front: the service shows the message (every other one with its picture) and its tap opens the target
            Bundle message = new Bundle();
            // The index in the title ties the notification read back under id 0 to this round,
            // rather than to one left by an earlier message.
            message.putString("gcm.notification.title", "राम नवमी " + i);
            message.putString("gcm.notification.body", "आज का संदेश");
            message.putString("mode", mode);
            message.putString("content", content);
            // Even rounds carry an image URL and odd ones don't, so the EXTRA_PICTURE check below
            // expects a big picture on round 0 and none on round 1.
            if (i % 2 == 0) {
                message.putString("image", utility.BASE_URL + "uploads/banners/bhajan.jpg");
            }
            // The gcm.notification.* keys become the RemoteMessage's notification part, while
            // mode, content and image become its data.
            service.onMessageReceived(new RemoteMessage(message));
            Notification shown = shadowOf(notifications).getNotification(0);
            assertEquals("राम नवमी " + i, shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(i % 2 == 0, shown.extras.containsKey(Notification.EXTRA_PICTURE));
            // getSavedIntent unwraps the intent the notification's PendingIntent would fire; the
            // row's last column is expected here.
            assertOpens(m[3], content, shadowOf(shown.contentIntent).getSavedIntent());

            // the app closed: the system's notification starts Splash_Screen, which hands mode/content/title to MainActivity
            Intent forwarded = new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .putExtra("mode", mode).putExtra("content", content).putExtra("title", "राम नवमी");
            // The extras and the reorder flag copy what the splash screen passes on, and the row's
            // third column is expected from the activity MainActivity starts during setup.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, forwarded).setup().get();
            assertOpens(m[2], content, shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void aMessageWithoutAModeOpensTheApp() {
        // as the console sends it: a title and a body, no data
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "राम नवमी");
        message.putString("gcm.notification.body", "आज का संदेश");
        // With no mode or content the service has to fall back to MainActivity; assertOpens then
        // checks the component only, since no extra is expected for it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertOpens(MainActivity.class, "", shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent());
    }

    @Test
    public void aNewTokenIsSentToTheServer() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-of-this-install");
        // Polls until the seed's home tokens array, read as JSON text, contains the token, so the
        // test passes only once the server has stored it.
        Backend.idleUntil(() -> Seed.data("home").getAsJsonArray("tokens").toString().contains("token-of-this-install"));
    }
}
