/*
 * Shows sticker images full screen in a horizontally paged view and lets the user share, save or
 * set the current one as an image; each action first downloads that item from utility.BASE_URL
 * plus its image path. In mode 0 the pages come from the shared list utility.categoryImh, and
 * selecting the last page fetches the next page of "statussticker" items through API, appends them
 * to that same list and refreshes the adapter. The fields page and isLastPage carry the paging
 * state between onCreate and getData. When both com.whatsapp and com.whatsapp.w4b are installed,
 * sharing goes through a WhatsappChooser sheet whose answer comes back to whatsapChoose, which
 * downloads again and hands the file to shareImage11.
 */
package com.calvenix.bestmehndidesigns.Activity.Status.Stickers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.Async.DownloadGifFromUrl;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.Adop.FullViewAdop;
import com.calvenix.bestmehndidesigns.Activity.Status.Stickers.Async.DownloadStickers;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Ashync.DownloadWallpaper;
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
 * Implements whatsappchooserCallback so it can be handed to WhatsappChooser as the receiver of the
 * user's package choice.
 */
public class StickersFullViewActivity extends AppCompatActivity implements whatsappchooserCallback {

    private ViewPager2 viewPager2;
    private List<StatusDataItem.Festival> list;
    /**
     * Next server page to request; onCreate recomputes it from the list size in mode 0, and
     * getData advances it by one after each response until isLastPage is set.
     */
    int page = 2;
    /**
     * Filled from the response count in getData as count / 10 with integer division, e.g. a count
     * of 45 gives 4.
     */
    private int TOTAL_PAGES;
    /**
     * Once true, onPageSelected no longer calls getData, so no further pages are requested.
     */
    private boolean isLastPage = false;
    private ImageView imageView8, imageView7;
    /**
     * pos starts as the intent extra and then follows every page selection; download callbacks use
     * it to pick the item whose id goes to utility.setContentView. mode also comes from the
     * intent, and only mode 0 sets list and the adapter.
     */
    private int pos, mode;
    private FullViewAdop viewPager2Adapter;
    ProgressBar progressBar1;
    /**
     * Holds this activity as the callback passed to WhatsappChooser in shareImage1.
     */
    whatsappchooserCallback chooserCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view_gif_image_view);
        // requireNonNull makes a missing action bar fail here with a NullPointerException rather
        // than later.
        Objects.requireNonNull(getSupportActionBar()).hide();

        viewPager2 = findViewById(R.id.viewPager2);
        ImageView imageView6 = findViewById(R.id.imageView6);
        imageView8 = findViewById(R.id.imageView8);
        imageView7 = findViewById(R.id.imageView7);
        ImageView imageView32 = findViewById(R.id.imageView32);
        ImageView imageView42 = findViewById(R.id.imageView42);
        progressBar1 = findViewById(R.id.load_video2);

        // imageView42 starts the set-as flow for the current page.
        imageView42.setOnClickListener(v -> {
            setAs();
        });
        LinearLayout lockk = findViewById(R.id.lockk);
        // lockk stays hidden on this screen.
        lockk.setVisibility(View.GONE);

        chooserCallback=StickersFullViewActivity.this;
        // Both extras default to 0 when absent, so without them the pager opens at the first item
        // in mode 0.
        try {
            pos = getIntent().getIntExtra("pos", 0);
            mode = getIntent().getIntExtra("mode", 0);
        } catch (Exception ignored) {

        }
        // list is the same object as utility.categoryImh, so items appended by getData also appear
        // in that shared list.
        if (mode == 0) {
            list = utility.categoryImh;
            // Infers how many pages of ten are already loaded. Example: 20 items gives page 3, and
            // since 20 % 10 is 0 more may follow; 25 items also gives page 3, but the remainder 5
            // marks a partial last page, so isLastPage becomes true and no fetch happens.
            page = list.size() / 10 + 1;
            if(list.size() % 10 != 0){
                isLastPage = true;
            }
            viewPager2Adapter = new FullViewAdop(this,list);
            viewPager2.setAdapter(viewPager2Adapter);
        }
        // The jump is made without smooth scrolling so the pager opens directly on the tapped
        // item.
        viewPager2.setCurrentItem(pos, false);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Fetching starts only when the very last loaded item is selected, e.g. index 19
                // of 20 items, and only while more pages may exist.
                if (mode == 0 && position == list.size() - 1 && !isLastPage) {
                    getData(page);
                }
                // pos follows the pager so later download callbacks read the id of the selected
                // item.
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        imageView6.setOnClickListener(v -> onBackPressed());

        // imageView32 downloads the current sticker and, on success, passes the file to
        // shareImage1 for a package-targeted share; the URL is built at click time from
        // getCurrentItem.
        imageView32.setOnClickListener(v -> new DownloadStickers(new DownloadStickers.ContactListenner() {
            @Override
            public void onStart() {
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(File file) {
                // A null file means the download produced nothing; the progress bar is hidden in
                // both branches and the user gets a retry toast.
                if (file != null) {
                    progressBar1.setVisibility(View.GONE);
                    shareImage1(file);
                    utility.setContentView(list.get(pos).getId(), "stickers");
                } else {
                    progressBar1.setVisibility(View.GONE);
                    Toast.makeText(StickersFullViewActivity.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                }

            }
        }, this).execute(utility.BASE_URL + list.get(viewPager2.getCurrentItem()).getImgavatar()));

        // imageView8 downloads the current sticker and shares it through the general system
        // chooser via shareImage.
        imageView8.setOnClickListener(v -> new DownloadStickers(new DownloadStickers.ContactListenner() {
            @Override
            public void onStart() {
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(File file) {
                if (file != null) {
                    progressBar1.setVisibility(View.GONE);
                    shareImage(file);
                    utility.setContentView(list.get(pos).getId(), "stickers");
                } else {
                    progressBar1.setVisibility(View.GONE);
                    Toast.makeText(StickersFullViewActivity.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }, this).execute(utility.BASE_URL + list.get(viewPager2.getCurrentItem()).getImgavatar()));

        // imageView7 only downloads; the success toast confirms the saved file, with its text
        // chosen by the "flag" preference.
        imageView7.setOnClickListener(v -> new DownloadStickers(new DownloadStickers.ContactListenner() {
            @Override
            public void onStart() {
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(File file) {
                if (file != null) {
                    progressBar1.setVisibility(View.GONE);

                    // The boolean "flag" in the "lang" preferences picks between the two message
                    // resources; false, which is also the default, selects savedmsg.
                    boolean flag = getSharedPreferences("lang",Context.MODE_PRIVATE).getBoolean("flag",false);

                    if (!flag){
                        Toast.makeText(StickersFullViewActivity.this, getString(R.string.savedmsg), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(StickersFullViewActivity.this, getString(R.string.savedmsge), Toast.LENGTH_LONG).show();
                    }
                    utility.setContentView(list.get(pos).getId(), "stickers");
                } else {
                    progressBar1.setVisibility(View.GONE);
                    Toast.makeText(StickersFullViewActivity.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }, this).execute(utility.BASE_URL + list.get(viewPager2.getCurrentItem()).getImgavatar()));
    }

    /**
     * Sends the file as an image/png ACTION_SEND through a chooser open to any target app; the
     * text is the chosen share string followed by " via ", the app name and a store listing link
     * built from getPackageName.
     */
    private void shareImage(File imagePath) {
        try {
            String shareMessage;
            boolean flag = getSharedPreferences("lang",Context.MODE_PRIVATE).getBoolean("flag",false);
            if (!flag){
                shareMessage = getString(R.string.share);
            }else {
                shareMessage = getString(R.string.sharee);
            }
            // FileProvider turns the file into a content URI, and FLAG_GRANT_READ_URI_PERMISSION
            // below lets the receiving app read it.
            Uri uri = FileProvider.getUriForFile(this, "com.bhaktimusic.mereram.fileprovider", imagePath);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.app_name) + "Images");
            shareMessage = shareMessage + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share via"));
            imageView8.setEnabled(true);
        } catch (Exception e) {
            // Any failure here, such as getUriForFile throwing IllegalArgumentException for a path
            // outside the provider's roots, is only printed, so the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Shares the downloaded file only to the com.whatsapp packages; in any mode other than 0 it
     * just shows "App not available.".
     */
    private void shareImage1(File imagePath) {
        try {
            String shareMessage;
            boolean flag = getSharedPreferences("lang",Context.MODE_PRIVATE).getBoolean("flag",false);
            if (!flag){
                shareMessage = getString(R.string.share);
            }else {
                shareMessage = getString(R.string.sharee);
            }
            if (mode == 0) {
                // With both packages present, the user chooses through a bottom sheet; the sheet
                // receives the image URL rather than the file, so whatsapChoose downloads the
                // image again after the choice.
                if (isAppInstalled("com.whatsapp") && isAppInstalled("com.whatsapp.w4b")) {
                    // Both WhatsApp variants installed: let the user pick one
                    WhatsappChooser whatsappChooser=new WhatsappChooser(chooserCallback);
                    Bundle args=new Bundle();
                    args.putString("url",utility.BASE_URL +list.get(viewPager2.getCurrentItem()).getImgavatar());
                    whatsappChooser.setArguments(args);
                    whatsappChooser.show(getSupportFragmentManager(), "ModalBottomSheet");
                } else if (isAppInstalled("com.whatsapp")) {
                    Uri uri = FileProvider.getUriForFile(this, "com.bhaktimusic.mereram.fileprovider", imagePath);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setPackage("com.whatsapp");
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_SUBJECT,
                            getResources().getString(R.string.app_name) + "Images");
                    shareMessage = shareMessage + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Share via"));
                    imageView8.setEnabled(true);
                } else if (isAppInstalled("com.whatsapp.w4b")) {
                    Uri uri = FileProvider.getUriForFile(this, "com.bhaktimusic.mereram.fileprovider", imagePath);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setPackage("com.whatsapp.w4b");
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_SUBJECT,
                            getResources().getString(R.string.app_name) + "Images");
                    shareMessage = shareMessage + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Share via"));
                    imageView8.setEnabled(true);
                } else {
                    Toast.makeText(this, "App not available.", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "App not available.", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // As in shareImage, exceptions are printed and the share silently does not start.
            e.printStackTrace();
        }
    }

    /**
     * Asks PackageManager for the package's info; NameNotFoundException means the package is not
     * present, so the method returns false instead of throwing.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Requests one page of "statussticker" items for utility.appid and appends them to list; the
     * call is asynchronous, and Retrofit delivers these callbacks on the Android main thread, so
     * they can touch views.
     */
    private void getData(int page) {
        progressBar1.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).getStatusImage("statussticker", page, utility.appid).enqueue(new Callback<StatusDataItem>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call<StatusDataItem> call, @NonNull Response<StatusDataItem> response) {
                try {
                    progressBar1.setVisibility(View.GONE);
                    // requireNonNull turns an empty body into an exception, which the catch below
                    // absorbs after hiding the progress bar.
                    if (Objects.requireNonNull(response.body()).getStatus().equals("Success")) {
                        list.addAll(Objects.requireNonNull(response.body()).getStatusimages());
                        // The whole data set is refreshed because items were appended to the list
                        // the adapter reads.
                        viewPager2Adapter.notifyDataSetChanged();
                    }
                    // The count is read even when the status is not "Success", so paging still
                    // advances. Example with count 45: TOTAL_PAGES is 4; a request for page 3
                    // moves page to 4, page 4 moves it to 5, and page 5 sets isLastPage.
                    int total = response.body().getCount();
                    TOTAL_PAGES = total / 10;
                    // Compares the field, not the parameter; they hold the same value because
                    // getData is only called with the field.
                    if (StickersFullViewActivity.this.page <= TOTAL_PAGES) {
                        StickersFullViewActivity.this.page += 1;
                    } else {
                        isLastPage = true;
                    }
                } catch (Exception ignored) {
                    progressBar1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<StatusDataItem> call, @NonNull Throwable t) {
                // A network failure only hides the progress bar; isLastPage stays false, so
                // selecting the last page again retries the same page.
                progressBar1.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void whatsapChoose(boolean st,String url) {
        new DownloadGifFromUrl(new DownloadGifFromUrl.ContactListenner() {
            @Override
            public void onStart() {
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(File file) {
                progressBar1.setVisibility(View.GONE);
                // On a failed download it returns early, so neither the id report nor the share
                // happens.
                if (file == null) {
                    Toast.makeText(StickersFullViewActivity.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
                utility.setContentView(list.get(pos).getId(), "stickers");
                shareImage11(file,st);
            }
        }, this).execute(url);
    }
    /**
     * Builds the same send intent as shareImage1, but the target package is fixed by st rather
     * than by checking what is installed.
     */
    private void shareImage11(File imagePath,boolean st) {
        try {
            String shareMessage;
            boolean flag = getSharedPreferences("lang",Context.MODE_PRIVATE).getBoolean("flag",false);
            if (!flag){
                shareMessage = getString(R.string.share);
            }else {
                shareMessage = getString(R.string.sharee);
            }
            if (mode == 0) {
                if (!st) {
                    Uri uri = FileProvider.getUriForFile(this, "com.bhaktimusic.mereram.fileprovider", imagePath);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setPackage("com.whatsapp");
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_SUBJECT,
                            getResources().getString(R.string.app_name) + "Images");
                    shareMessage = shareMessage + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Share via"));
                    imageView8.setEnabled(true);
                } else {
                    Uri uri = FileProvider.getUriForFile(this, "com.bhaktimusic.mereram.fileprovider", imagePath);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setPackage("com.whatsapp.w4b");
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_SUBJECT,
                            getResources().getString(R.string.app_name) + "Images");
                    shareMessage = shareMessage + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Share via"));
                    imageView8.setEnabled(true);
                }
            } else {
                Toast.makeText(this, "App not available.", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Exceptions are only printed, so a failed share gives the user no message.
            e.printStackTrace();
        }
    }

    /**
     * Downloads the current item with DownloadWallpaper, which hands back a URI, and offers it
     * through an ACTION_ATTACH_DATA chooser so another app can take the image, e.g. as a wallpaper
     * or contact photo.
     */
    private void setAs() {
        new DownloadWallpaper(new DownloadWallpaper.ContactListenner() {
            @Override
            public void onStart() {
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Uri uri) {
                progressBar1.setVisibility(View.GONE);
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(uri, "image/*");
                // The "mimeType" extra repeats the type given to setDataAndType, this time as an
                // intent extra.
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Set as:"));
                // The id report runs as soon as the chooser starts, whatever the user then picks.
                utility.setContentView(list.get(pos).getId(), "stickers");
            }
        }, this).execute(utility.BASE_URL + list.get(viewPager2.getCurrentItem()).getImgavatar());
    }

}
