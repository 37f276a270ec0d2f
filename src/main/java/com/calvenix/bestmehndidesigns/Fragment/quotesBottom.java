/*
 * Shows a bottom sheet that loads quote texts from the server one page at a time and hands the
 * tapped quote's text to a callback. onCreateView fixes the action and starts the first request,
 * and scrolling to the bottom of the NestedScrollView asks for the next page. getData puts the
 * Retrofit call in the queue; a successful response replaces or extends category, passes it to
 * setData and moves page forward until the server count runs out. The isLoading flag keeps a
 * second request from starting while one is pending, and isLastPage stops further paging.
 */
package com.calvenix.bestmehndidesigns.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.QuotesDataItem;
import com.calvenix.bestmehndidesigns.Fragment.Interface.QuotesCallBack;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.quotesBottomAdop;
import com.calvenix.bestmehndidesigns.adop.tabAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.ByteArrayOutputStream;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class quotesBottom extends BottomSheetDialogFragment implements tabAdop.ItemClickListener, quotesBottomAdop.ItemClickListenerw {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Stays null until the first successful response; a page-1 response replaces it and later
     * pages are appended to it.
     */
    private List<QuotesDataItem.TextStatus> category = null;
    /**
     * Set to true before each getData call and cleared in onResponse or onFailure, so the checks
     * around getData allow only one request at a time.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * The next page to request; it starts at 1 and only onResponse moves it forward.
     */
    private int page = 1;
    /**
     * Derived as count / 10 using integer division, so a count of 25 gives 2.
     */
    private int TOTAL_PAGES;
    private quotesBottomAdop adop1;
    StaggeredGridLayoutManager grid;
    private NestedScrollView nestedScrollView;
    private String id_2;
    private String action;
    QuotesCallBack quotesCallBack;
    public quotesBottom() {
    }
    /**
     * With the no-argument constructor this stays null, and itemclickme3w then looks for a
     * callback on the parent fragment or the activity.
     */
    public quotesBottom(QuotesCallBack loginCallBack) {
        this.quotesCallBack = loginCallBack;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.quotes_bottom, container,
                false);
        v.findViewById(R.id.imageView177).setOnClickListener(v1 -> dismiss());
        recyclerView = v.findViewById(R.id.recycleview);
        progressBar = v.findViewById(R.id.load_video20);
        nestedScrollView = v.findViewById(R.id.nestedscroll);
        id_2 = "7";
        action = "statustext";
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v1, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when the child's bottom is at or above the visible height plus
            // the scroll offset; for example, a child bottom of 2000, a height of 800 and scrollY
            // 1200 triggers a load.
            if (v1.getChildAt(0).getBottom() <= (nestedScrollView.getHeight() + scrollY)) {
                // A zero delay still runs the check on a later pass of the main loop, after the
                // scroll event has finished.
                new Handler().postDelayed(() -> {
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        getData(action, page);
                    }
                }, 00);

            }
        });
        // Both branches request the current page; when a list already exists it is cleared first,
        // and page is not reset here.
        if (category == null) {
            if (utility.isInternetAvailable(requireActivity())) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, page);
                }
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(requireActivity())) {
                category.clear();
                if (!isLoading) {
                    isLoading = true;
                    getData(action, page);
                }
            } else {
                noInternet();
            }
        }
        return v;
    }

    /**
     * The page parameter hides the field, so the callback uses quotesBottom.this.page to move the
     * field forward.
     */
    private void getData(String action, final int page) {
        progressBar.setVisibility(View.VISIBLE);
        Call<QuotesDataItem> call = API.getClient(utility.BASE_URL).getQuotes(action, page, "");
        call.enqueue(new Callback<QuotesDataItem>() {
            @Override
            public void onResponse(Call<QuotesDataItem> call, Response<QuotesDataItem> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    // A null body or status throws and is caught below, which only hides the
                    // progress bar; isLoading has already been cleared above.
                    if (response.body().getStatus().equals("Success")) {
                        if (page == 1) {
                            if (category != null) {
                                category.clear();
                            }
                            category = response.body().getStatustext();
                        } else {
                            category.addAll(response.body().getStatustext());
                        }
                        setData(category);
                        int data = response.body().getCount();
                        TOTAL_PAGES = data / 10;
                        // Worked example with a count of 25: TOTAL_PAGES is 2, page goes 1→2→3
                        // after the first two responses, and after the third response 3 > 2 sets
                        // isLastPage, so pages 1 to 3 are fetched.
                        if (quotesBottom.this.page <= TOTAL_PAGES) {
                            quotesBottom.this.page++;
                        } else {
                            isLastPage = true;
                        }
                    }

                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<QuotesDataItem> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
            }
        });
    }

    private void setData(List<QuotesDataItem.TextStatus> category) {


        // A list of 10 items or fewer gets a new single-column layout manager and adapter, with
        // this fragment as the item listener; a longer list only refreshes the adapter that
        // already exists.
        if (category.size() < 10 + 1) {
            grid = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            grid.setSpanCount(1);
            recyclerView.setLayoutManager(grid);
            adop1 = new quotesBottomAdop(requireActivity(), category);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);

        } else {
            adop1.notifyDataSetChanged();
        }

    }

    /**
     * Shows a cancelable dialog without a background; its retry button refetches when the device
     * is online and otherwise opens another copy of this dialog.
     */
    private void noInternet() {
        AlertDialog.Builder alert_ = new AlertDialog.Builder(requireActivity());
        final AlertDialog dialog = alert_.create();
        dialog.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.no_internet, null);
        dialog.setView(dialogLayout);
        Button btn_yes = dialogLayout.findViewById(R.id.btn_yes);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn_yes.setOnClickListener(v -> {
            if (utility.isInternetAvailable(requireContext())) {
                // Once a list exists, retrying starts paging again from page 1 with isLastPage
                // cleared.
                if (category != null) {
                    Log.i("hhhhh", id_2 + page + action);
                    page = 1;
                    isLastPage = false;
                }
                if (!isLoading) {
                    isLoading = true;
                    getData(action, page);
                }
            } else {
                noInternet();
            }
            dialog.dismiss();
        });

        // The dialog is not shown while the activity is finishing.
        if (!requireActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Inserts the bitmap into MediaStore under the given title and parses the returned path into a
     * Uri; exceptions are printed, and null is returned only if parsing fails.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage, String title) {
        String path = "";
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, title, null);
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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Click from the tab adapter: when the device is online and no request is pending, it fetches
     * the current page.
     */
    @Override
    public void itemclickme3(View view, int position) {
        if (utility.isInternetAvailable(requireActivity())) {
            if (!isLoading) {
                isLoading = true;
                getData(action, page);

            }
        }
    }

    /**
     * Makes the bottom sheet container fill the parent's height; getDialog can return null, and
     * that case is skipped.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void itemclickme3w(View view, int position) {
        // Reads the tapped quote before anything else, so position must index the current category
        // list.
        QuotesDataItem.TextStatus item = category.get(position);
        // A callback passed to the constructor takes priority; otherwise a parent fragment that
        // implements QuotesCallBack is tried before the hosting activity.
        if (quotesCallBack == null && getParentFragment() instanceof QuotesCallBack) {
            quotesCallBack = (QuotesCallBack) getParentFragment();
        } else if (quotesCallBack == null && getActivity() instanceof QuotesCallBack) {
            quotesCallBack = (QuotesCallBack) getActivity();
        }
        if (quotesCallBack != null) {
            quotesCallBack.QuotesDataBack(item.getTextquote());
        }
        // Dismisses even when no callback was found, so the selection is then dropped.
        dismiss();


    }
}
