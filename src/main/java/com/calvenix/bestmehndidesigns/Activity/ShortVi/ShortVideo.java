/*
 * Shows short videos as full-screen pages in a ViewPager2 and lets the user share or save the
 * current one. The `mode` extra picks the data: mode 1 pages through local files from
 * `utility.categoryfh`, mode 2 starts empty and loads pages of 10 from the server via `getData`,
 * and any other mode reuses `utility.categorySvh` and appends further server pages when the last
 * item is reached. While open, the activity binds to `AudioPlayerService`, pauses it if it was
 * playing, and resumes it in `onDestroy`. The share and save buttons act on the item at `pos`;
 * outside mode 1 they first download it with `DownloadReels`, then report the download to
 * `utility.setContentView` under a tag chosen by `festival`.
 */
package com.calvenix.bestmehndidesigns.Activity.ShortVi;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem;
import com.calvenix.bestmehndidesigns.Activity.ShortVi.Ashync.DownloadReels;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.ViewPager2FragmentAdopter;
import com.calvenix.bestmehndidesigns.adop.ViewPager2FragmentAdopter1;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShortVideo extends AppCompatActivity {
    private ImageView imageView;
    private ImageView imageView6;
    private ImageView imageView8;
    private ImageView imageView10;
    private ViewPager2 viewPager2;
    ViewPager2FragmentAdopter viewPager2FragmentAdopter;
    ViewPager2FragmentAdopter1 viewPager2FragmentAdopter1;
    /**
     * Server-backed video entries used in every mode except 1; in the default mode this is the
     * same object as `utility.categorySvh`, so pages loaded here are appended to that shared list.
     */
    private List<ReelsDataItem.VideoStatus> list;
    /**
     * Local video files used only in mode 1; the share buttons send these directly without
     * downloading.
     */
    private List<File> list1;

    /**
     * Index of the page now shown. It is seeded from the "pos" extra and updated in
     * `onPageSelected`, and every button handler reads it to pick the item.
     */
    private int pos;
    private int mode;
    /**
     * Taken from the "where" extra; 11 and 2 select their own tags for `utility.setContentView`,
     * and any other value uses "reelsdownload".
     */
    private int festival;
    StaggeredGridLayoutManager grid;
    ProgressBar progressBar1;
    /**
     * Set only when this activity paused a playing audio service, so `onDestroy` restarts playback
     * only in that case.
     */
    private boolean flagPlay = false;
    private TextView txt5;
    private TextView txt8;
    AudioPlayerService audioPlayerService;


    /**
     * Recursively deletes the app's external cache directory through `deleteDir`; any exception is
     * printed and swallowed, so a failed clear never interrupts paging.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getExternalCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first delete that returns false for a null or missing path and stops at the first
     * child that cannot be removed, leaving the remaining entries in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory itself is removed only after its children, because `File.delete` fails
            // on a non-empty directory.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resumes audio only if `onServiceConnected` paused it; `unbindService` pairs with the
        // `bindService` call in `onCreate`.
        if (audioPlayerService != null && flagPlay) audioPlayerService.setPlay();
        unbindService(serviceConnection);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video);

        viewPager2 = (ViewPager2) findViewById(R.id.viewPager2);
        imageView6 = (ImageView) findViewById(R.id.imageView6);
        imageView8 = (ImageView) findViewById(R.id.imageView8);
        imageView10 = (ImageView) findViewById(R.id.imageView10);
        imageView = findViewById(R.id.imageView);
        img14 = findViewById(R.id.imageView14);
        progressBar1 = findViewById(R.id.load_video4);
        txt8 = findViewById(R.id.textView4);
        txt5 = findViewById(R.id.textView5);
        Intent mServiceIntent = new Intent(ShortVideo.this, AudioPlayerService.class);
        // The connection is established asynchronously, so the audio is paused in
        // `onServiceConnected`, not here.
        bindService(mServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        try {
            // Missing extras default to 0, so a bare intent opens at the first page, takes the
            // default `utility.categorySvh` branch and uses the "reelsdownload" tag.
            pos = getIntent().getIntExtra("pos", 0);
            mode = getIntent().getIntExtra("mode", 0);
            festival = getIntent().getIntExtra("where", 0);
        } catch (Exception e) {
        }
        if (mode == 1) {
            list1 = utility.categoryfh;
            // Derives the next server page from what is already loaded: 25 files give page 3, and
            // because 25 % 10 is 5 the last page is treated as partial and `isLastPage` becomes
            // true; 30 files give page 4 with `isLastPage` left false.
            page = (list1.size() / 10) + 1;
            if (list1.size() % 10 !=0 ){
                isLastPage = true;
            }
            viewPager2FragmentAdopter1 = new ViewPager2FragmentAdopter1(this, list1);
            viewPager2.setAdapter(viewPager2FragmentAdopter1);
        } else if (mode == 2) {
            // The adapter wraps the same empty list that `getData` fills, so
            // `notifyDataSetChanged` after `addAll` is enough to show the new pages.
            page = 1;
            list = new ArrayList<>();
            viewPager2FragmentAdopter = new ViewPager2FragmentAdopter(this, list);
            viewPager2.setAdapter(viewPager2FragmentAdopter);
            getData("statusVideos","",page);
        }
        else {
            list = utility.categorySvh;
            // Same page rule as mode 1, applied to the shared server list, so paging continues
            // from where the earlier screen stopped.
            page = (list.size() / 10) + 1;
            if (list.size() % 10!=0){
                isLastPage = true;
            }
            viewPager2FragmentAdopter = new ViewPager2FragmentAdopter(this, list);
            viewPager2.setAdapter(viewPager2FragmentAdopter);
        }
        viewPager2.setCurrentItem(pos, true);
        viewPager2.setOffscreenPageLimit(-1);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Mode 1 never fetches. The other modes request the next page when the last loaded
                // item is selected and `isLastPage` is still false.
                if (mode == 0 || mode == 2) {
                    if (position == list.size()-1) {
                        if (!isLastPage) {
                            getData("statusVideos", "", page);
                        }
                    }
                }
                pos = position;
                // clear cached downloads every 50 pages
                if (position % 50 == 0) deleteCache(ShortVideo.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Runs `myProcess2`, which shares through `shareVideo` and so goes to the single app
        // package set there.
        img14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    myProcess2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs `myProcess3`, which offers the video through the generic share chooser.
        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    myProcess3();
                } catch (Exception e) {
                }
            }
        });
        // Runs `myProcess1`, which only downloads the video and shows a saved message.
        imageView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    myProcess1();

                } catch (Exception e) {

                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // `ADJUST_SAME` with `FLAG_SHOW_UI` shows the system volume panel without
                    // changing the level.
                    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    audioManager.adjustVolume(AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Inserts the bitmap into the MediaStore image collection under the given title and returns
     * the resulting content Uri; insertion exceptions are printed.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage, String title) {
        String path = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, title, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.parse(path);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);

    }

    /**
     * Abbreviates counts by powers of a thousand: 1500 gives power 3 and group 1, so "1.5k";
     * 2,500,000 gives power 6 and group 2, so "2.5M"; 999 has power 2 and falls through to "999"
     * with grouping separators.
     */
    public String format(Number value) {
        char[] suffix = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long longValue = value.longValue();
        double doubleValue = longValue;
        int power = (int) Math.floor(Math.log10(doubleValue));
        int digitGroups = power / 3;
        if (power >= 3 && digitGroups < 7) {
            return new DecimalFormat("#0.0").format(doubleValue / Math.pow(10.0, digitGroups * 3)) + suffix[digitGroups];
        }
        return new DecimalFormat("#,##0").format(longValue);
    }

    /**
     * Refreshes the adapter used outside mode 1 after its list has changed.
     */
    public void setAdapter() {
        viewPager2FragmentAdopter.notifyDataSetChanged();
    }

    /**
     * Wraps the file in a FileProvider content Uri, picks the caption from the "flag" boolean in
     * the "lang" preferences (false uses `R.string.share`, true uses `R.string.sharee`), and
     * grants the receiver read access to the Uri before opening the chooser.
     */
    public void shareVideo1(File file) {
        Uri uri;

        uri = FileProvider.getUriForFile(this, "com.bhaktimusic.mereram.fileprovider", file);
        String add = "";
        SharedPreferences sharedPreferences = getSharedPreferences("lang", 0);
        if (!sharedPreferences.getBoolean("flag", false)) {
            add = getString(R.string.share);
        } else {
            add = getString(R.string.sharee);
        }


        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_TEXT,
                add + " via "
                        + getResources().getString(R.string.app_name)
                        + " - http://play.google.com/store/apps/details?id="
                        + getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share video"));


    }

    /**
     * Builds the same intent and caption as `shareVideo1`, but `setPackage` limits the chooser to
     * one target app.
     */
    public void shareVideo(File file) {
        Uri uri;

        uri = FileProvider.getUriForFile(this, "com.bhaktimusic.mereram.fileprovider", file);


        String add = "";
        SharedPreferences sharedPreferences = getSharedPreferences("lang", 0);
        if (!sharedPreferences.getBoolean("flag", false)) {
            add = getString(R.string.share);
        } else {
            add = getString(R.string.sharee);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT,
                add + " via "
                        + getResources().getString(R.string.app_name)
                        + " - http://play.google.com/store/apps/details?id="
                        + getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share video"));


    }


    /**
     * Next server page to request. Each branch of `onCreate` overwrites this starting value, and
     * `getData` increments it after a successful response.
     */
    int page = 2;
    Boolean isOver = false;
    Boolean isScroll = false;
    private boolean isLoading;
    private boolean isLastPage;
    private int TOTAL_PAGES;


    /**
     * Requests one page of videos asynchronously. On a "Success" status the items are appended and
     * the adapter is refreshed. `TOTAL_PAGES` is the integer part of count / 10: with a count of
     * 45 it is 4, so `page` advances after pages 1 to 4, and the response for page 5 sets
     * `isLastPage`.
     */
    private void getData(String type, final String id, final int page) {
        progressBar1.setVisibility(View.VISIBLE);

        Call<ReelsDataItem> call = API.getClient(utility.BASE_URL).getImage17(type, page, utility.appid);
        call.enqueue(new Callback<ReelsDataItem>() {
            @Override
            public void onResponse(Call<ReelsDataItem> call, Response<ReelsDataItem> response) {
               try {

                   progressBar1.setVisibility(View.GONE);
                   isLoading = false;
                   if (response.body().getStatus().equals("Success")) {
                       list.addAll(response.body().getStatusvideo());
                       viewPager2FragmentAdopter.notifyDataSetChanged();
                   }

                   int count = response.body().getCount();
                   TOTAL_PAGES = (int) count / 10;
                   // The `page` parameter shadows the field, so the field is reached through
                   // `ShortVideo.this`.
                   if (ShortVideo.this.page <= TOTAL_PAGES) {
                       ShortVideo.this.page++;
                   } else {
                       isLastPage = true;
                   }
               }
               catch (Exception e){
                   e.printStackTrace();
                   progressBar1.setVisibility(View.GONE);

               }
            }

            @Override
            public void onFailure(Call<ReelsDataItem> call, Throwable t) {
                Log.d("response1", t.toString());
                progressBar1.setVisibility(View.GONE);
            }
        });


    }


    /**
     * In mode 1 the local file at `pos` is shared at once. Otherwise the video is downloaded from
     * `BASE_URL` plus its relative path, the button stays disabled until `onEnd` so it cannot
     * start a second download, and a null file ends with an error toast.
     */
    private void myProcess2() {
        if (mode == 1) {
            shareVideo(list1.get(pos));
            return;
        }
        new DownloadReels(new DownloadReels.ContactListenner() {
            @Override
            public void onStart() {
                img14.setEnabled(false);
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(File file) {

                progressBar1.setVisibility(View.GONE);
                img14.setEnabled(true);
                if (file == null) {
                    Toast.makeText(ShortVideo.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                    return;
                }

                shareVideo(file);
                // The tag depends on `festival`: 11 gives "festivalstatusvideos", 2 gives
                // "hanumanreelsdownload", and anything else gives "reelsdownload". The id is read
                // from `list` at the current `pos` when the download ends.
                if (festival == 11) {
                    utility.setContentView(list.get(pos).getId(), "festivalstatusvideos");

                }
                else if (festival == 2) {
                    utility.setContentView(list.get(pos).getId(), "hanumanreelsdownload");

                }
                else {
                    utility.setContentView(list.get(pos).getId(), "reelsdownload");
                }
            }
        }, ShortVideo.this, "Mere_Ram_Reels").execute(utility.BASE_URL + list.get(pos).getStatusvideo());


    }


    /**
     * Same download, toast and report flow as `myProcess2`, but the file goes to the generic
     * chooser through `shareVideo1`.
     */
    private void myProcess3() {
        if (mode == 1) {
            shareVideo1(list1.get(pos));
            return;
        }
        new DownloadReels(new DownloadReels.ContactListenner() {
            @Override
            public void onStart() {
                imageView8.setEnabled(false);
                progressBar1.setVisibility(View.VISIBLE);

            }

            @Override
            public void onEnd(File file) {
                progressBar1.setVisibility(View.GONE);
                imageView8.setEnabled(true);
                if (file == null) {
                    Toast.makeText(ShortVideo.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
                shareVideo1(file);
                if (festival == 11) {
                    utility.setContentView(list.get(pos).getId(), "festivalstatusvideos");
                }
                else if (festival == 2) {
                    utility.setContentView(list.get(pos).getId(), "hanumanreelsdownload");

                }
                else {
                    utility.setContentView(list.get(pos).getId(), "reelsdownload");
                }
            }
        }, ShortVideo.this, "Mere_Ram_Reels").execute(utility.BASE_URL + list.get(pos).getStatusvideo());

    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast relies on the service returning its `LocalBinder` from `onBind`.
            AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
            audioPlayerService = binder.getService();

            // pause background audio while videos play; resumed in onDestroy
            if (audioPlayerService != null)
                if (audioPlayerService.isplay()) {
                    audioPlayerService.setPause();
                    flagPlay = true;
                }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clearing the reference makes `onDestroy` skip resuming a service that is no longer
            // connected.
            audioPlayerService = null;
        }
    };
    private ImageView img14;


    /**
     * Has no mode 1 branch and always reads from `list`. It downloads the current video, shows the
     * saved message in the language chosen by the "lang" preference, then reports the download
     * under the same tags as the share actions.
     */
    private void myProcess1() {
        new DownloadReels(new DownloadReels.ContactListenner() {
            @Override
            public void onStart() {
                imageView10.setEnabled(false);
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(File file) {

                progressBar1.setVisibility(View.GONE);
                imageView10.setEnabled(true);
                if (file == null) {
                    Toast.makeText(ShortVideo.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                    return;
                }

                SharedPreferences sharedPreferences = getSharedPreferences("lang", 0);
                if (!sharedPreferences.getBoolean("flag", false)) {
                    Toast.makeText(ShortVideo.this, getString(R.string.savedmsg), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ShortVideo.this, getString(R.string.savedmsge), Toast.LENGTH_LONG).show();
                }

                if (festival == 11) {
                    utility.setContentView(list.get(pos).getId(), "festivalstatusvideos");

                }
                else if (festival == 2) {
                    utility.setContentView(list.get(pos).getId(), "hanumanreelsdownload");

                }
                else {
                    utility.setContentView(list.get(pos).getId(), "reelsdownload");
                }

            }
        }, ShortVideo.this, "Mere_Ram_Reels").execute(utility.BASE_URL + list.get(pos).getStatusvideo());
    }
}
