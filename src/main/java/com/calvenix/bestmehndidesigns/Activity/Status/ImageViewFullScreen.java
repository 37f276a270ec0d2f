/*
 * Shows a swipeable full-screen pager of images, either remote status items from a shared list
 * (mode 0) or local files, opened at the position given in the launching intent. In mode 0,
 * landing on the last page calls getData, which requests the next page number, appends the results
 * to the shared list and tells the adapter about the new range, while page and isLastPage track
 * how far loading has got. The download, share, targeted-share and set-as buttons each run a
 * background task on the current item's URL and then build a send or attach intent; getContentUri
 * writes a bitmap into app storage and exposes it as a FileProvider URI for those intents. The
 * callbacks share pos, list, progressBar1 and imageView8. After each action,
 * utility.setContentView gets the item id and a tag chosen from the "where" extra.
 */
package com.calvenix.bestmehndidesigns.Activity.Status;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Ashync.DownloadWallpaper;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Ashync.ShareWallpaper;
import com.calvenix.bestmehndidesigns.Fragment.Interface.whatsappchooserCallback;
import com.calvenix.bestmehndidesigns.Fragment.WhatsappChooser;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.ViewPager2Adapter;
import com.calvenix.bestmehndidesigns.adop.ViewPager2Adopter1;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the chooser callback so the bottom sheet opened in shareImage1 can report back
 * through whatsapChoose.
 */
public class ImageViewFullScreen extends AppCompatActivity implements whatsappchooserCallback {
    private ViewPager2Adapter viewPager2Adapter;
    private ImageView imageView7, imageView8;
    ProgressBar progressBar1;
    /**
     * pos is the selected page and the index every action reads from list; mode picks the data
     * source; festival holds the "where" extra and is used only to choose the tag string sent to
     * utility.setContentView.
     */
    private int pos, mode, festival;
    /**
     * Set in getData to the server count divided by 10 with integer division.
     */
    private int TOTAL_PAGES;
    /**
     * Next page number to request; onCreate overwrites this initial 2 from the size of the list it
     * starts with.
     */
    int page = 2;
    /**
     * Holds the same object as utility.categoryImh, so items appended in getData also show up in
     * that shared static list.
     */
    private List<StatusDataItem.Festival> list;
    /**
     * Refers to this activity and is handed to the chooser fragment as its callback.
     */
    whatsappchooserCallback wchh;
    /**
     * Once true, reaching the last page no longer triggers a fetch.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_full_screen);
        // requireNonNull throws if the theme supplies no action bar, so this screen needs one to
        // hide.
        Objects.requireNonNull(getSupportActionBar()).hide();
        ViewPager2 viewPager2 = findViewById(R.id.viewPager2);

        ImageView imageView6 = findViewById(R.id.imageView6);
        imageView8 = findViewById(R.id.imageView8);
        imageView7 = findViewById(R.id.imageView7);
        ImageView imageView3 = findViewById(R.id.imageView32);
        ImageView imageView4 = findViewById(R.id.imageView42);
        progressBar1 = findViewById(R.id.load_video2);

        imageView4.setOnClickListener(v->{
            setAs();
        });
        LinearLayout lockk=findViewById(R.id.lockk);
        lockk.setVisibility(View.GONE);
        wchh=this;
        // Each extra defaults to 0 when absent, so a bare intent opens the first item in mode 0,
        // with the default tag.
        try {
            pos = getIntent().getIntExtra("pos", 0);
            mode = getIntent().getIntExtra("mode", 0);
            festival = getIntent().getIntExtra("where", 0);
        } catch (Exception ignored) {
        }
        // With 30 loaded items page becomes 30 / 10 + 1 = 4 and more may follow; with 25 items
        // page becomes 3 and isLastPage is set, because a partial page of 10 means the server has
        // nothing more.
        if (mode == 0) {
            list = utility.categoryImh;
            page = list.size() / 10 + 1;
            if (list.size() % 10 != 0) {
                isLastPage = true;
            }
            viewPager2Adapter = new ViewPager2Adapter(this, list);
            viewPager2.setAdapter(viewPager2Adapter);
        } else {
            // File mode reads utility.categoryfh; page and isLastPage are still computed, but
            // onPageSelected only fetches in mode 0.
            List<File> files = utility.categoryfh;
            page = files.size() / 10 + 1;
            if (files.size() % 10 != 0) {
                isLastPage = true;
            }
            // This local adapter shadows the field, which stays unset in this branch; the field's
            // only user, getData, runs only in mode 0.
            ViewPager2Adopter1 viewPager2Adapter = new ViewPager2Adopter1(this, files);
            viewPager2.setAdapter(viewPager2Adapter);
        }
        // Passing false jumps straight to the start item without animating through the pages
        // before it.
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
                    // Selecting the final loaded page is the trigger for loading the next page in
                    // the background.
                    if (position == list.size() - 1) {
                        if (!isLastPage) {
                            getData(page);
                        }
                    }
                }
                // Every button action reads the item at pos, so it must follow the page the user
                // is looking at.
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        imageView6.setOnClickListener(view -> {
            onBackPressed();
        });
        // imageView3 runs the targeted share, imageView8 the general share and imageView7 the
        // download; any exception thrown while starting them is printed and otherwise ignored.
        imageView3.setOnClickListener(v -> {
            try {
                myProcess3();
            } catch (Exception e) {
                e.printStackTrace();
            }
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
                e.printStackTrace();
            }
        });

    }

    /**
     * Chooses the share message from the "flag" preference in "lang", saves the bitmap under a
     * name taken from url through getContentUri, and opens a system chooser with the image,
     * subject and text.
     */
    private void shareImage(Bitmap resource, String url) {
        try {
            String name;
            SharedPreferences sharedPreferences = getSharedPreferences("lang", MODE_PRIVATE);
            boolean isEnglish = sharedPreferences.getBoolean("flag", false);
            if (isEnglish) {
                name=getString(R.string.sharee);
            }
            else {
                name = getString(R.string.share);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
            // The text joins the chosen phrase, "via", the app name and a store link built from
            // this app's package name.
            intent.putExtra(Intent.EXTRA_TEXT, name + " " + "via" + " " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName());
            intent.putExtra(Intent.EXTRA_STREAM, getContentUri(getBaseContext(), resource, url));
            // setFlags replaces any earlier flags; the read grant lets the receiving app open the
            // FileProvider URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share via"));
            // Re-enables the share button that myProcess2 disabled in onStart.
            imageView8.setEnabled(true);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    /**
     * Sends the downloaded image to one of two fixed target packages, depending on which are
     * installed, and shows a toast when neither is.
     */
    private void shareImage1(Bitmap resource) {
        try {
            String name;
            SharedPreferences sharedPreferences = getSharedPreferences("lang", MODE_PRIVATE);
            boolean isEnglish = sharedPreferences.getBoolean("flag", false);
            if (!isEnglish) {
                name = getString(R.string.share);
            } else {
                name=getString(R.string.sharee);
            }

            // With both packages present the bitmap is not used here: the bottom sheet gets the
            // full image URL in its "url" argument, and whatsapChoose later reloads the image from
            // it.
            if (isAppInstalled("com.whatsapp") && isAppInstalled("com.whatsapp.w4b")) {

              WhatsappChooser detailRewardBottomsheetFragment = new WhatsappChooser(wchh);
                Bundle bundle = new Bundle();
                bundle.putString("url", utility.BASE_URL + list.get(pos).getImgavatar());
                detailRewardBottomsheetFragment.setArguments(bundle);
                detailRewardBottomsheetFragment.show(getSupportFragmentManager(), "ModalBottomSheet");

            } else if (isAppInstalled("com.whatsapp")) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setAction(Intent.ACTION_SEND);
                // setPackage limits the send intent to that one package, so the chooser offers
                // only its activities.
                intent.setPackage("com.whatsapp");
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
                intent.putExtra(Intent.EXTRA_TEXT, name + " " + "via" + " " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, getContentUri(getBaseContext(), resource, list.get(pos).getImgavatar()));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share via"));
                imageView8.setEnabled(true);
            } else if (isAppInstalled("com.whatsapp.w4b")) {

                // Same intent as the branch above, aimed at the second package instead.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage("com.whatsapp.w4b");
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
                intent.putExtra(Intent.EXTRA_TEXT, name + " " + "via" + " " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, getContentUri(getBaseContext(), resource, list.get(pos).getImgavatar()));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share via"));
                imageView8.setEnabled(true);
            } else {
                // Reached when neither package is installed.
                Toast.makeText(this, "App not available.", Toast.LENGTH_LONG).show();
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is absent, which is mapped to
     * false; a successful lookup means the package is installed.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean isInstalled;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fetches page page1 of status images and appends it to list; it is called only in mode 0,
     * where the viewPager2Adapter field is set.
     */
    private void getData(final int page1) {
        progressBar1.setVisibility(View.VISIBLE);
        // Retrofit's enqueue on Android delivers these callbacks on the main thread, so they can
        // touch the views directly.
        API.getClient(utility.BASE_URL).getStatusImage("statusImages", page1, utility.appid).enqueue(new Callback<StatusDataItem>() {
            @Override
            public void onResponse(@NonNull Call<StatusDataItem> call, @NonNull Response<StatusDataItem> response) {
                try {
                    progressBar1.setVisibility(View.GONE);
                    // A null body throws here and lands in the catch below, which only hides the
                    // spinner; a status other than "Success" skips the append but still updates
                    // the page counters.
                    if (Objects.requireNonNull(response.body()).getStatus().equals("Success")) {
                        // start is the first new index: with 20 items and 10 returned, the adapter
                        // is told about 10 items inserted at position 20.
                        int start = list.size();
                        list.addAll(response.body().getStatusimages());
                        viewPager2Adapter.notifyItemRangeInserted(start, list.size() - start);
                    }
                    int TOTAL_PAGES = response.body().getCount();
                    // With a count of 47 this is 4; page 4 is not above 4, so page becomes 5, and
                    // the next response sees 5 > 4 and sets isLastPage.
                    ImageViewFullScreen.this.TOTAL_PAGES = TOTAL_PAGES / 10;
                    if (page <= ImageViewFullScreen.this.TOTAL_PAGES) {
                        page += 1;
                    } else {
                        isLastPage = true;
                    }
                } catch (Exception e) {
                    progressBar1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<StatusDataItem> call, @NonNull Throwable t) {
                progressBar1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Downloads the current item: onStart disables the button and shows the spinner, and onEnd
     * shows a saved message in the language picked by the "flag" preference, re-enables the button
     * and records the item.
     */
    private void myProcess1() {
        DownloadWallpaper asyncTask = new DownloadWallpaper(new DownloadWallpaper.ContactListenner() {
            @Override
            public void onStart() {
                imageView7.setEnabled(false);
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Uri uri) {

                progressBar1.setVisibility(View.GONE);
                SharedPreferences sharedPreferences = getSharedPreferences("lang", MODE_PRIVATE);
                boolean isEnglish = sharedPreferences.getBoolean("flag", false);
                if (!isEnglish) {
                    Toast.makeText(ImageViewFullScreen.this, getString(R.string.savedmsg), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ImageViewFullScreen.this, getString(R.string.savedmsge), Toast.LENGTH_LONG).show();
                }
                imageView7.setEnabled(true);
                // Picks the tag for utility.setContentView: "where" 11 and 2 get their own tags,
                // and any other value, including the default 0, uses "imagestatus".
                if (festival == 11) {
                    utility.setContentView(list.get(pos).getId(), "festivalStatusimage");
                } else if (festival == 2) {
                    utility.setContentView(list.get(pos).getId(), "hanumanStatusimage");
                } else {
                    utility.setContentView(list.get(pos).getId(), "imagestatus");
                }

            }
        }, this);
        // The download URL is BASE_URL followed by the item's image path.
        asyncTask.execute(utility.BASE_URL+list.get(pos).getImgavatar());
    }

    /**
     * Loads the current image as a bitmap, then passes it to shareImage for the general system
     * chooser.
     */
    private void myProcess2() {
        ShareWallpaper asyncTask = new ShareWallpaper(new ShareWallpaper.ContactListenner() {
            @Override
            public void onStart() {
                imageView8.setEnabled(false);
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Bitmap bitmap) {


                shareImage(bitmap, list.get(pos).getImgavatar());
                progressBar1.setVisibility(View.GONE);
                imageView8.setEnabled(true);
                if (festival == 11) {
                    utility.setContentView(list.get(pos).getId(), "festivalStatusimage");
                } else if (festival == 2) {
                    utility.setContentView(list.get(pos).getId(), "hanumanStatusimage");
                } else {
                    utility.setContentView(list.get(pos).getId(), "imagestatus");
                }

            }
        }, this);
            asyncTask.execute(utility.BASE_URL +list.get(pos).getImgavatar());
    }

    /**
     * Loads the current image as a bitmap, then passes it to shareImage1 for the targeted share;
     * onStart and onEnd toggle imageView8 just as the general share does.
     */
    private void myProcess3() {
        ShareWallpaper asyncTask = new ShareWallpaper(new ShareWallpaper.ContactListenner() {
            @Override
            public void onStart() {
                imageView8.setEnabled(false);
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Bitmap bitmap) {

                shareImage1(bitmap);
                progressBar1.setVisibility(View.GONE);
                imageView8.setEnabled(true);
                if (festival == 11) {
                    utility.setContentView(list.get(pos).getId(), "festivalStatusimage");
                } else if (festival == 2) {
                    utility.setContentView(list.get(pos).getId(), "hanumanStatusimage");
                } else {
                    utility.setContentView(list.get(pos).getId(), "imagestatus");
                }

            }
        }, this);
            asyncTask.execute(utility.BASE_URL+list.get(pos).getImgavatar());

    }

    /**
     * Called by the chooser: st false sends to the first target package, true to the second; both
     * paths load url as a bitmap with Glide and then build the same send intent with a fixed
     * message.
     */
    @Override
    public void whatsapChoose(boolean st, String url) {
        try {
            if (!st) {

                Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // Shows the spinner as soon as Glide begins loading, because the intent
                        // can only be built once the bitmap has arrived.
                        ImageViewFullScreen.this.progressBar1.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setPackage("com.whatsapp");
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
                        intent.putExtra(Intent.EXTRA_TEXT, "Download and Share HD Status " + " " + "via" + " " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName());
                        intent.putExtra(Intent.EXTRA_STREAM, getContentUri(getBaseContext(), resource, url));
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Share via"));
                        ImageViewFullScreen.this.progressBar1.setVisibility(View.GONE);
                        imageView8.setEnabled(true);
                    }
                });
            } else {
                Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        progressBar1.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setPackage("com.whatsapp.w4b");
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
                        intent.putExtra(Intent.EXTRA_TEXT, "Download and Share HD Status " + " " + "via" + " " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName());
                        intent.putExtra(Intent.EXTRA_STREAM, getContentUri(getBaseContext(), resource, url));
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Share via"));
                        progressBar1.setVisibility(View.GONE);
                        imageView8.setEnabled(true);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes image as a JPEG at quality 100 into the app's files directory and returns a content
     * URI for it from the FileProvider, whose authority string must match the provider declared
     * for the app; if opening or writing the file fails, it returns null.
     */
    public Uri getContentUri(Context context, Bitmap image, String url) {
        FileOutputStream outStream = null;
        try {
            // Takes the text after the last '/', so "img/status/a.jpg" gives "a.jpg"; a url
            // without '/' is used whole.
            String imageName = url.substring(url.lastIndexOf('/') + 1);
            // A fixed prefix goes before the name, so sharing the same image twice overwrites the
            // same file.
            File outFile = new File(context.getFilesDir(), "Mere_Ram_Image" + imageName);
            outStream = new FileOutputStream(outFile);
            image.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            return FileProvider.getUriForFile(context, "com.bhaktimusic.mereram.fileprovider", outFile);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            // Closes the stream on every path, including when compress or flush threw before the
            // close above.
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Downloads the current image and then offers apps that can use it through ACTION_ATTACH_DATA,
     * the system "set as" action.
     */
    private void setAs() {
        // Without a list there is no item to look up, so nothing runs.
        if (list == null) return;
        DownloadWallpaper asyncTask = new DownloadWallpaper(new DownloadWallpaper.ContactListenner() {
            @Override
            public void onStart() {
                progressBar1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Uri uri) {
                progressBar1.setVisibility(View.GONE);
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                // The URI comes from DownloadWallpaper's onEnd; the read grant added below lets
                // the chosen app open it.
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Set as:"));
                if (festival == 11) {
                    utility.setContentView(list.get(pos).getId(), "festivalStatusimage");
                } else if (festival == 2) {
                    utility.setContentView(list.get(pos).getId(), "hanumanStatusimage");
                } else {
                    utility.setContentView(list.get(pos).getId(), "imagestatus");
                }


            }
        }, ImageViewFullScreen.this);
        // Unlike the other actions, this URL puts utility.wall between the base URL and the image
        // path.
        asyncTask.execute(utility.BASE_URL +utility.wall+ list.get(pos).getImgavatar());
    }

}
