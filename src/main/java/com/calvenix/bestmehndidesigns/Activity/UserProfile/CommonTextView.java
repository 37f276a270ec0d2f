/*
 * Shows one HTML text. Depending on the mode extra, it fetches the text from one of three
 * endpoints or takes it straight from the intent. Every path ends in show(), which renders the
 * HTML into one TextView. The progress bar is hidden once a response, a failure or the inline text
 * arrives.
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.Activity.Blog.BlogDataItemMain.BlogDetailDataItem;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.DataItem.LyricsListDataItem;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.APIInterface;
import com.calvenix.bestmehndidesigns.util.utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads one text under the title "name". The "mode" extra says where the text comes from: "1" a Ram special
 * item and "2" a Hanuman special item (by "ramid"), "3" a blog post (by "id"); any other mode ("5"/"6" Ekadashi
 * katha/vidhi, "16" a community blog post) brings the text itself in "data".
 */
public class CommonTextView extends AppCompatActivity {
    private TextView text;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_text_view);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The "" prefix makes a missing name show as "null" instead of passing null.
        getSupportActionBar().setTitle("" + getIntent().getStringExtra("name"));
        text = findViewById(R.id.textView48w);
        progressBar = findViewById(R.id.load_video26);

        // The "" prefix makes mode non-null, so the equals checks are safe; a missing mode becomes
        // "null" and falls to the inline-data branch.
        String mode = "" + getIntent().getStringExtra("mode");
        APIInterface api = API.getClient(utility.BASE_URL);
        if (mode.equals("1") || mode.equals("2")) {
            String id = getIntent().getStringExtra("ramid");
            // Modes 1 and 2 use different endpoints but the same response type, so one callback
            // serves both.
            Call<LyricsListDataItem> call = mode.equals("1") ? api.getLyricsListRamId("singleramspecial", id)
                    : api.getLyricsListRamId1("singlehanumanspecial", id);
            call.enqueue(new Callback<LyricsListDataItem>() {
                @Override
                public void onResponse(Call<LyricsListDataItem> call, Response<LyricsListDataItem> response) {
                    if (response.body() != null && response.body().getStatus().equals("Success")) {
                        // Only the first textlyrics entry is shown; any further entries are
                        // ignored.
                        show(response.body().getTextlyrics().get(0).getLyricsdesc());
                    }
                    // Hidden after any response, so a non-Success status leaves the text empty
                    // with no message shown.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<LyricsListDataItem> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else if (mode.equals("3")) {
            // Mode 3 looks the post up by the "id" extra, not "ramid".
            api.getLyricsListRamId2("singleblog", getIntent().getStringExtra("id")).enqueue(new Callback<BlogDetailDataItem>() {
                @Override
                public void onResponse(Call<BlogDetailDataItem> call, Response<BlogDetailDataItem> response) {
                    if (response.body() != null && response.body().getStatus().equals("Success")) {
                        show(response.body().getLyricstext().getLyrics());
                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<BlogDetailDataItem> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            // No request is made, so the bar is hidden at once.
            show(getIntent().getStringExtra("data"));
            progressBar.setVisibility(View.GONE);
        }
    }

    private void show(String html) {
        // The same "" prefix means a null text renders as the word "null".
        text.setText(Html.fromHtml("" + html));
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
