/*
 * Hosts God_Fragment1 in a bare AppCompatActivity, waits for three reels, and narrows the list to
 * one with the third tab. It then taps that reel and builds ShortVideo from the intent the tap
 * recorded. The test checks that the player streams BASE_URL plus the reel's path. Next it makes a
 * download fail by pointing the shared reel at a missing file, restores the path and downloads
 * again. Finally it checks the saved file's length and the download counter the server keeps.
 */
package com.calvenix.bestmehndidesigns.Activity.ShortVi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class ReelsTest {
    @Before
    public void start() {
        Backend.start();
    }

    @Test
    public void theFeedListsTheReelsAndThePlayerStreamsAndSavesTheOneTapped() {
        // God_Fragment1 is the reels tab of MainActivity
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new God_Fragment1()).commitNow();
        RecyclerView reels = host.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> reels.getChildCount() == 3);
        RecyclerView tabs = host.findViewById(R.id.recy);
        assertEquals(3, tabs.getAdapter().getItemCount());
        // Tapping the third tab filters the feed down to a single reel.
        tabs.getChildAt(2).performClick();
        Backend.idleUntil(() -> reels.getChildCount() == 1);

        reels.getChildAt(0).performClick();
        // The tap only records the started intent under Robolectric; that intent is handed to
        // buildActivity below, with its pos extra.
        Intent intent = shadowOf(host).getNextStartedActivity();
        // no bhajan is playing: the audio service is not there to pause
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(host, AudioPlayerService.class));
        ShortVideo player = Robolectric.buildActivity(ShortVideo.class, intent).setup().get();
        Backend.idleUntil(() -> player.findViewById(R.id.video_view) != null);
        PlayerView view = player.findViewById(R.id.video_view);
        String url = utility.BASE_URL + "uploads/reels/hanuman1.mp4";
        assertEquals(url, view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());

        // utility.categorySvh is static and shared with the player, so editing the item at pos
        // changes the file the player will download.
        ReelsDataItem.VideoStatus reel = utility.categorySvh.get(intent.getIntExtra("pos", 0));
        reel.setStatusvideo("uploads/reels/missing.mp4"); // the download fails
        player.findViewById(R.id.imageView10).performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something Wrong, Please try again.", ShadowToast.getTextOfLatestToast());
        // After the failure the download button must be enabled again, otherwise the retry click
        // below would do nothing.
        assertTrue(player.findViewById(R.id.imageView10).isEnabled());
        reel.setStatusvideo("uploads/reels/hanuman1.mp4");
        // Cleared so that the failure toast cannot be taken as the result of the second download.
        ShadowToast.reset();
        player.findViewById(R.id.imageView10).performClick();
        File saved = new File(player.getFilesDir(), "Mere_Ram_reelshanuman1.mp4");
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(player.getString(R.string.savedmsg), ShadowToast.getTextOfLatestToast());
        assertEquals(new File("stubs/uploads/reels/hanuman1.mp4").length(), saved.length());
        JsonObject counts = Seed.data("common").getAsJsonObject("counts");
        // The download is also reported to the server; the wait ends once the seeded counts hold
        // the key reelsdownload:2.
        Backend.idleUntil(() -> counts.has("reelsdownload:2"));
    }
}
