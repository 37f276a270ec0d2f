/*
 * Shows wallpapers in a paged three-column staggered grid, fetched with Retrofit, with two tabs
 * that switch the request action between "wallpapers" and "wallpapers2". onCreateView wires the
 * views and requests page 1. getData enqueues a call whose callback replaces or extends category,
 * passes it to setData, then advances page or sets isLastPage. Tab clicks, scrolling to the
 * bottom, swipe refresh and the no-internet dialog all lead into getData and share the action,
 * page, isLoading and isLastPage fields. Tapping an item hands category to ImageViewFullWallpaper
 * through utility.categoryWah.
 */
package com.calvenix.bestmehndidesigns.Activity.Search.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.ImageViewFullWallpaper;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterWallpaper;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public class FragmentWallpaper extends Fragment implements AdopterWallpaper.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    StaggeredGridLayoutManager grid;
    /**
     * Null until the first successful response; a page-1 response replaces the list and later
     * pages are appended to it.
     */
    private List<WallpaperDataItem.Festival> category = null;
    private AdopterWallpaper adop1;
    private boolean hasreachbottom = false;
    private SwipeRefreshLayout refreshlayout;
    private String id_2, action, eng;
    /**
     * True while the "wallpapers" tab is active; each tab click checks it, so clicking the tab
     * that is already active does nothing.
     */
    private Boolean flag = true;
    private LinearLayout popul, neww;
    /**
     * Counts consecutive downward and upward scroll events; each counter is reset by a scroll in
     * the other direction.
     */
    private int scrollupdowncount = 0, scrollupdowncount1 = 0;
    private String name;
    private NestedScrollView ns;
    private ProgressBar progressBar;
    /**
     * Set before every getData call and cleared in the callbacks, so scroll-triggered loads cannot
     * overlap.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Number of the next page to request; it starts at 1 and is reset to 1 on tab switch, refresh
     * and retry.
     */
    private int page = 1;
    private int TOTAL_PAGES;
    private View include2;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public FragmentWallpaper() {

    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.news_dftatus, container, false);
        // Only the include2 view is hidden here; the include2 field holds include3, which the
        // scroll listener shows and hides.
        rootView.findViewById(R.id.include2).setVisibility(View.GONE);
        include2 = rootView.findViewById(R.id.include3);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleview);
        refreshlayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        progressBar = rootView.findViewById(R.id.load_video3);
        ns = rootView.findViewById(R.id.nestedscroll);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // getData receives id_2, but the request it builds uses only action, page and
        // utility.appid.
        id_2 = "7";
        name = "Bhajan";
        eng = "Bhajan";
        action = "wallpapers";
        CardView loveloe = rootView.findViewById(R.id.shareww1);
        CardView loelove = rootView.findViewById(R.id.sharew1);
        neww = rootView.findViewById(R.id.neww);
        popul = rootView.findViewById(R.id.pop);

        loveloe.setOnClickListener(v -> {
            if (!flag) {
                action = "wallpapers";
                page = 1;
                isLastPage = false;
                // isLoading is forced true even if an older request is still running; onResponse
                // drops that older reply because its action no longer matches.
                isLoading = true;
                getData(action, id_2, page);
                popul.setBackground(getContext().getDrawable(R.drawable.new_butl));
                neww.setBackground(getContext().getDrawable(R.drawable.buttonlog));
                flag = true;
            }
        });
        loelove.setOnClickListener(v -> {
            if (flag) {
                action = "wallpapers2";
                page = 1;
                isLastPage = false;
                isLoading = true;
                getData(action, id_2, page);
                popul.setBackground(getContext().getDrawable(R.drawable.buttonlog));
                neww.setBackground(getContext().getDrawable(R.drawable.new_butl));
                flag = false;
            }
        });
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Load the next page once the bottom of the content is reached
                if (v.getChildAt(0).getBottom() <= (ns.getHeight() + scrollY)) {
                    // The posted runnable checks isLoading when it runs, so a burst of scroll
                    // events at the bottom starts only one request.
                    Handler handler = new Handler();

                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                getData(action, id_2, page);
                            }
                        }
                    }, 0);
                }
                // The counter is tested before it is incremented, so include2 hides on the fifth
                // consecutive downward event (counts 0 to 3 pass, 4 > 3 hides); upward scrolling
                // works the same way.
                if (scrollY > oldScrollY) {
                    scrollupdowncount1 = 0;
                    if (scrollupdowncount > 3) {
                        include2.setVisibility(View.GONE);
                    }
                    scrollupdowncount++;
                }
                if (scrollY < oldScrollY) {
                    scrollupdowncount = 0;
                    if (scrollupdowncount1 > 3) {
                        include2.setVisibility(View.VISIBLE);
                    }
                    scrollupdowncount1++;
                }
            }
        });


        // category is already set when the view is recreated while the fragment instance is kept;
        // the list is then cleared and reloaded from page 1.
        if (category == null) {
            if (utility.isInternetAvailable(getContext())) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            } else noInternet();
        } else {
            if (utility.isInternetAvailable(getContext())) {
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

    public void onDetach() {
        super.onDetach();
    }

    private void ShowSnackbar(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void onStop() {
        super.onStop();

    }

    private void getData(String action, final String id, final int page1) {
        progressBar.setVisibility(View.VISIBLE);
        retrofit2.Call<WallpaperDataItem> call = API.getClient(utility.BASE_URL).getWallpaper(action, page1, utility.appid);
        call.enqueue(new Callback<WallpaperDataItem>() {
            @Override
            public void onResponse(retrofit2.Call<WallpaperDataItem> call, Response<WallpaperDataItem> response) {
                // Compares the captured parameter with the current field; a stale reply returns
                // before touching progress or isLoading, which the newer request clears instead.
                if (!action.equals(FragmentWallpaper.this.action)) return;
                try {
                    progressBar.setVisibility(View.GONE);
                    // Cleared before the body is read, so a null body that throws below still
                    // leaves loading unblocked.
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    // Any other status leaves page and isLastPage unchanged, so the next scroll to
                    // the bottom asks for the same page again.
                    if (response.body().getStatus().equals("Success")){
                        if (page1 == 1) {
                            category = response.body().getWallpapers();
                        } else {
                            category.addAll(response.body().getWallpapers());
                        }
                        // setData runs before page is advanced, so page still equals the page just
                        // loaded, and setData uses that to choose between a rebuild and a notify.
                        setData(category);
                        int totalCount = response.body().getCount();
                        // Integer division at 10 items per page. For example, with count 25,
                        // TOTAL_PAGES is 2: page 1 moves page to 2, page 2 moves it to 3, and
                        // after page 3 the check 3 <= 2 fails, so isLastPage stops further loads.
                        TOTAL_PAGES = totalCount / 10;
                        if (page <= TOTAL_PAGES) {
                            page++;
                        } else {
                            isLastPage = true;
                        }
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(retrofit2.Call<WallpaperDataItem> call, Throwable t) {
                // page is not advanced, so a later scroll retries the page that failed.
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }
        });
    }

    private void setData(List<WallpaperDataItem.Festival> category) {
        // Page 1 gets a fresh layout manager and adapter built on the new list, and the view
        // returns to the top; later pages only notify, without passing the grown list again.
        if (page <= 1) {
            grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // Overrides the span count of 2 given in the constructor, so the grid shows three
            // columns.
            grid.setSpanCount(3);
            recyclerView.setLayoutManager(grid);
            adop1 = new AdopterWallpaper(getContext(), category);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(FragmentWallpaper.this);
            adop1.notifyDataSetChanged();
            ns.scrollTo(0, 0);
        } else {
            adop1.notifyDataSetChanged();
        }

    }

    /**
     * Called by AdopterWallpaper with the tapped position, which indexes into category as it is
     * published to utility.categoryWah.
     */
    public void itemclickme2(View view, int position) {
        try {
            Intent myIntent = new Intent(getActivity(), ImageViewFullWallpaper.class);
            myIntent.putExtra("pos", position);
            myIntent.putExtra("mode", 0);
            myIntent.putExtra("where", 0);
            // The full-screen activity gets the list through this static field rather than through
            // the intent extras.
            utility.categoryWah = category;
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(myIntent);
            getActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a cancellable dialog from the no_internet layout; only btn_yes gets a listener here.
     */
    private void noInternet() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.no_internet, null);
        alertDialog.setView(dialogLayout);
        Button btn_yes = (Button) dialogLayout.findViewById(R.id.btn_yes);
        Button btn_no = (Button) dialogLayout.findViewById(R.id.btn_no);
        TextView txt = (TextView) dialogLayout.findViewById(R.id.txt1);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the same logic as onRefresh; if there is still no connection, it
                // opens a new dialog, and this one is dismissed in both cases.
                if (utility.isInternetAvailable(getActivity())) {
                    refreshlayout.setRefreshing(true);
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
                alertDialog.dismiss();
            }
        });


        // Skips showing the dialog once the host activity is finishing, since a dialog cannot be
        // attached to a finishing window.
        if (!getActivity().isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Swipe-to-refresh handler; when a list exists, it restarts from page 1, which also makes
     * setData rebuild the adapter.
     */
    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(getContext())) {
            refreshlayout.setRefreshing(true);
            if (category != null) {
                Log.i("hhhhh", id_2 + page + action);
                page = 1;
                isLastPage = false;
                // If a load is already running, no new request starts; the spinner stays on until
                // that load's callback turns it off.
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
        } else refreshlayout.setRefreshing(false);
    }
}
