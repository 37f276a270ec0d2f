/*
 * Tests VirtualTempleActivity's bell, flower shower and aarti using Robolectric's
 * ShadowMediaPlayer. setUp registers media info for the bell resource and one aarti URL only, and
 * it records each MediaPlayer the activity creates in players, so the newest one is the last item.
 * choose clicks a button to open the ModalBottomSheet, binds the item at a position in a hand-made
 * view holder, clicks it and dismisses the sheet. It drains the looper after the opening click and
 * again after the dismissal.
 */
package com.calvenix.bestmehndidesigns.Activity.VirtualTemple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VirtualTempleActivityTest {
    /**
     * Server path of the aarti; joined to utility.MEDIA_URL, it forms the only aarti source
     * registered to play.
     */
    private static final String AARTI = "audios/1718615144_670__Arti_Shri_Ram_Ji_Ki.mp3";
    /**
     * Filled by the create listener in setUp, in the order the activity creates players.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private VirtualTempleActivity temple;

    @Before
    public void setUp() {
        Backend.start();
        // only the bell and the chosen aarti are known sources: any other source fails to play
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.calvenix.bestmehndidesigns/" + R.raw.mandirghanti),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(utility.MEDIA_URL + AARTI), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // as Home_Fragment opens it: the server's temple image and video
        Intent intent = new Intent().putExtra("image", "uploads/images/virtual_temple.jpg").putExtra("video", "uploads/reels/ram1.mp4");
        temple = Robolectric.buildActivity(VirtualTempleActivity.class, intent).setup().get();
    }

    /** Opens the bottom sheet with the button and taps its item at the position. */
    private void choose(int button, int position) {
        temple.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) temple.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        RecyclerView list = sheet.getView().findViewById(R.id.recy);
        // Uses view type 0 for the item, so this helper works only while the sheet's rows share
        // that type.
        RecyclerView.ViewHolder item = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(item, position);
        item.itemView.findViewById(R.id.clv).performClick();
        // The sheet is dismissed after the tap and the looper drained, so the removal finishes
        // before the next choose looks up the same tag.
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTempleRingsItsBellShowersFlowersAndPlaysTheChosenAarti() {
        temple.findViewById(R.id.ring_bell).performClick();
        // The bell's player is the newest one right after the click, so it is taken from the end
        // of players.
        MediaPlayer bell = players.get(players.size() - 1);
        assertTrue(bell.isPlaying());
        assertTrue(bell.isLooping());
        assertNotNull(temple.findViewById(R.id.imageView236).getAnimation());

        // Item 0 of the attar_rain sheet is expected to show view40 and imageView35.
        choose(R.id.attar_rain, 0);
        assertEquals(View.VISIBLE, temple.findViewById(R.id.view40).getVisibility());
        assertEquals(View.VISIBLE, temple.findViewById(R.id.imageView35).getVisibility());

        choose(R.id.music_list, 1);
        // Item 1 of the music list must play AARTI on a new player while the bell keeps ringing,
        // so both players run at once.
        MediaPlayer aarti = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(utility.MEDIA_URL + AARTI), shadowOf(aarti).getDataSource());
        assertTrue(aarti.isPlaying());
        assertTrue(bell.isPlaying());

        // a tap on a bell rings it once; the ring button still stops the ringing bell
        temple.findViewById(R.id.imageView236).performClick();
        // After the single ring from imageView236, ring_bell must still stop the looping bell.
        temple.findViewById(R.id.ring_bell).performClick();
        assertFalse(bell.isPlaying());
    }
}
