/*
 * Shows a paged, three-column staggered grid of singers fetched through Retrofit, with local
 * search, pull-to-refresh and an offline dialog. getData requests one page, and its callback
 * either replaces category (page 1) or appends to it before setData binds the list. The scroll
 * listener asks for the next page when the end of the grid is visible, gated by isLoading and
 * isLastPage, which the callbacks clear or set. Typing filters the already loaded category by name
 * without any request, and emptying the text rebinds the full list. Tapping a singer opens
 * SingersAllVideos with its details.
 */
package com.calvenix.bestmehndidesigns.Activity.Singer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Singer.DataItem.SingerDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.SingerAdopter;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.APIInterface;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingersActivity extends AppCompatActivity  implements SingerAdopter.ItemClickListener,SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    /**
     * All singers loaded so far: replaced by the page-1 result and grown by later pages; null
     * until the first successful response.
     */
    private List<SingerDataItem.Singers> category = null;
    private boolean hasreachbottom = false;
    private int page = 1;
    private int TOTAL_PAGES;
    /**
     * Set before each request and cleared in both callbacks, so at most one page request runs at a
     * time.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    StaggeredGridLayoutManager grid;
    private SingerAdopter adop1;
    private SwipeRefreshLayout refreshlayout;
    private EditText searchText;
    private ImageView clearText;
    private String name,id_2,eng,action;

    private ProgressBar progressBar;
    /**
     * The list object currently bound to the adapter; setData compares by reference to choose
     * between rebuilding and notifying.
     */
    private List<SingerDataItem.Singers> shownList;

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    protected void hideSoftKeyboard(EditText input) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singer_activity);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.singer));

        recyclerView = findViewById(R.id.recycleview);
       refreshlayout = findViewById(R.id.refreshlayout);
        progressBar = findViewById(R.id.load_video3);
        searchText = findViewById(R.id.editTextTextPersonName3);
        clearText = findViewById(R.id.imageView94);
        clearText.setColorFilter(getResources().getColor(com.gmail.samehadar.iosdialog.R.color.gray));

        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text triggers afterTextChanged with length 0, which rebinds the
                // full category and greys the icon; the internet check here only decides whether
                // the keyboard is hidden.
                if (searchText.getText().length() > 0) {
                    searchText.setText("");
                    clearText.setColorFilter(getResources().getColor(com.gmail.samehadar.iosdialog.R.color.gray));
                    if (utility.isInternetAvailable(SingersActivity.this)) {

                        hideSoftKeyboard(searchText);

                    } else {
                        showToast("No Internet.");
                    }
                }

            }
        });


        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Case-insensitive substring match on getSingername over loaded items only, e.g.
                // typing "SH" keeps any name containing "sh"; if category is still null the
                // exception is caught and an empty list is shown.
                if (s.length() > 0) {
                    List<SingerDataItem.Singers> temp = new ArrayList();
                    try {
                        for (int i = 0; i < category.size(); i++) {
                            SingerDataItem.Singers hnewitem = category.get(i);

                            Log.i("nammmm", "" + hnewitem.getSingername());
                            Log.i("nammmm", "" + s);
                            if (hnewitem.getSingername().toLowerCase().contains(s.toString().toLowerCase())) {
                                temp.add(hnewitem);
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();                    }
                    Log.i("nammmm", "" + temp.size());
                    // temp is always a new list, so setData rebuilds the adapter for every
                    // filtered result.
                    setData(temp);
                    clearText.setColorFilter(getResources().getColor(R.color.black));
                } else if (s.length() == 0) {
                    setData(category);
                    clearText.setColorFilter(getResources().getColor(com.gmail.samehadar.iosdialog.R.color.gray));
                }
            }
        });

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (utility.isInternetAvailable(SingersActivity.this)) {

                        hideSoftKeyboard(searchText);

                    } else {
                        showToast("No Internet.");
                    }
                    return false;
                }
                return false;
            }
        });



        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);

        // Fixed request parameters reused by every getData call below.
        id_2 = "7";
        name = "Bhajan";
        eng = name;

       action = "totalsingers";

          recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = grid.getChildCount();
                int totalItemCount = grid.getItemCount();

                int[] firstVisibleItems = null;
                // Returns one first-visible position per span; the loop keeps the last span's
                // value, e.g. [9, 10, 11] gives 11.
                firstVisibleItems = grid.findFirstVisibleItemPositions(firstVisibleItems);
                int pastVisibleItems = 0;
                for (int i = 0; i < firstVisibleItems.length; i++) {
                    pastVisibleItems = firstVisibleItems[i];
                }

                // The end counts as reached when that position plus the visible child count covers
                // the item count, e.g. 11 + 9 >= 20.
                if ((pastVisibleItems + visibleItemCount) >= totalItemCount) {
                    // Zero delay defers the check to a later main-loop turn; the flags are read
                    // then, so a burst of scroll events still starts one request.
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

        // On a fresh activity category is null, so the first page is fetched here or the offline
        // dialog is shown.
        if (category == null) {
            if (utility.isInternetAvailable(this)) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(this)) {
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
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the spinner and enqueues an asynchronous call for one page; Retrofit runs the
     * callbacks on the main thread, where they update the flags, the refresh indicator and the
     * grid. The request carries action, the page number and utility.appid.
     */
    private void getData(final String action, String id, final int currentpagee) {
        progressBar.setVisibility(View.VISIBLE);

        Log.i("hjjj",id);

        APIInterface apiInterface = API.getClient(utility.BASE_URL);
        Call<SingerDataItem> responseCall = apiInterface.getSingers(action, currentpagee,utility.appid);

        responseCall.enqueue(new Callback<SingerDataItem>() {

            @Override
            public void onResponse(Call<SingerDataItem> call, Response<SingerDataItem> response) {
                try {

                    progressBar.setVisibility(View.GONE);
                    // Cleared before the status check, so a non-Success reply or an exception
                    // below still lets the next scroll retry.
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    if (response.body().getStatus().equals("Success")) {

                        // Page 1 swaps in the response list itself; later pages append into that
                        // same object, so setData sees an unchanged reference and only notifies.
                        if (currentpagee != 1) {

                            category.addAll(response.body().getTotalsingers());

                        } else {
                            category = response.body().getTotalsingers();

                        }
                        setData(category);

                        int totalResults = response.body().getCount();

                        // Integer division by 10: e.g. count 45 gives 4, so page steps 1→2 up to
                        // 4→5 and the reply to page 5 sets isLastPage, meaning pages 1 to
                        // TOTAL_PAGES + 1 are requested.
                        TOTAL_PAGES=totalResults/10;


                        if (page <= TOTAL_PAGES) {
                            page++;
                        } else {
                            isLastPage = true;
                        }
                    }
                } catch (Exception e) {
                    // Also reached when the body is null, e.g. on an HTTP error status; the grid
                    // is then left as it was.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SingerDataItem> call, Throwable t) {
                // A network failure leaves page and isLastPage unchanged, so the same page is
                // asked for on the next trigger.
                Log.d("response1", t.toString());
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);

            }
        });

    }

    private void setData(List<SingerDataItem.Singers> list) {
        try{
            // Rebinds with a new layout manager and adapter on page 1 or when a different list
            // arrives, such as a search result or the restored full list; appended pages reuse the
            // adapter and just notify it.
            if (page == 1 || list != shownList) {
                shownList = list;
                grid = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(grid);
                adop1 = new SingerAdopter(this, list);
                recyclerView.setAdapter(adop1);
                adop1.setClickListener(this);
            } else {
                adop1.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
}

    @Override
    public void itemclickme2(View view, final int position, final List<SingerDataItem.Singers> list) {

        try {
            Intent i;
            i = new Intent(SingersActivity.this, SingersAllVideos.class);

            i.putExtra("id",list.get(position).getId());
            i.putExtra("name", list.get(position).getSingernamehn());
            i.putExtra("profile",list.get(position).getImgavatar());
            startActivity(i);}
            catch (Exception e1){
            e1.printStackTrace();
        }
    }

    /**
     * Try again re-checks the connection: online, it restarts from page 1 when data exists and
     * otherwise requests the current page; still offline, it opens another copy of this dialog.
     * Either way the current dialog is dismissed.
     */
    private void noInternet() {


        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(SingersActivity.this).create();
        dialog.setCancelable(true);
        final View dialogView = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(dialogView);

        Button tryagain = dialogView.findViewById(R.id.btn_yes);
        Button exit = dialogView.findViewById(R.id.btn_no);
        final TextView sorrytext = dialogView.findViewById(R.id.txt1);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (utility.isInternetAvailable(SingersActivity.this)) {

                    refreshlayout.setRefreshing(true);

                    if (category != null) {
                        Log.i("hhhhh", "" + id_2 + page + action );
                        page=1;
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

        // Skips showing once the activity is finishing, when there is no live window to attach the
        // dialog to.
        if (!isFinishing()) {

            dialog.show();
        }
    }
    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(this)) {

            refreshlayout.setRefreshing(true);

            if (category != null) {
                Log.i("hhhhh", "" + id_2 + page + action );
                page=1;
                isLastPage = false;
                // If a request is already running, the spinner stays until that request's callback
                // clears it.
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
            refreshlayout.setRefreshing(false);
        }
    }
}
