/*
 * Lets a signed-in user build a community post from text, an image or both, and preview a picked
 * video. Every outside screen returns through one result launcher: gallery, camera, video chooser,
 * crop and the text editor. The launcher's callback uses contentURI and the returned Intent to
 * work out where the media came from. It loads the image into img126 and the working bitmap
 * bitmapfi1. Rotate, flip and the effect strip then change what img126 shows, sharing the angle,
 * briFlag, bitmapfi1 and contentURI fields. Submit reads img126's current drawable, stamps a logo
 * in its top-left corner, writes a JPEG to app storage, and sends it with the text through one of
 * three multipart upload calls chosen by mode.
 */
package com.calvenix.bestmehndidesigns.Activity.Community;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.Activity.Status.TextStatusEdit;
import com.calvenix.bestmehndidesigns.Fragment.Interface.QuotesCallBack;
import com.calvenix.bestmehndidesigns.Fragment.quotesBottom;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.adop.effect_adopter;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPost extends AppCompatActivity  implements  effect_adopter.ItemClickListenerw, QuotesCallBack {

    /**
     * Rotation in degrees that the rotate button applies to bitmapfi1. It steps through 0, 90,
     * 180, 270 and 360, then wraps back to 0.
     */
    int angle = 0;
    private ImageView cameraButton, img6, img126, qoutesSheet, rotateimg, suggested, blogp, txtS, img127, clearTxt, imgSt, cropw, flipimg, img131, playpause;
    private ImageView brightimg;
    private ImageView videoUploadButton;
    private Button submitButton;
    private LinearLayout lintools, imageContainer;
    private EditText editText, titlew;
    /**
     * First holds the camera output file, then is replaced by the JPEG that persistImage writes
     * for upload.
     */
    private File filefinal;
    private TextView txt125, txt129;
    private RecyclerView recyg;
    private VideoView videoView;
    /**
     * Uri of the last picked or captured media. It is set to a FileProvider Uri before a camera
     * launch and nulled before gallery and text-editor launches, so the result callback can tell
     * the sources apart. The crop and effect handlers reload the image from it.
     */
    private Uri contentURI;
    private ProgressBar progressBar;
    private ConstraintLayout galleryLayout, vdoView;
    private effect_adopter effectAdopter;
    /**
     * Messaging registration token sent with every upload. It stays empty until the asynchronous
     * fetch in onCreate succeeds.
     */
    private String token = "";
    /**
     * Points at this activity. It is handed to the quotes bottom sheet so a chosen quote comes
     * back through QuotesDataBack.
     */
    private QuotesCallBack quotesCallBack;
    /**
     * Working bitmap for rotate and flip, set each time an image is loaded. Flip replaces it;
     * rotate only reads it.
     */
    Bitmap bitmapfi1;
    /**
     * Single launcher shared by every outside screen. It is registered in a field initializer, so
     * registration happens before the activity starts, as registerForActivityResult requires. Only
     * RESULT_OK results are handled; a cancelled pick leaves the screen as it was.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {

                        if (result != null) {
                            // Camera capture with EXTRA_OUTPUT: the camera wrote the full photo
                            // into the file behind contentURI, whose name carries the
                            // "ks_statusimg" prefix. The image is therefore read back from that
                            // Uri and not from the result Intent.
                            if (contentURI != null && contentURI.toString().contains("ks_statusimg")) {


                                try {
                                    // Picasso fills the preview asynchronously. The synchronous
                                    // getBitmap call gives the in-memory copy that rotate and flip
                                    // work on.
                                    Picasso.get().load(contentURI).into(img126);

                                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                                            getContentResolver(), contentURI);
                                    // The same four visibility changes follow every successful
                                    // load: show the remove button, hide the placeholder icon and
                                    // hint, and show the edit toolbar.
                                    if (bitmap != null) {

                                        bitmapfi1 = bitmap;
                                        img131.setVisibility(View.VISIBLE);
                                        img127.setVisibility(View.GONE);
                                        txt129.setVisibility(View.GONE);
                                        lintools.setVisibility(View.VISIBLE);
                                    }

                                } catch (Exception e) {
                                }

                            } else {
                                // A returned Bundle means the bitmap came back inline under
                                // "data". That happens with a camera launch without EXTRA_OUTPUT
                                // (the 1000010 path) or with the crop intent, which asks for
                                // return-data.
                                if (result.getData().getExtras() != null) {

                                    try {

                                        // The inline bitmap replaces the shown image, but
                                        // contentURI is left as it was. The effect strip, which
                                        // reloads from contentURI, will therefore show the
                                        // uncropped source.
                                        Bitmap bitmap = (Bitmap) result.getData().getExtras().getParcelable("data");


                                        img126.setImageBitmap(bitmap);

                                        if (bitmap != null) {

                                            bitmapfi1 = bitmap;
                                            img131.setVisibility(View.VISIBLE);
                                            img127.setVisibility(View.GONE);
                                            txt129.setVisibility(View.GONE);
                                            lintools.setVisibility(View.VISIBLE);

                                        }
                                    } catch (Exception e) {

                                    }

                                } else {
                                    // With no extras, the Uri in the result is the media itself,
                                    // from the gallery picker or the video chooser. It is kept so
                                    // crop and the effects can use it.
                                    contentURI = result.getData().getData();
                                    if (contentURI.toString().contains("video")) {

                                        // Panels switch only when the video panel is hidden, so
                                        // picking a second video keeps the current layout.
                                        if (vdoView.getVisibility() == View.GONE) {
                                            imageContainer.setVisibility(View.GONE);
                                            vdoView.setVisibility(View.VISIBLE);
                                            titlew.setVisibility(View.GONE);
                                        }
                                        videoView.setVideoURI(contentURI);
                                        // Playback starts by itself once the player is prepared.
                                        // The play and pause button then toggles it.
                                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer mediaPlayer) {
                                                mediaPlayer.start();


                                                String path = Environment.getExternalStoragePublicDirectory(
                                                        Environment.DIRECTORY_DOCUMENTS) + File.separator;
                                                File dir = new File(path);

                                            }
                                        });
                                    } else {
                                        try {
                                            Picasso.get().load(contentURI).into(img126);

                                            // Makes the image panel the visible one and hides the
                                            // video panel and the title field before the picked
                                            // picture is shown.
                                            if (imageContainer.getVisibility() == View.GONE) {
                                                vdoView.setVisibility(View.GONE);
                                                imageContainer.setVisibility(View.VISIBLE);
                                                titlew.setVisibility(View.GONE);
                                            }

                                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                                                    getContentResolver(), contentURI);
                                            if (bitmap != null) {

                                                bitmapfi1 = bitmap;
                                                img131.setVisibility(View.VISIBLE);
                                                img127.setVisibility(View.GONE);
                                                txt129.setVisibility(View.GONE);
                                                lintools.setVisibility(View.VISIBLE);

                                            }


                                        } catch (Exception e) {
                                            // In this branch a loading failure is shown to the
                                            // user as a toast. The other two branches drop it
                                            // silently.
                                            e.printStackTrace();
                                            Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        } else {
                            Log.d("hshsh", "onActivityResult: the result is null for some reason");
                        }

                    }
                }
            });

    /**
     * Called after the user answers a permission request. It reopens the picker that asked,
     * matched by request code. A denial or an empty result array, as from a cancelled request,
     * does nothing, so the user has to tap again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 100009 comes from the two gallery entry points (galleryLayout and imgSt) on API
            // levels below 33.
            case 100009:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Picks from the MediaStore image collection. EXTRA_MIME_TYPES narrows the
                    // choice to JPEG and PNG.
                    String[] extraMimeTypes = {"image/jpeg", "image/png"};
                    Intent chooseIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            .setType("image/*")
                            .putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);
                    someActivityResultLauncher.launch(chooseIntent);
                }
                break;
            // 1000010 comes from the camera button. Unlike the direct camera path, this launch
            // passes no EXTRA_OUTPUT, so the photo returns as a small bitmap in the "data" extra
            // and goes through the extras branch of the callback.
            case 1000010:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String[] extraMimeTypes = {"image/jpeg", "image/png"};
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    someActivityResultLauncher.launch(intent);
                }

                break;

            // 1000011 comes from showVideoFileChooser, after read and write storage permission
            // have been requested.
            case 1000011:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String[] mimeTypes =
                            {"video/*"};
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType(mimeTypes[0]);
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    someActivityResultLauncher.launch(Intent.createChooser(intent, "Select Video"));
                }
                break;

        }
    }

    private void showVideoFileChooser() {
        if (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(AddPost.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
            String[] Permission = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE

            };

            ActivityCompat.requestPermissions(AddPost.this, Permission, 1000011);

        } else {
            String[] mimeTypes =
                    {"video/*"};
            // CATEGORY_OPENABLE restricts results to Uris that can be opened as streams, which
            // VideoView needs to play them.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeTypes[0]);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            someActivityResultLauncher.launch(Intent.createChooser(intent, "Select Video"));
        }
    }

    /**
     * Binds the views, wires every button to the shared launcher and state fields, and starts the
     * token fetch. All later work happens in those listeners and in the launcher callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);
        getSupportActionBar().hide();

        quotesCallBack = AddPost.this;
        img6 = findViewById(R.id.imageView6);
        img126 = findViewById(R.id.imageView126);
        img127 = findViewById(R.id.imageView127);
        rotateimg = findViewById(R.id.imageView135);
        lintools = findViewById(R.id.lintools);
        flipimg = findViewById(R.id.imageView136);
        brightimg = findViewById(R.id.imageView137);
        editText = findViewById(R.id.editTextTextMultiLine3);
        submitButton = findViewById(R.id.button9);
        galleryLayout = findViewById(R.id.dbs);
        img131 = findViewById(R.id.imageView131);
        txt125 = findViewById(R.id.textView125);
        txt129 = findViewById(R.id.textView129);
        progressBar = findViewById(R.id.load_video15);
        cropw = findViewById(R.id.imageView171);
        suggested = findViewById(R.id.imageView173);
        imageContainer = findViewById(R.id.img_view);
        imgSt = findViewById(R.id.imageView169);
        recyg = findViewById(R.id.recyg);
        cameraButton = findViewById(R.id.imageView170);
        videoUploadButton = findViewById(R.id.imageView167);
        videoView = findViewById(R.id.videoView);
        playpause = findViewById(R.id.imageView175);
        vdoView = findViewById(R.id.vdoView);
        blogp = findViewById(R.id.imageView162);
        txtS = findViewById(R.id.imageView172);
        qoutesSheet = findViewById(R.id.imageView176);
        clearTxt = findViewById(R.id.imageView178);
        titlew = findViewById(R.id.editTextTextMultiLine);

        // Empties the post text; the character counter updates through the TextWatcher.
        clearTxt.setOnClickListener(view -> {
            editText.setText("");

        });
        // Lets the multiline box scroll its own text. On touch it asks the parent not to
        // intercept, so a scrolling parent cannot take vertical drags; on ACTION_UP interception
        // is allowed again. Returning false keeps the EditText's normal cursor and focus handling.
        editText.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.editTextTextMultiLine3) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
            return false;
        });


        // Opens the quotes sheet with this activity as its callback. The chosen quote is appended
        // to the post text in QuotesDataBack.
        qoutesSheet.setOnClickListener(view -> {

            quotesBottom bottom = new quotesBottom(quotesCallBack);
            bottom.show(getSupportFragmentManager(), "ModalBottomSheet");

        });
        // Opens the text editor with the current text and mode "1". contentURI is nulled first, so
        // the returned result cannot match a previous camera file and is read from its extras or
        // data Uri instead.
        txtS.setOnClickListener(view -> {

            Intent intent = new Intent(AddPost.this, TextStatusEdit.class);
            intent.putExtra("txt",""+editText.getText().toString());
            intent.putExtra("mode","1");

            contentURI = null;
            someActivityResultLauncher.launch(intent);
        });

        // Shows the title field and the image panel. Any later camera, gallery or image pick hides
        // the title again.
        blogp.setOnClickListener(view -> {
            titlew.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.VISIBLE);

        });


        // Toggles playback. The icon shows the action the next tap will perform: the play icon
        // while paused, the pause icon while playing.
        playpause.setOnClickListener(view -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                playpause.setImageDrawable(getDrawable(R.drawable.playw));
            } else {
                videoView.start();
                playpause.setImageDrawable(getDrawable(R.drawable.pausew));
            }
        });
        videoUploadButton.setOnClickListener(view -> {
            showVideoFileChooser();
        });


        // Crops whatever contentURI currently points to, whether a gallery pick or a camera file.
        // The cropped bitmap comes back through the launcher's extras branch.
        cropw.setOnClickListener(view -> {
            performCrop(contentURI);
        });

        // Makes the image panel visible first, so the captured photo has somewhere to appear.
        cameraButton.setOnClickListener(view -> {


            if (imageContainer.getVisibility() == View.GONE) {
                imageContainer.setVisibility(View.VISIBLE);
                vdoView.setVisibility(View.GONE);
                titlew.setVisibility(View.GONE);
            }

            // -1 is PERMISSION_DENIED. When the camera permission is missing, the capture is
            // deferred to the 1000010 case of onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(AddPost.this, Manifest.permission.CAMERA) == -1) {
                String[] Permission = {
                        Manifest.permission.CAMERA,
                        Manifest.permission.CAMERA

                };
                ActivityCompat.requestPermissions(AddPost.this,
                        Permission,
                        1000010);
            } else {
                // A timestamp is used as the file name so each capture gets its own file in the
                // public Documents directory. The "ks_statusimg" prefix is what the result
                // callback matches to recognise a camera capture.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyymmddhhmmss");
                Date now = new Date();
                String fileName = formatter.format(now);

                String path = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS) + File.separator + "ks_statusimg" + fileName.toString() + ".jpeg";
                filefinal = new File(path);
                // FileProvider turns the file into a content Uri that the camera app can be given.
                // The authority string must match a provider declared in the app manifest.
                contentURI = FileProvider.getUriForFile(AddPost.this, "com.bhaktimusic.mereram.fileprovider", filefinal);

                String[] extraMimeTypes = {"image/jpeg", "image/png"};
                // EXTRA_OUTPUT makes the camera save the full-size photo at contentURI instead of
                // returning a thumbnail in the result.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, contentURI)
                        .putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                someActivityResultLauncher.launch(intent);
            }
        });
        // Second gallery entry point. It behaves like galleryLayout but also makes sure the image
        // panel is visible, and any exception is swallowed.
        imgSt.setOnClickListener(view -> {

            if (imageContainer.getVisibility() == View.GONE) {
                imageContainer.setVisibility(View.VISIBLE);
                vdoView.setVisibility(View.GONE);
                titlew.setVisibility(View.GONE);
            }
            try {
                // From API 33 the system picker needs no storage permission, so it launches at
                // once. Below that, READ_EXTERNAL_STORAGE is requested first with code 100009.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Clearing contentURI sends the result down the data-Uri branch instead of
                    // letting it match an earlier camera Uri.
                    contentURI = null;
                    String[] extraMimeTypes = {"image/jpeg", "image/png"};
                    Intent chooseIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            .setType("image/*")
                            .putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);
                    someActivityResultLauncher.launch(chooseIntent);
                } else {
                    if (ContextCompat.checkSelfPermission(AddPost.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        String[] Permission = {
                                Manifest.permission.READ_EXTERNAL_STORAGE

                        };
                        ActivityCompat.requestPermissions(AddPost.this,
                                Permission,
                                100009);
                    } else {
                        contentURI = null;
                        String[] extraMimeTypes = {"image/jpeg", "image/png"};
                        Intent chooseIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                .setType("image/*")
                                .putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);
                        someActivityResultLauncher.launch(chooseIntent);
                    }
                }
            } catch (Exception e) {

            }


        });

        // Popup of ready-made phrases. Picking one appends its title to the post text on a new
        // line.
        suggested.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(AddPost.this, suggested);
            //Inflating the Popup using xml file
            popup.getMenuInflater()
                    .inflate(R.menu.poupup_menu, popup.getMenu());

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    editText.setText(editText.getText().toString() + "\n" + item.getTitle());
                    return true;
                }
            });
            popup.show(); //showing popup menu

        });
        // Fetches the messaging token asynchronously. If the fetch fails, token stays empty and
        // uploads still go ahead with an empty token field.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        token = task.getResult();


                    }
                });

        // Removes the image. It clears img126, brings back the placeholder and hint, and hides the
        // toolbar and effect strip. It also resets briFlag so the next tap on the brightness
        // button opens the strip again. bitmapfi1 and contentURI are kept, but because img126 has
        // no drawable, submit treats the post as text only.
        img131.setOnClickListener(view -> {
            img126.setImageBitmap(null);
            img127.setVisibility(View.VISIBLE);
            txt129.setVisibility(View.VISIBLE);
            img131.setVisibility(View.GONE);
            lintools.setVisibility(View.INVISIBLE);
            recyg.setVisibility(View.GONE);

            briFlag = true;
        });

        // Advances angle one step and draws bitmapfi1 rotated by that absolute angle. Because
        // bitmapfi1 itself is not replaced, turns do not compound: the third tap shows the
        // original turned 270°, the fourth 360° (same as the original), and the fifth goes back to
        // 0. If no image was loaded, the exception is caught and only printed.
        rotateimg.setOnClickListener(view -> {
            try {
                if (angle == 0) {
                    angle = 90;
                } else if (angle == 90) {
                    angle = 180;
                } else if (angle == 180) {
                    angle = 270;
                } else if (angle == 270) {
                    angle = 360;

                } else {
                    angle = 0;

                }


                // postRotate on a fresh matrix rotates about the origin. createBitmap then sizes
                // the output to the rotated bounds, so a 400×300 image turned 90° becomes 300×400.
                Matrix matrix = new Matrix();
                matrix.postRotate(angle);
                Bitmap bitmap = Bitmap.createBitmap(bitmapfi1, 0, 0, bitmapfi1.getWidth(), bitmapfi1.getHeight(),
                        matrix, false);
                img126.setScaleType(ImageView.ScaleType.FIT_CENTER);
                img126.setImageBitmap(bitmap);
                img126.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Turns the button icon by the same angle as a visual cue.
                rotateimg.setRotation(angle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Mirrors the image left to right. It assumes an image has already been loaded into
        // bitmapfi1.
        flipimg.setOnClickListener(view -> {
            int w = bitmapfi1.getWidth();
            int h = bitmapfi1.getHeight();
            Matrix mtx = new Matrix();
            // Scale (-1, 1) about the centre maps x to w − x. For w = 400, the pixel at x = 10
            // moves to x = 390, and the height is unchanged.
            mtx.postScale(-1, 1, w / 2.0F, h / 2.0F);
            // Unlike rotate, this replaces bitmapfi1. Repeated flips therefore alternate, and
            // later rotations start from the mirrored image.
            bitmapfi1 = Bitmap.createBitmap(bitmapfi1, 0, 0, bitmapfi1.getWidth(), bitmapfi1.getHeight(),
                    mtx, true);

            img126.setImageBitmap(bitmapfi1);
            // Toggles the icon between 0° and 180° to show the flipped state.
            if (flipimg.getRotation() == 0) {
                flipimg.setRotation(180f);
            } else {
                flipimg.setRotation(0f);
            }
        });

        // Toggles the effect strip. While briFlag is true the strip is closed, so the tap opens it
        // and clears the flag; the next tap closes it again.
        brightimg.setOnClickListener(view -> {

            if (briFlag) {
                recyg.setVisibility(View.VISIBLE);
                // Thirteen entries, all the same Uri, one preview per effect. Positions 0 to 12
                // match the cases in itemclickmew2.
                List<Uri> list = new ArrayList<>();
                list.add(contentURI);
                list.add(contentURI);
                list.add(contentURI);
                list.add(contentURI);
                list.add(contentURI);
                list.add(contentURI);
                list.add(contentURI);
                list.add(contentURI);
                list.add(contentURI);
                list.add(contentURI);
                list.add(contentURI);
                list.add(contentURI);
                list.add(contentURI);

// set up the RecyclerView

                effectAdopter = new effect_adopter(AddPost.this, list);
                recyg.setAdapter(effectAdopter);
                effectAdopter.setClickListener(AddPost.this);

                // The highlight tint marks the strip as open; white marks it as closed.
                brightimg.setColorFilter(getResources().getColor(R.color.home_active));
                briFlag = false;
            } else {
                recyg.setVisibility(View.GONE);
                brightimg.setColorFilter(getResources().getColor(R.color.white));
                briFlag = true;
            }


        });
        // Closes the screen without setting a result.
        img6.setOnClickListener(view -> {
            finish();
        });

        // Main gallery entry point. From API 33 it launches straight away; below that it asks for
        // READ_EXTERNAL_STORAGE first, and the picker reopens in the 100009 case.
        galleryLayout.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= 33) {
                contentURI = null;
                String[] extraMimeTypes = {"image/jpeg", "image/png"};
                Intent chooseIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        .setType("image/*")
                        .putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);
                someActivityResultLauncher.launch(chooseIntent);
            } else {
                if (ContextCompat.checkSelfPermission(AddPost.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    String[] Permission = {
                            Manifest.permission.READ_EXTERNAL_STORAGE

                    };
                    ActivityCompat.requestPermissions(AddPost.this,
                            Permission,
                            100009);
                } else {
                    contentURI = null;
                    String[] extraMimeTypes = {"image/jpeg", "image/png"};
                    Intent chooseIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            .setType("image/*")
                            .putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);
                    someActivityResultLauncher.launch(chooseIntent);
                }
            }

        });
        // Live character counter: after every edit txt125 shows the current length of the post
        // text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txt125.setText(s.toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The button is disabled at once so a double tap cannot send two uploads. The login and
        // empty-input exits re-enable it straight away. The mode follows from the inputs: empty
        // text with an image gives "imgstatus", text with an image gives "both", and text alone
        // gives "textstatus". With neither, a toast asks for one. The user id sent is the "mobile"
        // value in the "login" preferences, or an empty string if it was never stored.
        submitButton.setOnClickListener(view -> {
            submitButton.setEnabled(false);

            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                SharedPreferences sp12 = getSharedPreferences("login", MODE_PRIVATE);
                String mobile = sp12.getString("mobile", "");
                if (editText.getText().toString().equals("")) {

                    if (img126.getDrawable() != null) {
                        setData(mobile, "imgstatus");
                    } else {
                        Toast.makeText(AddPost.this, "Please Add Image or write text.", Toast.LENGTH_LONG).show();
                        submitButton.setEnabled(true);
                    }
                } else {
                    if (img126.getDrawable() != null) {
                        setData(mobile, "both");
                    } else {
                        setData(mobile, "textstatus");
                    }

                }
            } else {
                Toast.makeText(AddPost.this, "Please Login First.", Toast.LENGTH_LONG).show();
                submitButton.setEnabled(true);
            }
        });


    }

    /**
     * Asks a crop activity for a square (aspect 1:1) crop of picUri at 280×280. With return-data
     * the cropped bitmap comes back in the "data" extra of the shared launcher. When no app
     * handles the action, ActivityNotFoundException is caught and a toast is shown.
     */
    private void performCrop(Uri picUri) {

        try {

            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(picUri, "image/*");
            // set crop properties here
            cropIntent.putExtra("crop", "true");
            // indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            // indicate output X and Y
            cropIntent.putExtra("outputX", 280);
            cropIntent.putExtra("outputY", 280);
            // retrieve data on return
            cropIntent.putExtra("return-data", true);
            cropIntent.putExtra("post", true);

            // start the activity - the result comes back in someActivityResultLauncher

            someActivityResultLauncher.launch(cropIntent);

        }
        // respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException anfe) {
            // display an error message
            Log.i("hhhhssss", anfe.getMessage());
            String errorMessage = "your device doesn't support the crop action!";
            Toast toast = Toast.makeText(AddPost.this, errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Builds and sends the upload for one of three modes: "both", "imgstatus" or "textstatus". The
     * two image modes share the same pipeline: take img126's current bitmap, stamp the logo, save
     * it as JPEG, check the size, then upload. The mode string itself is also sent as one of the
     * form parts.
     */
    private void setData(String id, String mode) {

        if (mode.equals("both")) {
            try {
                // The source is whatever img126 shows right now, so an applied effect, rotation,
                // flip or crop is what gets uploaded. The drawable must be a BitmapDrawable;
                // otherwise the cast throws into the catch below.
                img126.invalidate();
                BitmapDrawable drawable = (BitmapDrawable) img126.getDrawable();
                Bitmap bitmap = drawable.getBitmap();


                // An identity matrix keeps the original size. The copy gives mergeBitmap a plain
                // bitmap to draw from.
                Matrix matrix = new Matrix();
                Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, false);

                // The logo is scaled to fit within 80×80 px with its aspect ratio kept, then drawn
                // over the top-left corner of the picture.
                Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(),
                        R.drawable.wefinallogo);
                Bitmap bitmap3 = scaleBitmapAndKeepRation(bitmap2, 80,
                        80);
                Bitmap bitmap4 = mergeBitmap(bitmap3, bitmap1);

                // Writes to the fixed temp12.jpg, replacing the file from any earlier submit.
                filefinal = persistImage(bitmap4);

                if (filefinal != null) {
                    // Size is taken in whole kilobytes by integer division. For example, 1,049,599
                    // bytes gives 1024 KB and passes, while 1,049,600 bytes gives 1025 KB and is
                    // rejected.
                    long fileSizeInBytes = filefinal.length();
                    long fileSizeInKB = fileSizeInBytes / 1024;

                    int value = Integer.parseInt(String.valueOf(fileSizeInKB));

                    if (value <= (1024)) {

                        progressBar.setVisibility(View.VISIBLE);
                        // Multipart parts: the image file plus text fields. The fixed
                        // "getUserPost" string goes in field, the user id in action, the mode in
                        // language, the post text in profile, then the app id and the messaging
                        // token.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), filefinal);
                        RequestBody field = RequestBody.create(MediaType.parse("text/plain"), "getUserPost");
                        RequestBody action = RequestBody.create(MediaType.parse("text/plain"), id);
                        RequestBody language = RequestBody.create(MediaType.parse("text/plain"), mode);
                        RequestBody profile = RequestBody.create(MediaType.parse("text/plain"), editText.getText().toString());
                        RequestBody appId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(utility.appid));
                        RequestBody token1 = RequestBody.create(MediaType.parse("text/plain"), token);
                        // The call runs asynchronously. Retrofit delivers the callbacks on the
                        // Android main thread, so they can touch views directly.
                        API.getClient(utility.BASE_URL).uploadUserpost(requestBody, action, language, field, profile, appId, token1)
                                .enqueue(new Callback<ConnectWithUsApi>() {
                                    @Override
                                    public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {

                                        try {
                                            progressBar.setVisibility(View.GONE);

                                            // Only the status "Success" shows the thank-you
                                            // dialog. A null body or status throws into the catch,
                                            // which hides the spinner, re-enables the button and
                                            // shows the error toast.
                                            if (response.body().getStatus().equals("Success")) {
                                                showRateDialog1("आपकी पोस्ट सफलतापूर्वक सहज कर दी गयी है। " +
                                                        "हमारी समीक्षा में पास होने पर ये पोस्ट पब्लिश की जाएगी। " +
                                                        "धन्यवाद ");
                                                submitButton.setEnabled(true);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();

                                            progressBar.setVisibility(View.GONE);
                                            submitButton.setEnabled(true);
                                            Toast.makeText(getApplicationContext(), "कुछ अपेक्षित हुआ है इसके लिए हमें खेद है।  कृपया दोबारा प्रयास करे। ", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                                        Log.d("response1", t.toString());
                                        progressBar.setVisibility(View.GONE);
                                        submitButton.setEnabled(true);
                                        Toast.makeText(getApplicationContext(), "कुछ अपेक्षित हुआ है इसके लिए हमें खेद है।  कृपया दोबारा प्रयास करे। ", Toast.LENGTH_SHORT).show();


                                    }
                                });
                    } else {
                        // An image over 1024 KB is not sent. The button is re-enabled so the user
                        // can change the image and try again.
                        Toast.makeText(getApplicationContext(), "File Size too large.", Toast.LENGTH_SHORT).show();
                        submitButton.setEnabled(true);
                    }

                }

            } catch (Exception e) {

            }
        } else if (mode.equals("imgstatus")) {

            // Image-only post: same logo and JPEG pipeline as "both", but without the text part,
            // and it goes through uploadUserpost1.
            Bitmap shown = ((BitmapDrawable) img126.getDrawable()).getBitmap();
            Matrix matrix = new Matrix();
            Bitmap bitmap = Bitmap.createBitmap(shown, 0, 0, shown.getWidth(), shown.getHeight(),
                    matrix, false);
            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.wefinallogo);
            Bitmap bitmap3 = scaleBitmapAndKeepRation(bitmap2, 80,
                    80);
            Bitmap bitmap4 = mergeBitmap(bitmap3, bitmap);

            filefinal = persistImage(bitmap4);

            Log.i("sssssgggg", id);
            if (filefinal != null) {
                long fileSizeInBytes = filefinal.length();
                long fileSizeInKB = fileSizeInBytes / 1024;

                int value = Integer.parseInt(String.valueOf(fileSizeInKB));

                // Same 1024 KB limit as the combined mode, with the same whole-kilobyte rounding.
                if (value <= (1024)) {

                    progressBar.setVisibility(View.VISIBLE);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), filefinal);
                    RequestBody field = RequestBody.create(MediaType.parse("text/plain"), "getUserPost");
                    RequestBody action = RequestBody.create(MediaType.parse("text/plain"), id);
                    RequestBody language = RequestBody.create(MediaType.parse("text/plain"), mode);
                    RequestBody appId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(utility.appid));
                    RequestBody token1 = RequestBody.create(MediaType.parse("text/plain"), token);
                    API.getClient(utility.BASE_URL).uploadUserpost1(requestBody, action, language, field, appId, token1)
                            .enqueue(new Callback<ConnectWithUsApi>() {
                                @Override
                                public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {
                                    try {
                                        progressBar.setVisibility(View.GONE);

                                        if (response.body().getStatus().equals("Success")) {
                                            showRateDialog1("आपकी पोस्ट सफलतापूर्वक सहज कर दी गयी है। " +
                                                    "हमारी समीक्षा में पास होने पर ये पोस्ट पब्लिश की जाएगी। " +
                                                    "धन्यवाद ");
                                            submitButton.setEnabled(true);

                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();

                                        progressBar.setVisibility(View.GONE);
                                        submitButton.setEnabled(true);
                                        Toast.makeText(getApplicationContext(), "कुछ अपेक्षित हुआ है इसके लिए हमें खेद है।  कृपया दोबारा प्रयास करे। ", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                                    Log.d("response1", t.toString());
                                    progressBar.setVisibility(View.GONE);
                                    submitButton.setEnabled(true);
                                    Toast.makeText(getApplicationContext(), "कुछ अपेक्षित हुआ है इसके लिए हमें खेद है।  कृपया दोबारा प्रयास करे। ", Toast.LENGTH_SHORT).show();


                                }
                            });
                } else {
                    Toast.makeText(getApplicationContext(), "File Size too large.", Toast.LENGTH_SHORT).show();
                    submitButton.setEnabled(true);
                }
            }
        } else if (mode.equals("textstatus")) {
            // Text-only post: no image work. The text fields go through uploadUserpost2, and the
            // spinner is shown at once.
            progressBar.setVisibility(View.VISIBLE);

            RequestBody field = RequestBody.create(MediaType.parse("text/plain"), "getUserPost");
            RequestBody action = RequestBody.create(MediaType.parse("text/plain"), id);
            RequestBody language = RequestBody.create(MediaType.parse("text/plain"), mode);
            RequestBody profile = RequestBody.create(MediaType.parse("text/plain"), editText.getText().toString());
            RequestBody appId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(utility.appid));
            RequestBody token1 = RequestBody.create(MediaType.parse("text/plain"), token);
            API.getClient(utility.BASE_URL).uploadUserpost2(action, language, field, profile, appId, token1)
                    .enqueue(new Callback<ConnectWithUsApi>() {
                        @Override
                        public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {
                            try {
                                progressBar.setVisibility(View.GONE);
                                if (response.body().getStatus().equals("Success")) {
                                    showRateDialog1("आपकी पोस्ट सफलतापूर्वक सहज कर दी गयी है। " +
                                            "हमारी समीक्षा में पास होने पर ये पोस्ट पब्लिश की जाएगी। " +
                                            "धन्यवाद ");
                                    submitButton.setEnabled(true);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                submitButton.setEnabled(true);
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), "कुछ अपेक्षित हुआ है इसके लिए हमें खेद है।  कृपया दोबारा प्रयास करे। ", Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                            Log.d("response1", t.toString());
                            progressBar.setVisibility(View.GONE);
                            submitButton.setEnabled(true);
                            Toast.makeText(getApplicationContext(), "कुछ अपेक्षित हुआ है इसके लिए हमें खेद है।  कृपया दोबारा प्रयास करे। ", Toast.LENGTH_SHORT).show();


                        }
                    });
        }
    }

    /**
     * Scales targetBmp to fit inside the requested box, keeping its aspect ratio. Note that the
     * height comes before the width in the parameters. With ScaleToFit.CENTER the scale is the
     * smaller of the two ratios: a 400×200 logo in an 80×80 box scales by min(80/400, 80/200) =
     * 0.2 and becomes 80×40. The centring offset is dropped because createBitmap sizes its output
     * from the mapped bounds.
     */
    public Bitmap scaleBitmapAndKeepRation(
            Bitmap targetBmp,
            int reqHeightInPixels,
            int reqWidthInPixels
    ) {
        Matrix matrix = new Matrix();
        RectF from = new RectF(0, 0, targetBmp.getWidth(), targetBmp.getHeight());
        RectF to = new RectF(0, 0, reqWidthInPixels, reqHeightInPixels);
        matrix.setRectToRect(from, to, Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(targetBmp, 0, 0, targetBmp.getWidth(), targetBmp.getHeight(), matrix, true);
    }

    /**
     * Compresses the bitmap as JPEG at quality 80 into temp12.jpg in the app's private files
     * directory. The same path is reused on every call. If writing fails, the error is logged and
     * the File is still returned.
     */
    private File persistImage(Bitmap bitmap) {
        File filesDir = this.getFilesDir();
        File imageFile = new File(filesDir, "temp12" + ".jpg");

        OutputStream os;
        try {
            os = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
        }
        return imageFile;
    }

    /**
     * Draws img first and frame on top, both at the origin, so frame covers img's top-left corner.
     * The result has img's size and config; any part of frame beyond img's bounds is cut off.
     */
    public Bitmap mergeBitmap(Bitmap frame, Bitmap img) {
        Bitmap dest = Bitmap.createBitmap(img.getWidth(), img.getHeight(), img.getConfig());

        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(img, 0, 0, null);
        canvas.drawBitmap(frame, 0, 0, null);
        return dest;
    }

    /**
     * True while the effect strip is closed, meaning the next tap on the brightness button opens
     * it.
     */
    private boolean briFlag = true;

    /**
     * Shows the post-submitted dialog. Its only button dismisses it, sets RESULT_OK for the caller
     * and closes this screen. The second setCancelable(false) overrides the earlier true, so back
     * and outside taps do not close it. The dialog is shown only while the activity is not
     * finishing, since a dialog cannot be attached to a window that is going away.
     */
    private void showRateDialog1(String descri) {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        View inflate = getLayoutInflater().inflate(R.layout.thank_you_dialog, null);
        dialog.setView(inflate);
        Button btn_no = (Button) inflate.findViewById(R.id.btn_no);
        TextView txtd = (TextView) inflate.findViewById(R.id.txt1);
        // A transparent window background lets the inflated layout's own shape and corners show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        txtd.setText("" + descri);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();

            }
        });
        if (!isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Applies the effect at the tapped strip position. Each effect reloads the full image from
     * contentURI, so effects do not stack, and any rotate, flip or crop on the preview is
     * replaced. Position 0 shows the original; 1 to 8 set a saturation level (0 gives greyscale,
     * values above 1 strengthen colour); 9 to 12 add fixed offsets to the colour channels.
     * Exceptions are swallowed, for example when contentURI is null.
     */
    @Override
    public void itemclickmew2(View view, int position) {
        try {
            if (position == 0) {

                Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                        getContentResolver(), contentURI);
                img126.setImageBitmap(bitmap);


            } else {
                if (position == 1) {
                    Bitmap bitmapf = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), contentURI);

                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(filter);
                    // Copied to a mutable ARGB_8888 bitmap because a Canvas can only draw into a
                    // mutable bitmap. The filter is then applied by drawing the copy through the
                    // paint.
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmapf).copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(bitmap1);
                    canvas.drawBitmap(bitmap1, 0, 0, paint);
                    img126.setImageBitmap(bitmap1);

                } else if (position == 2) {
                    Bitmap bitmapf = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), contentURI);

                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    // Saturation 3 makes colours three times as saturated as the original.
                    // Positions 3 to 8 use the same method with 15, 22, 25, 10, 5 and 30.
                    colorMatrix.setSaturation(3);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(filter);
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmapf).copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(bitmap1);
                    canvas.drawBitmap(bitmap1, 0, 0, paint);
                    img126.setImageBitmap(bitmap1);

                } else if (position == 3) {
                    Bitmap bitmapf = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), contentURI);

                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(15);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(filter);
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmapf).copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(bitmap1);
                    canvas.drawBitmap(bitmap1, 0, 0, paint);
                    img126.setImageBitmap(bitmap1);

                } else if (position == 4) {
                    Bitmap bitmapf = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), contentURI);

                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(22);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(filter);
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmapf).copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(bitmap1);
                    canvas.drawBitmap(bitmap1, 0, 0, paint);
                    img126.setImageBitmap(bitmap1);

                } else if (position == 5) {
                    Bitmap bitmapf = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), contentURI);

                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(25);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(filter);
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmapf).copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(bitmap1);
                    canvas.drawBitmap(bitmap1, 0, 0, paint);
                    img126.setImageBitmap(bitmap1);

                } else if (position == 6) {
                    Bitmap bitmapf = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), contentURI);

                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(10);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(filter);
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmapf).copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(bitmap1);
                    canvas.drawBitmap(bitmap1, 0, 0, paint);
                    img126.setImageBitmap(bitmap1);

                } else if (position == 7) {
                    Bitmap bitmapf = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), contentURI);

                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(5);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(filter);
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmapf).copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(bitmap1);
                    canvas.drawBitmap(bitmap1, 0, 0, paint);
                    img126.setImageBitmap(bitmap1);

                } else if (position == 8) {
                    Bitmap bitmapf = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), contentURI);

                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(30);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(filter);
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmapf).copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(bitmap1);
                    canvas.drawBitmap(bitmap1, 0, 0, paint);
                    img126.setImageBitmap(bitmap1);

                } else if (position == 9) {
                    Bitmap bitmapf = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), contentURI);

                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    // Rows are red, green, blue and alpha; the fifth column is added to each
                    // channel. Here each of red, green and blue gains 100, so the pixel (50, 120,
                    // 200) becomes (150, 220, 255) after clamping, and alpha is unchanged.
                    colorMatrix.set(new float[]{
                            1.0F, 0.0F, 0.0F, 0.0F, 100.0F,
                            0.0F, 1.0F, 0.0F, 0.0F, 100.0F,
                            0.0F, 0.0F, 1.0F, 0.0F, 100.0F,
                            0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(filter);
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmapf).copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(bitmap1);
                    canvas.drawBitmap(bitmap1, 0, 0, paint);
                    img126.setImageBitmap(bitmap1);

                } else if (position == 10) {
                    Bitmap bitmapf = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), contentURI);

                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    // Uneven offsets tint the image: (50, 50, 50) becomes (150, 250, 66), shifting
                    // it toward yellow-green.
                    colorMatrix.set(new float[]{
                            1.0F, 0.0F, 0.0F, 0.0F, 100.0F,
                            0.0F, 1.0F, 0.0F, 0.0F, 200.0F,
                            0.0F, 0.0F, 1.0F, 0.0F, 16.0F,
                            0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(filter);
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmapf).copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(bitmap1);
                    canvas.drawBitmap(bitmap1, 0, 0, paint);
                    img126.setImageBitmap(bitmap1);

                } else if (position == 11) {
                    Bitmap bitmapf = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), contentURI);

                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    // Offsets of +100 red, +20 green and +150 blue: (50, 50, 50) becomes (150, 70,
                    // 200).
                    colorMatrix.set(new float[]{
                            1.0F, 0.0F, 0.0F, 0.0F, 100.0F,
                            0.0F, 1.0F, 0.0F, 0.0F, 20.0F,
                            0.0F, 0.0F, 1.0F, 0.0F, 150.0F,
                            0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(filter);
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmapf).copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(bitmap1);
                    canvas.drawBitmap(bitmap1, 0, 0, paint);
                    img126.setImageBitmap(bitmap1);

                } else if (position == 12) {
                    Bitmap bitmapf = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), contentURI);

                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    // Offsets of +200 red, +10 green and +100 blue, giving the strongest red lift:
                    // (50, 50, 50) becomes (250, 60, 150).
                    colorMatrix.set(new float[]{
                            1.0F, 0.0F, 0.0F, 0.0F, 200.0F,
                            0.0F, 1.0F, 0.0F, 0.0F, 10.0F,
                            0.0F, 0.0F, 1.0F, 0.0F, 100.0F,
                            0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    paint.setColorFilter(filter);
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmapf).copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(bitmap1);
                    canvas.drawBitmap(bitmap1, 0, 0, paint);
                    img126.setImageBitmap(bitmap1);

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Receives the quote picked in the bottom sheet and appends it to the post text on a new line,
     * keeping what was already typed.
     */
    @Override
    public void QuotesDataBack(String data) {
        editText.setText(editText.getText().toString()+"\n"+data);
    }
}
