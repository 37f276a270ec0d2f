package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import com.calvenix.bestmehndidesigns.R;

// Hanuman Kavach: the tile of server category 13
public class KavchActivity extends RoundSectionActivity {
    /**
     * Category "13" is sent to the server as text; titleE is the English-mode title.
     */
    public KavchActivity() {
        super("13", R.string.hanumankavch, R.string.hanumankavche);
    }
}
