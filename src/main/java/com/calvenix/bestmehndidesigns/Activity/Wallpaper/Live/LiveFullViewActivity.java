/*
 * Shows a swipeable full-screen pager of live wallpaper items and lets the user share, save or
 * apply the current one. The items come from the list held in utility.categoryWah. Each action
 * first downloads the item's file from BASE_URL + wall + its imgavatar path on a background task,
 * showing progressBar1 meanwhile. The file then goes to a share intent, a saved-file message, or
 * the system live wallpaper picker. Selecting the last loaded page fetches the next page over
 * Retrofit and appends it to the same list. pos tracks the selected page and is read by every
 * download callback to report the item id.
 */
package com.calvenix.bestmehndidesigns.Activity.Wallpaper.Live;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.Async.DownloadGifFromUrl;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.Async.DownloadLiveWallpaper;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.Async.GifWallpaperService;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Live.Adop.LivePagerAdop;
import com.calvenix.bestmehndidesigns.Fragment.Interface.whatsappchooserCallback;
import com.calvenix.bestmehndidesigns.Fragment.WhatsappChooser;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.File;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements whatsappchooserCallback so the bottom sheet opened in shareImage1 can report the
 * user's choice back through whatsapChoose.
 */
public class LiveFullViewActivity extends AppCompatActivity implements whatsappchooserCallback {

    /**
     * Same object as utility.categoryWah, not a copy, so items appended by getData are also
     * visible through that field.
     */
    private List<WallpaperDataItem.Festival> list;
    /**
     * Next page number to request; set from the list size in onCreate and advanced only by
     * getData's response.
     */
    int page=2;
    ProgressBar progressBar1;
    /**
     * Once true, reaching the final page no longer triggers getData.
     */
    private boolean isLastPage = false;
    /**
     * Integer quotient of the server's count by 10, e.g. 45 gives 4; compared against page to
     * decide whether more pages remain.
     */
    private int TOTAL_PAGES;
    private ViewPager2 viewPager2;
    private LivePagerAdop viewPager2Adapter;
    private CardView setDP;
    /**
     * Index of the selected page; starts from the "pos" extra and then follows onPageSelected.
     */
    private int pos;
    private ImageView imageView8,imageView7;
    /**
     * Refers to this activity; passed to WhatsappChooser as its callback.
     */
    whatsappchooserCallback wchh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view_gif_image_view);
        // Throws NullPointerException if the activity has no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        viewPager2 = findViewById(R.id.viewPager2);
        ImageView imageView6 = findViewById(R.id.imageView6);
        imageView8 = findViewById(R.id.imageView8);
        imageView7 = findViewById(R.id.imageView7);
        ImageView imageView3 = findViewById(R.id.imageView32);
        ImageView imageView4 = findViewById(R.id.imageView42);
        progressBar1 = findViewById(R.id.load_video2);
        setDP = findViewById(R.id.setdp);
        setDP.setVisibility(View.VISIBLE);
        // Both the setDP card and imageView4 start the live wallpaper flow through setAs.
        setDP.setOnClickListener(v -> {
            setAs();
        });
        imageView4.setOnClickListener(v -> {
            setAs();
        });

        wchh = this;

        // A missing extra yields 0, and an exception leaves pos at its default 0, so the pager
        // opens on the first item.
        try {
            pos = this.getIntent().getIntExtra("pos", 0);
        }catch (Exception ignored){}

        list = utility.categoryWah;
        // Assumes 10 items per page: 20 loaded items give page 3, and 25 items also give page 3.
        page = (list.size()/10) + 1;
        // A partial final page (25 % 10 = 5) is taken to mean the server has nothing more, so
        // paging stops; an exact multiple, including an empty list, leaves paging on.
        if (list.size()%10!=0){
            isLastPage = true;
        }

        viewPager2Adapter = new LivePagerAdop(this,list);
        viewPager2.setAdapter(viewPager2Adapter);

        // Must follow setAdapter so the item exists; false jumps without the scroll animation.
        viewPager2.setCurrentItem(pos,false);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only selecting the last currently loaded item triggers a fetch, using the page
                // field as it stands at that moment.
                if (position == list.size()-1 && !isLastPage){
                    getData(page);
                }
                // Keeps pos in step with the pager because the download callbacks look up the item
                // id by pos.
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        imageView6.setOnClickListener(v -> {
            onBackPressed();
        });

        // Downloads the current item, then sends it to a messaging app through shareImage1.
        imageView3.setOnClickListener(v -> {
            new DownloadGifFromUrl(new DownloadGifFromUrl.ContactListenner() {
                @Override
                public void onStart() {
                    progressBar1.setVisibility(View.VISIBLE);

                }

                @Override
                public void onEnd(File file) {
                    // A null file means the download failed; the spinner is hidden on both
                    // branches.
                    if (file!=null){
                        progressBar1.setVisibility(View.GONE);
                        shareImage1(file);
                        // Uses pos rather than getCurrentItem() for the id; the two agree once
                        // onPageSelected has fired for the shown page.
                        utility.setContentView(list.get(pos).getId(),"live");
                    }else {
                        progressBar1.setVisibility(View.GONE);
                        Toast.makeText(LiveFullViewActivity.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            },this).execute(utility.BASE_URL+ utility.wall +list.get(viewPager2.getCurrentItem()).getImgavatar());
        });

        // Same download as above, but shared through the generic chooser in shareImage.
        imageView8.setOnClickListener(v -> {
            new DownloadGifFromUrl(new DownloadGifFromUrl.ContactListenner() {
                @Override
                public void onStart() {
                    progressBar1.setVisibility(View.VISIBLE);

                }

                @Override
                public void onEnd(File file) {
                    if (file!=null){
                        progressBar1.setVisibility(View.GONE);
                        shareImage(file);
                        utility.setContentView(list.get(pos).getId(),"live");
                    }else {
                        progressBar1.setVisibility(View.GONE);
                        Toast.makeText(LiveFullViewActivity.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            },this).execute(utility.BASE_URL+ utility.wall +list.get(viewPager2.getCurrentItem()).getImgavatar());
        });

        // Download only; no share follows.
        imageView7.setOnClickListener(v -> {
            new DownloadGifFromUrl(new DownloadGifFromUrl.ContactListenner() {
                @Override
                public void onStart() {
                    progressBar1.setVisibility(View.VISIBLE);

                }

                @Override
                public void onEnd(File file) {
                    if (file!=null){
                        progressBar1.setVisibility(View.GONE);
                        utility.setContentView(list.get(pos).getId(),"live");

                        // The "flag" boolean in the "lang" preferences, false by default, picks
                        // between the two saved-message strings, as it picks share texts
                        // elsewhere.
                        boolean flag = LiveFullViewActivity.this.getSharedPreferences("lang", 0).getBoolean("flag", false);
                        if (!flag) {
                            Toast.makeText(LiveFullViewActivity.this, getString(R.string.savedmsg), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(LiveFullViewActivity.this, getString(R.string.savedmsge), Toast.LENGTH_LONG).show();
                        }

                    }else {
                        progressBar1.setVisibility(View.GONE);
                        Toast.makeText(LiveFullViewActivity.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            },this).execute(utility.BASE_URL+ utility.wall +list.get(viewPager2.getCurrentItem()).getImgavatar());
        });

    }

    /**
     * Sends the GIF with ACTION_SEND through a FileProvider content URI and lets the user pick any
     * app; any exception is printed and the share silently does not happen.
     */
    private void shareImage(File file) {
        try {
            String shareMessage;
            boolean flag = getSharedPreferences("lang", 0).getBoolean("flag", false);
            if (!flag) {
                shareMessage = getString(R.string.share);
            } else {
                shareMessage = getString(R.string.sharee);
            }
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths; the catch below absorbs it.
            Uri bmpUri = FileProvider.getUriForFile(
                    this,
                    "com.bhaktimusic.mereram" +
                            ".fileprovider",
                    file
            );
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/gif");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "" + "Images");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // setFlags replaces any earlier flags; the read grant lets the receiving app open the
            // content URI.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
            imageView8.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes the share by which of the two packages is installed: with both, a bottom sheet asks
     * which one; with one, the intent is pinned to it; with neither, a toast is shown.
     */
    private void shareImage1(File file) {
        try {
            String shareMessage;
            boolean flag = getSharedPreferences("lang", 0).getBoolean("flag", false);
            if (!flag) {
                 shareMessage = getString(R.string.share);
            } else {
                shareMessage = getString(R.string.sharee);
            }
            boolean isAppInstalled = isAppInstalled("com.whatsapp");
            boolean isAppInstalled1 = isAppInstalled("com.whatsapp.w4b");
            if (isAppInstalled && isAppInstalled1) {

                // The sheet receives the remote URL rather than the file just downloaded;
                // whatsapChoose later downloads again from that URL.
                WhatsappChooser modalBottomSheet = new WhatsappChooser(wchh);

                Bundle b = new Bundle();
                b.putString("url",utility.BASE_URL + utility.wall + list.get(viewPager2.getCurrentItem()).getImgavatar());
                modalBottomSheet.setArguments(b);
                modalBottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");

            } else if (isAppInstalled) {
                Uri bmpUri = FileProvider.getUriForFile(
                        this,
                        "com.bhaktimusic.mereram" +
                                ".fileprovider",
                        file
                );
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setAction(Intent.ACTION_SEND);
                // setPackage restricts the intent to that package, so the chooser offers only its
                // targets.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.setType("image/gif");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "" + "Images");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                imageView8.setEnabled(true);
            } else if (isAppInstalled1) {
                // Same intent as the branch above, but pinned to "com.whatsapp.w4b".
                Uri bmpUri = FileProvider.getUriForFile(
                        this,
                        "com.bhaktimusic.mereram" +
                                ".fileprovider",
                        file
                );
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setPackage("com.whatsapp.w4b");
                shareIntent.setType("image/gif");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "" + "Images");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                imageView8.setEnabled(true);
            } else {
                Toast.makeText(this, "App not available.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, which is the only
     * path that makes the result false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean installed = true;
        try {
            packageManager.getPackageInfo(packageName, 1);
        } catch (PackageManager.NameNotFoundException unused) {
            installed = false;
        }
        return installed;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Requests one page of "live_wallpaper" items for utility.appid; Retrofit delivers the
     * callbacks on the main thread, so they can touch views directly.
     */
    private void getData(final int page1){
        progressBar1.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).getWallpaper("live_wallpaper",page1,utility.appid)
                .enqueue(new Callback<WallpaperDataItem>() {
                    @Override
                    public void onResponse(Call<WallpaperDataItem> call, Response<WallpaperDataItem> response) {
                        try {
                            progressBar1.setVisibility(View.GONE);
                            // A null body throws here and lands in the catch, which only hides the
                            // spinner; page and isLastPage stay unchanged, so reselecting the last
                            // page retries.
                            if (response.body().getStatus().equals("Success")) {
                                // Appends to the shared list; notifyDataSetChanged then rebinds
                                // the pager so the new items become swipeable.
                                list.addAll(response.body().getWallpapers());
                                viewPager2Adapter.notifyDataSetChanged();
                            }
                            // The count is read even when the status is not "Success", so paging
                            // can still stop on a failed status.
                            int count = response.body().getCount();
                            // Example with count 45: TOTAL_PAGES is 4; page 3 becomes 4, page 4
                            // becomes 5, and at page 5 > 4 isLastPage turns true. The check reads
                            // the page field, not page1.
                            TOTAL_PAGES = (count / 10);
                            if (page <= TOTAL_PAGES) {
                                page++;
                            } else {
                                isLastPage = true;
                            }
                        }catch (Exception ignored){
                            progressBar1.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<WallpaperDataItem> call, Throwable t) {
                        // A network failure leaves page and isLastPage as they were, so the next
                        // visit to the last page tries again.
                        progressBar1.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Called back by the bottom sheet with the chosen target and URL; st false shares to
     * "com.whatsapp", true to "com.whatsapp.w4b", through shareImage11.
     */
    @Override
    public void whatsapChoose(boolean st, String url) {
        new DownloadGifFromUrl(new DownloadGifFromUrl.ContactListenner() {
            @Override
            public void onStart() {
                progressBar1.setVisibility(View.VISIBLE);

            }

            @Override
            public void onEnd(File file) {

                // The spinner is hidden before the null check so it clears on both outcomes.
                progressBar1.setVisibility(View.GONE);
                if (file == null) {
                    Toast.makeText(LiveFullViewActivity.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
                utility.setContentView(list.get(pos).getId(),"live");
                shareImage11(file,st);
            }
        },this).execute(url);


    }

    /**
     * Same share intent as shareImage1's single-package branches, with the package chosen by st
     * instead of by what is installed.
     */
    private void shareImage11(File file, boolean st){
        try {
            String shareMessage;
            boolean flag = getSharedPreferences("lang", 0).getBoolean("flag", false);
            if (!flag) {
                shareMessage = getString(R.string.share);
            } else {
                shareMessage = getString(R.string.sharee);
            }
            // st false targets "com.whatsapp", and st true targets "com.whatsapp.w4b" in the else
            // branch.
            if (!st) {
                Uri bmpUri = FileProvider.getUriForFile(
                        this,
                        "com.bhaktimusic.mereram" +
                                ".fileprovider",
                        file
                );
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setPackage("com.whatsapp");
                shareIntent.setType("image/gif");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "" + "Images");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                imageView8.setEnabled(true);
            } else {
                Uri bmpUri = FileProvider.getUriForFile(
                        this,
                        "com.bhaktimusic.mereram" +
                                ".fileprovider",
                        file
                );
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setPackage("com.whatsapp.w4b");
                shareIntent.setType("image/gif");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "" + "Images");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                imageView8.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the current item with DownloadLiveWallpaper, then opens the system live wallpaper
     * preview for GifWallpaperService; the downloaded file is not put in the intent.
     */
    private void saveGifUri(){
        new DownloadLiveWallpaper(new DownloadLiveWallpaper.ContactListenner() {
            @Override public void onStart() {
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override public void onEnd(File file) {
                progressBar1.setVisibility(View.GONE);
                if (file == null) {
                    Toast.makeText(LiveFullViewActivity.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
                WallpaperManager instance = WallpaperManager.getInstance(LiveFullViewActivity.this);
                try {
                    // Clears the current wallpaper first; any failure is ignored so the picker
                    // still opens.
                    instance.clear();
                } catch (Exception unused) {
                }
                // The action and extra key are the platform's CHANGE_LIVE_WALLPAPER action and
                // live wallpaper component extra, written out as literal strings.
                Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(LiveFullViewActivity.this, GifWallpaperService.class));
                // Adds FLAG_ACTIVITY_NEW_TASK, so the picker starts in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Reports the id only after the picker has been launched; on a failed download the
                // early return above skips it.
                utility.setContentView(list.get(pos).getId(), "live");
            }
        },this).execute(utility.BASE_URL + utility.wall + list.get(viewPager2.getCurrentItem()).getImgavatar());
    }

    /**
     * Shared entry point for both set-wallpaper buttons.
     */
    private void setAs() {
        saveGifUri();
    }

}
