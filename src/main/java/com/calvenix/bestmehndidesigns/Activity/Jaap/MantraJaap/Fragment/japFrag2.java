/*
 * Shows completed jaaps from My_Database and deletes one when its icon is tapped. The list is
 * reloaded from the database after each change and on every resume.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.MantraJaap.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.japfrag2_adop;
import com.calvenix.bestmehndidesigns.util.Home_Data;
import com.calvenix.bestmehndidesigns.util.My_Database;

import java.util.List;

// The completed mantra jaaps (title "count/mantra"); the delete icon removes one.
public class japFrag2 extends Fragment implements japfrag2_adop.ItemClickListener {
    private RecyclerView recyclerView;
    private List<Home_Data.bhajanvideo> list;
    /**
     * Created once per view. load and the delete callback share it.
     */
    private My_Database db;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.japfrag2, container, false);
        recyclerView = v.findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        db = new My_Database(requireContext());
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here shows jaaps completed on another screen when the user returns.
        load();
    }

    private void load() {
        list = db.get_all_FavouriteLyricsComp();
        japfrag2_adop adop = new japfrag2_adop(requireContext(), list);
        adop.setClickListener(this);
        recyclerView.setAdapter(adop);
    }

    @Override
    public void itemclickme1(View view, int position) {
        // Deletes by the row's id, then rebuilds the adapter so later positions match the
        // shortened list.
        db.deletFavLyricsComp(list.get(position).getId());
        load();
    }
}
