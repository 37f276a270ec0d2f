package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import com.calvenix.bestmehndidesigns.R;

// Bajrang Baan: the tile of server category 5
public class BajrangBaanActivity extends RoundSectionActivity {
    /**
     * Category "5" with the plain title and the e title.
     */
    public BajrangBaanActivity() {
        super("5", R.string.hanumanbajrangbaan, R.string.hanumanbajrangbaane);
    }
}
