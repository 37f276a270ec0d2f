/*
 * Shows a paged community feed for a signed-in user and lets them act on posts. Feed pages come
 * from a Retrofit call keyed by the mobile number stored in the "login" preferences. getData
 * fetches a page, and its callback merges the results into the shared category list. setData then
 * either builds new adapters for the first page or notifies the existing adapter of appended rows.
 * The fields page, isLoading and isLastPage gate every fetch path: first display, login,
 * pull-to-refresh, scroll-to-bottom and the retry dialog. Adapter click callbacks open viewers,
 * share posts, copy text or send like/unlike requests.
 */
package com.calvenix.bestmehndidesigns.Activity.Community;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvenix.bestmehndidesigns.Activity.Darshan.FullViewDarshan;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.ReelsDataItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.StatusDataItem;
import com.calvenix.bestmehndidesigns.Activity.Festival.Item.WallpaperDataItem;
import com.calvenix.bestmehndidesigns.Activity.ShortVi.ShortVideo;
import com.calvenix.bestmehndidesigns.Activity.Status.ImageViewFullScreen;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommentActivity;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.CommonTextView;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Login.EditProfileFragment;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Login.LoginFragment;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.ShowUserPost;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.StoryViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Video.YoutubeActivity;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.ImageViewFullWallpaper;
import com.calvenix.bestmehndidesigns.Fragment.Interface.LoginCallBack;
import com.calvenix.bestmehndidesigns.Fragment.Interface.ProfileEditCallBack;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.CommunityAdop;
import com.calvenix.bestmehndidesigns.adop.Story_Adopter;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.CommunityPojo;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.FragmentCallBack;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that acts as its own listener for the feed and story adapters, swipe refresh, login and
 * profile-edit results, and the GoogleApiClient callbacks. It passes `this` to the dialogs and
 * adapters it creates, so every callback returns to this instance.
 */
public class statusFragment extends Fragment implements CommunityAdop.ItemClickListener, Story_Adopter.ItemClickListener1, SwipeRefreshLayout.OnRefreshListener, LoginCallBack, FragmentCallBack, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ProfileEditCallBack {
    /**
     * Fixed labels assigned in onCreateView; name is prefixed to text copied to the clipboard for
     * text posts.
     */
    private String eng;
    private String name;
    LinearLayoutManager grid;
    /**
     * Feed adapter, rebuilt only when page 1 is displayed; later pages reuse it and only receive
     * range-inserted notifications.
     */
    private CommunityAdop adop1;
    private String action;
    private RelativeLayout relativeLayout;
    private FloatingActionButton fab1, fab2, fab3, fab4, fab;
    private CardView clsw;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Holds this fragment as a LoginCallBack so LoginFragment reports back through LoginStatus.
     */
    private LoginCallBack loginCallBack;
    private String id_2;
    private int mode;
    private RecyclerView recyclerView, story;
    /**
     * Posts shown in the feed; null until the first successful response, which is how the load
     * paths tell a first load from a reload.
     */
    private List<CommunityPojo.allfeeds> category = null;
    private NestedScrollView ns;
    private boolean hasreachbottom = false;
    private ProfileEditCallBack epcb;
    /**
     * Size of category just before a page is merged; setData uses it as the start of the inserted
     * range.
     */
    private int oldrange = 0;
    /**
     * Registered at field initialisation, which the activity-result API requires to happen before
     * the fragment is created. A RESULT_OK from the add-post screen reloads the feed from page 1
     * so the new post appears.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            onRefresh();
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * True while fab2–fab4 are fanned out; fab1 toggles on this flag.
     */
    private boolean isFABOpen = false;
    private ProgressBar progressBar;
    /**
     * isLoading blocks overlapping fetches and is cleared only in the network callbacks;
     * isLastPage stops scroll-triggered paging once the server's count is exhausted.
     */
    private boolean isLoading = false, isLastPage = false;
    /**
     * Next page to request; reset to 1 on reload and advanced in onResponse after each successful
     * page.
     */
    private int page = 1;
    /**
     * Exposes this fragment as a FragmentCallBack so outside code can ask it to scroll to the top.
     */
    public FragmentCallBack fragmentCallBack = this;
    /**
     * Avatar URLs for the story strip, rebuilt from the first page only.
     */
    private List<String> wet;

    /**
     * Fans the three menu buttons upward in steps of 160 px (−160, −320, −480) so they stack
     * without overlapping, and rotates fab1 135 degrees with a strong overshoot as the open
     * indicator.
     */
    private void showFABMenu() {
        isFABOpen = true;
        fab2.animate().translationY(-160);
        fab3.animate().translationY(-320);
        fab4.animate().translationY(-480);
        ViewCompat.animate(fab1).rotation(135F).withLayer().setDuration(300).setInterpolator(new OvershootInterpolator(10.0F)).start();
    }

    /**
     * Reverses showFABMenu: returns the buttons to their resting offset and fab1 to 0 degrees.
     * Every menu-button handler calls this after acting, so the menu never stays open behind a
     * launched screen.
     */
    private void closeFABMenu() {
        isFABOpen = false;
        fab2.animate().translationY(0);
        fab3.animate().translationY(0);
        fab4.animate().translationY(0);
        ViewCompat.animate(fab1).rotation(0.0F).withLayer().setDuration(300).setInterpolator(new OvershootInterpolator(10.0F)).start();
    }

    /**
     * Binds views and wires the click, refresh and scroll listeners, then branches on Firebase
     * sign-in. A signed-in user gets the feed loaded right away. A signed-out user sees the prompt
     * layout, whose button opens the login sheet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_layout, container, false);
        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.relat);
        recyclerView = view.findViewById(R.id.recycleview);
        story = view.findViewById(R.id.story);
        fab = view.findViewById(R.id.floatingActionButton3);
        fab1 = view.findViewById(R.id.floatingActionButton4);
        fab2 = view.findViewById(R.id.floatingActionButton5);
        fab3 = view.findViewById(R.id.floatingActionButton6);
        fab4=view.findViewById(R.id.floatingActionButton2);
        clsw = view.findViewById(R.id.clsw);
        epcb = this;
        // The button is disabled for one second after a tap so a quick double tap cannot launch
        // the add-post screen twice.
        clsw.setOnClickListener(v -> {
            clsw.setEnabled(false);
            mStartForResult.launch(new Intent(requireContext(), AddPost.class));
            new Handler().postDelayed(() -> clsw.setEnabled(true), 1000);
        });
        fab2.setOnClickListener(v -> {
            mStartForResult.launch(new Intent(requireContext(), AddPost.class));
            closeFABMenu();
        });
        fab3.setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), ShowUserPost.class));
            closeFABMenu();
        });
        fab4.setOnClickListener(v -> {
            // The edit sheet reports back through epcb, so a saved profile reaches
            // editProfileUpdate and reloads the feed.
            new EditProfileFragment(epcb).show(getChildFragmentManager(), "ModalBottomSheet");
            closeFABMenu();
        });
        progressBar = view.findViewById(R.id.load_video7);
        ns = view.findViewById(R.id.ns);
        loginCallBack = this;
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        // Fixed values passed to getData; the request body itself always carries the feed action
        // literal.
        id_2 = "7";
        name = "Bhajan";
        eng = "Bhajan";
        action = "communityFeeds";
        fab1.setOnClickListener(v -> {
            if (!isFABOpen) {
                showFABMenu();
            } else {
                closeFABMenu();
            }
        });
        // fab only appears after several pages have been loaded (see setData), and tapping it
        // reloads the feed from page 1.
        fab.setOnClickListener(v -> onRefresh());
        ns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the distance from the scroll position to the content bottom is no
                // more than the scroll position itself, that is, once the user has scrolled at
                // least halfway down the content. Example: bottom 3000, scrollY 1500 gives 1500 <=
                // 1500, so the next page is requested.
                if (v.getChildAt(0).getBottom() - scrollY <= scrollY) {
                    Log.i("hhhhg", "" + v.getChildAt(0).getBottom());
                    Log.i("hhhhggggg", "" + ns.getHeight());
                    Log.i("hhhhgggggwwww", "" + oldScrollY);
                    // The scroll listener fires many times per gesture, so the isLoading and
                    // isLastPage check inside the posted runnable lets only one fetch start until
                    // the callback clears the flag.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoading && !isLastPage) {
                                isLoading = true;
                                getData(action, id_2, page);
                            }
                        }
                    }, 0);
                }

            }
        });
        // Sign-in is checked against the live Firebase user rather than a cached flag, so a
        // session that has ended shows the login prompt.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            relativeLayout.setVisibility(View.GONE);
            refreshlayout.setVisibility(View.VISIBLE);
            fab1.setVisibility(View.VISIBLE);
            fab2.setVisibility(View.VISIBLE);
            fab3.setVisibility(View.VISIBLE);
            fab4.setVisibility(View.VISIBLE);
            // Stored mobile number identifies the user to the feed and like endpoints; it is empty
            // when nothing was saved.
            userMobileNo = requireActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("mobile", "");
            // A null list means this fragment instance has never loaded; otherwise the view is
            // being rebuilt with old data, which is cleared so numbering restarts at page 1.
            if (category == null) {
                if (utility.isInternetAvailable(requireContext())) {
                    if (!isLoading) {
                        isLoading = true;
                        getData(action, id_2, page);
                    }
                } else {
                    noInternet();
                }

            } else {
                if (utility.isInternetAvailable(requireContext())) {
                    category.clear();
                    page = 1;
                    isLastPage = false;
                    if (!isLoading) {
                        isLoading = true;
                        getData(action, id_2, page);
                    }
                } else {
                    noInternet();
                }
            }
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            refreshlayout.setVisibility(View.GONE);
            // The prompt button checks sign-in again at tap time. The user may have logged in
            // elsewhere since the view was built, and in that case the feed loads directly.
            view.findViewById(R.id.btn_yes).setOnClickListener(v -> {
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                    new LoginFragment(loginCallBack).show(getChildFragmentManager(), "ModalBottomSheet");
                } else {

                    if (category == null) {
                        if (utility.isInternetAvailable(requireContext())) {
                            if (!isLoading) {
                                isLoading = true;
                                getData(action, id_2, page);
                            }
                        } else {
                            noInternet();
                        }

                    } else {
                        if (utility.isInternetAvailable(requireContext())) {
                            category.clear();
                            page = 1;
                            isLastPage = false;
                            if (!isLoading) {
                                isLoading = true;
                                getData(action, id_2, page);
                            }
                        } else {
                            noInternet();
                        }
                    }
                }
            });
        }
        return view;
    }

    private String userMobileNo;

    /**
     * Requests one feed page and merges it into category on success. The multipart body has three
     * text/plain parts: the stored mobile number, the feed action literal and the page number.
     * Callers must set isLoading to true first; only onResponse and onFailure set it back to
     * false.
     */
    private void getData(String action, final String id, final int pageNumber) {
        // The blocking spinner is shown only for a first-page load; later pages append silently
        // below the existing rows.
        if (page == 1) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            relativeLayout.setVisibility(View.GONE);
            refreshlayout.setVisibility(View.VISIBLE);
            fab1.setVisibility(View.VISIBLE);
            fab2.setVisibility(View.VISIBLE);
            fab3.setVisibility(View.VISIBLE);
            fab4.setVisibility(View.VISIBLE);
        }
        userMobileNo = requireActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("mobile", "");
        Log.i("hjjj", userMobileNo);
        // Parts are built in this order but passed to getCommunityFeed as mobile, action, page.
        RequestBody mbl = RequestBody.create(MediaType.parse("text/plain"), "communityFeeds");
        RequestBody mbl1 = RequestBody.create(MediaType.parse("text/plain"), userMobileNo);
        RequestBody mbl2 = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(pageNumber));
        API.getClient(utility.BASE_URL).getCommunityFeed(mbl1, mbl, mbl2).enqueue(new Callback<CommunityPojo>() {
            @Override
            public void onResponse(Call<CommunityPojo> call, Response<CommunityPojo> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Loading and refresh state are reset before the body is inspected, so a
                    // non-Success status or a thrown exception still allows the next fetch.
                    isLoading = false;
                    refreshlayout.setRefreshing(false);
                    // category is null on the very first response; the exception from size() is
                    // swallowed and oldrange keeps its previous value.
                    try {
                        oldrange = category.size();
                    } catch (Exception e) {

                    }
                    if (response.body().getStatus().equals("Success")) {
                        // Page 1 replaces the list entirely and scrolls to the top. Later pages
                        // append, so the list grows in server order.
                        if (pageNumber == 1) {
                            if (category != null) {
                                category.clear();
                                ns.scrollTo(0, 0);
                            }
                            category = response.body().getAllfeeds();
                        } else {
                            category.addAll(response.body().getAllfeeds());
                        }
                        setData(category);
                        // Total pages are derived by integer division of the server count by 10.
                        // Example: count 25 gives 2, so page goes 1→2→3 and the response for page
                        // 3 sets isLastPage. Pages 1, 2 and 3 are all requested.
                        int count = response.body().getCount();
                        TOTAL_PAGES = count / 10;
                        // page still holds the number just displayed when setData runs above,
                        // which is why setData can test page == 1 before this increment.
                        if (page <= TOTAL_PAGES) {
                            page++;

                        } else {
                            isLastPage = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }

            }

            // On a network failure the loading flags are cleared but page is unchanged, so the
            // next scroll or refresh retries the same page.
            @Override
            public void onFailure(Call<CommunityPojo> call, Throwable t) {
                Log.d("response1", t.toString());
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                refreshlayout.setRefreshing(false);

            }
        });
    }

    private int TOTAL_PAGES;

    /**
     * For the first page, installs a fresh layout manager and adapters and rebuilds the story
     * strip. For later pages it only notifies the adapter of the rows appended after oldrange.
     * Example: 10 rows and a 10-row page give an insert at position 10 with count 10.
     */
    private void setData(List<CommunityPojo.allfeeds> category) {
        try {
            if (page == 1) {
                clsw.setVisibility(View.VISIBLE);
                fab1.setVisibility(View.VISIBLE);
                fab2.setVisibility(View.VISIBLE);
                fab3.setVisibility(View.VISIBLE);
                fab4.setVisibility(View.VISIBLE);
                grid = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(grid);
                adop1 = new CommunityAdop(requireContext(), category);
                recyclerView.setAdapter(adop1);
                adop1.setClickListener(this);
                wet = new ArrayList<>();
                // Only image-bearing posts (mode "imgstatus" or "both") contribute avatars to the
                // story strip; other modes are skipped.
                for (CommunityPojo.allfeeds feed : category) {
                    if (feed.getMode().equals("imgstatus") || feed.getMode().equals("both")) {
                        wet.add(feed.getAvatar());
                    }
                }
                Story_Adopter adop2 = new Story_Adopter(requireContext(), wet);
                story.setAdapter(adop2);
                adop2.setClickListener(this);
            } else {
                adop1.notifyItemRangeInserted(oldrange, category.size() - oldrange);
            }
            // page here is the page just shown, so the refresh shortcut fab appears only once the
            // fifth page has been loaded.
            if (page < 5) {
                fab.setVisibility(View.GONE);
            } else {
                fab.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ShowSnackbar(String msg) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a transparent-background retry dialog. Its yes button re-checks connectivity: when
     * online it reloads the same way onRefresh does, and when still offline it opens a fresh copy
     * of this dialog. The current dialog is dismissed either way.
     */
    private void noInternet() {
        final AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
        alertDialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.no_internet, null);
        alertDialog.setView(view);
        Button btn_yes = (Button) view.findViewById(R.id.btn_yes);
        Button btn_no = (Button) view.findViewById(R.id.btn_no);
        TextView txt = (TextView) view.findViewById(R.id.txt1);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (utility.isInternetAvailable(requireActivity())) {
                    refreshlayout.setRefreshing(true);
                    // With existing data the retry restarts from page 1; without data it retries
                    // whatever page was pending.
                    if (category != null) {
                        Log.i("hhhhh", id_2+page+action);
                        page = 1;
                        isLastPage = false;
                        if (!isLoading) {
                            isLoading = true;
                            getData(action, id_2, page);
                        }
                    } else {
                        if (!isLoading) {
                            isLoading = true;
                            getData(action, id_2, page);
                        }
                    }
                } else {
                    refreshlayout.setRefreshing(false);
                    noInternet();
                }
                alertDialog.dismiss();
            }
        });
        // Showing a dialog on a finishing activity fails, so the dialog is skipped in that case.
        if (!requireActivity().isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Pull-to-refresh entry point, also called by the result launcher, the fab and profile edits.
     * With data present it resets paging and requests page 1. If a fetch is already running, no
     * new request starts and the spinner stays until that fetch's callback stops it.
     */
    @Override
    public void onRefresh() {
        if (utility.isInternetAvailable(requireActivity())) {
            refreshlayout.setRefreshing(true);
            if (category != null) {
                Log.i("hhhhh", id_2+page+action);
                page = 1;
                isLastPage = false;
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, 1);
                }
            } else {
                if (!isLoading) {
                    isLoading = true;
                    getData(action, id_2, page);
                }
            }
        } else {
            // Offline refresh only stops the spinner; no dialog is shown on this path.
            refreshlayout.setRefreshing(false);
        }

    }

    /**
     * Called by LoginFragment. On success it swaps the prompt for the feed and loads it with the
     * same first-load or reload rules as onCreateView. A false result changes nothing.
     */
    @Override
    public void LoginStatus(boolean st) {

        if (st) {
            relativeLayout.setVisibility(View.GONE);
            refreshlayout.setVisibility(View.VISIBLE);
            if (category == null) {
                if (utility.isInternetAvailable(requireContext())) {
                    if (!isLoading) {
                        isLoading = true;
                        getData("communityFeeds", id_2, page);
                    }
                } else {
                    noInternet();
                }

            } else {
                if (utility.isInternetAvailable(requireContext())) {
                    category.clear();
                    page = 1;
                    isLastPage = false;
                    if (!isLoading) {
                        isLoading = true;
                        getData("communityFeeds", id_2, page);
                    }
                } else {
                    noInternet();
                }
            }
        }
    }

    /**
     * Opens comments for the tapped post, passing its id under "pid".
     */
    @Override
    public void itemclickme4(View view, int pos) {
        Intent intent = new Intent(requireContext(), CommentActivity.class);
        intent.putExtra("pid", category.get(pos).getId());
        startActivity(intent);
    }

    /**
     * Shares the tapped post according to its mode. The footer word comes from the "lang"
     * preference flag. Image shares take the bitmap from the row's ImageView and insert it into
     * MediaStore through getImageUri. Below API 33 they first need WRITE_EXTERNAL_STORAGE. If it
     * is denied, the permission is requested and the share does not happen, so the user must tap
     * again. Modes that match no case do nothing.
     */
    @Override
    public void itemclickme5(View view, ImageView img, String txy, int posp) {
        String share = getContext().getSharedPreferences("lang", Context.MODE_PRIVATE).getBoolean("flag", false) == false ? getString(R.string.share) : getString(R.string.sharee);
        switch (category.get(posp).getMode()) {
            case "wallpapers":
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The cast assumes the ImageView holds a BitmapDrawable; any other
                        // drawable throws, and the surrounding catch only logs it.
                        Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                        Intent share1 = new Intent(Intent.ACTION_SEND);
                        share1.setType("image/*");
                        share1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Wallpaper");
                        share1.putExtra(Intent.EXTRA_TEXT, category.get(posp).getTitle() + "\n "
                                + share + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                        share1.putExtra(Intent.EXTRA_STREAM, getImageUri(getContext(), bitmap, "Khatushyam" + System.currentTimeMillis()));
                        startActivity(Intent.createChooser(share1, "Share via"));
                    } else {
                        // -1 is PackageManager.PERMISSION_DENIED; 10009 is the request code for
                        // the permission prompt.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
                        } else {
                            Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                            Intent share1 = new Intent(Intent.ACTION_SEND);
                            share1.setType("image/*");
                            share1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Wallpaper");
                            share1.putExtra(Intent.EXTRA_TEXT, category.get(posp).getTitle() + "\n "
                                    + share + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                            share1.putExtra(Intent.EXTRA_STREAM, getImageUri(getContext(), bitmap, "Khatushyam" + System.currentTimeMillis()));
                            startActivity(Intent.createChooser(share1, "Share via"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "imgstatus":
            case "both":
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                        Intent share1 = new Intent(Intent.ACTION_SEND);
                        share1.setType("image/*");
                        share1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
                        share1.putExtra(Intent.EXTRA_TEXT, txy + "\n "
                                + share + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                        share1.putExtra(Intent.EXTRA_STREAM, getImageUri(getContext(), bitmap, "Khatushyam" + System.currentTimeMillis()));
                        startActivity(Intent.createChooser(share1, "Share via"));
                    } else {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
                        } else {
                            Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                            Intent share1 = new Intent(Intent.ACTION_SEND);
                            share1.setType("image/*");
                            share1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Images");
                            share1.putExtra(Intent.EXTRA_TEXT, txy + "\n "
                                    + share + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                            share1.putExtra(Intent.EXTRA_STREAM, getImageUri(getContext(), bitmap, "Khatushyam" + System.currentTimeMillis()));
                            startActivity(Intent.createChooser(share1, "Share via"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Text posts share plain text only, with the HTML markup of the blog body converted to
            // text before the footer is appended. Failures in this case are dropped without
            // logging.
            case "textstatus":
                try {
                    Intent share2 = new Intent(Intent.ACTION_SEND);
                    share2.setType("text/plain");
                    final String appPackageName = getActivity().getApplicationContext().getPackageName();// package name of the app
                    share2.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String sAux = Html.fromHtml(category.get(posp).getBlog()) + "\n\n\n" + share;
                    share2.putExtra(Intent.EXTRA_TEXT, sAux + "https://play.google.com/store/apps/details?id=" + appPackageName + "\n\n");
                    startActivity(Intent.createChooser(share2, "choose one"));

                } catch (Exception e) {
                }
                break;
            case "reels":
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                        Intent share1 = new Intent(Intent.ACTION_SEND);
                        share1.setType("image/*");
                        share1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Reels");
                        share1.putExtra(Intent.EXTRA_TEXT, category.get(posp).getTitle() + "\n "
                                + share + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                        share1.putExtra(Intent.EXTRA_STREAM, getImageUri(getContext(), bitmap, "Khatushyam" + System.currentTimeMillis()));
                        startActivity(Intent.createChooser(share1, "Share via"));
                    } else {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
                        } else {
                            Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                            Intent share1 = new Intent(Intent.ACTION_SEND);
                            share1.setType("image/*");
                            share1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Reels");
                            share1.putExtra(Intent.EXTRA_TEXT, category.get(posp).getTitle() + "\n "
                                    + share + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                            share1.putExtra(Intent.EXTRA_STREAM, getImageUri(getContext(), bitmap, "Khatushyam" + System.currentTimeMillis()));
                            startActivity(Intent.createChooser(share1, "Share via"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "blog":
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                        Intent share1 = new Intent(Intent.ACTION_SEND);
                        share1.setType("image/*");
                        share1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Blog");
                        share1.putExtra(Intent.EXTRA_TEXT, category.get(posp).getTitle() + "\n" + category.get(posp).getBlog() + "\n "
                                + share + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                        share1.putExtra(Intent.EXTRA_STREAM, getImageUri(getContext(), bitmap, "Khatushyam" + System.currentTimeMillis()));
                        startActivity(Intent.createChooser(share1, "Share via"));
                    } else {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
                        } else {
                            Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                            Intent share1 = new Intent(Intent.ACTION_SEND);
                            share1.setType("image/*");
                            share1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Blog");
                            share1.putExtra(Intent.EXTRA_TEXT, category.get(posp).getTitle() + "\n" + category.get(posp).getBlog() + "\n "
                                    + share + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                            share1.putExtra(Intent.EXTRA_STREAM, getImageUri(getContext(), bitmap, "Khatushyam" + System.currentTimeMillis()));
                            startActivity(Intent.createChooser(share1, "Share via"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Video posts put the video id into the shared link text alongside the thumbnail
            // image.
            case "ytvideo":
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                        Intent share1 = new Intent(Intent.ACTION_SEND);
                        share1.setType("image/*");
                        share1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Video");
                        share1.putExtra(Intent.EXTRA_TEXT, category.get(posp).getTitle()
                                + " Watch Now : https://img.youtube.com/vi/" + category.get(posp).getVideo() + "\n "
                                + share + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                        share1.putExtra(Intent.EXTRA_STREAM, getImageUri(getContext(), bitmap, "Khatushyam" + System.currentTimeMillis()));
                        startActivity(Intent.createChooser(share1, "Share via"));
                    } else {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
                        } else {
                            Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                            Intent share1 = new Intent(Intent.ACTION_SEND);
                            share1.setType("image/*");
                            share1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Video");
                            share1.putExtra(Intent.EXTRA_TEXT, category.get(posp).getTitle()
                                    + " Watch Now : https://img.youtube.com/vi/" + category.get(posp).getVideo() + "\n "
                                    + share + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                            share1.putExtra(Intent.EXTRA_STREAM, getImageUri(getContext(), bitmap, "Khatushyam" + System.currentTimeMillis()));
                            startActivity(Intent.createChooser(share1, "Share via"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "darshan":
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                        Intent share1 = new Intent(Intent.ACTION_SEND);
                        share1.setType("image/*");
                        share1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Darshan");
                        share1.putExtra(Intent.EXTRA_TEXT, category.get(posp).getTitle() + "\n" + category.get(posp).getBlog() + "\n "
                                + share + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                        share1.putExtra(Intent.EXTRA_STREAM, getImageUri(getContext(), bitmap, "Khatushyam" + System.currentTimeMillis()));
                        startActivity(Intent.createChooser(share1, "Share via"));
                    } else {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10009);
                        } else {
                            Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                            Intent share1 = new Intent(Intent.ACTION_SEND);
                            share1.setType("image/*");
                            share1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "Darshan");
                            share1.putExtra(Intent.EXTRA_TEXT, category.get(posp).getTitle() + "\n" + category.get(posp).getBlog() + "\n "
                                    + share + " via " + getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                            share1.putExtra(Intent.EXTRA_STREAM, getImageUri(getContext(), bitmap, "Khatushyam" + System.currentTimeMillis()));
                            startActivity(Intent.createChooser(share1, "Share via"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The adapter passes mode 0 for an unlike and any other value for a like. The request is sent
     * without waiting, and the row's displayed state is left to the adapter.
     */
    @Override
    public void itemclickme2(int pos, int mode) {
        if (mode == 0) {
            setDataw(userMobileNo, category.get(pos).getId(), "unlike");
        } else {
            setDataw(userMobileNo, category.get(pos).getId(), "like");
        }
    }

    /**
     * Opens the full view matching the post's mode. The image, wallpaper and reel viewers receive
     * a one-item list stored in a static utility field and are launched at position 0 with a
     * custom transition. YouTube, darshan and blog posts pass their data as intent extras. Text
     * posts are copied to the clipboard instead of opening anything.
     */
    @Override
    public void itemclickme3(int pos) {
        switch (category.get(pos).getMode()) {
            case "imgstatus":
            case "both":
                Intent ix = new Intent(requireContext(), ImageViewFullScreen.class);
                ix.putExtra("pos", 0);
                ix.putExtra("mode", 0);
                ix.putExtra("where", 0);
                // A one-element list built from this post's id and avatar is what the viewer is
                // launched with at pos 0.
                List<StatusDataItem.Festival> data = new ArrayList<>();
                StatusDataItem.Festival festival = new StatusDataItem.Festival();
                festival.setId(category.get(pos).getId());
                festival.setImgavatar(category.get(pos).getAvatar());
                data.add(festival);
                utility.categoryImh = data;
                ix.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ix.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(ix);
                requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
                break;
            case "wallpapers":
                Intent y = new Intent(requireContext(), ImageViewFullWallpaper.class);
                y.putExtra("pos", 0);
                y.putExtra("mode", 0);
                y.putExtra("where", 0);
                List<WallpaperDataItem.Festival> data1 = new ArrayList<>();
                WallpaperDataItem.Festival festival1 = new WallpaperDataItem.Festival();
                festival1.setId(category.get(pos).getId());
                festival1.setImgavatar(category.get(pos).getAvatar());
                data1.add(festival1);
                utility.categoryWah = data1;
                y.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                y.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(y);
                requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
                break;
            case "reels":
                Intent zx = new Intent(requireContext(), ShortVideo.class);
                zx.putExtra("pos", 0);
                zx.putExtra("where", 0);
                List<ReelsDataItem.VideoStatus> data21 = new ArrayList<>();
                ReelsDataItem.VideoStatus festival21 = new ReelsDataItem.VideoStatus();
                festival21.setId(category.get(pos).getId());
                festival21.setStatusthumb(category.get(pos).getAvatar());
                festival21.setStatusvideo(category.get(pos).getVideo());
                data21.add(festival21);
                utility.categorySvh = data21;
                zx.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                zx.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(zx);
                requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
                break;
            case "ytvideo":
                Intent ydf = new Intent(requireContext(), YoutubeActivity.class);
                ydf.putExtra("videoid", category.get(pos).getVideo());
                startActivity(ydf);
                break;
            case "darshan":
                Intent darshan = new Intent(requireContext(), FullViewDarshan.class);
                darshan.putExtra("url", category.get(pos).getAvatar());
                startActivity(darshan);
                break;
            case "blog":
                Intent iop = new Intent(requireContext(), CommonTextView.class);
                iop.putExtra("name", "" + category.get(pos).getTitle());
                iop.putExtra("mode", "16");
                iop.putExtra("data", "" + category.get(pos).getBlog());
                startActivity(iop);
                break;
            case "textstatus":
                ClipboardManager clipManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip;
                // The clip text is name, the blog body and the app's store footer, each on its own
                // line.
                clip = ClipData.newPlainText("जय श्री श्याम ", name + "\n" + category.get(pos).getBlog().toString() + "\n" + "Share via " + getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
                clipManager.setPrimaryClip(clip);
                Toast.makeText(requireContext(), "यह स्टेटस कॉपी हो गया है। ", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Called through FragmentCallBack. ns is null before onCreateView has run, so the scroll is
     * skipped in that case.
     */
    @Override
    public void setScrollOnTop(boolean st) {
        if (st && ns != null) {
            ns.scrollTo(0, 0);
        }
    }

    /**
     * Reloads the feed only when the edit sheet reports a successful update (type true); the uri
     * and name values are not used here.
     */
    @Override
    public void editProfileUpdate(String uri, String name, boolean type) {
        if (type) {
            onRefresh();
        }
    }

    /**
     * Sends a like or unlike as five text/plain parts: the action literal, the mobile number, the
     * like/unlike word, the post id and the app id. They are passed to setLikeData in the order
     * action, mobile, post id, app id, word. The response body is ignored and a failure is only
     * logged.
     */
    private void setDataw(String mobilenow, String postid, String text) {
        RequestBody mbl = RequestBody.create(MediaType.parse("text/plain"), "getUserLike");
        RequestBody mbl1 = RequestBody.create(MediaType.parse("text/plain"), mobilenow);
        RequestBody mbl2 = RequestBody.create(MediaType.parse("text/plain"), text);
        RequestBody mbl3 = RequestBody.create(MediaType.parse("text/plain"), postid);
        RequestBody mbl4 = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(utility.appid));
        API.getClient(utility.BASE_URL).setLikeData(mbl, mbl1, mbl3, mbl4, mbl2).enqueue(new Callback<ConnectWithUsApi>() {
            @Override
            public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {
            }

            @Override
            public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                Log.d("response1", t.toString());

            }
        });
    }

    /**
     * Tapping a story avatar opens the story viewer without any extras, whatever position was
     * tapped.
     */
    @Override
    public void itemclickmew3(View img, int pos) {
        startActivity(new Intent(getContext(), StoryViewActivity.class));
    }

    /**
     * Writes the bitmap into the shared image store via MediaStore.Images.Media.insertImage and
     * parses the returned location string into a Uri for the share intent. An exception in either
     * step is printed and not rethrown, so callers may receive null instead of a usable Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage, String title) {
        String info = "";
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            info = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, title, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri result = null;
        try {
            result = Uri.parse(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Empty GoogleApiClient callbacks; they exist only because the class declares those listener
     * interfaces.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
