/*
 * Shows one book's details and lets the user read it in the app, download it, open or share the
 * download, or share it from the menu. onCreate wires the buttons and sets their labels from the
 * shared "lang" flag. It then fetches the details when online, or shows a retry dialog when
 * offline. A successful fetch fills the HTML description, builds the PDF url from the server base
 * URL and reveals the linearLayout50 section. The read and download buttons do nothing until that
 * url is set. Downloads go through DownloadPdfBook, whose callbacks toggle the progress bar and
 * pass the saved file on.
 */
package com.calvenix.bestmehndidesigns.Activity.Books;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.calvenix.bestmehndidesigns.Activity.Books.Asynch.DownloadPdfBook;
import com.calvenix.bestmehndidesigns.Activity.Books.DataItem.BookDetailsDataItem;
import com.calvenix.bestmehndidesigns.Activity.Books.DataItem.ReadPdfPreview;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.File;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookDetailsActivity extends AppCompatActivity {
    private TextView details;
    private LinearLayout lin;
    private ProgressBar progressBar;
    private String title;
    /**
     * url stays null until a successful details reply, and the read and download handlers check
     * it, so taps before then are ignored.
     */
    private String url=null,bookid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details);
        // requireNonNull fails at once if there is no action bar, before the later calls that
        // assume one.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Button download = findViewById(R.id.button30);
        Button read = findViewById(R.id.button29);
        details = findViewById(R.id.textView295);
        progressBar = findViewById(R.id.load_video3);
        lin = findViewById(R.id.linearLayout50);
        title = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title);
        // Hidden until getData gets a "Success" reply.
        lin.setVisibility(View.GONE);

        // Opens the in-app ReadPdfPreview screen with the remote url and title as extras; any
        // exception from starting it is printed.
        read.setOnClickListener((View v) -> {
            if (url != null) {
                try {
                    Intent intent=new Intent(BookDetailsActivity.this, ReadPdfPreview.class);
                    intent.putExtra("url",url);
                    intent.putExtra("title",title);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        download.setOnClickListener((View v) -> {
            if (url != null) {
                // DownloadPdfBook receives url and title as its task arguments. onStart shows the
                // spinner, and onEnd receives the saved File, offers it through the open/share
                // dialog and hides the spinner.
                new DownloadPdfBook(new DownloadPdfBook.ContactListenner() {
                    @Override
                    public void onStart() {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnd(File file) {
                        showShareAndOpenDialog(title, file);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(BookDetailsActivity.this,"Book download successfully!",Toast.LENGTH_LONG).show();
                    }
                }, BookDetailsActivity.this).execute(url, title);
            }
        });

        bookid = getIntent().getStringExtra("bookid");
        // The "flag" boolean in the "lang" preferences picks the label strings. false, also the
        // default when unset, uses download and read; true uses downloade and reade.
        SharedPreferences sh = getSharedPreferences("lang", MODE_PRIVATE);
        boolean val = sh.getBoolean("flag", false);
        if (!val) {
            download.setText(getResources().getString(R.string.download));
            read.setText(getResources().getString(R.string.read));
        }
        else {
            download.setText(getResources().getString(R.string.downloade));
            read.setText(getResources().getString(R.string.reade));
        }
        // Checked once here; when there is no connection, the retry dialog takes over and calls
        // getData itself.
        if (utility.isInternetAvailable(BookDetailsActivity.this)) {
            getData(bookid);
        } else {
            noInternet();
        }
    }

    private void openPdf(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // The grant flags let the chosen viewer read the FileProvider content URI, and NO_HISTORY
        // keeps the viewer out of the back stack.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
        Intent intentShareFile = Intent.createChooser(intent, "Open File");

        // Any exception from starting the chooser is shown as a toast saying no PDF viewer is
        // installed.
        try {
            startActivity(intentShareFile);
        } catch (Exception ex) {
            Toast.makeText(this, "No PDF Viewer Installed.", Toast.LENGTH_LONG).show();
        }
    }

    private void sharePdf(Uri uri, String title) {
        SharedPreferences sh = getSharedPreferences("lang", MODE_PRIVATE);
        boolean val = sh.getBoolean("flag", false);
        // The same "lang" flag picks between the share and sharee strings for the message.
        String share = !val ? getString(R.string.share) : getString(R.string.sharee);
        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        intentShareFile.setType("application/pdf");
        intentShareFile.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
        // Example: a title "X" gives "X", a newline, the share label, " via ", the app name, " - "
        // and a store address ending in this app's package name.
        intentShareFile.putExtra(Intent.EXTRA_TEXT, title + "\n" + share + " via " + getResources().getString(R.string.app_name) + " - " + "http://play.google.com/store/apps/details?id=" + getPackageName());
        intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
        intentShareFile.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intentShareFile, "Share Pdf"));
    }

    private void showShareAndOpenDialog(String title, File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage("Please select the appropriate option!");
        builder.setPositiveButton("Open", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // FileProvider turns the file path into a content URI under a fixed authority;
                // getUriForFile throws if no configured provider covers that authority and path.
                Uri fileUri = FileProvider.getUriForFile(BookDetailsActivity.this,
                        "com.bhaktimusic.mereram.fileprovider",
                        file);
                openPdf(fileUri);
            }
        });

        builder.setNegativeButton("Share", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Uri fileUri = FileProvider.getUriForFile(BookDetailsActivity.this,
                        "com.bhaktimusic.mereram.fileprovider",
                        file);
                sharePdf(fileUri, title);
            }
        });

        builder.setNeutralButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The download can end after the user has left, so the dialog is skipped when the activity
        // is finishing.
        if (!isFinishing()) {
            builder.create().show();
        }
    }

    private void getData(String catid) {
        progressBar.setVisibility(View.VISIBLE);
        // Sends the fixed action "singlebookdetails" with the book id to the client built for
        // utility.BASE_URL; the reply arrives through the callback below.
        Call<BookDetailsDataItem> call = API.getClient(utility.BASE_URL).getBookDetails("singlebookdetails", catid);
        call.enqueue(new Callback<BookDetailsDataItem>() {
            @Override
            public void onResponse(Call<BookDetailsDataItem> call, Response<BookDetailsDataItem> response) {
                // A null body or missing fields throw inside the try, and the catch only hides the
                // spinner, so the details section stays hidden.
                try {
                    progressBar.setVisibility(View.GONE);
                    // Only the exact status "Success" fills the screen; any other status just
                    // stops the spinner.
                    if (response.body().getStatus().equals("Success")) {
                        details.setText(Html.fromHtml(response.body().getBooks().getBooktext()));
                        // The PDF path is relative, so the base URL is prefixed: a pdfbook of
                        // "b/1.pdf" gives utility.BASE_URL + "b/1.pdf".
                        url = utility.BASE_URL + response.body().getBooks().getPdfbook();
                        lin.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BookDetailsDataItem> call, Throwable t) {
                // A network failure only hides the spinner, with no message to the user.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void noInternet() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);
        // Inflated with a null parent because the dialog supplies its own container.
        View layout = getLayoutInflater().inflate(R.layout.no_internet, null);
        alertDialog.setView(layout);
        Button no = layout.findViewById(R.id.btn_yes);
        // A transparent window background lets the no_internet layout's own shape show.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The btn_yes button retries: it checks connectivity again, fetches if online or opens a
        // new copy of this dialog if not, then dismisses this one.
        no.setOnClickListener((View v) -> {
            if (utility.isInternetAvailable(BookDetailsActivity.this)) {
                getData(bookid);
            } else {
                noInternet();
            }
            alertDialog.dismiss();
        });
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.share, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Up navigation closes the screen; the share item starts a download and share, then falls
        // through to the superclass result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.share) {
            sharePdf();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads the book again with the current url and title, and after that goes straight to the
     * share chooser instead of the open/share dialog.
     */
    private void sharePdf() {
        new DownloadPdfBook(new DownloadPdfBook.ContactListenner() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(File file) {
                Uri fileUri = FileProvider.getUriForFile(BookDetailsActivity.this,
                        "com.bhaktimusic.mereram.fileprovider",
                        file);
                sharePdf1(fileUri, title);
                progressBar.setVisibility(View.GONE);
            }
        }, BookDetailsActivity.this).execute(url, title);
    }

    /**
     * Builds the same share intent as sharePdf(Uri, String), except that the subject ends in "
     * Pdf" instead of "Images".
     */
    private void sharePdf1(Uri uri, String title) {
        SharedPreferences sh = getSharedPreferences("lang", MODE_PRIVATE);
        boolean val = sh.getBoolean("flag", false);
        String share = !val ? getString(R.string.share) : getString(R.string.sharee);
        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        intentShareFile.setType("application/pdf");
        intentShareFile.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " Pdf");
        intentShareFile.putExtra(Intent.EXTRA_TEXT, title + "\n" + share + " via " + getResources().getString(R.string.app_name) + " - " + "http://play.google.com/store/apps/details?id=" + getPackageName());
        intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI passed as the stream.
        intentShareFile.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intentShareFile, "Share Pdf"));
    }
}
