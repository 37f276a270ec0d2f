/*
 * Bottom sheet that shows nine flower choices in a horizontal list. Each choice has a title in the
 * language picked by the "lang" preference flag, plus a drawable. The list and a start position go
 * to FlowerAdopBottomSheet. The sheet is the adapter's click listener and passes each click's
 * position, play state and two drawable ids on to the FlowerBackListener given at construction.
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

import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Adop.FlowerAdopBottomSheet;
import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Item.DataItem;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class FlowerBottomSheet extends BottomSheetDialogFragment implements FlowerAdopBottomSheet.ItemClickListener {
    private static Dialog dialog;
    private RecyclerView recy;
    List<DataItem> category = new ArrayList<>();
    FlowerAdopBottomSheet adop11;
    private int playPos;
    /**
     * Listener set only by the two-argument constructor; null otherwise.
     */
    private FlowerBackListener flowerBackListener;

    /**
     * Passes the adapter's click values straight to the listener. Nothing happens when no listener
     * was given.
     */
    @Override
    public void itemclickme2(int i, boolean isPlaying, int path, int path1) {
        if (flowerBackListener != null)
            flowerBackListener.followerCallBackMethod(i,isPlaying,path,path1);

    }

    /**
     * Implemented by the host so it can react to a chosen flower; it gets the item index, a
     * play-state flag and two drawable ids.
     */
    public interface FlowerBackListener {
        void followerCallBackMethod(int i, boolean isPlaying, int path, int path1);
    }

    /**
     * Leaves the listener null and playPos at 0.
     */
    public FlowerBottomSheet() {

    }

    public FlowerBottomSheet(FlowerBackListener profileEditCallBack, int playpostion) {
        this.flowerBackListener = profileEditCallBack;
        playPos = playpostion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the audio_bottom_sheet layout, so the view ids match the aarti sheet.
        View v = inflater.inflate(R.layout.audio_bottom_sheet, container, false);
        recy= v.findViewById(R.id.recy);
        ImageView cross = v.findViewById(R.id.imageView108);

        TextView tittle = v.findViewById(R.id.textView258);

        cross.setOnClickListener(view -> dismiss());

        // Horizontal orientation, so the flowers scroll sideways.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recy.setLayoutManager(llm);
        // false, which is also the default when the key is unset, gives Hindi titles; true gives
        // English.
        boolean checkFlag = getContext().getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
        if (!checkFlag) {
            tittle.setText("फूल का चयन करें");
            // Flower items set only a title and a path. No path1 is set anywhere in this sheet.
            DataItem data = new DataItem();
            data.setTitle("गुलाब");
            data.setPath(R.drawable.rosew);
           category.add(data);

            DataItem data1 = new DataItem();
            data1.setTitle("गेंदा");
            data1.setPath(R.drawable.attarw);
            category.add(data1);


            DataItem data2 = new DataItem();
            data2.setTitle("कमल");
            data2.setPath(R.drawable.lotus);
            category.add(data2);

            DataItem data3 = new DataItem();
            data3.setTitle("नीलकमल");
            data3.setPath(R.drawable.bluelotusgif);
            category.add(data3);

            DataItem data4 = new DataItem();
            data4.setTitle("\u0917\u0941\u095c\u0939\u0932");
            data4.setPath(R.drawable.gudhel);
            category.add(data4);

            DataItem data5 = new DataItem();
            data5.setTitle("वैजयंती");
            data5.setPath(R.drawable.vejanti);
            category.add(data5);

            DataItem data6 = new DataItem();
            data6.setTitle("लाजवंती");
            data6.setPath(R.drawable.lajwanti);
            category.add(data6);

            DataItem data7 = new DataItem();
            data7.setTitle("चमेली");
            data7.setPath(R.drawable.chameli);
            category.add(data7);

            DataItem data8 = new DataItem();
            data8.setTitle("बेलपत्र");
            data8.setPath(R.drawable.belpatragif);
            category.add(data8);



        } else {
            // English titles with the same nine drawables in the same order, so an index picks the
            // same flower in either language.
            tittle.setText("Select Flower");

            DataItem data = new DataItem();
            data.setTitle("Rose");
            data.setPath(R.drawable.rosew);
           category.add(data);

            DataItem data1 = new DataItem();
            data1.setTitle("Marigold");
            data1.setPath(R.drawable.attarw);
            category.add(data1);


            DataItem data2 = new DataItem();
            data2.setTitle("Lotus");
            data2.setPath(R.drawable.lotus);
            category.add(data2);

            DataItem data3 = new DataItem();
            data3.setTitle("Neelkamal");
            data3.setPath(R.drawable.bluelotusgif);
            category.add(data3);

            DataItem data4 = new DataItem();
            data4.setTitle("hibiscus");
            data4.setPath(R.drawable.gudhel);
            category.add(data4);

            DataItem data5 = new DataItem();
            data5.setTitle("Vyjayanti");
            data5.setPath(R.drawable.vejanti);
            category.add(data5);

            DataItem data6 = new DataItem();
            data6.setTitle("Lajwanti");
            data6.setPath(R.drawable.lajwanti);
            category.add(data6);

            DataItem data7 = new DataItem();
            data7.setTitle("Jasmine");
            data7.setPath(R.drawable.chameli);
            category.add(data7);

            DataItem data8 = new DataItem();
            data8.setTitle("Belpatra");
            data8.setPath(R.drawable.belpatragif);
            category.add(data8);
        }
        // The adapter gets the list and playPos, and its clicks come back through itemclickme2.
        adop11 = new FlowerAdopBottomSheet(getContext(), category,playPos);
        recy.setAdapter(adop11);
        adop11.setClickListener(FlowerBottomSheet.this);

        return v;
    }
    /**
     * Returns the superclass dialog unchanged.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
