/*
 * Lists the files found in two status media folders on external storage in a two-column staggered
 * grid, and opens a tapped item in a full-screen image or video screen. onCreateView, onRefresh,
 * onRequestPermissionsResult and onActivityResult follow much the same path. Each checks
 * READ_EXTERNAL_STORAGE, on API 29 and below only, scans both folders into list1, filters JPEG
 * paths into list2 and binds a new Adopter_saver over list2. The floating button refilters list1
 * into list2 in place and flips flag, which picks both the button icon and the screen itemclickme2
 * opens. Without the permission, a step panel with app launch buttons and an indefinite custom
 * snackbar asking for the permission are shown instead of the grid.
 */
package com.calvenix.bestmehndidesigns.Fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.ShortVi.ShortVideo;
import com.calvenix.bestmehndidesigns.Activity.Status.ImageViewFullScreen;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.Adopter_saver;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's item click listener and as the swipe listener, so a pull on
 * the list and a tap on button6 both end in onRefresh.
 */
public class Fav_Fragment extends Fragment implements Adopter_saver.ItemClickListener,
        SwipeRefreshLayout.OnRefreshListener{

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Toggles list2 between images and videos. Its icon shows the kind the next tap switches to: a
     * videocam while images are listed, an image symbol while videos are.
     */
    private FloatingActionButton fab;
    /**
     * Replaced with a new two-column vertical manager on every setData or setData1 call.
     */
    StaggeredGridLayoutManager grid;
    private static final String READ_EXTERNAL_STORAGE_PERMISSION = "android:READ_EXTERNAL_STORAGE";
    private static final int REQUEST_PERMISSIONS = 1234;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private String id_2, action, name, eng;
    private Adopter_saver adop1;
    /**
     * Every entry of the two status folders, unfiltered. The main package's folder comes first,
     * then the business folder. onCreateView and onRefresh clear it before a fresh scan.
     */
    ArrayList<File> list1=new ArrayList<>();
    /**
     * The filtered subset that is bound to adop1 and handed to the viewer screens. It is cleared
     * and refilled in place, never replaced by a new list object.
     */
    ArrayList<File> list2=new ArrayList<>();
    private boolean hasreachbottom=false;
    /**
     * True while list2 holds images, false while it holds videos. itemclickme2 uses it to choose
     * ImageViewFullScreen or ShortVideo, so it must change together with each refilter of list2.
     */
    private boolean flag=true;
    /**
     * lin_step is the panel shown in place of refreshlayout while read permission is missing.
     * After each permission check, exactly one of the two is visible.
     */
    private LinearLayout lin,lin_step;
    /**
     * button5 and button4 launch the com.whatsapp and com.whatsapp.w4b packages and are hidden
     * when that package is not installed. button6 reruns onRefresh.
     */
    private Button button4,button5,button6;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Asks PackageManager for the package's info and ignores what it returns; only whether the
     * call throws NameNotFoundException decides the result. It needs the fragment attached, since
     * requireActivity throws otherwise.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager packageManager = requireActivity().getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager adds the returned view
        // itself.
        View mview = inflator.inflate(R.layout.fav_fragment1, container, false);
        lin = mview.findViewById(R.id.lin);
        lin_step = mview.findViewById(R.id.lin_step);
        button5 = mview.findViewById(R.id.button5);
        button4 = mview.findViewById(R.id.button4);
        button6 = mview.findViewById(R.id.button6);
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String waIntent = "com.whatsapp";
                    // getLaunchIntentForPackage returns null when the package is absent or has no
                    // launcher entry. The null check turns such a tap into a no-op instead of a
                    // failed startActivity.
                    Intent intent = requireContext().getPackageManager().getLaunchIntentForPackage(waIntent);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }catch (Exception e){
                    // A failure to start the app is only logged; the user gets no message.
                    Log.e("TAG","ERROR_OPEN_MESSANGER"+e.toString());
                }
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Identical to button5 apart from this package name.
                    String waIntent = "com.whatsapp.w4b";

                    Intent intent = requireContext().getPackageManager().getLaunchIntentForPackage(waIntent);
                    if (intent != null) {
                        startActivity(intent);

                    }
                }catch (Exception e){
                    Log.e("TAG","ERROR_OPEN_MESSANGER"+e.toString());
                }
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Goes through the same path as a swipe, so the permission is checked again
                    // and the toggle is reset to images.
                    onRefresh();
                }catch (Exception e){
                    Log.e("TAG","ERROR_OPEN_MESSANGER"+e.toString());
                }
            }
        });
        // Plays the zoom animation on lin once each time the view is created.
        Animation anim = AnimationUtils.loadAnimation(requireActivity().getApplicationContext(), R.anim.zoom);
        lin.startAnimation(anim);
        recyclerView = mview.findViewById(R.id.recycleview);
        refreshlayout=mview.findViewById(R.id.refreshlayout);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // Starts with the spinner hidden. The scans run synchronously on the main thread, so the
        // spinner is never needed while the view is built.
        refreshlayout.setRefreshing(false);
        fab = mview.findViewById(R.id.floatingActionButton);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole handler is gated on API 29 or lower; on newer levels a tap does
                // nothing.
                if (Build.VERSION.SDK_INT <= 29) {
                    // Checked afresh on each tap rather than cached, so a grant or revoke made in
                    // system settings is picked up.
                    int permissionCheck = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        lin_step.setVisibility(View.GONE);
                        refreshlayout.setVisibility(View.VISIBLE);
                        // flag true means images are showing, so this branch switches to videos.
                        // Example: list1 = [a.jpg, b.mp4, c.jpeg] gives list2 = [b.mp4] here and
                        // [a.jpg, c.jpeg] in the else branch.
                        if (flag){
                            list2.clear();
                            for (int k=0;k<list1.size();k++){
                                // Matches .mp4 anywhere in the absolute path, not only as the
                                // final extension.
                                if (list1.get(k).getAbsolutePath().contains(".mp4")){
                                    list2.add(list1.get(k));
                                }
                            }
                            // If adop1 has not been created yet, the exception is caught and
                            // printed and the icon keeps its old image. flag below still flips.
                            try{
                                adop1.notifyDataSetChanged();
                                // The image symbol shows that the next tap returns to images.
                                fab.setImageResource(R.drawable.ic_baseline_image_24);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            flag=false;
                        }else{
                            list2.clear();
                            for (int k=0;k<list1.size();k++){
                                // Both checks are needed because .jpeg does not contain .jpg as a
                                // substring. Other image types, such as .png, appear in neither
                                // view.
                                if (list1.get(k).getAbsolutePath().contains(".jpg") || list1.get(k).getAbsolutePath().contains(".jpeg")){
                                    list2.add(list1.get(k));
                                }
                            }
                            try{
                                adop1.notifyDataSetChanged();
                                fab.setImageResource(R.drawable.ic_baseline_videocam_24);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            flag=true;
                        }


                        // permission denied.
                    } else {
                        // Shows the permission step panel and hides the grid.
                        lin_step.setVisibility(View.VISIBLE);
                        refreshlayout.setVisibility(View.GONE);

                        // Each launch button is shown only when its package is installed. This is
                        // rechecked on every denial, so an install made in the meantime shows up.
                        if (isAppInstalled("com.whatsapp")){
                            button5.setVisibility(View.VISIBLE);
                        }else {
                            button5.setVisibility(View.GONE);
                        }
                        if (isAppInstalled("com.whatsapp.w4b")){
                            button4.setVisibility(View.VISIBLE);

                        }else {
                            button4.setVisibility(View.GONE);

                        }
                        // Looks up the snackbar anchor in the activity layout. The cast requires
                        // R.id.content1 there to be a CoordinatorLayout.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) requireActivity().findViewById(R.id.content1);
                        // LENGTH_INDEFINITE keeps it on screen until one of its two buttons
                        // dismisses it.
                        Snackbar snackbar = showSnackbar(coordinatorLayout, Snackbar.LENGTH_INDEFINITE);
                        snackbar.show();
                        View viewss = snackbar.getView();
                        // The text view and both buttons belong to the custom layout that
                        // showSnackbar inserted, so they can be found only after that call.
                        TextView textSeven = viewss.findViewById(R.id.textView22);
                        Button button8 = viewss.findViewById(R.id.button2);
                        Button button9 = viewss.findViewById(R.id.button3);
                        textSeven.setText("Please Allow the Permission for save and share whatsapp status. Click on Setting Button.");

                        button8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Build.VERSION.SDK_INT <= 29)
                                {
                                    // Request code 1 is the code onRequestPermissionsResult
                                    // handles. Fragment.requestPermissions sends the result to
                                    // this fragment rather than to the activity.
                                    requestPermissions
                                            (
                                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                                    1
                                            );
                                }
                                // The snackbar closes at once; the system permission dialog
                                // appears separately.
                                snackbar.dismiss();
                            }
                        });
                        button9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only dismisses. The step panel stays visible and nothing is
                                // rescanned.
                                snackbar.dismiss();
                            }
                        });
                    }
                }
            }
        });
        // Swipe gestures call onRefresh on this fragment.
        refreshlayout.setOnRefreshListener(this);
        id_2="7";
        name="Bhajan";
        eng="Bhajan";
        action="statusImages";
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(1);
            }
        });
        // list1 is a field of the fragment instance, which can outlive its view. Clearing it here
        // keeps a recreated view from showing entries twice.
        list1.clear();

        // On API levels above 29 this block is skipped: no adapter is attached and the layout's
        // default visibility stands.
        if (Build.VERSION.SDK_INT <= 29) {
            int permissionCheck = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                lin_step.setVisibility(View.GONE);
                refreshlayout.setVisibility(View.VISIBLE);
                String target;
                if (Build.VERSION.SDK_INT < 30){
                    // External storage root plus the main package's hidden status folder. Only its
                    // direct entries are listed; subfolders are not descended into.
                    target = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp/Media/.Statuses").toString();

                }else{
                    target = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").toString();

                }
                File targetDirectory = new File(target);
                // listFiles returns every entry, including subfolders and non-media files. Later
                // filtering by extension decides what is shown.
                if (targetDirectory.exists()&&targetDirectory.listFiles().length!=0)
                {
                    for (File file : targetDirectory.listFiles())
                    {
                        list1.add(file);
                    }
                }

                // Second folder, for the business package. Its entries are appended after those of
                // the first folder.
                String target1;
                if (Build.VERSION.SDK_INT < 30){
                    target1 = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp Business/Media/.Statuses").toString();

                }else{
                    target1 =  new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses").toString();

                }
                File targetDirectory1 = new File(target1);
                if (targetDirectory1.exists()&&targetDirectory1.listFiles().length!=0)
                {
                    for (File file : targetDirectory1.listFiles())
                    {
                        list1.add(file);
                    }
                }
                // setData1 starts in image mode, matching the initial flag value of true.
                setData1(list1);
                // permission denied.
            } else {
                lin_step.setVisibility(View.VISIBLE);
                refreshlayout.setVisibility(View.GONE);

                if (isAppInstalled("com.whatsapp")){
                    button5.setVisibility(View.VISIBLE);
                }else {
                    button5.setVisibility(View.GONE);
                }
                if (isAppInstalled("com.whatsapp.w4b")){
                    button4.setVisibility(View.VISIBLE);

                }else {
                    button4.setVisibility(View.GONE);

                }
                // Unlike the other denial paths, the anchor is searched for in this fragment's own
                // inflated view, because that view is not yet attached to the activity here.
                Snackbar snackbar = showSnackbar((CoordinatorLayout) mview.findViewById(R.id.content1),
                        Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
                View viewss = snackbar.getView();
                TextView textSeven = viewss.findViewById(R.id.textView22);
                Button button8 = viewss.findViewById(R.id.button2);
                Button button9 = viewss.findViewById(R.id.button3);
                textSeven.setText("Please Allow the Permission for save and share whatsapp status. Click on Setting Button.");

                button8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT <= 29)
                        {
                            requestPermissions
                                    (
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                            1
                                    );
                        }
                        snackbar.dismiss();
                    }
                });
                button9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                    }
                });
            }
        }
        return  mview;
    }

    /**
     * Handles only request code 1, which the snackbar's settings button sends. The result arrays
     * are not read; the permission is checked again directly instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT <= 29) {
                int permissionCheck = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    lin_step.setVisibility(View.GONE);
                    refreshlayout.setVisibility(View.VISIBLE);
                    String target;
                    if (Build.VERSION.SDK_INT < 30){
                        target = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp/Media/.Statuses").toString();

                    }else{
                        target =new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").toString();

                    }
                    File targetDirectory = new File(target);
                    // Here a folder is accepted whenever listFiles is non-null, even if it is
                    // empty; an empty folder simply adds nothing.
                    if (targetDirectory.exists()&&targetDirectory.listFiles() != null){
                        for (File file : targetDirectory.listFiles())
                        {
                            list1.add(file);
                        }
                    }
                    String target1;
                    if (Build.VERSION.SDK_INT < 30){
                        target1 =new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp Business/Media/.Statuses").toString();

                    }else{
                        target1 = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses").toString();

                    }
                    File targetDirectory1 = new File(target1);
                    if (targetDirectory1.exists()&&targetDirectory1.listFiles() != null){
                        for (File file : targetDirectory1.listFiles())
                        {
                            list1.add(file);
                        }
                    }

                    // When both folders yield nothing, no adapter is built and the grid keeps
                    // whatever it showed before.
                    if(list1.size()!=0){
                        // setData filters and binds exactly as setData1 does.
                        setData(list1);
                    }
                    // permission denied.
                } else {
                    lin_step.setVisibility(View.VISIBLE);
                    refreshlayout.setVisibility(View.GONE);
                    if (isAppInstalled("com.whatsapp")){
                        button5.setVisibility(View.VISIBLE);
                    }else {
                        button5.setVisibility(View.GONE);
                    }
                    if (isAppInstalled("com.whatsapp.w4b")){
                        button4.setVisibility(View.VISIBLE);

                    }else {
                        button4.setVisibility(View.GONE);

                    }
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) requireActivity().findViewById(R.id.content1);
                    Snackbar snackbar = showSnackbar(coordinatorLayout, Snackbar.LENGTH_INDEFINITE);
                    snackbar.show();
                    View viewss = snackbar.getView();
                    TextView textSeven = viewss.findViewById(R.id.textView22);
                    Button button8 = viewss.findViewById(R.id.button2);
                    Button button9 = viewss.findViewById(R.id.button3);
                    textSeven.setText("Please Allow the Permission only for access whatsapp status. Click on Setting Button.");

                    button8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Build.VERSION.SDK_INT <= 29)
                            {
                                requestPermissions
                                        (
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                                1
                                        );
                            }
                            snackbar.dismiss();
                        }
                    });
                    button9.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                }
            }
        }
    }

    private boolean arePermissionDenied(){
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(requireActivity().getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
    /**
     * Handles only request code 2296. Its body repeats the permission check, the scan and the
     * rebind used by the other entry points.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2296 ) {
            if (Build.VERSION.SDK_INT <= 29) {
                int permissionCheck = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    lin_step.setVisibility(View.GONE);
                    refreshlayout.setVisibility(View.VISIBLE);
                    String target;
                    if (Build.VERSION.SDK_INT < 30){
                        target = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp/Media/.Statuses").toString();

                    }else{
                        target =new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").toString();

                    }
                    File targetDirectory = new File(target);
                    if (targetDirectory.exists()&&targetDirectory.listFiles().length!=0){
                        for (File file : targetDirectory.listFiles())
                        {
                            list1.add(file);
                        }
                    }
                    String target1;
                    if (Build.VERSION.SDK_INT < 30){
                        target1 =new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp Business/Media/.Statuses").toString();

                    }else{
                        target1 = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses").toString();

                    }
                    File targetDirectory1 = new File(target1);
                    if (targetDirectory1.exists()&&targetDirectory1.listFiles().length!=0){
                        for (File file : targetDirectory1.listFiles())
                        {
                            list1.add(file);
                        }
                    }
                    // Binds even when the scan found nothing, which leaves an empty grid with
                    // adop1 set.
                    setData(list1);
                    // permission denied.
                } else {
                    lin_step.setVisibility(View.VISIBLE);
                    refreshlayout.setVisibility(View.GONE);

                    if (isAppInstalled("com.whatsapp")){
                        button5.setVisibility(View.VISIBLE);
                    }else {
                        button5.setVisibility(View.GONE);
                    }
                    if (isAppInstalled("com.whatsapp.w4b")){
                        button4.setVisibility(View.VISIBLE);

                    }else {
                        button4.setVisibility(View.GONE);

                    }
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) requireActivity().findViewById(R.id.content1);
                    Snackbar snackbar = showSnackbar(coordinatorLayout, Snackbar.LENGTH_INDEFINITE);
                    snackbar.show();
                    View viewss = snackbar.getView();
                    TextView textSeven = viewss.findViewById(R.id.textView22);
                    Button button8 = viewss.findViewById(R.id.button2);
                    Button button9 = viewss.findViewById(R.id.button3);
                    textSeven.setText("Please Allow the Permission for save and share whatsapp status. Click on Setting Button.");

                    button8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Build.VERSION.SDK_INT <= 29)
                            {
                                requestPermissions
                                        (
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                                1
                                        );
                            }
                            snackbar.dismiss();
                        }
                    });
                    button9.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                }
            }
        }
    }
    /**
     * Keeps only JPEG paths from posts in list2, then installs a fresh two-column
     * StaggeredGridLayoutManager and a new Adopter_saver over list2, with this fragment as click
     * listener. Example: posts = [a.jpg, b.mp4] leaves list2 = [a.jpg] and a one-item grid. It
     * does not touch flag or the fab icon.
     */
    private void setData(List<File> posts) {
        list2.clear();
        for (int k=0;k<posts.size();k++){
            if (posts.get(k).getAbsolutePath().contains(".jpg") || posts.get(k).getAbsolutePath().contains(".jpeg")){
                list2.add(posts.get(k));
            }
        }
        // The constructor already sets two columns, so setSpanCount(2) leaves the count at 2.
        grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        grid.setSpanCount(2);
        recyclerView.setLayoutManager(grid);
        // Each call replaces the adapter in the RecyclerView. The fab handler notifies only adop1,
        // so adop1 must be the adapter bound last.
        adop1 = new Adopter_saver(requireActivity(), list2);
        recyclerView.setAdapter(adop1);
        adop1.setClickListener(Fav_Fragment.this);
        // Follows setAdapter, which already starts a full layout of the new adapter.
        adop1.notifyDataSetChanged();
    }
    /**
     * Same steps as setData: the JPEG filter into list2, a new grid manager and a new adapter with
     * this fragment as listener. onCreateView and onRefresh call this one.
     */
    private void setData1(List<File> posts) {
        list2.clear();
        for (int k=0;k<posts.size();k++){
            if (posts.get(k).getAbsolutePath().contains(".jpg") || posts.get(k).getAbsolutePath().contains(".jpeg")){
                list2.add(posts.get(k));
            }
        }
        grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        grid.setSpanCount(2);
        recyclerView.setLayoutManager(grid);
        adop1 = new Adopter_saver(requireActivity(), list2);
        recyclerView.setAdapter(adop1);
        adop1.setClickListener(Fav_Fragment.this);
        adop1.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    private void ShowSnackbar(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Clears list1 and rescans both folders from scratch, so deleted files drop out and new ones
     * appear. Any video mode is dropped: flag and the icon go back to the image state before
     * setData1 rebinds images.
     */
    @Override
    public void onRefresh() {
        list1.clear();
        // Turns the spinner off at once. The scan below is synchronous, so the second call after
        // binding only repeats this.
        refreshlayout.setRefreshing(false);
        if (Build.VERSION.SDK_INT <= 29) {
            int permissionCheck = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                lin_step.setVisibility(View.GONE);
                refreshlayout.setVisibility(View.VISIBLE);
                String target;
                if (Build.VERSION.SDK_INT < 30){
                    target =new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp/Media/.Statuses").toString();

                }else{
                    target =new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").toString();

                }
                File targetDirectory = new File(target);
                if (targetDirectory.exists()&&targetDirectory.listFiles().length!=0){
                    for (File file : targetDirectory.listFiles())
                    {
                        list1.add(file);
                    }
                }
                String target1;
                if (Build.VERSION.SDK_INT < 30){
                    target1 =new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp Business/Media/.Statuses").toString();

                }else{
                    target1 = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses").toString();

                }
                File targetDirectory1 = new File(target1);
                if (targetDirectory1.exists()&&targetDirectory1.listFiles().length!=0){
                    for (File file : targetDirectory1.listFiles()) {
                        list1.add(file);
                    }
                }
                // Keeps flag, the icon and the images bound by setData1 in step. Without this, a
                // refresh made in video mode would show images while taps still open ShortVideo.
                fab.setImageResource(R.drawable.ic_baseline_videocam_24);
                flag=true;
                setData1(list1);
                refreshlayout.setRefreshing(false);

                // permission denied.
            } else{
                lin_step.setVisibility(View.VISIBLE);
                refreshlayout.setVisibility(View.GONE);
                if (isAppInstalled("com.whatsapp")){
                    button5.setVisibility(View.VISIBLE);
                }else {
                    button5.setVisibility(View.GONE);
                }
                if (isAppInstalled("com.whatsapp.w4b")){
                    button4.setVisibility(View.VISIBLE);

                }else {
                    button4.setVisibility(View.GONE);

                }
                // Same denial handling as when the view is built, but the anchor is taken from the
                // activity layout.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) requireActivity().findViewById(R.id.content1);
                Snackbar snackbar = showSnackbar(coordinatorLayout, Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
                View viewss = snackbar.getView();
                TextView textSeven = viewss.findViewById(R.id.textView22);
                Button button8 = viewss.findViewById(R.id.button2);
                Button button9 = viewss.findViewById(R.id.button3);
                textSeven.setText("Please Allow the Permission for save and share whatsapp status. Click on Setting Button.");

                button8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT <= 29)
                        {
                            requestPermissions
                                    (
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                            1
                                    );
                        }
                        snackbar.dismiss();
                    }
                });
                button9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                    }
                });


            }
        }
    }



    /**
     * Opens the tapped item: ImageViewFullScreen while images show, ShortVideo while videos show.
     * position indexes list2, which is placed in utility.categoryfh before the launch, and the
     * extras pos, mode 1 and where 0 go along. Any exception, for instance requireContext throwing
     * once the fragment is detached, is caught and printed.
     */
    @Override
    public void itemclickme2(View view, final int position) {

        try {

            if (flag){
                 Intent in = new Intent(requireContext(), ImageViewFullScreen.class);
                 in.putExtra("pos", position);
                 in.putExtra("mode",1);
                 in.putExtra("where",0);

                 // The static field now refers to the same list object, so later refilters of
                 // list2 also change what it holds.
                 utility.categoryfh =list2;
                 in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 startActivity(in);
                 // Custom enter and exit animations replace the default activity transition.
                 requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);

             }else{
                 Intent in = new Intent(requireContext(), ShortVideo.class);
                 in.putExtra("pos", position);
                 in.putExtra("mode",1);
                 in.putExtra("where",0);

                 utility.categoryfh =list2;
                 in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 startActivity(in);
                 requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
             }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a snackbar with empty text but does not show it. It gives the snackbar's view the
     * bootombar background and inserts the custom snkbar_layout at index 0, ahead of the default
     * message and action views. Callers show it and then find textView22, button2 and button3
     * inside getView().
     */
    private Snackbar showSnackbar(CoordinatorLayout coordinatorLayout, int length) {
        Snackbar mSnackbar;
        mSnackbar = Snackbar.make(coordinatorLayout, "", length);
        // Inflated with a null parent, so the layout attributes on the root of snkbar_layout are
        // not applied during inflation.
        View customSnackView = getLayoutInflater().inflate(R.layout.snkbar_layout, null);
        mSnackbar.getView().setBackground(getResources().getDrawable(R.drawable.bootombar));
        // The cast requires the snackbar's view to be a SnackbarLayout, which addView then
        // extends.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) mSnackbar.getView();
        snackbarLayout.addView(customSnackView, 0);
        return mSnackbar;
    }
}
