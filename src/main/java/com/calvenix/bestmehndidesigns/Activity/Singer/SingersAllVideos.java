/*
 * Shows one singer's profile header and a paged list of that singer's videos, loaded from the
 * server with Retrofit. onCreate reads the intent extras, binds the views and requests page 1
 * through getData; the scroll listener asks for each further page when the scroll view reaches its
 * end. On success getData replaces or extends the shared list and calls setData, which fills the
 * header and builds the adapter on page 1 and only notifies the adapter on later pages. The fields
 * page, isLoading and isLastPage are shared by scrolling, pull-to-refresh and the no-internet
 * retry dialog, and they keep those paths from sending overlapping requests. Tapping a video hands
 * the list to Read_Activity through a static field.
 */
package com.calvenix.bestmehndidesigns.Activity.Singer;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Video.Read_Activity;
import com.calvenix.bestmehndidesigns.Fragment.SingerDetailsfrag;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.Singer_Video_Adop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.CircleTransform;
import com.calvenix.bestmehndidesigns.util.Home_Data;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingersAllVideos extends AppCompatActivity implements Singer_Video_Adop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private Singer_Video_Adop adop1;
    StaggeredGridLayoutManager grid;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Holds every video loaded so far; page 1 replaces it and later pages append to it, and the
     * adapter and Read_Activity read the same list.
     */
    private List<Home_Data.singervideos> category = null;
    private boolean hasreachbottom = false;
    /**
     * Set before each getData call and cleared in both Retrofit callbacks, so scroll, refresh and
     * retry send only one request at a time.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Number of extra pages after the first, derived from the server count divided by 10; it stays
     * 0 until a response carries a count.
     */
    private int TOTAL_PAGES;
    /**
     * Next page to request; setData reads it to decide between building the header and adapter and
     * just refreshing the list.
     */
    private int page = 1;
    private String id_2, action, names, profilei, socialtext = "", desccc = "";
    private ProgressBar progressBar;
    /**
     * Singer details from the last page-1 response; the click listeners set in setData read this
     * field when clicked, not when they were set.
     */
    private Home_Data.singerdetails sd;
    private ImageView profile, website, facebook, insta, twitter, youtube;
    private TextView name, desc, readmore;
    private CardView callme;
    private LinearLayout lin, linimg;
    private NestedScrollView ns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singer_new_lay);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("name") + "");
        names = getIntent().getStringExtra("name");
        profilei = getIntent().getStringExtra("profile");
        recyclerView = findViewById(R.id.recycleview);
        refreshlayout = findViewById(R.id.refreshlayout);
        progressBar = findViewById(R.id.load_video3);
        profile = findViewById(R.id.imageView84);
        website = findViewById(R.id.imageView22);
        facebook = findViewById(R.id.imageView21);
        insta = findViewById(R.id.imageView20);
        twitter = findViewById(R.id.imageView19);
        youtube = findViewById(R.id.imageView10);
        name = findViewById(R.id.textView79);
        desc = findViewById(R.id.textView81);
        readmore = findViewById(R.id.textView82);
        callme = findViewById(R.id.clcall);
        lin = findViewById(R.id.lin);
        linimg = findViewById(R.id.linimg);
        ns = findViewById(R.id.ns);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        id_2 = getIntent().getStringExtra("id");
        action = "singervideos";
        // Requests the next page once the content's bottom edge is within the visible height, that
        // is, when the user has scrolled to the end.
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getChildAt(0).getBottom() <= v.getHeight() + scrollY) {
                    // A zero delay defers the load to a later turn of the main looper, outside the
                    // scroll callback; the flags are checked again there because several scroll
                    // events can queue runnables before the first one runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                getData(action, id_2, page);
                            }
                        }
                    }, 0);
                }
            }
        });
        // Both branches start the page-1 load when online, and the else branch first empties a
        // list that already exists; offline, only the retry dialog is shown.
        if (category == null) {
            if (utility.isInternetAvailable(SingersAllVideos.this)) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(SingersAllVideos.this)) {
                category.clear();
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            } else {
                noInternet();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.share) {
            ShareProfile();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shares the singer's name and up to 300 characters of the description, followed by "..." and
     * a store link for this app, with the profile image attached when there is one.
     */
    private void ShareProfile() {
        Bitmap image = null;
        // The cast fails when the image view holds no BitmapDrawable, for example before Picasso
        // has loaded the image; the exception is swallowed and image stays null, so getContentUri
        // returns null and no stream is attached.
        try {
            profile.invalidate();
            image = ((BitmapDrawable) profile.getDrawable()).getBitmap();
        } catch (Exception e) {

        }
        desccc = "";
        // For example, a 450-character description is cut to its first 300 characters; a shorter
        // one is used whole, but "..." is added in both cases.
        if (desc.getText().toString().length() > 300) {
            desccc = desc.getText().toString().substring(0, 300);
        } else {
            desccc = desc.getText().toString();
        }
        String text = name.getText().toString() + "\n" + desccc + "...\n";
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
        String shareMessage = text + "और अधिक जानकारी के लिए और नवीनतम वीडियो देखने के लिए अभी इन्स्टॉल करे - ";
        shareMessage = shareMessage + getResources().getString(R.string.app_name) + " App  - " + "http://play.google.com/store/apps/details?id=" + getPackageName();
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);

        share.putExtra(Intent.EXTRA_STREAM, getContentUri(getBaseContext(), image));

        // The read grant lets the app picked in the chooser open the FileProvider URI of the
        // cached image.
        share.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * Fetches one page of the singer's videos; the caller must already have set isLoading, and
     * both callbacks clear it and stop the refresh spinner.
     */
    private void getData(String action, String id, final int pageNumber) {
        progressBar.setVisibility(View.VISIBLE);
        // Falls back to id 1 when the intent id is not a number.
        int vid = 1;
        try {
            vid = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Log.i("hjjj", id);
        API.getClient(utility.BASE_URL).getAllVideosSinger(action, pageNumber, vid, utility.appid).enqueue(new Callback<Home_Data>() {
            @Override
            public void onResponse(Call<Home_Data> call, Response<Home_Data> response) {
                // Exceptions thrown here, including a null body or a null field that setData
                // reads, are caught by the catch below, which logs them and hides the progress
                // bar.
                try {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    // Any status other than "Success" leaves the list, page and isLastPage
                    // unchanged, so the same page is requested on the next scroll.
                    if (response.body().getStatus().equals("Success")) {
                        if (pageNumber == 1) {
                            category = response.body().getSingervideos();
                            sd = response.body().getSingerdetails();
                        } else {
                            category.addAll(response.body().getSingervideos());
                        }
                        // setData runs before page is advanced, so on the first load it still sees
                        // page == 1 and builds the header and adapter.
                        setData(category);
                        String count = response.body().getCount();
                        if (count != null) {
                            // Integer division: a count of 25 gives 2, so pages 1, 2 and 3 are
                            // fetched (page becomes 2, then 3, and after page 3, 3 <= 2 fails and
                            // isLastPage is set); a count of 5 gives 0, so only page 1 is fetched.
                            TOTAL_PAGES = Integer.parseInt(count) / 10;
                        }
                        if (page <= TOTAL_PAGES) page++;
                        else isLastPage = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Home_Data> call, Throwable t) {
                Log.d("response1", t.toString());
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * Called with the whole accumulated list; the header is filled only when page 1 has just
     * loaded and singer details came with it.
     */
    private void setData(List<Home_Data.singervideos> category) {
        ns.setVisibility(View.VISIBLE);
        if (page == 1) {
            if (sd != null) {
                // The image path comes from the intent's "profile" extra, not from the server
                // details, and Picasso crops it to a circle.
                Picasso.get().load(utility.BASE_URL + profilei).transform(new CircleTransform()).into(profile);
                name.setText("" + names);
                desc.setText(Html.fromHtml("" + sd.getShortdesc()));
                socialtext = "";
                // Each social link, the description and the phone follow the same rule: an empty
                // string hides the icon or view, and any other value shows it and adds a labelled
                // line to socialtext. A null value throws here and is caught in getData's
                // onResponse.
                if (sd.getWebsite().equals("")) {
                    website.setVisibility(View.GONE);
                } else {
                    website.setVisibility(View.VISIBLE);
                    socialtext = socialtext + "\nWebsite : " + sd.getWebsite();
                }

                if (sd.getFacebook().equals("")) {
                    facebook.setVisibility(View.GONE);
                } else {
                    facebook.setVisibility(View.VISIBLE);
                    socialtext = socialtext + "\nFacebook : " + sd.getFacebook();
                }

                if (sd.getInstagram().equals("")) {
                    insta.setVisibility(View.GONE);
                } else {
                    insta.setVisibility(View.VISIBLE);
                    socialtext = socialtext + "\nInstagram : " + sd.getInstagram();
                }
                if (sd.getTwitter().equals("")) {
                    twitter.setVisibility(View.GONE);
                } else {
                    twitter.setVisibility(View.VISIBLE);
                    socialtext = socialtext + "\nTwitter : " + sd.getTwitter();
                }
                if (sd.getYoutube().equals("")) youtube.setVisibility(View.GONE);
                else {
                    youtube.setVisibility(View.VISIBLE);
                    socialtext = socialtext + "\nYoutube : " + sd.getYoutube();
                }
                if (sd.getShortdesc().equals("")) {
                    desc.setVisibility(View.GONE);
                    readmore.setVisibility(View.GONE);
                } else {
                    desc.setVisibility(View.VISIBLE);
                    readmore.setVisibility(View.VISIBLE);
                }

                if (sd.getPhone().equals("")) {
                    callme.setVisibility(View.GONE);
                } else {
                    callme.setVisibility(View.VISIBLE);
                    socialtext = socialtext + "\nMobiel No. : " + sd.getPhone();
                }

                // Pinned to the YouTube app package; when that app is missing, startActivity
                // throws, the exception is logged, and nothing opens.
                youtube.setOnClickListener(view -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sd.getYoutube()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.google.android.youtube");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                twitter.setOnClickListener(view -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sd.getTwitter()));
                        startActivity(intent);
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(sd.getTwitter())));
                    }
                });
                // Tries the Instagram app first, then on ActivityNotFoundException opens the same
                // URI with whatever app handles it, usually a browser.
                insta.setOnClickListener(view -> {
                    Uri uri = Uri.parse(sd.getInstagram());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    intent.setPackage("com.instagram.android");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(sd.getInstagram())));
                    }
                });
                // getFacebookPageURL picks a deep link for the Facebook app when it is installed,
                // or the plain page URL otherwise.
                facebook.setOnClickListener(view -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(getFacebookPageURL(this, sd.getFacebook())));
                    startActivity(intent);
                });

                website.setOnClickListener(view -> {
                    Uri uri = Uri.parse(sd.getWebsite());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                });

                // Copies the phone number to the clipboard and confirms with a long toast instead
                // of starting a call.
                callme.setOnClickListener(view -> {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copy", sd.getPhone());

                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "यह क्लिपबोर्ड में कॉपी किया गया है।", Toast.LENGTH_LONG).show();
                });
                // Opens a bottom sheet with the singer's name and the full description, since the
                // header text may be truncated.
                readmore.setOnClickListener(view -> {
                    SingerDetailsfrag bottomSheet = new SingerDetailsfrag();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", names);
                    bundle.putString("desc", sd.getShortdesc());
                    bottomSheet.setArguments(bundle);
                    bottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
                });
            }
            // A one-span vertical staggered grid lays the videos out as a single column. A new
            // adapter is built on every page-1 load, so a refresh swaps the whole list.
            grid = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            grid.setSpanCount(1);
            recyclerView.setLayoutManager(grid);
            adop1 = new Singer_Video_Adop(SingersAllVideos.this, category);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        } else {
            // Later pages were already appended to the list the adapter holds, so a full notify is
            // enough to show them.
            adop1.notifyDataSetChanged();
        }

        // The list section is hidden when the server returns no videos.
        if (category.size() != 0) {
            lin.setVisibility(View.VISIBLE);
        } else {
            lin.setVisibility(View.GONE);
        }
    }

    public String getFacebookPageURL(Context context, String facebookPage) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + facebookPage;
            } else { //older versions of fb app
                return "fb://page/" + facebookPage.substring(facebookPage.lastIndexOf("/") + 1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return facebookPage; //normal web url
        }
    }

    private void ShowSnackbar(String msg) {
        Toast.makeText(SingersAllVideos.this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Passes the loaded list through the static utility.categoryBvh instead of the intent, so
     * Read_Activity gets the same list object along with the tapped position and mode 2.
     */
    @Override
    public void itemclickme2(View view, final int position) {
        try {
            utility.categoryBvh = category;
            Intent viewPagerIntent = new Intent(SingersAllVideos.this, Read_Activity.class);
            viewPagerIntent.putExtra("position", position);
            viewPagerIntent.putExtra("mode", 2);
            startActivity(viewPagerIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a cancelable retry dialog with a transparent window background; its "yes" button
     * reloads when the connection is back, or opens the dialog again when it is still offline.
     */
    private void noInternet() {
        AlertDialog dialog = new AlertDialog.Builder(SingersAllVideos.this).create();
        dialog.setCancelable(true);
        View dialogView = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(dialogView);
        Button btnYes = dialogView.findViewById(R.id.btn_yes);
        Button btnNo = dialogView.findViewById(R.id.btn_no);
        TextView messageText = dialogView.findViewById(R.id.txt1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (utility.isInternetAvailable(SingersAllVideos.this)) {
                    refreshlayout.setRefreshing(true);
                    // A list that exists means this is a reload, so paging starts over at page 1
                    // with isLastPage cleared; otherwise the first load is retried with the
                    // current page.
                    if (category != null) {
                        Log.i("hhhhh", id_2 + page + action);
                        page = 1;
                        isLastPage = false;
                        if (!isLoading) {
                            isLoading = true;
                            getData(action, id_2, page);
                        }
                    } else {
                        if (!isLoading) {
                            isLoading = true;
                            getData(action, id_2, page);
                        }
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();
                }
                // The dialog closes after either outcome; when still offline, a fresh dialog has
                // already been shown in its place.
                dialog.dismiss();
            }
        });
        // Skipped while the activity is finishing, because showing a dialog on a closing window
        // can fail.
        if (!isFinishing()) dialog.show();
    }

    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(SingersAllVideos.this)) {
            refreshlayout.setRefreshing(true);
            if (category != null) {
                Log.i("hhhhh", id_2 + page + action);
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, 1);
                }
            } else {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            }
        } else {
            // When offline, only the spinner is stopped; no dialog is shown here.
            refreshlayout.setRefreshing(false);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to one fixed file in the app's files directory,
     * replacing the previous copy, and returns a FileProvider URI for it; a null bitmap or an
     * IOException gives null.
     */
    public Uri getContentUri(Context context, Bitmap bitmap) {
        FileOutputStream stream = null;
        if (bitmap == null) {
            return null;
        }
        try {
            File cachePath = new File(context.getFilesDir(), "Mere_Ram_Singer_Profile.jpeg");
            stream = new FileOutputStream(cachePath); // overwrites this image every time
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            // The URI uses the FileProvider authority given here, which must match a provider
            // declared for this app and covering the files directory.
            return FileProvider.getUriForFile(context, "com.bhaktimusic.mereram.fileprovider", cachePath);
        } catch (IOException e) {
        } finally {
            // The finally block closes the stream even when compress or flush throws; after a
            // normal close in the try block, closing again has no effect.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }
}
