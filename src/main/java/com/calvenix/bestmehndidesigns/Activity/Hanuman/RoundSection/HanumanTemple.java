package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import com.calvenix.bestmehndidesigns.R;

// Hanuman temples: the tile of server category 14
public class HanumanTemple extends RoundSectionActivity {
    /**
     * Category "14" is sent to the server as text; titleE is the English-mode title.
     */
    public HanumanTemple() {
        super("14", R.string.hanumantemple, R.string.hanumantemplee);
    }
}
