/*
 * Shows wallpapers full screen in a swipeable pager and lets the user download, share, or pass the
 * current image to a "Set as" chooser. onCreate reads the start position and mode from the intent,
 * binds the pager to the shared utility.categoryWah list when mode is 0, and keeps pos in step
 * with the selected page. Selecting the last loaded page makes getData fetch the next server page
 * and append it to the same list the adapter shows. Every image action downloads the item at pos
 * through DownloadWallpaper, then acts on the resulting Uri in the listener's onEnd.
 */
package com.calvenix.bestmehndidesigns.Activity.Wallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Ashync.DownloadWallpaper;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.ViewPager2AdapterW;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageViewFullWallpaper extends AppCompatActivity {
    /**
     * Built on the same list object as the field below, so getData can append to that list and
     * then notify this adapter of the inserted range.
     */
    private ViewPager2AdapterW viewPager2Adapter;
    /**
     * Same reference as utility.categoryWah in mode 0, so items appended here also appear in that
     * static list.
     */
    private List<WallpaperDataItem.Festival> list;
    /**
     * Index of the page on screen; every download action reads the item to process from this
     * index.
     */
    private int pos;
    private int mode;

    private ImageView imageView8, imageView7,imageView32,imageView42;

    /**
     * Value of the "where" extra; the download callbacks use it to choose the category string
     * passed to utility.setContentView.
     */
    private int festival;
    ProgressBar progressBar1;

    /**
     * Next server page to request; in mode 0 onCreate replaces it with a value derived from the
     * list size.
     */
    int page = 2;
    /**
     * Once true, reaching the last page no longer triggers getData.
     */
    private boolean isLastPage = false;
    private int TOTAL_PAGES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_full_screen);
        Objects.requireNonNull(getSupportActionBar()).hide();

        ViewPager2 viewPager2 = findViewById(R.id.viewPager2);
        ImageView img = findViewById(R.id.imageView6);
        imageView8 = findViewById(R.id.imageView8);
        imageView7 = findViewById(R.id.imageView7);
        imageView32 = findViewById(R.id.imageView32);
        imageView42 = findViewById(R.id.imageView42);

        progressBar1 = findViewById(R.id.load_video2);

        LinearLayout ll = findViewById(R.id.lockk);

        ll.setVisibility(View.VISIBLE);

        LinearLayout setHome = findViewById(R.id.setHome);
        LinearLayout setLockScreen = findViewById(R.id.setLockScreen);

        setHome.setOnClickListener(v -> {
            try {
                myProcess4(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        setLockScreen.setOnClickListener(v -> {
            try {
                myProcess4(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        try {
            // Missing extras fall back to 0, so a bare intent opens mode 0 at the first item.
            pos = getIntent().getIntExtra("pos", 0);
            mode = getIntent().getIntExtra("mode", 0);
            festival = getIntent().getIntExtra("where", 0);
        } catch (Exception ignored) {

        }

        if (mode == 0) {
            list = utility.categoryWah;
            // Assumes ten items per server page. With 20 items, page becomes 3 and more can be
            // fetched. With 23 items, page also becomes 3, but the partial last page sets
            // isLastPage, so no further fetch happens.
            page =(list.size()/10)+1;
            if(list.size()%10!=0){isLastPage=true;}
            viewPager2Adapter = new ViewPager2AdapterW(this, list);
            viewPager2.setAdapter(viewPager2Adapter);
        }

        // Jumps straight to the tapped item without a scroll animation.
        viewPager2.setCurrentItem(pos, false);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Fetches only in mode 0, only on the final loaded item, and only while more pages
                // may exist.
                if(mode==0 && position==(list.size()-1) && !isLastPage){
                    getData(page);
                }
                // Kept current so that the download buttons act on the visible wallpaper.
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

        });

        img.setOnClickListener(v -> onBackPressed());

        imageView32.setOnClickListener(v -> {
            try {
                myProcess3();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        imageView42.setOnClickListener(v -> {
            popupMenuExample(imageView42);
        });
        imageView8.setOnClickListener(v -> {
            try {
                myProcess2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        imageView7.setOnClickListener(v -> {
            try {
                myProcess1();
            } catch (Exception e) {
            }
        });

    }

    /**
     * Opens a system share chooser for the downloaded image, with a caption built from one of two
     * strings.
     */
    private void shareImage(final Uri image) {
        try {
            String msg;
            SharedPreferences sharedPreferencess = getSharedPreferences("lang", MODE_PRIVATE);
            // The boolean "flag" in the "lang" preferences decides which of two string resources
            // goes into the caption.
            boolean status = sharedPreferencess.getBoolean("flag", false);
            if (!status) {

                msg = getString(R.string.share);
            } else {
                msg = getString(R.string.sharee);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
            intent.putExtra(Intent.EXTRA_TEXT, msg+" via " + getResources().getString(R.string.app_name) + " - " + "http://play.google.com/store/apps/details?id=" + getPackageName());
            intent.putExtra(Intent.EXTRA_STREAM, image);
            // Grants read access on the content Uri so the receiving app can open the image.
            // setFlags replaces any flags set earlier on this intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share via"));
            imageView8.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as shareImage, except that setPackage limits the intent to one target package.
     */
    private void shareImage1(final Uri image) {
        try {
            String msg;
            SharedPreferences sharedPreferences = getSharedPreferences("lang", MODE_PRIVATE);
            boolean status = sharedPreferences.getBoolean("flag", false);
            if (!status) {

                msg = getString(R.string.share);
            } else {
                msg = getString(R.string.sharee);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
            intent.putExtra(Intent.EXTRA_TEXT, msg+" via " + getResources().getString(R.string.app_name) + " - " + "http://play.google.com/store/apps/details?id=" + getPackageName());
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share via"));
            imageView8.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Requests the given page of "wallpapers" asynchronously and shows the progress bar until the
     * callback runs.
     */
    private void getData(int page) {
        progressBar1.setVisibility(View.VISIBLE);

        String option = "wallpapers";

        API.getClient(utility.BASE_URL).getWallpaper(option, page, utility.appid).enqueue(new Callback<WallpaperDataItem>() {
            @Override
            public void onResponse(Call<WallpaperDataItem> call, Response<WallpaperDataItem> response) {
                try {
                    progressBar1.setVisibility(View.GONE);
                    // Any exception while handling the reply, such as a missing body, goes to the
                    // catch below, which only hides the progress bar.
                    if (response.body().getStatus().equals("Success")) {
                        // Records the old size so that only the newly added rows are reported to
                        // the adapter.
                        int start = list.size();
                        list.addAll(response.body().getWallpapers());
                        viewPager2Adapter.notifyItemRangeInserted(start, list.size() - start);
                        int count = response.body().getCount();
                        // Integer division: a count of 45 gives 4. If page is 3, it advances to 4.
                        // Once page is greater than TOTAL_PAGES, isLastPage is set instead.
                        TOTAL_PAGES = count / 10;

                        if (ImageViewFullWallpaper.this.page <= TOTAL_PAGES) {
                            ImageViewFullWallpaper.this.page++;
                        } else
                            isLastPage = true;
                    }
                } catch (Exception e) {
                    progressBar1.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<WallpaperDataItem> call, Throwable t) {
                progressBar1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Downloads the current wallpaper from BASE_URL + utility.wall + its imgavatar. onStart
     * disables the share button and shows progress, and onEnd hands the Uri to shareImage.
     */
    private void myProcess2() {
        new DownloadWallpaper(new DownloadWallpaper.ContactListenner() {
            @Override
            public void onStart() {
                imageView8.setEnabled(false);
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Uri uri) {
                progressBar1.setVisibility(View.GONE);
                shareImage(uri);
                imageView8.setEnabled(true);
                // Picks the category string from festival: 11, 2 and 3 each map to their own
                // string, and any other value falls back to "wallpaper". The current item's id and
                // this string go to utility.setContentView.
                if(festival==11){
                    utility.setContentView(list.get(pos).getId(), "festivalwallpapers");
                }else if(festival==2){
                    utility.setContentView(list.get(pos).getId(), "hanumanwallpapers");
                }else if(festival==3){
                    utility.setContentView(list.get(pos).getId(), "hanumandarshan");
                }else {
                    utility.setContentView(list.get(pos).getId(), "wallpaper");
                }


            }
        }, ImageViewFullWallpaper.this).execute(utility.BASE_URL + utility.wall + list.get(pos).getImgavatar());
    }

    /**
     * Downloads the current wallpaper and, once it is done, shows a saved message instead of
     * opening any chooser.
     */
    private void myProcess1() {

        new DownloadWallpaper(new DownloadWallpaper.ContactListenner() {
            @Override
            public void onStart() {
                imageView7.setEnabled(false);
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Uri uri) {
                progressBar1.setVisibility(View.GONE);
                // The same preference flag as in the share helpers chooses which of two
                // saved-message strings to show.
                SharedPreferences sharedPreferences = getSharedPreferences("lang", MODE_PRIVATE);
                boolean status = sharedPreferences.getBoolean("flag", false);
                if (!status) {

                    Toast.makeText(ImageViewFullWallpaper.this, getString(R.string.savedmsg), Toast.LENGTH_LONG).show();

                } else {

                    Toast.makeText(ImageViewFullWallpaper.this, getString(R.string.savedmsge), Toast.LENGTH_LONG).show();

                }

                imageView7.setEnabled(true);
                if(festival==11){
                    utility.setContentView(list.get(pos).getId(), "festivalwallpapers");
                }else if(festival==2){
                    utility.setContentView(list.get(pos).getId(), "hanumanwallpapers");
                }else if(festival==3){
                    utility.setContentView(list.get(pos).getId(), "hanumandarshan");
                }else {
                    utility.setContentView(list.get(pos).getId(), "wallpaper");
                }

            }
        }, ImageViewFullWallpaper.this).execute(utility.BASE_URL + utility.wall + list.get(pos).getImgavatar());

    }

    /**
     * Shows a themed popup menu anchored to the given view. Both menu paths end in myProcess4.
     */
    private void popupMenuExample(ImageView vv) {


        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.YOURSTYLE_PopupMenu);
        final PopupMenu popup = new PopupMenu(ctw, vv);
        final MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.pop_upmenue, popup.getMenu());
        // The item with id item1 passes 1, and any other item passes 2. The listener returns true
        // to mark the click as handled.
        popup.setOnMenuItemClickListener(menuItem -> {

            if (menuItem.getItemId() == R.id.item1) {
                try {
                    myProcess4(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    myProcess4(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return true;
        });

        popup.show();

    }


    /**
     * Downloads the current wallpaper and offers it through an ACTION_ATTACH_DATA chooser. While
     * the download runs, it disables imageView7, the same button myProcess1 disables.
     */
    private void myProcess4(int i) {

        new DownloadWallpaper(new DownloadWallpaper.ContactListenner() {
            @Override
            public void onStart() {
                imageView7.setEnabled(false);
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Uri uri) {
                progressBar1.setVisibility(View.GONE);
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                // Supplies the Uri and an image MIME type, both as data and as a "mimeType" extra,
                // so that the apps in the chooser get the type either way.
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("mimeType", "image/*");
                // addFlags keeps the read grant alongside any other flags, so the chosen app can
                // read the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Set as:"));
                imageView7.setEnabled(true);
                if(festival==11){
                    utility.setContentView(list.get(pos).getId(), "festivalwallpapers");
                }else if(festival==2){
                    utility.setContentView(list.get(pos).getId(), "hanumanwallpapers");
                }else if(festival==3){
                    utility.setContentView(list.get(pos).getId(), "hanumandarshan");
                }else {
                    utility.setContentView(list.get(pos).getId(), "wallpaper");
                }

            }
        }, ImageViewFullWallpaper.this).execute(utility.BASE_URL + utility.wall + list.get(pos).getImgavatar());


    }

    /**
     * Downloads the current wallpaper, then shares it through shareImage1, disabling imageView32
     * until onEnd runs.
     */
    private void myProcess3() {
        new DownloadWallpaper(new DownloadWallpaper.ContactListenner() {
            @Override
            public void onStart() {
                imageView32.setEnabled(false);
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Uri uri) {
                progressBar1.setVisibility(View.GONE);
                shareImage1(uri);
                imageView32.setEnabled(true);
                if(festival==11){
                    utility.setContentView(list.get(pos).getId(), "festivalwallpapers");
                }else if(festival==2){
                    utility.setContentView(list.get(pos).getId(), "hanumanwallpapers");
                }else if(festival==3){
                    utility.setContentView(list.get(pos).getId(), "hanumandarshan");
                }else {
                    utility.setContentView(list.get(pos).getId(), "wallpaper");
                }


            }
        }, ImageViewFullWallpaper.this).execute(utility.BASE_URL + utility.wall + list.get(pos).getImgavatar());
    }
}
