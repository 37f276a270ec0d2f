/*
 * Robolectric tests that drive AudeoViewActivity against a real AudioPlayerService instance, with
 * the service created and bound through PlayerHost. Each test gets a fresh service and activity
 * from setUp. The play helper taps a popular track, hands the resulting startService intents to
 * the service and advances the main looper. The tests check the home lists, playback and next,
 * synced lyrics, sleep and schedule alarms, comments and likes against the stub server, and the
 * notification-settings redirect. The sheet helper finds bottom sheets by the shared tag
 * "ModalBottomSheet". When one sheet opens another under the same tag, the tests rely on it
 * returning the newer one.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Login.LoginFragment;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonObject;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class AudeoViewActivityTest {
    private AudioPlayerService service;
    private AudeoViewActivity player;

    /**
     * The service must be started first, because PlayerHost.start registers its binder for
     * bindService. The activity's setup() then binds to that same instance, so the test and the
     * screen share one service.
     */
    @Before
    public void setUp() {
        service = PlayerHost.start();
        player = Robolectric.buildActivity(AudeoViewActivity.class).setup().get();
    }

    /** Taps the popular track at the position and lets the service prepare it. */
    private void play(int position) {
        // PlayerHost.click waits for the list to have the item, lays the list out and taps the
        // item's clv view.
        PlayerHost.click(player.findViewById(R.id.newadded), position, R.id.clv);
        // Robolectric only records startService calls, so they are passed to onStartCommand here;
        // without this the service never receives the track.
        PlayerHost.deliver(service);
        // The 100 ms of looper time lets the prepared MediaPlayer start before the test reads
        // state.
        idle(100);
    }

    /**
     * The main-looper clock advances by ms, and every task due within that span runs, including
     * delayed posts such as the lyrics refresh.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /**
     * The cast is unchecked, so the caller's variable type chooses T, and a sheet of another type
     * throws ClassCastException at the assignment. The looper is idled first so that a pending
     * show transaction is committed before the lookup.
     */
    private <T> T sheet() {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) player.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
    }

    @Test
    public void homeListsWhatTheServerHolds() {
        RecyclerView popular = player.findViewById(R.id.newadded);
        // Only the popular list is awaited, so the other adapters read below must also be set by
        // the time this one is.
        Backend.idleUntil(() -> popular.getAdapter() != null);
        assertEquals(4, popular.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) player.findViewById(R.id.artist)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) player.findViewById(R.id.trending)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) player.findViewById(R.id.recomended)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) player.findViewById(R.id.instrumental)).getAdapter().getItemCount());
        assertEquals(2, ((ViewPager2) player.findViewById(R.id.view2)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, player.findViewById(R.id.linmain).getVisibility());

        // The see-all link sends the same "allrecentaudios" action that AudioListsTest uses to
        // open AudioAllActivity directly.
        player.findViewById(R.id.textView292w8).performClick();
        Intent all = shadowOf(player).getNextStartedActivity();
        assertEquals(AudioAllActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("allrecentaudios", all.getStringExtra("action"));
    }

    @Test
    public void aChosenTrackPlaysInTheServiceAndNextAdvances() {
        play(0);
        assertTrue(service.isplay());
        // PLAYERS.get(0) is the service's player, and every track in the seed points at the same
        // silent file.
        assertEquals(DataSource.toDataSource(utility.BASE_URL + "uploads/audios/silence.mp3"), PlayerHost.PLAYERS.get(0).getDataSource());
        assertEquals("Raghupati Raghav", text(R.id.titlemain));
        assertEquals("Sita Devi", text(R.id.artistmini));
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, ((SlidingUpPanelLayout) player.findViewById(R.id.sliding_layout)).getPanelState());
        assertEquals("Raghupati Raghav", shadowOf(service).getLastForegroundNotification().extras.getString("android.title"));

        player.findViewById(R.id.imageButton18w).performClick(); // track info
        // The info sheet joins the artist and the category with " | ".
        DialogFragment info = sheet();
        assertEquals("Sita Devi | राम भजन", ((TextView) info.getView().findViewById(R.id.textView311)).getText().toString());
        info.dismiss();

        // imageButton10 is the next button. One second lets the next track prepare, so the
        // position moves from 0 to 1.
        player.findViewById(R.id.imageButton10).performClick();
        idle(1000);
        assertEquals("Hanuman Chalisa", text(R.id.titlemain));
        assertEquals(1, service.getCurrentSongPosition());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()); // the player does not ask for it again
    }

    @Test
    public void theSyncedLyricsLineFollowsThePosition() {
        play(2); // Shri Ram Jai Ram, which has an .srt
        TextView lyrics = player.findViewById(R.id.lyricsmain);
        // The view only becomes visible once the .srt has been fetched.
        Backend.idleUntil(() -> lyrics.getVisibility() == View.VISIBLE);
        // Playback is paused so that seekTo fixes the position. Otherwise the 1000 ms idle would
        // carry it forward past the cue being checked.
        service.setPause();
        service.setSeekTo(500);
        idle(1000);
        // Position 500 ms falls in the first cue and 1500 ms in the second, as the two assertions
        // show.
        assertEquals("Shri Ram Jai Ram", highlighted(lyrics).trim());
        service.setSeekTo(1500);
        idle(1000);
        assertEquals("Jai Jai Ram", highlighted(lyrics).trim());

        play(0); // no lyrics file
        assertEquals("Lyrics Not Found", lyrics.getText().toString());
        service.setPause();
        service.setSeekTo(500);
        idle(1000); // the earlier track's refresh runs on
        // The refresh left over from track 2 must not overwrite the no-lyrics text of the new
        // track.
        assertEquals("Lyrics Not Found", lyrics.getText().toString());
    }

    /**
     * Returns the text under the first ForegroundColorSpan, or null when nothing is coloured. The
     * callers then call trim() on it, so a missing highlight throws NullPointerException instead
     * of failing assertEquals.
     */
    private static String highlighted(TextView view) {
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        return spans.length == 0 ? null : text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
    }

    @Test
    public void theSleepTimerStopsTheServiceAtTheChosenTime() {
        play(0);
        player.findViewById(R.id.imageView252w1).performClick();
        DialogFragment menu = sheet();
        menu.getView().findViewById(R.id.sleeptimer).performClick();
        DialogFragment timer = sheet();
        // The permission is granted only after the sheet is open but before the set button is
        // pressed, which is where the alarm gets scheduled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_ALARM);
        TimePicker time = timer.getView().findViewById(R.id.timePicker);
        time.setHour(23);
        time.setMinute(59);
        timer.getView().findViewById(R.id.setAlarmButton).performClick();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) player.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Intent stop = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AudioPlayerService.ACTION_STOP, stop.getAction());
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        // The trigger time is read back in the default time zone, so 23:59 on the picker must come
        // back as hour 23 and minute 59.
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(23, at.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(59, at.get(java.util.Calendar.MINUTE));

        // The test fires the alarm itself by handing its saved stop intent straight to the
        // service.
        service.onStartCommand(stop, 0, 2); // the alarm goes off
        idle(1000);
        assertFalse(service.isplay());
        assertFalse(service.isInit());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aScheduledBhajanPlaysAtItsTimeBesideAnEarlierOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_ALARM);
        String[] titles = new String[2];
        // The loop runs with i = 0 and i = 1. Iteration 0 plays track 0 and schedules it for
        // 22:xx, and iteration 1 plays track 2 and schedules it for 23:xx; minutes are left as the
        // picker had them.
        for (int i = 0; i < 2; i++) {
            play(2 * i);
            titles[i] = AudioPlayerService.plyerList.get(service.getCurrentSongPosition()).getTitle();
            player.findViewById(R.id.imageView252w1).performClick();
            DialogFragment menu = sheet();
            menu.getView().findViewById(R.id.schedulebhajan).performClick();
            DialogFragment schedule = sheet();
            ((TimePicker) schedule.getView().findViewById(R.id.timePicker)).setHour(22 + i);
            schedule.getView().findViewById(R.id.setAlarmButton).performClick();
        }
        java.util.List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) player.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // Two alarms prove that the second schedule sits beside the first rather than replacing
        // it.
        assertEquals(2, alarms.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            java.util.Calendar at = java.util.Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            Intent play = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(AudioPlayerService.ACTION_PLAY, play.getAction());
            // The hour maps back to the loop index: 22 gives titles[0] and 23 gives titles[1].
            assertEquals(titles[at.get(java.util.Calendar.HOUR_OF_DAY) - 22], play.getStringExtra("AUDIO_title"));
        }
    }

    @Test
    public void aCommentIsPostedAndListedButAnEmptyOneIsRefused() {
        // The user is signed in before the sheet opens, so the submit path that posts to the
        // server is the one taken.
        Backend.signIn(player, "Sita", "+919000000002");
        play(2); // Shri Ram Jai Ram (id 1), which has one comment
        player.findViewById(R.id.comment).performClick();
        DialogFragment comments = sheet();
        RecyclerView list = comments.getView().findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getAdapter() != null);
        int before = list.getAdapter().getItemCount();

        // imageView143 is the send button. Pressed with an empty field it only shows the toast.
        comments.getView().findViewById(R.id.imageView143).performClick();
        assertEquals("Please Enter Valid Comment", ShadowToast.getTextOfLatestToast());

        ((TextView) comments.getView().findViewById(R.id.editTextTextPersonName7)).setText("Ram Ram ");
        comments.getView().findViewById(R.id.textView138).performClick(); // a ready-made word
        comments.getView().findViewById(R.id.imageView143).performClick();
        Backend.idleUntil(() -> "Your Comment Submit successfully.".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening the sheet fetches the list again, so the new count comes from the server.
        player.findViewById(R.id.comment).performClick();
        DialogFragment again = sheet();
        RecyclerView list2 = again.getView().findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list2.getAdapter() != null);
        assertEquals(before + 1, list2.getAdapter().getItemCount());
        // Besides tapping cls, the click lays the list out, which is what lets
        // findViewHolderForAdapterPosition(0) return a holder. The newest comment is at position
        // 0.
        PlayerHost.click(list2, 0, R.id.cls);
        TextView newest = list2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView114);
        assertEquals("Ram Ram \uD83D\uDE4F", newest.getText().toString());
    }

    @Test
    public void aLikeSignsInFromTheSheetFirstAndIsCountedOnceByTheServer() {
        // Signing out makes the like tap open the login sheet instead of liking at once.
        FirebaseAuth.getInstance().signOut();
        play(1);
        // The id comes from the pager's current page used as an index into the service's queue.
        String id = AudioPlayerService.plyerList.get(((ViewPager2) player.findViewById(R.id.viewpager2)).getCurrentItem()).getId();
        // The track is the seed's live JSON object, so its likecount changes as the stub server
        // handles requests, and the waits below poll it.
        JsonObject track = Seed.find(Seed.data("audio").getAsJsonArray("audios"), "id", id);
        int likes = track.get("likecount").getAsInt();
        player.findViewById(R.id.likes).performClick();
        LoginFragment login = sheet();
        View v = login.getView();
        ((TextView) v.findViewById(R.id.editTextPhone)).setText("Sita");
        ((TextView) v.findViewById(R.id.editTextPhone5df)).setText("9876500003");
        v.findViewById(R.id.button).performClick();
        Backend.idleUntil(() -> v.findViewById(R.id.otpconst).getVisibility() == View.VISIBLE);
        // The code is looked up among the sent entries whose first element is the full number with
        // +91; the second element is the code itself.
        String code = PhoneAuthProvider.SENT.values().stream().filter(sent -> sent[0].equals("+919876500003")).findFirst().get()[1];
        int[] otp = {R.id.editTextPhoneee, R.id.editTextPhoneee1, R.id.editTextPhoneee2, R.id.editTextPhoneee3, R.id.editTextPhoneee4, R.id.editTextPhoneee5};
        // No button is pressed after the sixth digit, so login has to complete from the OTP boxes
        // alone.
        for (int i = 0; i < 6; i++) {
            ((TextView) v.findViewById(otp[i])).setText(code.substring(i, i + 1));
        }
        // The pending like is only counted once the sheet has been removed, and then it counts
        // exactly once.
        Backend.idleUntil(() -> !login.isAdded() && track.get("likecount").getAsInt() == likes + 1);
        // The new user is stored with the number without its plus.
        assertNotNull(Seed.find(Seed.data("community").getAsJsonArray("users"), "mobile", "919876500003"));
        // A second tap unlikes, bringing the count back to its starting value.
        player.findViewById(R.id.likes).performClick();
        Backend.idleUntil(() -> track.get("likecount").getAsInt() == likes);
    }

    @Test
    public void disabledNotificationsOpenTheirSettings() {
        NotificationManager notifications = player.getSystemService(NotificationManager.class);
        // The activity from setUp was built while notifications were enabled, so a second one is
        // created after they are turned off.
        shadowOf(notifications).setNotificationsEnabled(false);
        AudeoViewActivity second = Robolectric.buildActivity(AudeoViewActivity.class).setup().get();
        Intent settings = shadowOf(second).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
    }
}
