package com.calvenix.bestmehndidesigns.Activity.Audio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Backend;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part in the audio tests. Android creates AudioPlayerService, hands its binder to bindService and
 * delivers startService intents to it; Robolectric only records them, so this does it (and starts Picasso's provider). Robolectric's MediaPlayer
 * plays every source as a 30 s track.
 */
public final class PlayerHost {
    /** Robolectric's players, in the order the app made them (the service's first). */
    public static final List<ShadowMediaPlayer> PLAYERS = new ArrayList<>();

    private PlayerHost() {
    }

    public static AudioPlayerService start() {
        Backend.start();
        AudioPlayerService.plyerList = null;
        // animations off, as on a test device: the player's endless disc rotation would otherwise keep the clock running
        ValueAnimator.setDurationScale(0);
        PLAYERS.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> PLAYERS.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        Application app = RuntimeEnvironment.getApplication();
        AudioPlayerService service = Robolectric.setupService(AudioPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayerService.class), service.onBind(null));
        return service;
    }

    /** Closes the screens, which let go of the player service they bound. */
    public static void close(ActivityController<?>... screens) {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    /** Lays the list out and taps the view (id) of its item at the position. */
    public static void click(RecyclerView list, int position, int id) {
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Delivers to the service the intents the app started it with, as Android does. */
    public static void deliver(AudioPlayerService service) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, 1);
        }
    }
}
