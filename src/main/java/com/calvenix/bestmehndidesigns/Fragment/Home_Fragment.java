/*
 * Builds the app's home screen: it inflates one large layout, picks every label from one of two
 * string sets according to the "lang" preference, and wires each tile to start another activity,
 * open a dialog or a social link. Once the view exists and a connection is found, getData fetches
 * the home content with Retrofit. The response fills fields that later click handlers read, shows
 * or hides the donate tile, inflates festival stubs, feeds the banner slider and may show an
 * update dialog. It also starts a paged download, through getDataStore, into the local Room
 * database named "ramdiary". The banner slider advances on sliderHandler every 10 seconds. That
 * timer is removed in onPause and posted again in onResume and on every page selection.
 */
package com.calvenix.bestmehndidesigns.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.room.Room;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async.AddCartItem;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Async.GetLastIndex;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.DataItem.RamGPTDataItem;
import com.calvenix.bestmehndidesigns.Activity.AppSpecial.Db.RamGPTItemEntry;
import com.calvenix.bestmehndidesigns.Activity.Audio.AudeoViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Blog.BlogByCatActivity;
import com.calvenix.bestmehndidesigns.Activity.Books.BookListActivity;
import com.calvenix.bestmehndidesigns.Activity.Calender.DailyPanchang;
import com.calvenix.bestmehndidesigns.Activity.Darshan.FullViewDarshan;
import com.calvenix.bestmehndidesigns.Activity.Donate.DonationActivityMain;
import com.calvenix.bestmehndidesigns.Activity.Festival.FestivalActivity;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.HanumanMainActivity;
import com.calvenix.bestmehndidesigns.Activity.Jaap.BhajanJaap.BhajanJaapActivity;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB.AppDatabase;
import com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.RamDiary;
import com.calvenix.bestmehndidesigns.Activity.Jaap.MantraJaap.JapGannakActivity;
import com.calvenix.bestmehndidesigns.Activity.Jaap.TaliJaap.TaliJaapActivity;
import com.calvenix.bestmehndidesigns.Activity.Lyrics.LyricsBhajanList;
import com.calvenix.bestmehndidesigns.Activity.Others.MainActivity;
import com.calvenix.bestmehndidesigns.Activity.RamSpecial.BabaSpecials;
import com.calvenix.bestmehndidesigns.Activity.Ringtone.RingtoneActivity;
import com.calvenix.bestmehndidesigns.Activity.Shaloka.ShlokaActivity;
import com.calvenix.bestmehndidesigns.Activity.Shop.ShopActivity;
import com.calvenix.bestmehndidesigns.Activity.ShortVi.ShortVideo;
import com.calvenix.bestmehndidesigns.Activity.Status.Gif.GifViewActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.ImageStatusActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.Stickers.StickersActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.TextStatusActivity;
import com.calvenix.bestmehndidesigns.Activity.Status.TextStatusListActivity;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Accomadation.Accomadation;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Howtoreach.TripPlanActivity;
import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.TempleList;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.ConnectWithUs;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Login.LoginFragment;
import com.calvenix.bestmehndidesigns.Activity.Video.VideoActivity;
import com.calvenix.bestmehndidesigns.Activity.Video.YoutubeActivity;
import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.VirtualTempleActivity;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.DP.DPActivity;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.Live.LiveWallpaper;
import com.calvenix.bestmehndidesigns.Activity.Wallpaper.WallpaperActivity;
import com.calvenix.bestmehndidesigns.Fragment.Interface.LoginCallBack;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.SliderAdapter1;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.HomeData1;
import com.calvenix.bestmehndidesigns.util.utility;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener for the swipe layout, and LoginCallBack so that the login bottom
 * sheet opened from the shop tile can report the result back here through LoginStatus.
 */
public class Home_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, LoginCallBack {
    /**
     * Static and public, so one value is shared by every instance; within this class it is only
     * read, in onResume, to decide whether the audio tile icon rotates.
     */
    public static boolean playflag = false;
    private TabLayout tabLayout;
    /**
     * Placeholder for the festival banner; inflated at most once, in the home response, and only
     * when the server sends a non-empty festival GIF path.
     */
    private ViewStub stub6;
    private GifImageView festivGif;
    private ProgressBar progressBar;
    private ImageView audioplayer1;
    private NestedScrollView ns;
    private ViewPager2 view2;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Banner list from the home response; stays null until that response arrives, and both
     * SetSlider and sliderRunnable read it.
     */
    private List<HomeData1.HomeBanners> listw;
    /**
     * Set just before getData is called from onCreateView, and cleared again in the network
     * callbacks of both getData and getDataStore.
     */
    private boolean isLoading = false; // Flag to track loading state
    /**
     * Filled from the home response; until it arrives these are null, so a darshan tile or live
     * aarti button tapped early passes null extras to the next screen.
     */
    private String darshanw, darshanwid, livedarshan, predarshan, livemode;
    /**
     * Start as empty strings rather than null, so the virtual temple tile always passes a non-null
     * image and video extra, even before the response.
     */
    private String ImageW = "", VideoW = "";
    /**
     * Drives the banner auto-advance; created without an explicit Looper, so it binds to the
     * looper of the thread that constructs the fragment.
     */
    private final Handler sliderHandler = new Handler();
    private LinearLayout donateus;
    /**
     * Bound explicitly to the main looper; SetSlider posts the adapter setup through it so view
     * changes run on the UI thread.
     */
    private final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
    /**
     * Set to this fragment in onCreateView and handed to LoginFragment, which calls LoginStatus
     * when sign-in finishes.
     */
    private LoginCallBack loginCallBack;

    @Override
    public void onPause() {
        super.onPause();
        // Drops any pending slide so the pager is not moved while the fragment is paused; onResume
        // schedules it again.
        sliderHandler.removeCallbacks(sliderRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the auto-advance 10 seconds after returning; because onPause removed the earlier
        // post, normally only one advance is queued at a time.
        sliderHandler.postDelayed(sliderRunnable, 10000);
        // onCreateView runs before onResume, so audioplayer1 is already set; the catch only logs
        // if loading or clearing the animation fails.
        try {
            if (playflag) {
                // When playflag is true the rote1 rotation is attached to the icon; otherwise any
                // running animation is cleared so the icon stands still.
                Animation myRotation = AnimationUtils.loadAnimation(getContext(), R.anim.rote1);
                audioplayer1.setAnimation(myRotation);
            } else {
                audioplayer1.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.home_layout1, container, false);
        // Kept as a field so the shop listener below can pass the same callback to every
        // LoginFragment it creates.
        loginCallBack = Home_Fragment.this;
        // The views looked up from here on are locals captured by the listeners; only those that
        // lifecycle or network callbacks need (audioplayer1, donateus, stub6, tabLayout, ns,
        // progressBar, view2, refreshlayout) are stored in fields.
        TextView darshantext = (TextView) rootView.findViewById(R.id.darshantext);
        TextView darshansubtext = (TextView) rootView.findViewById(R.id.darshansubtext);
        TextView liveaartitxt = (TextView) rootView.findViewById(R.id.liveaartitxt);
        TextView audioplayertxt = (TextView) rootView.findViewById(R.id.audioplayertxt);
        TextView audioplayersubtxt = (TextView) rootView.findViewById(R.id.audioplayersubtxt);
        TextView hanumanjitxt = (TextView) rootView.findViewById(R.id.hanumanjitxt);
        TextView hanumanjisubtxt = (TextView) rootView.findViewById(R.id.hanumanjisubtxt);
        TextView ramjitxt = (TextView) rootView.findViewById(R.id.ramjitxt);
        TextView ramjisubtxt = (TextView) rootView.findViewById(R.id.ramjisubtxt);
        TextView videostatustxt = (TextView) rootView.findViewById(R.id.videostatustxt);
        TextView mantrajaaptxt = (TextView) rootView.findViewById(R.id.mantrajaaptxt);
        TextView ramnaamjaaptxt = (TextView) rootView.findViewById(R.id.ramnaamjaaptxt);
        TextView ramdiarytxt = (TextView) rootView.findViewById(R.id.ramdiarytxt);
        TextView liveaartisubtxt = (TextView) rootView.findViewById(R.id.liveaartisubtxt);
        TextView imagestatustxt = (TextView) rootView.findViewById(R.id.imagestatustxt);
        TextView wallpapertxt = (TextView) rootView.findViewById(R.id.wallpapertxt);
        TextView dptxt = (TextView) rootView.findViewById(R.id.dptxt);
        TextView ringtonetxt = (TextView) rootView.findViewById(R.id.ringtonetxt);
        TextView downloadtxt = (TextView) rootView.findViewById(R.id.downloadtxt);
        TextView favouritetxt = (TextView) rootView.findViewById(R.id.favouritetxt);
        TextView lyricstxt = (TextView) rootView.findViewById(R.id.lyricstxt);
        TextView reelsstatustxt = (TextView) rootView.findViewById(R.id.reelsstatustxt);
        TextView textstatustxt = (TextView) rootView.findViewById(R.id.textstatustxt);
        TextView stickerstatustxt = (TextView) rootView.findViewById(R.id.stickerstatustxt);
        TextView animatedstatustxt = (TextView) rootView.findViewById(R.id.animatedstatustxt);
        TextView livewallpapertxt = (TextView) rootView.findViewById(R.id.livewallpapertxt);
        TextView bookstxt = (TextView) rootView.findViewById(R.id.bookstxt);
        TextView accomadationtxt = (TextView) rootView.findViewById(R.id.accomadationtxt);
        TextView howtoreachtxt = (TextView) rootView.findViewById(R.id.howtoreachtxt);
        TextView donateustxt = (TextView) rootView.findViewById(R.id.donateustxt);
        TextView sharetxt = (TextView) rootView.findViewById(R.id.sharetxt);
        TextView followtxt = (TextView) rootView.findViewById(R.id.followtxt);
        TextView followtxt1 = (TextView) rootView.findViewById(R.id.followtxt1);
        ImageView telegram = (ImageView) rootView.findViewById(R.id.telegram);
        ImageView whatsapp = (ImageView) rootView.findViewById(R.id.whatsapp);
        ImageView instagram = (ImageView) rootView.findViewById(R.id.instagram);
        ImageView twitter = (ImageView) rootView.findViewById(R.id.twitter);
        ImageView facebook = (ImageView) rootView.findViewById(R.id.facebook);

        ConstraintLayout darshanv = (ConstraintLayout) rootView.findViewById(R.id.darshan);
        ImageView virtualtempleimg = (ImageView) rootView.findViewById(R.id.virtualtempleimg);

        ConstraintLayout virtualtemple = (ConstraintLayout) rootView.findViewById(R.id.virtualtemple);
        ConstraintLayout liveaarti = (ConstraintLayout) rootView.findViewById(R.id.liveaarti);
        LinearLayout mantrajaap = (LinearLayout) rootView.findViewById(R.id.mantrajaap);
        LinearLayout ramnaamjaap = (LinearLayout) rootView.findViewById(R.id.ramnaamjaap);
        LinearLayout ramdiary = (LinearLayout) rootView.findViewById(R.id.ramdiary);
        LinearLayout dp = (LinearLayout) rootView.findViewById(R.id.dp);
        LinearLayout bhajanjaap = (LinearLayout) rootView.findViewById(R.id.bhajanjaap);
        ConstraintLayout hanumanji = (ConstraintLayout) rootView.findViewById(R.id.hanumanji);
        ConstraintLayout ramji = (ConstraintLayout) rootView.findViewById(R.id.ramji);
        ConstraintLayout audioplayer = (ConstraintLayout) rootView.findViewById(R.id.audioplyer);
        audioplayer1 = (ImageView) rootView.findViewById(R.id.audioplayer1);
        LinearLayout download = (LinearLayout) rootView.findViewById(R.id.download);
        LinearLayout imagestatus = (LinearLayout) rootView.findViewById(R.id.imagestatus);
        LinearLayout wallpaper = (LinearLayout) rootView.findViewById(R.id.wallpaper);
        LinearLayout ringtone = (LinearLayout) rootView.findViewById(R.id.ringtone);
        LinearLayout favourite = (LinearLayout) rootView.findViewById(R.id.favourite);
        LinearLayout reelsstatus = (LinearLayout) rootView.findViewById(R.id.reelsstatus);
        LinearLayout textstatus = (LinearLayout) rootView.findViewById(R.id.textstatus);
        LinearLayout stickerstatus = (LinearLayout) rootView.findViewById(R.id.stickerstatus);
        LinearLayout animatedstatus = (LinearLayout) rootView.findViewById(R.id.animatedstatus);
        LinearLayout lyrics = (LinearLayout) rootView.findViewById(R.id.lyrics);
        donateus = (LinearLayout) rootView.findViewById(R.id.donateus);
        LinearLayout communityus = (LinearLayout) rootView.findViewById(R.id.communityus);
        LinearLayout liveWall = (LinearLayout) rootView.findViewById(R.id.livewallpaper);
        LinearLayout contacus = (LinearLayout) rootView.findViewById(R.id.contactus);
        LinearLayout videostatus = (LinearLayout) rootView.findViewById(R.id.videostatus);
        TextView statusheader = rootView.findViewById(R.id.statusheader);
        TextView utilityheader = rootView.findViewById(R.id.utilityheader);
        TextView readheader = rootView.findViewById(R.id.readheader);
        TextView jaapheader = rootView.findViewById(R.id.jaapheader);
        TextView contacttxt = (TextView) rootView.findViewById(R.id.contactustxt);
        TextView communitytxt = (TextView) rootView.findViewById(R.id.communityustxt);
        LinearLayout books = (LinearLayout) rootView.findViewById(R.id.books);
        LinearLayout shop = (LinearLayout) rootView.findViewById(R.id.shop);
        LinearLayout accomadation = (LinearLayout) rootView.findViewById(R.id.accomadation);
        LinearLayout howtoreach = (LinearLayout) rootView.findViewById(R.id.howtoreach);
        LinearLayout share = (LinearLayout) rootView.findViewById(R.id.share);
        LinearLayout templelist = rootView.findViewById(R.id.templelist);
        LinearLayout events = rootView.findViewById(R.id.events);
        LinearLayout katha = rootView.findViewById(R.id.katha);
        LinearLayout reelBio = rootView.findViewById(R.id.reelbio);
        LinearLayout realBio = rootView.findViewById(R.id.realbio);
        LinearLayout chaupai = rootView.findViewById(R.id.chaupai);
        LinearLayout panchang = rootView.findViewById(R.id.panchang);
        LinearLayout anotherplace = rootView.findViewById(R.id.anotherplace);

        TextView bhajanjaaptxt = (TextView) rootView.findViewById(R.id.bhajanjaaptxt);
        TextView sharetxt1 = (TextView) rootView.findViewById(R.id.sharetxtb);
        TextView whatsappshare = (TextView) rootView.findViewById(R.id.whatsappsharetxt);
        TextView telegramshare = (TextView) rootView.findViewById(R.id.telegramsharetxt);
        TextView templelist1 = (TextView) rootView.findViewById(R.id.templelisttxt);
        TextView events1 = (TextView) rootView.findViewById(R.id.eventstxt);
        TextView katha1 = (TextView) rootView.findViewById(R.id.kathatxt);
        TextView reelbio1 = (TextView) rootView.findViewById(R.id.reelbiotxt);
        TextView realbio1 = (TextView) rootView.findViewById(R.id.realbiotxt);
        TextView author1 = (TextView) rootView.findViewById(R.id.chaupaitxt);
        TextView panchang1 = (TextView) rootView.findViewById(R.id.panchangtxt);
        TextView anotherplace1 = (TextView) rootView.findViewById(R.id.anotherplacetxt);
        LinearLayout whatsappshare1 = (LinearLayout) rootView.findViewById(R.id.whatsappshare);
        LinearLayout telegramshare1 = (LinearLayout) rootView.findViewById(R.id.telegramshare);

        // The two follow tiles and the telegram and whatsapp icons further down share the same
        // helpers, so each channel link is defined only once.
        whatsappshare1.setOnClickListener(view -> whatsappcall());
        telegramshare1.setOnClickListener(view -> telegramcall());

        // Checks whether the Twitter package is installed: getPackageInfo throws when it is
        // missing, which switches the intent from the app deep link to the web profile URL.
        twitter.setOnClickListener(view -> {
            try {
                Intent intent;
                try {
                    getContext().getPackageManager()
                            .getPackageInfo("com.twitter.android", 0);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=exampleapp"));
                    // NEW_TASK is added only to the deep-link intent; the browser fallback is
                    // started without it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    //If twitter app not found, open twitter page in browser
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampleapp"));
                }
                // The outer try swallows the failure when no activity can handle the chosen
                // intent, so a tap then does nothing.
                startActivity(intent);
            } catch (Exception ignored) {
            }

        });
        instagram.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://www.instagram.com/exampleapp/");
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the intent to the Instagram package makes startActivity throw
            // ActivityNotFoundException when the app is absent; the catch then reopens the same
            // URL without a package so any browser can take it.
            likeIng.setPackage("com.instagram.android");
            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleapp/")));
            }
        });
        facebook.setOnClickListener(view -> {
            try {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                String facebookUrl = "https://www.facebook.com/exampleapp";

                String facebookId = "https://www.facebook.com/exampleapp";
                facebookIntent.setData(Uri.parse("fb://facewebmodal/f?href=" + facebookUrl));
                try {
                    getContext().getPackageManager()
                            .getPackageInfo("com.facebook.katana", 0);
                    startActivity(facebookIntent);
                } catch (PackageManager.NameNotFoundException e) {
                    // facebookId holds the same page URL as facebookUrl, so the fallback opens the
                    // page in whatever handles web links.
                    facebookIntent.setData(Uri.parse(facebookId));
                    startActivity(facebookIntent);
                }
            } catch (Exception ignored) {

            }
        });
        telegram.setOnClickListener(view -> telegramcall());

        whatsapp.setOnClickListener(view -> whatsappcall());

        // Kept as a field because the stub is inflated later, inside the asynchronous home
        // response.
        stub6 = (ViewStub) rootView.findViewById(R.id.stub6);

        // Starts the rotation at once, independent of the network load; the animation is loaded
        // through the application context.
        Animation rotatee = AnimationUtils.loadAnimation(requireContext().getApplicationContext(), R.anim.rote);
        virtualtempleimg.startAnimation(rotatee);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab);
        share.setOnClickListener(view -> {
            try {
                String medText = "";

                // Preference file "lang" opened in mode 0 (private), key "flag", default false;
                // false picks the first string set and true picks the set whose names end in "e".
                // The same test is used for the labels below and in showLiveAartiDialog.
                boolean currentLanguage = getContext().
                        getSharedPreferences("lang", 0)
                        .getBoolean("flag", false);
                if (!currentLanguage) {
                    medText = getString(R.string.share);
                } else {
                    medText = getString(R.string.sharee);
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // The shared text is the localized message followed by a Play Store details link
                // built from this app's own package name, so it follows the package with no
                // hard-coded id.
                shareIntent.putExtra(Intent.EXTRA_TEXT, medText + "\n Link : " + "https://play.google.com/store/apps/details?id=" + requireActivity().getApplicationContext().getPackageName());
                // Wrapping the intent in a chooser lets the user pick the target app each time;
                // any failure is swallowed.
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception ignored) {

            }
        });

        // Localizes every label once at creation; switching language only takes effect the next
        // time the view is created.
        boolean currentLanguage = requireActivity().getSharedPreferences("lang", 0).getBoolean("flag", false);
        if (!currentLanguage) {
            darshansubtext.setText(getString(R.string.lived1darshan1));
            darshantext.setText(getString(R.string.lived1darshan));
            liveaartitxt.setText(getString(R.string.lived1aarti));
            liveaartisubtxt.setText(getString(R.string.lived1aarti1));
            mantrajaaptxt.setText(getString(R.string.count));
            ramnaamjaaptxt.setText(getString(R.string.talijaap));
            ramdiarytxt.setText(getString(R.string.ramdiary));
            bhajanjaaptxt.setText(getString(R.string.bhajanjaap));
            bhajanjaaptxt.setText(getString(R.string.bhajanjaap));
            hanumanjitxt.setText(getString(R.string.lived2));
            hanumanjisubtxt.setText(getString(R.string.lived2special));
            ramjitxt.setText(getString(R.string.lived2ramji));
            ramjisubtxt.setText(getString(R.string.lived2special));
            audioplayertxt.setText(getString(R.string.audio));
            audioplayersubtxt.setText(getString(R.string.audiospecial));
            donateustxt.setText(getString(R.string.donate1w));
            communitytxt.setText(getString(R.string.join2));
            contacttxt.setText(getString(R.string.connect2));
            imagestatustxt.setText(getString(R.string.status));
            textstatustxt.setText(getString(R.string.quotes));
            stickerstatustxt.setText(getString(R.string.sticker));
            videostatustxt.setText(getString(R.string.video));
            reelsstatustxt.setText(getString(R.string.reels));
            animatedstatustxt.setText(getString(R.string.animated));
            wallpapertxt.setText(getString(R.string.wallpaper));
            livewallpapertxt.setText(getString(R.string.livewallpaper));
            dptxt.setText(getString(R.string.dp));
            ringtonetxt.setText(getString(R.string.ringtone));
            downloadtxt.setText(getString(R.string.home11));
            favouritetxt.setText(getString(R.string.shalaka));
            lyricstxt.setText(getString(R.string.lyrics));
            bookstxt.setText(getString(R.string.hanumanBooks));
            panchang1.setText(getString(R.string.Rules));
            author1.setText(getString(R.string.kathas));
            realbio1.setText(getString(R.string.realbio));
            reelbio1.setText(getString(R.string.reelbio));
            katha1.setText(getString(R.string.home15));
            events1.setText(getString(R.string.event));
            templelist1.setText(getString(R.string.home14));
            anotherplace1.setText(getString(R.string.anotherplace));
            accomadationtxt.setText(getString(R.string.accom));
            howtoreachtxt.setText(getString(R.string.home17));
            sharetxt.setText(getString(R.string.share));
            sharetxt1.setText(getString(R.string.sharebut));
            followtxt.setText(getString(R.string.dailyupdate));
            whatsappshare.setText(getString(R.string.followwhatsapp));
            telegramshare.setText(getString(R.string.followtelegram));
            followtxt1.setText(getString(R.string.followus));
            jaapheader.setText(getString(R.string.jaapheader));
            statusheader.setText(getString(R.string.statusheader));
            readheader.setText(getString(R.string.readheader));
            utilityheader.setText(getString(R.string.utilityheader));
            // The temple header is looked up inside each branch because it is used only here.
            TextView templeheader = rootView.findViewById(R.id.templeheader);
            templeheader.setText(getString(R.string.templeheader));
        } else {
            darshansubtext.setText(getString(R.string.lived1darshan1e));
            darshantext.setText(getString(R.string.lived1darshane));
            liveaartitxt.setText(getString(R.string.lived1aartie));
            liveaartisubtxt.setText(getString(R.string.lived1aarti1e));
            mantrajaaptxt.setText(getString(R.string.counte));
            ramnaamjaaptxt.setText(getString(R.string.talijaape));
            ramdiarytxt.setText(getString(R.string.ramdiarye));
            bhajanjaaptxt.setText(getString(R.string.bhajanjaape));
            bhajanjaaptxt.setText(getString(R.string.bhajanjaape));
            hanumanjitxt.setText(getString(R.string.lived2e));
            hanumanjisubtxt.setText(getString(R.string.lived2speciale));
            ramjitxt.setText(getString(R.string.lived2ramjie));
            ramjisubtxt.setText(getString(R.string.lived2speciale));
            audioplayertxt.setText(getString(R.string.audioe));
            audioplayersubtxt.setText(getString(R.string.audiospeciale));
            donateustxt.setText(getString(R.string.donate1we));
            communitytxt.setText(getString(R.string.join2e));
            contacttxt.setText(getString(R.string.connect2e));
            imagestatustxt.setText(getString(R.string.statuse));
            textstatustxt.setText(getString(R.string.quotese));
            stickerstatustxt.setText(getString(R.string.stickere));
            videostatustxt.setText(getString(R.string.videoe));
            reelsstatustxt.setText(getString(R.string.reelse));
            animatedstatustxt.setText(getString(R.string.animatede));
            wallpapertxt.setText(getString(R.string.wallpapere));
            livewallpapertxt.setText(getString(R.string.livewallpapere));
            dptxt.setText(getString(R.string.dpe));
            ringtonetxt.setText(getString(R.string.ringtonee));
            downloadtxt.setText(getString(R.string.home11e));
            favouritetxt.setText(getString(R.string.shalakae));
            lyricstxt.setText(getString(R.string.lyricse));
            bookstxt.setText(getString(R.string.hanumanBookse));
            panchang1.setText(getString(R.string.Rulese));
            author1.setText(getString(R.string.kathase));
            realbio1.setText(getString(R.string.realbioe));
            reelbio1.setText(getString(R.string.reelbioe));
            katha1.setText(getString(R.string.home15e));
            events1.setText(getString(R.string.evente));
            templelist1.setText(getString(R.string.home14e));
            anotherplace1.setText(getString(R.string.anotherplacee));
            accomadationtxt.setText(getString(R.string.accome));
            howtoreachtxt.setText(getString(R.string.home17e));
            sharetxt.setText(getString(R.string.sharee));
            sharetxt1.setText(getString(R.string.sharebute));
            followtxt.setText(getString(R.string.dailyupdatee));
            whatsappshare.setText(getString(R.string.followwhatsappe));
            telegramshare.setText(getString(R.string.followtelegrame));
            followtxt1.setText(getString(R.string.followuse));
            jaapheader.setText(getString(R.string.jaapheadere));
            statusheader.setText(getString(R.string.statusheadere));
            readheader.setText(getString(R.string.readheadere));
            utilityheader.setText(getString(R.string.utilityheadere));
            TextView templeheader = rootView.findViewById(R.id.templeheader);
            templeheader.setText(getString(R.string.templeheadere));
        }

        // The tile with id download opens DailyPanchang and the tile with id favourite opens
        // ShlokaActivity; go by these targets, not by the view ids, when changing them.
        download.setOnClickListener(view -> {
            startActivity(new Intent(requireContext(), DailyPanchang.class));
        });

        favourite.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), ShlokaActivity.class));
        });

        videostatus.setOnClickListener(view -> startActivity(new Intent(requireActivity(), VideoActivity.class)));
        // Launches the short video screen with fixed extras pos 0, where 0 and mode 2, after
        // emptying the shared static utility.categorySvh collection; the custom enter and exit
        // transition is applied right after startActivity.
        reelsstatus.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(requireContext(), ShortVideo.class);
                intent.putExtra("pos", 0);
                intent.putExtra("where", 0);
                intent.putExtra("mode", 2);
                utility.categorySvh.clear();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                requireActivity().overridePendingTransition(R.anim.enter_activity, R.anim.exit_activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Each of these blog tiles opens BlogByCatActivity with its label text, in the current
        // language, as the title and a fixed category id passed as a string.
        events.setOnClickListener(view -> {
            Intent intent = new Intent(requireActivity(), BlogByCatActivity.class);
            intent.putExtra("title", events1.getText());
            intent.putExtra("id", "31");
            startActivity(intent);
        });
        katha.setOnClickListener(view -> {
            Intent intent = new Intent(requireActivity(), BlogByCatActivity.class);
            intent.putExtra("title", katha1.getText());
            intent.putExtra("id", "34");
            startActivity(intent);
        });
        reelBio.setOnClickListener(view -> {
            Intent intent = new Intent(requireActivity(), BlogByCatActivity.class);
            intent.putExtra("title", reelbio1.getText());
            intent.putExtra("id", "33");
            startActivity(intent);
        });
        realBio.setOnClickListener(view -> {
            Intent intent = new Intent(requireActivity(), BlogByCatActivity.class);
            intent.putExtra("title", realbio1.getText());
            intent.putExtra("id", "32");
            startActivity(intent);
        });
        // Opens TextStatusActivity with the string category id "19", the label of the view with id
        // chaupaitxt as title, and a fixed subtitle.
        chaupai.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), TextStatusActivity.class);
            intent.putExtra("catid", "19");
            intent.putExtra("title", author1.getText().toString());
            intent.putExtra("subtitle", "रामायण चौपाई ");
            startActivity(intent);
        });
        ramji.setOnClickListener(view -> {
            startActivity(new Intent(requireContext(), BabaSpecials.class));
        });
        audioplayer.setOnClickListener(view -> {
            startActivity(new Intent(requireActivity(), AudeoViewActivity.class));
        });
        // The live aarti tile opens a dialog that offers two video ids taken from the home
        // response.
        liveaarti.setOnClickListener(view -> showLiveAartiDialog());
        // darshanw and darshanwid come from the home response; tapping before it arrives sends
        // null extras.
        darshanv.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), FullViewDarshan.class);
            intent.putExtra("url", darshanw);
            intent.putExtra("id", darshanwid);
            startActivity(intent);
        });

        mantrajaap.setOnClickListener(view -> {
            startActivity(new Intent(requireContext(), JapGannakActivity.class));
        });

        ramnaamjaap.setOnClickListener(view -> startActivity(new Intent(requireContext(), TaliJaapActivity.class)));
        ramdiary.setOnClickListener(view -> startActivity(new Intent(requireContext(), RamDiary.class)));
        bhajanjaap.setOnClickListener(view -> startActivity(new Intent(requireContext(), BhajanJaapActivity.class)));
        anotherplace.setOnClickListener(view -> {
            Intent intent = new Intent(requireActivity(), BlogByCatActivity.class);
            intent.putExtra("title", anotherplace1.getText());
            intent.putExtra("id", "61");
            startActivity(intent);
        });
        // The scroll content stays hidden until either getData callback shows it; when no
        // connection is found below, getData is not called and ns stays hidden.
        ns = (NestedScrollView) rootView.findViewById(R.id.ns);
        progressBar = (ProgressBar) rootView.findViewById(R.id.load_video17);
        ns.setVisibility(View.GONE);
        view2 = (ViewPager2) rootView.findViewById(R.id.view2);
        contacus.setOnClickListener(view -> startActivity(new Intent(requireContext(), ConnectWithUs.class)));
        // Switches tabs through the static bottom navigation view held by MainActivity, rather
        // than starting an activity.
        communityus.setOnClickListener(view -> {
            MainActivity.bottomNavigationView.setSelectedItemId(R.id.page_3);
        });


        // Looks up the same view again by its id and stores it in the field that getData later
        // shows or hides from the server's donate flag.
        donateus = (LinearLayout) rootView.findViewById(R.id.donateus);
        donateus.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(getContext(), DonationActivityMain.class);
                intent.putExtra("key", "home");
                startActivity(intent);
            } catch (Exception ignored) {

            }
        });
        shop.setOnClickListener(view -> {
            // A signed-in Firebase user goes straight to the shop; otherwise the login bottom
            // sheet is shown and LoginStatus opens the shop once sign-in succeeds.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                startActivity(new Intent(requireContext(), ShopActivity.class));
            } else {
                new LoginFragment(loginCallBack).show(getChildFragmentManager(), "ModalBottomSheet");
            }
        });
        templelist.setOnClickListener(v -> startActivity(new Intent(requireContext(), TempleList.class)));
        howtoreach.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), TripPlanActivity.class));
        });
        panchang.setOnClickListener(view -> {
            Intent intent = new Intent(requireActivity(), BlogByCatActivity.class);
            intent.putExtra("title", panchang1.getText());
            intent.putExtra("id", "60");
            startActivity(intent);
        });
        books.setOnClickListener(view -> {
            startActivity(new Intent(requireContext(), BookListActivity.class));
        });
        // ImageW and VideoW are empty strings until the home response replaces them.
        virtualtemple.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), VirtualTempleActivity.class);
            intent.putExtra("image", ImageW);
            intent.putExtra("video", VideoW);
            startActivity(intent);
        });
        // Passes the fixed festival key "Hanuman" to HanumanMainActivity.
        hanumanji.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), HanumanMainActivity.class);
            intent.putExtra("festival", "Hanuman");
            startActivity(intent);
        });
        textstatus.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), TextStatusListActivity.class);
            intent.putExtra("title", textstatustxt.getText().toString());
            intent.putExtra("subtitle", "Daily Quotes");
            startActivity(intent);
        });
        imagestatus.setOnClickListener(view -> {
            startActivity(new Intent(requireContext(), ImageStatusActivity.class));
        });
        animatedstatus.setOnClickListener(view -> startActivity(new Intent(requireContext(), GifViewActivity.class)));
        stickerstatus.setOnClickListener(view -> startActivity(new Intent(requireActivity(), StickersActivity.class)));
        wallpaper.setOnClickListener(view -> startActivity(new Intent(requireActivity(), WallpaperActivity.class)));
        liveWall.setOnClickListener(view -> {
            startActivity(new Intent(requireActivity(), LiveWallpaper.class));
        });
        dp.setOnClickListener(view -> {
            startActivity(new Intent(requireActivity(), DPActivity.class));
        });
        ringtone.setOnClickListener(view -> startActivity(new Intent(requireActivity(), RingtoneActivity.class)));
        lyrics.setOnClickListener(view -> startActivity(new Intent(requireActivity(), LyricsBhajanList.class)));
        accomadation.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), Accomadation.class));
        });
        // The listener is this fragment; onRefresh only stops the spinner, so a pull gesture does
        // not reload any data.
        refreshlayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setRefreshing(false);
        // The network is checked once, at view creation; isLoading stops a second getData call
        // while one is still running.
        boolean ss = utility.isInternetAvailable(getContext());
        if (ss) {
            if (!isLoading) {
                isLoading = true;
                getData(rootView);
            }
        } else {
            Toast.makeText(requireActivity(), "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Loads the home content asynchronously. Retrofit delivers the callbacks on the main thread,
     * so they update views directly. On success the response fields are copied, the database sync,
     * festival banner, slider and update check are started, and finally the content is shown.
     * Every path, failure included, hides the progress bar and reveals ns.
     */
    private void getData(View rootView) {
        progressBar.setVisibility(View.VISIBLE);
        // The request names the action "homecontentnewapi" and carries the app id from utility;
        // the base URL comes from utility.BASE_URL.
        Call<HomeData1> call = API.getClient(utility.BASE_URL).getImage14("homecontentnewapi", utility.appid);
        call.enqueue(new Callback<HomeData1>() {
            @Override
            public void onResponse(Call<HomeData1> call, final Response<HomeData1> response) {
                // Any exception in handling, such as a null body, lands in the catch at the end,
                // which still hides the progress bar and shows the content.
                try {
                    progressBar.setVisibility(View.INVISIBLE);
                    isLoading = false;
                    // Only an exact "Success" status fills the screen; any other status just
                    // reveals ns with no data loaded.
                    if (response.body().getStatus().equals("Success")) {

                        try {
                            // Opens the "ramdiary" database and asks GetLastIndex for an integer,
                            // whose value plus one becomes the first pid requested; for example 40
                            // starts the download at 41. Failures here are ignored so the rest of
                            // the screen still loads.
                            AppDatabase db = Room.databaseBuilder(getContext().getApplicationContext(),
                                    AppDatabase.class, "ramdiary").build();
                            new GetLastIndex(new GetLastIndex.ContactListenner() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onEnd(String st, int empInfoList) {
                                    Log.i("jhshghsghs", "" + empInfoList);
                                    getDataStore(empInfoList + 1);
                                }
                            }).execute(db);
                        } catch (Exception ignored) {
                        }
                        darshanw = response.body().getAlldarshan();
                        darshanwid = response.body().getAlldarshanid();
                        livedarshan = response.body().getLivedarshan();
                        predarshan = response.body().getPredarshan();
                        livemode = response.body().getLivemode();
                        ImageW = response.body().getImage();
                        VideoW = response.body().getVideo();
                        // Only the exact value "enable" shows the donate tile; any other value
                        // hides it.
                        if (response.body().getDonate().equals("enable")) {
                            donateus.setVisibility(View.VISIBLE);
                        } else {
                            donateus.setVisibility(View.GONE);
                        }
                        // A non-empty festival GIF path inflates stub6 and then six decoration
                        // stubs. A ViewStub can be inflated only once, and any exception ends the
                        // block, so stubs later in the order stay uninflated.
                        if (!response.body().getFestivalGif().equals("")) {
                            try {
                                stub6.inflate();
                                festivGif = rootView.findViewById(R.id.imageView154);
                                // The response is captured by the lambda, so the festival name is
                                // read from the body at tap time.
                                festivGif.setOnClickListener(view -> {
                                    Intent intent = new Intent(getContext(), FestivalActivity.class);
                                    intent.putExtra("festival", response.body().getFestivalName());
                                    startActivity(intent);
                                });
                                // The GIF path in the response is relative; it is joined to
                                // utility.BASE_URL before Glide loads it into the inflated view.
                                Glide.with(requireActivity().getApplicationContext()).load(utility.BASE_URL + response.body().getFestivalGif()).into(festivGif);
                                ViewStub diwali = rootView.findViewById(R.id.diwali6);
                                ViewStub light6 = rootView.findViewById(R.id.light67);
                                ViewStub light7 = rootView.findViewById(R.id.light68);
                                ViewStub light8 = rootView.findViewById(R.id.light69);
                                ViewStub light9 = rootView.findViewById(R.id.light60);
                                ViewStub diwali1 = rootView.findViewById(R.id.diwali66);
                                diwali.inflate();
                                light6.inflate();
                                diwali1.inflate();
                                light7.inflate();
                                light8.inflate();
                                light9.inflate();
                            } catch (Exception ignored) {

                            }
                        }
                        try {
                            // A null banner list skips the slider entirely, so the pager keeps no
                            // adapter and the auto-advance runnable does nothing.
                            listw = response.body().getBanners();
                            if (listw != null) {
                                SetSlider();
                            }
                        } catch (Exception e) {
                            Log.i("dddddddddddddd", "" + e);
                        }
                        String popup_action = response.body().getPopupAction();
                        String app_version_code = response.body().getAppvCode();
                        String popuDesc = response.body().getAppDescription();
                        String cancel_option = response.body().getCancelOption();
                        String link = response.body().getAppUrl();

                        try {
                            // The installed versionCode is turned into a string so it can be
                            // compared with the server's value as text.
                            String versionn = "" + requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0).versionCode;
                            // The test is inequality, not less-than: with the server at "25", an
                            // installed 24 and an installed 26 both show the dialog, unless
                            // popup_action is exactly "off".
                            if (!app_version_code.equals(versionn)) {
                                if (!popup_action.equals("off")) {
                                    showRateDialog1(popuDesc, link, cancel_option);
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // Shown only after all the steps above; the asynchronous database sync keeps
                    // running on its own.
                    ns.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    ns.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<HomeData1> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                isLoading = false;
                ns.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRefresh() {
        refreshlayout.setRefreshing(false);
    }


    /**
     * Sends the given mode to the "likedislike" action. Retrofit calls onResponse for any HTTP
     * reply, error codes included, so the thank-you toast shows for every reply, while a transport
     * failure only hides the progress bar.
     */
    public void setContentView(final String likemode) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Call<ConnectWithUsApi> call = API.getClient(utility.BASE_URL).setUpVote("likedislike",
                    utility.appid, likemode);
            call.enqueue(new Callback<ConnectWithUsApi>() {
                @Override
                public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "मतदान के लिए धन्यवाद।", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void LoginStatus(boolean status) {
        if (status) {
            startActivity(new Intent(requireContext(), ShopActivity.class));
        }
    }

    /**
     * Builds the update prompt from the layout "update". desc is the message and urll is opened by
     * the yes button; when skip is exactly "off" the dismiss button is hidden. The dialog can
     * still be cancelled by back or an outside tap because it is cancelable.
     */
    private void showRateDialog1(String desc, final String urll, String skip) {
        final AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();

        dialog.setCancelable(true);
        final LayoutInflater inflater = getLayoutInflater();
        final View alertView = inflater.inflate(R.layout.update, null);

        dialog.setView(alertView);

        Button btn_yes = (Button) alertView.findViewById(R.id.btn_yes);
        Button btn_no = (Button) alertView.findViewById(R.id.btn_no);
        TextView text = (TextView) alertView.findViewById(R.id.txt1);

        // A transparent window background lets the custom layout's own shape and corners show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (skip.equals("off")) {
            btn_no.setVisibility(View.GONE);
        }
        text.setText("" + desc);
        btn_no.setOnClickListener(v -> dialog.dismiss());
        btn_yes.setOnClickListener(view -> {
            // The link from the response is opened with a plain ACTION_VIEW, so whichever app
            // handles that URI takes it.
            Uri uri = Uri.parse(urll);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            dialog.dismiss();
        });
        // Showing a dialog on a finishing activity can throw, so it is shown only while the host
        // is still active.
        if (!requireActivity().isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Offers two videos: btn_no plays predarshan and btn_yes plays livedarshan, both through
     * YoutubeActivity, while the image only closes the dialog. Labels follow the same language
     * preference as the home screen.
     */
    private void showLiveAartiDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();

        dialog.setCancelable(true);
        final LayoutInflater inflater = getLayoutInflater();
        final View alertView = inflater.inflate(R.layout.welcome_time, null);

        dialog.setView(alertView);
        Button btn_yes = (Button) alertView.findViewById(R.id.btn_yes);
        Button btn_no = (Button) alertView.findViewById(R.id.btn_no2);
        TextView liveaarti = (TextView) alertView.findViewById(R.id.textView40);
        TextView aartitime = (TextView) alertView.findViewById(R.id.textView43);
        TextView liveAarti = (TextView) alertView.findViewById(R.id.textView119);
        TextView liveDarshan1 = (TextView) alertView.findViewById(R.id.textView121);
        TextView getLiveDarshan12 = (TextView) alertView.findViewById(R.id.textView120);
        ImageView imageView = (ImageView) alertView.findViewById(R.id.imageView91);

        // Same transparent background as the update dialog, so the layout supplies its own frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        boolean currentLanguage = requireActivity().getSharedPreferences("lang", 0).getBoolean("flag", false);
        if (!currentLanguage) {
            liveaarti.setText(getString(R.string.lived4));
            aartitime.setText(getString(R.string.aartitime));
            liveAarti.setText(getString(R.string.liveAarti));
            liveDarshan1.setText(getString(R.string.livedarshan1));
            getLiveDarshan12.setText(getString(R.string.livedarshan2));
            btn_no.setText(getString(R.string.livearti));
            btn_yes.setText(getString(R.string.livearti1));
        } else {
            liveaarti.setText(getString(R.string.lived4e));
            aartitime.setText(getString(R.string.aartitimee));
            liveAarti.setText(getString(R.string.liveAartie));
            liveDarshan1.setText(getString(R.string.livedarshan1e));
            getLiveDarshan12.setText(getString(R.string.livedarshan2e));
            btn_no.setText(getString(R.string.liveartie));
            btn_yes.setText(getString(R.string.livearti1e));
        }
        btn_no.setOnClickListener(view -> {

            Intent intent = new Intent(requireContext(), YoutubeActivity.class);
            // predarshan stays null until the home response arrives, so an early tap passes a null
            // video id.
            intent.putExtra("videoid", predarshan);
            startActivity(intent);
            dialog.dismiss();
        });
        btn_yes.setOnClickListener(view -> {

            Intent intent = new Intent(requireContext(), YoutubeActivity.class);
            intent.putExtra("videoid", livedarshan);
            startActivity(intent);
            dialog.dismiss();
        });
        imageView.setOnClickListener(view -> {

            dialog.dismiss();
        });

        if (!requireActivity().isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Moves the banner pager one page forward, wrapping to the first page after the last one: with
     * 3 banners, page 2 goes to 0. It does not post itself again. The next run is scheduled by
     * onPageSelected, which fires when setCurrentItem actually changes the page, so with a single
     * banner the chain stops after one run.
     */
    private final Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                // listw is null until a response with banners arrives; the catch ignores any
                // failure while moving the pager.
                if (listw != null) {
                    if (view2.getCurrentItem() == listw.size() - 1) {
                        view2.setCurrentItem(0);
                    } else {
                        view2.setCurrentItem(view2.getCurrentItem() + 1);
                    }
                }
            } catch (Exception ignored) {

            }
        }
    };

    /**
     * Installs the banner adapter and the tab indicator on the main thread. Each call creates a
     * new adapter and registers another page callback, and onPageSelected restarts the 10-second
     * timer, so a manual swipe also delays the next automatic slide.
     */
    private void SetSlider() {
        handler.post(() -> {
            SliderAdapter1 sliderPagerAdapter = new SliderAdapter1(listw, getContext());
            view2.setAdapter(sliderPagerAdapter);

            // Turning off clipping lets neighbouring pages be drawn into the pager's padding.
            view2.setClipToPadding(false);
            view2.setClipChildren(false);
            view2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    sliderHandler.removeCallbacks(sliderRunnable);
                    sliderHandler.postDelayed(sliderRunnable, 10000);
                }
            });

            // The mediator creates one tab per adapter page; the empty configuration sets no text,
            // so the tabs act only as position markers.
            new TabLayoutMediator(tabLayout, view2, (tab, position) -> {
            }).attach();
        });
    }


    /**
     * Downloads data in pages starting at pid and stores each page in the "ramdiary" database
     * through AddCartItem. The next page is requested only when onEnd reports 0 and pagination is
     * not "Disabled", at pid plus the number of items received; for example pid 41 with 20 items
     * requests 61 next.
     */
    private void getDataStore(int pid) {
        progressBar.setVisibility(View.VISIBLE);
        Log.i("datatttt", "" + pid);
        // The pid is sent as a string together with the "ramGPT" action.
        Call<RamGPTDataItem> call2 = API.getClient(utility.BASE_URL).getRamGpt("ramGPT", "" + pid);
        call2.enqueue(new Callback<RamGPTDataItem>() {
            @Override
            public void onResponse(Call<RamGPTDataItem> call, Response<RamGPTDataItem> response) {
                try {
                    progressBar.setVisibility(View.INVISIBLE);
                    isLoading = false;
                    if (response.body().getStatus().equals("Success")) {
                        Log.i("datatttt", "" + response.body().getRamgpt().size());
                        List<RamGPTItemEntry> ramlist = response.body().getRamgpt();

                        // This builder adds fallbackToDestructiveMigration, so a schema version
                        // mismatch drops and recreates the tables instead of throwing; the builder
                        // in getData does not add it.
                        AppDatabase db = Room.databaseBuilder(getContext().getApplicationContext(),
                                AppDatabase.class, "ramdiary").fallbackToDestructiveMigration().build();
                        new AddCartItem(new AddCartItem.ContactListenner() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onEnd(long st) {
                                if (st == 0) {
                                    if (!response.body().getPagination().equals("Disabled")) {
                                        // The callback captures pid and ramlist, so each request
                                        // computes its successor from its own page, never from a
                                        // shared counter.
                                        getDataStore(pid + ramlist.size());
                                    }
                                }
                            }
                        }).execute(db, ramlist);
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<RamGPTDataItem> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                isLoading = false;
            }

        });
    }

    /**
     * Tries the Telegram app first by pinning the package; if it cannot be started, the same
     * invite link is opened with any handler. The outer catch silences a failure of that fallback
     * too.
     */
    private void telegramcall() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_VIEW);
            shareIntent.setData(Uri.parse("https://t.me/+exampleinvite"));
            shareIntent.setPackage("org.telegram.messenger");
            try {
                startActivity(shareIntent);
            } catch (Exception ignored) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/+exampleinvite")));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same pattern as telegramcall: the WhatsApp package is tried first, then the channel link is
     * opened with any handler, and a final failure is swallowed.
     */
    private void whatsappcall() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_VIEW);
            shareIntent.setData(Uri.parse("https://whatsapp.com/channel/examplechannel"));
            shareIntent.setPackage("com.whatsapp");
            try {
                startActivity(shareIntent);
            } catch (Exception ignored) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://whatsapp.com/channel/examplechannel")));
            }
        } catch (Exception ignored) {
        }
    }
}
