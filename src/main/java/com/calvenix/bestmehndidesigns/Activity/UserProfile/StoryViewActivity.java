/*
 * Fetches page 1 of the community feed and keeps only the posts whose mode is "imgstatus" or
 * "both". The kept posts are then shown one at a time by next(). Each tap on the card advances
 * shown, and stepping past the last story, finding none, or a failed request closes the screen.
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.CommunityPojo;
import com.calvenix.bestmehndidesigns.util.utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Stories: the community's latest picture posts, one at a time; a tap shows the next, after the last it closes.
public class StoryViewActivity extends AppCompatActivity {
    private final List<CommunityPojo.allfeeds> stories = new ArrayList<>();
    /**
     * Index of the story on screen. It starts at -1 so that the first next() shows index 0.
     */
    private int shown = -1;
    private ImageView story;
    private TextView user, text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_view);
        getSupportActionBar().hide();
        story = findViewById(R.id.imageView117);
        user = findViewById(R.id.textView113);
        text = findViewById(R.id.textView117);
        ProgressBar progressBar = findViewById(R.id.load_video7);
        findViewById(R.id.cvls).setOnClickListener(v -> next());
        MediaType plain = MediaType.parse("text/plain");
        String mobile = getSharedPreferences("login", MODE_PRIVATE).getString("mobile", "");
        // Sends the user's mobile, the action name and the page "1", so stories come only from the
        // first page of the feed.
        API.getClient(utility.BASE_URL).getCommunityFeed(RequestBody.create(plain, mobile), RequestBody.create(plain, "communityFeeds"), RequestBody.create(plain, "1"))
                .enqueue(new Callback<CommunityPojo>() {
                    @Override
                    public void onResponse(Call<CommunityPojo> call, Response<CommunityPojo> response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            // A null body or a null mode throws here, and the catch keeps whatever
                            // stories were collected before that point.
                            for (CommunityPojo.allfeeds feed : response.body().getAllfeeds()) {
                                if (feed.getMode().equals("imgstatus") || feed.getMode().equals("both")) {
                                    stories.add(feed);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when nothing was collected, in which case next() finds the
                        // list empty and finishes the activity.
                        next();
                    }

                    @Override
                    public void onFailure(Call<CommunityPojo> call, Throwable t) {
                        Log.d("response1", t.toString());
                        finish();
                    }
                });
    }

    private void next() {
        // The index is advanced before the check. With 3 stories, shown goes to 0, 1 and 2, and
        // the fourth call gives 3 >= 3, which closes the screen.
        if (++shown >= stories.size()) {
            finish();
            return;
        }
        CommunityPojo.allfeeds feed = stories.get(shown);
        // The avatar path is relative to BASE_URL, and the logo is shown until the image arrives.
        Picasso.get().load(utility.BASE_URL + feed.getAvatar()).placeholder(R.drawable.logos).into(story);
        user.setText(feed.getUserid());
        // The concatenation turns whatever getBlog returns into a String before it is parsed as
        // HTML.
        text.setText(Html.fromHtml("" + feed.getBlog()));
    }
}
