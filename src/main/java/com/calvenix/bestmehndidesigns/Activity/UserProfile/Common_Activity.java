/*
 * Loads the about page or the privacy page as HTML into a WebView. The "action" extra both names
 * the request and picks the title. The stored language flag picks both the title string and the
 * language sent to the server. A non-Success response, an unreadable body or a network failure
 * each show the same fixed Hindi error toast.
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.Home_Data;
import com.calvenix.bestmehndidesigns.util.utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The about and privacy pages (extra "action": "aboutpage" or "privacypolicy"), in the app's language.
public class Common_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_);
        // Sent unchanged as the request's action parameter; only "aboutpage" counts as about, and
        // any other value gets the privacy title.
        String action = getIntent().getStringExtra("action");
        // Default false, so without a stored choice the page is requested in Hindi with Hindi
        // titles.
        boolean english = getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
        boolean about = "aboutpage".equals(action);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(english ? (about ? R.string.aboute : R.string.privacye) : (about ? R.string.about : R.string.privacy)));
        WebView wv = findViewById(R.id.wv);
        ProgressBar progressBar = findViewById(R.id.load_video7);
        API.getClient(utility.BASE_URL).getAbout(action, english ? "english" : "hindi", utility.appid).enqueue(new Callback<Home_Data>() {
            @Override
            public void onResponse(Call<Home_Data> call, Response<Home_Data> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.body().getStatus().equals("Success")) {
                        // Both pages come back through getAboutText. With a null base URL,
                        // relative links in the HTML have nothing to resolve against.
                        wv.loadDataWithBaseURL(null, response.body().getCustomText().getAboutText(), "text/html", "utf-8", null);
                        // The return skips the toast below; a non-Success status or an exception
                        // falls through to it.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(Common_Activity.this, "कुछ गलत हुआ है। कृपया बाद में प्रयास करें।", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Home_Data> call, Throwable t) {
                Log.d("response1", t.toString());
                progressBar.setVisibility(View.GONE);
                Toast.makeText(Common_Activity.this, "कुछ गलत हुआ है। कृपया बाद में प्रयास करें।", Toast.LENGTH_SHORT).show();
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
