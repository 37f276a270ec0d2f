/*
 * Streams audio for the tracks in a shared static list and keeps a MediaPlayer, a media session, a
 * media-style foreground notification and one registered UI callback in step. An ACTION_PLAY
 * intent carries a URL and a list index. startForegroundService resets the player and prepares it
 * asynchronously, and onPrepared starts playback, attaches the completion and seek listeners,
 * informs the callback and attaches audio effects. Notification buttons, media-session callbacks
 * and hardware media keys all lead back into the same toggle, next, previous, seek and stop
 * methods. A one-second handler loop pushes progress to the callback and refreshes the
 * notification, while broadcast receivers and audio-focus changes pause or resume through the
 * playbackState field. plyerList must be filled and currentSongIndex must point into it before any
 * step that reads titles, file names or banners.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.calvenix.bestmehndidesigns.Activity.Audio.AudeoViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Audio.Interface.AudioPlayerServiceListener;
import com.calvenix.bestmehndidesigns.Activity.Audio.Interface.AudioUICallback;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.RecentAudio;
import com.calvenix.bestmehndidesigns.Activity.Audio.Utility.SharedPreferencesUtility;
import com.calvenix.bestmehndidesigns.Fragment.Home_Fragment;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class AudioPlayerService extends Service implements AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener ,
        AudioPlayerServiceListener {

    /**
     * Intent actions dispatched in onStartCommand; buildNotification1 wires the toggle, next,
     * previous, seek and stop actions into its pending intents, while ACTION_PLAY is sent from
     * outside with the "AUDIO_URL" and "pos" extras.
     */
    public static final String ACTION_PLAY = "com.bhaktimusic.mereram.action.ACTION_PLAY";
    public static final String ACTION_NEXT = "com.bhaktimusic.mereram.action.ACTION_NEXT";
    public static final String ACTION_STOP = "com.bhaktimusic.mereram.action.STOP";
    public static final String ACTION_PREVIOUS = "com.bhaktimusic.mereram.action.ACTION_PREVIOUS";
    public static final String ACTION_TOGGLE = "com.bhaktimusic.mereram.action.ACTION_TOGGLE";
    public static final String ACTION_SEEKTO = "com.bhaktimusic.mereram.action.ACTION_SEEKTO";

    AudioManager mAudioManager;
    PresetReverb presetReverb;
    Virtualizer virtualizer;
    BassBoost mBass;
    /**
     * Set in startForegroundService before prepareAsync and cleared in onPrepared; onCompletion
     * checks it so that a completion reported while a new source is preparing does not advance the
     * index a second time.
     */
    private boolean isPreparing = false;
    Equalizer equalizer;

    /**
     * Created and registered in registerMediaButtonReceiver; unregisterMediaButtonReceiver sets it
     * back to null, so a second unregister call does nothing.
     */
    BroadcastReceiver mediaButtonReceiver;
    /**
     * Assigned by buildNotification1 and reused afterwards; startForegroundService treats null
     * here as the sign that the foreground notification has not been posted yet, and
     * updateNotification1 edits and re-posts this same builder.
     */
    NotificationCompat.Builder mNotificationBuilder;

    NotificationCompat.Action playPauseAction;

    /**
     * After the initial value, only 3 and 4 are written: setPause stores 4 when it found the
     * player playing and 3 otherwise, and the call receiver forces 3. The focus-gain and headset
     * handlers resume only on 4, so they restart only playback that setPause interrupted.
     */
    private int playbackState = PlaybackStateCompat.STATE_STOPPED;

    /**
     * Returned from onBind, so a bound client in the same process calls getService and then the
     * public methods directly.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * The single UI callback, null until registerListener and after unregisterListener; callers
     * either test it for null or reach it inside try blocks.
     */
    private AudioUICallback listener = null;
    /**
     * Static playlist that other classes fill; the service only reads it, using currentSongIndex
     * to pick the file URL, title, singer name and banner.
     */
    public static List<RecentAudio> plyerList;
    private MediaPlayer mediaPlayer;
    private NotificationManagerCompat mNotificationManager;
    private MediaSessionCompat mediaSession;
    /**
     * Index into plyerList of the current track; set from the "pos" extra (default -1) on
     * ACTION_PLAY and moved by the next, previous and jump methods.
     */
    private int currentSongIndex;
    /**
     * Used as the notification's large icon and as the session's album art; it starts as the
     * bundled logo decoded in initializeMediaPlayer and is replaced when downloadBitmapAsync
     * finishes.
     */
    private Bitmap albumArt;
    /**
     * The same id is used for startForeground, every notify and the final cancel, so each update
     * replaces one notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "ForegroundServiceChannel";

    /**
     * Only one callback is held; registering a new one replaces the previous one.
     */
    public void registerListener(AudioUICallback listener) {
        this.listener = listener;
    }

    public void unregisterListener() {
        this.listener = null;
    }

    /**
     * Both loss kinds pause through setPause, which records whether music was playing, so a regain
     * resumes only what the loss interrupted and leaves a track the user had paused as it was.
     * Other focus codes, such as ducking, match no case and change nothing.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                try {
                    if (playbackState == 4) {
                        setPlay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("yyyyyyy1", e.getMessage());
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                try {
                    setPause();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("yyyyyyy2", e.getMessage());
                }
                break;
        }
    }


    /**
     * The player and session are built before any receiver is registered, because the receivers
     * call setPause and setPlay on them; the channel is created on Android O and later before
     * startForeground needs it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initializeMediaPlayer();
        initializeMediaSession();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Focus is requested once, with this service as the listener; the returned result is not
        // checked, so playback starts either way.
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // The four registrations share one try block, so if one throws, the ones after it are
        // skipped.
        try {
            registerReceiver(onCallIncome, new IntentFilter("android.intent.action.PHONE_STATE"));
            registerReceiver(onHeadPhoneDetect, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            registerReceiver(onBluetoothDeviceEvent, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
            registerMediaButtonReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the one-second progress loop at once; stopForegroundService and onDestroy remove
        // it again.
        mHandler.post(mRunnable);
    }

    /**
     * Completion and seek listeners are not set here; onPrepared attaches them once a source is
     * ready. The album art falls back to the bundled logo each time a new player is made.
     */
    private void initializeMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        albumArt = BitmapFactory.decodeResource(getResources(), R.drawable.logoqw);
    }

    /**
     * Handles only key-down events, and of those only the dedicated play and pause keys; other
     * keys and key-up events are ignored. Play starts the player and refreshes the notification,
     * while pause calls stopForeground(false), which leaves foreground state but keeps the
     * notification visible.
     */
    private void registerMediaButtonReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int keyCode = keyEvent.getKeyCode();
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                            if (!mediaPlayer.isPlaying()) {
                                mediaPlayer.start();
                                updateNotification1();
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                stopForeground(false);
                            }
                            break;
                    }
                }
            }
        };
        registerReceiver(mediaButtonReceiver, filter);
    }

    private void unregisterMediaButtonReceiver() {
        if (mediaButtonReceiver != null) {
            unregisterReceiver(mediaButtonReceiver);
            mediaButtonReceiver = null;
        }
    }

    /**
     * The session sends transport controls to mediaSessionCallback, and setActive(true) lets it
     * receive them as soon as it exists; its session token is later handed to the MediaStyle
     * notification.
     */
    private void initializeMediaSession() {
        mediaSession = new MediaSessionCompat(this, "AudioPlayer");
        mediaSession.setCallback(mediaSessionCallback);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setActive(true);
    }

    /**
     * Moves on to the next track when one finishes, unless a new source is still preparing; any
     * exception thrown by setPlayNext is swallowed, so the player then simply stays idle.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            if (!isPreparing) setPlayNext();
        } catch (Exception e) {

        }
    }


    /**
     * Returns the list index, not the playback time, and returns -1 once stopForegroundService has
     * released the player and set it to null.
     */
    @Override
    public int getCurrentSongPosition() {
        try {
            if (mediaPlayer != null) {
                return currentSongIndex;
            } else {
                return -1;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public List<RecentAudio> getSongList() {
        return plyerList;
    }

    /**
     * Forwards the buffered share of the stream as a percentage from 0 to 100, for a secondary
     * progress bar; the catch also absorbs the case where no listener is registered.
     */
    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percentage) {
        try {
            listener.onSecondProgress(percentage);
        } catch (Exception e) {

        }
    }

    /**
     * Starts playback as soon as asynchronous preparation ends and then clears isPreparing.
     * Elsewhere onPlaybackPaused receives mediaPlayer.isPlaying(), so passing true here reports
     * the playing state, followed by the index, the duration as the progress maximum and the
     * current position. Effects are attached after each preparation because they are bound to the
     * player's audio session id.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            mp.start();
            isPreparing = false;
            mp.setOnCompletionListener(this);
            mp.setOnSeekCompleteListener(this);
            if (listener != null) {
                listener.onPlaybackPaused(true);
                listener.onPlaybackStarted(currentSongIndex);
                listener.onProgressMax(mp.getDuration());
                listener.onProgressUpdate(mp.getCurrentPosition());
            }
            setAudioEffect();
        } catch (Exception e) {

        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (listener != null) listener.onSeekCompltion();
    }

    /**
     * Binding does not start playback; it only hands out the LocalBinder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Intents with a null or unrecognised action are ignored. START_NOT_STICKY means the system
     * does not recreate the service after killing it, so playback resumes only when a new
     * ACTION_PLAY arrives.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();

            switch (action) {
                case ACTION_PLAY:
                    // The index is stored before startForegroundService runs, because that method
                    // and the notification it builds read titles and art through currentSongIndex.
                    String audiourl = intent.getStringExtra("AUDIO_URL");
                    currentSongIndex = intent.getIntExtra("pos", -1);
                    startForegroundService(audiourl);
                    break;

                case ACTION_TOGGLE:
                    setplaypause();
                    break;

                case ACTION_PREVIOUS:
                    setPlayPre();
                    break;

                case ACTION_NEXT:
                    setPlayNext();
                    break;
                case ACTION_STOP:
                    stopForegroundService();
                    break;
                case ACTION_SEEKTO:
                    setplaypause();
                    break;
            }
        }
        return START_NOT_STICKY;
    }


    /**
     * Marks the home fragment as playing, tells the UI it is not playing yet and sets isPreparing,
     * then re-creates the player and session if stopForegroundService had released them. reset()
     * puts the player back into the idle state, so setDataSource is legal even in the middle of a
     * track; prepareAsync returns at once and onPrepared carries on.
     */
    private void startForegroundService(String audiourl) {
        try {
            Home_Fragment.playflag = true;
            listener.onPlaybackPaused(false);
            isPreparing = true;
            if (mediaPlayer == null) {
                initializeMediaPlayer();
                initializeMediaSession();
            }
        } catch (Exception e) {
        }

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audiourl);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {

        }

        // The first call posts the foreground notification through buildNotification1. Later calls
        // only change the title and text on the existing builder and start the art download; the
        // notification is re-posted when the bitmap arrives or on the next loop tick. With index
        // -1 the builder keeps its old text.
        if (mNotificationBuilder != null) {
            if (currentSongIndex != -1) {
                mNotificationBuilder.setContentTitle(plyerList.get(currentSongIndex).getTitle())
                        .setContentText(plyerList.get(currentSongIndex).getSingerName());
                // Start downloading the bitmap and update the notification asynchronously
                downloadBitmapAsync(currentSongIndex);
            }
        } else {
            startForeground(NOTIFICATION_ID, buildNotification1(currentSongIndex));
        }
    }

    /**
     * Records the state before pausing: 4 when the player was playing, 3 otherwise. The UI and
     * notification are refreshed only while a listener is registered.
     */
    public void setPause() {
        if (mediaPlayer != null) {
            if(mediaPlayer.isPlaying()){
                playbackState = 4;
            }else {
                playbackState = 3;
            }
            mediaPlayer.pause();
            if (listener != null) {
                listener.onPlaybackPaused(mediaPlayer.isPlaying());
                updateNotification1();
            }
        }
    }

    /**
     * Attaches an equalizer, a virtualizer, a bass boost and a reverb to the player's audio
     * session id, with priority 0 for the first three and 1 for the reverb. No bands, strengths or
     * preset are set here, only enabled states, and bass boost is enabled only when the device
     * reports strength support.
     */
    public void setAudioEffect() {
        equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        virtualizer = new Virtualizer(0, mediaPlayer.getAudioSessionId());
        mBass = new BassBoost(0, mediaPlayer.getAudioSessionId());
        equalizer.setEnabled(true);
        virtualizer.setEnabled(true);
        presetReverb = new PresetReverb(1, mediaPlayer.getAudioSessionId());
        presetReverb.setEnabled(true);

        if (mBass.getStrengthSupported()) {
            mBass.setEnabled(true);
        }
    }

    /**
     * Starts or resumes the player and reports the result of isPlaying to the UI.
     */
    public void setPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (listener != null) {
                listener.onPlaybackPaused(mediaPlayer.isPlaying());
                updateNotification1();
            }
        }
    }

    /**
     * Advances only when another item follows or the repeat flag is 3. Flag 3 wraps around: with 5
     * items, index 4 goes to 0 and index 2 goes to 3. Flag 1 without shuffle steps by one, for
     * example from 2 to 3. Any other flag leaves the index as it is, so the same track is prepared
     * again.
     */
    public void setPlayNext() {
        try {
            if (plyerList.size() > currentSongIndex + 1 || SharedPreferencesUtility.getRepeatFlag(this) == 3) {
                int repeatflag = SharedPreferencesUtility.getRepeatFlag(this);
                if (repeatflag == 1) {
                    //repeat list
                    if (SharedPreferencesUtility.getShuffleFlag(this)) {
                        Random random = new Random();
                        //shuffle
                        currentSongIndex = random.nextInt(plyerList.size() - 1) + 1;
                    } else {
                        //repat List
                        currentSongIndex = currentSongIndex + 1;
                    }
                } else if (repeatflag == 3) {
                    if (currentSongIndex == plyerList.size()-1) {
                        currentSongIndex = 0;
                    } else {
                        currentSongIndex = currentSongIndex + 1;
                    }
                }
                // The stream URL is utility.BASE_URL followed by the item's audio file name.
                startForegroundService(utility.BASE_URL + plyerList.get(currentSongIndex).getAudiofile());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Jumps straight to a given index without the repeat or shuffle rules; the caller must pass an
     * index inside plyerList.
     */
    public void setPlayNextAtIndex(int pos) {
        currentSongIndex = pos;
        startForegroundService(utility.BASE_URL + plyerList.get(currentSongIndex).getAudiofile());
    }

    /**
     * Does nothing at index 0. Above it, flag 1 without shuffle and flag 3 both step back by one,
     * for example from 3 to 2, and any other flag restarts the current track.
     */
    public void setPlayPre() {
        if (currentSongIndex > 0) {
            if (plyerList.size() > currentSongIndex - 1) {
                int repeatflag = SharedPreferencesUtility.getRepeatFlag(this);
                if (repeatflag == 1) {
                    //repeat list
                    if (SharedPreferencesUtility.getShuffleFlag(this)) {
                        Random random = new Random();
                        //	Random shuffle
                        currentSongIndex = random.nextInt(plyerList.size() - 1) + 1;
                    } else {
                        //repeat List
                        currentSongIndex = currentSongIndex - 1;
                    }
                } else if (repeatflag == 3) {
                    if (currentSongIndex == 0) {
                        currentSongIndex = plyerList.size()-1;
                    } else {
                        currentSongIndex = currentSongIndex - 1;
                    }
                }
            }
            startForegroundService(utility.BASE_URL + plyerList.get(currentSongIndex).getAudiofile());
        }
    }

    /**
     * Returns false once the player has been released and set to null.
     */
    public boolean isplay() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        } else return false;
    }

    /**
     * True only when a player exists and its position is not zero, so a track that has just been
     * prepared, at 0 ms, does not count as alive yet.
     */
    public boolean isPlayerAlive() {
        return mediaPlayer != null && mediaPlayer.getCurrentPosition() != 0;
    }

    public void setSeekTo(int newpost) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(newpost);
        }
    }

    public boolean setVocal() {

        if (mediaPlayer != null) {
            float level = -1f;
            mediaPlayer.setVolume((float) (1 - Math.abs(level)), (float) (1 + Math.abs(level)));
        }

        return false;
    }

    /**
     * Reports whether a player exists; it is null only between stopForegroundService and the next
     * startForegroundService.
     */
    public boolean isInit() {
        return mediaPlayer != null;
    }

    /**
     * Track length in milliseconds as reported by the player, or 0 when there is no player.
     */
    public int getMaxPost() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Same value as getCurrentPosition, widened to long, with player exceptions mapped to 0;
     * getCurrentPosition below has no such catch.
     */
    public long getCurrentPost() {
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Returns null only if initializeMediaSession has not run.
     */
    public MediaSessionCompat getMediaSession() {
        if (mediaSession != null) {
            return mediaSession;
        }
        return null;
    }

    /**
     * Binder for clients in the same process, handing back this service instance.
     */
    public class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    /**
     * Maps transport controls that reach the session, such as notification, lock-screen or
     * Bluetooth controls, onto the same methods the intents use, so all control paths share one
     * set of state handling. The seek position is a long in milliseconds narrowed to int.
     */
    private final MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            super.onPlay();
            setPlay();
        }

        @Override
        public void onPause() {
            super.onPause();
            setPause();
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            setPlayNext();
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            setPlayPre();
        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);
            setSeekTo((int) pos);
        }

        @Override
        public void onStop() {
            super.onStop();
            stopForegroundService();
        }
    };


    /**
     * Releases the audio effects before the player, since they are attached to its session, then
     * sets the player to null so that isInit turns false and startForegroundService builds a new
     * one. Afterwards the progress loop is removed, stopForeground(true) drops the notification
     * and stopSelf ends the started service, though a bound client keeps it alive until it
     * unbinds.
     */
    private void stopForegroundService() {
        Home_Fragment.playflag = false;
        if (mediaPlayer != null) {
            if (equalizer != null) {
                equalizer.release();
            }
            if (virtualizer != null) {
                virtualizer.release();
            }
            if (presetReverb != null) {
                presetReverb.release();
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (listener != null) {
            listener.onStopPlayer();
        }
        // Stop foreground and remove notification
        mHandler.removeCallbacks(mRunnable);
        stopForeground(true);
        stopSelf();
        removeMediaNotification();
    }

    /**
     * Flips between pause and start based on isPlaying. The listener call sits inside the try
     * block, so with no listener registered the notification refresh after it is skipped.
     */
    public void setplaypause() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }

                listener.onPlaybackPaused(mediaPlayer.isPlaying());
                updateNotification1();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Releases the player and session, gives up audio focus, stops the loop and unregisters the
     * callback and all receivers; everything is in one try block, so the first exception ends the
     * remaining steps.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mediaPlayer != null) mediaPlayer.release();
            mediaSession.release();
            mAudioManager.abandonAudioFocus(this);
            mHandler.removeCallbacks(mRunnable);
            unregisterListener();
            unregisterReceiver(onCallIncome);
            unregisterReceiver(onHeadPhoneDetect);
            unregisterReceiver(onBluetoothDeviceEvent);
            unregisterMediaButtonReceiver();
        } catch (Exception e) {
            // Ignore
        }
    }

    // Phone call
    BroadcastReceiver onCallIncome = new BroadcastReceiver() {
        // When the phone rings or goes off-hook, pauses playback and then forces playbackState to
        // 3, so that neither a later focus gain nor a headset plug resumes the music after the
        // call.
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            Log.i("yyyyyyy", state);
            try {
                if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) ||
                        state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    // phone call
                    setPause();
                    playbackState = 3;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("yyyyyyy", e.getMessage());
            }
        }
    };

    BroadcastReceiver onBluetoothDeviceEvent = new BroadcastReceiver() {
        // Registered only for Bluetooth ACL disconnects, so every delivery pauses playback when a
        // Bluetooth link drops.
        @Override
        public void onReceive(Context context, Intent intent) {
            setPause();
            String state = intent.getAction();
            Log.i("yyyyyyy", state);
            if (state != null && state.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                setPause();
            }
        }
    };


    // Headphone
    BroadcastReceiver onHeadPhoneDetect = new BroadcastReceiver() {
        // The headset-plug broadcast is sticky, so registering in onCreate delivers the current
        // plug state right away. The "state" extra 0 pauses; 1 resumes only when playbackState is
        // 4; any other value is only logged.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.i("yyyyyyy", intent.getAction());
                if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                    if (playbackState == 4) {
                        setPlay();
                    }
                }
                // Normal headset
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        //"Headset is unplugged"
                        setPause();
                        break;
                    case 1:
                        //"Headset is plugged"
                        if (playbackState == 4) {
                            setPlay();
                        }
                        break;
                    default:
                        Log.d("ContentValues", "I have no idea what the headset state is");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("yyyyyyy4", e.getMessage());
            }
        }
    };
    /**
     * The Handler is created together with the service on the main thread, so mRunnable runs on
     * the main looper.
     */
    private final Handler mHandler = new Handler();
    /**
     * Reschedules itself before doing any work, so an exception (no listener, released player,
     * empty list) costs only that one tick and the loop ends only through removeCallbacks. Each
     * tick sends the position in milliseconds to the UI and refreshes the notification, so its
     * progress bar moves once per second.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                mHandler.postDelayed(this, 1000);
                listener.onProgressUpdate(mediaPlayer.getCurrentPosition());
                updateNotification1();
            } catch (Exception ignored) {
            }
        }
    };


    /**
     * On Android O and later a notification must belong to a channel, so this has to run before
     * startForeground posts one; the channel id is the one the builders use.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelCompat channel = new NotificationChannelCompat.Builder(
                    CHANNEL_ID,
                    NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName("Media Channel")
                    .setDescription("Channel for media notifications")
                    .build();
            mNotificationManager = NotificationManagerCompat.from(this);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Cancels by the shared id, which removes the single media notification.
     */
    private void removeMediaNotification() {
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * The argument is used as an index into plyerList; the banner URL is BASE_URL plus that item's
     * image name. When Glide delivers the bitmap it becomes albumArt and the notification is
     * refreshed, and onLoadCleared does nothing, so the last bitmap stays in use.
     */
    private void downloadBitmapAsync(int imgurl) {
        // Use Glide to download the bitmap asynchronously
        Glide.with(this)
                .asBitmap()
                .load(utility.BASE_URL + plyerList.get(imgurl).getImgbanner())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        albumArt = resource;
                        updateNotification1();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        Log.i("hjjjjjj", "" + plyerList.get(imgurl).getImgbanner());
    }

    /**
     * Builds one pending intent per control, each aimed at this service with its own action and
     * request code, plus one for the viewer activity flagged as coming from the notification. It
     * pushes metadata and playback state to the session before building. On API levels above 30
     * the MediaStyle draws its controls from the session state; below that, previous, play/pause
     * and next are added as actions 0, 1 and 2 and shown in the compact view.
     */
    private Notification buildNotification1(int postion) {
        try {
            Intent notificationIntent = new Intent(this, AudeoViewActivity.class);
            // Add a parameter to indicate that the activity is launched from the notification click
            notificationIntent.putExtra("from_notification", true);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 2901, notificationIntent, PendingIntent.FLAG_MUTABLE);

            Intent playPauseIntent = new Intent(this, AudioPlayerService.class);
            playPauseIntent.setAction(ACTION_TOGGLE);
            PendingIntent playPausePendingIntent = PendingIntent.getService(this, 1, playPauseIntent, PendingIntent.FLAG_MUTABLE);

            Intent nextIntent = new Intent(this, AudioPlayerService.class);
            nextIntent.setAction(ACTION_NEXT);
            PendingIntent nextPendingIntent = PendingIntent.getService(this, 2, nextIntent, PendingIntent.FLAG_MUTABLE);


            Intent seekToIntent = new Intent(this, AudioPlayerService.class);
            seekToIntent.setAction(ACTION_SEEKTO);
            PendingIntent seekToPendingIntent = PendingIntent.getService(this, 4, seekToIntent, PendingIntent.FLAG_MUTABLE);

            Intent previousIntent = new Intent(this, AudioPlayerService.class);
            previousIntent.setAction(ACTION_PREVIOUS);
            PendingIntent previousPendingIntent = PendingIntent.getService(this, 3, previousIntent, PendingIntent.FLAG_MUTABLE);

            Intent stopIntent = new Intent(this, AudioPlayerService.class);
            stopIntent.setAction(ACTION_STOP);
            PendingIntent stopPendingIntent = PendingIntent.getService(this, 5, stopIntent, PendingIntent.FLAG_MUTABLE);

            // Playing or paused is chosen from the live player rather than from the playbackState
            // field.
            int state = isplay() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;

            PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                    .setActions(
                            PlaybackStateCompat.ACTION_PLAY |
                                    PlaybackStateCompat.ACTION_PAUSE |
                                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                                    PlaybackStateCompat.ACTION_SEEK_TO)
                    .setState(state, mediaPlayer.getCurrentPosition(), 0f)
                    .build();
            MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, plyerList.get(postion).getTitle())
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, plyerList.get(postion).getSingerName())
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, mediaPlayer.getDuration())
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                    .build();

            mediaSession.setMetadata(metadata);
            mediaSession.setPlaybackState(playbackState);

            // API levels above 30 get no explicit actions, because the system builds media
            // controls from the session given to MediaStyle.
            if (Build.VERSION.SDK_INT > 30) {
                mNotificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.playw)
                        .setLargeIcon(albumArt)
                        .setContentTitle(plyerList.get(postion).getTitle())
                        .setContentText(plyerList.get(postion).getSingerName())
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setContentIntent(contentIntent)
                        .setDeleteIntent(stopPendingIntent)
                        .setOnlyAlertOnce(true)
                        .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                                .setMediaSession(mediaSession.getSessionToken()));
            } else {
                mNotificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.playw)
                        .setLargeIcon(albumArt)
                        .setContentTitle(plyerList.get(postion).getTitle())
                        .setContentText(plyerList.get(postion).getSingerName())
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setContentIntent(contentIntent)
                        .setOnlyAlertOnce(true)
                        .setDeleteIntent(stopPendingIntent)
                        .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                                .setMediaSession(mediaSession.getSessionToken())
                                .setShowActionsInCompactView(0, 1, 2)
                        )
                        .addAction(com.google.android.exoplayer2.R.drawable.exo_notification_previous, "Previous", previousPendingIntent);

                // While playing the button shows the pause icon, otherwise the play icon; both
                // send the same toggle intent.
                if (isplay()) {
                    playPauseAction = new NotificationCompat.Action(
                            com.google.android.exoplayer2.R.drawable.exo_notification_pause,
                            "Play",
                            playPausePendingIntent
                    );
                } else {
                    playPauseAction = new NotificationCompat.Action(
                            com.google.android.exoplayer2.R.drawable.exo_notification_play,
                            "Pause",
                            playPausePendingIntent
                    );
                }
                mNotificationBuilder.addAction(playPauseAction);
                mNotificationBuilder.addAction(com.google.android.exoplayer2.R.drawable.exo_notification_next, "Next", nextPendingIntent);
            }
        } catch (Exception e) {

        }
        return mNotificationBuilder.build();
    }


    /**
     * Called on every loop tick and after each control action; it re-sends playback state and
     * metadata to the session and re-posts the notification under the same id. It needs a builder
     * from buildNotification1, a live player and a valid index, and otherwise throws into the
     * caller's try block where there is one. Example: 90 s into a 180 s track sets a progress of
     * 90000 out of 180000, half full.
     */
    private void updateNotification1() {
        int state = isplay() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;

        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setActions(
                        PlaybackStateCompat.ACTION_PLAY |
                                PlaybackStateCompat.ACTION_PAUSE |
                                PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                                PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(state, mediaPlayer.getCurrentPosition(), 1f)
                .build();
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, plyerList.get(currentSongIndex).getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, plyerList.get(currentSongIndex).getSingerName())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, mediaPlayer.getDuration())
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .build();
        mNotificationBuilder.setLargeIcon(albumArt);

        mediaSession.setMetadata(metadata);
        mediaSession.setPlaybackState(playbackState);

        // Update the progress bar
        int progress = mediaPlayer.getCurrentPosition();
        int max = mediaPlayer.getDuration();
        mNotificationBuilder.setProgress(max, progress, false);

        // Notify the system of changes
        mNotificationManager.notify(NOTIFICATION_ID, mNotificationBuilder.build());
    }

    /**
     * Buffering start and end are reported as handled without any action; every other info code
     * returns false.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            return true;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            return true;
        }
        return false;
    }
}
