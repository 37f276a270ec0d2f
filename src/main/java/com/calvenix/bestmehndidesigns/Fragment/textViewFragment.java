/*
 * Shows a pull-to-refresh, paged list of text statuses fetched with Retrofit, and lets the user
 * share or edit an item. The fields category, page, isLoading and isLastPage are shared by the
 * first load in onCreateView, the bottom-of-scroll listener, onRefresh and the no-internet retry.
 * Each of these sets isLoading before calling getData, and only the Retrofit callbacks clear it,
 * so at most one request runs at a time. Sharing stamps a scaled logo onto the tapped item's
 * bitmap, saves it to MediaStore and sends it through a chooser.
 */
package com.calvenix.bestmehndidesigns.Fragment;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.QuotesDataItem;
import com.calvenix.bestmehndidesigns.Activity.Status.TextStatusEdit;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.textAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as both the swipe-refresh listener and the adapter's click listener, so item taps arrive in
 * itemclickme2 and itemclickme3w.
 */
public class textViewFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, textAdop.ItemClickListener {

    /**
     * Accumulates the items of every loaded page and is the same list object the adapter displays.
     * It stays null until the first successful response.
     */
    private List<QuotesDataItem.TextStatus> category = null;
    private SwipeRefreshLayout refreshlayout;
    private RecyclerView recyclerView;

    private ProgressBar progressBar;
    StaggeredGridLayoutManager grid;
    TabLayout tabLayout;
    ViewPager2 viewPager;
    private textAdop adop1;
    private String id_2;
    /**
     * Set from the response count using integer division by 10, and used only to decide whether
     * another page exists.
     */
    private int TOTAL_PAGES;
    private String eng;
    private NestedScrollView nestedScrollView;
    private boolean hasreachbottom = false;
    /**
     * Guard against overlapping requests: it is set true before getData and reset in both
     * onResponse and onFailure.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Number of the next page to request. It advances only after a successful response.
     */
    private int page = 1;
    private String action;
    private String name;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView sits inside a NestedScrollView, so paging watches the scroll view's
        // position rather than the list's own scrolling.
        View rootView = inflater.inflate(R.layout.stst_lay, container, false);
        recyclerView = rootView.findViewById(R.id.recycleview);
        refreshlayout = rootView.findViewById(R.id.refreshlayout);
        progressBar = rootView.findViewById(R.id.load_video3);
        nestedScrollView = rootView.findViewById(R.id.nestedscroll);

        refreshlayout.setOnRefreshListener(this);


        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);

        id_2 = ("7");
        name = ("Bhajan");
        eng = ("Bhajan");
        // Only action is sent as the request kind; id_2 reaches getData but the request itself
        // does not use it.
        action = "statustext";


// Load the next page once the scroll view reaches its bottom
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View view = (View) v.getChildAt(0);
                // The end has been reached when the content child's bottom edge is within the
                // visible height plus the scroll offset. For example, a bottom of 2000, a height
                // of 800 and scrollY 1200 gives 2000 <= 2000.
                if (view.getBottom() <= nestedScrollView.getHeight() + scrollY) {
                    // The posted task re-checks isLoading and isLastPage when it runs, so a burst
                    // of scroll events at the bottom starts only one request.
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


        // category is non-null when the view is re-created for a fragment instance that kept its
        // fields. In that case the old items are dropped and paging restarts from page 1.
        if (category == null) {

            if (utility.isInternetAvailable(requireActivity())) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            } else noInternet();
        } else {
            if (utility.isInternetAvailable(requireActivity())) {
                category.clear();
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            } else noInternet();

        }


        return rootView;
    }

    private void getData(String action, String slug, final int page) {

        progressBar.setVisibility(View.VISIBLE);
        // The call is asynchronous. On Android, Retrofit delivers the callbacks on the main
        // thread, which is why they can touch the views directly.
        API.getClient(utility.BASE_URL).getQuotes(action, page, "").enqueue(new Callback<QuotesDataItem>() {
            @Override
            public void onResponse(Call<QuotesDataItem> call, Response<QuotesDataItem> response) {


                // Flags are reset before the body is read. A null body or missing fields then
                // throws into the catch, which leaves the spinner hidden and allows another
                // request.
                try {
                    progressBar.setVisibility(View.INVISIBLE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);

                    // Any status other than "Success" leaves the list and the page counter
                    // unchanged.
                    if (response.body().getStatus().equals("Success")) {



                        // The first page replaces the list with the response's own list object.
                        // Later pages append to that same object, so the adapter that already
                        // holds it sees the new items.
                        if (page == 1) {
                            if (category != null) {
                                category.clear();
                            }

                                category = response.body().getStatustext();



                        } else {
                            category.addAll(response.body().getStatustext());

                        }

                        setData(category);

                        int count = response.body().getCount();

                        // Compares the field page, not the parameter. For example, a count of 35
                        // gives 3. Loads of pages 1 to 3 advance page to 4, and after page 4
                        // loads, 4 <= 3 fails and isLastPage stops the scroll listener.
                        TOTAL_PAGES = count / 10;
                        if (textViewFragment.this.page <= TOTAL_PAGES) {
                            textViewFragment.this.page++;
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

    /**
     * With fewer than 11 items, a new one-column layout and adapter are built around the list.
     * With more, it only notifies the adapter created earlier, so the first load must go through
     * the first branch.
     */
    private void setData(List<QuotesDataItem.TextStatus> data) {
        if (data.size() < 11) {
            // The second argument, 1, is StaggeredGridLayoutManager.VERTICAL.
            grid = new StaggeredGridLayoutManager(1, 1);
            grid.setSpanCount(1);
            recyclerView.setLayoutManager(grid);
            adop1 = new textAdop(requireActivity(), data);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
            adop1.notifyDataSetChanged();
        } else {
            adop1.notifyDataSetChanged();
        }

    }


    /**
     * A cancelable dialog with a custom layout on a transparent window background. Only the yes
     * button gets a listener here.
     */
    private void noInternet() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(view);
        Button btnyes = view.findViewById(R.id.btn_yes);
        Button btnno = view.findViewById(R.id.btn_no);
        final TextView txt = view.findViewById(R.id.txt1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (utility.isInternetAvailable(requireContext())) {
                    refreshlayout.setRefreshing(true);
                    // When a list already exists, paging is reset so the retry fetches page 1
                    // again. Otherwise the current page, still 1 before any load, is requested.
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
                    // Still offline: a fresh dialog is built and shown before this one is
                    // dismissed just below.
                    noInternet();
                }

                dialog.dismiss();


            }
        });

        // Skips showing a window for an activity that is already going away.
        if (requireActivity().isFinishing()) {
            return;
        }

        dialog.show();
    }

    @Override
    public void onRefresh() {

        // Offline refresh just stops the spinner; no dialog is shown. If a request is already
        // running, nothing new starts and the spinner stays until that request's callback clears
        // it.
        if (utility.isInternetAvailable(requireActivity())) {
            refreshlayout.setRefreshing(true);
            if (category != null) {
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    // Passes 1 directly, matching the page reset just above.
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
     * Saves the bitmap to MediaStore under the given title and parses the returned path string
     * into a Uri. Any exception in either step is printed and execution continues, so the result
     * is null when parsing fails.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage, String tempfilname) {
        String path = "";
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, tempfilname, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri uri = null;
        try {

            uri = Uri.parse(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;


    }


    /**
     * Called by the adapter with a rendered bitmap of the tapped item. The "lang" preference's
     * "flag" chooses between the two share strings, and the logo is stamped into the bottom-right
     * corner before sharing.
     */
    @Override
    public void itemclickme2(View view, int position, Bitmap param) {
        String text;
        SharedPreferences prefs = getContext().getSharedPreferences("lang", Context.MODE_PRIVATE);
        boolean english = prefs.getBoolean("flag", false);
        if (!english) {
            text = getString(R.string.share);
        } else {
            text = getString(R.string.sharee);
        }
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wefinallogo);
        logoBitmap = scaleBitmapAndKeepRation(logoBitmap, 200, 200);

        Bitmap mergedBitmap = mergeBitmap(logoBitmap, param);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "Images");
            intent.putExtra(Intent.EXTRA_TEXT, text + " via " + getString(R.string.app_name) + " - \nhttp://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
            // Appending the current time in milliseconds gives each share a distinct image title.
            android.net.Uri imageUri = getImageUri(requireContext(), mergedBitmap, "Khatushyam" + System.currentTimeMillis());
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(intent, "Share via"));
        } else {
            // Below API 33, the image is inserted into MediaStore only once write-storage
            // permission is held. If it is denied, this tap requests the permission with code
            // 10009 and shares nothing.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "Images");
                intent.putExtra(Intent.EXTRA_TEXT, text + " via " + getString(R.string.app_name) + " - \nhttp://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
                android.net.Uri imageUri = getImageUri(requireContext(), mergedBitmap, "Khatushyam" + System.currentTimeMillis());
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        }
    }

    /**
     * position indexes category, the same list the adapter shows. The item's text is passed with
     * mode "0".
     */
    @Override
    public void itemclickme3w(View view, int position) {
        Intent i3w = new Intent(getContext(), TextStatusEdit.class);
        i3w.putExtra("txt", category.get(position).getTextquote());
        i3w.putExtra("mode", "0");
        startActivity(i3w);
    }

    /**
     * Returns a new bitmap of the background's size and config. The front image is drawn with its
     * top-left corner 200 pixels left and up from the bottom-right corner, so on a 1080x1080 image
     * it starts at (880, 880).
     */
    public Bitmap mergeBitmap(Bitmap frontImage, Bitmap backgroundImage) {
        Bitmap resultBitmap = Bitmap.createBitmap(backgroundImage.getWidth(), backgroundImage.getHeight(), backgroundImage.getConfig());

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(backgroundImage, 0, 0, null);
        canvas.drawBitmap(frontImage, backgroundImage.getWidth() - 200, backgroundImage.getHeight() - 200, null);
        return resultBitmap;
    }

    /**
     * Fits the bitmap uniformly inside the requested box, keeping its aspect ratio. For example, a
     * 400x200 logo becomes 200x100, so in mergeBitmap it covers only the top half of the 200-pixel
     * corner area. The parameters are height then width, while the target RectF takes width first.
     */
    public Bitmap scaleBitmapAndKeepRation(Bitmap TargetBmp, int reqHeightInPixels, int reqWidthInPixels) {
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, TargetBmp.getWidth(), TargetBmp.getHeight()), new RectF(0, 0, reqWidthInPixels, reqHeightInPixels), Matrix.ScaleToFit.CENTER);
        Bitmap scaledBitmap = Bitmap.createBitmap(TargetBmp, 0, 0, TargetBmp.getWidth(), TargetBmp.getHeight(), m, true);
        return scaledBitmap;
    }
}
