/*
 * Shows a paged, single-column list of ringtones fetched from a remote API and lets the user
 * download one and make it the default ringtone, notification or alarm sound. On create it binds
 * to AudioPlayerService, pausing any audio that is playing, and resumes that audio on destroy.
 * getData loads one page at a time, guarded by isLoading and isLastPage, and either replaces or
 * extends category before handing it to setData. A tap arrives through itemclickme2, which stores
 * the type, position and row progress bar and sets a busy flag. It then goes through the
 * write-settings check, and procees1 downloads the file and applies it.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Header;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Activity.Ringtone.Ashync.DownloadRingtone;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterRingtone;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.RingtonePojo;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.File;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HanumaanRingtone extends AppCompatActivity implements AdopterRingtone.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    StaggeredGridLayoutManager grid;
    private RecyclerView recyclerView;

    private SwipeRefreshLayout refreshlayout;

    /**
     * Null until the first successful load. A page-1 response replaces the reference, and later
     * pages are appended to it.
     */
    private List<RingtonePojo.ringtone> category = null;

    private AdopterRingtone adop1;
    private ProgressBar progressBar;
    /**
     * Chosen sound type from the last tap: 1 is ringtone, 2 is notification and 3 is alarm. Any
     * other value leaves onEnd reporting failure.
     */
    private int ty = 1;
    /**
     * True only when this screen paused the service's playback on bind, so onDestroy knows to
     * resume it.
     */
    private boolean flagPlay = false;
    /**
     * Progress bar of the tapped row, shown while its download runs.
     */
    private ProgressBar padop = null;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
            audioPlayerService = binder.getService();
            if (audioPlayerService != null) {
                if (audioPlayerService.isplay()) {
                    audioPlayerService.setPause();
                    flagPlay = true;
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            audioPlayerService = null;
        }
    };
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES;
    private int page = 1;
    /**
     * Busy flag for a set-as operation. It is raised in itemclickme2 and cleared when the download
     * ends or when the settings screen returns without write access.
     */
    boolean flagggw = false;
    AudioPlayerService audioPlayerService;
    /**
     * Position of the tapped entry, kept so it survives the round trip to the write-settings
     * screen.
     */
    private int posww;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (audioPlayerService != null) {
            if (flagPlay) {
                audioPlayerService.setPlay();
            }
        }
        // Balances the bindService call made in onCreate.
        unbindService(serviceConnection);

    }


    /**
     * Returns true whenever no exception is thrown. The chosen type n decides which default sound
     * slot is changed.
     */
    private boolean SetAsRingtoneOrNotification(File k, int n) {
        boolean result = false;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, k.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        if (RingtoneManager.TYPE_RINGTONE == n)
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        else if (RingtoneManager.TYPE_NOTIFICATION == n)
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        else if (RingtoneManager.TYPE_ALARM == n)
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        // The FileProvider content URI for the downloaded file becomes the system default for type
        // n. An exception here propagates out to onEnd.
        RingtoneManager.setActualDefaultRingtoneUri(this, n, FileProvider.getUriForFile(this, "com.bhaktimusic.mereram.fileprovider", k));
        result = true;
        return result;
    }

    private void procees1(final int posw) {
        DownloadRingtone task = new DownloadRingtone(new DownloadRingtone.ContactListenner() {
            @Override
            public void onStart() {
                padop.setVisibility(View.VISIBLE);

            }

            @Override
            public void onEnd(File file) {
                padop.setVisibility(View.GONE);
                boolean result = false;
                // Maps the stored tap type to a RingtoneManager constant. For example, ty 2 sets
                // the notification sound.
                if (ty == 1) {
                    result = SetAsRingtoneOrNotification(file, RingtoneManager.TYPE_RINGTONE);
                } else if (ty == 2) {
                    result = SetAsRingtoneOrNotification(file, RingtoneManager.TYPE_NOTIFICATION);
                } else if (ty == 3) {
                    result = SetAsRingtoneOrNotification(file, RingtoneManager.TYPE_ALARM);
                }
                if (result) {
                    ShowSnackbar("Ringtone Set Successfully.");
                } else {
                    ShowSnackbar("Something wrong please try again!");
                }
                // Releases the busy flag so another entry can be tapped.
                flagggw = false;
            }
        }, HanumaanRingtone.this, category.get(posw).getTitle());
        // The download URL is BASE_URL followed by the entry's imgavatar path. The entry's title
        // is passed to the task alongside it.
        task.execute(utility.BASE_URL + category.get(posw).getImgavatar());
    }


    public void youDesirePermissionCode(Activity context1, int posw) {
        // Without permission to change system settings, it opens the system screen for this
        // package under request code 1023. The flow continues in onActivityResult.
        if (!Settings.System.canWrite(context1.getApplicationContext())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1023);
        } else {
            procees1(posw);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1023) {
            // Continues with the stored position rather than an argument, since the tap data was
            // saved before the request.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                procees1(posww);
            } else {
                Toast.makeText(this, "Please allow the required permission for Set Ringtone.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1023) {
            // Permission is checked again on return, because the settings screen reports its
            // outcome only through canWrite.
            if (Settings.System.canWrite(getApplicationContext())) {
                procees1(posww);
            } else {
                // no download starts, so release the busy flag
                flagggw = false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        // Throws if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(this.getResources().getString(R.string.ringtone));

        findViewById(R.id.include).setVisibility(View.GONE);
        Intent intent = new Intent(HanumaanRingtone.this, AudioPlayerService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        refreshlayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout);
        progressBar = (ProgressBar) findViewById(R.id.load_video3);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Detects when the list has scrolled to its end. For example, with 5 children on
                // screen, the first visible item at 15 and 20 items in total, 5 + 15 ≥ 20 triggers
                // the next page.
                int visibleItemCount = grid.getChildCount();
                int totalItemCount = grid.getItemCount();
                int[] pastVisiblesItems = null;

                pastVisiblesItems = grid.findFirstVisibleItemPositions(pastVisiblesItems);

                int firstVisibleItem = 0;
                // Keeps the last value of the per-span array. With the single span set in setData,
                // that is the first visible position.
                for (int val : pastVisiblesItems) {
                    firstVisibleItem = val;
                }

                if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                    // The flags are checked again when the posted runnable runs. Many scroll
                    // events may queue runnables, but only one that sees isLoading false starts a
                    // request.
                    new Handler().postDelayed(() -> {
                        if (!isLoading && !isLastPage) {
                            {
                                isLoading = true;
                                getData(page);
                            }
                        }
                    }, 0);
                }

            }
        });
        // Whether or not a list already exists, being online starts loading the current page, and
        // being offline opens the retry dialog.
        if (category == null) {
            if (utility.isInternetAvailable(this)) {
                if (!isLoading) {
                    isLoading = true;
                    getData(page);
                }
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(this)) {
                category.clear();
                if (!isLoading) {
                    isLoading = true;
                    getData(page);
                }
            } else {
                noInternet();

            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getData(final int p) {
        progressBar.setVisibility(View.VISIBLE);
        // Requests page p of the ringtonecat listing, passing the fixed extra argument as given.
        API.getClient(utility.BASE_URL).getRingtoneCat("ringtonecat", p, "23").enqueue(new Callback<RingtonePojo>() {
            @Override
            public void onResponse(Call<RingtonePojo> call, Response<RingtonePojo> response) {
                try {

                    // Loading state is reset before the body is read. A non-Success status or an
                    // exception thrown while parsing still leaves the spinner hidden and isLoading
                    // false.
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    refreshlayout.setRefreshing(false);

                    // Any other status leaves both the list and the paging state unchanged.
                    if (response.body().getStatus().equals("Success")) {
                        if (p == 1) {
                            category = response.body().getRingtone();
                        } else {
                            category.addAll(response.body().getRingtone());

                        }
                        setData(category);

                        int count = response.body().getCount();

                        // Page count is the reported count divided by 10, rounded down. With count
                        // 25, TOTAL_PAGES is 2. Loading page 1 moves page to 2, and loading page 2
                        // moves it to 3. Loading page 3 then finds 3 > 2 and sets isLastPage.
                        TOTAL_PAGES = (count / 10);

                        if (page <= TOTAL_PAGES) {
                            page = page + 1;

                        } else {
                            isLastPage = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<RingtonePojo> call, Throwable t) {
                Log.d("response1", t.toString());
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);
            }
        });
    }

    private void setData(List<RingtonePojo.ringtone> category) {

        // Relies on page still holding the value just loaded, because getData increments it only
        // after this call. On a page-1 load, a fresh grid and adapter are built, so a refresh
        // starts from an empty layout. Later pages only notify the existing adapter.
        if (page == 1) {
            grid = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            grid.setSpanCount(1);
            recyclerView.setLayoutManager(grid);
            adop1 = new AdopterRingtone(this, category);
            recyclerView.setAdapter(adop1);
            adop1.setClickListener(this);
        } else {
            adop1.notifyDataSetChanged();
        }


    }


    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (adop1 != null) {
                // Stops the adapter's preview playback when the screen leaves the foreground.
                // Errors from the release are only logged.
                adop1.PlayerRelease();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    private void ShowSnackbar(String msg) {
        // Shows msg as a long Toast.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void itemclickme2(View view, final int position, int ty, ProgressBar pd) {
        // Allows only one set-as operation at a time. A second tap while busy only shows a notice.
        if (flagggw == false) {
            this.ty = ty;
            this.padop = pd;
            this.posww = position;
            flagggw = true;
            youDesirePermissionCode(HanumaanRingtone.this, position);
        } else {
            ShowSnackbar("Please Wait.");
        }

    }


    private void noInternet() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        final View sheetView = this.getLayoutInflater().inflate(R.layout.no_internet, null);
        dialog.setView(sheetView);
        Button btn_yes = sheetView.findViewById(R.id.btn_yes);
        Button btn_no = sheetView.findViewById(R.id.btn_no);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btn_no.setOnClickListener(v -> {
        });

        // Retry checks connectivity again. Online, it resets paging if a list exists and loads.
        // Offline, it stops the spinner and opens another instance of this dialog.
        btn_yes.setOnClickListener(v -> {

            try {

                if (utility.isInternetAvailable(HanumaanRingtone.this)) {
                    refreshlayout.setRefreshing(true);
                    if (category != null) {
                        page = 1;
                        isLastPage = false;

                    }
                    if (!isLoading) {
                        isLoading = true;
                        getData(page);
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();
                }
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // Skips showing the dialog once the activity is finishing, because its window would no
        // longer be valid.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onRefresh() {
        // Online, it stops preview playback, resets paging to page 1 when a list exists, and
        // loads. The page-1 response then replaces the list and rebuilds the adapter.
        if (utility.isInternetAvailable(this)) {
            try {
                if (adop1 != null) {
                    adop1.PlayerRelease();
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
            refreshlayout.setRefreshing(true);
            if (category != null) {
                page = 1;
                isLastPage = false;
            }
            if (!isLoading) {
                isLoading = true;
                getData(page);
            }
        } else {
            // Offline, it only stops the refresh spinner, and no dialog is shown here.
            refreshlayout.setRefreshing(false);

        }
    }
}
