/*
 * Opens the round-section tab screen for server category 2, titled with the Sunderkand strings in
 * Hindi or English.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import com.calvenix.bestmehndidesigns.R;

// Sunderkand: the tile of server category 2
public class SunderKandActivity extends RoundSectionActivity {
    public SunderKandActivity() {
        super("2", R.string.hanumansunderkand, R.string.hanumansunderkande);
    }
}
