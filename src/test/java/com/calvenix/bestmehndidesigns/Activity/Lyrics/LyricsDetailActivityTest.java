/*
 * Tests the bhajan reader. A bhajan is opened by its id and title extras, its text is loaded, dark
 * mode is switched on and stored in preferences, and its text is shared through a chooser. An
 * unknown id finishes loading with the text left empty.
 */
package com.calvenix.bestmehndidesigns.Activity.Lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LyricsDetailActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void aBhajanOpensWithItsTextReadsInDarkModeAndSharesItsText() {
        // The id selects which bhajan's text is loaded; the title comes along with it.
        Intent intent = new Intent().putExtra("id", "2").putExtra("title", "पायो जी मैंने राम रतन धन पायो");
        LyricsDetailActivity detail = Robolectric.buildActivity(LyricsDetailActivity.class, intent).setup().get();
        TextView text = detail.findViewById(R.id.textView48);
        // The text loads asynchronously, so the test waits for it to be non-empty.
        Backend.idleUntil(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().startsWith("पायो जी मैंने राम रतन धन पायो।\nवस्तु अमोलक"));

        // imageButton23 switches to dark mode, saves "dark" under "mode" in the "darkmode"
        // preferences, and turns the text white.
        detail.findViewById(R.id.imageButton23).performClick();
        assertEquals("dark", detail.getSharedPreferences("darkmode", Context.MODE_PRIVATE).getString("mode", ""));
        assertEquals(Color.WHITE, text.getCurrentTextColor());

        detail.findViewById(R.id.imageButton21).performClick();
        // The share intent is wrapped in a chooser, so it is read from EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the title on its own line, followed by the lyrics.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("पायो जी मैंने राम रतन धन पायो\nपायो जी"));
    }

    @Test
    public void anUnknownBhajanLeavesTheTextEmpty() {
        LyricsDetailActivity detail = Robolectric.buildActivity(LyricsDetailActivity.class, new Intent().putExtra("id", "99")).setup().get();
        // For id 99 the test waits until the load_video24 loader is hidden, then expects an empty
        // text.
        Backend.idleUntil(() -> detail.findViewById(R.id.load_video24).getVisibility() != android.view.View.VISIBLE);
        assertEquals("", ((TextView) detail.findViewById(R.id.textView48)).getText().toString());
    }
}
