/*
 * Bottom sheet that offers four garlands in a horizontal list. Each garland has a title in the
 * language picked by the "lang" preference flag and two drawables, path and path1. The items go to
 * GarlandAdopBottomSheet together with a start position. The sheet listens to the adapter and
 * passes each click on to the GarlandBackListener given at construction.
 */
package com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Fragment;

import static android.content.Context.MODE_PRIVATE;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Adop.GarlandAdopBottomSheet;
import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Item.DataItem;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class GarlandBottomSheet extends BottomSheetDialogFragment implements GarlandAdopBottomSheet.ItemClickListener {
    private static Dialog dialog;
    private RecyclerView recy;
    List<DataItem> category = new ArrayList<>();
    GarlandAdopBottomSheet adop11;
    private int playPos;
    /**
     * Holds the GarlandBackListener from the two-argument constructor; stays null after the no-arg
     * constructor.
     */
    private GarlandBackListener flowerBackListener;

    /**
     * Passes the click's index, play state and both drawable ids to garlandCallBackMethod. It does
     * nothing without a listener.
     */
    @Override
    public void itemclickme2(int i, boolean isPlaying, int path, int path1) {
        if (flowerBackListener != null)
            flowerBackListener.garlandCallBackMethod(i,isPlaying,path,path1);

    }

    public interface GarlandBackListener {
        void garlandCallBackMethod(int i, boolean isPlaying, int path, int path1);
    }

    /**
     * Leaves the listener null and playPos at 0, so clicks are dropped.
     */
    public GarlandBottomSheet() {

    }

    public GarlandBottomSheet(GarlandBackListener profileEditCallBack, int playpostion) {
        this.flowerBackListener = profileEditCallBack;
        playPos = playpostion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the audio_bottom_sheet layout and its close-icon, title and list ids.
        View v = inflater.inflate(R.layout.audio_bottom_sheet, container, false);
        recy= v.findViewById(R.id.recy);
        ImageView cross = v.findViewById(R.id.imageView108);

        TextView tittle = v.findViewById(R.id.textView258);

        cross.setOnClickListener(view -> dismiss());

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recy.setLayoutManager(llm);
        // false, the default when the key is unset, gives Hindi titles; true gives English.
        boolean checkFlag = getContext().getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
        if (!checkFlag) {
            tittle.setText("माला का चयन करें");
            // Each garland item fills both path and path1, unlike the flower sheet. Both ids can
            // then reach the listener through the adapter click.
            DataItem data = new DataItem();
            data.setTitle("गेंदे की माला");
            data.setPath(R.drawable.dec1q);
            data.setPath1(R.drawable.dec1);
            category.add(data);

            DataItem data1 = new DataItem();
            data1.setTitle("गुलाब की माला");
            data1.setPath(R.drawable.dec2q);
            data1.setPath1(R.drawable.dec2);
            category.add(data1);


            DataItem data2 = new DataItem();
            data2.setTitle("पत्तों की माला");
            data2.setPath(R.drawable.hanumanoi3q);
            data2.setPath1(R.drawable.hanumanoi3);
            category.add(data2);

            DataItem data3 = new DataItem();
            data3.setTitle("बेलपत्र की माला");
            data3.setPath(R.drawable.dec3q);
            data3.setPath1(R.drawable.dec3);
            category.add(data3);





        } else {
            tittle.setText("Select Garland");

            // English branch with the same drawable pairs in the same order, so index i picks the
            // same garland in either language.
            DataItem data = new DataItem();
            data.setTitle("Marigold Garland");
            data.setPath(R.drawable.dec1q);
            data.setPath1(R.drawable.dec1);
            category.add(data);

            DataItem data1 = new DataItem();
            data1.setTitle("Rose Garland");
            data1.setPath(R.drawable.dec2q);
            data1.setPath1(R.drawable.dec2);
            category.add(data1);


            DataItem data2 = new DataItem();
            data2.setTitle("Leaf Garland");
            data2.setPath(R.drawable.hanumanoi3q);
            data2.setPath1(R.drawable.hanumanoi3);
            category.add(data2);

            DataItem data3 = new DataItem();
            data3.setTitle("Belpatra Garland");
            data3.setPath(R.drawable.dec3q);
            data3.setPath1(R.drawable.dec3);
            category.add(data3);

        }
        // The adapter gets the list and playPos. setClickListener sends its clicks back into
        // itemclickme2.
        adop11 = new GarlandAdopBottomSheet(getContext(), category,playPos);
        recy.setAdapter(adop11);
        adop11.setClickListener(GarlandBottomSheet.this);

        return v;
    }
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
