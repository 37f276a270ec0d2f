/*
 * Shows one day's panchang fetched from the server and lets the user share a picture of it.
 * onCreate binds the text views and calls getData, whose asynchronous Retrofit callback hands the
 * returned list to setData; setData fills the views from the first entry, or shows the empty-state
 * layout instead. The share button renders the content layout into a bitmap and stamps a scaled
 * logo on it. It then writes the result as a JPEG in internal storage and sends it through a
 * FileProvider URI in an ACTION_SEND chooser. The boolean "flag" in the "lang" preferences chooses
 * between two title strings and two share-text strings.
 */
package com.calvenix.bestmehndidesigns.Activity.Calender;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.NewApiData;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyPanchang extends AppCompatActivity {
    /**
     * Holds the list from the last response whose status was "Success"; it is assigned in
     * onResponse just before setData runs.
     */
    private ArrayList<NewApiData.Dailycalendar> dailyCal;
    private TextView title,date,tithi,sunrise,sunset,moonrise,moonset,festival,
                rashi1,rashi2,sanvat1,sanvat2,paksh,month,day,goodtime,gulikal,yamkal,rahukal;
    /**
     * lin holds the panchang content and is the layout captured for sharing; lin2 is the
     * alternative shown when the server returns an empty list.
     */
    private LinearLayout lin2,lin;
    private ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_panchang);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences shairedpreferences = getSharedPreferences("lang", MODE_PRIVATE);
        // A missing or false "flag" selects home13; true selects home11e. The share listener below
        // reads the same preference again on each click.
        if (shairedpreferences.getBoolean("flag",false)==false) {
            getSupportActionBar().setTitle(getString(R.string.home13));
        }else {
            getSupportActionBar().setTitle(getString(R.string.home11e));
        }
        FloatingActionButton fab = findViewById(R.id.floatingActionButton2);
        fab.setOnClickListener(view -> {
            // The lambda reads the lin field when the button is clicked, so assigning lin later in
            // onCreate still works. lin must already be laid out with a nonzero size, because
            // Bitmap.createBitmap rejects a width or height of zero.
            Bitmap bmp = loadBitmapFromView(lin);
            String sharecontent = "";
            if (shairedpreferences.getBoolean("flag",false)==false) {
                sharecontent = getString(R.string.share);
            }else {
                sharecontent = getString(R.string.sharee);
            }
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logokk);
            // The logo is fitted inside a 100 by 100 box and keeps its aspect ratio, so a 400x200
            // logo becomes 100x50.
            Bitmap resizedLogo = scaleBitmapAndKeepRation(logo, 100, 100);
            Bitmap mergeBmp = mergeBitmap(resizedLogo, bmp);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
            intent.putExtra(Intent.EXTRA_TEXT, sharecontent + "\n\n" + "आज का पंचांग  Share via " + getResources().getString(R.string.app_name) + "\n" + " - http://play.google.com/store/apps/details?id=" + getPackageName());
            // getContentUri returns null if writing the file failed, in which case the stream
            // extra is null.
            intent.putExtra(Intent.EXTRA_STREAM, getContentUri(getBaseContext(), mergeBmp));
            startActivity(Intent.createChooser(intent, "Share via"));
        });
        lin = findViewById(R.id.lin);
        lin2 = findViewById(R.id.lin2);
        progressBar = findViewById(R.id.load_video10);
        ImageView img = findViewById(R.id.imageView80);
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rote1);
        img.startAnimation(animation1);
        title = findViewById(R.id.textView68);
        date = findViewById(R.id.textView70);
        tithi = findViewById(R.id.textView74);
        day = findViewById(R.id.textView75);
        paksh = findViewById(R.id.textView73);
        month = findViewById(R.id.textView69);
        festival = findViewById(R.id.textView71);
        sunrise = findViewById(R.id.textView67q5);
        sunset = findViewById(R.id.textView67q8);
        moonrise = findViewById(R.id.textView67q11);
        moonset = findViewById(R.id.textView67);
        goodtime = findViewById(R.id.textView76q14);
        gulikal = findViewById(R.id.textView76q17);
        rahukal = findViewById(R.id.textView76q20);
        yamkal = findViewById(R.id.textView76);
        sanvat1= findViewById(R.id.textView74w1);
        sanvat2= findViewById(R.id.textView73w2);
        rashi1 = findViewById(R.id.textView74w);
        rashi2 = findViewById(R.id.textView74w2);
        // Runs after every view is bound, because the response callback writes into those fields.
        getData("dailycalendar","1");
    }
    /**
     * Draws the view's current rendering onto a new ARGB_8888 bitmap of the same size, without
     * laying the view out again.
     */
    public Bitmap loadBitmapFromView(LinearLayout v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }
    public Bitmap scaleBitmapAndKeepRation(Bitmap targetBmp, int reqHeightInPixels, int reqWidthInPixels) {
        Matrix matrix = new Matrix();
        // Note the parameter order: height comes before width. ScaleToFit.CENTER picks one uniform
        // scale, min(reqW / w, reqH / h), so a 300x150 source gets the scale 1/3. createBitmap
        // then produces a 100x50 bitmap, because the translation part of the matrix does not
        // affect the output size.
        matrix.setRectToRect(new RectF(0, 0, targetBmp.getWidth(), targetBmp.getHeight()), new RectF(0, 0, reqWidthInPixels, reqHeightInPixels), Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(targetBmp, 0, 0, targetBmp.getWidth(), targetBmp.getHeight(), matrix, true);
    }
    // Draws the logo near the top-right corner of the captured view.
    public Bitmap mergeBitmap(Bitmap topBitmap, Bitmap bottomBitmap) {
        // The output canvas matches the captured view's size and pixel config, so the logo is
        // drawn over the view's pixels and does not enlarge the image.
        Bitmap mBitmap = Bitmap.createBitmap(bottomBitmap.getWidth(), bottomBitmap.getHeight(), bottomBitmap.getConfig());
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawBitmap(bottomBitmap, 0, 0, null);
        // On a view 1080 pixels wide the logo starts at x = 980 and y = 18. A logo 100 pixels wide
        // therefore ends exactly at the right edge.
        canvas.drawBitmap(topBitmap, bottomBitmap.getWidth()-100, 18, null);
        return mBitmap;
    }
    public Uri getContentUri(Context context, Bitmap image) {
        final int IMAGE_QUALITY = 100;
        FileOutputStream fos = null;
        try {
            // Every share uses the same fixed file name, so each new image overwrites the previous
            // one.
            String imageFileName = "Mere_Ram_Daily_Panchang.jpeg";
            File imageFile = new File(context.getFilesDir(), imageFileName);
            fos = new FileOutputStream(imageFile);
            image.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, fos);
            fos.flush();
            fos.close();
            // The authority and the files directory must match the app's FileProvider
            // configuration; otherwise getUriForFile throws IllegalArgumentException, which this
            // catch block does not handle.
            Uri uri = FileProvider.getUriForFile(context, "com.bhaktimusic.mereram.fileprovider", imageFile);
            return uri;
        } catch (IOException e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException f) {
                }
            }
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException f) {
                }
            }
        }
    }
    private void getData(String catg,String order){
        progressBar.setVisibility(View.VISIBLE);
        Log.i("hjjj", order);
        // catg selects the calendar category on the server, and utility.appid identifies the app.
        Call<NewApiData> call = API.getClient(utility.BASE_URL).getDailyCal(catg,utility.appid);
        call.enqueue(new Callback<NewApiData>() {
            @Override
            public void onResponse(Call<NewApiData> call, Response<NewApiData> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // If the body or the status is null, the resulting exception is caught below,
                    // and the views keep their current state.
                    if (response.body().getStatus().equals("Success")){
                        dailyCal = response.body().getDailycalendar();
                        setData(dailyCal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<NewApiData> call, Throwable t) {
                // On a network failure only the spinner is hidden. lin and lin2 keep whatever
                // visibility the layout gave them.
                Log.d("response1",t.toString());
                progressBar.setVisibility(View.GONE);
            }
        });
    }
    private void setData(List<NewApiData.Dailycalendar> category) {
        // Only the first entry is shown. Any later entries in the list are ignored.
        if (category.size()!=0){
            NewApiData.Dailycalendar p = category.get(0);
            lin.setVisibility(View.VISIBLE);
            lin2.setVisibility(View.GONE);
            title.setText("दिनांक : "+ p.getAajkadin());
            date.setText("तिथि : "+p.getTithi());
            tithi.setText("दिन : "+p.getHindiVar());
            day.setText("पक्ष : "+p.getPachh());
            paksh.setText("महीना : "+p.getAmantMonth());
            festival.setText(p.getFestivList());
            sunrise.setText(p.getSunRise());
            sunset.setText(p.getSunRet());
            moonrise.setText(p.getMoonRise());
            moonset.setText(p.getMoonSet());
            rashi1.setText("सूर्य राशि : "+p.getSuryaRashi());
            rashi2.setText("चन्द्र राशि : "+p.getChandraRashi());
            sanvat1.setText("शक सम्वत : "+p.getShakSanavat());
            sanvat2.setText("विक्रम सम्वत : "+p.getVikramSanavat());
            // Adding "" turns the getter's value into a String before setText receives it.
            goodtime.setText(""+p.getAbhijeetMuhurt());
            gulikal.setText(""+p.getGulikKaal());
            rahukal.setText(""+p.getRahuKal());
            yamkal.setText(""+p.getYamGand());
        }
        else {
            // An empty list hides the content and shows the alternative layout.
            lin2.setVisibility(View.VISIBLE);
            lin.setVisibility(View.GONE);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:return super.onOptionsItemSelected(item);
        }
    }
}
