/*
 * Follows an item of the specials list into the reader screen. The test waits for three rows,
 * checks the second row's title and clicks it. It expects an intent for CommonTextView with mode
 * "1". It builds the reader from that intent, waits for the body text, and checks the action bar
 * title and the two-line body.
 */
package com.calvenix.bestmehndidesigns.Activity.RamSpecial;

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
    public void setUp() {
        Backend.start();
    }

    @Test
    public void anItemOfTheListOpensCommonTextViewWithItsText() {
        BabaSpecials specials = Robolectric.buildActivity(BabaSpecials.class).setup().get();
        RecyclerView list = specials.findViewById(R.id.recy3);
        // findViewHolderForAdapterPosition only finds rows that are laid out, so waiting for three
        // children makes position 1 available.
        Backend.idleUntil(() -> list.getChildCount() == 3);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("राम नाम की महिमा", ((TextView) second.itemView.findViewById(R.id.textView214)).getText().toString());

        second.itemView.performClick();
        Intent open = shadowOf(specials).getNextStartedActivity();
        assertEquals(CommonTextView.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("mode"));

        CommonTextView reader = Robolectric.buildActivity(CommonTextView.class, open).setup().get();
        TextView text = reader.findViewById(R.id.textView48w);
        // The body arrives later than the screen is built, so the wait is on a non-empty text
        // rather than on setup alone.
        Backend.idleUntil(() -> text.getText().length() > 0);
        assertEquals("राम नाम की महिमा", reader.getSupportActionBar().getTitle().toString());
        assertEquals("राम नाम मनिदीप धरु जीह देहरीं द्वार।\nतुलसी भीतर बाहेरहुँ जौं चाहसि उजिआर॥", text.getText().toString());
    }
}
