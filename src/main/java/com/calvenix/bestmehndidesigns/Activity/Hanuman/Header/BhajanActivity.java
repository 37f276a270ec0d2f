/*
 * Shows a paged, single-column list of lyrics from one fixed category of the lyrics API, and opens
 * a detail screen when an item is tapped. onCreate wires the views and starts the first request.
 * getData fetches one page through Retrofit, and its callback merges that page into listItem,
 * passes it to setData, and either advances page or sets isLastPage. Scrolling to the bottom,
 * pull-to-refresh and the offline dialog's retry button all lead into getData, and every caller
 * sets isLoading first, so only one request runs at a time. Retrofit delivers the callbacks on the
 * main thread, so page, isLoading and isLastPage are read and written on that thread.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Header;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Lyrics.Adop.LyricsAdop;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.DataItem.LyricsListDataItem;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.LyricsDetailActivity;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BhajanActivity extends AppCompatActivity implements LyricsAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Number of grid columns; a value of 1 makes the GridLayoutManager lay items out as a plain
     * vertical list.
     */
    private int numofcols=1;
    private String id_2;
    private SwipeRefreshLayout refreshlayout;
    private GridLayoutManager hlay;
    private RecyclerView recyclerView;
    private List<LyricsListDataItem.TextCategory> category = new ArrayList<>();
    /**
     * Data behind the adapter: replaced by page 1, appended to by later pages, and indexed by
     * position in itemclickme2.
     */
    private List<LyricsListDataItem.TextLyrics> listItem =new ArrayList<>();
    private LyricsAdop adop1;
    private ProgressBar progressBar;
    private NestedScrollView ns;

    // PAGINATION
    private boolean isLoading = false;
    /**
     * Set once the page counter passes the total worked out from the server count; it blocks
     * scroll loading until a refresh resets it.
     */
    private boolean isLastPage = false;
    /**
     * Worked out in the response handler as count / 10, using integer division.
     */
    private int TOTAL_PAGES;
    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;
    private String action;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            // Only the toolbar Up arrow is handled here, and it behaves like the back button.
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    return true;

            }
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has three included sections that this screen hides, leaving the scroll view,
        // the list and the spinner.
        setContentView(R.layout.video_lay);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(""+getString(R.string.bb5));
        View v = (View) findViewById(R.id.include);
        View v3 = (View) findViewById(R.id.include1);
        v3.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        recyclerView=(RecyclerView)findViewById(R.id.recycleview);
        refreshlayout=(SwipeRefreshLayout)findViewById(R.id.refreshlayout);
        progressBar=(ProgressBar)findViewById(R.id.load_video3);

        ns=(NestedScrollView) findViewById(R.id.ns);
        View v2 = (View) findViewById(R.id.include2);
        v2.setVisibility(View.GONE);
        // Pagination trigger. It fires on every scroll change, and the flag checks below stop
        // repeat requests while a page is loading or after the last page.
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                // load the next page once the list is scrolled to the end
                if (v.getChildAt(0).getBottom() <= (ns.getHeight() + scrollY)) {
                    //scroll view is at bottom
                    new Handler().postDelayed(() -> {
                        {
                            // The bottom test holds when the content's bottom edge is at or above
                            // the visible height plus the scroll offset: for example, a bottom of
                            // 2400 with a height of 1600 matches from scrollY 800. The zero-delay
                            // post runs this check on a later turn of the main looper.
                            if (!isLoading && !isLastPage) {
                                isLoading=true;
                                if (action.equals("bhajansangrahlyricscat")) {
                                    getData (action,page,"");
                                }

                            }
                        }
                    }, 0);
                }

            }
        });



        refreshlayout.setOnRefreshListener(this);

        refreshlayout.setColorSchemeColors(Color.BLUE,Color.RED,Color.GREEN);

        // id_2 is only logged; the request in getData passes the same category id as a literal.
        id_2 = "24";
        action="bhajansangrahlyricscat";
        // category is created as an empty list, so the non-null branch runs here. When online it
        // clears the list and loads page 1; when offline it shows the retry dialog.
        if (category == null) {
            if (utility.isInternetAvailable(this)) {
                if (!isLoading) {
                    isLoading=true;
                    {
                        if (action.equals("bhajansangrahlyricscat")) {
                            getData (action,page,"");
                        }
                    }
                }
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(this)) {
                category.clear();
                if (!isLoading) {
                    isLoading=true;
                    {
                        if (action.equals("bhajansangrahlyricscat")) {
                            getData (action,page,"");
                        }
                    }
                }
            } else {
                noInternet();
            }

        }

    }

    /**
     * Fetches one page for the fixed category. The page parameter is the page being requested and
     * shadows the field, which is why the callback advances the counter through
     * BhajanActivity.this.page.
     */
    private void getData(final String action, final int page, String id) {
        if (action.equals("bhajansangrahlyricscat")) {
            progressBar.setVisibility(View.VISIBLE);
            API.getClient(utility.BASE_URL).getLyricsByCatId("bhajansangrahlyricscat","24",page,utility.appid).enqueue(new Callback<LyricsListDataItem>() {
                @Override
                public void onResponse(Call<LyricsListDataItem> call, Response<LyricsListDataItem> response) {
                    try {
                        // Loading state and spinners are cleared first, so a non-success status or
                        // an exception thrown below still leaves the screen idle.
                        isLoading = false;
                        progressBar.setVisibility(View.GONE);
                        refreshlayout.setRefreshing(false);
                        ns.setVisibility(View.VISIBLE);
                        if (response.body().getStatus().equals("Success")) {
                            // Page 1 replaces the list, so a refresh drops old items. Later pages
                            // are appended to the same list object that setData gave the adapter
                            // on page 1.
                            if (page == 1) {
                                listItem = response.body().getTextlyrics();
                            } else {
                                listItem.addAll(response.body().getTextlyrics());
                            }
                            // setData runs before the counter moves, so its page check still sees
                            // the page that was just loaded.
                            setData(listItem);
                            int count = response.body().getCount();
                            // Example: a count of 25 gives TOTAL_PAGES 2. Pages 1 and 2 each
                            // advance page; after page 3 loads, 3 > 2, so isLastPage is set and
                            // scrolling stops requesting.
                            TOTAL_PAGES = count / 10;
                            if (BhajanActivity.this.page <= TOTAL_PAGES) {
                                BhajanActivity.this.page++;
                            } else {
                                isLastPage = true;
                            }
                        }


                    } catch (Exception e) {
                        // A null body or status ends up here. The loading flag and refresh spinner
                        // were already reset above.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Call<LyricsListDataItem> call, Throwable t) {
                    // The list is left unchanged and page is not advanced, so the next scroll or
                    // refresh asks for the same page again.
                    Log.d("response1", t.toString());
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * On page 1, builds a new layout manager and adapter around the given list and registers this
     * activity for clicks; later pages only notify the existing adapter. The parameter named
     * category holds the lyrics list, not the category field.
     */
    private void setData(List<LyricsListDataItem.TextLyrics> category) {
        isLoading=false;
        if(page==1) {
            hlay = new GridLayoutManager(this, numofcols, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(hlay);
            adop1 = new LyricsAdop(this, category);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        }else {
            adop1.notifyDataSetChanged();

        }
    }


    @Override
    public void itemclickme2(final View view, final int positon) {
        try {
            Intent o= new Intent(BhajanActivity.this, LyricsDetailActivity.class);
            o.putExtra("id", listItem.get(positon).getId());
            o.putExtra("title",listItem.get(positon).getTitle());
            o.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            o.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            startActivity(o);
        } catch (Exception e) {
            e.printStackTrace();


        }
    }



    @Override
    public void onRefresh() {
        // When offline, this only stops the spinner. When online and listItem is set, page and
        // isLastPage are reset to start again from page 1. If a request is already running, no new
        // one starts, and the spinner stays until that request's callback clears it.
        if (utility.isInternetAvailable(this)) {
            refreshlayout.setRefreshing(true);
            if (listItem != null) {
                Log.i("hhhhh", id_2+""+page+""+action);
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading=true;
                    {
                        if (action.equals("bhajansangrahlyricscat")) {
                            getData (action,page,"");
                        }
                    }
                }
            } else {
                if (!isLoading) {
                    isLoading=true;
                    {
                        if (action.equals("bhajansangrahlyricscat")) {
                            getData (action,page,"");
                        }
                    }
                }
            }
        } else {
            refreshlayout.setRefreshing(false);
        }

    }

    /**
     * Shows an offline dialog whose yes button retries the load.
     */
    private void noInternet() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);

        View v = getLayoutInflater().inflate(R.layout.no_internet, null);

        dialog.setView(v);
        Button b = (Button) v.findViewById(R.id.btn_yes);
        Button b2 = (Button) v.findViewById(R.id.btn_no);
        TextView t = (TextView) v.findViewById(R.id.txt1);

        // A ColorDrawable with color 0 is fully transparent, so the inflated layout draws its own
        // background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));


        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry checks connectivity again. While still offline, it opens a new dialog
                // before dismissing this one. When online with category set, it resets page and
                // isLastPage the same way onRefresh does.
                if (utility.isInternetAvailable(BhajanActivity.this)) {
                    refreshlayout.setRefreshing(true);
                    if (category != null) {
                        Log.i("hhhhh", id_2+""+page+""+action);
                        page = 1;
                        isLastPage = false;
                        if (!isLoading) {
                            isLoading=true;
                            {
                                if (action.equals("bhajansangrahlyricscat")) {
                                    getData (action,page,"");
                                }
                            }
                        }
                    } else {
                        if (!isLoading) {
                            isLoading=true;
                            {
                                if (action.equals("bhajansangrahlyricscat")) {
                                    getData (action,page,"");
                                }
                            }
                        }
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();
                }
                dialog.dismiss();
            }

        });

        // The dialog is not shown while the activity is finishing, because it would have no live
        // window to attach to.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Starts the system speech recognizer with the free-form language model and request code 11.
     * If no recognizer activity exists, the exception is caught and printed.
     */
    private void getSpeechInput() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice searching...");
            startActivityForResult(intent, 11);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
