/*
 * Lists downloadable ringtones for a sheet number and lets the user set one as the ringtone,
 * notification or alarm sound. A tap reaches itemclickme2 with a type and that row's progress bar;
 * it saves them in fields, sets a busy flag and checks the write-settings permission. Without that
 * permission, the system settings screen opens and onActivityResult resumes with the saved
 * position. Otherwise procees1 starts the download at once, and its onEnd callback sets the file
 * as the system default and clears the busy flag. The list loads through getData and setData, and
 * onStop releases the adapter's player.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Media;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Audio.Adop.RingtoneAdop;
import com.calvenix.bestmehndidesigns.Activity.Audio.Item.FilterDataItem;
import com.calvenix.bestmehndidesigns.Activity.Ringtone.Ashync.DownloadRingtone;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.File;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RingtoneActivity extends AppCompatActivity  implements RingtoneAdop.ItemClickListener, SwipeRefreshLayout.OnRefreshListener
{
    private String sheetno;
    /**
     * Null until the first successful load; taps can only arrive once setData has built the
     * adapter, by which point this is set.
     */
    private List<FilterDataItem.FilterData> category = null;
    private RingtoneAdop adop1;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    private ProgressBar progressBar;
    private ImageView nodata;
    /**
     * Package-private and rebuilt on every load.
     */
    StaggeredGridLayoutManager grid;
    private int ty = 1;//1=Ringtone,2=Notification,3=Alarm
    /**
     * The progress bar of the row that was tapped, shown while its file downloads.
     */
    private ProgressBar padop = null;
    /**
     * Saved on tap so the permission callbacks can resume with the same item, because they receive
     * only a request code.
     */
    private int posww;
    /**
     * Busy flag, true from a tap until the download ends or permission is refused; while it is
     * true, taps only show "Please Wait.".
     */
    boolean flagggw = false;

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * t follows the RingtoneManager type constants: 1 ringtone, 2 notification, 4 alarm. The
     * method returns true once setActualDefaultRingtoneUri returns without throwing.
     */
    private boolean SetAsRingtoneOrNotification(File k, int t) {
        ContentValues content = new ContentValues();
        content.put("title", k.getName());
        content.put("mime_type", "audio/mpeg");
        content.put("_data", k.getAbsolutePath());
        if (1==t)
            content.put("is_ringtone", true);
        else if (2==t)
            content.put("is_notification", true);
        else if (4==t)
            content.put("is_alarm", true);

        // The content URI comes from FileProvider under a fixed authority. getUriForFile throws
        // IllegalArgumentException if that authority or the file's location does not match a
        // provider configured for the app.
        RingtoneManager.setActualDefaultRingtoneUri(this,t, FileProvider.getUriForFile(this, "com.bhaktimusic.mereram.fileprovider",k));
        return true;
    }

    private void procees1(final int posw) {
        // DownloadRingtone calls onStart before the download and onEnd with the saved file; both
        // touch padop, so padop must be set before procees1 runs.
        DownloadRingtone dbtask = new DownloadRingtone(new DownloadRingtone.ContactListenner() {
            public void onStart() {
                padop.setVisibility(View.VISIBLE);
            }

            public void onEnd(File downloaded_file) {
                padop.setVisibility(View.GONE);
                // Maps the chosen ty to a RingtoneManager type: 1 to 1, 2 to 2 and 3 to 4. Any
                // other ty leaves adw at 0 and shows the failure message.
                int adw=0;
                if(ty==1) {
                    if (SetAsRingtoneOrNotification(downloaded_file,1))
                        adw = 1;
                } else if (ty == 2) {
                    if (SetAsRingtoneOrNotification(downloaded_file,2))
                        adw = 1;
                }
                else if(ty==3) {
                    if (SetAsRingtoneOrNotification(downloaded_file,4))
                        adw = 1;
                }
                if (adw==1) {
                    ShowSnackbar("Ringtone Set Successfully.");
                } else {
                    ShowSnackbar("Something wrong please try again!");
                }
                // Clearing the flag here lets the next tap start a new download.
                flagggw=false;
            }
        }, this, category.get(posw).getTitle());
        // The download URL is BASE_URL followed directly by the item's imgavatar path. The item's
        // title goes to the task together with the listener and the context.
        dbtask.execute(utility.BASE_URL + category.get(posw).getImgavatar());
    }

    public void youDesirePermissionCode(Activity context, int posw) {
        // WRITE_SETTINGS is a special permission that the runtime dialog cannot grant; canWrite
        // reports it, and the user turns it on in the system settings screen.
        boolean permission = Settings.System.canWrite(context.getApplicationContext());
        if (!permission) {
            // That screen returns no grant result, so onActivityResult receives request code 1023
            // and checks canWrite again.
            startActivityForResult(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + getPackageName())), 1023);
        } else {
            procees1(posw);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1023) {
            // 0 equals PackageManager.PERMISSION_GRANTED.
            if (grantResults[0] == 0) {
                procees1(posww);
            } else {
                // A duration of 1 equals Toast.LENGTH_LONG.
                Toast.makeText(this, "Please allow the required permission for Set Ringtone.", 1).show();
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1023) {
            // Checked again because the user may leave the settings screen without turning the
            // switch on.
            boolean permission = Settings.System.canWrite(getApplicationContext());
            if (permission) {
                procees1(posww);
            } else {
                // permission refused: allow the user to try again
                flagggw = false;
            }
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ringtone);

        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.ringtone));

        Intent intent = getIntent();
        sheetno = intent.getStringExtra("sheetno");

        // Hides the included view of this layout, which this screen does not use.
        findViewById(R.id.include).setVisibility(View.GONE);
        nodata = (ImageView)findViewById(R.id.imageView253);
        recyclerView = (RecyclerView)findViewById(R.id.recycleview);
        refreshlayout = (SwipeRefreshLayout)findViewById(R.id.refreshlayout);
        progressBar = (ProgressBar)findViewById(R.id.load_video3);

        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        getData();
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            // The home button takes the plain back path, with no custom exit animation on this
            // screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getData()
    {
        progressBar.setVisibility(View.VISIBLE);
        Call<FilterDataItem> call = API.getClient(utility.BASE_URL).getAudioFilterData("filterbusheet", "ringtone", sheetno);
        call.enqueue(new Callback<FilterDataItem>()
        {
            @Override
            public void onResponse(@NonNull Call<FilterDataItem> call, @NonNull Response<FilterDataItem> response)
            {
                try
                {
                    progressBar.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                    // A null body makes requireNonNull throw into the catch, which only hides the
                    // spinner.
                    if (Objects.requireNonNull(response.body()).getStatus().equals("Success"))
                    {
                        category = response.body().getFilterbusheet();
                        setData(category);
                    }
                }
                catch (Exception e)
                {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<FilterDataItem> call, @NonNull Throwable t)
            {
                // Only the progress bar is hidden here.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void setData(List<FilterDataItem.FilterData> category)
    {
        if (!category.isEmpty())
            nodata.setVisibility(View.GONE);
        else
            nodata.setVisibility(View.VISIBLE);

        // A single span makes the staggered grid one vertical column.
        grid = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        grid.setSpanCount(1);
        recyclerView.setLayoutManager(grid);

        adop1 = new RingtoneAdop(this, category);
        recyclerView.setAdapter(adop1);
        adop1.setClickListener((RingtoneAdop.ItemClickListener)this);
    }

    protected void onStop() {
        super.onStop();
        try {
            if (adop1!=null) {
                // Stops any preview playing once the screen is no longer visible; adop1 is still
                // null if no load has succeeded yet.
                adop1.PlayerRelease();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ShowSnackbar(String aa) {
        Toast.makeText(this,aa,Toast.LENGTH_LONG).show();
    }

    public void itemclickme2(View view, int pos,int type,ProgressBar pd)
    {
        // Allows one set operation at a time; a second tap during a download or a permission round
        // trip gets only a wait message.
        if(!flagggw) {
            ty=type;
            padop=pd;
            posww=pos;
            flagggw=true;
            youDesirePermissionCode(this,pos);
        } else {
            ShowSnackbar("Please Wait.");
        }
    }

    public void onRefresh() {
        getData();
    }

}
