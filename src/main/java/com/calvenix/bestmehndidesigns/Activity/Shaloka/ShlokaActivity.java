/*
 * Loads a set of verse entries from a remote service, shows their description texts, and lays them
 * out in a five-column grid with one cell per entry of `symbols`. `onCreate` binds every view
 * before `getData` starts the request, because the asynchronous callbacks write into those views.
 * On success the response list is expanded into `expandedList`, and only then does `setData` build
 * the adapter. A tapped cell opens a popup with that entry's verse and meaning. From the popup the
 * user can share the entry as text, or, when the entry has an image, download it through
 * `ShareWallpaper` and share it as a JPEG through `FileProvider`. The boolean `flag` in the `lang`
 * preferences picks between two sets of string resources throughout.
 */
package com.calvenix.bestmehndidesigns.Activity.Shaloka;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Shaloka.Adop.ShalokaAdop;
import com.calvenix.bestmehndidesigns.Activity.Shaloka.DataItem.ShalokaItem;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Ashync.ShareWallpaper;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShlokaActivity extends AppCompatActivity implements ShalokaAdop.ItemClickListener {

    private RecyclerView gridview;
    /**
     * Entries exactly as the response returns them; the grid never reads this list directly, only
     * `expandedList` built from it.
     */
    private List<ShalokaItem.Shaloka> list;
    /**
     * Grid data with one entry per element of `symbols`. It starts empty and each successful
     * response appends to it, so grid position p reads index p here.
     */
    private List<ShalokaItem.Shaloka> expandedList = new ArrayList<>();
    /**
     * Cell labels passed to the adapter alongside `expandedList`. Its length decides how many
     * cells the grid has, and values repeat, so a label does not identify a cell.
     */
    private String[] symbols = {"\u0938\u0941", "\u092a\u094d\u0930", "\u0909", "\u092c\u093f", "\u0939\u094b",
            "\u092e\u0941", "\u0917", "\u092c", "\u0938\u0941", "\u0928\u0941", "\u092c\u093f", "\u0918",
            "\u0927\u093f", "\u0907", "\u0926", "\u0930", "\u0930\u0941", "\u092b", "\u0938\u093f", "\u0938\u093f",
            "\u0930\u0939\u093f\u0902", "\u092c\u0938", "\u0939\u093f", "\u092e\u0902", "\u0932", "\u0928", "\u0932",
            "\u092f", "\u0928", "\u0905\u0902", "\u0938\u0941\u091c", "\u0938\u094b", "\u0917", "\u0938\u0941",
            "\u0915\u0941", "\u092e", "\u0938", "\u0917", "\u0924", "\u0928", "\u0907", "\u0932", "\u0927\u093e",
            "\u092c\u0947", "\u0928\u094b", "\u0924\u094d\u092f", "\u0930", "\u0928", "\u0915\u0941", "\u091c\u094b",
            "\u092e", "\u0930\u093f", "\u0930", "\u0930", "\u0905", "\u0915\u0940", "\u0939\u094b", "\u0938\u0902",
            "\u0930\u093e", "\u092f", "\u092a\u0941", "\u0938\u0941", "\u0925", "\u0938\u0940", "\u091c\u0947",
            "\u0907", "\u0917", "\u092e", "\u0938\u0902", "\u0915", "\u0930\u0947", "\u0939\u094b", "\u0938", "\u0938",
            "\u0928\u093f", "\u0924", "\u0930", "\u0924", "\u0930", "\u0938", "\u0939\u0941\u0901", "\u0939", "\u092c",
            "\u092c", "\u092a", "\u091a\u093f", "\u0938", "\u0939\u093f\u0902", "\u0938", "\u0924\u0941", "\u092e",
            "\u0915\u093e", "\u093e", "\u0930", "\u0930", "\u092e", "\u092e\u093f", "\u092e\u0940",
            "\u092e\u094d\u0939\u093e", "\u093e", "\u091c\u093e", "\u0939\u0942", "\u0939\u0940\u0902", "\u093e",
            "\u093e", "\u0924\u093e", "\u0930\u093e", "\u0930\u0947", "\u0930\u0940", "\u0939\u0943", "\u0915\u093e",
            "\u092b", "\u0916\u093e", "\u091c\u0942", "\u0908", "\u0930", "\u0930\u093e", "\u092a\u0942", "\u0926",
            "\u0932", "\u0928\u093f", "\u0915\u094b", "\u091c\u094b", "\u0917\u094b", "\u0928", "\u092e\u0941",
            "\u091c", "\u092f", "\u0928\u0947", "\u092e\u0928\u093f", "\u0915", "\u091c", "\u092a", "\u0938", "\u0932",
            "\u0939\u093f", "\u0930\u093e", "\u092e\u093f", "\u0938", "\u0930\u093f", "\u0917", "\u0926",
            "\u0928\u094d\u092e\u0941", "\u0916", "\u092e", "\u0916\u093f", "\u091c\u093f", "\u092e", "\u0924",
            "\u091c\u0902", "\u0938\u093f\u0902", "\u0916", "\u0928\u0941", "\u0928", "\u0915\u094b", "\u092e\u093f",
            "\u0928\u093f\u091c", "\u0930\u094d\u0915", "\u0917", "\u0927\u0941", "\u0927", "\u0938\u0941",
            "\u0915\u093e", "\u0938", "\u0930", "\u0917\u0941", "\u092c", "\u092e", "\u0905", "\u0930\u093f",
            "\u0928\u093f", "\u092e", "\u0932", "\u093e", "\u0928", "\u095d", "\u0924\u0940", "\u0928", "\u0915",
            "\u092d", "\u0928\u093e", "\u092a\u0941", "\u0935", "\u0905", "\u093e", "\u0930", "\u0932", "\u093e",
            "\u090f", "\u0924\u0941", "\u0930", "\u0928", "\u0928\u0941", "\u0935\u0948", "\u0925", "\u0938\u093f",
            "\u0939\u0941", "\u0938\u0941", "\u092e\u094d\u0939\u093e", "\u0930\u093e", "\u0930", "\u0938", "\u0938",
            "\u0930", "\u0924", "\u0928", "\u0916", "\u093e", "\u091c", "\u093e", "\u0930", "\u093e", "\u093e",
            "\u0932\u093e", "\u0927\u0940", "\u093e", "\u0930\u0940", "\u093e", "\u0939\u0942", "\u0939\u0940\u0902",
            "\u0916\u093e", "\u091c\u0942", "\u0908", "\u0930\u093e", "\u0930\u0947"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shloka);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // When `flag` is missing or false the default resources are used; true switches to the
        // resources with the `e` suffix. The same test recurs in the dialog and share methods.
        if (!getSharedPreferences("lang", 0).getBoolean("flag", false)) {
            getSupportActionBar().setTitle(getString(R.string.shalaka));
        } else {
            getSupportActionBar().setTitle(getString(R.string.shalakae));
        }
        progressBar = findViewById(R.id.load_video3);
        details = findViewById(R.id.textView15);
        notes = findViewById(R.id.textView29);
        rules = findViewById(R.id.textView162);
        gridview = findViewById(R.id.recy);
        scrollView = findViewById(R.id.ns);
        getData();
    }

    private void getData() {

        progressBar.setVisibility(View.VISIBLE);

        // Builds the client for the admin base URL plus the custom API path and asks for the data
        // set keyed by `ramshalaka`.
        Call<ShalokaItem> shlokaCall = API.getClient1(utility.ADMIN_URL + "customapi/").getShaloka("ramshalaka");

        shlokaCall.enqueue(new Callback<ShalokaItem>() {
            @Override
            public void onResponse(Call<ShalokaItem> call, Response<ShalokaItem> response) {
                // Any exception in this block, such as a null body or a list too short for the
                // expansion loop, is caught and only hides the progress bar, so the grid is never
                // filled.
                try {
                    progressBar.setVisibility(View.GONE);
                    // Any status other than `Success` leaves the texts and grid untouched, with no
                    // message to the user.
                    if (response.body().getStatus().equals("Success")) {
                        list = response.body().getShalaka();
                        ShalokaItem.Description items = response.body().getDescription();

                        details.setText(Html.fromHtml(items.getDetails()));

                        notes.setText(Html.fromHtml(items.getNotes()));

                        rules.setText(Html.fromHtml(items.getRules()));

                        int count = 0;
                        // one entry per grid symbol, cycling through the first nine entries of the list
                        for (int i = 1; i <= symbols.length; i++) {
                            expandedList.add(list.get(count));
                            count = count + 1;
                            if (i % 9 == 0) {
                                count = 0;
                            }
                        }
                        setData();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<ShalokaItem> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void setData() {
        // Five columns, scrolling vertically and not reversed.
        GridLayoutManager manager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        gridview.setLayoutManager(manager);
        // Passing both arrays in the same order keeps the label at position p paired with
        // `expandedList` entry p.
        ShalokaAdop adapter = new ShalokaAdop(ShlokaActivity.this, expandedList, symbols);
        gridview.setAdapter(adapter);
        adapter.setClickListener(this);
        // The scroll container is made visible only after a successful load.
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Assigned in `onCreate` before `getData` runs; the response callback writes into all three
     * views.
     */
    private TextView details, notes, rules;
    private NestedScrollView scrollView;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves the same as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private ProgressBar progressBar;

    /**
     * The adapter's position indexes `expandedList` directly, so this entry is the same one whose
     * label the cell shows.
     */
    @Override
    public void itemclickme2(View view, int position) {
        showLiveAartiDialog(expandedList.get(position).getChopai(), expandedList.get(position).getArth(), expandedList.get(position).getImage(), position);
    }

    /**
     * Shows one entry in a popup. `position` is passed on so the buttons can look the entry up
     * again in `expandedList`.
     */
    private void showLiveAartiDialog(String chopaiText, String meaningText, String imgUrl, int position) {
        AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
        alertDialog1.setCancelable(true);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView1 = inflater.inflate(R.layout.ram_shaloka_popup, null);
        alertDialog1.setView(dialogView1);
        // This later call overrides the earlier `setCancelable(true)`, so the dialog closes only
        // through its two buttons or a tap on the image.
        alertDialog1.setCancelable(false);
        Button btn_yes = dialogView1.findViewById(R.id.btn_yes);
        Button btn_no2 = dialogView1.findViewById(R.id.btn_no2);
        TextView chopai = dialogView1.findViewById(R.id.textView119);
        TextView arth = dialogView1.findViewById(R.id.textView120);

        chopai.setText(chopaiText);
        arth.setText(meaningText);
        ImageView liveAartiImage = dialogView1.findViewById(R.id.imageView91);

        // A transparent window background leaves only the inflated layout's own drawing visible.
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // the status button is only offered when the entry has an image
        if (!imgUrl.equals("")) {
            btn_no2.setVisibility(View.VISIBLE);
        }

        if (!getSharedPreferences("lang", 0).getBoolean("flag", false)) {
            btn_no2.setText(getString(R.string.status));
            btn_yes.setText(getString(R.string.sharebut));
        } else {
            btn_no2.setText(getString(R.string.statuse));
            btn_yes.setText(getString(R.string.sharebute));
        }

        // The dialog closes at once while the image download keeps running in the background.
        btn_no2.setOnClickListener(v2 -> {
            myProcess2(position);//calls the status method to download the image
            alertDialog1.dismiss();
        });

        btn_yes.setOnClickListener(v1 -> {
            shareImage1(position);
            alertDialog1.dismiss();
        });

        liveAartiImage.setOnClickListener(v -> alertDialog1.dismiss());

        // Showing a dialog for an activity that is finishing fails with a window token error, so
        // it is skipped in that case.
        if (!isFinishing()) {
            alertDialog1.show();
        }

    }

    /**
     * `id` is a grid position. The image path is appended to the admin URL for the download.
     * `onStart` shows the progress bar, and `onEnd` hands the bitmap to `shareImage` together with
     * the path used to name the saved file.
     */
    private void myProcess2(int id) {
        new ShareWallpaper(new ShareWallpaper.ContactListenner() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(Bitmap bitmap) {
                shareImage(bitmap, expandedList.get(id).getImage());
                progressBar.setVisibility(View.GONE);
            }

        }, ShlokaActivity.this).execute(utility.ADMIN_URL + expandedList.get(id).getImage());
    }

    /**
     * Shares plain text built from the title, a verse heading, the verse, a meaning heading and
     * the meaning, separated by blank lines. It ends with a line naming the app and its store
     * page. Exceptions are only printed.
     */
    private void shareImage1(int id) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String mystring, shalaka, chopai, arth;
            if (!getSharedPreferences("lang", 0).getBoolean("flag", false)) {
                mystring = getString(R.string.share);
                shalaka = getString(R.string.shalaka);
                chopai = getString(R.string.hanumanchal);
                arth = getString(R.string.hanumanarth);
            } else {
                mystring = getString(R.string.sharee);
                shalaka = getString(R.string.shalakae);
                chopai = getString(R.string.hanumanchale);
                arth = getString(R.string.hanumanarthe);
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, shalaka);
            String shareMessage = shalaka + "\n\n" + chopai + "\n\n" + expandedList.get(id).getChopai() + "\n\n" + arth + "\n\n" + expandedList.get(id).getArth() + "\n\n" + mystring + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + this.getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the bitmap as a stream from `getContentUri`. If that returns null, the chooser
     * still opens, with only the text message.
     */
    private void shareImage(Bitmap mFinalBitmap, String image) {
        try {
            String mystring;
            if (!getSharedPreferences("lang", 0).getBoolean("flag", false)) {
                mystring = getString(R.string.share);
            } else {
                mystring = getString(R.string.sharee);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
            String shareMessage = mystring + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + this.getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            intent.putExtra(Intent.EXTRA_STREAM, getContentUri(getBaseContext(), mFinalBitmap, image));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the bitmap as JPEG at quality 100 in the app's internal files directory and returns a
     * content URI for it, or null when writing fails.
     */
    public Uri getContentUri(Context context, Bitmap bitmap, String imageName) {
        // Keeps the part after the last slash; for example `uploads/x/abc.jpg` gives `abc.jpg`,
        // and the file becomes `Mere_Ram_Image` followed by `abc.jpg`. A path without a slash
        // gives -1+1=0, so the whole string is kept.
        String name = imageName.substring(imageName.lastIndexOf('/') + 1);
        FileOutputStream stream = null;
        Uri uriPath = null;
        try {

            // The same image name maps to the same file, so a repeated share overwrites the
            // earlier copy.
            File file = new File(context.getFilesDir(), "Mere_Ram_Image" + name);
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            // The authority must match a `FileProvider` declared in the manifest whose paths cover
            // the files directory; otherwise `getUriForFile` throws an `IllegalArgumentException`,
            // which is not caught here.
            uriPath = FileProvider.getUriForFile(context, "com.bhaktimusic.mereram" + ".fileprovider", file);
        } catch (IOException e)
        {
            // Runs only on an `IOException`, and `uriPath` stays null. The `finally` block closes
            // the stream again on every path, including after the close on success; a second close
            // of a `FileOutputStream` has no effect.
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException ignored) {

                }
            }
        } finally {
            {
                if (null != stream) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {

                    }
                }
            }
        }
        // Null whenever writing failed before the URI was created.
        return uriPath;
    }
}
