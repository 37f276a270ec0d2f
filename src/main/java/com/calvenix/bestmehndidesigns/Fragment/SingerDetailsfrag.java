/*
 * Bottom sheet that shows a name and a description taken from its arguments. The description is
 * rendered as HTML, so markup in it is formatted instead of shown as raw text.
 */
package com.calvenix.bestmehndidesigns.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SingerDetailsfrag extends BottomSheetDialogFragment {

    private static Dialog dialog;
    private ImageView img81;
    private ImageView img82;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.singer_desc, container, false);
        TextView txt1 = view.findViewById(R.id.textView56);
        TextView txt2 = view.findViewById(R.id.textView57);
        String name = getArguments().getString("name");
        String desc = getArguments().getString("desc");

        // Adding "" turns a missing argument into the text "null" instead of a null value.
        txt1.setText("" + name);
        // Html.fromHtml turns tags in the description into styled text.
        txt2.setText(Html.fromHtml("" + desc));


        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
