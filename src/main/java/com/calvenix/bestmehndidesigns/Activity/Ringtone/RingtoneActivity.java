/*
 * Shows a paged list of ringtones fetched from a remote API with Retrofit, above a horizontal
 * strip of category tabs. The tabs are rebuilt from the first page of the "ringtone" response.
 * Tapping a tab, scrolling to the list's end and swipe-refresh all go through getData, and they
 * share the page, isLoading and isLastPage fields to avoid overlapping requests and to stop at the
 * last page. Tapping an item's set button stores the request, checks the write-settings
 * permission, downloads the file with DownloadRingtone and makes it the default ringtone,
 * notification or alarm. The activity binds to AudioPlayerService to pause its playback while the
 * activity is alive.
 */
package com.calvenix.bestmehndidesigns.Activity.Ringtone;

import static com.calvenix.bestmehndidesigns.util.utility.BASE_URL;
import static com.calvenix.bestmehndidesigns.util.utility.appid;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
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
import android.view.LayoutInflater;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Audio.Service.AudioPlayerService;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.QuotesDataItem;
import com.calvenix.bestmehndidesigns.Activity.Ringtone.Ashync.DownloadRingtone;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.AdopterRingtone;
import com.calvenix.bestmehndidesigns.adop.tabAdop;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.RingtonePojo;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RingtoneActivity extends AppCompatActivity implements AdopterRingtone.ItemClickListener, tabAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView, categoryRecycler;
    /**
     * Null until the first successful response. Each page-1 response replaces this reference and
     * later pages append to it, and setData hands the current list to the adapter.
     */
    private List<RingtonePojo.ringtone> category = null;
    /**
     * Tab data whose positions match tabTitles and the tab adapter. Index 0 is a fixed entry with
     * id "0" and the rest come from the server's category list, so itemclickme3 and onRefresh can
     * index it directly with a tab position.
     */
    private final List<QuotesDataItem.Category> category1 = new ArrayList<>();
    /**
     * Created in setData when page 1 loads, and read by the scroll listener to find the visible
     * range.
     */
    StaggeredGridLayoutManager grid;
    private AdopterRingtone ringtoneAdapter;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
    private String action, categoryId;
    /**
     * TOTAL_PAGES is the server count divided by 10. pendingPosition keeps the tapped item's
     * position across the round trip to the permission screen.
     */
    private int TOTAL_PAGES,pendingPosition;
    /**
     * Which default to set: 1 ringtone, 2 notification, 3 alarm. Any other value makes the
     * download's onEnd report failure.
     */
    private int type = 1;
    /**
     * Set only when this activity paused the service's playback, so onDestroy resumes only audio
     * that this activity itself stopped.
     */
    private boolean flagPlay = false;
    /**
     * Spinner of the tapped row, supplied by the adapter, shown while that row's file downloads.
     */
    private ProgressBar itemProgressBar = null;
    AudioPlayerService audioPlayerService;
    /**
     * Binding pauses audio that is already playing in the service and remembers that in flagPlay.
     */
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
    /**
     * isLoading blocks a second request while one is running. isLastPage stops scroll loading.
     * page is the next page number to request.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int page = 1;
    private List<String> tabTitles;
    /**
     * Set by itemclickme2 and cleared only in the download's onEnd, so a second tap is refused
     * while one set request is still in progress.
     */
    boolean itemClickPending =false;
    /**
     * Index into category1 of the current tab, used by onRefresh to reload the same category.
     */
    int selectedTab=0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resume playback before unbinding, since after unbindService the service reference can no
        // longer be used.
        if (audioPlayerService != null) {
            if (flagPlay) {
                audioPlayerService.setPlay();
            }
        }
        unbindService(serviceConnection);
    }

    /**
     * Points the system default of the given RingtoneManager type at a content URI built for the
     * file through a FileProvider authority. It returns true whenever setActualDefaultRingtoneUri
     * does not throw.
     */
    private boolean SetAsRingtoneOrNotification(File file, int type) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        Boolean flag = true;
        // Only one of the three flag columns is set, chosen by the RingtoneManager type constant.
        if (RingtoneManager.TYPE_RINGTONE == type) {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, flag);
        } else if (RingtoneManager.TYPE_NOTIFICATION == type) {
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, flag);
        } else if (RingtoneManager.TYPE_ALARM == type) {
            values.put(MediaStore.Audio.Media.IS_ALARM, flag);
        }
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        RingtoneManager.setActualDefaultRingtoneUri(this, type, FileProvider.getUriForFile(this, "com.bhaktimusic.mereram.fileprovider", file));
        return true;
    }

    /**
     * Downloads BASE_URL plus the item's imgavatar path, naming the file with the item's title.
     * When the download ends, the stored type is mapped to a RingtoneManager constant, the outcome
     * is reported, and the pending flag is released so another item can be set.
     */
    private void procees1(final int position) {
        new DownloadRingtone(new DownloadRingtone.ContactListenner() {
            @Override
            public void onStart() {
                itemProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(File file) {
                itemProgressBar.setVisibility(View.GONE);
                boolean done;
                if (type == 1) {
                    done = SetAsRingtoneOrNotification(file, RingtoneManager.TYPE_RINGTONE);
                } else if (type == 2) {
                    done = SetAsRingtoneOrNotification(file, RingtoneManager.TYPE_NOTIFICATION);
                } else if (type == 3) {
                    done = SetAsRingtoneOrNotification(file, RingtoneManager.TYPE_ALARM);
                } else {
                    done = false;
                }
                if (done) {
                    ShowSnackbar("Ringtone Set Successfully.");
                } else {
                    ShowSnackbar( "Something wrong please try again!");
                }
                // Reset after every completed download, whatever the outcome, so the next tap is
                // accepted.
                itemClickPending =false;
            }
        }, this, category.get(position).getTitle()).execute(BASE_URL +category.get(position).getImgavatar());
    }

    /**
     * Needs WRITE_SETTINGS access because setActualDefaultRingtoneUri writes system settings.
     * Without it the system settings screen opens with request code 1023 and the work resumes in
     * onActivityResult from pendingPosition. With access granted, the download starts at once.
     */
    public void youDesirePermissionCode(Activity context,int position) {
        if (!Settings.System.canWrite(context.getApplicationContext())) {
            startActivityForResult(
                    new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + getPackageName())), 1023);
        }else {
            procees1(position);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same code 1023 as the settings screen. Here the item is taken from pendingPosition,
        // because the tapped position is no longer on the call stack.
        if (requestCode == 1023) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                procees1(pendingPosition);
            } else {
                Toast.makeText(this, "Please allow the required permission for Set Ringtone.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen returns no grant result, so canWrite is checked again. If access is
        // still missing, nothing happens.
        if (requestCode == 1023) {
            if (Settings.System.canWrite(getApplicationContext())) {
                procees1(pendingPosition);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The "flag" preference in "lang" picks between two title strings.
        SharedPreferences preferences = getSharedPreferences("lang",0);
        if ( !preferences.getBoolean("flag",false)) {
            getSupportActionBar().setTitle(getResources().getString(R.string.ringtone));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.ringtonee));
        }
        Intent intent = new Intent(this, AudioPlayerService.class);
        // Bound early so any playing audio is paused before ringtone previews start.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        categoryRecycler = findViewById(R.id.recy);
        recyclerView = findViewById(R.id.recycleview);
        refreshlayout = findViewById(R.id.refreshlayout);
        progressBar = findViewById(R.id.load_video3);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // Default category id. The first load uses action "ringtone", which does not use this id.
        categoryId = "7";
        action = "ringtone";
        // One row scrolling horizontally, so the tabs form a single strip.
        GridLayoutManager manager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int child = grid.getChildCount();
                int itemCount = grid.getItemCount();
                int[] firstPositions = grid.findFirstVisibleItemPositions(null);
                int o = 0;
                // With one span the array has a single entry, and the loop keeps the last entry.
                for (int first : firstPositions) {
                    o = first;
                }
                // load the next page once the end of the list is visible
                if (o + child >= itemCount) {
                    // Posted with zero delay, so the checks and request run after the current
                    // scroll callback instead of inside it.
                    new Handler().postDelayed(() -> {
                        if (!isLoading) {
                            if (!isLastPage) {
                                isLoading = true;
                                getData(action, categoryId, page);
                            }
                        }
                    }, 0);
                }
            }
        });
        // Both branches load page 1 when online. The second also empties an existing list before
        // the reload.
        if (category == null) {
            if (utility.isInternetAvailable(this)) {
                if (!isLoading) {
                    isLoading = true;
                    getData(action,categoryId,page);
                }
            } else {
                noInternet();
            }
        } else {
            if (utility.isInternetAvailable(this)) {
                category.clear();
                if (!isLoading) {
                    isLoading = true;
                    getData(action, categoryId, page);
                }
            } else {
                noInternet();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

  private void getData(String action,final String id,final int page1) {
        // The "ringtone" action calls getRingtone with the app id and ignores id. Any other action
        // calls getRingtoneCat with the category id.
        if (action.equals("ringtone")) {
            progressBar.setVisibility(View.VISIBLE);
            Call<RingtonePojo> call = API.getClient(BASE_URL).getRingtone(action, page1,appid);
            call.enqueue(new Callback<RingtonePojo>() {
        @Override
        public void onResponse(Call<RingtonePojo> call, Response<RingtonePojo> response) {
            try {
                progressBar.setVisibility(View.GONE);
                // Reset before the body is read, so a null body or a missing field, caught below,
                // still leaves paging unblocked.
                isLoading = false;
                refreshlayout.setRefreshing(false);
                if ((response.body().getStatus()).equals("Success")) {
                    // Page 1 of the mixed feed also rebuilds the tab strip: the fixed tab with id
                    // "0" first, then the server's categories in order.
                    if (page1 == 1) {
                        category1.clear();
                        QuotesDataItem.Category tab = new QuotesDataItem.Category();
                        tab.setCategory("मिश्रण");
                        tab.setId("0");
                        category1.add(tab);
                        // The old list is emptied before the reference is replaced, so an adapter
                        // still holding it shows no stale rows.
                        if (category != null) {
                            category.clear();
                        }
                        category = response.body().getRingtone();
                        category1.addAll(response.body().getCategorylist());
                        tabTitles = new ArrayList<>();
                        for (QuotesDataItem.Category tab1 : category1) {
                            tabTitles.add(tab1.getCategory());
                        }
                        tabAdop tabAdapter = new tabAdop(RingtoneActivity.this, tabTitles);
                        recyclerView.scheduleLayoutAnimation();
                        categoryRecycler.setAdapter(tabAdapter);
                        tabAdapter.setClickListener(RingtoneActivity.this);
                    } else {
                        category.addAll(response.body().getRingtone());
                    }
                    // Called before page is incremented, so setData still sees 1 on the first page
                    // and builds a fresh adapter.
                    setData();
                    int total = response.body().getCount();
                    // Integer division. Example: count 25 gives 2. Loading page 1 moves page to 2,
                    // loading page 2 moves it to 3, and loading page 3 sets isLastPage because 3 >
                    // 2.
                    TOTAL_PAGES = total / 10;
                    if (page <= TOTAL_PAGES) {
                        page += 1;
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
            // Flags are reset on failure so the next scroll or refresh can retry.
            isLoading = false;
            refreshlayout.setRefreshing(false);
        }
    });
        } else {
            progressBar.setVisibility(View.VISIBLE);
            Call<RingtonePojo> call = API.getClient(BASE_URL).getRingtoneCat(action, page1, id);
            call.enqueue(new Callback<RingtonePojo>() {
                @Override
                public void onResponse(Call<RingtonePojo> call, Response<RingtonePojo> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        refreshlayout.setRefreshing(false);
                        if ((response.body().getStatus()).equals("Success")) {
                            // Category loads replace or extend the list but leave the tab strip
                            // unchanged.
                            if (page1 == 1) {
                                category = response.body().getRingtone();
                            } else {
                                category.addAll(response.body().getRingtone());
                            }
                            setData();
                            int total = response.body().getCount();
                            TOTAL_PAGES = total / 10;
                            if (page <= TOTAL_PAGES) {
                                page += 1;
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
    }
    private void setData() {
        // Uses the field page, not the requested page. It is still 1 here after every page-1
        // response, because getData increments it only after this call.
        if (page == 1) {
            grid = new StaggeredGridLayoutManager(1, (StaggeredGridLayoutManager.VERTICAL));
            grid.setSpanCount(1);
            recyclerView.setLayoutManager(grid);
            ringtoneAdapter = new AdopterRingtone(RingtoneActivity.this, category);
            recyclerView.setAdapter(ringtoneAdapter);
            ringtoneAdapter.setClickListener(RingtoneActivity.this);
        } else {
            ringtoneAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (ringtoneAdapter != null) {
                // Stops any preview playback held by the adapter when the activity leaves the
                // screen.
                ringtoneAdapter.PlayerRelease();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ShowSnackbar(String o) {
        // Shows a long Toast, despite the method's name.
        Toast.makeText(this,o,Toast.LENGTH_LONG).show();
    }

    @Override
    public void itemclickme2(View view, int position,int type,ProgressBar progressBar) {
        // The type, row spinner and position are stored before the permission check because the
        // settings round trip returns through onActivityResult, which reads these fields.
        if (itemClickPending==false) {
            this.type = type;
            this.itemProgressBar = progressBar;
            pendingPosition = position;
            itemClickPending=true;
            youDesirePermissionCode(this,position);
        } else {
            ShowSnackbar("Something went wrong!");
        }
    }

    private void noInternet() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.no_internet, null);
        alertDialog.setView(dialoglayout);
        final Button yes = dialoglayout.findViewById(R.id.btn_yes);
        final Button no = dialoglayout.findViewById(R.id.btn_no);
        // Transparent window background so only the inflated layout's own shape shows.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The "no" button has an empty handler, and the dialog closes only when cancelled.
        no.setOnClickListener(view -> {
        });
        yes.setOnClickListener(it -> {
            try {
                if (utility.isInternetAvailable(this)) {
                    refreshlayout.setRefreshing(true);
                    // page and isLastPage are reset only once a list exists. Before any load, page
                    // is still 1.
                    if (category != null) {
                        page = 1;
                        isLastPage = false;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        getData(action, categoryId, page);
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    // Still offline: another dialog is shown, so the retry can be repeated.
                    noInternet();
                }
                alertDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Showing a dialog for a finishing activity is skipped.
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(this)) {
            try {
                // Preview playback is released before the list is replaced.
                if (ringtoneAdapter != null) {
                    ringtoneAdapter.PlayerRelease();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshlayout.setRefreshing(true);
            // Reloads only when a list already exists. In the "ringtonecat" case the id comes from
            // the selected tab, not from categoryId.
            if (category != null) {
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    // The mixed feed ignores the id, so an empty string is passed.
                    if (action.equals("ringtonecat"))
                        getData(action, category1.get(selectedTab).getId(), page);
                    else
                        getData(action, "", page);
                }
            }
        } else {
            refreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void itemclickme3(View view, int position) {
        try {
            if (ringtoneAdapter != null) {
                ringtoneAdapter.PlayerRelease();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tab 0 is the fixed mixed entry and loads the unfiltered "ringtone" feed. Any other tab
        // loads "ringtonecat" with that tab's server id.
        selectedTab = position;
        if (position == 0) {
            action = "ringtone";
            page = 1;
            isLastPage = false;
            // isLoading is set without checking it first, so a tab tap always starts a new page-1
            // request, even while another request is running.
            isLoading = true;
            getData("ringtone", "", page);
        } else {
            action = "ringtonecat";
            categoryId = category1.get(position).getId();
            page = 1;
            isLastPage = false;
            isLoading = true;
            getData("ringtonecat", category1.get(position).getId(), page);
        }
    }
}
