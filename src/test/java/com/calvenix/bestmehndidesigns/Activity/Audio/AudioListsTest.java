/*
 * Robolectric tests for the audio list screens: categories to album, singers to artist, the recent
 * list, the playlist, and a track's lyrics and reels pages. Every screen is built through open,
 * which keeps its controller. The After method closes them all, and PlayerHost.close then fails
 * the test if any service binding is still held. The tap helper lays out the screen's R.id.recycle
 * list, taps an item and returns the activity it started. The queue and assertPlaying helpers read
 * the service's static queue and its first MediaPlayer to check what is playing.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.RecentAudio;
import com.calvenix.bestmehndidesigns.Activity.Audio.Media.LyricsActivity;
import com.calvenix.bestmehndidesigns.Activity.Audio.Media.ReelsActivity;
import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.LyricsDetailActivity;
import com.calvenix.bestmehndidesigns.Activity.ShortVi.ShortVideo;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioListsTest {
    private AudioPlayerService service;
    /**
     * These controllers are kept so teardown can destroy every screen a test opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        service = PlayerHost.start();
    }

    /** Opens the list the activity shows, taps item {@code position} (its view {@code id}), and returns what that started. */
    private static Intent tap(Activity screen, int position, int id) {
        // Only works for screens whose list uses the id recycle.
        PlayerHost.click(screen.findViewById(R.id.recycle), position, id);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The intent may be null, as for the category and singer screens, which need no extras.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> opened = Robolectric.buildActivity(screen, intent).setup();
        this.opened.add(opened);
        return opened.get();
    }

    @After
    public void closeTheScreens() {
        PlayerHost.close(opened.toArray(new ActivityController<?>[0]));
    }

    /**
     * The titles come from the static plyerList, which PlayerHost.start resets to null. Calling
     * this before anything is queued throws NullPointerException.
     */
    private List<String> queue() {
        List<String> titles = new ArrayList<>();
        for (RecentAudio track : AudioPlayerService.plyerList) {
            titles.add(track.getTitle());
        }
        return titles;
    }

    /**
     * The looper is idled first so the started playback is reflected in isplay.
     */
    private void assertPlaying(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isplay());
        assertEquals(title, AudioPlayerService.plyerList.get(service.getCurrentSongPosition()).getTitle());
        assertEquals(DataSource.toDataSource(utility.BASE_URL + "uploads/audios/silence.mp3"), PlayerHost.PLAYERS.get(0).getDataSource());
    }

    @Test
    public void anAlbumListsItsTracksAndPlaysTheChosenOne() {
        Intent album = tap(open(AudioCategoryActivity.class, null), 1, R.id.clv); // हनुमान भजन
        assertEquals(AudioByAlbum.class.getName(), album.getComponent().getClassName());
        assertEquals("2", album.getStringExtra("catid"));
        AudioByAlbum tracks = open(AudioByAlbum.class, album);
        // The album has one track, so the queue holds just that one.
        tap(tracks, 0, R.id.cvt);
        assertEquals(List.of("Hanuman Chalisa"), queue());
        assertPlaying("Hanuman Chalisa");
    }

    @Test
    public void aSingerListsTheirTracksAndPlaysTheChosenOne() {
        Intent singer = tap(open(AudioArtistActivity.class, null), 0, R.id.clv); // Ramesh Sharma
        assertEquals(AudioByArtist.class.getName(), singer.getComponent().getClassName());
        assertEquals("1", singer.getStringExtra("singerid"));
        AudioByArtist tracks = open(AudioByArtist.class, singer);
        // Both of the singer's tracks are queued in list order, and the tapped one at index 1 is
        // the current one.
        tap(tracks, 1, R.id.cvt);
        assertEquals(List.of("Shri Ram Jai Ram", "Hanuman Chalisa"), queue());
        assertPlaying("Hanuman Chalisa");
    }

    @Test
    public void theRecentListPutsTheChosenTrackFirstInTheQueueAndThePlaylistShowsIt() {
        // These are the same extras the home screen's see-all link sends.
        Intent recent = new Intent().putExtra("action", "allrecentaudios").putExtra("title", "New Added");
        AudioAllActivity all = open(AudioAllActivity.class, recent);
        tap(all, 0, R.id.cvt);
        assertEquals(4, ((RecyclerView) all.findViewById(R.id.recycle)).getAdapter().getItemCount());
        // Only the chosen track is queued, although the list shows four.
        assertEquals(List.of("Ram Dhun"), queue());
        assertPlaying("Ram Dhun");

        // pos 0 points at the current track, whose title becomes the action bar subtitle.
        PlaylistActivity playlist = open(PlaylistActivity.class, new Intent().putExtra("pos", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ram Dhun", playlist.getSupportActionBar().getSubtitle());
        assertEquals(1, ((RecyclerView) playlist.findViewById(R.id.recycle)).getAdapter().getItemCount());
        PlayerHost.click(playlist.findViewById(R.id.recycle), 0, R.id.lin); // the playing track pauses
        assertFalse(service.isplay());
        PlayerHost.click(playlist.findViewById(R.id.recycle), 0, R.id.lin); // and plays on
        assertTrue(service.isplay());
    }

    @Test
    public void aTracksLyricsAndReelsPagesOpenTheirItems() {
        // The same intent is reused for the lyrics and reels pages of one track.
        Intent sheet = new Intent().putExtra("sheetno", "1");
        LyricsActivity lyrics = open(LyricsActivity.class, sheet);
        PlayerHost.click(lyrics.findViewById(R.id.recycleview), 0, R.id.clv);
        Intent text = shadowOf(lyrics).getNextStartedActivity();
        assertEquals(LyricsDetailActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("2", text.getStringExtra("id"));

        ReelsActivity reels = open(ReelsActivity.class, sheet);
        PlayerHost.click(reels.findViewById(R.id.recycleview), 0, R.id.clv);
        assertEquals(ShortVideo.class.getName(), shadowOf(reels).getNextStartedActivity().getComponent().getClassName());
        // The tap also stores the reel in the static utility.categorySvh list, and the test checks
        // that entry by its video path.
        assertEquals("uploads/audios/reel1.mp4", utility.categorySvh.get(0).getStatusvideo());
    }
}
