/*
 * Tests BhajanJaapActivity and the BhajanFullView it starts, using Robolectric's shadow
 * MediaPlayer. setUp registers the three raw sounds so the players can be prepared, and it records
 * every player as it is created. The tests choose a bhajan and a sound, start the full view, count
 * taps and stop the music. They also check that the mixed rhythm switch clears the other sound
 * switches, and that the information menu opens InformationActivity for the Ram jaap. start()
 * performs the start-button tap and builds the full view from the started intent.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.BhajanJaap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.Activity.Others.InformationActivity;
import com.calvenix.bestmehndidesigns.R;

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
public class BhajanJaapTest {
    /**
     * Players are added in the order they are created, so players.get(0) is the first sound the
     * full view starts.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private BhajanJaapActivity jaap;

    @Before
    public void setUp() {
        // ShadowMediaPlayer can prepare only sources it has been told about. Each sound is
        // registered by its android.resource URI, with a duration of 1000 ms and a preparation
        // delay of 0.
        for (int sound : new int[]{R.raw.manjeeraw, R.raw.damru, R.raw.mix2}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.calvenix.bestmehndidesigns/" + sound),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // The create listener records each MediaPlayer so the tests can inspect it. It is set
        // before the activity is built, so no player is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        jaap = Robolectric.buildActivity(BhajanJaapActivity.class).setup().get();
    }

    /** Starts the full view as the start button does; returns it. */
    private BhajanFullView start() {
        // btn_no3 is the start button; the started intent must target BhajanFullView before it is
        // used to build the screen.
        jaap.findViewById(R.id.btn_no3).performClick();
        Intent intent = shadowOf(jaap).getNextStartedActivity();
        assertEquals(BhajanFullView.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BhajanFullView.class, intent).setup().get();
    }

    @Test
    public void opensTheChosenBhajanWithTheChosenSound() {
        ((Spinner) jaap.findViewById(R.id.spinner2)).setSelection(3);
        ((Switch) jaap.findViewById(R.id.switch2)).setChecked(true);
        BhajanFullView full = start();

        // Spinner positions start at zero, so selection 3 shows as "भजन 4" in the full view.
        assertEquals("भजन 4", ((TextView) full.findViewById(R.id.textView55)).getText().toString());
        MediaPlayer music = players.get(0);
        // The manjeera switch (switch2) gives the manjeeraw sound, which must play and loop.
        assertEquals(R.raw.manjeeraw, shadowOf(music).getSourceResId());
        assertTrue(music.isPlaying() && music.isLooping());
        full.findViewById(R.id.clickanywhere).performClick();
        full.findViewById(R.id.clickanywhere).performClick();
        // Each tap on clickanywhere adds one to the count, so two taps show "2".
        assertEquals("2", ((TextView) full.findViewById(R.id.textView56)).getText().toString());
        // imageView70 stops the music, so the player is no longer playing afterwards.
        full.findViewById(R.id.imageView70).performClick();
        assertFalse(music.isPlaying());
    }

    @Test
    public void theMixedRhythmTurnsTheOtherSoundsOff() {
        Switch manjeera = jaap.findViewById(R.id.switch2);
        Switch dhol = jaap.findViewById(R.id.switch4);
        manjeera.setChecked(true);
        dhol.setChecked(true);
        ((Switch) jaap.findViewById(R.id.switch5)).setChecked(true);
        // Turning on the mixed rhythm (switch5) unchecks both the manjeera and dhol switches.
        assertFalse(manjeera.isChecked() || dhol.isChecked());

        start();
        // Only one player is created, and it plays mix2, so the cleared switches add no sounds of
        // their own.
        assertEquals(1, players.size());
        assertEquals(R.raw.mix2, shadowOf(players.get(0)).getSourceResId());
    }

    @Test
    public void theInformationMenuOpensTheRamJaapInformation() {
        shadowOf(jaap).clickMenuItem(R.id.favourite11);
        Intent intent = shadowOf(jaap).getNextStartedActivity();
        // The favourite11 menu item passes mode 1, and InformationActivity shows the Ram jaap
        // information for that mode.
        assertEquals(1, intent.getIntExtra("mode", 0));
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
        assertEquals("राम जाप की जानकारी", info.getSupportActionBar().getTitle().toString());
        // For this mode, textView56 is shown and textView57 is hidden.
        assertEquals(View.VISIBLE, info.findViewById(R.id.textView56).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.textView57).getVisibility());
    }
}
