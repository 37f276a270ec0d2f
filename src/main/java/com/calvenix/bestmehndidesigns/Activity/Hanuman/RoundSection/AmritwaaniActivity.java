package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import com.calvenix.bestmehndidesigns.R;

// Hanuman Amritwani: the tile of server category 6
public class AmritwaaniActivity extends RoundSectionActivity {
    /**
     * Passes server category "6" and the two titles, plain and e.
     */
    public AmritwaaniActivity() {
        super("6", R.string.hanumanamritwaani, R.string.hanumanamritwaanie);
    }
}
