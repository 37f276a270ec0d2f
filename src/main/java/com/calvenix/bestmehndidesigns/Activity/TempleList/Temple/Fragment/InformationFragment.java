/*
 * Shows one temple's contact details and turns the icons beside them into actions. onCreateView
 * inflates the layout and wires four copy buttons that put the mail, phone, website or address
 * text on the clipboard. It then fills those views from the first entry of the list passed under
 * the "det" argument. Each social and website icon builds an ACTION_VIEW intent from that same
 * entry when tapped, and the Facebook icon first passes its link through getFacebookPageURL.
 */
package com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.Fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.Activity.TempleList.Temple.DataItem.Information;
import com.calvenix.bestmehndidesigns.R;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends Fragment {


    /**
     * Filled from the "det" argument in onCreateView; only the element at index 0 is ever read, so
     * the list must hold at least one entry.
     */
    private List<Information> infy;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; data
     * arrives through the arguments bundle instead.
     */
    public InformationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.informative_fragment, container, false);
        TextView mail,mob,web,add,timing;
        ImageView imgweb,fb,insta,twitter, youtube,copymail,copymob,copyweb,copyadd;
        mail=(TextView) view.findViewById(R.id.textView342);
        mob=(TextView) view.findViewById(R.id.textView3412);
        web=(TextView) view.findViewById(R.id.textView34);
        add=(TextView) view.findViewById(R.id.textView341);
        timing=(TextView) view.findViewById(R.id.textView64);

        imgweb=(ImageView) view.findViewById(R.id.imageView22);
        fb=(ImageView) view.findViewById(R.id.imageView21);
        insta=(ImageView) view.findViewById(R.id.imageView20);
        twitter=(ImageView) view.findViewById(R.id.imageView19);
        youtube=(ImageView) view.findViewById(R.id.imageView10);
        //Copy section
        copymail=(ImageView) view.findViewById(R.id.imageView28);
        copymob=(ImageView) view.findViewById(R.id.imageView27);
        copyweb=(ImageView) view.findViewById(R.id.imageView29);
        copyadd=(ImageView) view.findViewById(R.id.imageView30);
        // Each copy listener reads its TextView when clicked, not when registered, so it copies
        // the values set further down; "Quote" is only the clip's label.
        copymail.setOnClickListener((view1)->{
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Quote",mail.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "This Mail Id Copy.",Toast.LENGTH_LONG).show();
        });
        copymob.setOnClickListener((view2)->{
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Quote",mob.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "This Mobile No Copy.",Toast.LENGTH_LONG).show();
        });
        copyweb.setOnClickListener((view3)->{
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Quote",web.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "This Website Copy.",Toast.LENGTH_LONG).show();
        });
        copyadd.setOnClickListener((view4)->{
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Quote",add.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "This Temple Address Copy.",Toast.LENGTH_LONG).show();
        });
        // Needs arguments holding a serializable list under "det", or this line throws. The
        // empty-string prefixes below turn each value into text, so a null getter result shows as
        // the word "null".
        infy= (ArrayList) getArguments().getSerializable("det");

        //import data in layout
        mail.setText(""+infy.get(0).getMailid());
        mob.setText(""+infy.get(0).getMobile());
        web.setText(""+infy.get(0).getWebsite());
        add.setText(""+infy.get(0).getAdd());
        // Timing goes through Html.fromHtml, so any HTML tags in the stored text render as
        // formatting instead of appearing literally.
        timing.setText(Html.fromHtml(""+infy.get(0).getTiming()));

        youtube.setOnClickListener((view2)->{

                    try{

                        Intent viewIntent =
                                new Intent("android.intent.action.VIEW",
                                        Uri.parse(
                                                infy.get(0).getYt()));
                        // NEW_TASK opens the video app in its own task. setPackage limits the
                        // intent to the YouTube app, so without it startActivity throws and the
                        // catch only prints the trace.
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        viewIntent.setPackage("com.google.android.youtube");
                        startActivity(viewIntent);
                    }catch(Exception e) {
                        e.printStackTrace();
                    }


        });

        twitter.setOnClickListener((view2)->{
            try {
                // Every exception here, including having no app that can open the link, is
                // swallowed, so the tap then does nothing.
                Uri uri = Uri.parse(infy.get(0).getTwitter());
                Intent likeTwitter = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(likeTwitter);

            } catch(Exception e) {
            }
        });
        insta.setOnClickListener((view2)->{
            Uri uri = Uri.parse(infy.get(0).getInsta());
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            // Pinned to the Instagram app; only ActivityNotFoundException is caught, so when that
            // app is missing the tap is ignored.
            likeIng.setPackage("com.instagram.android");
            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {

            }
        });
        fb.setOnClickListener((view2)->{
            try {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                // The stored page link is rewritten by getFacebookPageURL into an fb: URI when the
                // Facebook app is installed, otherwise kept as a web link.
                String facebookUrl = getFacebookPageURL(getContext(),infy.get(0).getFb());
                facebookIntent.setData(Uri.parse(facebookUrl));
                startActivity(facebookIntent);
            } catch (Exception e) {
            }
        });
        imgweb.setOnClickListener((view2)->{
            try {
                String url = infy.get(0).getWebsite();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
            }
        });
        return view;
    }
    public String getFacebookPageURL(Context context,String Url) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + Url;
            } else { //older versions of fb app
                return "fb://page/" + Url.substring(Url.lastIndexOf("/")+1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return Url; //normal web url
        }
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
