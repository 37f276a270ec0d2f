/*
 * Shows a category's text quotes in a single-column list that is fetched from the server page by
 * page, with pull-to-refresh, loading more on scroll inside a NestedScrollView, and a retry dialog
 * when offline. onCreateView starts the first fetch. getData sends the request, and its callback
 * either replaces or extends the shared category list. It then calls setData to bind or refresh
 * the adapter, and only after that advances page or sets isLastPage. The isLoading and isLastPage
 * flags gate the fetches that scrolling triggers. Adapter clicks either share the tapped item's
 * bitmap, with a logo drawn into its corner, through a FileProvider URI, or open the quote text in
 * TextStatusEdit.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment;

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
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.QuotesDataItem;
import com.calvenix.bestmehndidesigns.Activity.Status.TextStatusEdit;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.textAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, textAdop.ItemClickListener {


    private RecyclerView recyclerView;
    private textAdop adop1;
    StaggeredGridLayoutManager grid;

    /**
     * Every quote loaded so far. It stays null until the first successful response, is replaced by
     * the page-1 result and is extended by later pages. setData hands it to the adapter, and
     * itemclickme3w indexes into it by adapter position.
     */
    private List<QuotesDataItem.TextStatus> category = null;
    private String catid;
    private String action;
    private ProgressBar progressBar;
    /**
     * Next page to request, starting at 1. onResponse advances it only after setData has run, and
     * refresh and view recreation reset it to 1.
     */
    private int page = 1;
    private int TOTAL_PAGES;
    /**
     * isLoading is set by the scroll trigger and cleared in both callbacks, so one
     * scroll-triggered request is pending at a time. isLastPage stops further scroll fetches once
     * the count says no pages remain.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private SwipeRefreshLayout refreshlayout;
    private NestedScrollView ns;

    public QuotesFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,

                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.stst_lay, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        progressBar = (ProgressBar) view.findViewById(R.id.load_video3);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);


        action ="hanumantextcat";
        // The arguments bundle must be present or this throws. A missing "catid" key gives null,
        // which the string concatenation in getData sends as the text "null".
        catid = getArguments().getString("catid");

        ns = (NestedScrollView) view.findViewById(R.id.nestedscroll);
        // The bottom is reached when the content child's bottom edge is no lower than the visible
        // height plus the scroll offset. The fetch is posted to the main thread's queue rather
        // than run inside the scroll callback.
        ns.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (v.getChildAt(0).getBottom() <= (ns.getHeight() + scrollY)) {
                //scroll view is at bottom
                new Handler().postDelayed(() -> {
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        getData(action);
                    }

                }, 0);
            }
        });

        // The fields outlive the view, so when the view is rebuilt for a retained fragment,
        // category may already hold items. In that case the list is cleared and paging restarts so
        // the page-1 response replaces it.
        if (category == null) {
            if (utility.isInternetAvailable(requireActivity())) {
                getData(action);
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(requireActivity())) {
                category.clear();
                page = 1;
                isLastPage = false;
                getData(action);
            } else {
                noInternet();
            }
        }

        return view;

    }


    private void getData(String action) {

        progressBar.setVisibility(View.VISIBLE);

        // Sends the fixed action, the category id as text and the current page. The callback runs
        // later, so page must not change between enqueue and response except through this
        // callback.
        API.getClient(utility.BASE_URL).getHanumanFragmentQ(action, "" + catid, page).enqueue(new Callback<QuotesDataItem>() {
            @Override
            public void onResponse(Call<QuotesDataItem> call, final Response<QuotesDataItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    // A null body or status throws here and ends in the catch. A status other than
                    // "Success" leaves the list, page and isLastPage unchanged, so the next scroll
                    // asks for the same page again.
                    if (response.body().getStatus().equals("Success")) {
                        //adding the new  to the list

                        if (page == 1) {
                            category = response.body().getStatustext();
                        } else {
                            category.addAll(response.body().getStatustext());
                        }
                        //check first time or not
                        setData(category);

                        int ccc = response.body().getCount();

                        // Integer division by 10. For a count of 25, TOTAL_PAGES is 2: page 1
                        // advances to 2, page 2 advances to 3, and the response for page 3 sets
                        // isLastPage because 3 > 2. So pages 1 to 3 are requested.
                        TOTAL_PAGES = (ccc / 10);
                        if (page <= TOTAL_PAGES) {
                            page += 1;
                        } else {
                            isLastPage = true;
                        }
                    }
                } catch (Exception e) {
                    // isLoading and the refresh spinner were already cleared before the point of
                    // failure, so only the progress bar needs hiding here.
                    progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<QuotesDataItem> call, Throwable t) {
                // page is not advanced on a failed request, so the next scroll to the bottom
                // retries the same page.
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }
        });
    }


    private void setData(final List<QuotesDataItem.TextStatus> category) {

        try {
            // page still holds the number just fetched, because onResponse advances it after this
            // call. Page 1 builds a new layout manager and adapter on the current RecyclerView,
            // which a rebuilt view needs. Later pages only tell the existing adapter to rebind.
            if (page == 1) {
                grid = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                grid.setSpanCount(1);

                recyclerView.setLayoutManager(grid);
                adop1 = new textAdop(requireActivity(), category);
                recyclerView.setAdapter(adop1);

                adop1.setClickListener(QuotesFragment.this);

            } else {
                adop1.notifyDataSetChanged();
            }

        } catch (Exception e) {

        }
    }


    /**
     * Builds a dialog from the no_internet layout with a transparent window background. Only the
     * yes button gets a listener.
     */
    private void noInternet() {
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).create();
        dialog.setCancelable(true);
        View vieww = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(vieww);
        Button yes = vieww.findViewById(R.id.btn_yes);
        Button no = vieww.findViewById(R.id.btn_no);
        TextView txt1 = vieww.findViewById(R.id.txt1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Whether or not a list already exists, the same fetch of the current page starts.
                if (utility.isInternetAvailable(requireContext())) {
                    refreshlayout.setRefreshing(true);
                    if (category != null) {
                        getData(action);
                    } else {
                        getData(action);
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    // While still offline, a fresh dialog is built and shown each time, and the
                    // current one is dismissed just below.
                    noInternet();
                }

                dialog.dismiss();
            }
        });
        // Showing a dialog on a finishing activity would fail, so the dialog is skipped then.
        if (!requireActivity().isFinishing()) {
            dialog.show();
        }

    }


    @Override
    public void onRefresh() {

        // Resetting page to 1 makes onResponse replace the list and setData rebuild the adapter.
        // When offline, the spinner is simply stopped and no dialog appears.
        if (utility.isInternetAvailable(requireActivity())) {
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


    /**
     * Writes the bitmap as a quality-100 JPEG into the app's internal files directory under
     * fileName, overwriting any earlier file of that name, and returns a FileProvider content URI
     * for it. It returns null if writing fails.
     */
    public Uri getContentUri(Context context, Bitmap bitmap, String fileName) {
        FileOutputStream fos = null;
        try {
            File file = new File(context.getFilesDir(), fileName);
            fos = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return FileProvider.getUriForFile(context, "com.bhaktimusic.mereram.fileprovider", file);
        } catch (IOException e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {

                }
            }
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {

                }
            }
        }
    }


    @Override
    public void itemclickme2(View view, int posi, Bitmap bitmap) {

        // The logo resource is scaled to fit within 200 by 200 pixels before mergeBitmap places
        // it.
        Bitmap bb = BitmapFactory.decodeResource(getResources(), R.drawable.wefinallogo);
        bb = scaleBitmapAndKeepRation(bb, 200, 200);
        Bitmap anoBit = bitmap;

        Bitmap newbitmap = mergeBitmap(bb, anoBit);


        String sharLinkText;
        // The boolean "flag" in the "lang" preferences chooses between two share-text strings and
        // defaults to false, which selects R.string.share.
        boolean logo_status = getContext().getSharedPreferences("lang", Context.MODE_PRIVATE).getBoolean("flag", false);


        if (!logo_status) {
            sharLinkText = getString(R.string.share);
        } else {
            sharLinkText = getString(R.string.sharee);
        }


        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
        sendIntent.putExtra(Intent.EXTRA_TEXT, sharLinkText + " " + "via " + getResources().getString(R.string.app_name) + " - " +
                "http://play.google.com/store/apps/details?id=" + requireContext().getPackageName());
        // The merged image is saved under a fixed name, so each share overwrites the previous
        // file. If the save fails, the stream extra is null.
        sendIntent.putExtra(Intent.EXTRA_STREAM, getContentUri(requireContext(), newbitmap, "mere_ram_daily_darshan.jpg"));
        startActivity(Intent.createChooser(sendIntent, "Share via"));


    }

    @Override
    public void itemclickme3w(View view, int posi) {

        Intent intent = new Intent(getContext(), TextStatusEdit.class);
        // posi indexes the shared category list, so it must match the adapter's item order.
        intent.putExtra("txt", category.get(posi).getTextquote());
        intent.putExtra("mode", "0");
        startActivity(intent);

    }

    /**
     * Returns a new bitmap of bit2's size and config with bit2 drawn first and bit1 drawn over it.
     * bit1's top-left corner is fixed 200 pixels in from the right and bottom edges. For a logo
     * scaled to 200 by 150, the bottom 50 pixels of that corner stay uncovered. A bitmap narrower
     * than 200 pixels gives a negative offset.
     */
    public Bitmap mergeBitmap(Bitmap bit1, Bitmap bit2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bit2.getWidth(), bit2.getHeight(), bit2.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bit2, 0, 0, null);
        // logo goes into the bottom-right 200x200 corner
        canvas.drawBitmap(bit1, bit2.getWidth() - 200, bit2.getHeight() - 200, null);
        return bmOverlay;
    }

    /**
     * setRectToRect with CENTER computes one uniform scale, the smaller of the two ratios, and
     * createBitmap applies it with filtering. For example, 400 by 300 scaled to a 200 by 200
     * target becomes 200 by 150.
     */
    public Bitmap scaleBitmapAndKeepRation(Bitmap TargetBmp, int reqHeightInPixels, int reqWidthInPixels) {
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, TargetBmp.getWidth(), TargetBmp.getHeight()), new RectF(0, 0, reqWidthInPixels, reqHeightInPixels), Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(TargetBmp, 0, 0, TargetBmp.getWidth(), TargetBmp.getHeight(), m, true);
    }
}
