/*
 * Robolectric tests for MainActivity's home tab, with its content served by the local server. The
 * TILES table drives one test: for each row it clicks the tile, reads the next started intent, and
 * compares the class and each "name=value" extra as text. Other checks cover the live aarti
 * dialog, the shop's sign-in prompt, the community tile, and home seed flags that hide donations
 * and force an update dialog. A last test covers the RamGPT answers kept in the "ramdiary" Room
 * database. A finally block undoes the edits made to the shared seed.
 */
package com.calvenix.bestmehndidesigns.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.room.Room;

import com.calvenix.bestmehndidesigns.Activity.Audio.AudeoViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Blog.BlogByCatActivity;
import com.calvenix.bestmehndidesigns.Activity.Books.BookListActivity;
import com.calvenix.bestmehndidesigns.Activity.Calender.DailyPanchang;
import com.calvenix.bestmehndidesigns.Activity.Darshan.FullViewDarshan;
import com.calvenix.bestmehndidesigns.Activity.Donate.DonationActivityMain;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.HanumanMainActivity;
import com.calvenix.bestmehndidesigns.Activity.Jaap.BhajanJaap.BhajanJaapActivity;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.RamDiary;
import com.calvenix.bestmehndidesigns.Activity.Jaap.MantraJaap.JapGannakActivity;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.TaliJaapActivity;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.LyricsBhajanList;
import com.calvenix.bestmehndidesigns.Activity.Others.MainActivity;
import com.calvenix.bestmehndidesigns.Activity.RamSpecial.BabaSpecials;
import com.calvenix.bestmehndidesigns.Activity.Ringtone.RingtoneActivity;
import com.calvenix.bestmehndidesigns.Activity.Shaloka.ShlokaActivity;
import com.calvenix.bestmehndidesigns.Activity.ShortVi.ShortVideo;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.GifViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.ImageStatusActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.Stickers.StickersActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.TextStatusActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.TextStatusListActivity;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Accomadation.Accomadation;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.TripPlanActivity;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.TempleList;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.ConnectWithUs;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Login.LoginFragment;
import com.calvenix.bestmehndidesigns.Activity.Video.VideoActivity;
import com.calvenix.bestmehndidesigns.Activity.Video.YoutubeActivity;
import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.VirtualTempleActivity;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.DP.DPActivity;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Live.LiveWallpaper;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.WallpaperActivity;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class Home_FragmentTest {
    /** tile, the screen it opens, the extras it puts ("name=value"). */
    private static final Object[][] TILES = {
            {R.id.darshan, FullViewDarshan.class, "url=uploads/darshan/aaj-ke-darshan.jpg", "id=7"},
            {R.id.virtualtemple, VirtualTempleActivity.class, "image=uploads/temple/ram-mandir.jpg", "video=uploads/temple/aarti.mp4"},
            {R.id.audioplyer, AudeoViewActivity.class},
            {R.id.hanumanji, HanumanMainActivity.class, "festival=Hanuman"},
            {R.id.ramji, BabaSpecials.class},
            {R.id.mantrajaap, JapGannakActivity.class},
            {R.id.ramnaamjaap, TaliJaapActivity.class},
            {R.id.ramdiary, RamDiary.class},
            {R.id.bhajanjaap, BhajanJaapActivity.class},
            {R.id.imagestatus, ImageStatusActivity.class},
            {R.id.textstatus, TextStatusListActivity.class, "title=सुविचार", "subtitle=Daily Quotes"},
            {R.id.chaupai, TextStatusActivity.class, "catid=19", "title=रामायण चौपाई"},
            {R.id.stickerstatus, StickersActivity.class},
            {R.id.animatedstatus, GifViewActivity.class},
            {R.id.videostatus, VideoActivity.class},
            {R.id.reelsstatus, ShortVideo.class, "pos=0", "mode=2"},
            {R.id.wallpaper, WallpaperActivity.class},
            {R.id.livewallpaper, LiveWallpaper.class},
            {R.id.dp, DPActivity.class},
            {R.id.ringtone, RingtoneActivity.class},
            {R.id.download, DailyPanchang.class},
            {R.id.favourite, ShlokaActivity.class},
            {R.id.lyrics, LyricsBhajanList.class},
            {R.id.books, BookListActivity.class},
            {R.id.events, BlogByCatActivity.class, "id=31", "title=उत्सव"},
            {R.id.katha, BlogByCatActivity.class, "id=34"},
            {R.id.realbio, BlogByCatActivity.class, "id=32"},
            {R.id.reelbio, BlogByCatActivity.class, "id=33"},
            {R.id.anotherplace, BlogByCatActivity.class, "id=61", "title=अन्य तीर्थ"},
            {R.id.panchang, BlogByCatActivity.class, "id=60", "title=नियम"},
            {R.id.templelist, TempleList.class},
            {R.id.howtoreach, TripPlanActivity.class},
            {R.id.accomadation, Accomadation.class},
            {R.id.donateus, DonationActivityMain.class, "key=home"},
            {R.id.contactus, ConnectWithUs.class},
    };
    /**
     * Set by openHome and read by opened; each call to openHome replaces it with a new activity.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
    }

    /** MainActivity as the launcher opens it, with the home tab's content from the server. */
    private void openHome() {
        // setup() takes the activity through resume, which is where the home requests are sent.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the ns view is visible, which this test takes as the sign that the server's
        // home content has arrived.
        Backend.idleUntil(() -> main.findViewById(R.id.ns).getVisibility() == View.VISIBLE);
    }

    private Intent opened() {
        // Each call removes the oldest recorded start. Every click must therefore be followed by
        // exactly one call, or clicks and intents stop lining up.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsScreen() {
        openHome();
        for (Object[] tile : TILES) {
            // All tiles are clicked on the same activity, one after another, and each intent is
            // read right after its click.
            main.findViewById((Integer) tile[0]).performClick();
            Intent intent = opened();
            assertEquals(((Class<?>) tile[1]).getName(), intent.getComponent().getClassName());
            for (int i = 2; i < tile.length; i++) {
                String[] extra = ((String) tile[i]).split("=");
                // Extras are compared through String.valueOf, so an int extra such as id=7 matches
                // its text form. The row's own text serves as the failure message.
                assertEquals(tile[i].toString(), extra[1], String.valueOf(intent.getExtras().get(extra[0])));
            }
        }
        // live aarti: a dialog offers the live stream or the last aarti
        String[][] aarti = {{"btn_yes", "liveAyodhya01"}, {"btn_no2", "sandhyaAarti2"}};
        // choice[0] names the dialog button to press, and choice[1] the video id that button
        // should pass on.
        for (String[] choice : aarti) {
            main.findViewById(R.id.liveaarti).performClick();
            // Each pass opens a new dialog, so the latest dialog is the one just shown.
            ShadowDialog.getLatestDialog().findViewById(choice[0].equals("btn_yes") ? R.id.btn_yes : R.id.btn_no2).performClick();
            Intent video = opened();
            assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());
            assertEquals(choice[1], video.getStringExtra("videoid"));
        }
        // the shop asks a signed-out user to sign in first
        FirebaseAuth.getInstance().signOut();
        main.findViewById(R.id.shop).performClick();
        // The sheet is added through the child manager of the home fragment. Running its pending
        // transactions makes it findable by tag at once.
        main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().findFragmentByTag("ModalBottomSheet") instanceof LoginFragment);
        // the community tile switches to the community tab
        main.findViewById(R.id.communityus).performClick();
        // This tile starts no activity; it changes the bottom navigation's selection instead.
        assertEquals(R.id.page_3, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void theServerCanHideDonationsAndAskForAnUpdate() {
        // Seed.data returns the object the server answers from, so these edits reach the next home
        // request. The finally block sets them back to enable, off and on.
        JsonObject home = Seed.data("home").getAsJsonObject("home");
        home.addProperty("donate", "disable");
        home.addProperty("popupAction", "on");
        // With cancelOption off, the dialog's cancel button is expected to be gone.
        home.addProperty("cancelOption", "off");
        try {
            openHome();
            assertEquals(View.GONE, main.findViewById(R.id.donateus).getVisibility());
            Dialog update = ShadowDialog.getLatestDialog();
            // The expected text and link are read from the same seed, so they follow any change to
            // it.
            assertEquals(home.get("appDescription").getAsString(), ((TextView) update.findViewById(R.id.txt1)).getText().toString());
            assertEquals(View.GONE, update.findViewById(R.id.btn_no).getVisibility());
            update.findViewById(R.id.btn_yes).performClick();
            // The yes button starts an intent whose data is the seed's appUrl.
            assertEquals(home.get("appUrl").getAsString(), opened().getDataString());
        } finally {
            home.addProperty("donate", "enable");
            home.addProperty("popupAction", "off");
            home.addProperty("cancelOption", "on");
        }
    }

    @Test
    public void theHomeScreenKeepsEveryPageOfRamGPTsAnswersAndLaterFetchesWhatFollowsTheKeptOnes() {
        // Opens the app's own database file by name and allows main-thread queries, so the test
        // can poll counts directly.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "ramdiary").allowMainThreadQueries().build();
        int all = Seed.data("jaap").getAsJsonArray("ramgpt").size(); // a page of ten and two more
        openHome();
        // The answers are stored after the network replies, so the count is polled until it
        // reaches all.
        Backend.idleUntil(() -> db.ramGPTDao().getAllCount() == all);
        // pid 1 holds the first seed answer, which shows the rows keep the server's order.
        assertEquals(Seed.data("jaap").getAsJsonArray("ramgpt").get(0).getAsJsonObject().get("Keyword").getAsString(),
                db.ramGPTDao().getItemBypid(1).Keyword);

        // Deletes every row except pid 1. With twelve answers, pids 2 to 12 go, and eleven must be
        // fetched again.
        for (int pid = 2; pid <= all; pid++) {
            db.ramGPTDao().deletByPid(pid);
        }
        openHome(); // from the second answer on: again a page of ten and one more
        // The count is polled for exactly all, so a fetch that stored an answer twice would push
        // it past that and time out.
        Backend.idleUntil(() -> db.ramGPTDao().getAllCount() == all);
    }
}
