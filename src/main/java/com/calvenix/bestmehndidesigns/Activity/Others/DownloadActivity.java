/*
 * Builds five tabs that all use VideoFragment, each told its tab index through the "pos" argument,
 * so one fragment class serves every kind of downloaded file.
 */
package com.calvenix.bestmehndidesigns.Activity.Others;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Others.Fragment.VideoFragment;
import com.calvenix.bestmehndidesigns.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * "Your downloads" (settings menu): the files the download jobs saved in getFilesDir(), one tab per kind,
 * in VideoFragment's order of "pos": videos (.mp4), images (.jpg/.png), PDF books, GIFs, ringtones (.mp3).
 */
public class DownloadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        boolean english = getSharedPreferences("lang", 0).getBoolean("flag", false);
        // Only "GIF" is the same in both languages; the other titles come from paired string
        // resources.
        String[] tabs = english
                ? new String[]{getString(R.string.videoe), getString(R.string.imagee), getString(R.string.pdfe), "GIF", getString(R.string.ringtonee)}
                : new String[]{getString(R.string.video), getString(R.string.image), getString(R.string.pdf), "GIF", getString(R.string.ringtone)};
        ViewPager2 pager = findViewById(R.id.viewpager2);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // A new fragment is made per page with the activity passed to its constructor. The
                // index goes in the arguments Bundle, which the framework keeps when it recreates
                // the fragment.
                VideoFragment page = new VideoFragment(DownloadActivity.this);
                Bundle args = new Bundle();
                args.putInt("pos", position);
                page.setArguments(args);
                return page;
            }

            @Override
            public int getItemCount() {
                // Page count equals the number of titles, so pos runs from 0 to 4.
                return tabs.length;
            }
        });
        new TabLayoutMediator((TabLayout) findViewById(R.id.tabLayout), pager, (tab, position) -> tab.setText(tabs[position])).attach();
    }
}
