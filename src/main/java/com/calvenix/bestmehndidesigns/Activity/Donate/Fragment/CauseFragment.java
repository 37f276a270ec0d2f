/*
 * Shows a fixed appeal text on the donation screen and picks its language once, when the view is
 * created. The choice comes from the boolean "flag" in the "lang" shared preferences, the same
 * setting the other donation fragments read, so the text follows whatever language was last saved
 * there.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.R;

public class CauseFragment extends Fragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks from its host activity.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false so the view is not attached here; the fragment manager adds the returned
        // view to the container itself, and attaching it here as well would make that later add
        // fail.
        View rootView = inflater.inflate(R.layout.cause_fragment, container, false);
        TextView textView176=(TextView)rootView.findViewById(R.id.textView176);

        // Mode 0 is Context.MODE_PRIVATE, and a missing "flag" key reads as false, so a fresh
        // install gets the Devanagari text.
        SharedPreferences pref = getActivity().getSharedPreferences ("lang",0);
        boolean language_flag  = pref.getBoolean("flag", false);
        // false selects the Devanagari text and true the English one. The text is set only here,
        // so a change to the preference shows only after the view is rebuilt.
        if (language_flag ==false){
            textView176.setText("हम जानते हैं कि ज्यादातर लोग इस संदेश को नजरअंदाज कर देंगे। लेकिन अगर खाटू श्याम अप्प आपके लिए उपयोगी है, तो कृपया खाटू श्याम अप्प को ओर अधिक बेहतर बनाने के लिए जो कुछ भी आप कर सकते हैं, दान करने पर विचार करें।\n" +
                    "\n" +
                    "यह अप्प केवल और केवल बाबा जी के भक्तो को समर्पित है।\n" +
                    "इस अप्प से आपको बाबा जी सबंधित सभी सामग्री जैसे की बाबा जी के सृंगार दर्शन (प्रात : और संध्या काल), लाइव आरती (प्रात : और संध्या काल ), वॉलपेपर, भजन , म्यूजिक , रिंगटोन, और बहुत कुछ। जो सब आपके स्मार्ट \u095eोन के लिए अति आवश्यक है।\n" +
                    "\n" +
                    "और ये सब सामग्री आपको अपने सिंगल क्लिक पर प्राप्त होती है वो भी बिना किसी सर्विस चार्ज के, और हमारा प्रयास है की हम हमेशा आपको खाटू श्याम बाबा से सम्बंधित सभी सामग्री ऐसे ही उपलब्ध करते रहे।\n" +
                    "धन्यवाद,");
        } else {
            textView176.setText("We know most people will ignore this message. But if Khatu Shyam App is useful to you, please consider donating whatever you can to make Khatu Shyam App even better.\n" +
                    "\n" +
                    "This app is dedicated to the devotees of Baba Ji only and only.\n" +
                    "This app gives you access to all baba ji related content like baba ji ke sringar darshan (morning and evening), live aarti (morning and evening), wallpapers, bhajans, music, ringtones, and many more. Everything you need for your smart phone.\n" +
                    "\n" +
                    "And you get all these materials on your single click, that too without any service charge, and it is our endeavor that we always keep providing you all the materials related to Khatu Shyam Baba like this.\n" +
                    "\n" +
                    "Thank you,");
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
