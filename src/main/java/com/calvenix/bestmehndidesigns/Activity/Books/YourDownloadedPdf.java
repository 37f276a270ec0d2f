/*
 * Lists the PDF files directly inside the app's private files folder and opens, shares or deletes
 * the row the adapter reports. setData rebuilds the list and a new adapter from disk on every
 * onStart and after each delete, so the screen shows the folder as it is, not kept state. Opening
 * and sharing hand other apps a FileProvider content URI with a read grant, since they could not
 * read a plain path into private storage.
 */
package com.calvenix.bestmehndidesigns.Activity.Books;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Books.Adopter.PdfListAdop;
import com.calvenix.bestmehndidesigns.Activity.Books.DataItem.BookListData;
import com.calvenix.bestmehndidesigns.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The PDF books downloaded into the app's files folder: open, share or delete each. */
public class YourDownloadedPdf extends AppCompatActivity implements PdfListAdop.ItemClickListener {
    private RecyclerView recyclerView;
    /**
     * Adapter positions index this list, which setData clears and refills.
     */
    private final List<BookListData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_downloaded_pdf);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rescanning on every start picks up files added or removed while the screen was away.
        setData();
    }

    private void setData() {
        list.clear();
        // listFiles returns null if the folder cannot be read, leaving the list empty.
        File[] files = getFilesDir().listFiles();
        if (files != null) {
            for (File f : files) {
                // Only regular files whose name ends in .pdf, in any letter case, are listed;
                // subfolders are not searched.
                if (f.isFile() && f.getName().toLowerCase().endsWith(".pdf")) {
                    BookListData data = new BookListData();
                    data.setName(f.getName());
                    data.setFile(f);
                    list.add(data);
                }
            }
        }
        PdfListAdop adop = new PdfListAdop(this, list);
        recyclerView.setAdapter(adop);
        adop.setClickListener(this);
    }

    private Uri uri(int pos) {
        // The authority must match the app's declared provider, or getUriForFile throws.
        return FileProvider.getUriForFile(this, "com.bhaktimusic.mereram.fileprovider", list.get(pos).getFile());
    }

    @Override
    public void itemclickme2Pdfdelete(View v, int pos) {
        // The list is rebuilt from disk afterwards instead of dropping the row, so it shows what
        // is really left.
        list.get(pos).getFile().delete();
        setData();
    }

    @Override
    public void itemclickme2Pdf(View v, int pos) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri(pos), "application/pdf");
        // The read grant lets the chosen viewer open the private file; NO_HISTORY keeps that
        // viewer off the back stack once left.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(Intent.createChooser(intent, "Open File"));
    }

    @Override
    public void itemclickme2PdfShare(View v, int pos) {
        // The stored language flag, true for English and false by default, picks which share
        // string goes into the message.
        boolean english = getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TEXT, list.get(pos).getName() + "\n" + getString(english ? R.string.sharee : R.string.share)
                + " via " + getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName());
        // The file itself is attached as the stream, with the same read grant as opening it.
        intent.putExtra(Intent.EXTRA_STREAM, uri(pos));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Pdf"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
