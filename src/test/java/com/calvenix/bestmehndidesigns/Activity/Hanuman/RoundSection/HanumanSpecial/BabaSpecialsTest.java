/*
 * Tests BabaSpecials. It waits for its two rows, taps the second one, and checks that the started
 * intent has the "mode" extra "2". It then opens CommonTextView with that intent and waits for the
 * text to load, and checks the title and the text.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.HanumanSpecial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BabaSpecialsTest {
    @Before
    public void start() {
        Backend.start();
    }

    @Test
    public void aHanumanSpecialOpensInCommonTextViewWithItsText() {
        BabaSpecials specials = Robolectric.buildActivity(BabaSpecials.class).setup().get();
        RecyclerView list = specials.findViewById(R.id.recy3);
        // Waits until both specials are laid out, so the view holder at position 1 exists.
        Backend.idleUntil(() -> list.getChildCount() == 2);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(specials).getNextStartedActivity();
        // The mode extra is the string "2", not an int; CommonTextView is built from this same
        // intent below.
        assertEquals("2", open.getStringExtra("mode"));

        CommonTextView reader = Robolectric.buildActivity(CommonTextView.class, open).setup().get();
        TextView text = reader.findViewById(R.id.textView48w);
        // The text loads asynchronously in the reader, so the title and the text are checked only
        // after it appears.
        Backend.idleUntil(() -> text.getText().length() > 0);
        assertEquals("हनुमान द्वादश नाम", reader.getSupportActionBar().getTitle().toString());
        assertEquals("हनुमानञ्जनीसूनुर्वायुपुत्रो महाबलः।", text.getText().toString());
    }
}
