/*
 * Shows a paged, three-column grid of recent audio entries fetched with Retrofit, and passes taps
 * on them to the bound AudioPlayerService. onCreate binds the service. The "action" extra is read,
 * and page 1 requested, only once the service connects. Later pages are requested by the scroll
 * listener, and only while no request is pending and the last page has not been reached. Each
 * successful response replaces or extends items. setData then builds the adapter or reports the
 * inserted range, and only after that does pagep advance.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.AllRecentAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.RecentAudio;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.RecentItem;
import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioAllActivity extends AppCompatActivity implements AllRecentAdop.ItemClickListener {
    private RecyclerView recyclerView;
    private AllRecentAdop adapter;
    private List<RecentAudio> items;
    private ProgressBar progressBar;
    private String action;
    AudioPlayerService audioPlayerService;
    private NestedScrollView nestedScrollView;
    /**
     * Receives the binder from the service bound in onCreate; the connection arriving is what
     * starts the first page load.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
            audioPlayerService = binder.getService();
            if (audioPlayerService!=null){
                action=getIntent().getStringExtra("action");
                // pagep is still 1 here, so this response replaces items and builds the adapter.
                getData(pagep);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            audioPlayerService=null;
        }
    };

    /**
     * paget is the page limit taken from the total count on page 1 (count / 20, integer division).
     * pagep is the next page to request and moves only after a successful response.
     */
    private int paget = 1;
    private int pagep = 1;
    /**
     * isLoading blocks repeated bottom-of-scroll triggers while a scroll-started request is
     * pending; isLastPage stops paging for good once pagep passes paget.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Size of items before the latest append, so setData can report just the new range.
     */
    private int insertedFrom = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate; the connection is released when the
        // activity is destroyed.
        unbindService(serviceConnection);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_all);
        recyclerView = findViewById(R.id.recycle);
        progressBar = findViewById(R.id.load_video3);
        nestedScrollView = findViewById(R.id.ns);
        bindService(new Intent(AudioAllActivity.this, AudioPlayerService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);


        // Load the next page once the scroll reaches the bottom
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // True when the bottom of the scroll content is at or above the bottom of the
                // visible area, that is, the user has scrolled to the end.
                if (v.getChildAt(0).getBottom() <= (nestedScrollView.getHeight() + scrollY)) {

                    // A Handler built with no arguments posts to the current thread's looper, so
                    // the guard check and getData run on the UI thread after this scroll callback
                    // returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                getData(pagep);
                            }
                        }
                    }, 0);
                }
            }
        });
        // requireNonNull throws if the theme gives this activity no action bar; the title comes
        // from the "title" intent extra.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts like the back button; returning true marks the event as handled.
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The parameter shadows the field pagep, which is why the callback reads
     * AudioAllActivity.this.pagep.
     */
    private void getData(int pagep) {
        progressBar.setVisibility(View.VISIBLE);
        Call<RecentItem> call = API.getClient(utility.BASE_URL).getAllRecentAudio(action,pagep);
        call.enqueue(new Callback<RecentItem>() {
            @Override
            public void onResponse(@NonNull Call<RecentItem> call, @NonNull Response<RecentItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Reset before the body is read, so even if reading the body throws, the next
                    // scroll can trigger another request.
                    isLoading = false;
                    // A null body or status throws here, and the catch only hides the progress
                    // bar. A status other than "Success" leaves pagep unchanged, so the next
                    // scroll asks for the same page again.
                    if (response.body().getStatus().equals("Success")) {
                        if (AudioAllActivity.this.pagep == 1) {
                            AudioAllActivity.this.items = response.body().getRecentaudios();
                            int count = response.body().getCount();
                            // Example: count 45 gives paget 2. After page 1, pagep becomes 2, and
                            // after page 2 it becomes 3. Page 3 brings the last 5 entries, and
                            // since 3 > 2, isLastPage becomes true.
                            paget = (count / 20);
                        } else {
                            insertedFrom = AudioAllActivity.this.items.size();
                            AudioAllActivity.this.items.addAll(response.body().getRecentaudios());
                        }
                        // Must run before pagep is incremented, because setData checks pagep == 1
                        // to choose between creating the adapter and reporting an insertion.
                        setData();
                        if (AudioAllActivity.this.pagep <= paget)
                            AudioAllActivity.this.pagep += 1;
                        else
                            isLastPage = true;
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<RecentItem> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
            }
        });
    }

    private void setData() {
        // First page: a vertical grid of three columns, a new adapter over items, and this
        // activity as click listener.
        if (pagep == 1) {
            GridLayoutManager lLayout = new GridLayoutManager(AudioAllActivity.this, 3, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(lLayout);
            adapter = new AllRecentAdop(this, items);
            recyclerView.setAdapter(adapter);
            adapter.setClickListener(this);
        } else
            adapter.notifyItemRangeInserted(insertedFrom, items.size() - insertedFrom);
    }

    @Override
    public void itemclickme2(View view, int pos) {
        // plyerList is a static queue on the service class; it is created here if no screen has
        // created it yet.
        if(AudioPlayerService.plyerList==null){
            AudioPlayerService.plyerList=new ArrayList<>();
        }
        // A new RecentAudio carrying the tapped entry's field values goes to the front of the
        // queue. Existing entries shift back by one, and index 0 is handed to the service as the
        // next to play.
        RecentAudio recentAudio = new RecentAudio();
        RecentAudio item = items.get(pos);
        recentAudio.setId(item.getId());
        recentAudio.setImgbanner(item.getImgbanner());
        recentAudio.setSheetno(item.getSheetno());
        recentAudio.setAudiofile(item.getAudiofile());
        recentAudio.setLyricsfile(item.getLyricsfile());
        recentAudio.setTitle(item.getTitle());
        recentAudio.setTitlehn(item.getTitlehn());
        recentAudio.setCategory(item.getCategory());
        recentAudio.setCat_id(item.getCat_id());
        recentAudio.setSinger(item.getSinger());
        recentAudio.setSingerName(item.getSingerName());
        recentAudio.setCommentcount(item.getCommentcount());
        recentAudio.setLikecount(item.getLikecount());
        recentAudio.setAudiodescription(item.getAudiodescription());
        AudioPlayerService.plyerList.add(0,recentAudio);
        audioPlayerService.setPlayNextAtIndex(0);
    }

    @Override
    public void itemclickmePauseOrPlay(View view, boolean isPlaying) {
        // true maps to setPlay and false to setPause on the bound service.
        if(isPlaying){
            audioPlayerService.setPlay();
        }else{
            audioPlayerService.setPause();
        }


    }
}
