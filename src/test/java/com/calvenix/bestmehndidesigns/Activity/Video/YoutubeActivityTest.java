/*
 * Checks that YoutubeActivity plays the video whose id arrives in the videoid extra. Once
 * Players.readyAndLoaded reports the player ready, the script it is given must call loadVideo with
 * that id.
 */
package com.calvenix.bestmehndidesigns.Activity.Video;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoutubeActivityTest {
    @Test
    public void liveDarshanPlaysTheVideoItIsGiven() {
        // as Home_Fragment opens the live darshan
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class).putExtra("videoid", "lIvEdArShAn");
        YoutubeActivity activity = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
        assertTrue(Players.readyAndLoaded(activity).contains("loadVideo('lIvEdArShAn'"));
    }
}
