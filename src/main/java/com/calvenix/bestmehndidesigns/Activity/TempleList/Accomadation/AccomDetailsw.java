/*
 * Fills the header at once from intent extras, then requests "accodetails" for the extra "id". On
 * a Success reply it loads the banner, the HTML description and amenities, the rating and an
 * optional booking link. The call and map buttons use only extras, so they still work if the
 * details request fails.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Accomadation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.AccomDetails;
import com.calvenix.bestmehndidesigns.util.utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One accommodation: the name, address, number and place its list passed, and its details from the server. */
public class AccomDetailsw extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accom_details);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Extras read here: name, add, mobile, lati, longi and id.
        Intent in = getIntent();
        getSupportActionBar().setTitle(in.getStringExtra("name"));
        ((TextView) findViewById(R.id.textView51)).setText(in.getStringExtra("name"));
        ((TextView) findViewById(R.id.textView2)).setText(in.getStringExtra("add"));
        // ACTION_DIAL only opens the dialler with the number filled in; it places no call, so no
        // call permission is needed.
        findViewById(R.id.clcall).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + in.getStringExtra("mobile")))));
        // The query has the form loc:lat,long followed by the name in brackets, for example
        // loc:12.3,45.6 (name).
        findViewById(R.id.clcallq7).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?q=loc:" + in.getStringExtra("lati") + "," + in.getStringExtra("longi") + " (" + in.getStringExtra("name") + ")"))));
        getData(in.getStringExtra("id"));
    }

    private void getData(String id) {
        API.getClient(utility.BASE_URL).getAccDetails("accodetails", utility.appid, id).enqueue(new Callback<AccomDetails>() {
            @Override
            public void onResponse(Call<AccomDetails> call, Response<AccomDetails> response) {
                // One try covers the whole reply. A null body, a missing field or a rating that is
                // not a number throws, the exception is printed, and the remaining views stay
                // unfilled.
                try {
                    if (response.body().getStatus().equals("Success")) {
                        AccomDetails.accoDetails d = response.body().getAccoDetails();
                        // The banner value is a path appended to BASE_URL; the logo placeholder
                        // shows until the image loads.
                        Glide.with(AccomDetailsw.this).load(utility.BASE_URL + d.getBanner()).placeholder(R.drawable.logos)
                                .into((ImageView) findViewById(R.id.imageView));
                        ((TextView) findViewById(R.id.textView161)).setText(Html.fromHtml(d.getShortDesc()));
                        ((TextView) findViewById(R.id.textView64)).setText(Html.fromHtml(d.getAmenities()));
                        ((RatingBar) findViewById(R.id.ratingBar)).setRating(Float.parseFloat(d.getRatings()));
                        Button book = findViewById(R.id.button);
                        // The booking button is only made visible and wired when the URL is
                        // non-empty.
                        if (!d.getBookingurl().equals("")) {
                            book.setVisibility(View.VISIBLE);
                            book.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(d.getBookingurl()))));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AccomDetails> call, Throwable t) {
                // Failures are only logged; the screen keeps just the content taken from the
                // extras.
                Log.d("response1", t.toString());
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
