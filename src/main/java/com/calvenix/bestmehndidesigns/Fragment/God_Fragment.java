/*
 * Shows a two-column grid of status images fetched page by page from the server, with two tabs
 * that switch between the "statusImages" and "statusImages2" API actions. Every load goes through
 * getData, which posts a Retrofit call and, on success, either replaces or extends the shared
 * category list and hands it to setData to build or refresh the adapter. The fields page,
 * isLoading, isLastPage and action are shared by the tab clicks, the scroll listener,
 * pull-to-refresh and the retry dialog, and together they decide which request runs next. Tapping
 * an image passes the loaded list to a full-screen viewer through a static field.
 */
package com.calvenix.bestmehndidesigns.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Status.ImageViewFullScreen;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterImages;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class God_Fragment extends Fragment implements AdopterImages.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    private RecyclerView recyclerView;
    private AdopterImages adop1;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
    /**
     * API action of the selected tab. It is sent with each request and also used to drop responses
     * from a tab that is no longer selected.
     */
    private String action;

    /**
     * Stays null until the first successful response. After that it holds every item loaded so far
     * for the current tab.
     */
    private List<StatusDataItem.Festival> category = null;
    private NestedScrollView nestedScrollView;
    StaggeredGridLayoutManager grid;
    private boolean hasreachbottom = false;
    private String id_2, name, eng;
    /**
     * True while the "statusImages" tab is selected. Each tab's click handler only acts when the
     * other tab is active, so tapping the current tab again does nothing.
     */
    private Boolean flag = true;
    /**
     * Set before each request and cleared when it finishes. Every caller checks it first so only
     * one page is requested at a time.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * page is the next page to request; getData moves it forward after each successful load.
     * TOTAL_PAGES is worked out from the count in the last response.
     */
    private int TOTAL_PAGES,page = 1;
    private LinearLayout neww, popul;
    private View include3;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.news_dftatus, container, false);
        recyclerView = v.findViewById(R.id.recycleview);
        refreshlayout = v.findViewById(R.id.refreshlayout);
        progressBar = v.findViewById(R.id.load_video3);
        include3 = v.findViewById(R.id.include3);

        refreshlayout.setOnRefreshListener(this);
        nestedScrollView = v.findViewById(R.id.nestedscroll);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        id_2 = "7";
        name = "Bhajan";
        eng = "Bhajan";
        action = "statusImages";
        include3.setVisibility(View.VISIBLE);

        CardView sharew1 = v.findViewById(R.id.shareww1);
        CardView shareww1 = v.findViewById(R.id.sharew1);

        neww = v.findViewById(R.id.neww);
        popul = v.findViewById(R.id.pop);


        // Switches back to the "statusImages" tab. It resets paging and asks for page 1, then
        // swaps the two tab backgrounds.
        sharew1.setOnClickListener(view -> {

            if (!flag) {



                action = "statusImages";
                page = 1;
                isLastPage = false;
                isLoading = true;
                getData(action, id_2, 1);
                popul.setBackground(getContext().getDrawable(R.drawable.new_butl));
                neww.setBackground(getContext().getDrawable(R.drawable.buttonlog));

                flag = true;
            }

        });
        // Mirror of the handler above for the "statusImages2" tab. Changing action first makes any
        // response still pending for the old tab be ignored.
        shareww1.setOnClickListener(v1 -> {


            if (flag) {
                action = "statusImages2";
                page = 1;
                isLastPage = false;
                isLoading = true;
                getData(action, id_2, 1);
                popul.setBackground(getContext().getDrawable(R.drawable.buttonlog));
                neww.setBackground(getContext().getDrawable(R.drawable.new_butl));
                flag = false;
            }

        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom of the scroll content
                if (view.getChildAt(0).getBottom() <= (nestedScrollView.getHeight() + scrollY)) {

                    // A zero-delay post runs the load after the current scroll callback returns.
                    // The loading and last-page guards are checked at that point, so repeated
                    // scroll events at the bottom start only one request.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            //check here is data not loading or is not last page
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                getData(action, id_2, page);
                            }
                        }
                    }, 0);
                }
            }
        });

        // category is null only before any load has succeeded. If the view is created again while
        // data is held, the list is cleared and reloading starts from page 1.
        if (category == null) {
            if (utility.isInternetAvailable(requireActivity())) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }

            } else {
                noInternet();
            }
        } else {

            if (utility.isInternetAvailable(requireActivity())) {
                category.clear();
                page = 1;
                isLastPage = false;

                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            } else {
                noInternet();
            }
        }
        return v;
    }


    /**
     * Requests one page and applies the result on the main thread. The page parameter hides the
     * field: the parameter picks between replacing and appending, while the field is the paging
     * cursor.
     */
    private void getData(String action, String id, int page) {
        progressBar.setVisibility(View.VISIBLE);
        Call<StatusDataItem> call = API.getClient(utility.BASE_URL).getStatusImage(action, page, utility.appid);
        call.enqueue(new Callback<StatusDataItem>() {
            @Override
            public void onResponse(Call<StatusDataItem> call, Response<StatusDataItem> response) {
                // Compares against the field, which a tab click may have changed since this call
                // was queued. A response for the old tab is dropped before it can touch the list.
                if (!action.equals(God_Fragment.this.action)) return;
                try {
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    isLoading = false;
                    // A status other than "Success" leaves the list and paging as they are. A
                    // missing body throws and ends up in the catch below.
                    if (response.body().getStatus().equals("Success")) {
                        if (page == 1) {
                            // Page 1 replaces the list with the response's list object. Later
                            // pages are appended to that same object in place.
                            category = response.body().getStatusimages();
                        } else {
                            category.addAll(response.body().getStatusimages());
                        }
                        setData(category);
                        int count = response.body().getCount();
                        // Example: a count of 25 gives 25 / 10 = 2. Loading page 1 moves the
                        // cursor to 2, page 2 moves it to 3, and after page 3 the check 3 <= 2
                        // fails, which sets isLastPage.
                        TOTAL_PAGES = count / 10;
                        if (God_Fragment.this.page <= TOTAL_PAGES) {
                            God_Fragment.this.page++;
                        } else {
                            isLastPage = true;
                        }
                    }
                } catch (Exception Ex) {
                    // Any exception here only hides the spinner; the paging fields keep whatever
                    // values were set before it.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StatusDataItem> call, Throwable t) {
                // page and isLastPage are left unchanged, so the next scroll to the bottom asks
                // for the same page again.
                progressBar.setVisibility(View.GONE);
                isLoading = false;
            }
        });
    }

    /**
     * Builds the grid and adapter on a first page and only notifies on later ones. It runs before
     * getData moves the page cursor forward, so the field still holds the page just loaded.
     */
    private void setData(List<StatusDataItem.Festival> result) {
        try {
            if (page <= 1) {
                grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                grid.setSpanCount(2);
                recyclerView.setLayoutManager(grid);
                adop1 = new AdopterImages(requireActivity(), result);
                recyclerView.setAdapter(adop1);
                adop1.setClickListener(this);
                adop1.notifyDataSetChanged();
                // Returns to the top because the grid now shows a fresh first page.
                nestedScrollView.scrollTo(0, 0);
            } else {
                adop1.notifyDataSetChanged();
            }
            isLoading = false;
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    private void ShowSnackbar(String msg) {
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Pull-to-refresh. With data already loaded it restarts from page 1, and the page-1 response
     * then replaces the list. Without data it retries the current page. It is skipped while a
     * request is in flight, and offline it just stops the spinner.
     */
    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(requireActivity())) {
            refreshlayout.setRefreshing(true);
            if (category != null) {
                Log.i("hhhhh", "" + isLoading);
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2,1);
                    refreshlayout.setRefreshing(false);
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

    @Override
    public void itemclickme2(View view, int position) {
        try {
            Intent intent = new Intent(requireContext(), ImageViewFullScreen.class);
            intent.putExtra("pos", position);
            intent.putExtra("mode", 0);
            intent.putExtra("where", 0);
            // The loaded list reaches the viewer through a static field instead of intent extras.
            // The viewer therefore sees whatever category holds at the moment of the click.
            utility.categoryImh = category;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK));
            requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a no-internet dialog whose yes button retries the load the same way refresh does. If
     * the device is still offline, that button opens another copy of this dialog.
     */
    private void noInternet() {

        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
        alertDialog.setCancelable(true);
        View dialogLayout = getLayoutInflater().inflate(R.layout.no_internet, null);
        alertDialog.setView(dialogLayout);
        Button buttonYes = dialogLayout.findViewById(R.id.btn_yes);
        Button buttonno = dialogLayout.findViewById(R.id.btn_no);
        TextView txt1 = dialogLayout.findViewById(R.id.txt1);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (utility.isInternetAvailable(requireActivity())) {
                        refreshlayout.setRefreshing(true);
                        if (category != null) {
                            Log.i("hhhhh", id_2 + page + action);
                            page = 1;
                            isLastPage = false;
                            if (!isLoading) {
                                // The list is cleared before reloading page 1, so the grid starts
                                // empty rather than showing the old items.
                                category.clear();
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
                } catch (Exception Ex) {
                    Ex.printStackTrace();
                }
            }
        });
        // The dialog is only shown if the host activity is not already finishing.
        if (!requireActivity().isFinishing()) {

            alertDialog.show();
        }
    }
}
