/*
 * Shows the comment thread for one post, lets a signed-in user add to it, and pages more comments
 * in as the user scrolls. onCreate reads the post id from the "pid" extra, wires quick-reply chips
 * that append text to the input, and starts the first getData call. getData's Retrofit callback
 * advances the shared page counter, sets isLastPage, replaces or extends the category list and
 * hands it to setData(List). Each caller sets isLoading before getData and both callbacks clear
 * it, so the scroll listener, onCreate and onRefresh never overlap requests. Posting a comment
 * ends in onRefresh, which reloads from page 1.
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.CommentAdopt;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.UserCommentsPojo;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentActivity extends AppCompatActivity  implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Comments loaded so far; null until the first successful page, then replaced on page 1 and
     * extended on later pages.
     */
    private List<UserCommentsPojo.comments> category = null;
    /**
     * postid comes from the "pid" intent extra and is sent with every list and post request.
     */
    private String action, postid;
    private RecyclerView recyclerView;
    StaggeredGridLayoutManager grid;
    private CommentAdopt adop1;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
    private TextView quickReply1,quickReply2,quickReply3,quickReply4,quickReply5,quickReply6,quickReply7,quickReply8,quickReply9,quickReply10;
    private EditText editComment;
    private ImageView propic,sendButt;
    private LinearLayout lin_retry;
    private NestedScrollView scrollView;
    private boolean hasreachbottom=false;
    /**
     * isLoading stays true from when a list request is queued until its callback runs; isLastPage
     * stops further loads once the page counter passes TOTAL_PAGES; page is the next page to
     * request, starting at 1.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int page = 1;
    private int TOTAL_PAGES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Comments");
        postid=getIntent().getStringExtra("pid");

        refreshlayout=(SwipeRefreshLayout) findViewById(R.id.refreshlayout);
        recyclerView=(RecyclerView) findViewById(R.id.recycleview);
        progressBar=(ProgressBar) findViewById(R.id.load_video7);

        quickReply1=(TextView) findViewById(R.id.textView138);
        quickReply2=(TextView) findViewById(R.id.textView137);
        quickReply3=(TextView) findViewById(R.id.textView136);
        quickReply4=(TextView) findViewById(R.id.textView135);
        quickReply5=(TextView) findViewById(R.id.textView134);
        quickReply6=(TextView) findViewById(R.id.textView133);
        quickReply7=(TextView) findViewById(R.id.textView132);
        quickReply8=(TextView) findViewById(R.id.textView139);
        quickReply9=(TextView) findViewById(R.id.textView140);
        quickReply10=(TextView) findViewById(R.id.textView141);

        propic=(ImageView) findViewById(R.id.imageView142);
        sendButt=(ImageView) findViewById(R.id.imageView143);
        editComment=(EditText) findViewById(R.id.editTextTextPersonName7);
        lin_retry = findViewById(R.id.lin_retry);
        final SharedPreferences sharedPreferences1 = getSharedPreferences("login",MODE_PRIVATE);

        /*to set the profile pic*/

        if(FirebaseAuth.getInstance().getCurrentUser()!=null){
            // Reached only with a signed-in user: loads the stored avatar path appended to
            // BASE_URL, with a placeholder until it arrives.
            Picasso.get()
                    .load(utility.BASE_URL+sharedPreferences1.getString("path",""))
                    .placeholder(R.drawable.logok)
                    .into(propic);
        }
        /*to save the comments and quick reply*/

        sendButt.setOnClickListener((view)->{


            // Posting needs a Firebase user and at least two characters of text, so a single
            // character gets a Toast instead; the mobile number from the "login" preferences is
            // sent as the author and defaults to an empty string.
            if(FirebaseAuth.getInstance().getCurrentUser()!=null)
            {
                String usermobile = sharedPreferences1.getString("mobile","");

                if(editComment.getText().length()>1) {

                    setData(""+editComment.getText().toString(),postid,usermobile);
                    hideSoftKeyboard(editComment);
                }else {
                    Toast.makeText(getApplicationContext(),"आपका कमेंट डाटा पर्याप्त नहीं है। कुछ और डाटा सम्मिलित करे।",Toast.LENGTH_SHORT).show();
                }
            }
            else
            {

                Toast.makeText(getApplicationContext(),"आप लॉगिन नहीं है, कृपया पहले लॉगिन करे। ",Toast.LENGTH_SHORT).show();
            }
        });

        // Each chip appends its text to what is already typed rather than replacing it, then moves
        // the cursor to the end so typing continues after the phrase.
        quickReply1.setOnClickListener((view)->{
            editComment.setText(editComment.getText()+quickReply1.getText().toString());
            editComment.setSelection(editComment.getText().length());
        });
        quickReply2.setOnClickListener((view)->{
            editComment.setText(editComment.getText()+quickReply2.getText().toString());
            editComment.setSelection(editComment.getText().length());
        });
        quickReply3.setOnClickListener((view)->{
            editComment.setText(editComment.getText()+quickReply3.getText().toString());
            editComment.setSelection(editComment.getText().length());
        });
        quickReply4.setOnClickListener((view)->{
            editComment.setText(editComment.getText()+quickReply4.getText().toString());
            editComment.setSelection(editComment.getText().length());
        });
        quickReply5.setOnClickListener((view)->{
            editComment.setText(editComment.getText()+quickReply5.getText().toString());
            editComment.setSelection(editComment.getText().length());
        });
        quickReply6.setOnClickListener((view)->{
            editComment.setText(editComment.getText()+quickReply6.getText().toString());
            editComment.setSelection(editComment.getText().length());
        });
        quickReply7.setOnClickListener((view)->{
            editComment.setText(editComment.getText()+quickReply7.getText().toString());
            editComment.setSelection(editComment.getText().length());
        });
        quickReply8.setOnClickListener((view)->{
            editComment.setText(editComment.getText()+quickReply8.getText().toString());
            editComment.setSelection(editComment.getText().length());
        });
        quickReply9.setOnClickListener((view)->{
            editComment.setText(editComment.getText()+quickReply9.getText().toString());
            editComment.setSelection(editComment.getText().length());
        });
        quickReply10.setOnClickListener((view)->{
            editComment.setText(editComment.getText()+quickReply10.getText().toString());
            editComment.setSelection(editComment.getText().length());
        });
        /*to show the comments*/

        scrollView=findViewById(R.id.ns);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // True once the content's bottom is no lower than the visible height plus the
                // scroll offset; e.g. content 2000 tall in an 800-tall view triggers at scrollY
                // 1200.
                if (v.getChildAt(0).getBottom() <=
                        (scrollView.getHeight() + scrollY)) {


                    // Posting with zero delay runs the check after the current scroll callback;
                    // the isLoading and isLastPage tests stop repeated scroll events at the bottom
                    // from queuing the same page twice.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (!isLoading && !isLastPage) {
                                isLoading = true;


                                getData(postid,page);
                            }
                        }
                    }, 0);
                }
            }
        });
        action="feedsbyUser";

        // category is still null in a fresh onCreate, so this branch runs; with no connection
        // nothing is requested and the list stays empty until a pull to refresh.
        if(category==null)
        {
            if (utility.isInternetAvailable(CommentActivity.this)) {

                if(!isLoading)
                {
                    isLoading = true;
                    {
                        getData(postid,page);
                    }
                }


            }
        }

        else
        {
            if (utility.isInternetAvailable(CommentActivity.this)) {
                category.clear();

                if(!isLoading)
                {
                    isLoading = true;

                    getData(postid,page);

                }
            }
        }
    }


    /**
     * Requests one page of comments for the post as plain-text parts; page1 is the page being
     * fetched and decides whether the result replaces or extends the list.
     */
    private void getData(String postid,int page1)
    {
        progressBar.setVisibility(View.VISIBLE);

        // These locals shadow the action and page fields, which is why the callback below reaches
        // the counter as CommentActivity.this.page.
        RequestBody action = RequestBody.create(MediaType.parse("text/plain"), "commentsList");
        RequestBody pid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(postid));
        RequestBody page = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(page1));
        RequestBody appid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(utility.appid));

        Call<UserCommentsPojo> call = API
                .getClient(utility.BASE_URL)
                .getUserComment(action,pid,appid,page);
        call.enqueue(new Callback<UserCommentsPojo>() {
            @Override
            public void onResponse(Call<UserCommentsPojo> call, Response<UserCommentsPojo> response) {

                try {
                    progressBar.setVisibility(View.GONE);
                    // Cleared before the body is read, so a null body that throws below still lets
                    // later loads start.
                    isLoading=false;
                    refreshlayout.setRefreshing(false);
                    int total= response.body().getCount();
                    // Integer division by 10. With 25 comments TOTAL_PAGES is 2: page moves 1 to 2
                    // to 3, and the third response sets isLastPage. With 9 comments it is 0, so
                    // the first response already sets it.
                    TOTAL_PAGES = total/10;

                    if (CommentActivity.this.page <= TOTAL_PAGES) {

                        CommentActivity.this.page += 1;
                    } else {
                        isLastPage = true;
                    }

                    // The counter has already moved even when the status is not "Success"; in that
                    // case the list and views stay as they were.
                    if(response.body().getStatus().equals("Success"))
                    {

                        // Page 1, from onCreate or onRefresh, empties the old list and scrolls
                        // back to the top before taking the new page; later pages are appended.
                        if(page1==1)
                        {
                            if(category!=null)
                            {
                                category.clear();
                                scrollView.scrollTo(0,0);
                            }

                            category=response.body().getComments();
                        }
                        else
                        {
                            category.addAll(response.body().getComments());

                        }
                        // lin_retry is hidden and the list shown only when at least one comment
                        // exists; an empty result leaves both as they were.
                        if(category.size()!=0)
                        {
                            lin_retry.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                        }

                        setData(category);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<UserCommentsPojo> call, Throwable t) {
                Log.d("response1",t.toString());
                progressBar.setVisibility(View.GONE);
                isLoading=false;
                refreshlayout.setRefreshing(false);

            }
        });
    }

    /**
     * For up to ten items, builds a new single-column layout manager and a new CommentAdopt over
     * the list. From eleven items on, it only notifies the existing adapter, e.g. a first page of
     * 10 creates it and, after a second page makes 20, triggers a redraw. Exceptions are printed
     * and the current view kept.
     */
    private void setData( List<UserCommentsPojo.comments> category) {

        try{
            if(category==null)
            {
                // A null argument becomes an empty list, so an adapter is still created and shows
                // no rows.
                category=new ArrayList<>();
            }
            if(category.size()<11)
            {
                grid = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                grid.setSpanCount( 1 );
                recyclerView.setLayoutManager(grid);

                adop1 = new CommentAdopt(CommentActivity.this,category);
                recyclerView.setAdapter(adop1);
            }
            else{
                adop1.notifyDataSetChanged();

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The Up arrow in the action bar behaves like the back button.
            case android.R.id.home:
                onBackPressed();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Pull to refresh, also called after a comment is posted. Once comments are loaded it resets
     * page to 1 and clears isLastPage so scrolling can load further pages again; before any load
     * it retries the current page. If a request is in flight none is started, and that request's
     * callback stops the spinner.
     */
    @Override
    public void onRefresh() {

        if (utility.isInternetAvailable(CommentActivity.this)) {

            refreshlayout.setRefreshing(true);
            if(category!=null)
            {
                page=1;
                isLastPage=false;
                if(!isLoading)
                {
                    isLoading = true;
                    {
                        getData(postid, 1);
                    }
                }

            }
            else
            {
                if(!isLoading)
                {
                    isLoading = true;
                    {
                        getData(postid, page);
                    }
                }

            }
        }
        else {

            // Without a connection no callback will stop the spinner, so it is stopped here.
            refreshlayout.setRefreshing(false);
        }
    }
    /**
     * Uses the input's window token to close the keyboard after a comment is sent.
     */
    protected void hideSoftKeyboard(EditText input) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(),0);
    }

    /**
     * Sends a new comment with action "getUserComments", the post id and the author's mobile. On
     * "Success" it empties the input and calls onRefresh, so the thread reloads from page 1 with
     * the new comment. Another status only hides the progress bar, while a null body, other
     * exception or network failure also shows an error Toast.
     */
    private void setData(String comment, String id, String mobile) {

        progressBar.setVisibility(View.VISIBLE);

        RequestBody action = RequestBody.create(MediaType.parse("text/plain"), "getUserComments");
        RequestBody pid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(id));
        RequestBody usermm = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(mobile));
        RequestBody usercomment = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(comment));
        RequestBody appid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(utility.appid));

        Call<ConnectWithUsApi> call = API
                .getClient(utility.BASE_URL)
                .setUserComment(action,pid,usermm,usercomment,appid);
        call.enqueue(new Callback<ConnectWithUsApi>() {
            @Override
            public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {

                try {
                    progressBar.setVisibility(View.GONE);
                    if(response.body().getStatus().equals("Success"))
                    {
                        editComment.setText("");
                        onRefresh();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(),"कुछ अपेक्षित हुआ है इसके लिए हमें खेद है।  कृपया दोबारा प्रयास करे। ",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                Log.d("response1",t.toString());
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),"कुछ अपेक्षित हुआ है इसके लिए हमें खेद है।  कृपया दोबारा प्रयास करे। ",Toast.LENGTH_SHORT).show();
            }
        });
    }

}
