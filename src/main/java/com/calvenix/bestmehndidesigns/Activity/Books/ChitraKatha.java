/*
 * Loads a book's page images and shows them in a PageCurlView, with a floating button that shares
 * the page on screen. onCreate reads bookid, back and quality from the launching intent and calls
 * getData, whose callback stores the page list in category and starts ImageDownloader. The
 * downloaded bitmaps build the PageCurlView, which is added to the link container. Page turns
 * arrive through itemClickChange and update pageP. The button runs myProcess2, which downloads the
 * current page and passes it to shareImage; shareImage saves it through getContentUri and opens a
 * share chooser. These steps read category and pageP, so sharing does nothing until the list has
 * loaded.
 */
package com.calvenix.bestmehndidesigns.Activity.Books;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.calvenix.bestmehndidesigns.Activity.Books.DataItem.BooklistDataItem;
import com.calvenix.bestmehndidesigns.Activity.Books.Utility.ImageDownloader;
import com.calvenix.bestmehndidesigns.Activity.Books.Utility.PageCurlView;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Ashync.ShareWallpaper;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.MovableFloatingActionButton;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChitraKatha extends AppCompatActivity implements PageCurlView.ItemChangeListener {
    private ProgressBar progressBar;
    private String bookid;
    private LinearLayout link;
    private String back, quality;
    /**
     * Index of the page on screen; it starts at 0, so sharing before any page turn uses the first
     * page.
     */
    private  int pageP=0;
    /**
     * Filled only by a successful getData response and null until then.
     */
    private List<BooklistDataItem.Books> category;



    /**
     * Saves the bitmap as a full-quality JPEG in the app's private files directory and returns a
     * FileProvider content Uri for it, so another app can read it. The file name is a fixed prefix
     * plus the last path segment of the current page's image path. For example, books/12/p3.jpg
     * gives p3.jpg, and a path with no slash is used whole because lastIndexOf returns -1. On an
     * IOException the stream is closed and null is returned.
     */
    public Uri getContentUri(Context context, Bitmap bitmap) {
        Uri uri2 = null;
        FileOutputStream delete = null;
        try {
            String img = this.category.get(this.pageP).getImgavatar();
            String s = img.substring(img.lastIndexOf('/') + 1);
            File file = new File(context.getFilesDir(), "Mere_Ram_Book" + s);
            delete = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, delete);
            delete.flush();
            delete.close();
            uri2 = FileProvider.getUriForFile(context, "com.bhaktimusic.mereram.fileprovider", file);
        } catch (IOException e) {
            if (delete != null) {
                try {
                    delete.close();
                } catch (IOException e2) {
                }
            }
        } catch (Throwable th) {
            if (delete != null) {
                try {
                    delete.close();
                } catch (IOException e3) {
                }
            }
            // Any other throwable is rethrown once the stream is closed.
            throw th;
        }
        if (delete != null) {
            try {
                delete.close();
            } catch (IOException e4) {
            }
        }
        return uri2;
    }
    private void myProcess2() {
        // Stops a tap on the share button from doing anything before the page list has loaded.
        if (category == null) {
            return;
        }


            ShareWallpaper shareWallpaper = new ShareWallpaper(new ShareWallpaper.ContactListenner() {
                @Override
                public void onStart() {
                   progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd(Bitmap myImg) {
                    // pageP is read again here, so the saved file name comes from whichever page
                    // is current when the download finishes.
                    shareImage(myImg,category.get(pageP).getImgavatar());
                   progressBar.setVisibility(View.GONE);

                }
            }, this);
            // Downloads the image at the base URL plus the current page's relative path.
            shareWallpaper.execute(utility.BASE_URL+category.get(pageP).getImgavatar());

    }
    private void shareImage(Bitmap bitmap2, String str) {
        try {
            String s;
            SharedPreferences prefs = getSharedPreferences("lang", MODE_PRIVATE);
            // The flag stored in the lang preferences picks which of two string resources begins
            // the share text.
            boolean language = prefs.getBoolean("flag", false);
            if (!language) {
                s = getString(R.string.share);
            } else {
                s = getString(R.string.sharee);
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
            intent.putExtra(Intent.EXTRA_TEXT, s + " via " + getResources().getString(R.string.app_name)+ " - http://play.google.com/store/apps/details?id=" + getPackageName());
            intent.putExtra(Intent.EXTRA_STREAM, getContentUri(getBaseContext(), bitmap2));
            // The read-grant flag lets the receiving app open the content Uri returned by
            // getContentUri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chitra_katha2);
        getSupportActionBar().hide();
        SharedPreferences prefs = getSharedPreferences("lang", MODE_PRIVATE);
        boolean language = prefs.getBoolean("flag", false);

        if(!language) {
            getSupportActionBar().setTitle(getResources().getString(R.string.chitra));
        }else
        {
            getSupportActionBar().setTitle(getResources().getString(R.string.chitrae));
        }
        MovableFloatingActionButton mMovableFabForMail = (MovableFloatingActionButton) findViewById(R.id.floatingActionButton2);
        mMovableFabForMail.setOnClickListener(v->{
           myProcess2();
        });

        progressBar=(ProgressBar)findViewById(R.id.load_video25);
        link=(LinearLayout) findViewById(R.id.link);
        // bookid selects the book to request, while back and quality are passed on to
        // ImageDownloader.
        bookid=getIntent().getStringExtra("bookid");
        back=getIntent().getStringExtra("back");
        quality=getIntent().getStringExtra("quality");
        getData("imagebookdetails", bookid, quality);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void getData(String type, String cat2, String quality) {
        progressBar.setVisibility(View.VISIBLE);
        // Requests the book's pages by request type and book id; the call runs asynchronously and
        // its callback runs later.
        Call<BooklistDataItem> call = API.getClient(utility.BASE_URL).getImageBooByCat(type, cat2);
        call.enqueue(new Callback<BooklistDataItem>() {
            @Override
            public void onResponse(Call<BooklistDataItem> call, Response<BooklistDataItem> response) {
                try {
                    // A null body throws here and lands in the catch, which hides the spinner.
                    if (response.body().getStatus().equals("Success")) {

                        category=response.body().getBooks();

                        ImageDownloader.ContactListenner contactListenner = new ImageDownloader.ContactListenner() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onEnd(List<Bitmap> allimages, Bitmap bm) {
                                ViewGroup.LayoutParams params =
                                        new ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT
                                        );

                                PageCurlView mPageCurlView = new PageCurlView(ChitraKatha.this, allimages, bm);
                                // Registering the activity sends page changes to itemClickChange,
                                // which keeps pageP in step with the screen.
                                mPageCurlView.setClickListener(ChitraKatha.this);
                                // Match-parent params make the viewer fill the link container.
                                mPageCurlView.setLayoutParams(params);
                                link.addView(mPageCurlView);
                                progressBar.setVisibility(View.GONE);
                                utility.setContentView(bookid,"imagebook");



                            }
                        };
                        // The downloader starts only after category is set, because it is given
                        // the page list.
                        new ImageDownloader(contactListenner, ChitraKatha.this,category,quality).execute(back);




                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }



            }

            @Override
            public void onFailure(Call<BooklistDataItem> call, Throwable t) {
                // On a network failure the spinner is hidden and no viewer is added, so category
                // stays null and sharing does nothing.
                progressBar.setVisibility(View.GONE);
            }
        });



    }

    @Override
    public void itemClickChange(int pos) {
        pageP=pos;

    }
}
