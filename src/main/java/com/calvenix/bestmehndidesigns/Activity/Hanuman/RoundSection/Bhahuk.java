package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import com.calvenix.bestmehndidesigns.R;

// Hanuman Bahuk: the tile of server category 12
public class Bhahuk extends RoundSectionActivity {
    /**
     * Sends category "12"; the titles are the plain and e strings.
     */
    public Bhahuk() {
        super("12", R.string.hanumanbahuk, R.string.hanumanbahuke);
    }
}
