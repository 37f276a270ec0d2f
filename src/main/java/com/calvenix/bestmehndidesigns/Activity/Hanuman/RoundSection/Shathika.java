package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import com.calvenix.bestmehndidesigns.R;

// Hanuman Sathika: the tile of server category 11
public class Shathika extends RoundSectionActivity {
    /**
     * Category "11" is sent to the server as text; titleE is the English-mode title.
     */
    public Shathika() {
        super("11", R.string.hanumansathika, R.string.hanumansathikae);
    }
}
