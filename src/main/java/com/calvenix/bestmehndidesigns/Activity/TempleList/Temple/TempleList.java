/*
 * Shows a paged list of temples under a horizontal strip of category tabs. onCreate checks
 * connectivity and either calls getData or opens the noInternet dialog. getData sends one of two
 * Retrofit requests chosen by action: "templeListnew" for all temples, which on page 1 also
 * rebuilds the tab labels, or "templeListCategory" for one category id. The callback replaces or
 * appends to category and calls setData to attach or refresh the adapter. The fields page,
 * isLoading, isLastPage, pos and action hold the shared paging state; tab taps and pull-to-refresh
 * reset page to 1 and choose the request from pos, where tab 0 means all temples.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Adop.templelisAdop;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem.TempleListPojo;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.tabAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("all")
public class TempleList extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener, tabAdop.ItemClickListener {

    /**
     * Null until the first response. setData hands this exact list to the adapter, so later pages
     * are appended in place and then shown with notifyDataSetChanged.
     */
    private List<TempleListPojo.temples> category = null;
    /**
     * Tab entries: index 0 is a locally added entry with id "0", and the rest come from the
     * server, so a tab position indexes straight into this list.
     */
    private List<TempleListPojo.Category> category1 = new ArrayList<>();
    private templelisAdop adop1;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    private boolean hasreachbottom = false;
    private ProgressBar progressBar;
    /**
     * Set before a request and cleared in both callbacks; it is only checked in onCreate and in
     * the dialog's retry button.
     */
    private boolean isLoading = false;
    /**
     * page is the next page number to request; TOTAL_PAGES is derived from the server count
     * divided by 10.
     */
    private int pos, page = 1, TOTAL_PAGES;
    private boolean isLastPage = false;
    private RecyclerView recy;
    private List<String> wet;
    private String id_2;
    private String action;
    /**
     * Vertical manager for the main list, assigned in setData; the local grid in onCreate is a
     * different object.
     */
    LinearLayoutManager grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A "flag" value in the "lang" preferences chooses which of two title strings is shown,
        // defaulting to home14 when unset.
        SharedPreferences preferences = getSharedPreferences("lang", Context.MODE_PRIVATE);
        boolean flag = preferences.getBoolean("flag", false);
        if (!flag) {
            getSupportActionBar().setTitle(getResources().getString(R.string.home14));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.home14e));

        }
        id_2 = "7";
        action = "templeListnew";

        recyclerView = findViewById(R.id.recycleview);
        refreshlayout = findViewById(R.id.refreshlayout);
        progressBar = findViewById(R.id.load_video3);
        recy = findViewById(R.id.recy);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // One horizontal row for the tab strip.
        GridLayoutManager grid = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        recy.setLayoutManager(grid);
        // Both branches request the current page when online and show the dialog when offline; the
        // second one first empties the existing list.
        if (category == null) {
            if (utility.isInternetAvailable(this)) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, "", page);
                }

            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(this)) {
                category.clear();
                if (!isLoading) {
                    isLoading = true;
                    getData(action, "", page);
                }
            } else {
                noInternet();
            }
        }
    }

    private void getData(String action, String id, int page1) {
        progressBar.setVisibility(View.VISIBLE);
        if (action.equals("templeListnew")) {
            retrofit2.Call<TempleListPojo> call = API.getClient(utility.BASE_URL).getTemplelist(action, page1);
            call.enqueue(new Callback<TempleListPojo>() {
                @Override
                public void onResponse(Call<TempleListPojo> call, Response<TempleListPojo> response) {
                    try {
                        // Loading state is cleared before the body is read, so a later exception
                        // still leaves new requests allowed.
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        refreshlayout.setRefreshing(false);
                        if (response.body().getStatus().equals("Success")) {
                            // Tests the field page, not the argument page1.
                            if (page == 1) {
                                category1.clear();
                                TempleListPojo.Category cat = new TempleListPojo.Category();
                                // Extra first tab with id "0" that stands for the all-temples
                                // request.
                                cat.setCategory("मिश्रण");
                                cat.setId("0");
                                category1.add(cat);
                                if (category != null) {
                                    // Empties the old list before the reference is swapped, so an
                                    // adapter still holding it sees no rows until setData installs
                                    // a new one.
                                    category.clear();
                                }
                                category = response.body().getTemples();
                                category1.addAll(response.body().getCategorylist());
                                wet = new ArrayList<>();
                                for (TempleListPojo.Category category1 : category1) {
                                    wet.add(category1.getCategory());

                                }
                                // Tab labels are rebuilt only from an all-temples page-1 response;
                                // category responses leave the strip as it is.
                                tabAdop adop=new tabAdop(TempleList.this,wet);
                                recyclerView.scheduleLayoutAnimation();
                                recy.setAdapter(adop);
                                adop.setClickListener(TempleList.this);
                            } else {
                                category.addAll(response.body().getTemples());
                            }
                            setData(category);
                            int tot = response.body().getCount();
                            // Integer division: a count of 25 gives 2, so after page 1 page
                            // becomes 2, after page 2 it becomes 3, and the page-3 response sets
                            // isLastPage while page stays 3. A count of 9 gives 0, so the first
                            // response sets isLastPage.
                            TOTAL_PAGES = tot / 10;
                            if (page <= TOTAL_PAGES) {
                                page = page + 1;
                            } else {
                                isLastPage = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Call<TempleListPojo> call, Throwable t) {
                    // Flags are reset but page is unchanged, so a retry asks for the same page
                    // again.
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                }
            });
        } else if (action.equals("templeListCategory")) {
            // Same flow as above, with the category id sent as an extra parameter.
            retrofit2.Call<TempleListPojo> call = API.getClient(utility.BASE_URL).getTemplelistCat(action, page1, id);
            call.enqueue(new Callback<TempleListPojo>() {
                @Override
                public void onResponse(Call<TempleListPojo> call, Response<TempleListPojo> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        refreshlayout.setRefreshing(false);
                        if (response.body().getStatus().equals("Success")) {
                            if (page == 1) {
                                // Replaces the reference without clearing the previous list, and
                                // leaves the tabs and category1 untouched.
                                category = response.body().getTemples();
                            } else {
                                category.addAll(response.body().getTemples());
                            }
                            setData(category);
                            int tot = response.body().getCount();
                            TOTAL_PAGES = tot / 10;
                            if (page <= TOTAL_PAGES) {
                                page = page + 1;
                            } else {
                                isLastPage = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Call<TempleListPojo> call, Throwable t) {
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * On page 1 a new layout manager and adapter are built around the list; on later pages the
     * adapter already holds the same list that was appended to, so a refresh notice is enough. The
     * parameter hides the field of the same name.
     */
    private void setData(List<TempleListPojo.temples> category) {
        if (page == 1) {
            grid = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(grid);
            adop1 = new templelisAdop(this, category, false);
            recyclerView.scheduleLayoutAnimation();
            recyclerView.setAdapter(adop1);

        } else {
            adop1.notifyDataSetChanged();
        }

    }

    /**
     * Builds the dialog from the no_internet layout; the yes button retries when the device is
     * back online, otherwise it opens a fresh copy of this dialog, and in both cases it closes the
     * current one.
     */
    private void noInternet() {
        final AlertDialog.Builder alertadd = new AlertDialog.Builder(this);
        final AlertDialog dialog = alertadd.create();
        dialog.setCancelable(true);
        LayoutInflater factory = getLayoutInflater();
        @SuppressLint("InflateParams") final View view = factory.inflate(R.layout.no_internet, null);
        dialog.setView(view);
        final Button btn_yes = view.findViewById(R.id.btn_yes);
        final Button btn_no = view.findViewById(R.id.btn_no);
        final TextView txt = view.findViewById(R.id.txt1);
        // A transparent window lets the inflated layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (utility.isInternetAvailable(TempleList.this)) {
                    refreshlayout.setRefreshing(true);
                    // With a list already loaded the retry restarts from page 1; otherwise page
                    // keeps its current value, which is 1 before any successful load.
                    if (category != null) {
                        page = 1;
                        if (!isLoading) {
                            isLoading = true;
                            getData(action, "", page);
                        }
                    } else {
                        if (!isLoading) {
                            isLoading = true;
                            getData(action, "", page);

                        }
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    TempleList.this.noInternet();
                }
                dialog.dismiss();
            }
        });
        // Showing a dialog on a finishing activity fails with a window token error, so it is
        // skipped then.
        if (!isFinishing()) {
            dialog.show();
        }
    }


    @Override
    public void onRefresh() {
        // Reloads the currently selected tab from page 1, picking the request from pos.
        refreshlayout.setRefreshing(true);

        if (pos == 0) {
            action = "templeListnew";
            page = 1;
            isLastPage = false;
            getData("templeListnew", "", 1);
        }else {
            action="templeListCategory";
            page = 1;
            isLastPage = false;
            // The category id comes from category1, so this relies on the tab list having been
            // filled by an earlier all-temples response.
            getData(action, category1.get(pos).getId(), page);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if(id==android.R.id.home){
            onBackPressed();
            return  true;}
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemclickme3(View view, int position) {
        // Saved so that a later pull-to-refresh reloads the same tab.
        pos = position;
        if (position == 0) {
            action = "templeListnew";
            page = 1;
            isLastPage = false;
            getData("templeListnew", "", 1);
        } else {
            action = "templeListCategory";
            page = 1;
            isLastPage = false;
            // The tab position indexes category1, whose index 0 is the locally added entry, so
            // positions 1 and above map to server categories.
            getData(action, category1.get(position).getId(), page);
        }

    }
}
