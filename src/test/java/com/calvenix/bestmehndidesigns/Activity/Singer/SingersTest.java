/*
 * Follows the singers list into one singer's page and from there into a video. Sharing is tried
 * before the singer's photo has loaded, and in that case the page is expected to send a chooser.
 * Next the test waits for that singer's videos and opens the second row in Read_Activity. The last
 * check uses Players.readyAndLoaded to read what the embedded player was told to load.
 */
package com.calvenix.bestmehndidesigns.Activity.Singer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Video.Players;
import com.calvenix.bestmehndidesigns.Activity.Video.Read_Activity;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingersTest {
    @Before
    public void start() {
        Backend.start();
    }

    @Test
    public void aSingersPageListsThatSingersVideosAndPlaysOne() {
        SingersActivity singers = Robolectric.buildActivity(SingersActivity.class).setup().get();
        RecyclerView list = singers.findViewById(R.id.recycleview);
        // Two laid-out rows mean the singer list has loaded.
        Backend.idleUntil(() -> list.getChildCount() == 2);
        // clv is the clickable area of a row; the first row's intent carries id "1".
        list.getChildAt(0).findViewById(R.id.clv).performClick();
        Intent intent = shadowOf(singers).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("id"));

        SingersAllVideos page = Robolectric.buildActivity(SingersAllVideos.class, intent).setup().get();
        // shared before the singer's photo has come, the profile goes out as text
        shadowOf(page).clickMenuItem(R.id.share);
        // The share intent is expected to be wrapped in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
        RecyclerView videos = page.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> videos.getChildCount() == 2);
        assertEquals("अनूप जलोटा", ((TextView) page.findViewById(R.id.textView79)).getText().toString());
        assertEquals("Raghupati Raghav Raja Ram", ((TextView) videos.getChildAt(1).findViewById(R.id.textView39)).getText().toString());

        videos.getChildAt(1).findViewById(R.id.clv).performClick();
        Read_Activity read = Robolectric.buildActivity(Read_Activity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The loaded call should name the video id passed to loadVideo.
        assertTrue(Players.readyAndLoaded(read).contains("loadVideo('rAmBhjn0003'"));
    }
}
