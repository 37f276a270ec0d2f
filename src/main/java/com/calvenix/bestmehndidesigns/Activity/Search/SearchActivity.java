/*
 * Search screen that pairs a horizontal tab list with a ViewPager2 of nine fragments. The tab
 * adapter reports clicks to this activity through itemclickme3, which moves the pager to the same
 * index, so the order of the tabs list has to line up with the fragment order in SearchListAdop.
 */
package com.calvenix.bestmehndidesigns.Activity.Search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Search.Adop.SearchListAdop;
import com.calvenix.bestmehndidesigns.Activity.Search.Adop.searchTabAdop;
import com.calvenix.bestmehndidesigns.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity implements searchTabAdop.ItemClickListener {
    private ImageView imgBack;
    private List<String> tabs;
    private RecyclerView recy;
    ViewPager2 viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getSupportActionBar().hide();
         recy = findViewById(R.id.recy);
        // A GridLayoutManager with one span and horizontal orientation lays the tabs out as a
        // single scrolling row.
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(SearchActivity.this,1,RecyclerView.HORIZONTAL,false);
        recy.setLayoutManager(mLinearLayoutManager);

        tabs=new ArrayList<>();
        tabs.add("Videos");
        tabs.add("Kirtan");
        tabs.add("Reels");
        tabs.add("Status");
        tabs.add("Wallpaper");
        tabs.add("Books");
        tabs.add("Bhajan");
        tabs.add("News");
        tabs.add("Temple");

        searchTabAdop mAdapter=new searchTabAdop(this,tabs);
        recy.setAdapter(mAdapter);
        mAdapter.setClickListener(this);

        imgBack=(ImageView)findViewById(R.id.imageView186);
        imgBack.setOnClickListener(view -> onBackPressed());


        viewPager = findViewById(R.id.iewpager2);
        // Nine pages, one for each label added to tabs above.
        SearchListAdop adapter = new SearchListAdop(this, this, 9);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        // Swiping is disabled, so pages change only through tab clicks.
        viewPager.setUserInputEnabled(false);


    }

    @Override
    public void itemclickme3(View v, int position) {
        // The tab index is used directly as the page index.
        viewPager.setCurrentItem(position);
    }

    private void ShowSnackbar(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
