/*
 * Bottom sheet that shows one track from the static AudioPlayerService.plyerList: banner image,
 * title, singer and category, and an HTML description. The index travels in the fragment arguments
 * under "pos" and is read back in onCreateView, so it survives recreation through the no-argument
 * constructor. It must be a valid index into plyerList when the view is built.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.BottomSheet;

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

import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Fragment.Interface.ProfileEditCallBack;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;

public class InformationSheet extends BottomSheetDialogFragment {
    private TextView tw1,tw2,tw3;
    private ImageView imageView;
    private int postion;
    public InformationSheet() {
    }
    public InformationSheet(int postion){
        super();
        this.postion=postion;
        // The index also goes into the arguments because the framework recreates fragments with
        // the no-argument constructor, which would leave the field at 0.
        Bundle args = new Bundle();
        args.putInt("pos", postion);
        setArguments(args);
    }
    /**
     * The callback is not stored and no arguments are set, so this sheet shows index 0.
     */
    public InformationSheet(ProfileEditCallBack callBack) {
        super();
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.information_sheet, container, false);
        if (getArguments() != null) postion = getArguments().getInt("pos");
        tw1=view.findViewById(R.id.textView308);
        tw2=view.findViewById(R.id.textView311);
        tw3=view.findViewById(R.id.textView309);
        imageView=view.findViewById(R.id.imageView249);
        // The banner path is joined to BASE_URL, and the placeholder shows until the image loads.
        Picasso.get().load(utility.BASE_URL+AudioPlayerService.plyerList.get(postion).getImgbanner()).placeholder(R.drawable.logos).into(imageView);
        tw1.setText(AudioPlayerService.plyerList.get(postion).getTitle());
        tw2.setText(AudioPlayerService.plyerList.get(postion).getSingerName()+" | "+ AudioPlayerService.plyerList.get(postion).getCategory());
        // The description is parsed as HTML, so its tags render as styled text.
        tw3.setText(Html.fromHtml(AudioPlayerService.plyerList.get(postion).getAudiodescription()));
        return view;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

}
