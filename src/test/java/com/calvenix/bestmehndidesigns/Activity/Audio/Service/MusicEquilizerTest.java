/*
 * Checks that the equalizer screen acts on the effects of the track that the player service is
 * playing. The first test starts playback from the audio list, then moves the bass and virtualizer
 * sliders and reads the strengths back from the service's effect objects. The second test opens
 * the screen with nothing playing and expects a toast and the screen to close.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.calvenix.bestmehndidesigns.Activity.Audio.AudeoViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Audio.PlayerHost;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicEquilizerTest {
    @Test
    public void thePresetAndStrengthsGoToThePlayingTracksEffects() {
        AudioPlayerService service = PlayerHost.start();
        AudeoViewActivity player = Robolectric.buildActivity(AudeoViewActivity.class).setup().get();
        // Plays the first row of the new-added list; the service must report playing before any
        // effect is touched, which the assert below checks.
        PlayerHost.click(player.findViewById(R.id.newadded), 0, R.id.clv);
        PlayerHost.deliver(service);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isplay());
        // Robolectric's effects answer an unset strength with the wrong size: give them the device's start value
        service.mBass.setStrength((short) 0);
        service.virtualizer.setStrength((short) 0);

        MusicEquilizer screen = Robolectric.buildActivity(MusicEquilizer.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner presets = screen.findViewById(R.id.spinner);
        // The spinner offers one entry for each preset that the service's equalizer reports.
        assertEquals(service.equalizer.getNumberOfPresets(), presets.getAdapter().getCount());
        ((SeekBar) screen.findViewById(R.id.seekBar1)).setProgress(600);
        // Slider progress maps one to one onto the effect strength, so 600 on seekBar1 reads back
        // as a bass strength of 600, and 300 on seekBar3 as a virtualizer strength of 300.
        assertEquals(600, service.mBass.getRoundedStrength());
        ((SeekBar) screen.findViewById(R.id.seekBar3)).setProgress(300);
        assertEquals(300, service.virtualizer.getRoundedStrength());
    }

    @Test
    public void withNothingPlayingItSaysSoAndCloses() {
        PlayerHost.start();
        MusicEquilizer screen = Robolectric.buildActivity(MusicEquilizer.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Play a bhajan first", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
