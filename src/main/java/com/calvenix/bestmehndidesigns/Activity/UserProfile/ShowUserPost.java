/*
 * Loads the signed-in user's posts from the server one page at a time and appends each new page to
 * a list that an adapter displays. Reaching the bottom of the scroll view asks for the next page,
 * while a pull-to-refresh or a successful delete starts again from page 1. isLoading, isLastPage
 * and page are shared by the scroll listener and the network callbacks, so a request is never sent
 * while another is in flight or after the server's total count has been reached. Each row reports
 * its taps back here for like, comments and the delete menu.
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.UserPostAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.UserPostPojo;
import com.calvenix.bestmehndidesigns.util.utility;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The signed-in user's own posts (pending and published): like, comments, delete.
public class ShowUserPost extends AppCompatActivity implements UserPostAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Rows shown by adop1, indexed by the adapter positions that come back in the click callbacks.
     * Page 1 replaces it and later pages are appended to it in place.
     */
    private List<UserPostPojo.userfeeds> category;
    private UserPostAdop adop1;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
    private LinearLayout lin_retry;
    private String mobile;
    /**
     * isLoading is true from the moment a page request is sent until it succeeds or fails.
     * isLastPage becomes true once the list holds at least the number of posts the server reports.
     */
    private boolean isLoading = false, isLastPage = false;
    /**
     * The next page to request. It starts at 1 and is set to the loaded page plus one after each
     * successful response.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_user_post);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Posts");
        // The stored mobile number identifies the user to the server, and it is an empty string if
        // nothing was saved at login.
        mobile = getSharedPreferences("login", MODE_PRIVATE).getString("mobile", "");
        refreshlayout = findViewById(R.id.refreshlayout);
        recyclerView = findViewById(R.id.recycleview);
        progressBar = findViewById(R.id.load_video7);
        lin_retry = findViewById(R.id.lin_retry);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        NestedScrollView ns = findViewById(R.id.ns);
        ns.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, ox, oy) -> {
            // The scroll view is at its end when the bottom of its only child is no lower than the
            // visible height plus the scroll offset. For example, content 2000 tall in an 800
            // view, scrolled to 1200, gives 2000 <= 2000, so the next page loads unless a request
            // is running or all posts are already here.
            if (v.getChildAt(0).getBottom() <= v.getHeight() + y && !isLoading && !isLastPage) {
                getData(page);
            }
        });
        getData(page);
    }

    /**
     * Wraps a value as a text/plain multipart part, which is the form every request here sends its
     * fields in.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private void getData(int page1) {
        // Set before the call is queued so that scroll events arriving during the request do not
        // ask for the same page again.
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        // Fields sent: the user's mobile, the action name, the page number and the app id.
        API.getClient(utility.BASE_URL).getUserPost(text(mobile), text("feedsbyUser"), text(String.valueOf(page1)), text(String.valueOf(utility.appid)))
                .enqueue(new Callback<UserPostPojo>() {
                    @Override
                    public void onResponse(Call<UserPostPojo> call, Response<UserPostPojo> response) {
                        // The loading state is cleared for every response, whatever its status, so
                        // a later scroll can try again.
                        isLoading = false;
                        progressBar.setVisibility(View.GONE);
                        refreshlayout.setRefreshing(false);
                        try {
                            // Only a "Success" status changes the list. A null body makes this
                            // line throw, and the catch below swallows it, leaving the list as it
                            // was.
                            if (response.body().getStatus().equals("Success")) {
                                // Page 1, from the first load or a refresh, builds a fresh adapter
                                // over the new list. The null check also covers a later page
                                // arriving when no list exists yet.
                                if (page1 == 1 || category == null) {
                                    category = response.body().getUserfeeds();
                                    adop1 = new UserPostAdop(ShowUserPost.this, category);
                                    adop1.setClickListener(ShowUserPost.this);
                                    recyclerView.setAdapter(adop1);
                                } else {
                                    category.addAll(response.body().getUserfeeds());
                                    adop1.notifyDataSetChanged();
                                }
                                page = page1 + 1;
                                // If the server reports a count of 25 and the list now holds 25
                                // posts, no further pages are requested until a refresh.
                                isLastPage = category.size() >= response.body().getCount();
                                // The retry layout appears only when the whole list is empty.
                                lin_retry.setVisibility(category.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserPostPojo> call, Throwable t) {
                        Log.d("response1", t.toString());
                        isLoading = false;
                        progressBar.setVisibility(View.GONE);
                        refreshlayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        page = 1;
        isLastPage = false;
        getData(1);
    }

    // The post's menu: delete it.
    @Override
    public void itemclickme2(View view, int pos) {
        // The menu is anchored to the tapped view. Only its delete item acts, and pos is captured
        // for the delete request.
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.edit_option, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.delete) {
                deletePost(pos);
            }
            return true;
        });
        popup.show();
    }

    @Override
    public void itemclickme3(int pos) {
        Intent intent = new Intent(this, CommentActivity.class);
        // The comments screen receives the post's id under the extra "pid".
        intent.putExtra("pid", category.get(pos).getId());
        startActivity(intent);
    }

    @Override
    public void itemclickme4(int pos, int islike) {
        // An islike of 0 sends "unlike" and any other value sends "like". The response is not
        // read, and only a failure is logged.
        API.getClient(utility.BASE_URL).setLikeData(text("getUserLike"), text(mobile), text(category.get(pos).getId()),
                text(String.valueOf(utility.appid)), text(islike == 0 ? "unlike" : "like")).enqueue(new Callback<ConnectWithUsApi>() {
            @Override
            public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {
            }

            @Override
            public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                Log.d("response1", t.toString());
            }
        });
    }

    /**
     * Shows the progress bar, sends the app id, the post id and the mobile number as plain
     * parameters, then either shows a success message and reloads from page 1 or shows an error
     * message.
     */
    private void deletePost(int pos) {
        progressBar.setVisibility(View.VISIBLE);
        API.getClient(utility.BASE_URL).setUserPostDelete("deleteUserPost", utility.appid, category.get(pos).getId(), mobile)
                .enqueue(new Callback<ConnectWithUsApi>() {
                    @Override
                    public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body() != null && response.body().getStatus().equals("Success")) {
                            Toast.makeText(ShowUserPost.this, "पोस्ट हटा दी गई है।", Toast.LENGTH_SHORT).show();
                            onRefresh();
                        } else {
                            Toast.makeText(ShowUserPost.this, "कुछ गलत हुआ है। कृपया बाद में प्रयास करें।", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ShowUserPost.this, "कुछ गलत हुआ है। कृपया बाद में प्रयास करें।", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
