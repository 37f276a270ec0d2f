/*
 * Bottom sheet with two rows, lin1 and lin2. Tapping either row closes the sheet and passes the
 * "url" argument to a whatsappchooserCallback: false for lin1, true for lin2. The callback is the
 * one given to the constructor if there is one. Otherwise the parent fragment is used, then the
 * activity, whichever implements the interface first.
 */
package com.calvenix.bestmehndidesigns.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvenix.bestmehndidesigns.Fragment.Interface.whatsappchooserCallback;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class WhatsappChooser extends BottomSheetDialogFragment {

    whatsappchooserCallback wch;

    /**
     * No-argument constructor, so the framework can recreate the sheet. In that case the callback
     * is looked up again in onCreateView.
     */
    public WhatsappChooser() {
    }

    public WhatsappChooser(whatsappchooserCallback wch) {
        this.wch = wch;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.whatsappchooser, container, false);
        LinearLayout whatsapp = view.findViewById(R.id.lin1);
        LinearLayout whatsapp_business = view.findViewById(R.id.lin2);
        String url = getArguments().getString("url");
        // The parent fragment is checked before the activity. If neither implements the interface,
        // the taps only close the sheet.
        if (wch == null) {
            if (getParentFragment() instanceof whatsappchooserCallback) {
                wch = (whatsappchooserCallback) getParentFragment();
            } else if (getActivity() instanceof whatsappchooserCallback) {
                wch = (whatsappchooserCallback) getActivity();
            }
        }

        whatsapp.setOnClickListener(v -> {
            // The sheet is closed before the callback runs, and the callback is skipped if none
            // was found.
            dismiss();
            if (wch != null) wch.whatsapChoose(false, url);
        });
        whatsapp_business.setOnClickListener(v -> {
            dismiss();
            if (wch != null) wch.whatsapChoose(true, url);
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
