package com.calvenix.bestmehndidesigns.Activity.Blog;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Blog.Adop.BlogByCatAdop;
import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogDataItem;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The posts of one blog category ("id": 31 events, 32/33 biographies, 34 katha, 60 rules, 61 other places), page by page. */
public class BlogByCatActivity extends AppCompatActivity implements BlogByCatAdop.ItemClickListener {
    private final List<BlogDataItem.lyricstext> category = new ArrayList<>();
    private BlogByCatAdop adop;
    private ProgressBar progressBar;
    private String catId;
    private int page = 1;
    private boolean isLoading = false, isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_by_cat);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("" + getIntent().getCharSequenceExtra("title"));
        catId = getIntent().getStringExtra("id");
        progressBar = findViewById(R.id.load_video7);
        RecyclerView recyclerView = findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adop = new BlogByCatAdop(this, category);
        adop.setClickListener(this);
        recyclerView.setAdapter(adop);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (!view.canScrollVertically(1) && !isLoading && !isLastPage) {
                    getData();
                }
            }
        });
        getData();
    }

    private void getData() {
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).getBlogByCatId("blogbycat", catId, page, utility.appid).enqueue(new Callback<BlogDataItem>() {
            @Override
            public void onResponse(Call<BlogDataItem> call, Response<BlogDataItem> response) {
                isLoading = false;
                progressBar.setVisibility(View.GONE);
                if (response.body() != null && response.body().getStatus().equals("Success")) {
                    category.addAll(response.body().getLyricstext());
                    adop.notifyDataSetChanged();
                    isLastPage = category.size() >= response.body().getCount();
                    page++;
                } else {
                    isLastPage = true;
                }
            }

            @Override
            public void onFailure(Call<BlogDataItem> call, Throwable t) {
                isLoading = false;
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void itemclickme2(View view, int position) {
        Intent intent = new Intent(this, CommonTextView.class);
        intent.putExtra("name", category.get(position).getLyricsTitle());
        intent.putExtra("mode", "3");
        intent.putExtra("id", category.get(position).getId());
        startActivity(intent);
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
