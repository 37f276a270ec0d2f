package com.calvenix.bestmehndidesigns.Activity.Audio;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Backend;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part in the audio tests. Android creates AudioPlayerService, hands its binder to bindService and
 * delivers startService intents to it; Robolectric only records them, so this does it (and starts Picasso's provider). Robolectric's MediaPlayer
 * plays every source as a 2 s track.
 */
public final class PlayerHost {
    private PlayerHost() {
    }

    public static AudioPlayerService start() {
        Backend.start();
        AudioPlayerService.plyerList = null;
        // animations off, as on a test device: the player's endless disc rotation would otherwise keep the clock running
        ValueAnimator.setDurationScale(0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's provider, which Android starts with the app and Picasso.get() needs
        Robolectric.setupContentProvider(PicassoProvider.class);
        AudioPlayerService service = Robolectric.setupService(AudioPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayerService.class), service.onBind(null));
        return service;
    }

    /** Delivers to the service the intents the app started it with, as Android does. */
    public static void deliver(AudioPlayerService service) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            System.out.println("deliver " + intent.getAction() + " pos " + intent.getIntExtra("pos", -9));
            service.onStartCommand(intent, 0, 1);
        }
    }
}
