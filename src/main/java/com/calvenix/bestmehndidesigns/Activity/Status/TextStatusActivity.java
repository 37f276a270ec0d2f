/*
 * Shows a paged list of text statuses for one category, fetched over Retrofit. Swipe-to-refresh
 * and scrolling to the bottom both load pages, and adapter callbacks let a status be shared as an
 * image or opened for editing. Every caller sets isLoading before calling getData, and both
 * callbacks clear it, so only one request runs at a time. A page-1 response replaces the list and
 * later pages append to it, while page and isLastPage track how far paging has reached. setData
 * builds the adapter for short lists and otherwise only notifies the existing one.
 */
package com.calvenix.bestmehndidesigns.Activity.Status;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.QuotesDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.textAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.ByteArrayOutputStream;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextStatusActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, textAdop.ItemClickListener {
    private RecyclerView recyclerView;
    /**
     * Null until the first successful response; it then holds the list object from the response
     * body, which later pages extend with addAll.
     */
    private List<QuotesDataItem.TextStatus> category = null;
    private textAdop adop1;
    private String action, catid, id_2;
    private SwipeRefreshLayout refreshlayout;
    /**
     * isLoading is set by whoever starts a request and cleared in onResponse or onFailure; each
     * load path checks it first to block overlapping requests.
     */
    private boolean hasreachbottom = false, isLoading = false;
    private boolean isLastPage = false;
    /**
     * Next page number to request; it only advances after a successful response while it is still
     * within TOTAL_PAGES.
     */
    private int page = 1;
    /**
     * Result of integer division of the server count by 10, so a count of 35 gives 3.
     */
    private int TOTAL_PAGES;
    private ProgressBar progressBar;
    StaggeredGridLayoutManager grid;
    private NestedScrollView nestedScrollView;
    private String name, eng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_status);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recycleview);
        refreshlayout = findViewById(R.id.refreshlayout);
        progressBar = findViewById(R.id.load_video3);
        nestedScrollView = findViewById(R.id.nestedscroll);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(
                Color.BLUE,
                Color.RED,
                Color.GREEN
        );
        // catid is sent with every getQuotes request, and title and subtitle label the action bar.
        catid = getIntent().getStringExtra("catid");
        name = getIntent().getStringExtra("title");
        eng = getIntent().getStringExtra("subtitle");
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setSubtitle(eng);
        // Sent as the first argument of getQuotes on every request.
        action = "bscategorywise";
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View view = v.getChildAt(0);

                // load the next page once the bottom of the content is reached
                int diff = (view.getBottom() - (nestedScrollView.getHeight() + scrollY));
                // With a child bottom of 2000, a view height of 800 and scrollY 1200, diff is 0
                // and the next page is requested; any overscroll makes it negative.
                if (diff <= 0) {
                    // The zero-delay post runs the check on a later pass of the main loop, and the
                    // isLoading check inside keeps repeated bottom scroll events from starting
                    // duplicate requests.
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
        // The first load requests page 1; without a connection the dialog offers a retry instead.
        if (category == null) {
            if (utility.isInternetAvailable(TextStatusActivity.this)) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(TextStatusActivity.this)) {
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

    //=================================Data(API)========================================//
    private void getData(final String s, final String id, final int pageNumber) {

        // Stays visible until one of the callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);

        Call<QuotesDataItem> call = API.getClient(utility.BASE_URL).getQuotes(s, pageNumber, catid);
        call.enqueue(new Callback<QuotesDataItem>() {
            @Override
            public void onResponse(Call<QuotesDataItem> call, Response<QuotesDataItem> response) {
                try {

                    progressBar.setVisibility(View.INVISIBLE);
                    // The loading flag and refresh spinner are reset before the body is read, so a
                    // null body or missing status, which throws into the catch below, still allows
                    // later requests.
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    if (response.body().getStatus().equals("Success")) {
                        // Page 1 comes from the initial load or a refresh and replaces the list;
                        // later pages append to the same list object the adapter already holds.
                        if (pageNumber == 1) {
                            if (category != null) {
                                category.clear();
                            }
                            category = response.body().getStatustext();
                        } else {
                            category.addAll(response.body().getStatustext());
                        }
                        setData(category);
                        int getresult = response.body().getCount();
                        TOTAL_PAGES = getresult / 10;
                        // Uses the page field, not pageNumber. With count 35, TOTAL_PAGES is 3:
                        // page goes 1→2→3→4, and the response that finds page 4 above 3 sets
                        // isLastPage, so four pages are requested.
                        if (page <= TOTAL_PAGES) {
                            page = page + 1;
                        } else {
                            isLastPage = true;
                        }
                    }

                } catch (Exception e) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<QuotesDataItem> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                isLoading = false;
                refreshlayout.setRefreshing(false);

            }
        });

    }

    private void setData(List<QuotesDataItem.TextStatus> category) {
        // Lists under 11 items get a new single-column vertical staggered layout manager and a new
        // adapter. Larger lists only notify the adapter created earlier, which sees the appended
        // items through the shared list.
        if (category.size() < 11) {
            grid = new StaggeredGridLayoutManager(1, 1);
            grid.setSpanCount(1);
            recyclerView.setLayoutManager(grid);
            adop1 = new textAdop(TextStatusActivity.this, category);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
            adop1.notifyDataSetChanged();
        } else {
            adop1.notifyDataSetChanged();
        }
    }

    private void noInternet() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        View view2 = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(view2);
        Button btnyes = view2.findViewById(R.id.btn_yes);
        Button btnNo = view2.findViewById(R.id.btn_no);
        TextView txt1 = view2.findViewById(R.id.txt1);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry checks connectivity again; if still offline it opens a fresh dialog, and
                // this one is dismissed either way.
                if (utility.isInternetAvailable(TextStatusActivity.this)) {
                    refreshlayout.setRefreshing(true);
                    if (category != null) {
                        Log.i("hhhhh", id_2 + "" + page + "" + action);
                        // Resetting page and isLastPage makes the reload start from page 1, so the
                        // response replaces the list instead of appending.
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
                dialog.dismiss();
            }
        });


        // Showing a dialog on an activity that is finishing would fail because its window is going
        // away.
        if (!isFinishing()) {
            dialog.show();
        }

    }

    @Override
    public void onRefresh() {
        // When offline, refresh only stops the spinner; no dialog is shown.
        if (utility.isInternetAvailable(TextStatusActivity.this)) {
            refreshlayout.setRefreshing(true);
            if (category != null) {
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    // Page 1 is passed explicitly so onResponse takes the replace branch.
                    getData(action, id_2, 1);
                }
            } else {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            }
        } else {
            refreshlayout.setRefreshing(false);
        }
    }

    /**
     * Inserts the bitmap into the shared image store and returns the content URI for sharing. If
     * insertion throws, the path becomes empty; if parsing throws, null is returned.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage, String title) {
        String path = null;
        Uri parse = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // insertImage writes the bitmap and returns its URI as a string, or null when it
            // cannot store it.
            path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, title, null);
        } catch (Exception e) {
            e.printStackTrace();
            path = "";
        }
        try {
            parse = Uri.parse(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parse;
    }

    @Override
    public void itemclickme2(View view, int position, Bitmap bitmap) {
        String share = "";

        // The "flag" value in the "lang" preferences picks which of two share strings is used, and
        // false selects R.string.share.
        Boolean mode = getSharedPreferences("lang", 0).getBoolean("flag", false);

        if (!mode) {
            share = getString(R.string.share);
        } else {
            share = getString(R.string.sharee);
        }
        // The logo is scaled to fit within 200×200 and stamped into the bottom-right corner of the
        // tapped item's bitmap.
        Bitmap mergeBitmap = mergeBitmap(scaleBitmapAndKeepRation(BitmapFactory.decodeResource(this.getResources(), R.drawable.wefinallogo), 200, 200), bitmap);
        // From API 33 the image is shared without checking the storage permission; older versions
        // need WRITE_EXTERNAL_STORAGE first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "Images");
            shareIntent.putExtra(Intent.EXTRA_TEXT, share + " via " + getString(R.string.app_name) + " - " + "\n" + "http://play.google.com/store/apps/details?id=" + getPackageName());
            // The timestamp in the title gives each saved image a distinct name.
            shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(TextStatusActivity.this, mergeBitmap, "Mere_Ram" + System.currentTimeMillis()));
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "Images");
            shareIntent.putExtra(Intent.EXTRA_TEXT, share + " via " + getString(R.string.app_name) + " - " + "\n" + "http://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(TextStatusActivity.this, mergeBitmap, "Mere_Ram" + System.currentTimeMillis()));
            startActivity(Intent.createChooser(shareIntent, "Share via"));

        }
    }

    @Override
    public void itemclickme3w(View view, int position) {
        // The editor receives the tapped status's quote text and a mode of "0"; position indexes
        // the same list the adapter displays.
        Intent quotes = new Intent(TextStatusActivity.this, TextStatusEdit.class);
        quotes.putExtra("txt", category.get(position).getTextquote());
        quotes.putExtra("mode", "0");
        startActivity(quotes);

    }

    /**
     * The result has bitmap2's size and config, with bitmap2 drawn at the origin and bitmap drawn
     * over it with its top-left corner 200 pixels in from the right and bottom edges. On a
     * 1080×1080 image the overlay starts at (880, 880).
     */
    public Bitmap mergeBitmap(Bitmap bitmap, Bitmap bitmap2) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), bitmap2.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
        canvas.drawBitmap(bitmap, (float) (bitmap2.getWidth() - 200), (float) (bitmap2.getHeight() - 200), null);
        return createBitmap;
    }

    /**
     * setRectToRect with CENTER picks one scale for both axes, so the image fits inside the
     * requested box without distortion. A 400×300 logo in a 200×200 box scales by 0.5 to 200×150.
     * Height comes before width in the parameters.
     */
    public Bitmap scaleBitmapAndKeepRation(Bitmap bitmap, int reqHeightInPixels, int reqWidthInPixels) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), new RectF(0.0f, 0.0f, (float) reqWidthInPixels, (float) reqHeightInPixels), Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow enabled in onCreate behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
