/*
 * Drives the ringtone cutter end to end. A one-track player list is set up, the cutter opens on
 * it, and the test waits for the waveform before it reads the markers. It then checks that a
 * reversed selection is refused and that a valid selection is written to the app's files
 * directory, with a size set by the frame span. Finally, the follow-up dialog must make the saved
 * file the default ringtone through a content URI from the app's FileProvider.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.RingtoneCutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Item.RecentAudio;
import com.calvenix.bestmehndidesigns.Activity.Audio.PlayerHost;
import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RingtoneCutterTest {
    @Test
    public void theMarkedPartIsSavedAsARingtoneAndMadeTheDefault() {
        PlayerHost.start();
        RecentAudio track = new RecentAudio();
        track.setTitle("Shri Ram Jai Ram");
        track.setAudiofile("uploads/audios/silence.mp3");
        // The cutter takes its track from this static list by the "pos" extra, so the list must be
        // filled before the activity is built.
        AudioPlayerService.plyerList = new ArrayList<>();
        AudioPlayerService.plyerList.add(track);
        RingtoneCutter cutter = Robolectric.buildActivity(RingtoneCutter.class, new Intent().putExtra("pos", 0)).setup().get();
        ImageView waveform = cutter.findViewById(R.id.waveform);
        // The markers get their range only once the audio has been read, and the drawn waveform
        // shows that this has happened.
        Backend.idleUntil(() -> waveform.getDrawable() != null);
        SeekBar start = cutter.findViewById(R.id.startmarker);
        SeekBar end = cutter.findViewById(R.id.endmarker);
        assertEquals(77, end.getMax()); // the MP3 frames of the 2 s file
        // Progress equal to max means the whole file starts out selected.
        assertEquals(77, end.getProgress());

        // With the end marker before the start marker, save must refuse with a toast and write
        // nothing.
        start.setProgress(50);
        end.setProgress(40);
        cutter.findViewById(R.id.save).performClick();
        assertEquals("The end marker must come after the start marker", ShadowToast.getTextOfLatestToast());

        start.setProgress(10);
        end.setProgress(48);
        // Frame 10 shows as 0.26 seconds, which is 10 of the 77 frames that span about 2 s.
        assertEquals("0.26", ((TextView) cutter.findViewById(R.id.starttext)).getText().toString());
        cutter.findViewById(R.id.save).performClick();
        File saved = new File(cutter.getFilesDir(), "Shri Ram Jai Ram Ringtone.mp3");
        // Only the marked frames are kept: 48 − 10 = 38 frames of 104 bytes each.
        assertEquals(38 * 104, saved.length());

        Dialog after = ShadowDialog.getLatestDialog();
        after.findViewById(R.id.button_make_default).performClick();
        // Runs the work the click queued on the main thread before the default ringtone is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(cutter, RingtoneManager.TYPE_RINGTONE);
        assertEquals("com.bhaktimusic.mereram.fileprovider", ringtone.getAuthority());
        assertTrue(ringtone.getPath().endsWith("/Shri Ram Jai Ram Ringtone.mp3"));
    }
}
