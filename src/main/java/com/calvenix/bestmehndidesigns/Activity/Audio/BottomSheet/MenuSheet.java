/*
 * Bottom sheet of actions for one track in AudioPlayerService.plyerList, picked by its index. It
 * shows the track's banner, title, singer and category, and sets two switches from the saved snow
 * and rain flags. Each row either opens another screen (equaliser, ringtone cutter), opens a
 * follow-up sheet (SetAlarm, ScheduleBhajan) with the same context and index, or reports back to
 * the host through OnCallBackUpdate with a numeric code and a flag. Most rows dismiss the sheet,
 * but the snowfall and raining rows keep it open so both switches stay visible after a toggle.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.BottomSheet;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvenix.bestmehndidesigns.Activity.Audio.RingtoneCutter.RingtoneCutter;
import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Activity.Audio.Service.MusicEquilizer;
import com.calvenix.bestmehndidesigns.Activity.Audio.Utility.SharedPreferencesUtility;
import com.calvenix.bestmehndidesigns.Fragment.Interface.ProfileEditCallBack;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;

public class MenuSheet extends BottomSheetDialogFragment {
    private Context ctx;
    /**
     * Index into AudioPlayerService.plyerList; the constructor also stores it under the "pos"
     * argument so a recreated instance can read it back.
     */
    private int postion;
    private MenuSheet.OnCallBackUpdate onCallBackUpdate;


    /**
     * Codes sent by this sheet are 1 for snowfall and 2 for raining, where the flag is the new
     * switch state, 3 for quit player and 4 for view album, both always sent with false.
     */
    public interface OnCallBackUpdate{
        void callBackUpdate(int i, boolean flag);
    }

    /**
     * Used when the framework recreates the fragment; ctx is then null, and onCreateView restores
     * the context, callback and index from the host and the arguments.
     */
    public MenuSheet() {
    }

    public MenuSheet(Context ctx, OnCallBackUpdate onCallBackUpdate, int postion) {
        this.ctx = ctx;
        this.onCallBackUpdate = onCallBackUpdate;
        this.postion=postion;
        Bundle args = new Bundle();
        args.putInt("pos", postion);
        setArguments(args);
    }

    /**
     * Sets no fields and no arguments, so onCreateView takes a context from the fragment, leaves
     * postion at 0 and shows the track at index 0.
     */
    public MenuSheet(ProfileEditCallBack profileEditCallBack) {
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.option_menue_sheet, container, false);
        // A null ctx means no context came through a constructor; the callback is only restored
        // when the host activity implements OnCallBackUpdate, otherwise it stays null and the
        // host-facing rows just dismiss.
        if (ctx == null) {
            ctx = requireContext();
            if (getActivity() instanceof OnCallBackUpdate) onCallBackUpdate = (OnCallBackUpdate) getActivity();
            if (getArguments() != null) postion = getArguments().getInt("pos");
        }
        LinearLayout equaliser,addtoplaylist,addtoqueue,viewalbum,ringtonecuttor,sleeptimer,schedulebhajan,snowfall,raining,quitplayer;
        Switch snowfallSwitch,rainingSwitch;
        equaliser=view.findViewById(R.id.music_equilzer);
        addtoplaylist=view.findViewById(R.id.addtoplaylist);
        addtoqueue=view.findViewById(R.id.addtoqueue);
        viewalbum=view.findViewById(R.id.viewalbum);
        ringtonecuttor=view.findViewById(R.id.ringtonecuttor);
        sleeptimer=view.findViewById(R.id.sleeptimer);
        schedulebhajan=view.findViewById(R.id.schedulebhajan);
        snowfall=view.findViewById(R.id.snowfall);
        raining=view.findViewById(R.id.raining);
        quitplayer=view.findViewById(R.id.quitplayer);
        snowfallSwitch=view.findViewById(R.id.switch3);
        rainingSwitch=view.findViewById(R.id.switch7);
        TextView nameSong=view.findViewById(R.id.textView308);
        TextView nameSinger=view.findViewById(R.id.textView311);
        ImageView imageViewMenu=view.findViewById(R.id.imageView249);

        // All lookups read the same list entry, so postion must be a valid index into plyerList
        // when the view is built; the banner path is joined to utility.BASE_URL and the logo shows
        // until it loads.
        Picasso.get().load(utility.BASE_URL+ AudioPlayerService.plyerList.get(postion).getImgbanner()).placeholder(R.drawable.logos).into(imageViewMenu);
        nameSong.setText(AudioPlayerService.plyerList.get(postion).getTitle());
        nameSinger.setText(AudioPlayerService.plyerList.get(postion).getSingerName()+" | "+AudioPlayerService.plyerList.get(postion).getCategory());

        // The switches start from the persisted flags rather than their layout defaults, so the
        // sheet matches what was saved last time.
        boolean snowSweetch= SharedPreferencesUtility.getSnowFlag(ctx);
        boolean rainSweetch=SharedPreferencesUtility.getRainFlag(ctx);
        snowfallSwitch.setChecked(snowSweetch);
        rainingSwitch.setChecked(rainSweetch);
        addtoplaylist.setOnClickListener(view1 -> {

        });
        addtoqueue.setOnClickListener(view1 -> {

        });

        // Sends code 4 before closing; the host decides what viewing the album means.
        viewalbum.setOnClickListener(view1 -> {
            if (onCallBackUpdate!=null){

                onCallBackUpdate.callBackUpdate(4,false);
            }
            dismiss();
        });
        // Hands the same index to the cutter as "pos" and runs a scene transition from the host
        // activity.
        ringtonecuttor.setOnClickListener(view1 -> {
            Intent intent=new Intent(ctx, RingtoneCutter.class);
            intent.putExtra("pos",postion);
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            dismiss();
        });
        // Dismisses first, then shows the timer sheet through the activity's fragment manager, so
        // the new sheet is not a child of the closing one.
        sleeptimer.setOnClickListener(view1 -> {
            dismiss();
            new SetAlarm(ctx).show(getActivity().getSupportFragmentManager(), "ModalBottomSheet");
        });
        // Passes ctx and the index, which ScheduleBhajan also stores in its own arguments.
        schedulebhajan.setOnClickListener(view1 -> {
            dismiss();
            new ScheduleBhajan(ctx, postion).show(getActivity().getSupportFragmentManager(), "ModalBottomSheet");
        });
        // The whole row toggles the switch in code. Turning snow on also turns rain off, saving
        // the rain flag and sending (2,false), so at most one effect is saved as on. Example: rain
        // on, tap snow, and the host receives (1,true) then (2,false). Turning snow off leaves
        // rain unchanged.
        snowfall.setOnClickListener(view1 -> {
            if (snowfallSwitch.isChecked()){
                SharedPreferencesUtility.saveSnowFlag(ctx,false);
                snowfallSwitch.setChecked(false);
                if (onCallBackUpdate!=null){

                    onCallBackUpdate.callBackUpdate(1,false);
                }

            }else{
                SharedPreferencesUtility.saveSnowFlag(ctx,true);
                snowfallSwitch.setChecked(true);
                if (onCallBackUpdate!=null){

                    onCallBackUpdate.callBackUpdate(1,true);
                }
                if (rainingSwitch.isChecked()) {
                    SharedPreferencesUtility.saveRainFlag(ctx, false);
                    rainingSwitch.setChecked(false);
                    if (onCallBackUpdate != null) {

                        onCallBackUpdate.callBackUpdate(2, false);
                    }
                }

            }
        });
        // Mirror of the snowfall row: turning rain on sends (2,true), then clears snowfall with
        // (1,false) if it was on.
        raining.setOnClickListener(view1 -> {
            if (rainingSwitch.isChecked()){
                SharedPreferencesUtility.saveRainFlag(ctx,false);
                rainingSwitch.setChecked(false);
                if (onCallBackUpdate!=null){

                    onCallBackUpdate.callBackUpdate(2,false);
                }

            }else{
                SharedPreferencesUtility.saveRainFlag(ctx,true);
                rainingSwitch.setChecked(true);
                if (onCallBackUpdate!=null){

                    onCallBackUpdate.callBackUpdate(2,true);
                }
                if (snowfallSwitch.isChecked()){
                    SharedPreferencesUtility.saveSnowFlag(ctx,false);
                    snowfallSwitch.setChecked(false);
                    if (onCallBackUpdate!=null){

                        onCallBackUpdate.callBackUpdate(1,false);
                    }
                }

            }

        });
        // Sends code 3 so the host can stop the player, then closes the sheet.
        quitplayer.setOnClickListener(view1 -> {
            if (onCallBackUpdate!=null){

                onCallBackUpdate.callBackUpdate(3,false);
            }
            dismiss();
        });
        // Opens the equaliser screen with no extras, so it does not depend on the selected track.
        equaliser.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), MusicEquilizer.class));
            dismiss();
        });
        return view;
    }
}
