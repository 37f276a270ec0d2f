package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import com.calvenix.bestmehndidesigns.R;

// Hanuman Vandana: the tile of server category 7
public class VandanaActivity extends RoundSectionActivity {
    /**
     * Category "7" is sent to the server as text; titleE is the English-mode title.
     */
    public VandanaActivity() {
        super("7", R.string.hanumanvandan, R.string.hanumanvandane);
    }
}
