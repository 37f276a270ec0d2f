/*
 * Lets the user write on a 200-by-200 white bitmap pad, store each drawing as a PNG row in the
 * Room database named ramdiary, and browse the stored rows in a five-column grid with a running
 * total. Each store, removal or delete-all runs as a background task whose completion listener
 * calls loadPages. That method refetches the list and the count, which refreshes the grid, the
 * total and lastPid. The menu exports the grid as a PDF or clears every row after a confirmation.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.Adop.RepeatImgAdop;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.AshyncMethod.AddCartItem;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.AshyncMethod.DeleteAllData;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.AshyncMethod.DownloadPdf;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.AshyncMethod.GetAllCount;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.AshyncMethod.GetAllData;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.AshyncMethod.RemoveDataPid;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.RamItemEntry;
import com.calvenix.bestmehndidesigns.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

// Ram diary: "Ram" is written by hand on the pad, each one kept as a picture; the pages are shown five a row and exported as a PDF.
public class RamDiary extends AppCompatActivity {
    private ImageView pad;
    /**
     * Backing image of the pad. clearPad replaces it whole, and the touch listener reads its size
     * to scale coordinates, so it must exist before any touch arrives.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    private final Paint paint = new Paint();
    /**
     * Previous touch point in bitmap coordinates. Each move draws a segment from here to the new
     * point.
     */
    private float lastX, lastY;
    private RecyclerView recyclerView;
    private TextView total;
    private ProgressBar pb;
    private boolean english;
    private AppDatabase db;
    /**
     * Rows from the latest loadPages. removeLast and the PDF callback read it.
     */
    private List<RamItemEntry> list = new ArrayList<>();
    /**
     * Highest pid known. addPage pre-increments it for each new row.
     */
    private int lastPid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ram_diary);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        english = getSharedPreferences("lang", MODE_PRIVATE).getBoolean("flag", false);
        getSupportActionBar().setTitle(getResources().getString(english ? R.string.ramdiarye : R.string.ramdiary));

        db = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "ramdiary").build();
        pad = findViewById(R.id.imageView71);
        recyclerView = findViewById(R.id.recycleview);
        total = findViewById(R.id.textView57);
        pb = findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        paint.setColor(Color.RED);
        // A 10-pixel stroke with round caps, so the short segments drawn on each move event join
        // without visible gaps.
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        clearPad();
        pad.setOnTouchListener((v, event) -> {
            // Maps view pixels to bitmap pixels. On a 600-pixel-wide view, a touch at x 300
            // becomes 300 * 200 / 600 = 100.
            float x = event.getX() * bitmap.getWidth() / v.getWidth();
            float y = event.getY() * bitmap.getHeight() / v.getHeight();
            // Only moves draw. A down event just records the start point below, so a new stroke
            // does not connect to the end of the previous one.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                canvas.drawLine(lastX, lastY, x, y, paint);
                pad.invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
        });
        findViewById(R.id.button2).setOnClickListener(v -> addPage());
        findViewById(R.id.imageView72).setOnClickListener(v -> clearPad());
        findViewById(R.id.imageView73).setOnClickListener(v -> removeLast());
        loadPages();
    }

    private void clearPad() {
        // A fresh bitmap and canvas each time, so a page already compressed by addPage is never
        // drawn on again.
        bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        pad.setImageBitmap(bitmap);
    }

    private void addPage() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect. The stored bytes are the
        // whole 200-by-200 image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The pid is taken from lastPid before the insert finishes, so rapid taps still get
        // distinct keys.
        new AddCartItem(listener()).execute(db, new RamItemEntry(++lastPid, out.toByteArray()));
        clearPad();
    }

    private void removeLast() {
        // Removes the last row of the loaded list. With no rows loaded, nothing happens.
        if (!list.isEmpty()) {
            new RemoveDataPid(listener()).execute(db, list.get(list.size() - 1).getPid());
        }
    }

    // Reloads the pages and their count once a change has been stored.
    private AddCartItem.ContactListenner listener() {
        return new AddCartItem.ContactListenner() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String result) {
                loadPages();
            }
        };
    }

    private void loadPages() {
        new GetAllData(new GetAllData.ContactListenner() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String result, List<RamItemEntry> empInfoList) {
                list = empInfoList;
                // Keeps lastPid from going backwards. If the last loaded row has pid 5, lastPid
                // becomes at least 5 and the next page gets at least 6. An empty list leaves it
                // unchanged.
                lastPid = Math.max(lastPid, list.isEmpty() ? 0 : list.get(list.size() - 1).getPid());
                recyclerView.setAdapter(new RepeatImgAdop(RamDiary.this, list));
            }
        }).execute(db);
        // The total comes from a separate count query and is shown as the text that task returns.
        new GetAllCount(new AddCartItem.ContactListenner() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String result) {
                total.setText((english ? "Total Ram : " : "कुल राम : ") + result);
            }
        }).execute(db);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ram_diary_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.favourite13) {
            pb.setVisibility(View.VISIBLE);
            new DownloadPdf(new DownloadPdf.ContactListenner() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd() {
                    // The progress bar is also handed to the export task. This callback hides it
                    // only when there were no pages.
                    if (list.isEmpty()) {
                        pb.setVisibility(View.INVISIBLE);
                    }
                }
            }, this).execute(recyclerView, pb);
            return true;
        } else if (item.getItemId() == R.id.favourite14) {
            // Delete-all waits for the positive button. Cancel closes the dialog without touching
            // the database.
            new AlertDialog.Builder(this)
                    .setMessage(english ? "Delete all pages of the Ram diary?" : "राम डायरी के सभी पन्ने हटाएँ?")
                    .setPositiveButton(english ? "Delete" : "हटाएँ", (dialog, which) -> new DeleteAllData(listener()).execute(db))
                    .setNegativeButton(english ? "Cancel" : "रद्द करें", null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
