/*
 * Lists stored unfinished jaaps from My_Database. A tap rebuilds the jaap from the row's title and
 * resumes it in JapGanak. The list and adapter are rebuilt in every onResume, so rows changed on
 * that screen show on return.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.MantraJaap.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.VideoDataItem;
import com.calvenix.bestmehndidesigns.Activity.Jaap.MantraJaap.JapGanak;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.japfrag1_adop;
import com.calvenix.bestmehndidesigns.util.My_Database;

import java.util.List;

// The unfinished mantra jaaps (title "done/count/mantra"); a tap resumes one.
public class japFrag1 extends Fragment implements japfrag1_adop.ItemClickListener {
    private RecyclerView recyclerView;
    /**
     * Rows of the current adapter. Click positions index into it.
     */
    private List<VideoDataItem.VideoBhajan> list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.japfrag2, container, false);
        recyclerView = v.findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        list = new My_Database(requireContext()).get_all_FavouriteRem();
        japfrag1_adop adop = new japfrag1_adop(requireContext(), list);
        adop.setClickListener(this);
        recyclerView.setAdapter(adop);
    }

    @Override
    public void itemclickme1(View view, int position) {
        // The limit of 3 keeps any slash inside the mantra: "27/108/ram / ram" gives done 27,
        // count 108 and mantra "ram / ram".
        String[] split = list.get(position).getLyricsTitle().split("/", 3);
        Intent intent = new Intent(requireContext(), JapGanak.class);
        // remain marks a resumed jaap. remain1 carries the done count, and id carries the stored
        // row's id.
        intent.putExtra("remain", true);
        intent.putExtra("remain1", Integer.parseInt(split[0]));
        intent.putExtra("count", Integer.parseInt(split[1]));
        intent.putExtra("mantra", split[2]);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }
}
