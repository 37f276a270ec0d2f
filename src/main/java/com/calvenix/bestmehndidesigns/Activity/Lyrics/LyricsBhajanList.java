/*
 * Shows a paged list of bhajan lyrics fetched through a Retrofit API, with a horizontal strip of
 * category tabs, a text and voice search box, pull-to-refresh and load-more on scroll. A single
 * action string selects one of three request modes: full list, by category, or by search. Every
 * trigger (scroll to bottom, tab tap, search submit, clearing the box, refresh, retry) resets or
 * reuses the shared page counter and then calls getData with that mode. getData's callbacks
 * replace the list on page 1 or append to it on later pages, pass it to setData, and then either
 * advance page or mark the last page from the server's count.
 */
package com.calvenix.bestmehndidesigns.Activity.Lyrics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Lyrics.Adop.LyricsAdop;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.DataItem.LyricsListDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.tabAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.APIInterface;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for both the lyrics rows (itemclickme2) and the category tabs
 * (itemclickme3), and as the refresh listener for its own SwipeRefreshLayout.
 */
public class LyricsBhajanList extends AppCompatActivity implements LyricsAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener, tabAdop.ItemClickListener {
    /**
     * Category tabs in display order. Index 0 is a synthetic all-lyrics entry with id "0", added
     * on the first full-list page, so tab positions from tabAdop map directly onto this list.
     */
    private List<LyricsListDataItem.TextCategory> category = new ArrayList<>();
    /**
     * Lyrics currently shown. The server list replaces it on page 1 and is appended to it on later
     * pages; rows are looked up here by adapter position when tapped.
     */
    private List<LyricsListDataItem.TextLyrics> listItem = new ArrayList<>();
    private boolean hasreachbottom = false;
    private Boolean flag = true;
    /**
     * True while a request is in flight. It is raised before getData by most callers and cleared
     * in every response and failure path, so the scroll listener does not send a second request
     * for the same page.
     */
    private boolean isLoading = false;
    /**
     * Set once the page counter has passed TOTAL_PAGES. It stops load-more until a mode change,
     * refresh or retry resets it to false.
     */
    private boolean isLastPage = false;
    /**
     * Next page to request in the current mode. It starts at 1 and advances only after a
     * successful response.
     */
    private int page = 1;
    /**
     * Server count divided by 10 using integer division, recomputed on every successful response.
     */
    private int TOTAL_PAGES;
    private String name, eng;
    private LinearLayout neww, popul;
    private RecyclerView recyclerView, recy;
    private String sectionId;
    private ProgressBar progressBar;
    private LyricsAdop adop1;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Request mode, one of the three strings getData branches on. Each trigger sets it before
     * fetching, and the scroll, refresh and retry handlers reuse it to repeat the matching
     * request.
     */
    private String action;
    private GridLayoutManager hlay;
    /**
     * Position of the last tapped category tab, used to fetch further pages of the same category
     * on scroll, refresh or retry.
     */
    private int pos;
    /**
     * Tab labels built from category, in the same order, so label index equals category index.
     */
    private List<String> wet;
    private ImageView imgvoice,imgclose;
    private EditText editTextTextPersonName;
    private NestedScrollView ns;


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
     * Hides the soft keyboard using the window token of the given view's window.
     */
    private void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_lay);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences prefs = getSharedPreferences("lang", MODE_PRIVATE);
        // This local flag shadows the field of the same name. A false or missing preference
        // selects the lyrics title string; true selects the lyricse one.
        boolean flag = prefs.getBoolean("flag", false);
        if (!flag) {
            getSupportActionBar().setTitle(getResources().getString(R.string.lyrics));

        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.lyricse));

        }
        recyclerView = findViewById(R.id.recycleview);
        refreshlayout = findViewById(R.id.refreshlayout);
        progressBar = findViewById(R.id.load_video3);
        recy = findViewById(R.id.recy);
        imgvoice = findViewById(R.id.imageView51);
        imgclose = findViewById(R.id.imageView58);
        editTextTextPersonName = findViewById(R.id.editTextTextPersonName);
        ns=findViewById(R.id.ns);
        findViewById(R.id.include2).setVisibility(View.GONE);

        // Load-more fires when the bottom of the scroll content is within the visible height. For
        // example, a child bottom of 2000, scrollY of 1200 and view height of 800 gives 2000 <=
        // 2000, which triggers it. The fetch is posted to the current thread's queue and re-checks
        // isLoading and isLastPage there, so repeated scroll events near the bottom send one
        // request per page.
        ns.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int height=v.getChildAt(0).getBottom();
            if(height<=scrollY+ns.getHeight())
                new Handler().postDelayed(() -> {
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        if(action.equals("bhajansangrahlyrics")){
                            getData(action, page,"");
                        }else if(action.equals("bhajansangrahlyricscat")){
                            // Uses the saved tab position to request the next page of the same
                            // category.
                            getData(action, page, category.get(pos).getId());
                        }else if(action.equals("bhajansangrahlyricsSearch")){
                            getData(action, page, editTextTextPersonName.getText().toString());
                        }

                    }
                }, 0);
            });


        // One-row horizontal grid layout for the category tab strip.
        GridLayoutManager gridlayout = new GridLayoutManager(LyricsBhajanList.this, 1, LinearLayoutManager.HORIZONTAL, false);
        recy.setLayoutManager(gridlayout);
        editTextTextPersonName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard search action: switches to search mode and restarts paging at page 1,
                // with the typed text as the query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    action="bhajansangrahlyricsSearch";
                    page = 1;
                    isLastPage = false;
                    getData(action, page, editTextTextPersonName.getText().toString());
                    hideKeyboardFrom(LyricsBhajanList.this, editTextTextPersonName);

                    return true;
                }
                return false;
            }
        });


        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the mode and paging are reset here. The setText("") below runs the
                // watcher's empty-text branch, which performs the full-list fetch.
                action="bhajansangrahlyrics";
                page = 1;
                isLastPage = false;
                editTextTextPersonName.setText("");
                hideKeyboardFrom(LyricsBhajanList.this, editTextTextPersonName);
            }
        });
        imgvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSpeechInput();
            }
        });

        editTextTextPersonName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Non-empty text darkens the clear icon. Empty text greys it and reloads the
                // unfiltered list from page 1, which covers both the clear button and the user
                // deleting the query by hand.
                if (editable.toString().length() > 0) {
                    imgclose.setColorFilter(ContextCompat.getColor(LyricsBhajanList.this, R.color.black));
                } else if (editable.toString().length() == 0) {
                    imgclose.setColorFilter(ContextCompat.getColor(LyricsBhajanList.this, R.color.smallText));
                    action="bhajansangrahlyrics";
                    page = 1;
                    isLastPage = false;
                    getData(action, page, "");
                    hideKeyboardFrom(LyricsBhajanList.this, editTextTextPersonName);
                }

            }
        });


        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);

        sectionId="7";
        name="Bhajan";
        eng= "Bhajan";

        // The screen starts in full-list mode.
        action="bhajansangrahlyrics";

        if (category  == null) {
            if (utility.isInternetAvailable(this)) {
                if (!isLoading) {
                    if(action.equals("bhajansangrahlyrics")){
                        getData(action, page,"");
                    }else if(action.equals("bhajansangrahlyricscat")){
                        getData(action, page, category.get(pos).getId());
                    }else if(action.equals("bhajansangrahlyricsSearch")){
                        getData(action, page, editTextTextPersonName.getText().toString());
                    }
                    isLoading = true;
                }
            } else {
                // When offline at launch, nothing is fetched and the retry dialog is shown
                // instead.
                noInternet();
            }
        } else {
            // When online at launch, page 1 is fetched. isLoading is raised first so the scroll
            // listener cannot send an overlapping request before the response arrives.
            if (utility.isInternetAvailable(this)) {
                category.clear();
                if (!isLoading) {
                    isLoading = true;
                    if(action.equals("bhajansangrahlyrics")){
                        getData(action, page,"");
                    }else if(action.equals("bhajansangrahlyricscat")){
                        getData(action, page, category.get(pos).getId());
                    }else if(action.equals("bhajansangrahlyricsSearch")){
                        getData(action, page, editTextTextPersonName.getText().toString());
                    }
                }
            } else {
                noInternet();
            }
        }
    }


    /**
     * Sends one page request for the given mode and handles the reply in Retrofit's enqueue
     * callbacks, which run on the main thread on Android. The full-list request sends index, while
     * the category and search requests send the page field; every caller passes page or sets page
     * to 1 before passing 1, so the two agree. id is ignored in full-list mode, holds a category
     * id in category mode, and holds the query text in search mode.
     */
    private void getData(String action, int index, String id) {
        if(action.equals("bhajansangrahlyrics")){
            progressBar.setVisibility(View.VISIBLE);
            APIInterface service = API.getClient(utility.BASE_URL);
            Call<LyricsListDataItem> call = service.getLyricsList(action, index,utility.appid);
            call.enqueue(new Callback<LyricsListDataItem>() {
                @Override
                public void onResponse(Call<LyricsListDataItem> call, Response<LyricsListDataItem> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        refreshlayout.setRefreshing(false);
                        ns.setVisibility(View.VISIBLE);
                        // A status other than Success leaves the list and paging untouched. A null
                        // body throws inside the try block and is caught, with the spinner already
                        // hidden.
                        if (response.body().getStatus().equals("Success")) {
                                // The first page rebuilds the tab strip. The synthetic all-lyrics
                                // tab goes in at index 0, the server categories follow, and labels
                                // are built from that combined list, so tab positions line up with
                                // category indices.
                                if (index == 1 ) {
                                    category.clear();
                                    // This local named category shadows the field, so the field is
                                    // reached through LyricsBhajanList.this.
                                    LyricsListDataItem.TextCategory category=new LyricsListDataItem.TextCategory();
                                    category.setCategory("मिश्रण");
                                    category.setId("0");
                                    LyricsBhajanList.this.category.add(category);
                                    LyricsBhajanList.this.category.addAll(response.body().getTextcategory());
                                    listItem = response.body().getTextlyrics();
                                    wet = new ArrayList<>();
                                    for (LyricsListDataItem.TextCategory list : LyricsBhajanList.this.category) {
                                        wet.add(list.getCategory());
                                    }
                                    tabAdop adopter = new tabAdop(LyricsBhajanList.this, wet);
                                    recyclerView.scheduleLayoutAnimation();
                                    recy.setAdapter(adopter);
                                    adopter.setClickListener(LyricsBhajanList.this);
                                } else {
                                    listItem.addAll(response.body().getTextlyrics());
                                }
                                // setData must run before page is advanced, because it checks page
                                // == 1 to choose between building a new adapter and notifying the
                                // existing one.
                                setData(listItem);
                                int count = response.body().getCount();
                                // Integer division: a count of 25 gives 2, so page goes 1 to 2 to
                                // 3, and the response for page 3 finds 3 > 2 and sets isLastPage.
                                // A count of 9 gives 0, so the first response already marks the
                                // last page.
                                TOTAL_PAGES = count / 10;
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
                public void onFailure(Call<LyricsListDataItem> call, Throwable t) {
                    // On failure, page is not advanced and isLastPage is unchanged, so the next
                    // trigger requests the same page again.
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    isLoading = false;
                }
            });
        }else if(action.equals("bhajansangrahlyricscat")){
            progressBar.setVisibility(View.VISIBLE);
            APIInterface service = API.getClient(utility.BASE_URL);
            // The category request sends the page field rather than index, along with the tab's
            // id.
            Call<LyricsListDataItem> call = service.getLyricsByCatId(action,id, page,utility.appid);
            call.enqueue(new Callback<LyricsListDataItem>() {
                @Override
                public void onResponse(Call<LyricsListDataItem> call, Response<LyricsListDataItem> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        ns.setVisibility(View.VISIBLE);
                        refreshlayout.setRefreshing(false);
                        // Same replace-or-append and paging rules as the full-list branch, but the
                        // tab strip is left as it is.
                        if (response.body().getStatus().equals("Success")) {
                            if (index == 1 ) {
                                listItem = response.body().getTextlyrics();
                            } else {
                                listItem.addAll(response.body().getTextlyrics());
                            }
                            setData(listItem);
                            int count = response.body().getCount();
                            TOTAL_PAGES = count / 10;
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
                public void onFailure(Call<LyricsListDataItem> call, Throwable t) {
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    isLoading = false;
                }
            });
        }else if(action.equals("bhajansangrahlyricsSearch")){
            progressBar.setVisibility(View.VISIBLE);
            APIInterface service = API.getClient(utility.BASE_URL);
            // The search request sends the query as id, the fixed "lyrics" argument, and the page
            // field.
            Call<LyricsListDataItem> call = service.getLyricsSearch(action, id, "lyrics",page,utility.appid);
            call.enqueue(new Callback<LyricsListDataItem>() {
                @Override
                public void onResponse(Call<LyricsListDataItem> call, Response<LyricsListDataItem> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        refreshlayout.setRefreshing(false);
                        ns.setVisibility(View.VISIBLE);
                        if (response.body().getStatus().equals("Success")) {
                            if (index == 1 ) {
                                listItem = response.body().getTextlyrics();
                            } else {
                                listItem.addAll(response.body().getTextlyrics());
                            }
                            setData(listItem);
                            int count = response.body().getCount();
                            TOTAL_PAGES = count / 10;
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
                public void onFailure(Call<LyricsListDataItem> call, Throwable t) {
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    isLoading = false;
                }
            });
        }
    }

    /**
     * Binds the list to the main RecyclerView. On page 1 it creates a fresh vertical one-column
     * layout and a new adapter holding the given list, with this activity as row click listener.
     * On later pages getData has already appended into listItem, the same list object given to the
     * adapter on page 1, so the adapter is only notified.
     */
    private void setData(List<LyricsListDataItem.TextLyrics> listItem) {
        isLoading = false;
        if (page == 1) {
            hlay = new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(hlay);
            adop1 = new LyricsAdop(this, listItem);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        } else {
            adop1.notifyDataSetChanged();
        }
    }

    /**
     * Opens the detail screen for the tapped row, passing the id and title from listItem at that
     * position. Any exception, such as an out-of-range position, is caught and printed.
     */
    @Override
    public void itemclickme2(View view, final int position) {
        try {
            Intent intent5 = new Intent(LyricsBhajanList.this, LyricsDetailActivity.class);
            intent5.putExtra("id", listItem.get(position).getId());
            intent5.putExtra("title", listItem.get(position).getTitle());
            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh repeats the current mode, keeping the selected category or search text. If a
     * request is already running, nothing new is sent and the spinner stays until that request's
     * callback clears it. When offline, the spinner is stopped at once.
     */
    @Override
    public void onRefresh() {
        if(utility.isInternetAvailable(LyricsBhajanList.this)) {
            refreshlayout.setRefreshing(true);
            // With a list present, paging restarts at page 1 and load-more is re-enabled.
            // Otherwise the current page is requested as it stands.
            if (listItem != null) {
                Log.i("hhhhh",sectionId+page+action);
                    page = 1;
                    isLastPage = false;
                    if (!isLoading) {
                        isLoading = true;
                        if(action.equals("bhajansangrahlyrics")){
                            getData(action, page,"");
                        }else if(action.equals("bhajansangrahlyricscat")){
                            getData(action, page, category.get(pos).getId());
                        }else if(action.equals("bhajansangrahlyricsSearch")){
                            getData(action, page, editTextTextPersonName.getText().toString());
                        }
                    }
            } else {
                if (!isLoading) {
                    isLoading = true;
                    if(action.equals("bhajansangrahlyrics")){
                        getData(action, page,"");
                    }else if(action.equals("bhajansangrahlyricscat")){
                        getData(action, page, category.get(pos).getId());
                    }else if(action.equals("bhajansangrahlyricsSearch")){
                        getData(action, page, editTextTextPersonName.getText().toString());
                    }
                }
            }
        }
        else
        {
            refreshlayout.setRefreshing(false);
        }
    }
    /**
     * Shows a cancelable no-internet dialog with a transparent background. Its yes button retries:
     * if online, it restarts the current mode at page 1 with the refresh spinner shown; if still
     * offline, it stops the spinner and opens a new dialog. Either way the current dialog is
     * dismissed afterwards.
     */
    private void noInternet() {
        final AlertDialog builder = new AlertDialog.Builder(LyricsBhajanList.this).create();
        builder.setCancelable(true);
        final View view = getLayoutInflater().inflate(R.layout.no_internet, null);
        builder.setView(view);
        Button btn = view.findViewById(R.id.btn_yes);
        Button btn1 = view.findViewById(R.id.btn_no);
        TextView txt = view.findViewById(R.id.txt1);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (utility.isInternetAvailable(LyricsBhajanList.this)) {
                    refreshlayout.setRefreshing(true);
                    if (category != null) {
                        Log.i("hhhhh",sectionId+page+action);
                            page = 1;
                            isLastPage = false;
                            if (!isLoading) {
                                isLoading = true;
                                if(action.equals("bhajansangrahlyrics")){
                                    getData(action, page,"");
                                }else if(action.equals("bhajansangrahlyricscat")){
                                    getData(action, page, category.get(pos).getId());
                                }else if(action.equals("bhajansangrahlyricsSearch")){
                                    getData(action, page, editTextTextPersonName.getText().toString());
                                }
                            }
                    } else {
                        if (!isLoading) {
                            isLoading = true;
                            if(action.equals("bhajansangrahlyrics")){
                                getData(action, page,"");
                            }else if(action.equals("bhajansangrahlyricscat")){
                                getData(action, page, category.get(pos).getId());
                            }else if(action.equals("bhajansangrahlyricsSearch")){
                                getData(action, page, editTextTextPersonName.getText().toString());
                            }
                        }
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();

                }
                builder.dismiss();
            }
        });


        // The dialog is not shown while the activity is finishing, since its window is going away.
        if (!isFinishing()) {
            builder.show();
        }
    }


    /**
     * Launches the system speech recognizer with the free-form language model; the transcription
     * comes back to onActivityResult under request code 11. A failure to launch, such as when no
     * activity handles the intent, is caught and printed.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to the speech request from getSpeechInput are handled here; cancelled or
        // failed recognitions are ignored.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                // Only the first, highest-ranked transcription is used. Putting it in the box
                // fires the text watcher, but with non-empty text the watcher only darkens the
                // clear icon, so the search request below is the only fetch.
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (!result.isEmpty()) {
                    String words = result.get(0);
                    editTextTextPersonName.setText(words);
                    action="bhajansangrahlyricsSearch";
                    page = 1;
                    getData(action,page,editTextTextPersonName.getText().toString());

                    hideKeyboardFrom(LyricsBhajanList.this, editTextTextPersonName);


                }
            }
        }
    }
    /**
     * A tap on tab 0, the synthetic all-lyrics tab, returns to the full list; any other tab
     * switches to category mode with that tab's id. Both restart at page 1 with load-more
     * re-enabled, and pos is kept so later scroll, refresh and retry fetches use the same
     * category.
     */
    @Override
    public void itemclickme3(View view, int position) {
        pos = position;
           if(pos==0){
            action="bhajansangrahlyrics";
            page = 1;
            isLastPage = false;
            getData(action,1,"");
        }
           else{
            action="bhajansangrahlyricscat";
            page = 1;
            isLastPage = false;
            getData(action,1,category.get(position).getId());
        }
    }



}
