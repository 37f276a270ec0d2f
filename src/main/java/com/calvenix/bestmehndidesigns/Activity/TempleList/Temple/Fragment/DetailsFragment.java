/*
 * Shows a temple's description text and a button that shares it. The text, banner path and name
 * arrive as the arguments "det", "banner" and "name". On a tap, Glide fetches the banner as a
 * Bitmap. Once it is ready, the bitmap is written to a file in app storage, turned into a content
 * URI through FileProvider, and sent through an ACTION_SEND chooser. The caption is the name, at
 * most 300 characters of the shown text, and a fixed install line. The steps must run in order:
 * the file is written before its URI is made, and the URI exists before the share starts.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DetailsFragment extends Fragment {
    private String desccc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.details_fragment, container, false);
        TextView txt=rootView.findViewById(R.id.textView161);
        // getArguments() must not be null here. Prefixing "" turns a missing "det" into the text
        // "null" rather than passing null to Html.fromHtml.
        txt.setText(Html.fromHtml(""+getArguments().getString("det")));
        FloatingActionButton fab=rootView.findViewById(R.id.floatingActionButton);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(v -> {
            try{

                // Glide.with(this) ties the request to this fragment's lifecycle, so the load is
                // cleared if the fragment is destroyed before the bitmap arrives.
                Glide.with(this)
                        .asBitmap()
                        .load(utility.BASE_URL+ getArguments().getString("banner"))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                desccc="";

                                try{
                                    // The cut uses the displayed text, with HTML already stripped,
                                    // not the raw "det" string. For example, 450 characters become
                                    // the first 300 plus "...", while 120 characters are kept
                                    // whole and still get "...".
                                    if(txt.getText().toString().length()>300) {
                                        desccc = txt.getText().toString().substring(0, 300);
                                    }
                                    else{
                                        desccc = txt.getText().toString();
                                    }

                                    String shareBody = getArguments().getString("name") + "\n"
                                            + desccc + "..."+"\n";

                                    Intent ml = new Intent(android.content.Intent.ACTION_SEND);
                                    ml.setType("image/*");
                                    ml.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                            getResources().getString(R.string.app_name)+"Temple");
                                    ml.putExtra(android.content.Intent.EXTRA_TEXT, shareBody +
                                            "और अधिक जानकारी के लिए अभी इन्स्टॉल करे - "+
                                            getResources().getString(R.string.app_name) +" App  - http://play.google.com/store/apps/details?id=" + getContext().getPackageName());

                                    // getContentUri returns null if writing the file fails, and
                                    // then the share goes out without an image.
                                    ml.putExtra(android.content.Intent.EXTRA_STREAM, getContentUri(getContext(),resource));
                                    // This flag lets the receiving app read the content URI
                                    // without holding any storage permission of its own.
                                    ml.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(ml, "Share via"));

                                }
                                catch (Exception e)
                                {

                                }

                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
            }catch(Exception e){
                // Errors while starting the load are logged, and the tap does nothing further.
                Log.i("yuuuu",""+e);
            }
        });
        return rootView;
    }

    // Writes the bitmap to app storage and returns a shareable content URI, or null on I/O failure
    public Uri getContentUri(Context context, Bitmap image) {
        // The file name is fixed, so every share overwrites the previous image. The FileProvider
        // authority below must expose the files directory.
        File imagePath = new File(context.getFilesDir(), "Mere_Ram_Temple_Details.jpeg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            // Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
            // URI is made, so the receiver reads a complete file.
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            final Uri contentUri = FileProvider.getUriForFile(context, "com.bhaktimusic.mereram.fileprovider", imagePath);
            return contentUri;
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {
            try {
                // Closes the stream if an exception came before the close in the try block.
                // Closing again after a normal close does nothing harmful.
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
        }
        // Reached only when writing the file threw an IOException.
        return null;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

}
