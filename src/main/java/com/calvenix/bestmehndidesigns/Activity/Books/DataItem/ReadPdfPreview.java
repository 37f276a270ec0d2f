/*
 * Activity that shows a remote PDF and lets the user share it. onCreate reads "url" and "title"
 * from the launching Intent, shows the title in the action bar, and starts LoadBook to stream the
 * PDF into the PDFView. The share menu item starts a separate DownloadPdfBook run that saves the
 * same URL to a local file. That file is wrapped in a FileProvider content URI and handed to a
 * chooser by sharePdf1. Both flows show and hide the same progress bar.
 */
package com.calvenix.bestmehndidesigns.Activity.Books.DataItem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.calvenix.bestmehndidesigns.Activity.Books.Asynch.DownloadPdfBook;
import com.calvenix.bestmehndidesigns.Activity.Books.Asynch.LoadBook;
import com.calvenix.bestmehndidesigns.R;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.InputStream;
import java.util.Objects;

public class ReadPdfPreview extends AppCompatActivity {
    PDFView pdfView;
    private ProgressBar progressBar;
    private String title, urlw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_pdf_preview);
        // requireNonNull makes a missing action bar fail here; the later unguarded
        // getSupportActionBar calls depend on this check.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        urlw = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title);

        pdfView = findViewById(R.id.idPDFView);

        progressBar = findViewById(R.id.load_video3);
        // onStart runs inside the LoadBook constructor, so the progress bar is visible before the
        // request starts.
        new LoadBook(new LoadBook.ContactListenner() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(InputStream inputStream) {
                // PDFView takes over the open stream returned by LoadBook.
                pdfView.fromStream(inputStream).load();
                // The bar hides after a fixed 3000 ms delay instead of waiting for rendering; this
                // Handler uses the main looper because onEnd is already on the main thread.
                new Handler().postDelayed(() -> progressBar.setVisibility(View.GONE), 3000);
            }
        }).execute(urlw);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.share) {
            sharePdf();
        }


        // The share branch also falls through to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    private void sharePdf() {
        // Each share tap builds a new downloader, so the PDF is fetched again and the file
        // overwritten every time.
        new DownloadPdfBook(new DownloadPdfBook.ContactListenner() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(File file) {
                // getUriForFile throws IllegalArgumentException if the authority or the file's
                // directory does not match a FileProvider declared for the app.
                Uri path = FileProvider.getUriForFile(ReadPdfPreview.this, "com.bhaktimusic.mereram.fileprovider", file);
                sharePdf1(path,title);
                progressBar.setVisibility(View.GONE);
            }
        }, this).execute(urlw,title);
    }

    private void sharePdf1(Uri path, String title) {
        String text;
        SharedPreferences sharedpreferences = ReadPdfPreview.this.getSharedPreferences("lang", Context.MODE_PRIVATE);
        // Preference "flag" in the "lang" file defaults to false; true selects R.string.sharee,
        // false selects R.string.share.
        boolean pref_english = sharedpreferences.getBoolean("flag", false);
        if (pref_english) {
            text = ReadPdfPreview.this.getString(R.string.sharee);
        } else {
            text = ReadPdfPreview.this.getString(R.string.share);
        }
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " Pdf");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                title + "\n" + text + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName()
        );
        shareIntent.putExtra(Intent.EXTRA_STREAM, path);
        // The read grant lets the receiving app open the content URI without the file itself being
        // exposed.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Pdf"));
    }
}
