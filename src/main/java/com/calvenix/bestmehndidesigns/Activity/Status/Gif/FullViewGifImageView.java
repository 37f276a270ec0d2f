/*
 * Shows GIF status items in a full-screen swipeable pager and lets the user share, save, or apply
 * the current one as a live wallpaper. In mode 0 the pager is seeded from the shared list
 * utility.categoryImh, and more pages are fetched and appended to that same list when the last
 * item is selected. Every action first downloads the current item's file through an async task,
 * then shares it, shows a saved message, or opens the live wallpaper picker. The current item is
 * tracked in pos, which onPageSelected updates. Sharing to a messaging app goes through a bottom
 * sheet only when both checked packages are installed; that sheet calls back into whatsapChoose.
 */
package com.calvenix.bestmehndidesigns.Activity.Status.Gif;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.Adop.FullViewAdop;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.Async.DownloadGifFromUrl;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.Async.DownloadLiveWallpaper;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.Async.GifWallpaperService;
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

public class FullViewGifImageView extends AppCompatActivity implements whatsappchooserCallback {

    /**
     * Paged view; its current item picks the URL each action downloads.
     */
    private ViewPager2 viewPager2;
    /**
     * In mode 0 this is the same list object as utility.categoryImh, so pages appended by getData
     * also show up there.
     */
    private List<StatusDataItem.Festival> list;
    private FullViewAdop viewPager2Adapter;
    /**
     * Next server page to request; onCreate recomputes it from the list size before any fetch.
     */
    int page = 2;
    /**
     * Server item count divided by 10 with integer division; set only after a successful response.
     */
    private int TOTAL_PAGES;
    /**
     * Once true, reaching the last item no longer triggers getData.
     */
    private boolean isLastPage = false;
    private ImageView imageView8, imageView7;
    /**
     * pos is the selected index, kept in step by onPageSelected; mode comes from the intent and
     * only 0 sets up the list and adapter.
     */
    private int pos, mode;
    /**
     * Holds this activity so the bottom sheet can call whatsapChoose on it.
     */
    whatsappchooserCallback whatsappChooserCallback;
    ProgressBar progressBar1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view_gif_image_view);
        // requireNonNull throws if the theme provides no action bar, so this assumes one exists.
        Objects.requireNonNull(getSupportActionBar()).hide();
        viewPager2 = findViewById(R.id.viewPager2);
        ImageView imageView6 = findViewById(R.id.imageView6);
        imageView8 = findViewById(R.id.imageView8);
        imageView7 = findViewById(R.id.imageView7);
        ImageView imageView32 = findViewById(R.id.imageView32);
        ImageView imageView42 = findViewById(R.id.imageView42);
        progressBar1 = findViewById(R.id.load_video2);
        imageView42.setOnClickListener(v -> {
            setAs();
        });
        LinearLayout linearLayout = findViewById(R.id.lockk);
        // The lock layout is always hidden here.
        linearLayout.setVisibility(View.GONE);
        whatsappChooserCallback = this;
        // Missing extras fall back to 0, so the pager starts at item 0 in mode 0.
        try {
            pos = getIntent().getIntExtra("pos", 0);
            mode = getIntent().getIntExtra("mode", 0);
        }catch (Exception e){

        }
        if (mode == 0){
            list = utility.categoryImh;
            // Assumes 10 items per page: 20 items give page 3 with more to fetch, while 25 items
            // give page 3 with isLastPage set, because a partial page means the server has nothing
            // more.
            page = list.size()/10 + 1;
            if (list.size() %10 != 0){
                isLastPage =true;
            }
            viewPager2Adapter = new FullViewAdop(this, list);
            viewPager2.setAdapter(viewPager2Adapter);
        }
        // Jumps to the tapped item without the scroll animation.
        viewPager2.setCurrentItem(pos, false);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (mode == 0) {
                    // Fires only when the user lands exactly on the final item; the fetch result
                    // is appended to the list.
                    if (position == list.size() - 1 && !isLastPage) {
                        getData(page);
                    }
                }
                // Kept so download callbacks can read the id of the item that was on screen.
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        imageView6.setOnClickListener(v -> onBackPressed());
        // Downloads the current GIF, then shareImage1 sends it to a messaging app or the chooser
        // sheet.
        imageView32.setOnClickListener(v -> new DownloadGifFromUrl(new DownloadGifFromUrl.ContactListenner() {

                    @Override
                    public void onStart() {
                        progressBar1.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnd(File img) {
                        if (img != null) {
                            progressBar1.setVisibility(View.GONE);
                            shareImage1(img);
                            // Reports the item id with the tag "gif" to utility.setContentView
                            // after a successful download.
                            utility.setContentView(list.get(pos).getId(), "gif");
                        } else {
                            progressBar1.setVisibility(View.GONE);
                            Toast.makeText(FullViewGifImageView.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();

                        }
                    }
                }, this).execute(utility.BASE_URL + list.get(viewPager2.getCurrentItem()).getImgavatar()));

        // Downloads the current GIF and opens the general system share chooser through shareImage.
        imageView8.setOnClickListener(v -> new DownloadGifFromUrl(new DownloadGifFromUrl.ContactListenner() {

                    @Override
                    public void onStart() {
                        progressBar1.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnd(File img) {
                        if (img != null) {
                            progressBar1.setVisibility(View.GONE);
                            shareImage(img);
                            utility.setContentView(list.get(pos).getId(), "gif");
                        } else {
                            progressBar1.setVisibility(View.GONE);
                            Toast.makeText(FullViewGifImageView.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();

                        }
                    }
                }, this).execute(utility.BASE_URL + list.get(viewPager2.getCurrentItem()).getImgavatar()));

        // Downloads the current GIF without sharing it; the download task alone produces the saved
        // file, and this only shows a message.
        imageView7.setOnClickListener(v -> new DownloadGifFromUrl(new DownloadGifFromUrl.ContactListenner() {

                    @Override
                    public void onStart() {
                        progressBar1.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnd(File img) {
                        if (img != null) {
                            progressBar1.setVisibility(View.GONE);
                            utility.setContentView(list.get(pos).getId(), "gif");
                            // The boolean "flag" in prefs "lang" chooses between two string
                            // resources; it defaults to false and so to savedmsg.
                            SharedPreferences prefs = getSharedPreferences("lang", 0);
                            boolean flag = prefs.getBoolean("flag", false);
                            if (!flag) {
                                Toast.makeText(FullViewGifImageView.this, getString(R.string.savedmsg), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(FullViewGifImageView.this, getString(R.string.savedmsge), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            progressBar1.setVisibility(View.GONE);
                            Toast.makeText(FullViewGifImageView.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();

                        }
                    }
                }, this).execute(utility.BASE_URL + list.get(viewPager2.getCurrentItem()).getImgavatar()));
    }

    /**
     * Builds a generic ACTION_SEND of type image/gif and lets the user pick any target app.
     */
    private void shareImage(File img) {
        try {
            String line = "";
            SharedPreferences prefs1 = getSharedPreferences("lang", 0);
            boolean flag1 = prefs1.getBoolean("flag", false);
            if (!flag1) {
                line = getString(R.string.share);
            } else {
                line = getString(R.string.sharee);
            }
            // Wraps the file in a content URI through the FileProvider with this authority, so the
            // receiving app can read it without file access.
            Uri photoURI = FileProvider.getUriForFile(FullViewGifImageView.this, "com.bhaktimusic.mereram.fileprovider",
                    img);

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/gif");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
            intent.putExtra(Intent.EXTRA_TEXT, line + " via " +
                    getResources().getString(R.string.app_name) +
                    " - http://play.google.com/store/apps/details?id="
                    + getPackageName());
            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
            // setFlags replaces all flags and grants read access on the stream URI to the app that
            // handles the intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share via"));
            // Re-enables the share button after the chooser opens.
            imageView8.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a share path by which of the two messaging packages are installed: both installed
     * shows the chooser sheet, one installed shares straight to it, and none shows a toast.
     */
    private void shareImage1(File img) {
        try {
            String line = "";
            SharedPreferences prefs1 = getSharedPreferences("lang", 0);
            boolean flag1 = prefs1.getBoolean("flag", false);
            if (!flag1) {
                line = getString(R.string.share);
            } else {
                line = getString(R.string.sharee);
            }
            if (mode == 0) {
                if (isAppInstalled("com.whatsapp") && isAppInstalled("com.whatsapp.w4b")){
                    // In this branch the downloaded file is not used; the sheet is given the
                    // current item's URL under "url", and whatsapChoose downloads whatever link it
                    // is handed.
                    WhatsappChooser whatsappChooser = new WhatsappChooser(whatsappChooserCallback);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", utility.BASE_URL + list.get(viewPager2.getCurrentItem()).getImgavatar());
                    whatsappChooser.setArguments(bundle);
                    whatsappChooser.show(getSupportFragmentManager(), "ModalBottomSheet");
                }else if (isAppInstalled("com.whatsapp")) {
                    Uri photoURI = FileProvider.getUriForFile(FullViewGifImageView.this, "com.bhaktimusic.mereram.fileprovider",
                            img);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // setPackage limits the intent to this one app, while createChooser still
                    // wraps it.
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.setType("image/gif");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, line + " via " +
                            getResources().getString(R.string.app_name) +
                            " - http://play.google.com/store/apps/details?id="
                            + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                    imageView8.setEnabled(true);
                } else if (isAppInstalled("com.whatsapp.w4b")) {
                    Uri photoURI = FileProvider.getUriForFile(FullViewGifImageView.this, "com.bhaktimusic.mereram.fileprovider",
                            img);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.whatsapp.w4b");
                    shareIntent.setType("image/gif");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, line + " via " +
                            getResources().getString(R.string.app_name) +
                            " - http://play.google.com/store/apps/details?id="
                            + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                    imageView8.setEnabled(true);
                } else {
                    Toast.makeText(this, "App not available.", Toast.LENGTH_LONG).show();
                }
            } else {
                // Modes other than 0 never share and always show this toast.
                Toast.makeText(this, "App not available.", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true when getPackageInfo finds the package; NameNotFoundException means it is not
     * installed, so the result stays false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean installed = false;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return installed;
    }

    /**
     * Only calls the default back behavior.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Requests one page of "statusgif" items for utility.appid and appends them to list, then
     * moves page forward or sets isLastPage.
     */
    private void getData(int pageNumber) {
        progressBar1.setVisibility(View.VISIBLE);
        Call<StatusDataItem> call = API.getClient(utility.BASE_URL).getStatusImage("statusgif", pageNumber, utility.appid);
        call.enqueue(new Callback<StatusDataItem>() {
            @Override
            public void onResponse(Call<StatusDataItem> call, Response<StatusDataItem> response) {
                try {
                    progressBar1.setVisibility(View.GONE);
                    // A null body or status throws here; the catch below only hides the spinner,
                    // leaving page and isLastPage unchanged.
                    if (response.body().getStatus().equals("Success")) {
                        list.addAll(response.body().getStatusimages());
                        // A full refresh is needed because addAll grows the list the adapter
                        // shares.
                        viewPager2Adapter.notifyDataSetChanged();
                    }

                    int count = response.body().getCount();
                    // Example: count 45 gives TOTAL_PAGES 4; after fetching page 4, 4 <= 4 moves
                    // page to 5; after fetching page 5, 5 > 4 sets isLastPage.
                    TOTAL_PAGES = count / 10;
                    if (page <= TOTAL_PAGES) {
                        page = page + 1;
                    } else {
                        isLastPage = true;
                    }
                } catch (Exception e) {
                    progressBar1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StatusDataItem> call, Throwable t) {
                // page is not advanced, so selecting the last item again retries the same page.
                progressBar1.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Called by the chooser sheet; downloads link, then shares it through shareImage11 using the
     * st choice.
     */
    @Override
    public void whatsapChoose(boolean st, String link) {
        new DownloadGifFromUrl(new DownloadGifFromUrl.ContactListenner() {

            @Override
            public void onStart() {
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(File img) {
                progressBar1.setVisibility(View.GONE);
                if (img == null) {
                    Toast.makeText(FullViewGifImageView.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
                // Uses pos, so the id reported is the one selected when the download ends.
                utility.setContentView(list.get(pos).getId(), "gif");
                shareImage11(img,st);
            }
        }, this).execute(link);
    }

    /**
     * st false targets the first messaging package and true the second; like shareImage1, modes
     * other than 0 only show a toast.
     */
    private void shareImage11(File img, boolean st) {
        try {
            String line = "";
            SharedPreferences prefs1 = getSharedPreferences("lang", 0);
            boolean flag1 = prefs1.getBoolean("flag", false);
            if (!flag1) {
                line = getString(R.string.share);
            } else {
                line = getString(R.string.sharee);
            }
            if (mode == 0) {
                if (!st) {
                    Uri photoURI = FileProvider.getUriForFile(FullViewGifImageView.this, "com.bhaktimusic.mereram.fileprovider", img);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.setType("image/gif");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, line + " via " +
                            getResources().getString(R.string.app_name) +
                            " - http://play.google.com/store/apps/details?id="
                            + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                    imageView8.setEnabled(true);
                } else {
                    Uri photoURI = FileProvider.getUriForFile(FullViewGifImageView.this, "com.bhaktimusic.mereram.fileprovider",
                            img);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.whatsapp.w4b");
                    shareIntent.setType("image/gif");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, line + " via " +
                            getResources().getString(R.string.app_name) +
                            " - http://play.google.com/store/apps/details?id="
                            + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                    imageView8.setEnabled(true);
                }
            } else {
                Toast.makeText(this, "App not available.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the current item with DownloadLiveWallpaper, then opens the system live wallpaper
     * picker preset to GifWallpaperService in this app.
     */
    private void saveGifUri() {
        new DownloadLiveWallpaper(new DownloadLiveWallpaper.ContactListenner() {

            @Override
            public void onStart() {
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(File img) {
                progressBar1.setVisibility(View.GONE);
                // On a failed download the picker is not opened and nothing is reported.
                if (img == null) {
                    Toast.makeText(FullViewGifImageView.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // EXTRA_LIVE_WALLPAPER_COMPONENT makes the picker open the preview for this
                // component instead of the list of all live wallpapers.
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(FullViewGifImageView.this, GifWallpaperService.class));
                startActivity(intent);
                utility.setContentView(list.get(pos).getId(), "gif");
            }
        }, this).execute(utility.BASE_URL + list.get(viewPager2.getCurrentItem()).getImgavatar());
    }

    /**
     * Entry point for the set-as button; it only delegates to saveGifUri.
     */
    private void setAs() {
        saveGifUri();
    }
}
