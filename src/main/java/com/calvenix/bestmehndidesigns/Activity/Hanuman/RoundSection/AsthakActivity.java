package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import com.calvenix.bestmehndidesigns.R;

// Sankat Mochan Hanuman Ashtak: the tile of server category 9
public class AsthakActivity extends RoundSectionActivity {
    /**
     * Server category "9", then the plain and e titles.
     */
    public AsthakActivity() {
        super("9", R.string.hanumanashtak, R.string.hanumanashtake);
    }
}
