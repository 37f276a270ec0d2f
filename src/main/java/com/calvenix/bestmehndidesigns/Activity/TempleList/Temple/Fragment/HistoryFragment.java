/*
 * Inflates details_fragment and renders the "det" argument as HTML in its text view. BelifFragment
 * inherits this unchanged, so the only difference between the tabs is the argument each one is
 * given.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.R;

/** A temple's history tab: the HTML text TemplePagerAdop passes as "det". */
public class HistoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.details_fragment, container, false);
        TextView txt = rootView.findViewById(R.id.textView161);
        // Prefixing "" turns a missing value into the text "null" rather than passing null to
        // Html.fromHtml.
        txt.setText(Html.fromHtml("" + getArguments().getString("det")));
        return rootView;
    }
}
