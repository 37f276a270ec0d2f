package com.calvenix.bestmehndidesigns.Activity.Language.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvenix.bestmehndidesigns.Activity.Others.MainActivity;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

// Language chooser (MainActivity's action bar): keeps the choice in the "lang" preferences' "flag" (false = Hindi,
// true = English) that every screen reads, then opens MainActivity again so its titles and tiles follow it.
public class LangBottom extends BottomSheetDialogFragment {
    private MainActivity activity;

    /**
     * The no-argument constructor the framework uses when it recreates the sheet; activity is then
     * null and is taken in choose().
     */
    public LangBottom() {
    }

    public LangBottom(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lang_bottomsheet, container, false);
        view.findViewById(R.id.Hlang).setOnClickListener(v -> choose(false));
        view.findViewById(R.id.Elang).setOnClickListener(v -> choose(true));
        return view;
    }

    private void choose(boolean english) {
        // The cast requires the sheet to be shown over MainActivity.
        if (activity == null) activity = (MainActivity) requireActivity();
        activity.getSharedPreferences("lang", 0).edit().putBoolean("flag", english).apply();
        dismiss();
        // MainActivity is started afresh rather than refreshed, so it rereads the flag from
        // scratch.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
