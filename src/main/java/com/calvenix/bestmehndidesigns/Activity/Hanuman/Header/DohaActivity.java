/*
 * Shows a paged, single-column list of Hanuman text items for the category id passed in the
 * launching intent. The user can share a tapped item's picture with a logo stamped in its corner,
 * or open the item's text in an editor. getData requests one page for the action hanumantextcat,
 * and its callback merges the page into category, rebuilds the adapter through setData, and either
 * advances page or sets isLastPage. Scroll-to-bottom, pull-to-refresh and the offline dialog's
 * retry all call getData, but only the scroll path checks and sets isLoading first. Sharing builds
 * the image with scaleBitmapAndKeepRation and mergeBitmap, then getImageUri stores it in
 * MediaStore to get a URI for the share intent.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Header;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import com.calvenix.bestmehndidesigns.Activity.Status.TextStatusEdit;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.textAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.ByteArrayOutputStream;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DohaActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, textAdop.ItemClickListener {

    StaggeredGridLayoutManager grid;
    private RecyclerView recyclerView;
    /**
     * Null until the first successful page arrives. Page 1 replaces it, later pages are appended,
     * and itemclickme3w reads from it by position.
     */
    private List<QuotesDataItem.TextStatus> category = null;
    private textAdop adop1;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
    private String action;
    private String catid;
    private NestedScrollView ns;
    //-------PAGINATION----------------------------------------------------------------------
    private int page = 1;
    /**
     * Set by the scroll trigger before it requests a page, and cleared by both callbacks.
     */
    private boolean isLoading = false;
    /**
     * Set when the page counter passes count / 10; only onRefresh resets it.
     */
    private boolean isLastPage = false;
    private int TOTAL_PAGES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stst_lay);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar title comes from the launching intent's title extra.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        recyclerView=(RecyclerView) findViewById(R.id.recycleview);
        refreshlayout=(SwipeRefreshLayout)findViewById(R.id.refreshlayout);
        progressBar=(ProgressBar)findViewById(R.id.load_video3);

        refreshlayout.setOnRefreshListener(this);

        refreshlayout.setColorSchemeColors(Color.BLUE,Color.RED,Color.GREEN);


        action = "hanumantextcat";
        // Category id from the launching intent, sent as text in every request.
        catid = getIntent().getStringExtra("catid");
        ns=(NestedScrollView) findViewById(R.id.nestedscroll);
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                // load the next page once the list is scrolled to the end
                if (v.getChildAt(0).getBottom() <= (ns.getHeight() + scrollY)) {
                    //scroll view is at bottom
                    new Handler().postDelayed(() -> {
                        {
                            // The zero-delay post runs this check on a later turn of the main
                            // looper, and the flags stop a burst of scroll events at the bottom
                            // from starting more than one request.
                            if (!isLoading && !isLastPage) {
                                isLoading=true;

                                getData(action);

                            }
                        }
                    }, 0);
                }

            }
        });


        // category is null on a fresh create, so the first branch runs: online loads page 1,
        // offline shows the retry dialog.
        if (category == null) {
            if (utility.isInternetAvailable(this)) {

                getData(action);
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(this)) {
                category.clear();

                getData(action);

            } else {
                noInternet();
            }

        }

    }

    /**
     * Requests the page held in the page field and forwards the action argument as the request's
     * action.
     */
    private void getData(String action) {

        progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).getHanumanFragmentQ(action,""+catid,page).enqueue(new Callback<QuotesDataItem>() {
            @Override
            public void onResponse(Call<QuotesDataItem> call, Response<QuotesDataItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Flags and spinners are reset before the body is read, so the failure paths
                    // below still leave the screen idle.
                    isLoading=false;
                    refreshlayout.setRefreshing(false);

                    if (response.body().getStatus().equals("Success")) {
                        // Page 1 replaces the list, so a refresh drops the items loaded before;
                        // later pages extend the current list.
                        if (page == 1) {


                            category = response.body().getStatustext();


                        } else {


                            category.addAll(response.body().getStatustext());


                        }
                        // setData rebuilds the layout manager and adapter on every page, not only
                        // the first.
                        setData(category);
                        int count = response.body().getCount();
                        // Example: a count of 35 gives TOTAL_PAGES 3. Pages 1 to 3 each advance
                        // page, and the response for page 4 finds 4 > 3 and sets isLastPage.
                        TOTAL_PAGES = count / 10;
                        if (page <= TOTAL_PAGES) {
                            page++;
                        } else {

                            isLastPage = true;

                        }
                    }
                } catch (Exception e) {

                    // A null body or status lands here; only the spinner is hidden, and the list
                    // keeps its previous content.
                    progressBar.setVisibility(View.GONE);

                }

            }

            @Override
            public void onFailure(Call<QuotesDataItem> call, Throwable t) {

                // page is unchanged on failure, so the next trigger asks for the same page again.
                progressBar.setVisibility(View.GONE);
                isLoading=false;
                refreshlayout.setRefreshing(false);

            }


        });
    }

    private void setData(List<QuotesDataItem.TextStatus> category) {
            // With one column, the staggered grid lays items out as a single vertical list.
            int grid_col = 1;


        grid = new StaggeredGridLayoutManager(grid_col, StaggeredGridLayoutManager.VERTICAL);
        grid.setSpanCount(grid_col);
        recyclerView.setLayoutManager(grid);
        adop1 = new textAdop(this, category);
        recyclerView.setAdapter(adop1);
        adop1.setClickListener(this);
    }
    private void noInternet() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);

        View v = getLayoutInflater().inflate(R.layout.no_internet, null);

        dialog.setView(v);
        Button b = (Button) v.findViewById(R.id.btn_yes);
        Button b2 = (Button) v.findViewById(R.id.btn_no);
        TextView t = (TextView) v.findViewById(R.id.txt1);

        // Color 0 gives the window a transparent background, so only the inflated layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));


        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry calls getData with the current page and does not set isLoading. While
                // still offline, a new dialog opens before this one is dismissed.
                if (utility.isInternetAvailable(DohaActivity.this)) {
                    refreshlayout.setRefreshing(true);
                    if (category != null) {

                        getData(action);
                    } else {

                        getData(action);
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();
                }
                dialog.dismiss();
            }

        });

        // The dialog is shown only while the activity is not finishing, because it needs a live
        // window.
        if (!isFinishing()){
            dialog.show();
        }
    }

    @Override
    public void onRefresh() {
        // When offline, this only stops the spinner. When online, it resets page to 1, clears
        // isLastPage and requests page 1 whether or not a request is already in flight; both
        // branches make the same call.
        if (utility.isInternetAvailable(this)) {
            refreshlayout.setRefreshing(true);
            page = 1;
            isLastPage = false;
            if (category != null) {


                getData(action);
            } else {


                getData(action);
            }
        } else {
            refreshlayout.setRefreshing(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    return true;

            }
            return super.onOptionsItemSelected(item);

    }

    /**
     * Inserts the bitmap into the shared MediaStore image collection under the given title and
     * parses the returned string into a Uri. If either step throws, the exception is printed and
     * the Uri parsed so far is returned, which can be null.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage, String title) {
        Uri mFileUri  = null;
        String mFilePath = "";;
        try {

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            mFilePath = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, title, null);
        } catch (Exception e) { e.printStackTrace(); }
        try {
            mFileUri = Uri.parse(mFilePath);
        } catch (Exception e) {

            e.printStackTrace();

        }
        return mFileUri;
    }

    @Override
    public void itemclickme2(final View view, int positon, Bitmap bitmap) {

        Bitmap b=mergeBitmap(scaleBitmapAndKeepRation(BitmapFactory.decodeResource(getResources(), R.drawable.wefinallogo),200,200),bitmap);

        String sharee="";
        // The flag in the lang preferences picks one of two share strings; a missing flag counts
        // as false.
        SharedPreferences sp = getSharedPreferences("lang",0);
        boolean flag = sp.getBoolean("flag",false);
        if (flag==false){
            sharee=getString(R.string.share);
        }else {
            sharee=getString(R.string.sharee);
        }
        // From API 33 up, the storage permission is not checked and the share starts straight
        // away. Below that, a denied permission only triggers the request with code 10009, and
        // nothing is shared on this tap.
        if (Build.VERSION.SDK_INT >= 33) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name)+"Images");
            sendIntent.putExtra(Intent.EXTRA_TEXT,sharee + " via " + getString(R.string.app_name)+ " - \n" +"http://play.google.com/store/apps/details?id="+getPackageName());
            // The title has the current time in milliseconds appended, so repeated shares pass
            // different titles.
            sendIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(DohaActivity.this, b, "mere_ram"+System.currentTimeMillis()));
            startActivity(Intent.createChooser(sendIntent, "Share via"));

        }else {
            if (ContextCompat.checkSelfPermission(DohaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED) {

                ActivityCompat.requestPermissions(DohaActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
            }else {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "Images");
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharee + " via " + getString(R.string.app_name) + " - \n" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(DohaActivity.this, b, "mere_ram" + System.currentTimeMillis()));
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        }




    }

    @Override
    public void itemclickme3w(View view, int position) {
        Intent intent = new Intent(DohaActivity.this, TextStatusEdit.class);
        intent.putExtra("txt",category.get(position).getTextquote());
        intent.putExtra("mode","0");
        startActivity(intent);
    }

    /**
     * Copies the background onto a new bitmap of the same size and config, then draws the overlay
     * with its top-left corner 200 px in from the right and bottom edges. Example: a 1080 by 1080
     * background places the overlay at (880, 880), and a 200 by 100 overlay then ends 100 px above
     * the bottom. A background smaller than 200 px gives negative offsets and clips the overlay.
     */
    public Bitmap mergeBitmap(Bitmap overlay, Bitmap background)  {

        int width = 0, height = 0;
        width = background.getWidth();
        height = background.getHeight();

        Bitmap b = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
        Canvas c = new Canvas(b);

        c.drawBitmap(background, 0, 0, null);
        c.drawBitmap(overlay, width-200, height-200, null);
        return b;
    }

    /**
     * Maps the source rectangle into the requested box with ScaleToFit.CENTER, which uses one
     * scale factor for both axes: the smaller of the two ratios. Example: a 500 by 250 source
     * fitted into 200 by 200 is scaled by min(0.4, 0.8) = 0.4, giving 200 by 100. The height
     * argument comes before the width.
     */
    public Bitmap scaleBitmapAndKeepRation(Bitmap TargetBmp,int reqHeightInPixels,int reqWidthInPixels)
    {
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, TargetBmp.getWidth(), TargetBmp.getHeight()), new RectF(0, 0, reqWidthInPixels, reqHeightInPixels), Matrix.ScaleToFit.CENTER);
        Bitmap scaledBitmap = Bitmap.createBitmap(TargetBmp, 0, 0, TargetBmp.getWidth(), TargetBmp.getHeight(), m, true);
        return scaledBitmap;
    }
}
