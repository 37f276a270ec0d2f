/*
 * Runs the Hanuman section's main screen. A bottom bar's first tab shows a scrolling page of round
 * tiles plus five horizontal rows; the other four tabs swap full-list fragments into a second
 * container. onCreate places the Home tiles fragment, then getData fetches the rows. The answer is
 * kept in home, and each row's adapter reports taps back to this activity. Each tap handler copies
 * its row's list into a static list on utility and starts the matching full-screen activity with
 * the tapped position, so the opened screen reads the items from there.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop.ImageAdop;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop.ReelAdop;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop.TextAdop;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop.VideoAdop;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Adop.WallAdop;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment.Home;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment.MainStatus;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment.MainVideo;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment.MainWallpaper;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment.Mainreels;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Item.HomeDataItem;
import com.calvenix.bestmehndidesigns.Activity.ShortVi.ShortVideo;
import com.calvenix.bestmehndidesigns.Activity.Status.ImageViewFullScreen;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.Activity.Video.Read_Activity;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.ImageViewFullWallpaper;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Hanuman section (Home_Fragment's Hanuman tile). Its home tab is the round tiles (Home) with the server's
 * latest videos, wallpapers, images, texts and reels in rows below them; the other bottom tabs list all the
 * images, videos, wallpapers and reels.
 */
public class HanumanMainActivity extends AppCompatActivity implements VideoAdop.ItemClickListener, WallAdop.ItemClickListener,
        ImageAdop.ItemClickListener, TextAdop.ItemClickListener, ReelAdop.ItemClickListener {
    /**
     * Null until the row request succeeds. The tap handlers can rely on it because the rows only
     * get adapters, and so tappable items, in that same success step.
     */
    private HomeDataItem home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hanuman_main);
        boolean english = getSharedPreferences("lang", 0).getBoolean("flag", false);
        setTitle(english ? R.string.hanumane : R.string.hanuman);
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        if (english) {
            // Titles are set by index 0 to 4, so this order must match the five menu items.
            int[] titles = {R.string.hanumanHomee, R.string.statuse, R.string.videoe, R.string.wallpapere, R.string.reelse};
            for (int i = 0; i < titles.length; i++) {
                bottomNavigationView.getMenu().getItem(i).setTitle(titles[i]);
            }
        }
        bottomNavigationView.setOnItemSelectedListener(item -> {
            show(item.getItemId());
            return true;
        });
        // Placed only on first creation; after recreation the fragment manager restores it in
        // R.id.content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new Home()).commit();
        }
        // Runs on every creation, so the rows are fetched again after recreation.
        getData();
    }

    private void show(int itemId) {
        // Page 1 is shown by toggling views rather than by a fragment, so its tiles and rows stay
        // loaded while other tabs are visited.
        findViewById(R.id.nestedScrollView).setVisibility(itemId == R.id.page_1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.fragment_container).setVisibility(itemId == R.id.page_1 ? View.GONE : View.VISIBLE);
        // Any id other than pages 2 to 5 yields null, which leaves the container's fragment as it
        // was.
        Fragment tab = itemId == R.id.page_2 ? new MainStatus() : itemId == R.id.page_3 ? new MainVideo()
                : itemId == R.id.page_4 ? new MainWallpaper() : itemId == R.id.page_5 ? new Mainreels() : null;
        if (tab != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, tab).commit();
        }
    }

    private void getData() {
        API.getClient(utility.BASE_URL).getHanumanHome("hanumanhome").enqueue(new Callback<HomeDataItem>() {
            @Override
            public void onResponse(Call<HomeDataItem> call, Response<HomeDataItem> response) {
                // A missing body or any status but "Success" leaves the rows empty and home null;
                // onFailure likewise does nothing.
                if (response.body() == null || !response.body().getStatus().equals("Success")) {
                    return;
                }
                home = response.body();
                // Rows are filled as videos into recy, wallpapers into recy1, images into recy2,
                // texts into recy3 and reels into recycl.
                VideoAdop videos = new VideoAdop(HanumanMainActivity.this, home.getVideos());
                videos.setClickListener(HanumanMainActivity.this);
                row(R.id.recy, videos);
                WallAdop wallpapers = new WallAdop(HanumanMainActivity.this, home.getWallpapers());
                wallpapers.setClickListener(HanumanMainActivity.this);
                row(R.id.recy1, wallpapers);
                ImageAdop images = new ImageAdop(HanumanMainActivity.this, home.getImagestatus());
                images.setClickListener(HanumanMainActivity.this);
                row(R.id.recy2, images);
                TextAdop texts = new TextAdop(HanumanMainActivity.this, home.getBlogs());
                texts.setClickListener(HanumanMainActivity.this);
                row(R.id.recy3, texts);
                ReelAdop reels = new ReelAdop(HanumanMainActivity.this, home.getReels());
                reels.setClickListener(HanumanMainActivity.this);
                row(R.id.recycl, reels);
            }

            @Override
            public void onFailure(Call<HomeDataItem> call, Throwable t) {
            }
        });
    }

    private void row(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView row = findViewById(id);
        row.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        row.setAdapter(adapter);
    }

    @Override
    public void itemclickme2Video(View view, int position) {
        // The opened screen gets its items only through this static list; the intent carries just
        // the position and mode.
        utility.categoryYvh = new ArrayList<>(home.getVideos());
        startActivity(new Intent(this, Read_Activity.class).putExtra("position", position).putExtra("mode1", 0));
    }

    @Override
    public void itemclickme2Wall(View view, int position) {
        utility.categoryWah = new ArrayList<>(home.getWallpapers());
        // The wallpaper and image viewers get "where" 2 from this screen; the darshan tile sends
        // 3.
        startActivity(new Intent(this, ImageViewFullWallpaper.class).putExtra("pos", position).putExtra("mode", 0).putExtra("where", 2));
    }

    @Override
    public void itemclickme2Image(View view, int position) {
        utility.categoryImh = new ArrayList<>(home.getImagestatus());
        startActivity(new Intent(this, ImageViewFullScreen.class).putExtra("pos", position).putExtra("mode", 0).putExtra("where", 2));
    }

    @Override
    public void itemclickme2Text(View view, int position) {
        // Texts need no shared list: the tapped entry's title and body travel as the "name" and
        // "data" extras, with mode as the string "0".
        HomeDataItem.Blogs blog = home.getBlogs().get(position);
        startActivity(new Intent(this, CommonTextView.class).putExtra("name", blog.getLyricsTitle()).putExtra("mode", "0")
                .putExtra("data", blog.getLyrics()));
    }

    @Override
    public void itemclickme2Reel(View view, int position) {
        utility.categorySvh = new ArrayList<>(home.getReels());
        startActivity(new Intent(this, ShortVideo.class).putExtra("pos", position).putExtra("where", 2));
    }
}
