/*
 * Bottom sheet that edits the signed-in user's name and picture. Its starting values come from the
 * "login" preferences. On save, the name is checked, the picked image, if any, is read into
 * memory, and one multipart request sends the image with the mobile, name, action and app id.
 * After a Success reply the new name and the server-returned path are written back to the
 * preferences and reported to the callback, then the sheet closes. Any other outcome shows a toast
 * and leaves the sheet open for another try.
 */
package com.calvenix.bestmehndidesigns.Activity.UserProfile.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calvenix.bestmehndidesigns.Fragment.Interface.ProfileEditCallBack;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.API;
import com.calvenix.bestmehndidesigns.util.ConnectWithUsApi;
import com.calvenix.bestmehndidesigns.util.utility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Bottom sheet to change the signed-in user's name and profile picture (uploadProfile); tells the caller the new path and name.
public class EditProfileFragment extends BottomSheetDialogFragment {
    /**
     * Null when the fragment is built with the no-argument constructor, so it is checked before
     * use.
     */
    private ProfileEditCallBack profileEditCallBack;
    private Uri picked;
    private ImageView profilePic;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. A null uri, as when the picker is cancelled, keeps any earlier
     * pick.
     */
    private final ActivityResultLauncher<String> pickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) {
            picked = uri;
            profilePic.setImageURI(uri);
        }
    });

    public EditProfileFragment(ProfileEditCallBack profileEditCallBack) {
        this.profileEditCallBack = profileEditCallBack;
    }

    /**
     * Needed so the system can recreate the fragment; instances made this way have no callback.
     */
    public EditProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.edit_profile, container, false);
        SharedPreferences login = requireActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        profilePic = v.findViewById(R.id.imageView118);
        EditText name = v.findViewById(R.id.editTextTextPersonName);
        ProgressBar progressBar = v.findViewById(R.id.load_video13);
        name.setText(login.getString("name", ""));
        // The stored path is relative and gets BASE_URL prepended; an empty path keeps the
        // layout's default image.
        if (!login.getString("path", "").equals("")) {
            Picasso.get().load(utility.BASE_URL + login.getString("path", "")).placeholder(R.drawable.logok).into(profilePic);
        }
        profilePic.setOnClickListener(view -> pickImage.launch("image/*"));
        v.findViewById(R.id.button).setOnClickListener(view -> {
            String newName = name.getText().toString().trim();
            // Counted after trimming: "  Al " is rejected and "Ali" is accepted.
            if (newName.length() < 3) {
                Toast.makeText(requireActivity(), "Please Enter Valid Name", Toast.LENGTH_SHORT).show();
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            MediaType text = MediaType.parse("text/plain");
            // image() runs here on the main thread and may return null, so the request can carry
            // no image part, only the four text parts.
            API.getClient(utility.BASE_URL).uploadProfile(image(), RequestBody.create(text, login.getString("mobile", "")),
                    RequestBody.create(text, newName), RequestBody.create(text, "updateProfile"), RequestBody.create(text, String.valueOf(utility.appid)))
                    .enqueue(new Callback<ConnectWithUsApi>() {
                        @Override
                        public void onResponse(Call<ConnectWithUsApi> call, Response<ConnectWithUsApi> response) {
                            progressBar.setVisibility(View.GONE);
                            if (response.body() != null && response.body().getStatus().equals("Success")) {
                                // The reply's msg is stored as the new picture path, the same key
                                // this sheet loads from next time.
                                login.edit().putString("name", newName).putString("path", response.body().getMsg()).apply();
                                if (profileEditCallBack != null) {
                                    profileEditCallBack.editProfileUpdate(response.body().getMsg(), newName, true);
                                }
                                // Closes only on success; the failure branches keep the sheet and
                                // the typed name for a retry.
                                dismiss();
                            } else {
                                Toast.makeText(requireActivity(), "कुछ गलत हुआ है। कृपया बाद में प्रयास करें।", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ConnectWithUsApi> call, Throwable t) {
                            Log.d("response1", t.toString());
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(requireActivity(), "कुछ गलत हुआ है। कृपया बाद में प्रयास करें।", Toast.LENGTH_LONG).show();
                        }
                    });
        });
        return v;
    }

    /** The picked picture's bytes, or null (then only the name changes). */
    private RequestBody image() {
        if (picked == null) {
            return null;
        }
        // try-with-resources closes the stream. Any failure to open or read it lands in the catch
        // and returns null.
        try (InputStream in = requireActivity().getContentResolver().openInputStream(picked)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies 8192 bytes at a time until read signals end of stream, holding the whole
            // image in memory.
            for (int r; (r = in.read(buf)) > 0; ) {
                out.write(buf, 0, r);
            }
            return RequestBody.create(MediaType.parse("image/*"), out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
