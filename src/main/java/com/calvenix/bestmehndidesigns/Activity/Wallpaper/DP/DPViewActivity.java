/*
 * Shows utility.categoryWah full screen in a ViewPager2 starting at the "pos" extra, and hides the
 * controls this screen does not use. Both remaining buttons call download with the page on screen.
 * The file is saved through DownloadWallpaper, and then either a saved message appears or a "set
 * as" chooser opens with the saved file's Uri.
 */
package com.calvenix.bestmehndidesigns.Activity.Wallpaper.DP;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Ashync.DownloadWallpaper;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.ViewPager2AdapterW;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;
import java.util.Objects;

// The DPs DPActivity left in utility.categoryWah, full-screen from "pos": save one or set it as a (profile) picture
public class DPViewActivity extends AppCompatActivity {
    private List<WallpaperDataItem.Festival> list;
    private ViewPager2 viewPager2;
    private ProgressBar progressBar1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_full_screen);
        Objects.requireNonNull(getSupportActionBar()).hide();
        viewPager2 = findViewById(R.id.viewPager2);
        progressBar1 = findViewById(R.id.load_video2);
        findViewById(R.id.lockk).setVisibility(View.GONE);
        findViewById(R.id.imageView32).setVisibility(View.GONE);
        // The static list must be filled by the caller before this activity starts, because the
        // pager and download both index into it.
        list = utility.categoryWah;
        viewPager2.setAdapter(new ViewPager2AdapterW(this, list));
        // The false skips the smooth-scroll animation when jumping to the starting page.
        viewPager2.setCurrentItem(getIntent().getIntExtra("pos", 0), false);
        findViewById(R.id.imageView6).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.imageView8).setVisibility(View.GONE);
        findViewById(R.id.imageView7).setOnClickListener(v -> download(false));
        findViewById(R.id.imageView42).setOnClickListener(v -> download(true));
    }

    // saves the DP shown, then says so or offers it to "set as" (a contact's or a profile picture)
    private void download(boolean setAs) {
        // The URL is built from BASE_URL, utility.wall and the image path of the page shown at the
        // moment of the tap. For example, if page 3 is on screen, list.get(3) supplies the path.
        // onStart shows the progress bar and onEnd hides it before using the Uri.
        new DownloadWallpaper(new DownloadWallpaper.ContactListenner() {
            @Override
            public void onStart() {
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Uri uri) {
                progressBar1.setVisibility(View.GONE);
                if (setAs) {
                    // ACTION_ATTACH_DATA with an image type lets the user pick an app that takes
                    // the picture, such as a contact photo. The read grant lets that app open the
                    // Uri.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Set as:"));
                } else {
                    boolean english = getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
                    Toast.makeText(DPViewActivity.this, getString(english ? R.string.savedmsge : R.string.savedmsg), Toast.LENGTH_LONG).show();
                }
            }
        }, this).execute(utility.BASE_URL + utility.wall + list.get(viewPager2.getCurrentItem()).getImgavatar());
    }
}
