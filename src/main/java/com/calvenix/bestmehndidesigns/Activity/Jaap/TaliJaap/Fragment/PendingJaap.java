/*
 * Shows the diary entries that GetAllData returns for the "pending" filter, and opens TaliJaap for
 * a tapped entry with that entry's stored settings. The shared japfrag2 layout is inflated with
 * view10 and imageView74 hidden. On every onResume a "ramdiary" Room database is built and
 * GetAllData runs with "pending". Its callback installs a new TaliJaapAdop in "pending" mode,
 * registers this fragment for clicks and closes the database.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.Adop.TaliJaapAdop;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.AshyncMethod.GetAllData;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.DB.RamTaliItemEntry;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.TaliJaap;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.My_Database;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

public class PendingJaap extends Fragment implements TaliJaapAdop.ItemClickListener {
    private RecyclerView recyclerView;
    private TaliJaapAdop adop1;
    private LinearLayoutManager grid;
    private My_Database db;
    private List<RamTaliItemEntry> categoryYvh = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.japfrag2, container, false);
        recyclerView = v.findViewById(R.id.recycleview);
         View view29=v.findViewById(R.id.view10);
        ImageView imageView= v.findViewById(R.id.imageView74);
       // CompleteJaap leaves these two views of japfrag2 visible; this tab hides both before
       // returning the view.
       view29.setVisibility(View.GONE);
       imageView.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        grid = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(grid);


       AppDatabase db = Room.databaseBuilder(FacebookSdk
                .getApplicationContext(), AppDatabase.class, "ramdiary").build();
        new GetAllData(new GetAllData.ContactListenner() {
            @Override
            public void onEnd(String l, List<RamTaliItemEntry> empInfoList) {
                // requireContext throws if the fragment has detached before the query returns;
                // that exception is caught and dropped, so no adapter is installed for a view that
                // is gone.
                try {
                    // The adapter receives this same list object, so the positions passed to
                    // itemclickme1 map directly onto categoryYvh.
                    categoryYvh = empInfoList;
                    adop1 = new TaliJaapAdop(requireContext(), categoryYvh,"pending");
                    recyclerView.setAdapter(adop1);
                    adop1.setClickListener(PendingJaap.this);
                    db.close();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onStart() {

            }
        }).execute(db, "pending");

    }

    @Override
    public void itemclickme1(View v, int pos) {

        // The extras copy each stored field of the tapped entry, plus remain fixed to true and
        // posw fixed to -1, whose handling lies in TaliJaap. id carries the entry's pid.
        Intent intent=new Intent(getContext(), TaliJaap.class);

        intent.putExtra("count",categoryYvh.get(pos).getCount());
        intent.putExtra("remain",true);
        intent.putExtra("remaing",categoryYvh.get(pos).getRemain());
        intent.putExtra("mode",categoryYvh.get(pos).isMode());
        intent.putExtra("mantra",categoryYvh.get(pos).getMantra());
        intent.putExtra("posw",-1);
        intent.putExtra("manjera",categoryYvh.get(pos).isManjeera());
        intent.putExtra("dhol",categoryYvh.get(pos).isDhol());
        intent.putExtra("mix",categoryYvh.get(pos).isMix());
        intent.putExtra("gender",categoryYvh.get(pos).isGender());
        intent.putExtra("id", categoryYvh.get(pos).getPid());
        startActivity(intent);
    }
}
