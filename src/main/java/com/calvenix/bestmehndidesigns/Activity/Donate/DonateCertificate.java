/*
 * Shows a certificate for a name passed in the launching intent and lets the user share or save a
 * snapshot of it. Both menu actions follow the same chain: the item is disabled and the
 * certificate layout is drawn into a bitmap. When storage permission allows, the bitmap is then
 * inserted into the device gallery, and either a share chooser opens or a toast confirms the save.
 * Each action then reports the name, mobile number and action type to a server through an
 * asynchronous Retrofit call, and the item is enabled again.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.APIInterface;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonateCertificate extends AppCompatActivity {

    private TextView txtName;
    private LinearLayout linvc;
    /**
     * Read from the intent extras "name" and "mobile" in onCreate and reused in the server report;
     * a missing name shows on screen as "null,".
     */
    private String name, mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_certificate);

        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An absent "flag" preference reads as false and gives the app_name_show title; true gives
        // app_name_showe.
        if(!getSharedPreferences("lang", 0).getBoolean("flag", false)){
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name_show));
        }else {
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name_showe));
        }

        txtName = findViewById(R.id.textView250);
        linvc = findViewById(R.id.linbv);
        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        txtName.setText(name+",");

    }

    //onOption Item Click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }else if (item.getItemId() == R.id.favourite12){//Share
            // Disabled here and enabled again at the end of ShareCertificate or ShareCertificate1.
            item.setEnabled(false);
            getPic(item);
            return true;
        }else if (item.getItemId() == R.id.favourite11) {//Save
            item.setEnabled(false);
            getPic1(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //MenuBar Inflate
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.certificate_menu, menu);
        return true;
    }

    //ShareCertificateStart
    private void ShareCertificate(Bitmap bt,MenuItem item) {

        // From API 33 the share goes ahead without checking WRITE_EXTERNAL_STORAGE. Below that
        // level, -1 is PackageManager.PERMISSION_DENIED, and a denied check requests the
        // permission with request code 10009 instead of sharing in this call.
        if (Build.VERSION.SDK_INT >= 33) {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " Certificate");
            String shareMessage = getString(R.string.share) + " via " + getResources().getString(R.string.app_name)
                    + " - http://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // The stream extra is the gallery Uri returned by getImageUri; the title is Mere_Ram
            // followed by the millisecond clock, so each export gets a distinct name.
            sharingIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(getBaseContext(),bt,"Mere_Ram"+System.currentTimeMillis()));
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
            } else {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " Certificate");
                String shareMessage = getString(R.string.share) + " via " + getResources().getString(R.string.app_name)
                        + " - http://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(getBaseContext(),bt,"Mere_Ram"+System.currentTimeMillis()));
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        }
        // Runs after either branch, including when only a permission request was made, and reports
        // the action as "Share".
        setCertificate("babaCertificate","Share");
        item.setEnabled(true);
    }

    //ShareCertificateEnd


    //SaveCertificateStart
    private void ShareCertificate1(Bitmap bt,MenuItem item) {

        if (Build.VERSION.SDK_INT >= 33) {
            // Saving consists only of the gallery insert, so the returned Uri is not kept.
            getImageUri(getBaseContext(),bt,"Mere_Ram"+System.currentTimeMillis());
            Toast.makeText(this, "Certificate Saved", Toast.LENGTH_LONG).show();
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
            } else {
                getImageUri(getBaseContext(),bt,"Mere_Ram"+System.currentTimeMillis());
                Toast.makeText(this, "Certificate Saved", Toast.LENGTH_LONG).show();
            }
        }
        setCertificate("babaCertificate","Saved");
        item.setEnabled(true);
    }

    //SaveCertificateEnd


    public Uri getImageUri(Context inContext, Bitmap inImage,String title) {
        // If insertImage throws, path stays empty and Uri.parse gives an empty Uri. If insertImage
        // returns null because the store failed, Uri.parse throws, the second catch logs it and
        // null is returned.
        String path = "";
        Uri imageUri = null;

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            //Insert Image into Gallery
            path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, title, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            imageUri = Uri.parse(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageUri;
    }


    private void getPic(MenuItem item){
        linvc.setDrawingCacheEnabled(true);
        Bitmap bitmap = getBitmapFromView(linvc);
        ShareCertificate(bitmap,item);
        linvc.setDrawingCacheEnabled(false);
    }

    private void getPic1(MenuItem item){
        linvc.setDrawingCacheEnabled(true);
        Bitmap bitmap = getBitmapFromView(linvc);
        ShareCertificate1(bitmap,item);
        linvc.setDrawingCacheEnabled(false);
    }

    /**
     * Needs a laid-out view, since createBitmap rejects a zero width or height. At 4 bytes per
     * pixel, a 1080 by 1500 view costs 1080 × 1500 × 4 = 6,480,000 bytes. The background, or white
     * when there is none, is painted first so that transparent areas come out filled in the saved
     * image.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    long TIME = 1000;

    private void setCertificate(String way,String type) {
        // Sends, in this order, the way tag, name, mobile, action type and the app id from
        // utility.
        APIInterface apiService = API.getClient(utility.BASE_URL);
        Call<ConnectWithUsApi> call = apiService.setCertificate(way, name, mobile,type, utility.appid);
        // enqueue returns at once and delivers the result through the callback. Neither callback
        // changes any state, so the outcome has no effect on the screen or on the menu item.
        call.enqueue(new Callback<ConnectWithUsApi>() {
            @Override
            public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {
                try {
                    response.body().getStatus().equals("Success");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {

            }
        });
    }
}
