/*
 * Lists the diary entries that GetAllData returns for the "complete" filter, and lets a tap hand
 * that entry's pid to RemoveDataPid. Each onResume opens the "ramdiary" Room database and starts
 * GetAllData. Its callback swaps in a fresh TaliJaapAdop in "complete" mode, registers this
 * fragment as click listener, and closes the database. When a tap's RemoveDataPid call ends, its
 * callback calls onResume again, so the list is reloaded from the database rather than edited in
 * place.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.Adop.TaliJaapAdop;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod.GetAllData;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod.RemoveDataPid;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB.RamTaliItemEntry;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.My_Database;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

public class CompleteJaap extends Fragment implements TaliJaapAdop.ItemClickListener {
    private RecyclerView recyclerView;
    private TaliJaapAdop adop1;
    private LinearLayoutManager grid;
    private My_Database db;
    /**
     * Holds the list last delivered by GetAllData; the adapter receives this same list object, so
     * a click position indexes the row the user saw.
     */
    private List<RamTaliItemEntry> categoryYvh = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.japfrag2, container, false);
        recyclerView = v.findViewById(R.id.recycleview);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new layout manager is set on each pass because onResume is also called from the
        // RemoveDataPid callback, not only by the lifecycle.
        grid = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(grid);


        AppDatabase db = Room.databaseBuilder(FacebookSdk
                .getApplicationContext(), AppDatabase.class, "ramdiary").build();
        new GetAllData(new GetAllData.ContactListenner() {
            @Override
            public void onEnd(String l, List<RamTaliItemEntry> empInfoList) {
                // requireContext throws when the fragment has detached before the query returns;
                // the catch drops that case and leaves the list unchanged.
                try {
                    categoryYvh = empInfoList;
                    adop1 = new TaliJaapAdop(requireContext(), categoryYvh,"complete");
                    recyclerView.setAdapter(adop1);
                    adop1.setClickListener(CompleteJaap.this);
                    db.close();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onStart() {

            }
        }).execute(db, "complete");

    }

    @Override
    public void itemclickme1(View v, int pos) {
        AppDatabase db = Room.databaseBuilder(FacebookSdk
                .getApplicationContext(), AppDatabase.class, "ramdiary").build();
        new RemoveDataPid(new RemoveDataPid.ContactListenner() {
            @Override
            public void onEnd(String l) {
                // Reloads the whole list so the adapter shows the database as it stands after
                // RemoveDataPid finishes.
                onResume();
            }

            @Override
            public void onStart() {

            }
        }).execute(db, categoryYvh.get(pos).getPid());
    }
}
