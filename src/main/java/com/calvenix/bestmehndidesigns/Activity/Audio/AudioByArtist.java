/*
 * Shows one singer's audio tracks in a three-column grid, loaded page by page from the server and
 * handed to a shared playback service when tapped. Binding to AudioPlayerService in onCreate
 * triggers the first fetch once the service connects, so no tracks load until the service is
 * available. Scrolling to the bottom of the NestedScrollView requests the next page. getData
 * appends results to category1, and setData either builds or refreshes the adapter. A tapped item
 * copies the loaded list into the static plyerList that the service plays from, and play/pause
 * taps go straight to the service.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio;

import static com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService.plyerList;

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
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class AudioByArtist extends AppCompatActivity implements AllRecentAdop.ItemClickListener {
    private RecyclerView recyclerView;
    private List<RecentAudio> category1;
    private AllRecentAdop adop1;
    private ProgressBar progressBar;
    /**
     * Last page index, set from the first response as count / 20 (integer division).
     */
    private int paget = 1;
    /**
     * Next page to request; it only advances after a successful response, so a failed page is
     * requested again on the next scroll.
     */
    private int pagep = 1;
    private String action,singerid;
    private NestedScrollView nestedScrollView;
    /**
     * Guards against overlapping scroll-triggered requests; it is cleared in both onResponse and
     * onFailure.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    AudioPlayerService audioPlayerService;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
            audioPlayerService = binder.getService();
            if (audioPlayerService != null) {
                // The intent extras are read here rather than in onCreate, just before the first
                // getData call that sends them as request parameters.
                action = getIntent().getStringExtra("action");
                singerid = getIntent().getStringExtra("singerid");
                getData(pagep);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            audioPlayerService = null;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_all);
        recyclerView = findViewById(R.id.recycle);
        progressBar = findViewById(R.id.load_video3);
        nestedScrollView = findViewById(R.id.ns);
        // BIND_AUTO_CREATE starts the service if needed; the binding is released in onDestroy.
        bindService(new Intent(this, AudioPlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // True once the bottom edge of the scroll content is within the visible area, i.e. the
            // user has reached the end of the list.
            if (v.getChildAt(0).getBottom() <= nestedScrollView.getHeight()+scrollY) {
                // A zero delay still defers the loading check to a later pass of the main message
                // loop instead of running it inside the scroll callback.
                new Handler().postDelayed(() -> {
                    if (!isLoading) {
                        if (isLastPage) {
                        } else {
                            isLoading = true;
                            getData(pagep);
                        }
                    }
                }, 0);
            }
        });
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The parameter shadows the field, but the callback reads and updates the field
     * AudioByArtist.this.pagep, so paging state lives in the field.
     */
    private void getData(int pagep) {
        this.progressBar.setVisibility(View.VISIBLE);
        Call<RecentItem> call = API.getClient(utility.BASE_URL).getAllBySinger(action, pagep,singerid);
        call.enqueue(new Callback<RecentItem>() {
            @Override
            public void onResponse(@NonNull Call<RecentItem> call, @NonNull Response<RecentItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // isLoading is reset before the body is read, so a malformed response still
                    // lets the next scroll retry.
                    AudioByArtist.this.isLoading = false;
                    if (response.body().getStatus().equals("Success")) {
                        // Page 1 replaces the list and fixes paget; later pages append to the same
                        // list object the adapter holds, so notifyDataSetChanged is enough.
                        if (AudioByArtist.this.pagep == 1) {
                            AudioByArtist.this.category1 = response.body().getRecentaudios();
                            int s = response.body().getCount();
                            AudioByArtist.this.paget = s / 20;
                        } else {
                            AudioByArtist.this.category1.addAll(response.body().getRecentaudios());
                        }
                        setData();
                        // Example with count 45: paget is 2, pages 1 and 2 advance pagep to 3, and
                        // the response for page 3 finds 3 > 2 and sets isLastPage, which stops
                        // further scroll loads.
                        if (AudioByArtist.this.pagep <= AudioByArtist.this.paget) {
                            AudioByArtist.this.pagep = AudioByArtist.this.pagep + 1;
                        } else {
                            AudioByArtist.this.isLastPage = true;
                        }
                    }
                } catch (Exception ignored) {
                    AudioByArtist.this.progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<RecentItem> call, @NonNull Throwable t) {
                AudioByArtist.this.progressBar.setVisibility(View.GONE);
                AudioByArtist.this.isLoading = false;
            }
        });
    }

    /**
     * Runs before pagep is incremented, so pagep == 1 identifies the first successful response,
     * which creates the layout manager and adapter.
     */
    private void setData() {
        if (pagep == 1) {
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            adop1 = new AllRecentAdop(this, category1);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        } else {
            adop1.notifyDataSetChanged();
        }
    }

    @Override
    public void itemclickme2(View view, int position) {
        // The existing static list is cleared in place rather than replaced, so anything else
        // holding that list object sees the new contents.
        if (plyerList != null) {
            plyerList.clear();
        } else {
            plyerList = new ArrayList<>();
        }
        // Each entry is rebuilt field by field into a new RecentAudio, so the playlist does not
        // share objects with this screen's list.
        for (RecentAudio obj : category1) {
            RecentAudio data = new RecentAudio();
            data.setId(obj.getId());
            data.setImgbanner(obj.getImgbanner());
            data.setSheetno(obj.getSheetno());
            data.setAudiofile(obj.getAudiofile());
            data.setLyricsfile(obj.getLyricsfile());
            data.setTitle(obj.getTitle());
            data.setTitlehn(obj.getTitlehn());
            data.setCategory(obj.getCategory());
            data.setCat_id(obj.getCat_id());
            data.setSinger(obj.getSinger());
            data.setSingerName(obj.getSingerName());
            data.setCommentcount(obj.getCommentcount());
            data.setLikecount(obj.getLikecount());
            data.setAudiodescription(obj.getAudiodescription());
            plyerList.add(data);
        }
        // The position is the adapter index, which matches the plyerList index because both follow
        // category1's order.
        audioPlayerService.setPlayNextAtIndex(position);
    }
    @Override
    public void itemclickmePauseOrPlay(View view, boolean isPlay) {
        if (isPlay) {
            audioPlayerService.setPlay();
        } else {
            audioPlayerService.setPause();
        }
    }

}
