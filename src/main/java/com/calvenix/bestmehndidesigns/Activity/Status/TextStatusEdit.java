/*
 * Lets the user style a text status card and export it as an image. The card `cd` holds several
 * pieces: an editable main text, two optional caption lines copied from input fields, a random
 * background color or drawable, and an optional photo picked from the gallery. Toolbar icons
 * toggle each feature and cycle fonts and alignment through counters kept in fields. Export
 * captures the card's drawing cache with the control row `linx` hidden. In mode "1" it returns the
 * saved image's MediaStore URI to the caller; otherwise it stamps a logo in the bottom-right
 * corner and opens a share chooser.
 */
package com.calvenix.bestmehndidesigns.Activity.Status;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.calvenix.bestmehndidesigns.R;

import java.io.ByteArrayOutputStream;
import java.util.Random;

public class TextStatusEdit extends AppCompatActivity {

    /**
     * Photo view that the picker callback fills with the chosen image; tapping it also launches
     * the picker.
     */
    private ImageView profilePicture;
    /**
     * Italic toggle state, flipped on each tap of `img3`; while true the main text uses the italic
     * default typeface.
     */
    private boolean flagI =false;
    /**
     * Bold toggle state, flipped on each tap of `imgB`; while true the main text uses the bold
     * default typeface.
     */
    private boolean flagB =false;
    /**
     * Position in the seven-step font cycle for `edit3`; the value names the font applied on the
     * next tap, so 0 applies dirt1 and 6 resets to the default typeface.
     */
    private int fontw1=0;
    /**
     * Position in the same seven-step font cycle for `edit2`, kept separately so the two caption
     * lines cycle independently.
     */
    private int fontw2=0;
    /**
     * Alignment cycle position for `lin2`: 0 applies LEFT next, 1 applies RIGHT, 2 applies CENTER
     * and wraps back to 0.
     */
    private int alignw=0;

    /**
     * Value of the "mode" extra; "1" switches the screen to return-result mode with only the done
     * button shown.
     */
    private String mode;

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. The photo tap, the photo toggle and the permission callback
     * all share this launcher.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only OK results are handled, so a cancelled pick leaves the current photo
                    // unchanged.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        if (null != result) {
                            try {

                                // If the result carries no Intent or no URI, the chain throws
                                // here; the catch below reports it with a "Failed!" toast.
                                contentURI = result.getData().getData();



                                // Decodes the image at full resolution from the content resolver;
                                // a null bitmap leaves the view as it was.
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                                if(bitmap!=null)
                                    profilePicture.setImageBitmap(bitmap);






                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Log.d("hshsh", "onActivityResult: the result is null for some reason");
                        }
                    }


                }
            });
    /**
     * URI of the most recently picked image; the photo toggle clears it before starting a new
     * pick.
     */
    private Uri contentURI;

    /**
     * Only request code 100009, issued by the photo toggle, is acted on here; when the user grants
     * access, the gallery picker opens right away.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100009: {
                // `grantResults` can be empty when the permission dialog is interrupted, so the
                // length is checked before reading index 0.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String[] mimeTypes = {"image/jpeg", "image/png"};
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            .setType("image/*")
                            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    someActivityResultLauncher.launch(intent);
                } else {
                    Toast.makeText(this, "Please Provides the Images Read Permission for image sharing.", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_status_edit);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Edit Status");
        mode= getIntent().getStringExtra("mode");
        final Button done= (Button)findViewById(R.id.btn_no2);
        final Button share= (Button)findViewById(R.id.btn_no);
        final Button send= (Button)findViewById(R.id.btn_yes);
        final ImageView img3 = findViewById(R.id.imageView66);

        final ImageView fn2 = findViewById(R.id.imageView145);
        final ImageView fn1= findViewById(R.id.imageView146);
        final EditText edit1= findViewById(R.id.editTextText7);
        final TextView edit2= findViewById(R.id.textView62);
        final TextView edit3= findViewById(R.id.textView53);
        final EditText edit4= findViewById(R.id.editTextTextPersonName4);
        final EditText edit5= findViewById(R.id.editTextTextPersonName5);
        final ImageView img1= findViewById(R.id.imageView63);
        final CardView cd= findViewById(R.id.clv);
        final LinearLayout linx= findViewById(R.id.linm);
        final ImageView img= findViewById(R.id.imageView62);
        final ImageView img2= findViewById(R.id.imageView64);
        final ImageView imgB= findViewById(R.id.imageView65);
        final LinearLayout lin2= findViewById(R.id.linmr);
        final ImageView align= findViewById(R.id.imageView148);
        final ImageView editt= findViewById(R.id.imageView147);
        profilePicture = findViewById(R.id.imageView144);
        final ImageView pic= findViewById(R.id.imageView149);
        // Return-result mode: share and send are hidden, and done saves the card and hands its URI
        // back through `setResult`.
        if(mode.equals("1")){
            send.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
            done.setVisibility(View.VISIBLE);
            done.setOnClickListener(v -> {
                //Hide the controls while capturing the card
                linx.setVisibility(View.INVISIBLE);
                //set the required properties for the image
                cd.setDrawingCacheEnabled(true);
                //save the drawing cache into a bitmap
                Bitmap bitmap = Bitmap.createBitmap(cd.getDrawingCache());
                //set the drawing cache off
                cd.setDrawingCacheEnabled(false);
                //Show the controls again after generating the image
                linx.setVisibility(View.VISIBLE);
                //Check the necesarry permissions if permission is not given simply ask for the permission
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED){
                    //Ask for the permissionss
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
                }
                else {
                    //Now get the uri of the image using the saved generated image
                    Uri uri=getImageUri(this,bitmap,"Mere_Ram"+System.currentTimeMillis());
                    // `getImageUri` can return null if the MediaStore insert failed, and the
                    // caller then receives a result Intent with no data. Below API 33 without
                    // write permission, the tap only requests the permission, so the user must tap
                    // done again.
                    Intent returnIntent = new Intent();
                    returnIntent.setData(uri);
                    setResult(Activity.RESULT_OK,returnIntent);
                    //Return the data to the calling activity
                    finish();
                }
            });
        }


        // The crop and scale extras are only hints; whether they take effect depends on the picker
        // app that handles the Intent. `launch` returns at once, so the view is re-enabled
        // straight away rather than after the pick finishes.
        profilePicture.setOnClickListener(v -> {

            profilePicture.setEnabled(false);
            String[] mimeTypes = {"image/jpeg", "image/png"};
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    .setType("image/*")
                    .putExtra("crop","true")
                    .putExtra("scale",true)
                    .putExtra("outputX",250)
                    .putExtra("outputY",250)
                    .putExtra("aspectX",1)
                    .putExtra("aspectY",1)
                    .putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString())
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            someActivityResultLauncher.launch(intent);
            profilePicture.setEnabled(true);

        });

        ///-----------------------------------Visibility------------------------
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing or hiding the photo is the toggle; the icon is tinted black when hidden
                // and red when shown.
                if(profilePicture.getVisibility()==View.VISIBLE){
                    profilePicture.setVisibility(View.GONE);
                    pic.setColorFilter(ContextCompat.getColor(TextStatusEdit.this, R.color.black));
                }
                else {
                    profilePicture.setVisibility(View.VISIBLE);
                    pic.setColorFilter(ContextCompat.getColor(TextStatusEdit.this, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                    // Any exception thrown while requesting permission or launching the picker is
                    // swallowed, so the photo stays visible but empty.
                    try{
                        // Below API 33 without storage permission, the picker is deferred to
                        // `onRequestPermissionsResult` using code 100009.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(TextStatusEdit.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED){
                            ActivityCompat.requestPermissions(TextStatusEdit.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100009);
                        }
                        else{
                            contentURI=null;
                            String[] mimeTypes = {"image/jpeg", "image/png"};
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                    .setType("image/*")
                                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                            someActivityResultLauncher.launch(intent);
                        }
                    }
                    catch (Exception e) {
                    }
                }
            }
        });

        // Each tap advances the alignment cycle, for example three taps starting from 0 give LEFT,
        // then RIGHT, then CENTER.
        align.setOnClickListener(view -> {
            if(alignw==0){
                lin2.setGravity(Gravity.LEFT);
                alignw=1;
            }
            else if(alignw==1){
                alignw=2;
                lin2.setGravity(Gravity.RIGHT);
            }
            else if(alignw==2){
                alignw=0;
                lin2.setGravity(Gravity.CENTER);
            }

        });

        // Toggles whether the main text can be edited; the icon is red while editing is enabled
        // and black while it is locked.
        editt.setOnClickListener(view -> {
            if(edit1.isEnabled()){
                edit1.setEnabled(false);
                editt.setColorFilter(ContextCompat.getColor(TextStatusEdit.this, R.color.black));
            }
            else{
                edit1.setEnabled(true);
                editt.setColorFilter(ContextCompat.getColor(TextStatusEdit.this, com.gmail.samehadar.iosdialog.R.color.material_red_400));
            }
        });

        // Cycles `edit2` (the caption mirrored from `edit5`) through dirt1, dirt2, dirt3, dirty4,
        // dirt5 and aurl, then back to the default. For example, from 5 a tap applies aurl and
        // stores 6, and the next tap clears the typeface and stores 0.
        fn2.setOnClickListener(view -> {
            if(fontw2==0) {
                edit2.setTypeface(ResourcesCompat.getFont(TextStatusEdit.this, R.font.dirt1));
                fontw2=1;
            }
            else if(fontw2==1) {
                edit2.setTypeface(ResourcesCompat.getFont(TextStatusEdit.this, R.font.dirt2));
                fontw2=2;
            }
            else if(fontw2==2) {
                edit2.setTypeface(ResourcesCompat.getFont(TextStatusEdit.this, R.font.dirt3));
                fontw2=3;
            }
            else if(fontw2==3) {
                edit2.setTypeface(ResourcesCompat.getFont(TextStatusEdit.this, R.font.dirty4));
                fontw2=4;
            }
            else if(fontw2==4) {
                edit2.setTypeface(ResourcesCompat.getFont(TextStatusEdit.this, R.font.dirt5));
                fontw2=5;
            }
            else if(fontw2==5) {
                edit2.setTypeface(ResourcesCompat.getFont(TextStatusEdit.this, R.font.aurl));
                fontw2=6;
            }else {
                edit2.setTypeface(null);
                fontw2=0;
            }

        });

        // Same font cycle for `edit3`, the caption mirrored from `edit4`, driven by its own
        // counter `fontw1`.
        fn1.setOnClickListener(view -> {
            if(fontw1==0) {
                edit3.setTypeface(ResourcesCompat.getFont(TextStatusEdit.this, R.font.dirt1));
                fontw1=1;
            }
            else if(fontw1==1) {
                edit3.setTypeface(ResourcesCompat.getFont(TextStatusEdit.this, R.font.dirt2));
                fontw1=2;
            }
            else if(fontw1==2) {
                edit3.setTypeface(ResourcesCompat.getFont(TextStatusEdit.this, R.font.dirt3));
                fontw1=3;
            }
            else if(fontw1==3) {
                edit3.setTypeface(ResourcesCompat.getFont(TextStatusEdit.this, R.font.dirty4));
                fontw1=4;
            }
            else if(fontw1==4) {
                edit3.setTypeface(ResourcesCompat.getFont(TextStatusEdit.this, R.font.dirt5));
                fontw1=5;
            }
            else if(fontw1==5) {
                edit3.setTypeface(ResourcesCompat.getFont(TextStatusEdit.this, R.font.aurl));
                fontw1=6;
            }
            else {
                edit3.setTypeface(null);
                fontw1=0;
            }

        });


        // The string concatenation turns a missing "txt" extra into the literal text "null" rather
        // than an empty field.
        edit1.setText(""+getIntent().getStringExtra("txt"));

        // Random background: each channel is drawn from 0 to 99 with full alpha, so the colors
        // stay in the darker third of the range. The drawable overlay `img1` is hidden so the
        // color shows, and the icon is tinted with the same color as feedback.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img1.setVisibility(View.GONE);
                int a= 255;
                Random rnd=new Random();
                int r= rnd.nextInt(100);
                int g= rnd.nextInt(100);
                int b= rnd.nextInt(100);
                int col=Color.argb(a,r,g,b);
                cd.setCardBackgroundColor(col);
                img.setColorFilter(col);
            }
        });

        // Random background drawable shown in `img1` over the card color; the icon turns red to
        // show a drawable is active.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] cols={R.drawable.db1,R.drawable.db2,R.drawable.db3,R.drawable.db4,R.drawable.db5,R.drawable.db6,R.drawable.db7,R.drawable.db8,R.drawable.db9, R.drawable.db10};

                img1.setVisibility(View.VISIBLE);
                Random rnd=new Random();
                // `nextInt(9)` returns 0 to 8, so the pick is made among the first nine entries of
                // `cols`.
                int i=rnd.nextInt(9);
                if(i<9 && i>=0) {
                    img1.setImageResource(cols[i]);
                    img2.setColorFilter(ContextCompat.getColor(TextStatusEdit.this, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                }
                else{
                    img1.setVisibility(View.GONE);
                    img2.setColorFilter(ContextCompat.getColor(TextStatusEdit.this, R.color.black));
                }
            }
        });


        // Bold toggle. It replaces the main text's typeface outright, so it also cancels italic;
        // the last of the two toggles tapped decides the style.
        imgB.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(flagB){
                    flagB=false;
                    imgB.setColorFilter(ContextCompat.getColor(TextStatusEdit.this, R.color.black));
                    edit1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                else
                {
                    flagB=true;
                    imgB.setColorFilter(ContextCompat.getColor(TextStatusEdit.this, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                    edit1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        });

        // Italic toggle. Like bold, it replaces the whole typeface, so bold and italic are never
        // shown together.
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("hhhshhss", "click");
                if (flagI) {
                    flagI = false;
                    img3.setColorFilter(ContextCompat.getColor(TextStatusEdit.this, R.color.black));
                    edit1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    flagI = true;
                    img3.setColorFilter(ContextCompat.getColor(TextStatusEdit.this, com.gmail.samehadar.iosdialog.R.color.material_red_400));
                    edit1.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                }
            }
        });

        // Both caption lines start hidden and only appear once text is typed into their source
        // fields.
        edit2.setVisibility(View.GONE); edit3.setVisibility(View.GONE);

        // Mirrors `edit5` into the caption `edit2` after every change; clearing the field hides
        // the caption again instead of leaving an empty line.
        edit5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    edit2.setVisibility(View.GONE);
                } else {
                    edit2.setVisibility(View.VISIBLE);
                    edit2.setText(editable.toString());
                }
            }
        });

        // Mirrors `edit4` into the caption `edit3` in the same way.
        edit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    edit3.setVisibility(View.GONE);
                } else {
                    edit3.setVisibility(View.VISIBLE);
                    edit3.setText(editable.toString());
                }
            }
        });


        // Share: captures the card with controls hidden, adds the logo, then sends the image and a
        // text to a fixed target package through a chooser. The text is one of two string
        // resources, chosen by the boolean "flag" in the "lang" preferences.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linx.setVisibility(View.INVISIBLE);
                cd.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(cd.getDrawingCache());
                cd.setDrawingCacheEnabled(false);
                // The logo is scaled to fit a 200×200 box while keeping its ratio, for example
                // 400×100 becomes 200×50. It is then drawn at (width−200, height−200), so that
                // example covers the top quarter of the 200px corner box.
                Bitmap bigLogo =BitmapFactory.decodeResource(TextStatusEdit.this.getResources(),R.drawable.wefinallogo);
                bigLogo=scaleBitmapAndKeepRation(bigLogo,200 ,200);
                bitmap= mergeBitmap(bigLogo,bitmap);
                linx.setVisibility(View.VISIBLE);
                SharedPreferences pref = TextStatusEdit.this.getSharedPreferences("lang", Context.MODE_PRIVATE);
                boolean f= pref.getBoolean("flag", false);
                String sampleText;
                if(!f){
                    sampleText= getString(R.string.share);
                }
                else{
                    sampleText= getString(R.string.sharee);
                }
                // On API 33 and above, no storage permission check is made and the image is
                // inserted and shared immediately.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.setType("image/*");
                    whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT,sampleText+" via "+getResources().getString(R.string.app_name)+" - " + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(TextStatusEdit.this,bitmap,"Mere_Ram"+System.currentTimeMillis()));
                    TextStatusEdit.this.startActivity(Intent.createChooser(whatsappIntent, "Share via"));
                }
                else if (ContextCompat.checkSelfPermission(TextStatusEdit.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED){
                    ActivityCompat.requestPermissions(TextStatusEdit.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
                }else {
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.setType("image/*");
                    whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT,sampleText+" via "+getResources().getString(R.string.app_name)+" - " + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(TextStatusEdit.this,bitmap,"Mere_Ram"+System.currentTimeMillis()));
                    TextStatusEdit.this.startActivity(Intent.createChooser(whatsappIntent, "Share via"));

                }

            }
        });


        // Send works the same way as share, but sets no target package, so the chooser lists every
        // app that accepts an image, and it puts a line break before the store link.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linx.setVisibility(View.INVISIBLE);

                cd.setDrawingCacheEnabled(true);

                // The bitmap is copied out of the drawing cache before the cache is disabled,
                // because disabling the cache releases it.
                Bitmap bitmap = Bitmap.createBitmap(cd.getDrawingCache());
                cd.setDrawingCacheEnabled(false);
                linx.setVisibility(View.VISIBLE);
                Bitmap bigLogo =BitmapFactory.decodeResource(TextStatusEdit.this.getResources(),R.drawable.wefinallogo);
                bigLogo=scaleBitmapAndKeepRation(bigLogo,200 ,200);
                bitmap= mergeBitmap(bigLogo,bitmap);
                SharedPreferences pref = TextStatusEdit.this.getSharedPreferences("lang", Context.MODE_PRIVATE);
                boolean f= pref.getBoolean("flag", false);
                String sampleText;
                if(!f){
                    sampleText= getString(R.string.share);
                }
                else{
                    sampleText= getString(R.string.sharee);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("image/*");
                    whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "Images");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT,sampleText+" via "+getString(R.string.app_name)+" - \n" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(TextStatusEdit.this,bitmap,"Mere_Ram"+System.currentTimeMillis()));
                    TextStatusEdit.this.startActivity(Intent.createChooser(whatsappIntent, "Share via"));
                }
                else if (ContextCompat.checkSelfPermission(TextStatusEdit.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED){
                    ActivityCompat.requestPermissions(TextStatusEdit.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
                }else {
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("image/*");
                    whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "Images");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT,sampleText+" via "+getString(R.string.app_name)+" - \n" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(TextStatusEdit.this,bitmap,"Mere_Ram"+System.currentTimeMillis()));
                    TextStatusEdit.this.startActivity(Intent.createChooser(whatsappIntent, "Share via"));
                }
            }
        });

    }
    // Draws the logo over the bottom-right corner of the captured image
    public Bitmap mergeBitmap(Bitmap QR, Bitmap bmp) {
        // The output has the same size and config as `bmp`. The logo's offset is a fixed 200px
        // from the right and bottom edges whatever the logo's own size, and on an image smaller
        // than 200px the offset goes negative and the logo is clipped.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp, 0, 0, null);
        canvas.drawBitmap(QR, ((bmp.getWidth())-200),(bmp.getHeight() - 200), null);
        return bmOverlay;
    }






    /**
     * The arguments are height first, then width. The result's size is the source scaled uniformly
     * to fit inside that box, for example 300×600 fitted to 200×200 gives 100×200.
     */
    public Bitmap scaleBitmapAndKeepRation(Bitmap TargetBmp,int reqHeightInPixels,int reqWidthInPixels)
    {
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, TargetBmp.getWidth(), TargetBmp.getHeight()), new RectF(0, 0, reqWidthInPixels, reqHeightInPixels), Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(TargetBmp, 0, 0, TargetBmp.getWidth(), TargetBmp.getHeight(), m, true);
    }

    /**
     * Handles the action bar's up arrow as a plain back press, since the activity has no parent
     * declared in code.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Saves the bitmap to the MediaStore under the given title and returns its content URI, or
     * null when the insert or parse fails; callers below API 33 check write permission first.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage, String inImageName) {
        String url="";
        Uri uri=null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // `insertImage` reports the new item's location as a string, or null when it cannot
            // insert; an exception here leaves `url` at its initial value.
            url = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, inImageName, null);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try{
            // Any exception from parsing is caught and leaves `uri` null, so callers must accept a
            // null return.
            uri=Uri.parse(url);

        }
        catch (Exception e){
            e.printStackTrace();
        }
        return uri;
    }




    /**
     * Returns a copy of the bitmap with everything outside a centered circle left transparent,
     * since the ARGB_8888 output starts clear.
     */
    public static Bitmap GetBitmapClippedCircle(Bitmap bitmap) {

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final Bitmap outputBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);

        final android.graphics.Path path = new android.graphics.Path();
        // The center uses integer halves and the radius is the smaller of the full width and half
        // the height. For example, 100×80 gives center (50, 40) and radius 40.
        path.addCircle(
                (float)(width / 2)
                , (float)(height / 2)
                , (float) Math.min(width, (height / 2))
                , Path.Direction.CCW);

        final Canvas canvas = new Canvas(outputBitmap);
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return outputBitmap;
    }






}
