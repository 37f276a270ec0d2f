/*
 * A bottom sheet that lets the user pick a date and time, then schedules playback of one track
 * from the shared AudioPlayerService.plyerList at that moment. onCreateView fills the header from
 * the list entry at the stored position, limits the date picker to the present onward, and wires
 * the button. On click, a runtime permission check either schedules at once or goes through
 * permissionLauncher, whose grant callback does the same. setAlarm turns the picker values into a
 * Calendar, packs the track's data into a service intent, registers it with AlarmManager and
 * closes the sheet.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.BottomSheet;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Fragment.Interface.ProfileEditCallBack;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ScheduleBhajan extends BottomSheetDialogFragment {

    private DatePicker datePicker;
    private TimePicker timePicker;
    private Button setAlarmButton;
    /**
     * Index into AudioPlayerService.plyerList; every get(postion) call throws
     * IndexOutOfBoundsException if it is outside the list.
     */
    private int postion;
    private static final int PERMISSION_REQUEST_CODE = 100;

    // Context
    private Context ctx;

    /**
     * Registered as a field initializer, so it runs during construction, before the fragment is
     * started as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    setAlarm();
                } else {
                    Toast.makeText(requireContext(), "Permission denied, cannot set Sleep Timer", Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Used by the framework when it recreates the fragment; the position then comes back only
     * through the arguments.
     */
    public ScheduleBhajan() {
    }

    /**
     * The position is kept in the field and also copied into the arguments under "pos", because
     * only the arguments survive a recreation.
     */
    public ScheduleBhajan(Context ctx, int postion) {
        this.ctx = ctx;
        this.postion = postion;
        Bundle args = new Bundle();
        args.putInt("pos", postion);
        setArguments(args);
    }

    public ScheduleBhajan(ProfileEditCallBack profileEditCallBack) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.schedule_bhajan, container, false);
        // A null ctx means the no-argument constructor was used, so context and position are
        // restored here; with no arguments, postion stays 0.
        if (ctx == null) {
            ctx = requireContext();
            if (getArguments() != null) postion = getArguments().getInt("pos");
        }

        // Initialize UI components
        datePicker = view.findViewById(R.id.datePicker);
        timePicker = view.findViewById(R.id.timePicker);
        setAlarmButton = view.findViewById(R.id.setAlarmButton);

        TextView nameSong=view.findViewById(R.id.textView308);
        TextView nameSinger=view.findViewById(R.id.textView311);
        ImageView imageViewMenu=view.findViewById(R.id.imageView249);

        // The banner URL is the base URL plus the track's relative path, with a placeholder shown
        // while Picasso loads it.
        Picasso.get().load(utility.BASE_URL+ AudioPlayerService.plyerList.get(postion).getImgbanner()).placeholder(R.drawable.logos).into(imageViewMenu);
        nameSong.setText(AudioPlayerService.plyerList.get(postion).getTitle());
        nameSinger.setText(AudioPlayerService.plyerList.get(postion).getTitlehn());

        // Set the minimum date for the date picker to the current date
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The minimum is the current instant, so days before today are disabled in the picker.
        datePicker.setMinDate(calendar.getTimeInMillis());

        // Set up the Set Alarm button


        setAlarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check repeats on every click; when it fails, the launcher callback decides
                // whether setAlarm runs.
                if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.SET_ALARM) != PackageManager.PERMISSION_GRANTED) {
                    // Permission not granted, request it
                    requestPermission();
                } else {
                    // Permission already granted, set the timer
                    setAlarm();
                }

            }
        });
        // Return the inflated view
        return view;
    }
    // Request the alarm permission, then schedule on success
    private void requestPermission() {
        permissionLauncher.launch(Manifest.permission.SET_ALARM);
    }

    /**
     * Needs the pickers from onCreateView and a non-null ctx; it is reached from both the click
     * handler and the permission callback.
     */
    private void setAlarm() {
        Calendar calendar = Calendar.getInstance();
        // DatePicker and Calendar both count months from zero, so the month passes through
        // unchanged; seconds are zeroed, while milliseconds keep the value from getInstance.
        calendar.set(
                datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth(),
                timePicker.getHour(),
                timePicker.getMinute(),
                0
        );

        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // The action and extras tell the service what to play; the extras hold full URLs, built
        // from the base URL and relative paths.
        Intent intent = new Intent(ctx, AudioPlayerService.class);
        intent.setAction("com.bhaktimusic.mereram.action.ACTION_PLAY");
        intent.putExtra("AUDIO_URL", utility.BASE_URL + AudioPlayerService.plyerList.get(postion).getAudiofile());
        intent.putExtra("AUDIO_image", utility.BASE_URL + AudioPlayerService.plyerList.get(postion).getImgbanner());
        intent.putExtra("AUDIO_title", AudioPlayerService.plyerList.get(postion).getTitle());
        intent.putExtra("AUDIO_artist", AudioPlayerService.plyerList.get(postion).getTitlehn());
        intent.putExtra("pos", postion);

        // one alarm per minute scheduled, each with the bhajan chosen for it
        PendingIntent pendingIntent = PendingIntent.getService(ctx, (int) (calendar.getTimeInMillis() / 60000), intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // The request code above is minutes since the epoch, so times of 120000 ms and 179999 ms
        // both give 2 and share one PendingIntent. RTC_WAKEUP uses wall-clock time and wakes the
        // device, and set() lets the system deliver the alarm late to batch it.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

        // The time formatted for the toast is read at this moment, using the default locale and
        // time zone.
        long currentTimeMillis = System.currentTimeMillis();

        // Create a Date object from the current time in milliseconds
        Date date = new Date(currentTimeMillis);

        // Define a date format
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Format the Date object into a string
        String formattedTime = sdf.format(date);
        Toast.makeText(ctx, "Scheduled Bhajan Successfully!"+formattedTime, Toast.LENGTH_SHORT).show();
        // Closes the sheet once the alarm is registered, whichever path called setAlarm.
        dismiss();
    }
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Returns the default bottom-sheet dialog unchanged.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }
}
