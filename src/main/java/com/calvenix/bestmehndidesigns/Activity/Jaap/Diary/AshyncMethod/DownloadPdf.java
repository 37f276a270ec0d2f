/*
 * Builds a PDF from the items in a RecyclerView's adapter. Each item is bound into a new view
 * holder, laid out off-screen at the RecyclerView's width and captured as a bitmap. The bitmaps
 * become a header image, a five-column image table and a closing line with the total and a link.
 * The work runs on a single-thread executor, toasts are posted to the main thread and the open
 * dialog is handed to ThreadUtils.runOnUiThread. onStart fires from the constructor; onEnd and
 * executor shutdown are posted at the end of the task. The file is opened through a FileProvider
 * URI.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.AshyncMethod;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.collection.LruCache;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;
import com.google.vr.cardboard.ThreadUtils;
import com.itextpdf.text.Anchor;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadPdf {

    private final ExecutorService service;
    private final Handler handler;
    private final ContactListenner contactListenner;
    private final Context ctx;
    /**
     * Assigned inside execute and read later by the dialog's Open handler.
     */
    private File file = null;

    public interface ContactListenner {
        void onStart();
        void onEnd();
    }

    public DownloadPdf(ContactListenner contactListenner, Context ctx) {
        this.service = Executors.newSingleThreadExecutor();
        this.handler = new Handler(Looper.getMainLooper());
        this.contactListenner = contactListenner;
        this.contactListenner.onStart();
        this.ctx = ctx;
    }

    /**
     * pb is never shown here; it is only hidden, by either dialog button.
     */
    public void execute(RecyclerView rv, ProgressBar pb) {
        service.execute(()->{
            try {
            RecyclerView.Adapter adapter = rv.getAdapter();
            // An empty adapter only produces a toast and no file.
            if (adapter.getItemCount() == 0) {
                handler.post(()-> Toast.makeText(ctx, "No Transactions", Toast.LENGTH_LONG).show());
            } else if (adapter != null) {

                int itemCount = adapter.getItemCount();
                Paint paint = new Paint();

                // maxMemory is in KiB and the cap is an eighth of it. androidx LruCache counts
                // entries unless sizeOf is overridden, so the cap is an entry count: a 256 MiB
                // heap gives 262144 KiB and room for 32768 bitmaps.
                int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
                final int cacheSize = maxMemory / 8;
                final LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
                // Render every item off-screen and keep its bitmap for the PDF
                for (int i = 0; i < itemCount; i++) {
                    // Creating a holder for the item's view type and binding it reproduces the row
                    // as the adapter would show it, without attaching it to rv.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);
                    // The width is fixed to rv's width and the height is left unspecified, so each
                    // row takes its natural height. Layout at that measured size must happen
                    // before the drawing cache can produce a bitmap.
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    Bitmap drawingCache = holder.itemView.getDrawingCache();
                    // Items that yield no drawing cache are left out of the cache, and therefore
                    // out of the total printed at the end.
                    if (drawingCache != null) {

                        bitmaCache.put(String.valueOf(i), drawingCache);
                    }
                }


                Document document = new Document();

                // Uses a fixed name in the app's files directory, so each run overwrites the last
                // PDF. getContentUri rebuilds the same path from this name.
                file =
                        new File(ctx.getFilesDir(), "mere_ram_Ram_Diary_Book.pdf");

                try {
                    // A failure here is only printed, and the steps below still run.
                    PdfWriter.getInstance(document, new FileOutputStream(file));
                } catch (DocumentException | FileNotFoundException e) {
                    e.printStackTrace();
                }

                PdfPCell cell;
                // headr has one column for the header image; tb has five columns for the captured
                // items.
                PdfPTable headr=new PdfPTable(1);

                PdfPTable tb = new PdfPTable(5);

                // The cast assumes this resource yields a BitmapDrawable.
                Drawable d=ctx.getDrawable(R.drawable.raamlklll);
                Bitmap bitm = ((BitmapDrawable) d).getBitmap();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // iText's Image.getInstance takes encoded image bytes, so the bitmap is compressed
                // to PNG first; the quality value does not matter for lossless PNG.
                bitm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = null;
                try {
                    img = Image.getInstance(stream.toByteArray());
                    img.setAlignment(1);

                    // The document is opened lazily before its first add. The isOpen check lets
                    // either this block or the table loop open it, whichever runs first.
                    if(!document.isOpen()){
                        document.open();
                    }
                    cell = new PdfPCell();
                    cell.setPadding(0);
                    cell.setBackgroundColor(BaseColor.WHITE);
                    cell.setBorderColor(BaseColor.WHITE);
                    // The header is drawn at 20 percent of its size, with 20 units of bottom
                    // padding separating it from the table.
                    img.scalePercent(20f);
                    cell.addElement(img);
                    cell.setPaddingBottom(20);
                    headr.addCell(cell);
                    document.add(headr);
                }catch (Exception e){

                }


                tb.setWidthPercentage(100);
                // Five images per row; each full row is written to the document
                for (int j = 0; j < bitmaCache.size(); j++) {
                    try {
                        Bitmap bitmap = bitmaCache.get(String.valueOf(j));

                        ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream2);
                        img = Image.getInstance(stream2.toByteArray());
                        img.setAlignment(1);

                        if(!document.isOpen()){
                            document.open();
                        }
                        cell = new PdfPCell();
                        cell.setPadding(0);
                        cell.setBackgroundColor(BaseColor.WHITE);
                        cell.setBorderColor(BaseColor.WHITE);
                        img.scalePercent(50f);

                        cell.addElement(img);
                        tb.addCell(cell);

                        // A table is written only when a fifth cell fills its row.
                        if(!((j + 1) % 5 == 0)){
                            continue;
                        }
                        document.add(tb);
                        // A fresh table after each write keeps earlier rows from being written
                        // twice.
                        tb = new PdfPTable(5);
                        tb.setWidthPercentage(100);

                    } catch (Exception e) {
                        Log.e("TAG-ORDER PRINT ERROR", e.getMessage());
                    }
                }
                // Fills the last partial row with default cells. With 12 images, the 2 leftover
                // cells get 3 blank ones so the row can be written.
                tb.completeRow();
                document.add(tb);
                try {
                    // font is the blue underlined style for the link text; font2 is plain. Both
                    // are size 22.
                    Font font = new Font(Font.FontFamily.UNDEFINED, 22);
                    Font font2 = new Font(Font.FontFamily.UNDEFINED, 22);

                    font.setColor(BaseColor.BLUE);
                    font.setStyle(Font.FontStyle.UNDERLINE.getValue());
                    Paragraph pGreeting = new Paragraph();

                    // The total counts the captured bitmaps, not the adapter's items.
                    pGreeting.add(new Phrase("Total : "+bitmaCache.size()+"    Download Now : ", font2));
                    Anchor anchor2 = new Anchor("Mere Ram App",font);
                    // setReference turns the anchor text into a clickable link in the PDF.
                    anchor2.setReference("https://play.google.com/store/apps/details?id=com.bhaktimusic.mereram");

                    pGreeting.add(anchor2);
                    pGreeting.setSpacingBefore(50);
                    pGreeting.setAlignment(Paragraph.ALIGN_LEFT);
                    document.add(pGreeting);
                } catch (Exception e) {
                }
                // Closing finishes and flushes the file. The isOpen guard skips the close when
                // nothing ever opened the document.
                try {
                    if (document.isOpen())
                        document.close();
                }catch(Exception e){}

                // The dialog must be built and shown on the UI thread, so it is handed to
                // ThreadUtils.runOnUiThread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(ctx)
                                .setTitle("Mere Ram - मेरे राम")
                                .setMessage("Do you want to open Ram Diary Pdf. Please Click on Open!")
                                .setIcon(R.drawable.logokk)
                                .setNegativeButton("Close",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                dialog.dismiss();
                                                pb.setVisibility(View.INVISIBLE);

                                            } // End of onClick(DialogInterface, int)
                                        }) // End of NegativeButton
                                .setPositiveButton("Open",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {

                                                // The URI comes from the file's name through
                                                // getContentUri. The read grant lets the chosen
                                                // viewer open it, and NO_HISTORY keeps the viewer
                                                // out of the back stack.
                                                Uri mediaUri = getContentUri(ctx, file.getName());
                                                pb.setVisibility(View.INVISIBLE);
                                                Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                                                pdfOpenintent.setDataAndType(mediaUri, "application/pdf");
                                                pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                Intent intent = Intent.createChooser(pdfOpenintent, "Open File");
                                                try {
                                                    ctx.startActivity(intent);
                                                } catch (Exception e) {
                                                    // If no activity can take the chooser intent, only a
                                                    // toast is shown.
                                                    handler.post(()->Toast.makeText(ctx,"No PDF Viewer Installed.", Toast.LENGTH_LONG).show());
                                                }
                                            } // End of onClick(DialogInterface, int)
                                        }) // End of PositiveButton
                                .show(); // End of AlertDialog.Builder() Constructor
                    }
                });

            }

        } catch(Exception e) {
            // Do nothing
        }

            // This runs even when the outer catch swallowed an exception, so the listener always
            // gets onEnd unless the executor thread dies first.
            handler.post(()->{
                contactListenner.onEnd();
                service.shutdown();
            });

        });


    }

    /**
     * Maps a file name in the app's files directory to a content URI through FileProvider. This
     * needs a provider with this authority declared in the manifest and a path covering
     * getFilesDir.
     */
    public static Uri getContentUri(Context context, String str) {
        File file = new File(context.getFilesDir(),str);
        return FileProvider.getUriForFile(context, "com.bhaktimusic.mereram.fileprovider", file);
    }

}
