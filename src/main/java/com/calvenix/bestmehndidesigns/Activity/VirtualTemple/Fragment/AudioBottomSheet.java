/*
 * Bottom sheet that lists four aarti audio tracks for the user to choose from. The "lang"
 * preference flag picks Hindi or English titles; both languages use the same images and URLs built
 * from utility.MEDIA_URL, in the same order. The list and the start position go to
 * Adop_bottomsheet. The sheet registers itself as the adapter's click listener and passes each
 * click on to the AudioCallBack given at construction; the sheet plays nothing itself.
 */
package com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Fragment;

import static android.content.Context.MODE_PRIVATE;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Adop.Adop_bottomsheet;
import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Item.DataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class AudioBottomSheet extends BottomSheetDialogFragment implements Adop_bottomsheet.ItemClickListener {
    private static Dialog dialog;
    private RecyclerView recy;
    /**
     * Items shown in the list, added in display order inside onCreateView.
     */
    List<DataItem> category = new ArrayList<>();
    Adop_bottomsheet adop11;
    /**
     * Position handed to Adop_bottomsheet together with the list.
     */
    private int playPos;
    private AudioCallBack profileEditCallBack;

    /**
     * Receives adapter clicks and passes position, play state, URL and progress bar to the
     * callback unchanged. With no callback set, the click is ignored.
     */
    @Override
    public void itemclickme2(int i, boolean isPlaying, String url, ProgressBar mediaProgressBar) {
        if (profileEditCallBack != null)
            profileEditCallBack.callBackMethod(i,isPlaying,url,mediaProgressBar);
    }

    public interface AudioCallBack {
        void callBackMethod(int i, boolean isPlaying, String url, ProgressBar mediaProgressBar);
    }

    /**
     * Leaves the callback null and playPos at 0, so clicks in this sheet reach no one.
     */
    public AudioBottomSheet() {

    }

    public AudioBottomSheet(AudioCallBack profileEditCallBack, int playpostion) {
        this.profileEditCallBack= profileEditCallBack;
        playPos = playpostion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.audio_bottom_sheet, container, false);
    recy= v.findViewById(R.id.recy);
        ImageView cross = v.findViewById(R.id.imageView108);
        TextView tittle = v.findViewById(R.id.textView258);

        // The close icon only dismisses the sheet.
        cross.setOnClickListener(view -> dismiss());

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recy.setLayoutManager(llm);
        // false, which is also the default when the key is unset, selects Hindi text; true selects
        // English.
        boolean checkFlag = getContext().getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
        if (!checkFlag) {
            tittle.setText("आरती का चयन करें");
            DataItem data = new DataItem();
            data.setTitle("आरती कीजे श्री राम लला की");
            data.setPath(R.drawable.ramlala);
            // Each URL is MEDIA_URL followed by a relative file path. The four paths appear in the
            // same order in both branches, so index i plays the same track in either language.
            data.setUrl(utility.MEDIA_URL + "audios/1714644602_12803_DVT_VNM_Aarti_Kije_Shri_Ram_Lala_Ki.mp3");
            category.add(data);

            DataItem data2 = new DataItem();
            data2.setTitle("श्री राम जी आरती");

            data2.setPath(R.drawable.ramq1);
            data2.setUrl(utility.MEDIA_URL + "audios/1718615144_670__Arti_Shri_Ram_Ji_Ki.mp3");
            category.add(data2);

            DataItem data3 = new DataItem();
            data3.setTitle("आरती श्री जनक दुलारी की");
            data3.setPath(R.drawable.ramq2);
            data3.setUrl(utility.MEDIA_URL + "audios/1718615341_Shree_Sita_Ji_Ki_Aarti.mp3");
            category.add(data3);

            DataItem data4 = new DataItem();
            data4.setTitle("आरती की जय हनुमान लला की");
            data4.setPath(R.drawable.hanuman);
            data4.setUrl(utility.MEDIA_URL + "audios/1707898217_Aarti_Ki_Jai_Hanuman_Lala_Ki.mp3");
            category.add(data4);

        } else {
            tittle.setText("Select Arti");
            DataItem data = new DataItem();
            data.setTitle("Aarti Kije Shri Ram Lala Ki");
            data.setPath(R.drawable.ramlala);
            data.setUrl(utility.MEDIA_URL + "audios/1714644602_12803_DVT_VNM_Aarti_Kije_Shri_Ram_Lala_Ki.mp3");
           category.add(data);

            DataItem data1 = new DataItem();
            data1.setTitle("Shri Ram Ji Aarti");
            data1.setPath(R.drawable.ramq1);
            data1.setUrl(utility.MEDIA_URL + "audios/1718615144_670__Arti_Shri_Ram_Ji_Ki.mp3");
            category.add(data1);

            DataItem data2 = new DataItem();
            data2.setTitle("Aarti Shri Janak Dulari Ki");
            data2.setPath(R.drawable.ramq2);
            data2.setUrl(utility.MEDIA_URL + "audios/1718615341_Shree_Sita_Ji_Ki_Aarti.mp3");
            category.add(data2);

            DataItem data3 = new DataItem();
            data3.setTitle("Aarti Ki Jai Hanuman Lala Ki");
            data3.setPath(R.drawable.hanuman);
            data3.setUrl(utility.MEDIA_URL + "audios/1707898217_Aarti_Ki_Jai_Hanuman_Lala_Ki.mp3");
            category.add(data3);
        }
        // The adapter gets the list and playPos. setClickListener routes its clicks back into
        // itemclickme2.
        adop11 = new Adop_bottomsheet(getContext(), category,playPos);
        recy.setAdapter(adop11);
        adop11.setClickListener(AudioBottomSheet.this);

        return v;
    }
    /**
     * Adds nothing; it returns the superclass dialog.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
