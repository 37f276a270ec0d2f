/*
 * Runs an interactive screen of toggled effects: looping bell, flute and shank sounds, a streamed
 * aarti track, falling-flower and garland overlays, and a pager of backdrop images. onCreate binds
 * views, reads the "image" and "video" intent extras and wires one click handler per button. Each
 * toggle pairs a boolean flag with a rotating icon animation and, for sounds, a MediaPlayer field;
 * playAarti and pauseAarti switch all of them on or off together. Three bottom sheets report
 * choices back through callBackMethod, followerCallBackMethod and garlandCallBackMethod, and the
 * last chosen index is stored so the next sheet opens with it. onPause and onDestroy stop every
 * player, and a download button fetches the video named by the extra and passes it to shareVideo.
 */
package com.calvenix.bestmehndidesigns.Activity.VirtualTemple;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenix.bestmehndidesigns.Activity.Donate.DonationActivityMain;
import com.calvenix.bestmehndidesigns.Activity.ShortVi.Ashync.DownloadReels;
import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Adop.ViewAdoptorw;
import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Anim.MyAnimation;
import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Anim.Rose.FlowerFall;
import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Fragment.AudioBottomSheet;
import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Fragment.FlowerBottomSheet;
import com.calvenix.bestmehndidesigns.Activity.VirtualTemple.Fragment.GarlandBottomSheet;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

/**
 * The activity is its own listener for the three bottom sheets and the pager adapter; the four
 * interface fields below are set to this instance in onCreate and handed to those objects.
 */
public class VirtualTempleActivity extends AppCompatActivity implements View.OnTouchListener, AudioBottomSheet.AudioCallBack, FlowerBottomSheet.FlowerBackListener, GarlandBottomSheet.GarlandBackListener, ViewAdoptorw.MyViewInterface {
    AudioBottomSheet.AudioCallBack audioCallBack;
    FlowerBottomSheet.FlowerBackListener flowerBackListener;
    GarlandBottomSheet.GarlandBackListener garlandBackListener;
     /**
      * The image that can be dragged and snaps back on release, and that circles while aarti mode
      * is on.
      */
     private  GifImageView mImageView;
    private ViewGroup mRrootLayout;
    /**
     * Offset between the finger and the view's left/top edge, set on ACTION_DOWN in onTouch and
     * subtracted on ACTION_MOVE so the view keeps its grip point instead of jumping under the
     * finger.
     */
    private int _xDelta;
    private int _yDelta;
    /**
     * Each looping player is created when its effect is switched on and only stopped when it is
     * switched off; a stopped player is never restarted, and the next switch-on builds a new one.
     */
    private MediaPlayer  mPlayer2; // Flute
    private MediaPlayer  mPlayer3; ///Shank
    private MediaPlayer  mPlayer4; /// Bell
    private MediaPlayer  mPlayer5; ///Aarti
    private  ImageView parda,phoolparda;
    private ViewPager2 viewPager2;
    private  ImageView artiplay;
    private ConstraintLayout const_artiplay;
    private  ConstraintLayout roseRain;
    private  ConstraintLayout ring_bell;
    private  ConstraintLayout flute_sound;
    private  ConstraintLayout shank_sound;
    private  ConstraintLayout attar_rain;
    private LinearLayout donation;
    private  LinearLayout music_list;
    private  ImageView rose_back;
    private  ImageView  ring_back;
    private  ImageView  music_back;
    private  ImageView  flute_back;
    private  ImageView  shank_back;
    private  ImageView  attar_back;
     private  GifImageView flowerfall;
     private  ImageView bottomflo;
     private   ProgressBar progressBar;
     private ImageView  imgG1,imgG2,imgG3;


     private  GifImageView smoke;
    private ViewAdoptorw.MyViewInterface myViewInterface;

    private ImageView swipePic;

    private FlowerFall flowerFall;

    /**
     * Drawable ids shown by the pager, filled in onCreate; its size decides where the swipe button
     * wraps back to the first page.
     */
    private ArrayList<Integer> imageIds = new ArrayList<>();
    /**
     * Limits the OUT toast to once per exit: set when the view first leaves the bounds, cleared as
     * soon as it is back inside.
     */
    private boolean isOutReported = false;

    int windowwidth;
    int windowheight;

    /**
     * Index last chosen in the music, flower and garland sheets, or -1 when none is active; each
     * is passed into the next sheet that opens and reset to -1 when its effect is turned off.
     */
    private int  playPosition=-1;
    private int  playpost=-1;
    private int garpost=-1;

 /**
  * Values of the "image" and "video" intent extras; ImageW goes to the pager adapter and VideoW is
  * appended to BASE_URL for the download.
  */
 private String ImageW="";
 private String VideoW="";

    /**
     * On/off state of each toggle; every click handler branches on its flag, so a flag must change
     * together with starting or clearing the matching icon animation and player.
     */
    private boolean arti_flag=false;
    private boolean rose_flag=false;
    private boolean ring_flag=false;
    private boolean music_flag=false;
    private boolean flute_flag=false;
    private boolean shank_flag=false;
    private boolean attar_flag=false;

    /**
     * Offset from the finger's raw screen position to the image's x/y, captured on ACTION_DOWN in
     * the MyDrag listener and added back on every move.
     */
    private float xCoOrdinate, yCoOrdinate;
    /**
     * Set in MyDrag from the display size.
     */
    private double screenCenterX, screenCenterY;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_temple);
        mImageView=findViewById(R.id.imageView222);
        audioCallBack= this;
        flowerBackListener= this;
        myViewInterface= this;
        garlandBackListener= this;
        flowerFall=findViewById(R.id.view40);
        bottomflo=findViewById(R.id.imageView35);
        smoke=findViewById(R.id.imageView57);
        mRrootLayout=findViewById(R.id.constlayout);
        viewPager2=findViewById(R.id.viewPager23);
        parda=findViewById(R.id.imageView216w3);
        phoolparda=findViewById(R.id.imageView216w2);
        artiplay=findViewById(R.id.imageView225);
        const_artiplay=findViewById(R.id.const_artiplay);
        roseRain=findViewById(R.id.rose_rain);
        rose_back=findViewById(R.id.imageView216w);
        ring_bell=findViewById(R.id.ring_bell);
        music_list=findViewById(R.id.music_list);
        flute_sound=findViewById(R.id.flute_sound);
        shank_sound=findViewById(R.id.shank_sound);
        attar_rain=findViewById(R.id.attar_rain);
        donation=findViewById(R.id.donation);
        swipePic=findViewById(R.id.imageView221);

        //// Back
        ring_back=findViewById(R.id.imageView229);
        music_back=findViewById(R.id.imageView228);
        flute_back=findViewById(R.id.imageView219);
        shank_back=findViewById(R.id.imageView217w);
        attar_back=findViewById(R.id.imageView216w4);
        flowerfall=findViewById(R.id.imageView218);
        progressBar=findViewById(R.id.load_video27);
        imgG1=findViewById(R.id.imageView235);
        imgG2=findViewById(R.id.imageView236);
        imgG3=findViewById(R.id.imageView237);

        // getStringExtra gives null when the extra was not supplied.
        ImageW=getIntent().getStringExtra("image");
        VideoW=getIntent().getStringExtra("video");

        // Tapping one bell swings it once and plays the bell sound once, each tap building its own
        // non-looping MediaPlayer; each bell uses the same animation the ring_bell toggle repeats:
        // bell_ring1 for imgG2, bell_ring for imgG3, bell_ring2 for imgG1.
        imgG2.setOnClickListener(view -> {
            Animation bellring1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bell_ring1);
            imgG2.startAnimation(bellring1);

            MediaPlayer tapPlayer = MediaPlayer.create(this, R.raw.mandirghanti);
            tapPlayer.setLooping(false);
            tapPlayer.start();
        });
        imgG3.setOnClickListener(view -> {
            Animation bellring1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bell_ring);
            imgG3.startAnimation(bellring1);

            MediaPlayer tapPlayer = MediaPlayer.create(this, R.raw.mandirghanti);
            tapPlayer.setLooping(false);
            tapPlayer.start();
        });
        imgG1.setOnClickListener(view -> {
            Animation bellring1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bell_ring2);
            imgG1.startAnimation(bellring1);

            MediaPlayer tapPlayer = MediaPlayer.create(this, R.raw.mandirghanti);
            tapPlayer.setLooping(false);
            tapPlayer.start();
        });

         // Downloads the file at BASE_URL plus the video extra: onStart shows the progress bar,
         // onEnd hides it and either shows a toast when no file came back or passes the file to
         // shareVideo.
         findViewById(R.id.imageView230).setOnClickListener(v ->
                 new DownloadReels(new DownloadReels.ContactListenner() {
                     @Override
                     public void onStart() {
                         progressBar.setVisibility(View.VISIBLE);
                     }

                     @Override
                     public void onEnd(File file) {
                         progressBar.setVisibility(View.GONE);
                         if (file == null) {
                             Toast.makeText(VirtualTempleActivity.this, "Something Wrong, Please try again.", Toast.LENGTH_LONG).show();
                             return;
                         }
                         shareVideo(file);
                     }
                 }, VirtualTempleActivity.this,"Mere_Ram_Virtual_Temple").execute(utility.BASE_URL+VideoW));

        // Toggle: the first click rotates the icon, starts a looping bell sound and swings all
        // three bells without end; the next click clears those animations and stops the player.
        ring_bell.setOnClickListener(view -> {
            if(!ring_flag)
            {
                Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);
                ring_back.startAnimation(rotateAnimation);
                ring_flag=true;

                mPlayer4 = MediaPlayer.create(this, R.raw.mandirghanti);
                mPlayer4.setLooping(true);
                mPlayer4.start();


                Animation bellring1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bell_ring1);
                // The XML animation's own repeat count is overridden so the swing lasts until
                // clearAnimation is called.
                bellring1.setRepeatCount(Animation.INFINITE);
                imgG2.startAnimation(bellring1);

                Animation bellring2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bell_ring);
                bellring2.setRepeatCount(Animation.INFINITE);
                imgG3.startAnimation(bellring2);

                Animation bellring3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bell_ring2);
                bellring3.setRepeatCount(Animation.INFINITE);
                imgG1.startAnimation(bellring3);



            }
            else {
                ring_back.clearAnimation();
                    imgG1.clearAnimation();
                imgG2.clearAnimation();
                imgG3.clearAnimation();
                ring_flag=false;
                if (mPlayer4 != null) {
                    mPlayer4.stop();
                }

            }



        });

        // Opens the music sheet with playPosition so it receives the current track index; the
        // sheet's choice comes back through callBackMethod.
        music_list.setOnClickListener(view -> {
            AudioBottomSheet audioBottomSheet = new AudioBottomSheet(audioCallBack,playPosition);
            audioBottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
        });
        // Same toggle pattern as the bell: rotate the icon and start a looping flute player, or
        // clear and stop it.
        flute_sound.setOnClickListener(view -> {
            if(!flute_flag)
            {
                Animation rotateAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);
                flute_back.startAnimation(rotateAnimation2);
                flute_flag=true;

                mPlayer2 = MediaPlayer.create(this, R.raw.flutew1);
                mPlayer2.setLooping(true);
                mPlayer2.start();

            }
            else {
                flute_back.clearAnimation();
                flute_flag=false;
                if (mPlayer2 != null) {
                    mPlayer2.stop();
                }
            }

        });
        // Same toggle pattern for the shank sound and mPlayer3.
        shank_sound.setOnClickListener(view -> {
            if(!shank_flag)
            {
                Animation rotateAnimation3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);
                shank_back.startAnimation(rotateAnimation3);
                shank_flag=true;


                mPlayer3 = MediaPlayer.create(this, R.raw.shankw1);
                mPlayer3.setLooping(true);
                mPlayer3.start();

            }
            else {
                shank_back.clearAnimation();
                shank_flag=false;
                if (mPlayer3 != null) {
                    mPlayer3.stop();
                }
            }

        });


        // Opens the flower sheet with the current flower index; selections come back through
        // followerCallBackMethod.
        attar_rain.setOnClickListener(view -> {
            FlowerBottomSheet flowerBottomSheet = new FlowerBottomSheet(flowerBackListener,playpost);
            flowerBottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
        });


        // Opens the donation screen with the extra "key" set to "temple".
        donation.setOnClickListener(view -> {
            Intent intent =new Intent(this, DonationActivityMain.class);
            intent.putExtra("key","temple");
            startActivity(intent);
        });

        // Opens the garland sheet with the current garland index; selections come back through
        // garlandCallBackMethod.
        roseRain.setOnClickListener(view -> {
            GarlandBottomSheet garlandBottomSheet = new GarlandBottomSheet(garlandBackListener,garpost);
            garlandBottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
        });
        mImageView.setOnTouchListener(this);


        // Master toggle: switching on starts the circular motion of the image and every effect
        // through playAarti; switching off clears the icon rotation and the motion and stops all
        // effects through pauseAarti.
        const_artiplay.setOnClickListener(view -> {


            if(!arti_flag) {
                Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);
                artiplay.startAnimation(rotateAnimation);
                arti_flag = true;
                MyAutoDrag();
                playAarti();
            }
            else {
                artiplay.clearAnimation();
                arti_flag=false;
                mImageView.clearAnimation();

                pauseAarti();
            }
        });



        // Ten backdrop images; the order added here is the page order.
        imageIds.add(R.drawable.newq1);
        imageIds.add(R.drawable.newq4);
        imageIds.add(R.drawable.newq5);
        imageIds.add(R.drawable.newq6);
        imageIds.add(R.drawable.newq7);
        imageIds.add(R.drawable.newq8);
        imageIds.add(R.drawable.newq9);
        imageIds.add(R.drawable.newq10);
        imageIds.add(R.drawable.newq11);
        imageIds.add(R.drawable.newq12);
        // The adapter gets the image ids, this activity as callback (which receives ProgressBarW)
        // and the image extra.
        ViewAdoptorw adapter = new ViewAdoptorw(this,imageIds,myViewInterface,ImageW);
        viewPager2.setAdapter(adapter);

        swipePic.setOnClickListener(view -> {

            // Wraps at the end: with ten images, when the current page is 9, 9+1 equals the size
            // 10 and the pager jumps to page 0; otherwise it advances by one.
            if(imageIds.size()==viewPager2.getCurrentItem()+1){
                viewPager2.setCurrentItem(0);
            }
            else {
                viewPager2.setCurrentItem(viewPager2.getCurrentItem()+1);
            }

        });
        // Runs after the setOnTouchListener(this) call above; a View holds a single touch
        // listener, so the drag listener installed here is the one mImageView keeps.
        MyDrag();

    }

    private Uri getVideoUrl(String url) {

        Uri fileUri = null;
        try {
            Log.i("hjjj",url);
            File file = new File(getExternalCacheDir(), "Mere_Ram_" + System.currentTimeMillis() + ".mp4");
            URL fileUrl = new URL(url);
            HttpURLConnection conn= (HttpURLConnection)fileUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream inputStream = conn.getInputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }


            fileUri = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()),
                    getPackageName() + ".provider",file);

            fos.close();
            inputStream.close();

        } catch (IOException e) {
            Log.d("Error....",e.toString());
        }
        return fileUri;
    }

/**
 * Switches every effect on at once: streams the aarti track, starts bell, flute and shank loops,
 * shows the garland overlay and rotates all the effect icons, setting each matching flag to true.
 */
private  void playAarti(){

    Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);
    music_back.startAnimation(rotateAnimation);
    music_flag=true;
    // An existing player is released before a new one takes its place, so the earlier stream's
    // resources are freed first.
    if (mPlayer5 != null) {
        mPlayer5.release();
        try {
            mPlayer5 = new MediaPlayer();
            // The track is streamed from MEDIA_URL rather than taken from the bundled raw
            // resources.
            mPlayer5.setDataSource(utility.MEDIA_URL + "uploads/audios/aarti.mp3");
            // Preparation runs in the background; playback starts only in onPrepared, so the call
            // returns before any audio is ready.
            mPlayer5.prepareAsync(); // prepare async to not block main thread
            mPlayer5.setLooping(true);
            mPlayer5.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
        } catch (Exception e) {
        }

    }
    else {
        try {
            mPlayer5 = new MediaPlayer();
            mPlayer5.setDataSource(utility.MEDIA_URL + "uploads/audios/aarti.mp3");
            mPlayer5.prepareAsync(); // prepare async to not block main thread
            mPlayer5.setLooping(true);
            mPlayer5.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
        } catch (Exception e) {
        }


    }

    // When the track reports completion, the aarti toggle is reset and every effect is stopped,
    // the same steps as switching the master toggle off.
    mPlayer5.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            artiplay.clearAnimation();
            arti_flag=false;
            mImageView.clearAnimation();

                pauseAarti();

        }
    });

    Animation rotateAnimation4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);
    ring_back.startAnimation(rotateAnimation4);
    ring_flag=true;

    // A sound is recreated only when its player is null or not playing, so a loop already started
    // by its own toggle keeps running instead of being doubled; the bell swing animations are
    // restarted only in those recreate branches.
    if (mPlayer4 != null) {
        if (!mPlayer4.isPlaying()) {

            mPlayer4 = MediaPlayer.create(this, R.raw.mandirghanti);
            mPlayer4.setLooping(true);
            mPlayer4.start();


            Animation bellring1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bell_ring1);
            bellring1.setRepeatCount(Animation.INFINITE);
            imgG2.startAnimation(bellring1);

            Animation bellring2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bell_ring);
            bellring2.setRepeatCount(Animation.INFINITE);
            imgG3.startAnimation(bellring2);

            Animation bellring3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bell_ring2);
            bellring3.setRepeatCount(Animation.INFINITE);
            imgG1.startAnimation(bellring3);
        }
    }
    else {
        mPlayer4 = MediaPlayer.create(this, R.raw.mandirghanti);
        mPlayer4.setLooping(true);
        mPlayer4.start();


        Animation bellring1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bell_ring1);
        bellring1.setRepeatCount(Animation.INFINITE);
        imgG2.startAnimation(bellring1);

        Animation bellring2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bell_ring);
        bellring2.setRepeatCount(Animation.INFINITE);
        imgG3.startAnimation(bellring2);

        Animation bellring3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bell_ring2);
        bellring3.setRepeatCount(Animation.INFINITE);
        imgG1.startAnimation(bellring3);


    }



    ///
    Animation rotateAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);
    flute_back.startAnimation(rotateAnimation2);
    flute_flag=true;

    // Same rule for the flute: an already playing mPlayer2 is left alone.
    if (mPlayer2 != null) {
        if (!mPlayer2.isPlaying()) {

            mPlayer2 = MediaPlayer.create(this, R.raw.flutew1);
            mPlayer2.setLooping(true);
            mPlayer2.start();

        }
    }
    else {
        mPlayer2 = MediaPlayer.create(this, R.raw.flutew1);
        mPlayer2.setLooping(true);
        mPlayer2.start();
    }
    /////////////
    Animation rotateAnimation3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);
    shank_back.startAnimation(rotateAnimation3);
    shank_flag=true;
    // Same rule for the shank: an already playing mPlayer3 is left alone.
    if (mPlayer3 != null) {
        if (!mPlayer3.isPlaying()) {

            mPlayer3 = MediaPlayer.create(this, R.raw.shankw1);
            mPlayer3.setLooping(true);
            mPlayer3.start();
        }
    }
    else {
        mPlayer3 = MediaPlayer.create(this, R.raw.shankw1);
        mPlayer3.setLooping(true);
        mPlayer3.start();
    }

    ///////
    Animation rotateAnimation5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);
    // Shows the garland overlay with whatever image flowerfall last held from the garland sheet or
    // the layout.
    rose_back.startAnimation(rotateAnimation5);
    flowerfall.setVisibility(View.VISIBLE);
    rose_flag=true;

/////////
    Animation rotateAnimation6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);
    // Only the attar icon and flag are switched here; the flower-fall view is not started.
    attar_back.startAnimation(rotateAnimation6);
    attar_flag=true;




}

    /**
     * Stops every effect playAarti started: clears the icon and bell animations, stops all four
     * players and hides the garland overlay, setting each matching flag to false; arti_flag, the
     * artiplay icon and the image motion are left for the caller to reset.
     */
    private  void pauseAarti(){
        music_back.clearAnimation();
        music_flag=false;
        if (mPlayer5 != null) {
            // stop leaves the player stopped rather than released; isPlaying is then false, so
            // playAarti and the toggles build a new player next time.
            mPlayer5.stop();

        }

        ring_back.clearAnimation();
        imgG1.clearAnimation();
        imgG2.clearAnimation();
        imgG3.clearAnimation();
        ring_flag=false;

        if (mPlayer4 != null) {
            mPlayer4.stop();
        }

        flute_back.clearAnimation();
        flute_flag=false;
        if (mPlayer2 != null) {
            mPlayer2.stop();
        }


        shank_back.clearAnimation();
        shank_flag=false;
        if (mPlayer3 != null) {
            mPlayer3.stop();
        }

        rose_back.clearAnimation();
        rose_flag=false;
        flowerfall.setVisibility(View.GONE);


        // Only the attar icon and flag are reset; the falling flowers and bottom image keep their
        // current state.
        attar_back.clearAnimation();
        attar_flag=false;

    }

    /**
     * Starts the circular motion of the draggable image: MyAnimation is built on mImageView with
     * 110, repeats without end and each cycle lasts 2000 ms; it stops only when
     * mImageView.clearAnimation is called by the arti toggle or the completion listener.
     */
    private void MyAutoDrag() {
        MyAnimation circularAnimation = new MyAnimation( mImageView, 110);
        circularAnimation.setRepeatCount(Animation.INFINITE);
        circularAnimation.setDuration(2000);
        mImageView.startAnimation(circularAnimation);
    }

    private double homeX = 0;
    private double homeY = 0;



    /**
     * Installs a drag listener on the image that follows the finger and animates back to its
     * starting spot on release.
     */
    public void MyDrag() {

        // Calculate the center of the screen
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Integer division happens before the value is widened to double, e.g. width 1080 gives
        // 540.0 and height 2340 gives (2340-30)/2 = 1155.0.
        screenCenterX = displayMetrics.widthPixels / 2;
        screenCenterY = (displayMetrics.heightPixels-30)/ 2;
        double maxDistance = Math.hypot(screenCenterX, screenCenterY);


        mImageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Get the center of the ImageView
                double imageCenterY =  mImageView.getY() +  mImageView.getHeight() / 2;
                double imageCenterX =  mImageView.getX() +  mImageView.getWidth() / 2;

                // Calculate distance from the screen center
                double distanceX = screenCenterX - imageCenterX;
                double distanceY = screenCenterY - imageCenterY;

                double distance = Math.hypot(distanceX, distanceY);

                switch (event.getActionMasked()) {
                    // Stores the offset from finger to image and the image's position at the start
                    // of the drag, which is where it snaps back to.
                    case MotionEvent.ACTION_DOWN:
                        // Record the initial X and Y coordinates
                        xCoOrdinate = mImageView.getX() - event.getRawX();
                        yCoOrdinate = mImageView.getY() - event.getRawY();
                        homeX = mImageView.getX();
                        homeY = mImageView.getY();
                        break;

                    // Moves the image to the finger position plus the stored offset with zero
                    // duration, so it tracks the finger without lag.
                    case MotionEvent.ACTION_MOVE:

                        mImageView.animate()
                                .x(event.getRawX() + xCoOrdinate)
                                .y(event.getRawY() + yCoOrdinate)
                                .setDuration(0)
                                .start();

                        break;
                    // Animates back to homeX/homeY over 500 ms; returning false here does not undo
                    // the snap-back already started.
                    case MotionEvent.ACTION_UP:

                        // Snap back to where the drag started
                        mImageView.animate()
                                .x((float)homeX)
                                .y((float)homeY)
                                .setDuration(500)
                                .start();
                        return false;

                    // Any other action is not consumed.
                    default:
                      return false;
                }
                // Reached only after DOWN or MOVE; consuming ACTION_DOWN is what lets the view
                // receive the rest of the gesture.
                return  true;
            }
        });


    }


    /**
     * Moves the touched view by rewriting its ConstraintLayout margins from the raw finger
     * position, and shows an OUT toast once each time isOut turns true.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();

        if (isOut(view)) {
            if (!isOutReported) {
                isOutReported = true;
                Toast.makeText(this, "OUT", Toast.LENGTH_SHORT).show();
            }
        } else {
            isOutReported = false;
        }

        // Masking strips the pointer index bits so multi-touch actions match the plain constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Records the finger's distance from the view's left/top edge so the move keeps
                // that offset.
                _xDelta = X - view.getLeft();
                _yDelta = Y - view.getTop();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // Left and top margins come from the finger minus the stored offset; right and
                // bottom margins are derived from the view size, that margin and
                // windowwidth/windowheight.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = X - _xDelta;
                layoutParams.topMargin = Y - _yDelta;
                layoutParams.rightMargin = view.getWidth() - layoutParams.leftMargin - windowwidth;
                layoutParams.bottomMargin = view.getHeight() - layoutParams.topMargin - windowheight;
                view.setLayoutParams(layoutParams);
                break;
        }
        return true;
    }

    /**
     * True when at least half of the view's width or height lies past any edge of the area bounded
     * by 0 and windowwidth/windowheight; e.g. width 200 gives a margin of 100, so left -100 counts
     * as out while left -99 does not.
     */
    private boolean isOut(View view) {
        final int widthMargin = (int) (view.getWidth() * 0.5f);
        final int heightMargin = (int) (view.getHeight() * 0.5f);

        return (
                -view.getLeft() >= widthMargin ||
                        view.getRight() - windowwidth > widthMargin ||
                        -view.getTop() >= heightMargin ||
                        view.getBottom() - windowheight > heightMargin
        );
    }



    /**
     * Stops every player and resets each effect flag and icon as pauseAarti does, but leaves the
     * three bell swing animations, arti_flag, the artiplay icon and the image motion unchanged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        music_back.clearAnimation();
        music_flag=false;
        if (mPlayer5 != null) {
            mPlayer5.stop();
        }



        ring_back.clearAnimation();
        ring_flag=false;

        if (mPlayer4 != null) {
            mPlayer4.stop();
        }



        flute_back.clearAnimation();
        flute_flag=false;
        if (mPlayer2 != null) {
            mPlayer2.stop();
        }


        shank_back.clearAnimation();
        shank_flag=false;
        if (mPlayer3 != null) {
            mPlayer3.stop();
        }

        rose_back.clearAnimation();
        rose_flag=false;
        flowerfall.setVisibility(View.GONE);

        attar_back.clearAnimation();
        attar_flag=false;
    }

    /**
     * Repeats the same teardown as onPause when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        music_back.clearAnimation();
        music_flag=false;
        if (mPlayer5 != null) {
            mPlayer5.stop();
        }



        ring_back.clearAnimation();
        ring_flag=false;

        if (mPlayer4 != null) {
            mPlayer4.stop();
        }



        flute_back.clearAnimation();
        flute_flag=false;
        if (mPlayer2 != null) {
            mPlayer2.stop();
        }


        shank_back.clearAnimation();
        shank_flag=false;
        if (mPlayer3 != null) {
            mPlayer3.stop();
        }

        rose_back.clearAnimation();
        rose_flag=false;
        flowerfall.setVisibility(View.GONE);

        attar_back.clearAnimation();
        attar_flag=false;
    }

    /**
     * Receives the music sheet's choice: button_select false starts streaming link at position
     * pos, true stops playback; pos is stored first so it is reset below in the stop branch.
     */
    @Override
    public void callBackMethod(int pos, boolean button_select,String link,ProgressBar pb) {
        playPosition = pos;
        if(!button_select)
        {
            Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);
            music_back.startAnimation(rotateAnimation);
            music_flag=true;
            // As in playAarti, an existing player is released before a fresh one is built for the
            // new link.
            if (mPlayer5 != null) {
                mPlayer5.release();
                try {
                    mPlayer5 = new MediaPlayer();
                    mPlayer5.setDataSource(link);
                    mPlayer5.prepareAsync(); // prepare async to not block main thread
                    mPlayer5.setLooping(true);
                    // The sheet's own progress bar stays visible until the stream is prepared and
                    // playback starts.
                    pb.setVisibility(View.VISIBLE);
                    mPlayer5.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                           mediaPlayer.start();
                            pb.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                }

            }
            else {
                try {
                    mPlayer5 = new MediaPlayer();
                    mPlayer5.setDataSource(link);
                    mPlayer5.prepareAsync(); // prepare async to not block main thread
                    mPlayer5.setLooping(true);
                    pb.setVisibility(View.VISIBLE);
                    mPlayer5.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mediaPlayer.start();
                            pb.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                }

            }

            // On completion the whole aarti state is reset and every effect is stopped, not only
            // the music.
            mPlayer5.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    artiplay.clearAnimation();
                    arti_flag=false;
                    mImageView.clearAnimation();
                        pauseAarti();

                }
            });
        }
        else{

            // Stop branch: playPosition returns to -1 so the next music sheet opens with nothing
            // selected.
            music_back.clearAnimation();
            music_flag=false;
            if (mPlayer5 != null) {
                mPlayer5.stop();
            }
            playPosition=-1;
           Log.i("jhffhjfhfjhfj","dkdk  s8 ");
        }

    }

    @Override
    public void ProgressBarW(int st) {
        if(st==1){
            progressBar.setVisibility(View.GONE);
        }
        else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void followerCallBackMethod(int pos, boolean button_select,int img,int img2) {

        if(button_select)
        {
            // pos must lie between 0 and 8, or the lookups throw ArrayIndexOutOfBoundsException;
            // e.g. pos 2 makes lotus1 fall and shows lotusdul at the bottom.
            int[] flowerBitmapIds = {
                    R.drawable.roseleaf,
                    R.drawable.merigold1,
                    R.drawable.lotus1,
                    R.drawable.bluelotus,
                    R.drawable.gudhal1,
                    R.drawable.pinklili,
                    R.drawable.lajvanti1,
                    R.drawable.chameli1,
                    R.drawable.bellpatra1
            };
            int[] flof = {
                    R.drawable.ulp,
                    R.drawable.dul1,
                    R.drawable.lotusdul,
                    R.drawable.bluelotusdul,
                    R.drawable.gudahaldul,
                    R.drawable.pinklilidul,
                    R.drawable.lajwantidul,
                    R.drawable.chamelidul,
                    R.drawable.bellpatradul
            };
            // The resource is decoded to a Bitmap because FlowerFall takes a bitmap rather than a
            // drawable id.
            Bitmap flowerBitmap = BitmapFactory.decodeResource(getResources(), flowerBitmapIds[pos]);
            bottomflo.setImageDrawable(getDrawable(flof[pos]));

            flowerFall.setFlowerBitmap(flowerBitmap);
            flowerFall.setVisibility(View.VISIBLE);
            bottomflo.setVisibility(View.VISIBLE);
            flowerFall.startAnimation();
            // img2 becomes the phoolparda image, and the index is kept so the next flower sheet
            // opens with it selected.
            phoolparda.setImageResource(img2);
            attar_flag=true;
            playpost = pos;
        }
        else{

            // Hides both views and stops the fall, then clears the stored index to -1.
            flowerFall.setVisibility(View.GONE);
            bottomflo.setVisibility(View.GONE);
            flowerFall.stopAnimation();
            attar_flag=false;
            playpost = -1;
        }


    }

    @Override
    public void garlandCallBackMethod(int pos, boolean button_select,int img,int img2) {

        if(button_select)
        {

            Animation rotateAnimation5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.linear_interpolator);
            rose_back.startAnimation(rotateAnimation5);
            flowerfall.setImageResource(img);
            flowerfall.setVisibility(View.VISIBLE);
            parda.setImageResource(img2);
            rose_flag=true;
            garpost = pos;
        }
        else{
            rose_back.clearAnimation();
            rose_flag=false;
            // INVISIBLE keeps the overlay's layout space, while pauseAarti and onPause use GONE.
            flowerfall.setVisibility(View.INVISIBLE);
            garpost = -1;
        }


    }

    /**
     * Shares a downloaded video through the system chooser as a content URI with a text line that
     * depends on the language setting.
     */
    public void shareVideo(File videoFile) {
        // getUriForFile needs an authority matching a FileProvider declared by the app and a file
        // inside its configured paths, or it throws IllegalArgumentException.
        Uri videoUri = FileProvider.getUriForFile(this, "com.bhaktimusic.mereram.fileprovider",videoFile);
        String shareText;
        // The "flag" value in the "lang" preferences picks the text: false or absent uses
        // R.string.share, true uses R.string.sharee.
        if(!getSharedPreferences("lang",MODE_PRIVATE).getBoolean("flag",false)){
            shareText = getString(R.string.share);
        }
        else {
            shareText = getString(R.string.sharee) ;
        }
        // Create intent to share the video
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + " via " + getResources().getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        // Grants the receiving app read access to the content URI; without it the target could not
        // open the video.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share video"));
    }

}
