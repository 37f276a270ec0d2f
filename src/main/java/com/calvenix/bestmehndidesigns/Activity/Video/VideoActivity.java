package com.calvenix.bestmehndidesigns.Activity.Video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.R;

// the video bhajans (AartiFragment) on a page of their own, from the home "video" tile
public class VideoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video2);
        // A lang flag of true means English, which picks the English title.
        setTitle(getSharedPreferences("lang", 0).getBoolean("flag", false) ? R.string.videoe : R.string.video);
        // Only on first creation; on recreation the fragment manager restores the existing
        // AartiFragment, and adding one would stack a second.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new AartiFragment()).commit();
        }
    }
}
