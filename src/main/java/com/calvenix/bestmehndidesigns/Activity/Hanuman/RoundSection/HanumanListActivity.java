/*
 * Drives a paged grid for several Hanuman tiles. onCreate asks the subclass for the title, column
 * count and adapter, then requests page 1; reaching the bottom of the list requests the next page.
 * Subclasses implement fetch by passing their Retrofit call to load, with readers for status,
 * items and total count. load appends a successful page to the shared category list, refreshes the
 * adapter and advances page. isLoading holds off further scroll-triggered requests while one is
 * pending, and isLastPage stops paging once the list is complete.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A list tile of the Hanuman home (darshan, books, texts): the server's items page by page, more when the list is
 * scrolled to its end; a tap opens one. The named tiles give the title, the adapter, the call and the opening.
 */
public abstract class HanumanListActivity<T> extends AppCompatActivity {
    /**
     * The adapter from adapter() must be built on this very list, since load only appends here and
     * then notifies the adapter.
     */
    protected final List<T> category = new ArrayList<>();
    private RecyclerView.Adapter<?> adop;
    private ProgressBar progressBar;
    private int page = 1;
    private boolean isLoading = false, isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_by_cat);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title(getSharedPreferences("lang", 0).getBoolean("flag", false)));
        progressBar = findViewById(R.id.load_video7);
        RecyclerView recyclerView = findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, columns()));
        adop = adapter();
        recyclerView.setAdapter(adop);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom is reached. The flags block a
                // second request while one is pending, and any request after the end.
                if (!view.canScrollVertically(1) && !isLoading && !isLastPage) {
                    getData();
                }
            }
        });
        getData();
    }

    protected abstract CharSequence title(boolean english);

    protected abstract int columns();

    protected abstract RecyclerView.Adapter<?> adapter();

    /** Fetches the page through {@link #load}. */
    protected abstract void fetch(int page);

    private void getData() {
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        fetch(page);
    }

    /** Adds the page's items to the list; a Failed answer ends the list. */
    protected <D> void load(Call<D> call, Function<D, String> status, Function<D, List<? extends T>> items, ToIntFunction<D> count) {
        call.enqueue(new Callback<D>() {
            @Override
            public void onResponse(Call<D> call, Response<D> response) {
                isLoading = false;
                progressBar.setVisibility(View.GONE);
                D body = response.body();
                if (body != null && status.apply(body).equals("Success")) {
                    category.addAll(items.apply(body));
                    adop.notifyDataSetChanged();
                    // Example: a total count of 25 with pages of 10 gives sizes 10 and 20, which
                    // leave more to load, then 25 after page 3, which ends paging.
                    isLastPage = category.size() >= count.applyAsInt(body);
                    page++;
                } else {
                    // A missing body or a status other than Success also ends paging, so the list
                    // stops growing until the activity is opened again.
                    isLastPage = true;
                }
            }

            @Override
            public void onFailure(Call<D> call, Throwable t) {
                // A network failure leaves isLastPage false and page unchanged, so the next scroll
                // to the bottom asks for the same page again.
                isLoading = false;
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
