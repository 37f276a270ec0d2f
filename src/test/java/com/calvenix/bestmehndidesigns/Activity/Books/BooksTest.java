/*
 * Covers the book section. It checks the list screen's category tabs and its second list,
 * downloading a book from its details screen and viewing it, reading it in the PDF preview,
 * managing downloaded files, an unknown book id, and turning the pages of a picture book by
 * dragging. setUp starts the backend and builds a BookListActivity that has shown its four books,
 * and each test begins from it. The two helpers drive the page curl with raw touch events and find
 * which page is shown by sharing it.
 */
package com.calvenix.bestmehndidesigns.Activity.Books;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Books.DataItem.ReadPdfPreview;
import com.calvenix.bestmehndidesigns.Backend;
import com.calvenix.bestmehndidesigns.R;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {
    /**
     * Built fresh in setUp for each test; later screens are started from the intents this activity
     * records.
     */
    private BookListActivity list;

    @Before
    public void setUp() {
        Backend.start();
        list = Robolectric.buildActivity(BookListActivity.class).setup().get();
        // Waiting for four title rows ensures the first answer is bound before any test touches
        // the list.
        Backend.idleUntil(() -> Backend.shown(list.findViewById(R.id.recycleview), R.id.textView293).size() == 4);
    }

    @Test
    public void listShowsTheServersBooksByCategory() {
        RecyclerView books = list.findViewById(R.id.recycleview), tabs = list.findViewById(R.id.recy);
        assertEquals(Arrays.asList("श्री राम रक्षा स्तोत्र", "सुंदरकाण्ड", "हनुमान चालीसा", "अयोध्या काण्ड"), Backend.shown(books, R.id.textView293));
        // The tab strip holds three categories, so index 2 below is the last one.
        assertEquals(Arrays.asList("मिश्रण", "स्तोत्र", "रामायण"), Backend.shown(tabs, R.id.textView145));

        // Picking a tab reloads the list, so the test waits until only that category's two books
        // are shown.
        tabs.getChildAt(2).performClick();
        Backend.idleUntil(() -> Backend.shown(books, R.id.textView293).size() == 2);
        assertEquals(Arrays.asList("सुंदरकाण्ड", "अयोध्या काण्ड"), Backend.shown(books, R.id.textView293));

        // sharew1 swaps in a different set of books and hides the include view.
        list.findViewById(R.id.sharew1).performClick();
        Backend.idleUntil(() -> Backend.shown(books, R.id.textView293).contains("बाल राम"));
        assertEquals(Arrays.asList("बाल राम", "राम और केवट"), Backend.shown(books, R.id.textView293));
        assertEquals(View.GONE, list.findViewById(R.id.include).getVisibility());
    }

    @Test
    public void detailsDownloadThePdfTheReaderOpensItAndTheDownloadedListShowsIt() throws Exception {
        Backend.shown(list.findViewById(R.id.recycleview), R.id.textView293);
        ((RecyclerView) list.findViewById(R.id.recycleview)).getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The first row is the first book, so its id "1" goes into the details intent.
        assertEquals("1", open.getStringExtra("bookid"));
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class, open).setup().get();
        // The details block becomes visible only after the book's data has loaded.
        Backend.idleUntil(() -> details.findViewById(R.id.linearLayout50).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) details.findViewById(R.id.textView295)).getText().toString().contains("श्री राम रक्षा स्तोत्र"));

        // button30 downloads the PDF into the files directory under the book's title; the test
        // waits for the dialog before it reads the file.
        details.findViewById(R.id.button30).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        File pdf = new File(details.getFilesDir(), "श्री राम रक्षा स्तोत्र.pdf");
        // The saved file must match the source file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/uploads/books/ramraksha.pdf").toPath()), Files.readAllBytes(pdf.toPath()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts a chooser, and the intent inside it views the PDF through a
        // content URI from the app's FileProvider.
        Intent view = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.bhaktimusic.mereram.fileprovider", view.getData().getAuthority());

        details.findViewById(R.id.button29).performClick();
        ReadPdfPreview reader = Robolectric.buildActivity(ReadPdfPreview.class, shadowOf(details).getNextStartedActivity()).setup().get();
        PDFView pdfView = reader.findViewById(R.id.idPDFView);
        // A page count of one shows that the downloaded file was opened and parsed.
        Backend.idleUntil(() -> pdfView.getPageCount() == 1);

        shadowOf(list).clickMenuItem(R.id.action_list);
        Activity downloaded = Robolectric.buildActivity(YourDownloadedPdf.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView files = downloaded.findViewById(R.id.recycleview);
        assertEquals(Arrays.asList(pdf.getName()), Backend.shown(files, R.id.textView313));
        // Deleting removes both the file on disk and its row in the list.
        files.getChildAt(0).findViewById(R.id.deletew).performClick();
        assertFalse(pdf.exists());
        assertEquals(0, Backend.shown(files, R.id.textView313).size());
    }

    @Test
    public void anUnknownBookShowsNoDetailsAndDownloadsNothing() {
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class,
                new Intent().putExtra("bookid", "99").putExtra("title", "x")).setup().get();
        // With no book under id 99, the loading view hides but the details block stays hidden.
        Backend.idleUntil(() -> details.findViewById(R.id.load_video3).getVisibility() == View.GONE);
        assertEquals(View.GONE, details.findViewById(R.id.linearLayout50).getVisibility());
        details.findViewById(R.id.button30).performClick();
        // One second of idle time gives any download started by the click room to finish, so the
        // absence of both a dialog and a file shows that none was made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(new File(details.getFilesDir(), "x.pdf").exists());

        // as a picture book it has no pages, and its share button has nothing to share
        ChitraKatha book = Robolectric.buildActivity(ChitraKatha.class, new Intent().putExtra("bookid", "99").putExtra("quality", "1")).setup().get();
        book.findViewById(R.id.floatingActionButton2).performClick();
        assertNull(shadowOf(book).getNextStartedActivity());
    }

    @Test
    public void aChitrakathaBookTurnsItsPages() {
        RecyclerView books = list.findViewById(R.id.recycleview);
        list.findViewById(R.id.sharew1).performClick();
        Backend.idleUntil(() -> Backend.shown(books, R.id.textView293).contains("बाल राम"));
        // A picture book first asks for a quality in a dialog, and the first choice opens
        // ChitraKatha for book 21.
        books.getChildAt(0).performClick();
        ListView quality = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        shadowOf(quality).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("21", open.getStringExtra("bookid"));
        ChitraKatha book = Robolectric.buildActivity(ChitraKatha.class, open).setup().get();
        android.view.ViewGroup link = book.findViewById(R.id.link);
        Backend.idleUntil(() -> link.getChildCount() == 1);
        View pages = link.getChildAt(0);
        // The test gives the page view a 300×400 size by hand so that the touch coordinates in
        // drag land on it.
        pages.layout(0, 0, 300, 400);

        drag(pages, 20, 290); // back from the first page: nothing to turn to
        assertEquals("balram1.png", sharedPage(book));
        drag(pages, 290, 20);
        assertEquals("balram2.png", sharedPage(book));
        // The release point 200 is still right of the middle at 150, so the curl does not complete
        // and the page stays.
        drag(pages, 290, 200); // let go before the middle: the page falls back
        assertEquals("balram2.png", sharedPage(book));
        // Turning forward to the third page and back again leaves the second page shown.
        drag(pages, 290, 20);
        drag(pages, 20, 290);
        assertEquals("balram2.png", sharedPage(book));
        // Opening the book adds a count for imagebook:21 to the shared counts; it is written after
        // the screen starts, so the test waits for it.
        Backend.idleUntil(() -> Seed.data("common").getAsJsonObject("counts").has("imagebook:21"));
    }

    /** Drags across the page from x1 to x2 near its foot, lets go, and waits for the curl to come to rest. */
    private static void drag(View pages, float x1, float x2) {
        // All events share one down time, and y = 390 sits near the foot of the 400 px tall page.
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 390, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 390, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x2, 390, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x2, 390, 0));
        // Two seconds of looper time let the curl animation finish before the next drag or share.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Shares the page shown and gives the name of the page picture the share sent. */
    private static String sharedPage(ChitraKatha book) {
        book.findViewById(R.id.floatingActionButton2).performClick();
        // The share intent is started after the click returns, not during it, so the test waits
        // for it.
        Backend.idleUntil(() -> shadowOf(book).peekNextStartedActivity() != null);
        Intent share = shadowOf(book).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String name = ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
        assertTrue(new File(book.getFilesDir(), name).length() > 0);
        // Removing the fixed prefix leaves the page picture's own name, such as balram2.png.
        return name.replace("Mere_Ram_Book", "");
    }
}
