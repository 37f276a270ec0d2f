/*
 * Shows a donation appeal screen whose title and body text depend on a language flag kept in
 * shared preferences, with the action bar's up arrow acting as back. The flag is read once in
 * onCreate, so a change to it only shows when the screen is created again.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.R;

public class CauseActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cause);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Mode 0 is private mode; an absent "flag" key reads as false, so the Hindi branch is the
        // default for a fresh install.
        SharedPreferences pref = getSharedPreferences("lang", 0);
        boolean flag2 = pref.getBoolean("flag", false);
        if (flag2 == false){
            // The false branch and the true branch pick two different string resources, so the
            // title and the body below always come from the same branch.
            getSupportActionBar().setTitle(getString(R.string.donatec));
        } else {
            getSupportActionBar().setTitle(getString(R.string.donatece));
        }

        TextView txt = findViewById(R.id.textView176);
        // Same flag test as for the title: false selects the Hindi appeal written out below and
        // true the English one, and each branch replaces the whole text of the view.
        if (flag2 == false){
            txt.setText("हम जानते हैं कि ज्यादातर लोग इस संदेश को नजरअंदाज कर देंगे। लेकिन अगर मेरे राम ऐप  आपके लिए उपयोगी है, तो कृपया मेरे राम ऐप को ओर अधिक बेहतर बनाने के लिए जो कुछ भी आप कर सकते हैं, दान करने पर विचार करें।\n" +
                    "यह ऐप केवल और केवल राम जी के भक्तो को समर्पित है।\n" +
                    "इस ऐप से आपको प्रभु श्री राम जी और उनके परम् भक्त हनुमान जी से सबंधित सभी सामग्री जैसे की वॉलपेपर, भजन , म्यूजिक , रिंगटोन, और बहुत कुछ। जो सब आपके स्मार्ट \u095eोन के लिए अति आवश्यक है।\n" +
                    "और ये सब सामग्री आपको अपने सिंगल क्लिक पर प्राप्त होती है वो भी बिना किसी सर्विस चार्ज के, और हमारा प्रयास है की हम हमेशा आपको प्रभु राम से सम्बंधित सभी सामग्री ऐसे ही उपलब्ध कराते रहे।                  \n" +
                    "धन्यवाद,");
        }else {
            txt.setText("We know that most people will ignore this message. But if my Ram app is useful for you, please consider donating whatever you can to make my Ram app more better.\n" +
                    "This app is dedicated only and only to the devotees of Ram ji.\n" +
                    "With this app, you will give you all the materials related to Lord Shri Ram Ji and his Param devotee Hanuman, such as wallpaper, bhajan, music, ringtone, and more. Which is all very important for your smart phone.\n" +
                    "And you get all these materials on your single click without any service charge, and our endeavor is that we always provide you all the material related to Lord Rama like this.\n" +
                    "Thank you,");
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the
        // back key; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
