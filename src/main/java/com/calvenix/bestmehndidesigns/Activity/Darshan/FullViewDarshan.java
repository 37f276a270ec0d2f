/*
 * Shows one picture full-screen, with pinch zoom up to four times, and lets the user save or share
 * it. Picasso loads the image from the resolved address. The save and share buttons both go
 * through save, which runs DownloadWallpaper on that same address. When the download reports the
 * stored file's Uri, save counts it against the darshan id if one was given, then shows a saved
 * message or opens the share chooser with that Uri.
 */
package com.calvenix.bestmehndidesigns.Activity.Darshan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Ashync.DownloadWallpaper;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.TouchImageView;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.Objects;

// One darshan / status / wallpaper picture full-screen, to save or share. Extras: "url" (a full address, or a path
// under utility.BASE_URL as the server gives it) and, from the home screen, the darshan's "id" (counted on save/share)
public class FullViewDarshan extends AppCompatActivity {
    private String url, id;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view_darshan);
        Objects.requireNonNull(getSupportActionBar()).hide();
        url = getIntent().getStringExtra("url");
        // A relative path gets utility.BASE_URL in front. An address already starting with http,
        // or a missing extra (null), passes through unchanged.
        if (url != null && !url.startsWith("http")) {
            url = utility.BASE_URL + url;
        }
        id = getIntent().getStringExtra("id");
        progressBar = findViewById(R.id.load_video2);
        TouchImageView image = findViewById(R.id.imageView9);
        image.setMaxZoom(4f);
        Picasso.get().load(url).placeholder(R.drawable.logos).into(image);
        findViewById(R.id.imageView6).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.imageView7).setOnClickListener(v -> save(false));
        findViewById(R.id.imageView8).setOnClickListener(v -> save(true));
    }

    private void save(boolean share) {
        new DownloadWallpaper(new DownloadWallpaper.ContactListenner() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Uri uri) {
                progressBar.setVisibility(View.GONE);
                // Counting happens only when an id came with the intent, so opens from other
                // screens save and share without it.
                if (id != null) {
                    utility.setContentView(id, "darshan");
                }
                // The "lang" flag set to true selects the English strings (names ending in e);
                // unset counts as false, which gives the default-language ones.
                boolean english = getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
                if (!share) {
                    Toast.makeText(FullViewDarshan.this, getString(english ? R.string.savedmsge : R.string.savedmsg), Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, getString(english ? R.string.sharee : R.string.share) + " via " + getString(R.string.app_name)
                        + " - http://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the app picked in the chooser read the downloaded file through its content
                // Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        }, this).execute(url);
    }
}
