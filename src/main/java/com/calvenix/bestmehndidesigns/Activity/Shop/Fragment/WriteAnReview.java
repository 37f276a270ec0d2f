/*
 * Shows a bottom sheet where a signed-in user rates a product, writes review text, may attach a
 * JPEG or PNG image, and sends the review to the server through Retrofit. Picking an image goes
 * through a storage-permission request below API 33, then the picker launcher; Picasso loads the
 * chosen Uri into the preview. The visibility of `clickhere` is the shared flag: GONE means an
 * image is attached. `setData` reads that flag. It then either writes the preview bitmap to a JPEG
 * and sends a multipart request with it, or sends the text fields alone. A "Success" status opens
 * a thank-you dialog whose button closes both the dialog and the sheet.
 */
package com.calvenix.bestmehndidesigns.Activity.Shop.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom-sheet fragment holding the form views. The two result launchers are created when an
 * instance is constructed.
 */
public class WriteAnReview extends BottomSheetDialogFragment {

    private RatingBar ratingBar;
    private TextView rateTxt;
    private EditText review;
    private RecyclerView recy;
    private TextView count;
    private ImageView imagePreview;
    private ImageView removeImage;
    private ProgressBar progressBar;
    private TextView clickhere;


    /**
     * Sent to the server as the `order_id` part. It stays empty unless the one-argument
     * constructor set it.
     */
    private String productid = "";

    /**
     * Android recreates fragments through this no-argument constructor, so a recreated sheet
     * submits with an empty `productid`.
     */
    public WriteAnReview() {
    }

    public WriteAnReview(String productid) {
        this.productid = productid;
    }


    List<String> category = new ArrayList<>();
    private static Dialog dialog;

    /**
     * `setRectToRect` with CENTER picks one uniform scale that fits the whole bitmap inside the
     * requested box, so the aspect ratio is kept. `createBitmap` then applies that matrix. For
     * example, 2000x1000 into a 500x500 box gives a scale of 0.25 and a 500x250 result.
     */
    public Bitmap scaleBitmapAndKeepRation(Bitmap TargetBmp, int reqHeightInPixels, int reqWidthInPixels) {
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, TargetBmp.getWidth(), TargetBmp.getHeight()), new RectF(0, 0, reqWidthInPixels, reqHeightInPixels), Matrix.ScaleToFit.CENTER);
        Bitmap scaledBitmap = Bitmap.createBitmap(TargetBmp, 0, 0, TargetBmp.getWidth(), TargetBmp.getHeight(), m, true);
        return scaledBitmap;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // `attachToRoot` is false because the dialog fragment adds the returned view to its own
        // window.
        View view = inflater.inflate(R.layout.writeanreview, container, false);
        ImageView cancel = view.findViewById(R.id.imageView108);
        ImageView remove = view.findViewById(R.id.imageView178);
        Button cadd = view.findViewById(R.id.button21);
        // The submit button runs the whole validation and upload path in `setData`.
        cadd.setOnClickListener(view12 -> setData());
        // Clearing the text also fires the `TextWatcher` below, so the counter drops to 0.
        remove.setOnClickListener(view1 -> review.setText(""));

        cancel.setOnClickListener(view13 -> dismiss());
        ratingBar = view.findViewById(R.id.ratingBar4);
        rateTxt = view.findViewById(R.id.textView206);
        review = view.findViewById(R.id.editTextTextMultiLine3);
        count = view.findViewById(R.id.textView207);
        imagePreview = view.findViewById(R.id.imageView204);
        removeImage = view.findViewById(R.id.imageView205);
        progressBar = view.findViewById(R.id.load_video29);
        clickhere = view.findViewById(R.id.textView267);
        // The label repeats the bar's current value; a rating of 3.5 shows "3.5 Out Of 5.0".
        ratingBar.setOnRatingBarChangeListener((ratingBar1, v, b) -> {
            rateTxt.setText(ratingBar1.getRating() + " Out Of 5.0");

        });

        // From API 33 the picker opens without a storage check. Below that,
        // `WRITE_EXTERNAL_STORAGE` must already be granted, otherwise the permission launcher asks
        // first and opens the same picker on grant. The MIME extra limits choices to JPEG and PNG.
        imagePreview.setOnClickListener(view14 -> {
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    String[] mimetypes = {"image/jpeg", "image/png"};
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            .setType("image/*")
                            .putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                    someActivityResultLauncher.launch(photoPickerIntent);

                } else if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    // Directly ask for the permission
                    requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    String[] mimetypes = {"image/jpeg", "image/png"};
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            .setType("image/*")
                            .putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                    someActivityResultLauncher.launch(photoPickerIntent);

                }
            } catch (Exception e) {
            }
        });
        // Making `clickhere` visible again marks "no image", so the next submit takes the
        // text-only branch of `setData`.
        removeImage.setOnClickListener(view15 -> {
            clickhere.setVisibility(View.VISIBLE);
            imagePreview.setImageDrawable(null);
            removeImage.setVisibility(View.INVISIBLE);
        });
        review.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the full length of the text, not a remaining count; typing "hello" shows
                // "5".
                count.setText("" + charSequence.toString().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



        return view;
    }

    /**
     * Returns the default bottom-sheet dialog unchanged.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


    /**
     * Registered as a field initializer because `registerForActivityResult` must be called before
     * the fragment reaches the CREATED state.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean result) {
                    if (result) {
                        String[] mimetypes = {"image/jpeg", "image/png"};
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                .setType("image/*")
                                .putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                        someActivityResultLauncher.launch(photoPickerIntent);

                    } else {
                        // On denial only this toast appears; the picker is not opened.
                        Toast.makeText(getActivity(), "Please Provides the Images Read Permission for image sharing.", Toast.LENGTH_LONG).show();
                    }
                }
            });
    /**
     * Holds the JPEG most recently written by `persistImage`; the multipart image part is built
     * from it.
     */
    private File filefinal = null;

    /**
     * Handles the picker's return; only RESULT_OK changes the UI.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        if (result != null) {
                            // Picasso loads the picked Uri into the preview without blocking. The
                            // preview's drawable is what `setData` later turns into the uploaded
                            // file.
                            Picasso.get().load(result.getData().getData()).into(imagePreview);
                            removeImage.setVisibility(View.VISIBLE);
                            // Hiding `clickhere` is the signal `setData` uses to choose the image
                            // upload branch.
                            clickhere.setVisibility(View.GONE);
                        } else {
                            Log.d("hshsh", "onActivityResult: the result is null for some reason");
                        }

                    }
                }
            });

    /**
     * Builds and sends the review. With an image attached, it saves the preview to a file and
     * calls `setItemReview`; otherwise it calls `setItemReview1` with the text fields only. Any
     * exception thrown here reaches the empty outer catch, so no message is shown.
     */
    private void setData() {
        try {
            if (clickhere.getVisibility() == View.GONE) {
                imagePreview.invalidate();
                // Reads the bitmap back from the preview rather than from the picked Uri.
                BitmapDrawable drawable = (BitmapDrawable) imagePreview.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                Log.i("jjjjlllop", "usshhshshshjs");
                File filecat = persistImage(bitmap);
                filefinal = filecat;
                if (filecat != null) {
                    // The size is converted to whole kilobytes by integer division. 800,000 bytes
                    // gives 781 and passes; 1,572,864 bytes gives 1536 and triggers the "File Size
                    // too large." toast.
                    int file_size = Integer.parseInt(String.valueOf(filecat.length() / 1024));
                    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                        // The mobile number comes from the "login" preferences and is an empty
                        // string if it was never stored.
                        String mob = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("mobile", "");
                        if (file_size <= 1024) {
                            progressBar.setVisibility(View.VISIBLE);
                            RequestBody reqFile1 = RequestBody.create(MediaType.parse("image/*"), filefinal);
                            // This part carries the action name "reviewAdd"; the text-only branch
                            // sends "reviewAdd1" instead.
                            RequestBody MOBILE = RequestBody.create(MediaType.parse("text/plain"), "reviewAdd");
                            RequestBody mobile = RequestBody.create(MediaType.parse("text/plain"), mob);
                            RequestBody review1 = RequestBody.create(MediaType.parse("text/plain"), review.getText().toString());
                            RequestBody order_id = RequestBody.create(MediaType.parse("text/plain"), productid);
                            RequestBody appIDc = RequestBody.create(MediaType.parse("text/plain"), "" + utility.appid);
                            // The rating is sent as the float's text form, such as "4.0".
                            RequestBody rating = RequestBody.create(MediaType.parse("text/plain"), "" + ratingBar.getRating());
                            // The image part comes first, followed by the text parts in the order
                            // the `API` interface method declares.
                            Call<ConnectWithUsApi> cg = API.getClient(utility.BASE_URL).setItemReview(reqFile1, mobile, order_id, rating,
                                    review1, appIDc, MOBILE);
                            cg.enqueue(new Callback<ConnectWithUsApi>() {
                                @Override
                                public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {

                                    try {
                                        progressBar.setVisibility(View.GONE);
                                        // Only a "Success" status opens the dialog; any other
                                        // status just hides the progress bar. A null body throws
                                        // here and is shown as the error toast.
                                        if (response.body().getStatus().equals("Success")) {
                                            showRateDialog1("आपकी पोस्ट सफलतापूर्वक सहज कर दी गयी है। हमारी समीक्षा में पास होने पर ये पोस्ट पब्लिश की जाएगी। धन्यवाद ");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        progressBar.setVisibility(View.GONE);
                                        Toast.makeText(getActivity().getApplicationContext(),
                                                "कुछ अपेक्षित हुआ है इसके लिए हमें खेद है।  कृपया दोबारा प्रयास करे। ", Toast.LENGTH_SHORT).show();

                                    }
                                }

                                @Override
                                public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                                    Log.d("response1", t.toString());
                                    // If the fragment is no longer attached, it returns before
                                    // touching views or building a toast.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(getActivity().getApplicationContext(),
                                            "कुछ अपेक्षित हुआ है इसके लिए हमें खेद है।  कृपया दोबारा प्रयास करे। ", Toast.LENGTH_SHORT).show();

                                }
                            });
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "File Size too large.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "Please Login First.", Toast.LENGTH_LONG).show();
                    }

                }

            } else {
                // Text-only branch. When no Firebase user is signed in, nothing happens, because
                // this branch has no login toast.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    String mob = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("mobile", "");
                    progressBar.setVisibility(View.VISIBLE);
                    RequestBody MOBILE = RequestBody.create(MediaType.parse("text/plain"), "reviewAdd1");
                    RequestBody mobile = RequestBody.create(MediaType.parse("text/plain"), mob);
                    RequestBody review1 = RequestBody.create(MediaType.parse("text/plain"), review.getText().toString());
                    RequestBody order_id = RequestBody.create(MediaType.parse("text/plain"), productid);
                    RequestBody appIDc = RequestBody.create(MediaType.parse("text/plain"), "" + utility.appid);
                    RequestBody rating = RequestBody.create(MediaType.parse("text/plain"), "" + ratingBar.getRating());
                    // Same fields as the image branch, minus the file part.
                    Call<ConnectWithUsApi> cg = API.getClient(utility.BASE_URL).setItemReview1(mobile, order_id, rating, review1, appIDc, MOBILE);
                    cg.enqueue(new Callback<ConnectWithUsApi>() {
                        @Override
                        public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {

                            try {
                                progressBar.setVisibility(View.GONE);
                                if (response.body().getStatus().equals("Success")) {
                                    showRateDialog1("आपकी पोस्ट सफलतापूर्वक सहज कर दी गयी है। हमारी समीक्षा में पास होने पर ये पोस्ट पब्लिश की जाएगी। धन्यवाद ");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getActivity().getApplicationContext(),
                                        "कुछ अपेक्षित हुआ है इसके लिए हमें खेद है।  कृपया दोबारा प्रयास करे। ", Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                            Log.d("response1", t.toString());
                            if (getActivity() == null) {
                                return;
                            }
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity().getApplicationContext(),
                                    "कुछ अपेक्षित हुआ है इसके लिए हमें खेद है।  कृपया दोबारा प्रयास करे। ", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * Builds the thank-you dialog from `thank_you_dialog` and puts `sts` into its text view.
     */
    private void showRateDialog1(String sts) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        View dialogView = getLayoutInflater().inflate(R.layout.thank_you_dialog, null);
        dialog.setView(dialogView);
        Button no = dialogView.findViewById(R.id.btn_no);
        TextView status = dialogView.findViewById(R.id.txt1);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This overrides the earlier `setCancelable(true)`, so only the button closes the dialog.
        dialog.setCancelable(false);
        status.setText("" + sts);
        no.setOnClickListener(view -> {
                    dialog.dismiss();
                    // Closes the bottom sheet as well, ending the review flow.
                    dismiss();
                }
        );
        // The dialog is shown only while the host activity is not finishing.
        if (!requireActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Writes the bitmap as a quality-80 JPEG to the fixed name `temp12.jpg` in internal storage,
     * replacing the previous file each time. On a write error it logs and still returns the
     * `File`, whose `length()` may then be 0 or partial.
     */
    private File persistImage(Bitmap bitmap) {

        File filesDir = getActivity().getFilesDir();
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
}
