/*
 * Opens the Tuesday tile with its own tab set. The constructor hands RoundSectionActivity the
 * category and both title strings, and tabs builds the TuesdayView2 adapter for the page count it
 * is given.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Header;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop.TuesdayView2;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.RoundSectionActivity;
import com.calvenix.bestmehndidesigns.R;

// Tuesday, Hanuman's day: the tile of server category 4, whose tabs TuesdayView2 gives
public class TuesdayActivity extends RoundSectionActivity {
    public TuesdayActivity() {
        super("4", R.string.tuesday, R.string.tuesdaye);
    }

    @Override
    protected FragmentStateAdapter tabs(int count) {
        return new TuesdayView2(this, this, count);
    }
}
