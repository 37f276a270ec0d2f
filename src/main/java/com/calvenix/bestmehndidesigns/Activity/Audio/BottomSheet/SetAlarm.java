/*
 * Bottom sheet that works as a sleep timer: the user picks a date and time, and after the
 * SET_ALARM permission check a wake-up alarm sends the stop action to AudioPlayerService at that
 * moment. It has no track header and no arguments, so it only needs a context, taken from the
 * constructor or from the attached fragment.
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SetAlarm extends BottomSheetDialogFragment {

    private DatePicker datePicker;
    private TimePicker timePicker;
    private Button setAlarmButton;
    private static final int PERMISSION_REQUEST_CODE = 100;

    // Context
    private Context ctx;

    /**
     * Registered in a field initializer, before creation, as the Activity Result API requires; a
     * grant sets the timer and a denial shows a toast.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    setAlarm();
                } else {
                    Toast.makeText(requireContext(), "Permission denied, cannot set Sleep Timer", Toast.LENGTH_SHORT).show();
                }
            });

    public SetAlarm() {
    }

    /**
     * Stores only the context and sets no arguments; a recreated instance has a null ctx until
     * setAlarm fills it.
     */
    public SetAlarm(Context ctx) {
        this.ctx = ctx;
    }

    public SetAlarm(ProfileEditCallBack profileEditCallBack) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.set_alarm, container, false);

        // Initialize UI components
        datePicker = view.findViewById(R.id.datePicker);
        timePicker = view.findViewById(R.id.timePicker);
        setAlarmButton = view.findViewById(R.id.setAlarmButton);


        // Set the minimum date for the date picker to the current date
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Earlier days are blocked from the current instant, but the time of day is not limited by
        // this.
        datePicker.setMinDate(calendar.getTimeInMillis());

        // Set up the Set Alarm button


        setAlarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The permission is checked on every press, so revoking it later sends the user
                // back through the launcher.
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
    // Request the alarm permission, then set the sleep timer on success
    private void requestPermission() {
        permissionLauncher.launch(Manifest.permission.SET_ALARM);
    }
    private void setAlarm() {
        // Covers the empty constructors and recreation, where ctx was never set.
        if (ctx == null) ctx = requireContext();
        Calendar calendar = Calendar.getInstance();
        // Seconds are set to 0 so the timer falls on the chosen minute; the picker's zero-based
        // month matches Calendar's.
        calendar.set(
                datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth(),
                timePicker.getHour(),
                timePicker.getMinute(),
                0
        );

        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ctx, AudioPlayerService.class);
        // The intent carries only the action and no track extras, since stopping needs none.
        intent.setAction("com.bhaktimusic.mereram.action.STOP");

        // Uses request code 0 like ScheduleBhajan but a different action, so a sleep timer does
        // not replace a scheduled play. A new sleep timer matches the previous one's PendingIntent
        // and replaces that alarm.
        PendingIntent pendingIntent = PendingIntent.getService(ctx, 0, intent, PendingIntent.FLAG_MUTABLE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

        long currentTimeMillis = System.currentTimeMillis();

        // Create a Date object from the current time in milliseconds
        Date date = new Date(currentTimeMillis);

        // Define a date format
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Format the Date object into a string
        String formattedTime = sdf.format(date);
        // The appended time is when the timer was set, not when it will fire.
        Toast.makeText(ctx, "Sleep Timer Set Successfully!"+formattedTime, Toast.LENGTH_SHORT).show();
        dismiss();
    }
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }
}
