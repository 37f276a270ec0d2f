/*
 * Shows a paginated two-column grid of books loaded from a remote API, with two tabs that switch
 * between a PDF book list and an image book list, plus a horizontal strip of category chips for
 * the PDF list. The tabs, the chip clicks, scrolling to the bottom, pull-to-refresh and the
 * no-internet retry all share the fields action, page, isLastPage, isLoading and pos: each sets
 * the mode and page, then calls getData. The getData callbacks replace or extend the shared book
 * list and hand it to setData, which builds a fresh adapter on page 1 and only notifies it on
 * later pages. A fresh list therefore needs page reset to 1 before getData runs.
 */
package com.calvenix.bestmehndidesigns.Activity.Books;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Books.Adopter.BookListAdop;
import com.calvenix.bestmehndidesigns.Activity.Books.DataItem.BooklistDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.tabAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookListActivity extends AppCompatActivity implements BookListAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener, tabAdop.ItemClickListener {

    /**
     * Books for the current mode, accumulated page by page; page 1 replaces the whole list and
     * later pages append to it.
     */
    private List<BooklistDataItem.Books> category = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView recy;
    private BookListAdop adop1;
    private GridLayoutManager hlay;
    /**
     * Current loading mode: "booklist", "bookcategorywise" or "imagebooklist". Scrolling, refresh
     * and retry read it to repeat the right request.
     */
    private String action;
    /**
     * Index of the last chip clicked in the category strip, reused to re-request that category on
     * scroll and refresh.
     */
    private int pos;
    /**
     * Category names shown in the chip strip, built in the same order as category1 so a chip
     * position indexes both lists.
     */
    private List<String> wet;
    private ProgressBar progressBar;
    private String catid;
    private AlertDialog alertDialog;
    /**
     * Categories for the chip strip. Index 0 is a locally made entry with id "0", and the server's
     * categories follow it.
     */
    private List<BooklistDataItem.Category> category1 = new ArrayList<>();
    private SwipeRefreshLayout refreshlayout;
    /**
     * Next page to request, starting at 1; it advances only after a successful response.
     */
    private int page = 1;
    private int TOTAL_PAGES;
    /**
     * Set only by the scroll listener and cleared by every callback, so a second scroll cannot
     * start a request while one is in flight.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * True while the PDF tab is selected, false while the image tab is selected; each tab's click
     * handler acts only when the other tab is active.
     */
    private Boolean flag = true;
    private NestedScrollView ns;
    private View tablist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recycleview);
        refreshlayout = findViewById(R.id.refreshlayout);
        progressBar = findViewById(R.id.load_video3);
        recy = findViewById(R.id.recy);
        ns = findViewById(R.id.ns);
        CardView shareww1 = findViewById(R.id.shareww1);
        CardView shareww2 = findViewById(R.id.sharew1);
        LinearLayout linearLayout = findViewById(R.id.neww);
        LinearLayout linearLayout2 = findViewById(R.id.pop);
        TextView textView110ww3 = findViewById(R.id.textView110ww3);
        TextView textView110w3 = findViewById(R.id.textView110w3);
        ImageView imageView109ww2 = findViewById(R.id.imageView109ww2);
        ImageView imageView109w2 = findViewById(R.id.imageView109w2);
        tablist = findViewById(R.id.include);
        // The boolean "flag" in the "lang" preferences chooses between two sets of string
        // resources for the title and the tab labels; it defaults to false.
        SharedPreferences languagePrefs = getSharedPreferences("lang", MODE_PRIVATE);
        Boolean language = languagePrefs.getBoolean("flag", false);
        if (!language) {
            getSupportActionBar().setTitle(getResources().getString(R.string.hanumanBooks));
            textView110ww3.setText(getString(R.string.pdf));
            textView110w3.setText(getString(R.string.chitra));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.hanumanBookse));
            textView110ww3.setText(getString(R.string.pdfe));
            textView110w3.setText(getString(R.string.chitrae));
        }


        // PDF tab: runs only when coming from the image tab. It restarts paging at page 1, shows
        // the category strip again and swaps the tab highlight colours.
        shareww1.setOnClickListener(v -> {
            if (!flag) {
                action = "booklist";
                page = 1;
                isLastPage = false;
                getData("booklist", "");
                tablist.setVisibility(View.VISIBLE);
                linearLayout2.setBackground(getDrawable(R.drawable.neww));
                linearLayout.setBackground(getDrawable(R.drawable.tab_round));
                imageView109ww2.setColorFilter(ContextCompat.getColor(this, R.color.transp3), PorterDuff.Mode.SRC_IN);
                imageView109w2.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
                textView110ww3.setTextColor(ContextCompat.getColor(this, R.color.transp3));
                textView110w3.setTextColor(ContextCompat.getColor(this, R.color.black));
                flag = true;
            }
        });
        // Image tab: restarts paging at page 1 in "imagebooklist" mode and hides the category
        // strip, since that mode takes no category.
        shareww2.setOnClickListener(view -> {
            if (flag) {
                action = "imagebooklist";
                page = 1;
                isLastPage = false;
                getData("imagebooklist", "");
                tablist.setVisibility(View.GONE);
                linearLayout2.setBackground(getDrawable(R.drawable.tab_round));
                linearLayout.setBackground(getDrawable(R.drawable.neww));
                imageView109w2.setColorFilter(ContextCompat.getColor(this, R.color.transp3), PorterDuff.Mode.SRC_IN);
                imageView109ww2.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
                textView110w3.setTextColor(ContextCompat.getColor(this, R.color.transp3));
                textView110ww3.setTextColor(ContextCompat.getColor(this, R.color.black));
                flag = false;
            }
        });
        findViewById(R.id.include1).setVisibility(View.GONE);
        catid = "1";
        // Infinite scroll for the whole page; the book grid sits inside this NestedScrollView, so
        // its bottom is detected here.
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when the content's bottom edge is at or above the visible
                // bottom. For example, with a content bottom of 3000, a view height of 1200 and
                // scrollY 1800, 3000 <= 3000 fires.
                if (v.getChildAt(0).getBottom() <= (ns.getHeight() + scrollY)) {
                    //scroll view is at bottom
                    Log.i("paggggggessss", action + page);
                    // Posted with zero delay so the request starts on the next main-thread turn.
                    // The isLoading and isLastPage checks inside drop repeat scroll events that
                    // arrive while a page is loading or once paging has ended.
                    new Handler().postDelayed(() -> {
                        if (!isLoading && !isLastPage) {
                            isLoading = true;
                            switch (action) {
                                case "booklist":
                                    getData(action, "");
                                    break;
                                case "bookcategorywise":
                                    // Reuses pos from the last chip click so the next page comes
                                    // from the same category.
                                    getData(action, category1.get(pos).getId());
                                    break;
                                case "imagebooklist":
                                    getData(action, "");
                                    break;
                            }
                        }
                    }, 0);
                }
            }
        });
        // A horizontal grid with a single row acts as one scrolling strip of category chips.
        GridLayoutManager llm = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
        recy.setLayoutManager(llm);

        refreshlayout.setOnRefreshListener(BookListActivity.this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        action = "booklist";
        // category is created as an empty list at the field declaration, so on first launch the
        // else branch runs.
        if (category == null) {
            if (utility.isInternetAvailable(BookListActivity.this)) {
                if (action.equals("booklist")) {
                    getData(action, "");
                } else if (action.equals("bookcategorywise")) {
                    getData(action, category1.get(pos).getId());
                }

            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(BookListActivity.this)) {
                // Empties any leftover books before the first request; the page 1 callback
                // replaces the list anyway.
                category.clear();
                if (action.equals("booklist")) {
                    getData(action, "");
                } else if (action.equals("bookcategorywise")) {
                    getData(action, category1.get(pos).getId());
                }
            } else {
                noInternet();
            }
        }
    }


    /**
     * Sends one request for the given mode at the current page; catId is used only in
     * "bookcategorywise" mode. Each callback hides the spinner, clears isLoading and stops the
     * refresh spinner before it reads the body. A null body or status throws inside the try and is
     * caught there, which leaves page and isLastPage unchanged.
     */
    private void getData(String action, String catId) {
        if (action.equals("booklist")) {
            progressBar.setVisibility(View.VISIBLE);
            // The "booklist" and "imagebooklist" modes share this endpoint; the action string sent
            // decides which books come back.
            Call<BooklistDataItem> call = API.getClient(utility.BASE_URL).getBookList(action, page);
            call.enqueue(new Callback<BooklistDataItem>() {
                @Override
                public void onResponse(Call<BooklistDataItem> call, Response<BooklistDataItem> response) {

                    try {


                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        refreshlayout.setRefreshing(false);
                        if (response.body().getStatus().equals("Success")) {
                            // Only the first page of the unfiltered list rebuilds the chip strip,
                            // so a chip selection survives paging and category requests.
                            if (page == 1) {
                                category1.clear();
                                // Inserts the local entry at index 0. itemclickme3 treats position
                                // 0 as a reload of the unfiltered list, not a category request.
                                BooklistDataItem.Category cat = new BooklistDataItem.Category();
                                cat.setCategory("मिश्रण");
                                cat.setId("0");
                                category1.add(cat);
                                // The response list replaces the current one here instead of being
                                // appended, which drops books from the previous mode or category.
                                category = response.body().getBooks();
                                category1.addAll(response.body().getCategorylist());
                                wet = new ArrayList<>();

                                for (BooklistDataItem.Category wn : category1) {
                                    wet.add(wn.getCategory());
                                }
                                tabAdop tabAdop;
                                tabAdop = new tabAdop(BookListActivity.this, wet);
                                recyclerView.scheduleLayoutAnimation();
                                recy.setAdapter(tabAdop);
                                tabAdop.setClickListener(BookListActivity.this);

                            } else {
                                category.addAll(response.body().getBooks());
                            }
                            // setData runs before page is advanced below, so its page == 1 check
                            // still refers to the page just loaded.
                            setData(category);

                            int count = response.body().getCount();
                            // Integer division by 10. With a count of 25, TOTAL_PAGES is 2: pages
                            // 1 and 2 each advance page, and the response for page 3 sets
                            // isLastPage, so three requests are made in all.
                            TOTAL_PAGES = count / 10;
                            if (page <= TOTAL_PAGES) {
                                page++;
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
                public void onFailure(Call<BooklistDataItem> call, Throwable t) {
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                }
            });
        } else if (action.equals("bookcategorywise")) {
            progressBar.setVisibility(View.VISIBLE);
            // Same paging rules as the unfiltered list, with the selected category's id sent
            // alongside the page.
            Call<BooklistDataItem> call = API.getClient(utility.BASE_URL).getBooByCatkList(action, catId, page);
            call.enqueue(new Callback<BooklistDataItem>() {
                @Override
                public void onResponse(Call<BooklistDataItem> call, Response<BooklistDataItem> response) {

                    try {

                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        refreshlayout.setRefreshing(false);
                        if (response.body().getStatus().equals("Success")) {
                            // Page 1 of a category replaces the books but keeps the chip strip as
                            // it is, so the selected chip stays visible.
                            if (page == 1) {
                                category = response.body().getBooks();

                            } else {
                                category.addAll(response.body().getBooks());
                            }
                            setData(category);

                            int count = response.body().getCount();
                            TOTAL_PAGES = count / 10;
                            if (page <= TOTAL_PAGES) {
                                page++;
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
                public void onFailure(Call<BooklistDataItem> call, Throwable t) {
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                }
            });
        } else if (action.equals("imagebooklist")) {
            progressBar.setVisibility(View.VISIBLE);
            // Image books use the same list endpoint as the PDF list; only the action string
            // differs.
            Call<BooklistDataItem> call = API.getClient(utility.BASE_URL).getBookList(action, page);
            call.enqueue(new Callback<BooklistDataItem>() {
                @Override
                public void onResponse(Call<BooklistDataItem> call, Response<BooklistDataItem> response) {

                    try {

                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        refreshlayout.setRefreshing(false);
                        if (response.body().getStatus().equals("Success")) {
                            if (page == 1) {
                                category = response.body().getBooks();

                            } else {
                                category.addAll(response.body().getBooks());
                            }
                            setData(category);

                            int count = response.body().getCount();
                            TOTAL_PAGES = count / 10;
                            if (page <= TOTAL_PAGES) {
                                page++;
                            } else {
                                isLastPage = true;
                            }
                            Log.i("paggggggessss", page + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<BooklistDataItem> call, Throwable t) {
                    Log.d("response1", t.toString());
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * On page 1, a new two-column grid manager and a new adapter are created for the given list,
     * so a mode or category change starts from the top. Later pages keep the adapter and just
     * redraw it after the callback has appended the new books.
     */
    private void setData(List<BooklistDataItem.Books> category) {
        if (page == 1) {
            hlay = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(hlay);
            adop1 = new BookListAdop(this, category);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        } else {
            adop1.notifyDataSetChanged();
        }
    }


    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(BookListActivity.this)) {
            refreshlayout.setRefreshing(true);
            page = 1;
            isLastPage = false;
            if (category != null) {
                if (action.equals("booklist")) {
                    getData(action, "");
                } else if (action.equals("bookcategorywise")) {
                    // A category refresh depends on pos still pointing at the chip selected last.
                    getData(action, category1.get(pos).getId());
                } else if (action.equals("imagebooklist")) {
                    getData(action, "");
                }
            } else {
                if (action.equals("booklist")) {
                    getData(action, "");
                } else if (action.equals("bookcategorywise")) {
                    getData(action, category1.get(pos).getId());
                } else if (action.equals("imagebooklist")) {
                    getData(action, "");
                }
            }
        } else {
            refreshlayout.setRefreshing(false);
        }

    }


    /**
     * Shows a cancelable dialog using the no_internet layout on a transparent window. Only the yes
     * button gets a handler.
     */
    private void noInternet() {
        AlertDialog dialog = new AlertDialog.Builder(BookListActivity.this).create();
        dialog.setCancelable(true);
        View v = getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(v);
        Button yes = v.findViewById(R.id.btn_yes);
        Button no = v.findViewById(R.id.btn_no);
        TextView txt1 = v.findViewById(R.id.txt1);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry checks connectivity again. If still offline it opens a new dialog of the
                // same kind, and the current dialog is dismissed either way.
                if (utility.isInternetAvailable(BookListActivity.this)) {
                    refreshlayout.setRefreshing(true);
                    if (category != null) {
                        if (action.equals("booklist")) {
                            getData(action, "");
                        } else if (action.equals("bookcategorywise")) {
                            getData(action, category1.get(pos).getId());
                        }
                    } else {
                        if (action.equals("booklist")) {
                            getData(action, "");
                        } else if (action.equals("bookcategorywise")) {
                            getData(action, category1.get(pos).getId());
                        }
                    }

                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();
                }
                dialog.dismiss();
            }
        });
        // Skips showing the dialog while the activity is closing, since its window may no longer
        // accept one.
        if (!isFinishing())
            dialog.show();
    }

    @Override
    public void itemclickme2Video(View view, int position) {
        try {
            if (action.equals("imagebooklist")) {
                showMenuDialog(position);
            } else {
                Intent intent = new Intent(BookListActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookid", category.get(position).getId());
                intent.putExtra("title", category.get(position).getBookname());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The parameter pos is the clicked book's index and hides the field of the same name. Picking
     * a row opens ChitraKatha with that book's id, title and background, plus a quality code.
     */
    private void showMenuDialog(int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select The Quality");

        // Inflate the custom layout for the popmenu
        View dialogView = LayoutInflater.from(this).inflate(R.layout.listview, null);
        builder.setView(dialogView);

        // Find and set up the ListView
        ListView listView = dialogView.findViewById(R.id.listView);
        List<String> menuItems = new ArrayList<>();
        menuItems.add("Best Quality");
        menuItems.add("Medium Quality");
        menuItems.add("Low Quality");
        menuItems.add("Original Quality");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, menuItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BookListActivity.this, ChitraKatha.class);
                intent.putExtra("bookid", category.get(pos).getId());
                intent.putExtra("title", category.get(pos).getBookname());
                intent.putExtra("back", category.get(pos).getBackground());
                // The row index maps to the quality code: Best 0→"1", Medium 1→"2", Low 2→"3",
                // Original 3→"4".
                if (position == 0) {
                    intent.putExtra("quality", "1");
                } else if (position == 1) {
                    intent.putExtra("quality", "2");
                } else if (position == 2) {
                    intent.putExtra("quality", "3");
                } else if (position == 3) {
                    intent.putExtra("quality", "4");
                }
                startActivity(intent);
                // alertDialog is assigned below, before the dialog is shown, so it holds this
                // dialog by the time a row can be clicked.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    public void itemclickme3(View view, int position) {
        // Stores the chip index so scrolling and refresh can repeat the same category request.
        pos = position;
        // Chip 0 is the local entry made in the page 1 callback, so it reloads the unfiltered list
        // and the strip; every other chip loads that category from page 1.
        if (position == 0) {
            action = "booklist";
            page = 1;
            isLastPage = false;
            getData("booklist", "");
        } else {
            action = "bookcategorywise";
            page = 1;
            isLastPage = false;
            getData("bookcategorywise", category1.get(position).getId());
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.pdf_list, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Take appropriate action for each action item click
        if (item.getItemId() == android.R.id.home) {

            finish();
            return true;
        } else if (id == R.id.action_list) {
            startActivity(new Intent(BookListActivity.this, YourDownloadedPdf.class));
            return true;
        }

        return false;
    }
}
