package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import com.calvenix.bestmehndidesigns.R;

// Hanuman Chalisa: the tile of server category 1
public class ChalishaActivity extends RoundSectionActivity {
    /**
     * Category "1" for the server, then the plain and e titles.
     */
    public ChalishaActivity() {
        super("1", R.string.hanumanchalisha, R.string.hanumanchalishae);
    }
}
