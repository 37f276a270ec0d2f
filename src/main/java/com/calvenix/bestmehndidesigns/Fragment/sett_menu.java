/*
 * Builds the app's settings and menu screen, links its rows to other activities, social pages,
 * sharing, rating and cache clearing, and shows the login state. onCreateView inflates the layout,
 * picks one of two sets of string resources from the "lang" preference, and wires every click
 * handler. onResume and the two callback methods keep the name label, profile picture and login
 * button in step with the current Firebase user and the "login" preferences. The login and
 * edit-profile bottom sheets get this fragment back as their callback, and logging out goes
 * through a confirmation dialog that clears the stored login fields.
 */
package com.calvenix.bestmehndidesigns.Fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.Activity.Calender.EkadshiCal;
import com.calvenix.bestmehndidesigns.Activity.Donate.DonationNewActivity;
import com.calvenix.bestmehndidesigns.Activity.Kirtan.KirtanActivity;
import com.calvenix.bestmehndidesigns.Activity.Notification.NotificationActivity;
import com.calvenix.bestmehndidesigns.Activity.Others.DownloadActivity;
import com.calvenix.bestmehndidesigns.Activity.Others.Fav_Activity;
import com.calvenix.bestmehndidesigns.Activity.Poll.PollActivity;
import com.calvenix.bestmehndidesigns.Activity.Poll.QuizeActivity;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Common_Activity;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Login.EditProfileFragment;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Login.LoginFragment;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.Your_Fav;
import com.calvenix.bestmehndidesigns.Fragment.Interface.LoginCallBack;
import com.calvenix.bestmehndidesigns.Fragment.Interface.ProfileEditCallBack;
import com.calvenix.bestmehndidesigns.R;
import com.calvenix.bestmehndidesigns.util.utility;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Objects;

/**
 * Acts as its own LoginCallBack and ProfileEditCallBack, so the login and edit-profile sheets it
 * opens report back to LoginStatus and editProfileUpdate here.
 */
public class sett_menu extends Fragment implements LoginCallBack, ProfileEditCallBack {
    /**
     * txt501 is the user-name label that every login-state change rewrites; txt8 and txt16 hold
     * the email and phone texts that the copy icons put on the clipboard.
     */
    private TextView txt501, txt8, txt16;
    private ImageView profilepic;
    private Button loginout;
    /**
     * Both callback fields are set to this fragment in onCreateView before any click can use them.
     */
    private ProfileEditCallBack epcb;
    private LoginCallBack loginCallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the host's options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences shp = requireActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        // A non-null Firebase user counts as logged in; the name and picture path then come from
        // the "login" preferences, falling back to "User" and an empty path.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            txt501.setText(shp.getString("name", "User"));
            loginout.setText("Logout");
            // The picture URL is utility.BASE_URL followed by the stored relative path; the
            // placeholder shows until Picasso finishes loading, and also when the path is empty.
            Picasso.get().load(utility.BASE_URL + shp.getString("path", "")).placeholder(R.drawable.logok).into(profilepic);
        } else {
            txt501.setText("User Name");
            loginout.setText("Login");
        }
    }
    public String getFacebookPageURL(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();

        try {
            if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + url;
            } else {
                return "fb://page/" + url.substring(url.lastIndexOf("/") + 1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return url;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.sett_menu, container, false);
        ImageView telegram = (ImageView) inflate.findViewById(R.id.telegram);
        ImageView whatsapp = (ImageView) inflate.findViewById(R.id.whatsapp);
        ImageView facebook = (ImageView) inflate.findViewById(R.id.facebook);
        ImageView instagram = (ImageView) inflate.findViewById(R.id.instagram);
        ImageView twitter = (ImageView) inflate.findViewById(R.id.twitter);
        epcb = this;
        txt501 = (TextView) inflate.findViewById(R.id.textView212);
        profilepic = (ImageView) inflate.findViewById(R.id.imageView501w);
        ImageView editprofile = (ImageView) inflate.findViewById(R.id.imageView134);
        loginout = (Button) inflate.findViewById(R.id.button10);
        TextView txt6 = (TextView) inflate.findViewById(R.id.textView6);
        TextView txt7 = (TextView) inflate.findViewById(R.id.textView7);
        TextView txt14 = (TextView) inflate.findViewById(R.id.textView14);
        txt8 = (TextView) inflate.findViewById(R.id.textView8);
        txt16 = (TextView) inflate.findViewById(R.id.textView16);
        SwitchMaterial switchMaterial = (SwitchMaterial) inflate.findViewById(R.id.switch1);
        LinearLayout clear = (LinearLayout) inflate.findViewById(R.id.cleanmemory);
        LinearLayout abt = (LinearLayout) inflate.findViewById(R.id.about);
        LinearLayout cont = (LinearLayout) inflate.findViewById(R.id.contact);
        LinearLayout priv = (LinearLayout) inflate.findViewById(R.id.privacy);
        LinearLayout rat = (LinearLayout) inflate.findViewById(R.id.rating);
        LinearLayout shar = (LinearLayout) inflate.findViewById(R.id.share);
        LinearLayout fv = (LinearLayout) inflate.findViewById(R.id.lin_50);
        LinearLayout down = (LinearLayout) inflate.findViewById(R.id.lin_50d);
        TextView followtxt1 = inflate.findViewById(R.id.followtxt1);
        // txt212 is looked up by the same id as txt501, so both fields point to one view; onResume
        // later replaces the label set below with the user name or "User Name".
        TextView txt212 = inflate.findViewById(R.id.textView212);
        TextView txt21d = inflate.findViewById(R.id.textView21d);
        TextView txt21 = inflate.findViewById(R.id.textView21);
        TextView txt21n = inflate.findViewById(R.id.textView21n);
        TextView txt21k = inflate.findViewById(R.id.textView21k);
        TextView txt21p = inflate.findViewById(R.id.textView21p);
        TextView txt21q = inflate.findViewById(R.id.textView21q);
        TextView txt21c = inflate.findViewById(R.id.textView21c);
        TextView txt21e = inflate.findViewById(R.id.textView21e);
        TextView txt21m = inflate.findViewById(R.id.textView21m);
        TextView txt21s = inflate.findViewById(R.id.textView21s);
        TextView textView10 = inflate.findViewById(R.id.textView10);
        TextView txt9 = inflate.findViewById(R.id.textView9);
        TextView txt11 = inflate.findViewById(R.id.textView11);
        TextView txt12 = inflate.findViewById(R.id.textView12);
        TextView txt13 = inflate.findViewById(R.id.textView13);
        TextView txt = inflate.findViewById(R.id.sharetxt);
        TextView txt10 = inflate.findViewById(R.id.sharetxtb);
        ImageView imageView25 = inflate.findViewById(R.id.imageView25);
        ImageView imageView26 = inflate.findViewById(R.id.imageView26);
        // When the "flag" boolean in "lang" is false, the first string set is used and the toasts
        // below are in Hindi; when it is true, the resources with the "e" suffix are used and the
        // toasts are in English. The same flag is read again inside each handler, so a change made
        // while the view exists shows up in later toasts and share text.
        SharedPreferences shpl = getContext().getSharedPreferences("lang", Context.MODE_PRIVATE);
        if (!shpl.getBoolean("flag", false)) {
            followtxt1.setText(getString(R.string.followus));
            txt212.setText(getString(R.string.logout));
            switchMaterial.setText(getString(R.string.Notification));
            txt21d.setText(getString(R.string.yourdownl));
            txt21.setText(getString(R.string.yourFav));
            txt21n.setText(getString(R.string.Notification));
            txt21k.setText(getString(R.string.kirtan1));
            txt21p.setText(getString(R.string.poll));
            txt21q.setText(getString(R.string.quiz));
            txt21c.setText(getString(R.string.cal));
            txt21e.setText(getString(R.string.home15));
            txt21m.setText(getString(R.string.donate1w));
            txt21s.setText(getString(R.string.statussaver));
            textView10.setText(getString(R.string.contactus));
            txt9.setText(getString(R.string.dataclear));
            txt11.setText(getString(R.string.about));
            txt12.setText(getString(R.string.privacy));
            txt13.setText(getString(R.string.rate));
            txt.setText(getString(R.string.share));
            txt10.setText(getString(R.string.sharebut));
        } else {
            followtxt1.setText(getString(R.string.followuse));
            txt212.setText(getString(R.string.logoute));
            switchMaterial.setText(getString(R.string.Notificatione));
            txt21d.setText(getString(R.string.yourdownle));
            txt21.setText(getString(R.string.yourFave));
            txt21n.setText(getString(R.string.Notificatione));
            txt21k.setText(getString(R.string.kirtan1e));
            txt21p.setText(getString(R.string.polle));
            txt21q.setText(getString(R.string.quize));
            txt21c.setText(getString(R.string.cale));
            txt21e.setText(getString(R.string.home15e));
            txt21m.setText(getString(R.string.donate1we));
            txt21s.setText(getString(R.string.statussavere));
            textView10.setText(getString(R.string.shopcontactuse));
            txt9.setText(getString(R.string.datacleare));
            txt11.setText(getString(R.string.aboute));
            txt12.setText(getString(R.string.privacye));
            txt13.setText(getString(R.string.ratee));
            txt.setText(getString(R.string.sharee));
            txt10.setText(getString(R.string.sharebute));
        }
        loginCallBack = this;
        // When a user is signed in, the edit-profile sheet opens on the child fragment manager;
        // otherwise the login sheet opens on the parent fragment manager. Each sheet receives this
        // fragment as its callback.
        editprofile.setOnClickListener(v -> {
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                new EditProfileFragment(epcb).show(getChildFragmentManager(), "ModalBottomSheet");
            } else {
                new LoginFragment(loginCallBack).show(getParentFragmentManager(), "ModalBottomSheet");

            }
        });
        // One button serves both roles: a signed-in user gets the logout confirmation, anyone else
        // gets the login sheet.
        loginout.setOnClickListener(v -> {
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                showRateDialog1();
            } else {
                new LoginFragment(loginCallBack).show(getParentFragmentManager(), "ModalBottomSheet");

            }
        });


        // These developer, support and version labels are fixed texts set in code rather than read
        // from resources. The copy icons read txt8 and txt16 back when tapped, so editing these
        // texts changes what gets copied.
        txt14.setText("Developed By : Sample Labs");
        txt8.setText("support@mail.example");
        txt16.setText("+00 0000000000");
        txt6.setText(getResources().getString(R.string.app_name_show));
        txt7.setText("Version : 1.2.7");

        imageView25.setOnClickListener(v -> {

            // Copies the phone label's current text as plain-text clip data, then confirms with a
            // toast in the language chosen by the "lang" flag.
            ClipboardManager clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Mobile No Copy", txt16.getText().toString());
            clipboardManager.setPrimaryClip(clipData);
            if (!shpl.getBoolean("flag", false)) {
                Toast.makeText(getContext(), "मोबाइल नंबर कॉपी!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Mobile Number Copy!", Toast.LENGTH_SHORT).show();
            }

        });

        imageView26.setOnClickListener(v -> {

            ClipboardManager clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Email Copy", txt8.getText().toString());
            clipboardManager.setPrimaryClip(clipData);
            if (!shpl.getBoolean("flag", false)) {
                Toast.makeText(getContext(), "मेल आईडी कॉपी!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Mail Id Copy!", Toast.LENGTH_SHORT).show();
            }

        });

        clear.setOnClickListener(v -> {
            // A toast appears only when deleteCache returns true; a partial failure returns false
            // and shows nothing here, while an exception shows deleteCache's own failure toast.
            if (deleteCache(getContext())) {
                if (!shpl.getBoolean("flag", false)) {
                    Toast.makeText(getContext(), "कैश डेटा साफ़ किया गया.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "Cache Data Cleared.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        abt.setOnClickListener(v -> {
            try {
                // The about page and the privacy page use the same activity, told apart only by
                // the "action" extra ("aboutpage" or "privacypolicy"); any failure to start it is
                // swallowed.
                Intent in = new Intent(getContext(), Common_Activity.class);
                in.putExtra("action", "aboutpage");
                startActivity(in);
            } catch (Exception e) {
            }
        });
        fv.setOnClickListener(v -> {
            Intent in = new Intent(getContext(), Your_Fav.class);
            startActivity(in);
        });
        down.setOnClickListener(v -> {
            Intent in = new Intent(getContext(), DownloadActivity.class);
            startActivity(in);
        });
        inflate.findViewById(R.id.lin_50n).setOnClickListener(v -> startActivity(new Intent(getContext(), NotificationActivity.class)));
        inflate.findViewById(R.id.lin_50k).setOnClickListener(v -> startActivity(new Intent(getContext(), KirtanActivity.class)));
        inflate.findViewById(R.id.lin_50p).setOnClickListener(v -> startActivity(new Intent(getContext(), PollActivity.class)));
        inflate.findViewById(R.id.lin_50q).setOnClickListener(v -> startActivity(new Intent(getContext(), QuizeActivity.class)));
        // The same calendar activity opens in two modes, "1" from this row and "2" from the next
        // row, passed as the "mode" string extra.
        inflate.findViewById(R.id.lin_50c).setOnClickListener(v -> startActivity(new Intent(getContext(), EkadshiCal.class).putExtra("mode", "1")));
        inflate.findViewById(R.id.lin_50e).setOnClickListener(v -> startActivity(new Intent(getContext(), EkadshiCal.class).putExtra("mode", "2")));
        // The "key" extra "menu" tells the donation activity that it was opened from this screen.
        inflate.findViewById(R.id.lin_50m).setOnClickListener(v -> startActivity(new Intent(getContext(), DonationNewActivity.class).putExtra("key", "menu")));
        inflate.findViewById(R.id.lin_50s).setOnClickListener(v -> startActivity(new Intent(getContext(), Fav_Activity.class)));
        cont.setOnClickListener(v -> {

        });
        priv.setOnClickListener(v -> {
            try {
                Intent in = new Intent(getContext(), Common_Activity.class);
                in.putExtra("action", "privacypolicy");
                startActivity(in);
            } catch (Exception e) {

            }
        });
        rat.setOnClickListener(v -> RateApp());
        shar.setOnClickListener(v -> {
            try {
                String shareText;
                // The share message is the localized share string followed by a Play Store web
                // link built from the running application id; for application id a.b.c the link
                // ends in "details?id=a.b.c".
                if (!shpl.getBoolean("flag", false)) {
                    shareText = getString(R.string.share);
                } else {
                    shareText = getString(R.string.sharee);
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + "\n Link : " + "https://play.google.com/store/apps/details?id=" + requireActivity().getApplicationContext().getPackageName());
                // The chooser lets the user pick the receiving app, and any exception is swallowed
                // so a failed share leaves the screen as it was.
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {
            }
        });
        twitter.setOnClickListener(v -> {
                try {
                    Intent in;
                    try {
                        // getPackageInfo throws when the app is not installed, which drops to the
                        // catch and uses the web profile URL instead of the app's own user link.
                        getContext().getPackageManager().getPackageInfo("com.twitter.android", 0);
                        in = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + "sampleapp"));
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } catch (Exception e) {
                        in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + "sampleapp"));
                    }
                    startActivity(in);
                } catch (Exception e) {
                }
        });
        instagram.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://www.instagram.com/" + "sampleapp" + "/");
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            // Limiting the intent to the Instagram package makes startActivity throw
            // ActivityNotFoundException when that app is missing; the catch then opens the same
            // URL with no package, so any browser can handle it.
            likeIng.setPackage("com.instagram.android");
            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.instagram.com/" + "sampleapp" + "/")));
            }
        });
        facebook.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/sampleapp"));
                try {
                    getContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    intent.setData(Uri.parse("https://www.facebook.com/" + "sampleapp"));
                    startActivity(intent);
                }
            } catch (Exception e) {
            }
        });
        telegram.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://t.me/+sampleinvite"));
                    // Tied to the Telegram package first; if that fails, the second attempt sends
                    // the same invite link without a package so a browser can open it. The outer
                    // catch hides a failure of the fallback too.
                    intent.setPackage("org.telegram.messenger");
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/" + "+sampleinvite")));
                    }
                } catch (Exception e) {
                }
        });
        whatsapp.setOnClickListener(v -> {
            try {
                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                whatsappIntent.setData(Uri.parse("https://whatsapp.com/channel/samplechannel"));
                // Same pattern as Telegram: try the WhatsApp package, then fall back to an
                // unrestricted view intent for the channel link.
                whatsappIntent.setPackage("com.whatsapp");
                try {
                    startActivity(whatsappIntent);
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://whatsapp.com/channel/samplechannel")));
                }
            } catch (Exception ignored) {
            }
        });
        // The stored "checked" value from "appdata" is applied before the listener is attached, so
        // restoring it does not trigger a write. When nothing is stored yet, the switch keeps its
        // layout default.
        switchMaterial.setChecked(requireActivity().getSharedPreferences("appdata", Context.MODE_PRIVATE).getBoolean("checked", switchMaterial.isChecked()));
        switchMaterial.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences shp = requireActivity().getSharedPreferences("appdata", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = shp.edit();
            // Only the preference is saved here; this screen does nothing else with the value, and
            // other code reads "checked" from "appdata".
            edit.putBoolean("checked", isChecked);
            edit.apply();
        });
        return inflate;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void RateApp() {
        try {
            String packageName = requireActivity().getApplicationContext().getPackageName();
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            try {
                startActivity(myAppLinkToMarket);
            } catch (Exception e) {
                Uri httpUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                startActivity(new Intent(Intent.ACTION_VIEW, httpUri));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes the application's whole cache directory through deleteDir and passes its result on.
     * An exception there gives a "Failed to clear cache" toast and false, which the clear handler
     * treats as no success.
     */
    private boolean deleteCache(Context context) {
        try {
            return deleteDir(requireActivity().getApplicationContext().getCacheDir());
        } catch (Exception e) {
            Toast.makeText(requireActivity().getApplicationContext(), "Failed to clear cache", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be removed. For a cache holding
     * file a and folder b with file c, it removes a, then c, then b, and finally the cache
     * directory itself. A null or nonexistent path returns false.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDir(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
            // A directory can only be deleted once it is empty, which is why its children are
            // removed first.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    @Override
    public void LoginStatus(boolean data) {
        if (data) {
            SharedPreferences shp = requireActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
            txt501.setText(shp.getString("name", "User"));
            loginout.setText("Logout");
        } else {
            txt501.setText("User Name");
            loginout.setText("Login");
        }
    }

    /**
     * Shows a cancelable logout confirmation built from a custom layout. The No button only
     * dismisses it, and the Yes button signs out of Firebase and Facebook and resets the stored
     * login fields.
     */
    private void showRateDialog1() {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
        alertDialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.logout_alert, null);
        alertDialog.setView(view);
        Button No = view.findViewById(R.id.btn_no);
        Button Yes = view.findViewById(R.id.btn_no10);
        // A transparent window background lets the custom layout's own shape and corners show
        // instead of the default dialog frame.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        No.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        Yes.setOnClickListener(v -> {
            try {
                // Exceptions from signing out are swallowed, so the success toast, the label reset
                // and the preference clearing below still run even if a provider call fails.
                FirebaseAuth.getInstance().signOut();
                // Clears the cached Facebook access token before LoginManager.logOut, so no
                // Facebook session is left after Firebase signs out.
                if (AccessToken.getCurrentAccessToken() != null) {
                    AccessToken.setCurrentAccessToken(null);
                }
                LoginManager.getInstance().logOut();
            } catch (Exception e) {
            }
            Toast.makeText(requireContext(), "You are Sign-out Successfully.", Toast.LENGTH_SHORT).show();
            txt501.setText("User Name");
            loginout.setText("Login");
            SharedPreferences prefs = requireActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit = prefs.edit();
            // Resets status, name, mobile and img in the "login" preferences; the "path" key that
            // onResume uses for the picture is not touched here.
            myEdit.putBoolean("status", false);
            myEdit.putString("name", "");
            myEdit.putString("mobile", "");
            myEdit.putString("img", "");
            myEdit.apply();
            myEdit.apply();
            alertDialog.dismiss();
        });
        // Skips showing when the host activity is finishing, because showing a dialog on a closing
        // window can throw.
        if (!requireActivity().isFinishing()) {
            alertDialog.show();
        }
    }

    @Override
    public void editProfileUpdate(String path, String name, boolean status) {
        if (status) {
            txt501.setText(name);
            Picasso.get().load(utility.BASE_URL + path).placeholder(R.drawable.logok).into(profilepic);
        }
    }
}
