/*
 * Runs the audio home screen together with a sliding-up player panel that drives a bound
 * AudioPlayerService. onCreate wires views and listeners, onResume starts the banner timer and
 * binds the service, and onServiceConnected registers this activity as the service's listener,
 * fetches the home content and syncs the player views with whatever the service is already
 * playing. Tapping a banner or a list item copies that section into the static
 * AudioPlayerService.plyerList and sends a play intent. The service then calls back through the
 * AudioUICallback methods to update titles, progress, play state and lyrics. Every player view
 * reads plyerList by the player ViewPager2 position, so pager index and list index must stay
 * aligned.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.AlbumAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.ArtistAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.InstrumentalAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.NewAddedAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.TrendingAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.ViewPagerAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Async.SrtLoaderTask;
import com.calvenix.bestmehndidesigns.Activity.Audio.BottomSheet.CommentSheet;
import com.calvenix.bestmehndidesigns.Activity.Audio.BottomSheet.InformationSheet;
import com.calvenix.bestmehndidesigns.Activity.Audio.BottomSheet.MenuSheet;
import com.calvenix.bestmehndidesigns.Activity.Audio.Effect.RainFallView;
import com.calvenix.bestmehndidesigns.Activity.Audio.Effect.SnowFallView;
import com.calvenix.bestmehndidesigns.Activity.Audio.Interface.AudioUICallback;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.ItemData;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.RecentAudio;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.SrtLine;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.UpdateSuccess;
import com.calvenix.bestmehndidesigns.Activity.Audio.Media.LyricsActivity;
import com.calvenix.bestmehndidesigns.Activity.Audio.Media.ReelsActivity;
import com.calvenix.bestmehndidesigns.Activity.Audio.Media.RingtoneActivity;
import com.calvenix.bestmehndidesigns.Activity.Audio.Media.VideoActivity;
import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Activity.Audio.Services.setSlider;
import com.calvenix.bestmehndidesigns.Activity.Audio.Utility.SharedPreferencesUtility;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Login.LoginFragment;
import com.calvenix.bestmehndidesigns.Fragment.Interface.LoginCallBack;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.APIInterface;
import com.calvenix.bestmehndidesigns.util.utility;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.auth.FirebaseAuth;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every home adapter, as the MenuSheet and LoginFragment callback,
 * and as the service's UI callback, so all results from those components land in methods of this
 * class.
 */
public class AudeoViewActivity extends AppCompatActivity implements LoginCallBack, AudioUICallback, MenuSheet.OnCallBackUpdate,
        NewAddedAdop.ItemClickListener, ArtistAdop.ItemClickListener, TrendingAdop.ItemClickListener,
        AlbumAdop.ItemClickListener, InstrumentalAdop.ItemClickListener {
    /**
     * lofi is found in onCreate but gets no adapter in SetData; recommended shows TrendingAdop
     * over category3 and trending shows AlbumAdop over category2.
     */
    private RecyclerView newadded, artist, recommended, trending, instrumental, lofi;
    private NewAddedAdop adop1;
    private ArtistAdop adop2;
    private TrendingAdop adop3;

    private TextView titlemini,artistmini,titlet,
            artistt,album,lyricdmsin,likecount,lyricsd,menut,menust;
    private ObjectAnimator anim_2;
    private LinearLayoutManager grid, grid2, grid3, grid4, grid5, grid6;
    private AlbumAdop adop4;
    /**
     * Static, so the recent-audio list is shared by every instance of this activity and is
     * replaced on each successful getData.
     */
    private static List<RecentAudio> category3;
    private List<ItemData.PopularAudios> category1;
    private List<ItemData.AllCategories> category2;
    private List<ItemData.AllSinger> category4;
    /**
     * Outer index is a category row and inner index a track in it; itemclickme2CatWise reads it as
     * category5.get(pos).get(position).
     */
    private List<List<ItemData.CatData>> category5;
    /**
     * Null when the current track has no lyrics file; findCurrentLine and highlightLine then
     * throw, which the catch in updateLyrics absorbs.
     */
    private List<SrtLine> srtLines;
    /**
     * Banner items: sliderRunnable uses its size to wrap the slider, and a banner tap turns the
     * whole list into the play queue.
     */
    private List<ItemData.HomeBanner> category;
    /**
     * viewPager2 is the player pager whose page index is the plyerList index; view2 is the banner
     * slider and is replaced by the pager that setSlider hands back in onEnd.
     */
    private ViewPager2 viewPager2, view2;
    private AudioPlayerService audioPlayerService;
    private ConstraintLayout miniplayer, constff;
    private TabLayout tabLayout;
    private LinearLayout bg, linmain;
    private ScrollView sccv;
    private SnowFallView iceFallView;
    private RainFallView rainFallView;
    private ViewPagerAdop viewPager2Adapter1;
    private ShimmerFrameLayout shimmer;
    private InstrumentalAdop adop5;
    private SlidingUpPanelLayout slidingUpPanelLayout;
    private LoginCallBack loginCallBack;
    private ProgressBar progressBar,plyerProgressBar;
    private TextView timeOut,timeIn;
    private SeekBar seekBar;
    private ImageView thumbmini,diskmini,menuimg,backimg;
    private LinearLayout uclick,lyricss,playlistt,commentt,likess;
    private ImageButton opPopup,lyricsShow,info,likeme,repeat,suffle,next,preview,forword,backword,playpause;
    private ImageButton premini,nextmini,playpausemini,closemini;
    /**
     * False only while the user drags the seek bar, so onProgressUpdate stops moving the thumb
     * under the finger; every seek path sets it back to true.
     */
    private boolean seektrackflag = true;
    /**
     * True after a new track starts so getLyrics loads even with the lyrics view hidden; set false
     * once loaded, after which the lyrics toggle reloads when the view is shown.
     */
    private boolean lyricsflag = true;
    /**
     * Read only by onCreateOptionsMenu: while true the popup item of the toolbar menu is hidden.
     */
    private boolean opened = true;
    private boolean isUserScrolling = false; // Flag to determine if the user is scrolling
    /**
     * Bound again on every onResume, so this setup (including the home content fetch) runs on each
     * connection.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only holds for the in-process LocalBinder the service returns from onBind.
            AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
            audioPlayerService = binder.getService();
            // Registered first so playback callbacks fired while the rest of this method runs
            // already reach this activity.
            audioPlayerService.registerListener(AudeoViewActivity.this);

            try {
                if (audioPlayerService != null) {
                    String action = "audiohomecontent";
                    // Home content is fetched only after the service is connected, so banner and
                    // list taps find audioPlayerService set.
                    getData(action);
                    // plyerList stays null until something has been queued in this process, in
                    // which case there is nothing to sync and the panel keeps its layout state.
                    if (AudioPlayerService.plyerList != null) {
                        // Process the intent from the notification
                        handleIntent(getIntent());
                        // Sync the mini-player UI with the current state
                        if (audioPlayerService.isPlayerAlive()){
                            // A live player shows the mini-player; otherwise the panel is hidden
                            // entirely at the else branch.
                            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                            // The service's index into plyerList, used for the pager page and
                            // every text below.
                            int i = audioPlayerService.getCurrentSongPosition();

                            // The adapter is built once per activity instance; later reconnections
                            // only refresh it. Unlike the other copies of this callback, this one
                            // tints the background only for user swipes.
                            if(viewPager2Adapter1 == null) {
                                viewPager2Adapter1 = new ViewPagerAdop(AudeoViewActivity.this);
                                viewPager2.setAdapter(viewPager2Adapter1);
                                isUserScrolling = false;
                                // Jumping to the page before registering the callback, with
                                // isUserScrolling false, keeps this programmatic move from
                                // restarting playback.
                                viewPager2.setCurrentItem(i);
                                viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        super.onPageSelected(position);
                                        // Only a swipe that the user started selects and plays a
                                        // new track; setCurrentItem calls from code fall through.
                                        if(isUserScrolling) {
                                            bg.setBackgroundColor(AudioPlayerService.plyerList.get(position).getColor());
                                            playerUpdate(position);
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        super.onPageScrollStateChanged(state);
                                        // DRAGGING marks a user swipe and IDLE clears it, so the
                                        // flag is true from touch until the pager settles, which
                                        // spans the onPageSelected call of that swipe.
                                        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                                            // User is interacting with the ViewPager
                                            isUserScrolling = true;
                                        } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                                            isUserScrolling = false;
                                        }
                                        Log.i("kaskkaaa", isUserScrolling + "");

                                    }
                                });
                            }else {
                                viewPager2Adapter1.notifyDataSetChanged();
                            }

                            titlemini.setText(AudioPlayerService.plyerList.get(i).getTitle());
                            artistmini.setText(AudioPlayerService.plyerList.get(i).getSingerName());

                            titlet.setText(AudioPlayerService.plyerList.get(i).getTitle());
                            artistt.setText(AudioPlayerService.plyerList.get(i).getSingerName());

                            album.setText(AudioPlayerService.plyerList.get(i).getCategory());

                            // Restarts the spinning disk because the track is already playing or
                            // paused in the service.
                            anim_2.start();
                            // Reuses the duration handler to set the seek bar range and total time
                            // from the service's current value instead of waiting for a callback.
                            onProgressMax(audioPlayerService.getMaxPost());

                            // The two play/pause buttons always show the same icon; the pause icon
                            // means audio is playing.
                            if (audioPlayerService.isplay()) {
                                playpausemini.setImageResource(R.drawable.baseline_pause_circle_24);
                                playpause.setImageResource(R.drawable.baseline_pause_circle_24);

                            } else {
                                playpausemini.setImageResource(R.drawable.ic_baseline_play_circle_24);
                                playpause.setImageResource(R.drawable.ic_baseline_play_circle_24);
                            }
                        }else {
                            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

                        }

                    }
                }
            } catch (Exception e) {
                // Any exception here is only logged, which can leave the panel partly synced with
                // the service.
                Log.i("edddddd", e + "");

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Unbinds when the service process connection is lost so a later onResume binds
            // afresh.
            unbindService(serviceConnection); // Unbind the service
        }
    };
    /**
     * Created during construction on the main thread, so it posts to the main looper and can touch
     * views.
     */
    private final Handler sliderHandler = new Handler();
    /**
     * Advances the banner slider one page and wraps from the last page to the first: with 4
     * banners, page 3 goes to 0 and page 1 goes to 2. It does not repost itself; the
     * onPageSelected callback set up in SetSlider reschedules it after each page change, which
     * keeps the cycle going.
     */
    private final Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(category != null) {
                    if (view2.getCurrentItem() == category.size() - 1) {
                        view2.setCurrentItem(0);
                    } else {
                        view2.setCurrentItem(view2.getCurrentItem() + 1);
                    }
                }
            }catch (Exception E){}
        }
    };
    /**
     * Character offset where the highlighted lyric begins; written by highlightLine and read by
     * its posted scroll step.
     */
    int span = 0;
    /**
     * True while a finger is down on the lyrics scroll view, which suspends auto-scrolling.
     */
    private boolean scrollstate = false;
    /**
     * Drives the once-per-second lyric highlight loop started in getLyrics.
     */
    private final Handler lyricsHandler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the repeating lyric runnable so it stops touching views of the destroyed activity.
        lyricsHandler.removeCallbacksAndMessages(null);
        // A non-null service means onServiceConnected ran, so there is a binding to release.
        if (audioPlayerService != null) {
            unbindService(serviceConnection); // Unbind the service
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner auto-advance while the screen is not visible; onResume schedules it again.
        sliderHandler.removeCallbacks(sliderRunnable);
    }

    /**
     * Only acts when the launching intent carries from_notification set to true; then it collapses
     * the panel and refreshes the mini-player title, big title and play icon from the service.
     */
    private void handleIntent(Intent intent) {
        Log.i("from_notification", " "+intent.getBooleanExtra("from_notification", false));
        if (intent != null && intent.getBooleanExtra("from_notification", false)) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            // Sync the mini-player UI with the current state
            if (audioPlayerService != null) {
                int i = audioPlayerService.getCurrentSongPosition();

                // Reads plyerList without its own null check; the only caller runs after plyerList
                // was checked non-null.
                titlemini.setText(AudioPlayerService.plyerList.get(i).getTitle());

                titlet.setText(AudioPlayerService.plyerList.get(i).getTitle());
                anim_2.start();

                if (audioPlayerService.isplay()) {
                    playpausemini.setImageResource(R.drawable.baseline_pause_circle_24);
                } else {
                    playpausemini.setImageResource(R.drawable.ic_baseline_play_circle_24);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // First banner advance comes 10 seconds after resuming.
        sliderHandler.postDelayed(sliderRunnable, 10000);
        // BIND_AUTO_CREATE creates the service if it is not running; the result arrives in
        // serviceConnection.
        bindService(new Intent(this, AudioPlayerService.class), serviceConnection, BIND_AUTO_CREATE);

    }

    /**
     * Pairs the settings launch with its result in onActivityResult.
     */
    private static final int REQUEST_NOTIFICATION_PERMISSION = 1001;
    // Check if notifications are enabled
    private boolean hasNotificationPermission() {
        // From Android O the user can turn off an app's notifications; below that the method
        // reports them as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            return notificationManager.areNotificationsEnabled();
        }
        return true; // On lower API levels, notifications are always enabled
    }

    // Open system notification settings for the app
    private void requestNotificationPermission() {
        // Opens this app's notification settings page, since notification enabling cannot be
        // granted in-app here.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivityForResult(intent, REQUEST_NOTIFICATION_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_NOTIFICATION_PERMISSION) {
            hasNotificationPermission();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audeo_view);
        // Kept as a field so the like button can pass it to LoginFragment; the outcome comes back
        // in LoginStatus.
        loginCallBack = this;

       Intent serviceIntent = new Intent(this, AudioPlayerService.class);
        // Starting the service as well as binding keeps playback running after this activity
        // unbinds in onDestroy.
        startService(serviceIntent);
        // When notifications are off on Android O and later, the user is sent to the settings page
        // on every launch.
        if (!hasNotificationPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestNotificationPermission();
            }
        }


        progressBar = findViewById(R.id.load_video3);

        uclick = findViewById(R.id.linw);
        newadded = findViewById(R.id.newadded);
        artist = findViewById(R.id.artist);
        recommended = findViewById(R.id.recomended);
        trending = findViewById(R.id.trending);
        instrumental = findViewById(R.id.instrumental);
        lofi = findViewById(R.id.lofi);
        view2 = findViewById(R.id.view2);
        tabLayout = findViewById(R.id.tab);
        miniplayer = findViewById(R.id.miniplayer);
        constff = findViewById(R.id.constffw);
        opPopup = findViewById(R.id.imageButton17);
        lyricsShow = findViewById(R.id.imageButton18);
        sccv = findViewById(R.id.sccv);
        viewPager2 = findViewById(R.id.viewpager2);
        lyricsd = findViewById(R.id.textView305w);
        lyricss = findViewById(R.id.lyrics);
        playlistt = findViewById(R.id.playlist);
        commentt = findViewById(R.id.comment);
        likess = findViewById(R.id.likes);
        info = findViewById(R.id.imageButton18w);
        likeme = findViewById(R.id.imageButton16);
        likecount = findViewById(R.id.textView305);
        plyerProgressBar = findViewById(R.id.load_video6);
        seekBar = findViewById(R.id.seekBar);
        bg = findViewById(R.id.bg);
        backimg = findViewById(R.id.imageView252);
        menuimg = findViewById(R.id.imageView252w1);
        menut = findViewById(R.id.textView313w1);
        menust = findViewById(R.id.textView313w2);
        iceFallView = findViewById(R.id.view40);
        rainFallView = findViewById(R.id.view41);
        // Stored weather-effect flags decide whether the snow and rain overlays run from the
        // start.
        boolean snowfull = SharedPreferencesUtility.getSnowFlag(this);
        boolean rainfall = SharedPreferencesUtility.getRainFlag(this);

        if(snowfull){
            iceFallView.setVisibility(View.VISIBLE);
            iceFallView.startAnimation();
        }
        if(rainfall){
            rainFallView.setVisibility(View.VISIBLE);
            rainFallView.startAnimation();
        }

        suffle = findViewById(R.id.imageButton14);
        repeat = findViewById(R.id.imageButton15);
        next = findViewById(R.id.imageButton10);
        preview = findViewById(R.id.imageButton11);
        forword = findViewById(R.id.imageButton32);
        backword = findViewById(R.id.imageButton31);
        playpause = findViewById(R.id.imageButton9);


        premini = findViewById(R.id.premini);
        nextmini = findViewById(R.id.nextmini);
        playpausemini = findViewById(R.id.playpausemini);
        closemini = findViewById(R.id.closemini);
        titlemini = findViewById(R.id.titlemini);
        artistmini = findViewById(R.id.artistmini);
        thumbmini = findViewById(R.id.thumbminio);
        diskmini = findViewById(R.id.diskmini);

        titlet = findViewById(R.id.titlemain);
        artistt = findViewById(R.id.artistmain);
        album = findViewById(R.id.albummain);
        // These reassign plyerProgressBar and seekBar found earlier under other ids; the views
        // from these later lookups are the ones every listener below uses.
        plyerProgressBar = findViewById(R.id.playersmainprogress);
        seekBar = findViewById(R.id.seekBarmain);
        timeIn = findViewById(R.id.timein);
        timeOut = findViewById(R.id.timeout);
        lyricdmsin = findViewById(R.id.lyricsmain);
        linmain = findViewById(R.id.linmain);
        shimmer = findViewById(R.id.shimmer);
        slidingUpPanelLayout = findViewById(R.id.sliding_layout);
        // The close button on the mini-player stops the service and hides the panel.
        closemini.setOnClickListener(view -> stopPlayer());

        // Opens the artist screen for the track shown in the player pager; plyerList must hold
        // that index.
        artistt.setOnClickListener(view -> {
            Intent intent = new Intent(AudeoViewActivity.this, AudioByArtist.class);
            intent.putExtra("action", "singerwiseaudio");

            intent.putExtra("title", AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getSingerName());
            intent.putExtra("singerid", AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getSinger());

            startActivity(intent);
        });

        // Opens the album screen for the current track's category.
        album.setOnClickListener(view -> {
            Intent intent = new Intent(AudeoViewActivity.this, AudioByAlbum.class);
            intent.putExtra("action", "categorywisecontents");

            intent.putExtra("title", AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getCategory());
            intent.putExtra("catid", AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getCat_id());

            startActivity(intent);
        });
        // Spins the mini-player disk linearly, one pass every 10 seconds, repeating until the
        // activity ends; started again on each track start.
        anim_2 = ObjectAnimator.ofFloat(diskmini, "rotation", 0f, 358f);
        anim_2.setDuration(10000);
        anim_2.setRepeatCount(ValueAnimator.INFINITE);
        anim_2.setInterpolator(new LinearInterpolator());

        // Shuffle is only stored in preferences here; its state is shown by the button tint.
        boolean sufflemode = SharedPreferencesUtility.getShuffleFlag(this);
        if(sufflemode){
            suffle.setColorFilter(ContextCompat.getColor(this, R.color.transp3));

        }else {
            suffle.setColorFilter(ContextCompat.getColor(this, R.color.white));

        }

        // Repeat mode is 1, 2 or 3, each with its own tint and icon; any other stored value leaves
        // the button as laid out.
        int repeatmode = SharedPreferencesUtility.getRepeatFlag(this);
        if(repeatmode == 2){
            repeat.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this, com.gmail.samehadar.iosdialog.R.color.material_red_400));
            repeat.setImageResource(R.drawable.ic_baseline_repeat_one_24);

        }else if(repeatmode == 3){
            repeat.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this, R.color.transp3));
            repeat.setImageResource(R.drawable.ic_baseline_repeat_24);

        }else if(repeatmode == 1){
            repeat.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this, R.color.white));
            repeat.setImageResource(R.drawable.ic_baseline_repeat_24);

        }
        // Cycles the stored mode 1 to 2 to 3 and back to 1, saving before updating the icon; a
        // value outside 1 to 3 is never changed by a click.
        repeat.setOnClickListener(view -> {
            int repeatmode2 = SharedPreferencesUtility.getRepeatFlag(this);

            if (repeatmode2 == 1){
                SharedPreferencesUtility.saveRepeatMode(this,2);
                repeat.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                repeat.setImageResource(R.drawable.ic_baseline_repeat_one_24);

            }else if (repeatmode2 == 2){
                SharedPreferencesUtility.saveRepeatMode(this,3);
                repeat.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this, R.color.transp3));
                repeat.setImageResource(R.drawable.ic_baseline_repeat_24);

            }else if (repeatmode2 == 3){
                SharedPreferencesUtility.saveRepeatMode(this,1);
                repeat.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this, R.color.white));
                repeat.setImageResource(R.drawable.ic_baseline_repeat_24);

            }
        });
        // Flips the stored shuffle flag and updates the tint to match.
        suffle.setOnClickListener(view -> {
            if (SharedPreferencesUtility.getShuffleFlag(this)){
                SharedPreferencesUtility.saveShuffleFlag(this,false);
                suffle.setColorFilter(ContextCompat.getColor(this, R.color.white));

            }else {
                SharedPreferencesUtility.saveShuffleFlag(this,true);
                suffle.setColorFilter(ContextCompat.getColor(this, R.color.transp3));


            }
        });

        // Seek bar progress is in seconds and setSeekTo takes milliseconds: at progress 45 the
        // target is 45 * 1000 + 20000 = 65000 ms. The spinner stays visible until onSeekCompltion
        // hides it.
        forword.setOnClickListener(view -> {
            try {
                seektrackflag = true;
                audioPlayerService.setSeekTo((seekBar.getProgress() * 1000)+20000);
                plyerProgressBar.setVisibility(View.VISIBLE);
            } catch (IllegalStateException ed) {
                ed.printStackTrace();
            }
        });
        // Same as forward but 20 seconds back; no clamping is done here, so at progress 5 the
        // target is -15000 ms.
        backword.setOnClickListener(view -> {
            try {
                seektrackflag = true;
                audioPlayerService.setSeekTo((seekBar.getProgress() * 1000)-20000);
                plyerProgressBar.setVisibility(View.VISIBLE);
            } catch (IllegalStateException ed) {
                ed.printStackTrace();
            }
        });

        // Only the end of a drag seeks; intermediate progress changes are ignored so the service
        // receives one seek per gesture.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Freezes service-driven progress updates while the finger is on the thumb.
                seektrackflag = false;
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    seektrackflag = true;
                    // Converts the released thumb position from seconds to milliseconds, e.g. 90
                    // becomes 90000.
                    audioPlayerService.setSeekTo(seekBar.getProgress() * 1000);
                    plyerProgressBar.setVisibility(View.VISIBLE);
                } catch (IllegalStateException ed) {
                    ed.printStackTrace();
                }
            }
        });

        // These buttons call the bound service directly, so they need onServiceConnected to have
        // run.
        playpause.setOnClickListener(view -> audioPlayerService.setplaypause());


        next.setOnClickListener(view -> audioPlayerService.setPlayNext());
        preview.setOnClickListener(view -> audioPlayerService.setPlayPre());
        playpausemini.setOnClickListener(view -> audioPlayerService.setplaypause());
        premini.setOnClickListener(view -> audioPlayerService.setPlayPre());
        nextmini.setOnClickListener(view -> audioPlayerService.setPlayNext());

        // Routes through the back dispatcher so the callback registered below decides between
        // collapsing and finishing.
        backimg.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        menuimg.setOnClickListener(view -> {
            // The sheet gets this activity as callback and the current track index; its choices
            // come back through callBackUpdate.
            MenuSheet bottomSheetDialog = new MenuSheet(this, this, viewPager2.getCurrentItem());
            bottomSheetDialog.show(getSupportFragmentManager(), "ModalBottomSheet");
        });

        // Swaps the artwork pager and the lyrics scroll view; when lyrics were already loaded for
        // this track (lyricsflag false), showing them loads them again.
        lyricss.setOnClickListener(view -> {
            if(sccv.getVisibility() == View.GONE){
                lyricsShow.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this,R.color.red) );
                lyricsd.setTextColor(ContextCompat.getColor(AudeoViewActivity.this,R.color.red) );
                viewPager2.setVisibility(View.GONE);
                sccv.setVisibility(View.VISIBLE);
                if (!lyricsflag){
                    getLyrics();
                }
            }else {
                lyricsShow.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this,R.color.white) );
                lyricsd.setTextColor(ContextCompat.getColor(AudeoViewActivity.this,R.color.white) );
                viewPager2.setVisibility(View.VISIBLE);
                sccv.setVisibility(View.GONE);
            }
        });


        // Opens the playlist at the current pager position with a slide-in transition.
        playlistt.setOnClickListener(view -> {
            Intent intent = new Intent(AudeoViewActivity.this, PlaylistActivity.class);
            intent.putExtra("pos", viewPager2.getCurrentItem());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.no_animation);
        });

        commentt.setOnClickListener(view -> {

            // The comment sheet is keyed by the id of the track shown in the pager.
            CommentSheet modalBottomSheet = new CommentSheet(this,AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getId());

            modalBottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
        });


        info.setOnClickListener(view -> {
            InformationSheet modalBottomSheet = new InformationSheet(viewPager2.getCurrentItem());
            modalBottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
        });

        // Without a signed-in Firebase user the login sheet opens instead; LoginStatus then
        // performs the same toggle. Liked state is read from the like count text color: white
        // means not liked yet.
        likess.setOnClickListener(view -> {
            if (FirebaseAuth.getInstance().getCurrentUser()==null){
                LoginFragment bottomSheetFragment = new LoginFragment(loginCallBack);
                bottomSheetFragment.show(getSupportFragmentManager(), "ModalBottomSheet");
            }else {
                SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                String mobile = sp.getString("mobile", "");
                if (likecount.getCurrentTextColor()== ContextCompat.getColor(AudeoViewActivity.this,R.color.white)){
                    likeme.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this,R.color.red) );
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                    likecount.setTextColor(ContextCompat.getColor(AudeoViewActivity.this,R.color.red) );
                    likeme.startAnimation(animation);
                    // The UI flips before the request is sent and is not reverted if the request
                    // fails.
                    setData("like",mobile);
                }else {
                    likeme.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this,R.color.white) );
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                    likecount.setTextColor(ContextCompat.getColor(AudeoViewActivity.this,R.color.white) );
                    likeme.startAnimation(animation);
                    setData("dislike",mobile);

                }
            }
        });

        // The popup is anchored to the button that opened it.
        opPopup.setOnClickListener(view -> {
            showPopupMenu1(R.id.imageButton17);
        });

        // The section headers open full lists; the action extra selects which list the target
        // screen requests.
        findViewById(R.id.textView292w2).setOnClickListener(view -> {
            Intent intent = new Intent(AudeoViewActivity.this, AudioAllActivity.class);
            intent.putExtra("action", "allpopularaudios");
            intent.putExtra("title", "Trending");
            startActivity(intent);
        });
        findViewById(R.id.textView292w4).setOnClickListener(view -> startActivity(new Intent(AudeoViewActivity.this, AudioArtistActivity.class)));
        findViewById(R.id.textView292w6).setOnClickListener(view -> startActivity(new Intent(AudeoViewActivity.this, AudioCategoryActivity.class)));

        findViewById(R.id.textView292w8).setOnClickListener(view -> {
            Intent intent = new Intent(AudeoViewActivity.this, AudioAllActivity.class);
            intent.putExtra("action", "allrecentaudios");
            intent.putExtra("title", "New Added");
            startActivity(intent);
        });

        // add panel slide listener for single panel
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                constff.setAlpha(slideOffset);
                miniplayer.setAlpha(1.0f-slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i("jjjjjjj2",newState+"");
                if(newState==SlidingUpPanelLayout.PanelState.EXPANDED){
                    backimg.animate().rotation(0).start();
                    menuimg.setVisibility(View.VISIBLE);
                    backimg.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this,R.color.lightgray) );
                }
                else if (newState==SlidingUpPanelLayout.PanelState.COLLAPSED || newState == SlidingUpPanelLayout.PanelState.HIDDEN){
                    menuimg.setVisibility(View.INVISIBLE);
                    backimg.animate().rotation(90).start();
                    backimg.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this,R.color.black) );
                }
            }
        });


        // Back first collapses an expanded player panel and only finishes the activity when the
        // panel is not expanded.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if(slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED){
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }else {
                    AudeoViewActivity.this.finish();
                }
            }
        });
    }

    /**
     * Fetches the home payload with Retrofit; the callback runs on the main thread, so views are
     * updated directly. Only a body whose status is exactly "Success" fills the six lists, builds
     * the slider and lists, and reveals the content; any other status, a null body or an exception
     * only hides the spinner.
     */
    private void getData(String action) {
        progressBar.setVisibility(View.VISIBLE);
        APIInterface retrofitInterface = API.getClient(utility.BASE_URL);
        retrofitInterface.getAudioHome(action).enqueue(new Callback<ItemData>() {
            @Override
            public void onResponse(@NonNull Call<ItemData> call, @NonNull Response<ItemData> response) {

                try {
                    progressBar.setVisibility(View.GONE);
                    if (response.body().getStatus().equals("Success")) {
                        category = response.body().getHomebanner();
                        category1 = response.body().getPoopularaudios();
                        category2 = response.body().getAllcategories();
                        category3 = response.body().getRecentaudios();
                        category4 = response.body().getAllsingers();
                        category5 = response.body().getCatdata();
                        // The slider uses category and the lists use the others, so both run only
                        // after every list has been replaced.
                        SetSlider();
                        SetData();
                        linmain.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemData> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The toolbar home button behaves like back: an expanded panel collapses first.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            if(slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED){
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                return true;
            }else {
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.audio_player_menu, menu);
        if(opened){
            menu.findItem(R.id.popup).setVisible(false);
        }else {
            menu.findItem(R.id.popup).setVisible(true);
        }
        return true;
    }
    /**
     * Gives each section a new LinearLayoutManager and adapter over the lists from getData; every
     * adapter reports clicks to this activity. newadded holds category1, artist category4,
     * trending category2, recommended the static category3, and instrumental the category rows
     * with their categories.
     */
    private void SetData() {
        grid = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        newadded.setLayoutManager(grid);
        adop1 = new NewAddedAdop(AudeoViewActivity.this, category1);
        newadded.setAdapter(adop1);
        adop1.setClickListener(AudeoViewActivity.this);

        grid2 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        artist.setLayoutManager(grid2);
        adop2 = new ArtistAdop(AudeoViewActivity.this, category4);
        artist.setAdapter(adop2);
        adop2.setClickListener(AudeoViewActivity.this);

        grid3 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        trending.setLayoutManager(grid3);
        adop4 = new AlbumAdop(AudeoViewActivity.this, category2);
        trending.setAdapter(adop4);
        adop4.setClickListener(AudeoViewActivity.this);

        grid4 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recommended.setLayoutManager(grid4);
        adop3 = new TrendingAdop(category3);
        recommended.setAdapter(adop3);
        adop3.setClickListener(AudeoViewActivity.this);

        grid5 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        instrumental.setLayoutManager(grid5);
        adop5 = new InstrumentalAdop(AudeoViewActivity.this, category5,category2);
        instrumental.setAdapter(adop5);
        adop5.setClickListener(AudeoViewActivity.this);

    }


    /**
     * setSlider is given a listener and the current slider, then run with this activity and the
     * banner list. onEnd delivers the ready pager, which replaces view2, hooks page changes to
     * restart the 10-second timer and attaches the tab strip; onClick turns the banners into the
     * play queue.
     */
    private void SetSlider() {
        new setSlider(new setSlider.ContactListenner() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(ViewPager2 vp2) {
                view2 = vp2;
                view2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Any page change, manual or from sliderRunnable, restarts the 10-second
                        // countdown so the slider never jumps right after a swipe.
                        sliderHandler.removeCallbacks(sliderRunnable);
                        sliderHandler.postDelayed(sliderRunnable, 10000);
                    }
                });
                // The tab configurator is empty, so tabs are added one per page with no text.
                new TabLayoutMediator(tabLayout, view2,
                        (tab, position) -> {

                        }).attach();
            }

            @Override
            public void onClick(int postion) {

                if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN){
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                }
                // The existing list object is reused when present and only created on first use.
                if (AudioPlayerService.plyerList != null) {
                    AudioPlayerService.plyerList.clear();
                } else {
                    AudioPlayerService.plyerList = new ArrayList<>();
                }

                for (int i = 0; i < category.size(); i++) {
                    RecentAudio item = new RecentAudio();
                    item.setId(category.get(i).getId());
                    item.setImgbanner(category.get(i).getImgbanner());
                    item.setSheetno(category.get(i).getSheetno());
                    item.setAudiofile(category.get(i).getAudiofile());
                    item.setLyricsfile(category.get(i).getLyricsfile());
                    item.setTitle(category.get(i).getTitle());
                    item.setTitlehn(category.get(i).getTitlehn());
                    item.setCategory(category.get(i).getCategory());
                    item.setCat_id(category.get(i).getCat_id());
                    item.setSinger(category.get(i).getSinger());
                    item.setSingerName(category.get(i).getSingerName());
                    item.setCommentcount(category.get(i).getCommentcount());
                    item.setLikecount(category.get(i).getLikecount());
                    item.setAudiodescription(category.get(i).getAudiodescription());
                    AudioPlayerService.plyerList.add(item);
                }
                // First queue of this activity instance builds the pager adapter; later ones only
                // refresh it. This callback tints the background on every page change but only
                // plays on user swipes.
                if(viewPager2Adapter1 == null) {
                    viewPager2Adapter1 = new ViewPagerAdop(AudeoViewActivity.this);
                    viewPager2.setAdapter(viewPager2Adapter1);

                    viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        }

                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            bg.setBackgroundColor(AudioPlayerService.plyerList.get(position).getColor());
                            if (isUserScrolling) {
                                playerUpdate(position);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            super.onPageScrollStateChanged(state);
                            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                                isUserScrolling = true;
                            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                                isUserScrolling = false;
                            }
                        }
                    });
                }else {
                    viewPager2Adapter1.notifyDataSetChanged();
                }

                // Plays the tapped banner and moves the pager and texts to it.
                playerUpdate(postion);

            }
        }, view2).execute(AudeoViewActivity.this, category);
    }

    /**
     * Opens the album screen for the tapped category, passing its name and id.
     */
    @Override
    public void itemclickme2Album(View v, int position) {
        ItemData.AllCategories model = category2.get(position);
        Intent intent = new Intent(this, AudioByAlbum.class);
        intent.putExtra("action", "categorywisecontents");
        intent.putExtra("title", model.getCategory());
        intent.putExtra("catid", model.getId());
        startActivity(intent);
    }

    /**
     * Passes getSingernamehn as the screen title and the singer id for the request.
     */
    @Override
    public void itemclickme2Artist(View v, int position) {
        ItemData.AllSinger model = category4.get(position);
        Intent intent = new Intent(this, AudioByArtist.class);
        intent.putExtra("action", "singerwiseaudio");

        intent.putExtra("title", model.getSingernamehn());
        intent.putExtra("singerid", model.getId());

        startActivity(intent);
    }

    /**
     * Replaces the queue with all of category1 in order, so the tapped position indexes the new
     * plyerList directly, then plays it.
     */
    @Override
    public void itemclickme2NewAdded(View v, int position) {
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN){
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        }
        if (AudioPlayerService.plyerList != null) {
            AudioPlayerService.plyerList.clear();
        } else {
            AudioPlayerService.plyerList = new ArrayList<>();
        }

        for (int i = 0; i < category1.size(); i++) {
            ItemData.PopularAudios data = category1.get(i);
            RecentAudio item = new RecentAudio();
            item.setId(data.getId());
            item.setImgbanner(data.getImgbanner());
            item.setSheetno(data.getSheetno());
            item.setAudiofile(data.getAudiofile());
            item.setLyricsfile(data.getLyricsfile());
            item.setTitle(data.getTitle());
            item.setTitlehn(data.getTitlehn());
            item.setCategory(data.getCategory());
            item.setCat_id(data.getCat_id());
            item.setSinger(data.getSinger());
            item.setSingerName(data.getSingerName());
            item.setCommentcount(data.getCommentcount());
            item.setLikecount(data.getLikecount());
            item.setAudiodescription(data.getAudiodescription());
            AudioPlayerService.plyerList.add(item);
        }
        // Same adapter set-up as the other queue builders; whichever runs first in this activity
        // instance creates it.
        if(viewPager2Adapter1 == null) {
            viewPager2Adapter1 = new ViewPagerAdop(AudeoViewActivity.this);
            viewPager2.setAdapter(viewPager2Adapter1);

            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    bg.setBackgroundColor(AudioPlayerService.plyerList.get(position).getColor());
                    if (isUserScrolling) {
                        playerUpdate(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isUserScrolling = true;
                    } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        isUserScrolling = false;
                    }
                }
            });
        }else {
            viewPager2Adapter1.notifyDataSetChanged();
        }

        playerUpdate(position);

    }


    /**
     * true asks the service to play and false to pause, without changing the queue.
     */
    @Override
    public void itemclickmePauseOrPlay(View v, boolean flags) {
        if(flags){
            audioPlayerService.setPlay();
        }else {
            audioPlayerService.setPause();

        }
    }

    /**
     * Replaces the queue with the static category3 list and plays the tapped entry.
     */
    @Override
    public void itemclickme2populor(View v, int position) {
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN){
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        }
        if (AudioPlayerService.plyerList != null) {
            AudioPlayerService.plyerList.clear();
        } else {
            AudioPlayerService.plyerList = new ArrayList<>();
        }

        for (int i = 0; i < category3.size(); i++) {
            RecentAudio item = new RecentAudio();
            item.setId(category3.get(i).getId());
            item.setImgbanner(category3.get(i).getImgbanner());
            item.setSheetno(category3.get(i).getSheetno());
            item.setAudiofile(category3.get(i).getAudiofile());
            item.setLyricsfile(category3.get(i).getLyricsfile());
            item.setTitle(category3.get(i).getTitle());
            item.setTitlehn(category3.get(i).getTitlehn());
            item.setCategory(category3.get(i).getCategory());
            item.setCat_id(category3.get(i).getCat_id());
            item.setSinger(category3.get(i).getSinger());
            item.setSingerName(category3.get(i).getSingerName());
            item.setCommentcount(category3.get(i).getCommentcount());
            item.setLikecount(category3.get(i).getLikecount());
            item.setAudiodescription(category3.get(i).getAudiodescription());
            AudioPlayerService.plyerList.add(item);
        }
        if(viewPager2Adapter1 == null) {
            viewPager2Adapter1 = new ViewPagerAdop(AudeoViewActivity.this);
            viewPager2.setAdapter(viewPager2Adapter1);

            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    bg.setBackgroundColor(AudioPlayerService.plyerList.get(position).getColor());
                    if (isUserScrolling) {
                        playerUpdate(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isUserScrolling = true;
                    } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        isUserScrolling = false;
                    }
                }
            });
        }else {
            viewPager2Adapter1.notifyDataSetChanged();
        }

        playerUpdate(position);

    }

    @Override
    public void itemclickmepopulorPauseOrPlay(View v, boolean flags) {
        if(flags){
            audioPlayerService.setPlay();
        }else {
            audioPlayerService.setPause();

        }
    }

    /**
     * pos picks the category row and position the track in it: pos 2 and position 4 queue every
     * track of category5.get(2) and play the fifth.
     */
    @Override
    public void itemclickme2CatWise(View v, int position,int pos) {
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN){
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        }
        if (AudioPlayerService.plyerList != null) {
            AudioPlayerService.plyerList.clear();
        } else {
            AudioPlayerService.plyerList = new ArrayList<>();
        }
        for (int i = 0; i < category5.get(pos).size(); i++) {
            ItemData.CatData data = category5.get(pos).get(i);
            RecentAudio item = new RecentAudio();
            item.setId(data.getId());
            item.setImgbanner(data.getImgbanner());
            item.setSheetno(data.getSheetno());
            item.setAudiofile(data.getAudiofile());
            item.setLyricsfile(data.getLyricsfile());
            item.setTitle(data.getTitle());
            item.setTitlehn(data.getTitlehn());
            item.setCategory(data.getCategory());
            item.setCat_id(data.getCat_id());
            item.setSinger(data.getSinger());
            item.setSingerName(data.getSingerName());
            item.setCommentcount(data.getCommentcount());
            item.setLikecount(data.getLikecount());
            item.setAudiodescription(data.getAudiodescription());
            AudioPlayerService.plyerList.add(item);
        }
        if(viewPager2Adapter1 == null) {
            viewPager2Adapter1 = new ViewPagerAdop(AudeoViewActivity.this);
            viewPager2.setAdapter(viewPager2Adapter1);

            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    bg.setBackgroundColor(AudioPlayerService.plyerList.get(position).getColor());
                    if (isUserScrolling) {
                        playerUpdate(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isUserScrolling = true;
                    } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        isUserScrolling = false;
                    }
                }
            });
        }else {
            viewPager2Adapter1.notifyDataSetChanged();
        }

        playerUpdate(position);

    }


    @Override
    public void itemclickmeCatPauseOrPlay(View v, boolean flags) {
        if(flags){
            audioPlayerService.setPlay();
        }else {
            audioPlayerService.setPause();

        }
    }


    /**
     * Each of the four menu items opens a media screen for the current track's sheet number; any
     * other item is reported as unhandled.
     */
    private void showPopupMenu1(int id) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.YOURSTYLE_PopupMenu);
        PopupMenu editPopUpMenu = new PopupMenu(contextThemeWrapper, findViewById(id));
        editPopUpMenu.getMenuInflater().inflate(R.menu.audio_player_popup_menu2, editPopUpMenu.getMenu());
        editPopUpMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.item1) {
                    Intent intent = new Intent(AudeoViewActivity.this, VideoActivity.class);
                    intent.putExtra("sheetno", AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getSheetno());
                    AudeoViewActivity.this.startActivity(intent);
                    return true;
                } else if (item.getItemId() == R.id.item2) {
                    Intent intent = new Intent(AudeoViewActivity.this, ReelsActivity.class);
                    intent.putExtra("sheetno", AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getSheetno());
                    AudeoViewActivity.this.startActivity(intent);
                    return true;
                }else if (item.getItemId() == R.id.item3) {
                    Intent intent = new Intent(AudeoViewActivity.this, RingtoneActivity.class);
                    intent.putExtra("sheetno", AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getSheetno());
                    AudeoViewActivity.this.startActivity(intent);
                    return true;
                }else if (item.getItemId() == R.id.item4) {
                    Intent intent = new Intent(AudeoViewActivity.this, LyricsActivity.class);
                    intent.putExtra("sheetno", AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getSheetno());
                    AudeoViewActivity.this.startActivity(intent);
                    return true;
                }
                return false;
            }

        });
        editPopUpMenu.show();
    }

    /**
     * Asks the service to play by action string rather than through the binder. Audio and image
     * paths are joined to BASE_URL with no separator added, and pos lets the service report which
     * queue entry started.
     */
    private void Play(int position) {
        Intent serviceIntent = new Intent(this, AudioPlayerService.class);
        serviceIntent.setAction("com.bhaktimusic.mereram.action.ACTION_PLAY");

        serviceIntent.putExtra("AUDIO_URL", utility.BASE_URL + AudioPlayerService.plyerList.get(position).getAudiofile());
        serviceIntent.putExtra("AUDIO_image", utility.BASE_URL + AudioPlayerService.plyerList.get(position).getImgbanner());
            serviceIntent.putExtra("AUDIO_title", AudioPlayerService.plyerList.get(position).getTitle());
        serviceIntent.putExtra("AUDIO_artist", AudioPlayerService.plyerList.get(position).getSingerName());
        serviceIntent.putExtra("pos", position);
        startService(serviceIntent);
    }

    /**
     * Sends the play request, shows the spinner until the service reports playing or seek
     * completion, and moves the pager. When called from a swipe the pager is already on that page,
     * so setCurrentItem selects nothing new and cannot loop back here.
     */
    private void playerUpdate(int position){
        Play(position);
        plyerProgressBar.setVisibility(View.VISIBLE);

        viewPager2.setCurrentItem(position);
        // Set title and artist
        titlemini.setText(AudioPlayerService.plyerList.get(position).getTitle());
        artistmini.setText(AudioPlayerService.plyerList.get(position).getSingerName());

        titlet.setText(AudioPlayerService.plyerList.get(position).getTitle());
        artistt.setText(AudioPlayerService.plyerList.get(position).getSingerName());

        album.setText(AudioPlayerService.plyerList.get(position).getCategory());
        anim_2.start();

    }


    /**
     * Called by the service when a track begins at queue index pos. Loads the thumbnail, makes
     * sure the pager has an adapter, shows the panel if hidden, syncs the pager and texts to pos,
     * restarts the disk and reloads lyrics for the new track.
     */
    @Override
    public void onPlaybackStarted(int pos) {
        Picasso.get().load(utility.BASE_URL + AudioPlayerService.plyerList.get(pos).getImgbanner()).placeholder(R.drawable.logos).into(thumbmini);

        if(viewPager2Adapter1 == null) {
            viewPager2Adapter1 = new ViewPagerAdop(AudeoViewActivity.this);
            viewPager2.setAdapter(viewPager2Adapter1);

            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    bg.setBackgroundColor(AudioPlayerService.plyerList.get(position).getColor());
                    if (isUserScrolling) {
                        playerUpdate(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isUserScrolling = true;
                    } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        isUserScrolling = false;
                    }
                }
            });
        }else {
            viewPager2Adapter1.notifyDataSetChanged();
        }
        // Forces getLyrics to load even when the lyrics view is hidden, because the lines belong
        // to the previous track.
        lyricsflag = true;
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        }
        // Moving the pager from code with isUserScrolling false keeps onPageSelected from sending
        // a second play request.
        viewPager2.setCurrentItem(pos);
        // Set title and artist
        titlemini.setText(AudioPlayerService.plyerList.get(pos).getTitle());
        artistmini.setText(AudioPlayerService.plyerList.get(pos).getSingerName());

        titlet.setText(AudioPlayerService.plyerList.get(pos).getTitle());
        artistt.setText(AudioPlayerService.plyerList.get(pos).getSingerName());

        album.setText(AudioPlayerService.plyerList.get(pos).getCategory());

        anim_2.start();
            utility.setContentView(AudioPlayerService.plyerList.get(pos).getId(),"audioplays");

        // Runs after the pager moved, since getLyrics picks the lyrics file from the pager's
        // current item.
        getLyrics();
    }
    /**
     * isPlaying true shows pause icons and hides the buffering spinner; false shows play icons and
     * leaves the spinner as it is.
     */
    @Override
    public void onPlaybackPaused(boolean isPlaying) {
        if(!isPlaying){
            playpausemini.setImageResource(R.drawable.ic_baseline_play_circle_24);
            playpause.setImageResource(R.drawable.ic_baseline_play_circle_24);

        }else {
            playpausemini.setImageResource(R.drawable.baseline_pause_circle_24);
            playpause.setImageResource(R.drawable.baseline_pause_circle_24);
            plyerProgressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onProgressUpdate(int pos) {
        primarySeekBarProgressUpdater(pos);
    }
    /**
     * Takes the duration in milliseconds: the seek bar max becomes whole seconds, and the total
     * time is minutes within the hour and seconds. 245000 ms gives 245 s, 4 minutes and 5 seconds,
     * shown as 4:05; hours are dropped, so 3725 s shows 2:05. Minutes have no leading zero in
     * either branch.
     */
    @Override
    public void onProgressMax(int pos) {
        int ins = 0,sc = 0;
        seekBar.setMax(pos/1000);
        ins = (((pos/1000) % 3600 / 60));
        sc = (((pos/1000) % 3600 % 60));

        if (ins < 10) {
            if (sc < 10) {
                timeOut.setText(ins + ":" + "0" + sc);
            }else {
                timeOut.setText(ins + ":" + sc);
            }
        } else {
            if (sc < 10) {
                timeOut.setText(ins + ":" + "0" + sc);
            }else {
                timeOut.setText(ins + ":" + sc);
            }
        }
    }
    @Override
    public void onSecondProgress(int pos) {
        // Passed straight through, so the service must report it on the same scale as the seek
        // bar's seconds.
        seekBar.setSecondaryProgress(pos);
    }
    @Override
    public void onSeekCompltion() {
        // Ends the buffering spinner shown by seek and play requests.
        plyerProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStopPlayer() {
        // The service stopped, so the player panel is hidden.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }
    /**
     * Converts the position in milliseconds to whole seconds, moves the thumb unless the user is
     * dragging, and always updates the elapsed time with two-digit minutes and seconds: 65432 ms
     * gives 65 s, shown as 01:05. Errors are swallowed so progress ticks never crash the screen.
     */
    private void primarySeekBarProgressUpdater(int pos) {
        try {
            int ins = 0, sc = 0;
            int f = (int) (pos / 1000.0f);
            if (seektrackflag) {
                seekBar.setProgress(f);  // This sets the progress in seconds
            }

            // Calculate the time in minutes and seconds
            ins = (f % 3600) / 60;  // Calculate minutes
            sc = f % 60;  // Calculate seconds

            if (ins < 10) {
                if (sc < 10) {
                    timeIn.setText("0" + ins + ":" + "0" + sc);
                } else {
                    timeIn.setText("0" + ins + ":" + sc);
                }
            } else {
                if (sc < 10) {
                    timeIn.setText(ins + ":" + "0" + sc);
                } else {
                    timeIn.setText(ins + ":" + sc);
                }
            }
        }catch (Exception e){}
    }


    /**
     * Loads only when the lyrics view is showing or a new track forced it. An empty lyrics path
     * shows a not-found message and clears srtLines; otherwise SrtLoaderTask downloads and parses
     * the file and its callback fills the view.
     */
    private void getLyrics() {
        if (sccv.getVisibility() == View.VISIBLE || lyricsflag) {
            if (AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getLyricsfile().equals("")) {
                lyricdmsin.setText("Lyrics Not Found");
                srtLines = null;
            } else {
                new SrtLoaderTask(new SrtLoaderTask.SrtLoaderCallback() {

                    @Override
                    public void onSrtLoaded(ArrayList<SrtLine> srtLines) {
                        // Replaces the shimmer placeholder with the lyrics text once loading ends.
                        shimmer.setVisibility(View.GONE);
                        lyricdmsin.setVisibility(View.VISIBLE);
                        lyricsflag = false;
                        AudeoViewActivity.this.srtLines = srtLines;
                        if (AudeoViewActivity.this.srtLines != null) {
                            // The full text is shown once with one line per row before the first
                            // highlight pass rewrites it.
                            StringBuilder f = new StringBuilder("");
                            for (SrtLine srtLine : AudeoViewActivity.this.srtLines) {
                                Log.i("lyrics : " + srtLine.getIndex(), "" + srtLine.getText());
                                f.append(srtLine.getText()).append("\n");
                            }
                            lyricdmsin.setText(f);
                            // Clears any loop from a previous track before starting a new one, so
                            // only one highlight loop runs at a time.
                            final Handler handler = lyricsHandler;
                            handler.removeCallbacksAndMessages(null);
                            // Refresh the highlighted lyric line every second
                            handler.post(new Runnable() {
                                // Reposts itself every second until the handler is cleared in
                                // onDestroy or by the next load; updateLyrics errors do not stop
                                // the loop.
                                public void run() {
                                    try{
                                    updateLyrics();
                                    }catch (Exception ignored){}
                                    handler.postDelayed(this, 1000);
                                }
                            });
                        }
                    }
                }).execute(utility.BASE_URL + AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getLyricsfile());
            }
        }
    }
    /**
     * Finds the line covering the service's current position and highlights it; between lines,
     * when no line matches, the previous highlight stays.
     */
    private void updateLyrics() {
        try{
        long currentPosition = audioPlayerService.getCurrentPost();
        int currentLineIndex = findCurrentLine(currentPosition);
        if (currentLineIndex != -1) {
            // Display or highlight the current lyric line
            highlightLine(currentLineIndex);
        }
        }catch (Exception ignored){}
    }

    /**
     * Linear scan with inclusive bounds that returns the first match: for lines spanning 0 to 2000
     * and 2000 to 4000, position 2000 gives index 0. Positions and line times must use the same
     * unit.
     */
    private int findCurrentLine(long currentPosition) {
        for (int i = 0; i < srtLines.size(); i++) {
            if (currentPosition >= srtLines.get(i).getStartTime() && currentPosition <= srtLines.get(i).getEndTime()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds the whole lyric text with lines separated by a space each time. For lines ab and cd
     * with index 1, start is 2 when cd is reached, so the white, 1.2 times larger span covers "
     * cd" (offsets 2 to 5) and span becomes 2.
     */
    private void highlightLine(int lineIndex) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int start = 0;

        for (int i = 0; i < srtLines.size(); i++) {
            if (i == lineIndex) {
                // Set color for the highlighted line
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.white));

                // Set font size for the highlighted line
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f); // Increase the size by 20%

                spannableStringBuilder.append(srtLines.get(i).getText());

                // Apply color and size to the highlighted line
                spannableStringBuilder.setSpan(colorSpan, start, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(sizeSpan, start, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span = start;
            } else {
                spannableStringBuilder.append(srtLines.get(i).getText());
            }

            // start is taken before the separator is appended, so each highlighted span also
            // covers the space before its line.
            start = spannableStringBuilder.length();
            spannableStringBuilder.append(" "); // Add a space between lines
        }

        // Set the touch listener for the ScrollView
        sccv.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scrollstate = true; // User is touching the ScrollView
                    break;
                case MotionEvent.ACTION_UP:
                    scrollstate = false; // User has stopped touching the ScrollView
                    break;
            }
            return false;
        });

        // Update the TextView
        lyricdmsin.post(() -> {
            lyricdmsin.setText(spannableStringBuilder);

            // Auto-scroll to the current line
            Layout layout = lyricdmsin.getLayout();
            if (layout != null) {
                // Auto-scroll only while audio plays and the user is not touching the lyrics,
                // scrolling to the top of the line that contains span.
                if (audioPlayerService.isplay() && !scrollstate) {
                    int scrollY1 = layout.getLineTop(layout.getLineForOffset(span));
                    sccv.smoothScrollTo(0, scrollY1);
                }
            }
        });
    }
    /**
     * Sends the stop action to the service by intent and hides the panel without waiting for
     * onStopPlayer.
     */
    private void stopPlayer() {
        Intent serviceIntent = new Intent(this, AudioPlayerService.class);
        serviceIntent.setAction("com.bhaktimusic.mereram.action.STOP");
        startService(serviceIntent);
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /**
     * flags 1 toggles snow and 2 toggles rain by val, 3 stops the player, and 4 opens the album
     * screen for the current track; other values do nothing. The effect flags are not saved here.
     */
    @Override
    public void callBackUpdate(int flags, boolean val) {
        if(flags == 1){
            if (val){
                iceFallView.setVisibility(View.VISIBLE);
                iceFallView.startAnimation();
            }else {
                iceFallView.setVisibility(View.GONE);
                iceFallView.stopAnimation();
            }
        }else if(flags == 2){
            if (val){
                rainFallView.setVisibility(View.VISIBLE);
                rainFallView.startAnimation();
            }else {
                rainFallView.setVisibility(View.GONE);
                rainFallView.stopAnimation();
            }
        }else if(flags == 3){
            stopPlayer();
        }else if(flags == 4){
            RecentAudio cat_model = AudioPlayerService.plyerList.get( viewPager2.getCurrentItem());
            Intent intent = new Intent(this, AudioByAlbum.class);
            intent.putExtra("action", "categorywisecontents");
            intent.putExtra("title", AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getCategory());
            intent.putExtra("catid", AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getCat_id());
            startActivity(intent);
        }
    }

    /**
     * Sends like or dislike for the track in the pager with the stored mobile number; both
     * response and failure are ignored.
     */
    private void setData(String status,String mobile) {
        APIInterface servicesApi = API.getClient(utility.BASE_URL);
        servicesApi.setLikeOrDislikeAudio("audiolikedislike",mobile,AudioPlayerService.plyerList.get(viewPager2.getCurrentItem()).getId(),status).enqueue(new Callback<UpdateSuccess>() {
            @Override
            public void onResponse(@NonNull Call<UpdateSuccess> call, @NonNull Response<UpdateSuccess> response) {

            }

            @Override
            public void onFailure(@NonNull Call<UpdateSuccess> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Called by LoginFragment; on a successful login it runs the same like toggle the like button
     * would have run, and on false nothing changes.
     */
    @Override
    public void LoginStatus(boolean flag) {
        if (flag) {
            SharedPreferences sp = this.getSharedPreferences("login", MODE_PRIVATE);
            String mobile = sp.getString("mobile", "");
            if (likecount.getCurrentTextColor()== ContextCompat.getColor(AudeoViewActivity.this,R.color.white)){
                likeme.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this,R.color.red) );
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                likecount.setTextColor(ContextCompat.getColor(AudeoViewActivity.this,R.color.red) );
                likeme.startAnimation(animation);
                setData("like",mobile);
            }else {
                likeme.setColorFilter(ContextCompat.getColor(AudeoViewActivity.this,R.color.white) );
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                likecount.setTextColor(ContextCompat.getColor(AudeoViewActivity.this,R.color.white) );
                likeme.startAnimation(animation);
                setData("dislike",mobile);

            }
        }
    }
}
