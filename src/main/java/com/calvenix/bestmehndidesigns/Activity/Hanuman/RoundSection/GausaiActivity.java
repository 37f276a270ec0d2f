package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import com.calvenix.bestmehndidesigns.R;

// Hanuman Gosai: the tile of server category 8
public class GausaiActivity extends RoundSectionActivity {
    /**
     * Sends category "8" with the plain and e titles.
     */
    public GausaiActivity() {
        super("8", R.string.hanumangausai, R.string.hanumangausaie);
    }
}
