/*
 * Builds a home screen of labelled tiles and image buttons, each of which opens another activity.
 * onCreateView inflates the layout, starts looping animations on an image and on a row of
 * decorative views, and reads a boolean "flag" from the "lang" preferences to pick one of two sets
 * of string resources for the labels. It then attaches click listeners; a few of them pass extras
 * such as "catmode", "catid" and "title", and the title is read from a label's current text at
 * click time. The other lifecycle overrides only call through to the base Fragment.
 */
package com.calvenix.bestmehndidesigns.Activity.Hanuman.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.Activity.Hanuman.Header.BhajanActivity;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Header.DohaActivity;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Header.HanumaanRingtone;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.Header.TuesdayActivity;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.AmritwaaniActivity;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.AsthakActivity;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.BajrangBaanActivity;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.Bhahuk;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.ChalishaActivity;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.DarshanActivity;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.GausaiActivity;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.HanumanBlog;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.HanumanBooks;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.HanumanSpecial.BabaSpecials;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.HanumanTemple;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.KavchActivity;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.Shathika;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.SunderKandActivity;
import com.calvenix.bestmehndidesigns.Activity.Hanuman.RoundSection.VandanaActivity;
import com.calvenix.bestmehndidesigns.R;

public class Home extends Fragment {
    /**
     * Public no-argument constructor, which the framework uses to re-create the fragment after
     * process death or a configuration change, so it must stay public and take no arguments.
     */
    public Home() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for options-menu callbacks from its host activity.
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it a second time.
        View rootView= inflater.inflate(R.layout.home,container,false);
        ImageView imageView=rootView.findViewById(R.id.imageView211e1);
        // requireContext throws IllegalStateException if the fragment is not attached;
        // onCreateView runs only while it is attached, so the context is present here.
        Animation startAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.linear_interpolator);
        imageView.startAnimation(startAnimation);

        // Row containers used only as click targets. Their variable names do not describe where
        // they lead (wallpaperactivity opens HanumanBooks, for example), so read the listener set
        // on each one below before changing it.
        LinearLayout ringtone = (LinearLayout) rootView.findViewById(R.id.ringtoneactivity);
        LinearLayout statusactivity=rootView.findViewById(R.id.statusactivity);
        LinearLayout wallpaperactivity = (LinearLayout) rootView.findViewById(R.id.wallpaperactivity);
        LinearLayout audioactivity=rootView.findViewById(R.id.audioactivity);
        LinearLayout templelist=rootView.findViewById(R.id.templelist);

        LinearLayout ringtone1=(LinearLayout) rootView.findViewById(R.id.ringtoneactivityq1);
        LinearLayout statusactivity1=(LinearLayout) rootView.findViewById(R.id.statusactivityq4);
        LinearLayout wallpaperactivity1=(LinearLayout) rootView.findViewById(R.id.wallpaperactivityq7);
        LinearLayout audioactivity1=(LinearLayout) rootView.findViewById(R.id.audioactivityq10);
        LinearLayout katharef=rootView.findViewById(R.id.vartkatha);
        LinearLayout specialw=rootView.findViewById(R.id.specialw);
        LinearLayout tuesdayw=rootView.findViewById(R.id.tuesdayw);

        // Round-section image buttons. The variable suffix and the id suffix differ, so
        // imageButton1k0 holds imageButton27q10 and imageButton21 holds imageButton27q11; match
        // them by id, not by name.
        ImageView imageButton2l2=rootView.findViewById(R.id.imageButton27q2);
        ImageView imageButton3k3=rootView.findViewById(R.id.imageButton27q3);
        ImageView imageButton3k4=rootView.findViewById(R.id.imageButton27q4);

        ImageView imageButton1k0=rootView.findViewById(R.id.imageButton27q10);
        ImageView imageButton1k9=rootView.findViewById(R.id.imageButton27q9);
        ImageView imageButton1k8=rootView.findViewById(R.id.imageButton27q8);
        ImageView imageButton1k7=rootView.findViewById(R.id.imageButton27q7);
        ImageView imageButton1k6=rootView.findViewById(R.id.imageButton27q6);
        ImageView imageButton1k5=rootView.findViewById(R.id.imageButton27q5);
        ImageView imageButton21=rootView.findViewById(R.id.imageButton27q11);
        ImageView imageButton1k=rootView.findViewById(R.id.imageButton27q1);

        // Labels that receive localized text below; some of them also supply the "title" extra for
        // the screens they lead to.
        TextView bajrangbaan = rootView.findViewById(R.id.bajrangbaan);
        TextView amritwaani=rootView.findViewById(R.id.amritwaani);
        TextView vandana=rootView.findViewById(R.id.vandana);
        TextView gausai=rootView.findViewById(R.id.gausai);
        TextView ashthak=rootView.findViewById(R.id.ashthak);
        TextView chalisha=rootView.findViewById(R.id.chalisha);

        TextView Sathika=rootView.findViewById(R.id.sathika);
        TextView sunderkand=rootView.findViewById(R.id.sunderkand);
        TextView Bahuk=rootView.findViewById(R.id.bahuk);
        TextView Kavach=rootView.findViewById(R.id.kavach);
        TextView Tuesday=rootView.findViewById(R.id.tuesday);

        TextView templeq=rootView.findViewById(R.id.temple);
        TextView darshanq=rootView.findViewById(R.id.darshan);
        TextView specialq=rootView.findViewById(R.id.special);
        TextView kathaq=rootView.findViewById(R.id.katha);
        TextView ringtoneq=rootView.findViewById(R.id.ringtone);
        TextView chaupaiq=rootView.findViewById(R.id.chaupai);
        TextView bookq=rootView.findViewById(R.id.books);
        TextView qoutesq=rootView.findViewById(R.id.qoutes);
        TextView storyq=rootView.findViewById(R.id.story);
        TextView factq=rootView.findViewById(R.id.facts);
        TextView magicq=rootView.findViewById(R.id.magic);
        TextView lyricsq=rootView.findViewById(R.id.lyrics);

        // Mode 0 is Context.MODE_PRIVATE. If "flag" has never been stored it reads as false, so a
        // fresh install shows the first resource set. The flag is read once per view creation, so
        // a change appears only when this view is built again.
        SharedPreferences pref = requireContext().getSharedPreferences("lang", 0);
        boolean status = pref.getBoolean("flag", false);
        if(status==false)
        {
            // Sets all 23 labels from the first resource set: 11 round-section labels, then 12
            // tile labels.
            bajrangbaan.setText(getString(R.string.hanumanbajrangbaan));
            amritwaani.setText(getString(R.string.hanumanamritwaani));
            vandana.setText(getString(R.string.hanumanvandan));
            gausai.setText(getString(R.string.hanumangausai));
            ashthak.setText(getString(R.string.hanumanashtak));
            chalisha.setText(getString(R.string.hanumanchalisha));
            Sathika.setText(getString(R.string.hanumansathika));
            sunderkand.setText(getString(R.string.hanumansunderkand));
            Bahuk.setText(getString(R.string.hanumanbahuk));
            Kavach.setText(getString(R.string.hanumankavch));
            Tuesday.setText(getString(R.string.tuesday));

            templeq.setText(getString(R.string.hanumantemple));
            darshanq.setText(getString(R.string.lived1darshan));
            specialq.setText(getString(R.string.lived2special));
            kathaq.setText(getString(R.string.hanumankatha));
            ringtoneq.setText(getString(R.string.ringtone));
            chaupaiq.setText(getString(R.string.hanumanchal));
            bookq.setText(getString(R.string.hanumanBooks));
            qoutesq.setText(getString(R.string.hanumanquotes));
            storyq.setText(getString(R.string.hanumankahani));
            factq.setText(getString(R.string.hanumanfact));
            magicq.setText(getString(R.string.hanumanmagic));
            lyricsq.setText(getString(R.string.lyrics));

        } else {
            // Mirrors the first branch label for label, using the resources whose names end in
            // "e". A label added to one branch must also be added here, or it keeps its layout
            // default in one mode.
            bajrangbaan.setText(getString(R.string.hanumanbajrangbaane));
            amritwaani.setText(getString(R.string.hanumanamritwaanie));
            vandana.setText(getString(R.string.hanumanvandane));
            gausai.setText(getString(R.string.hanumangausaie));
            ashthak.setText(getString(R.string.hanumanashtake));
            chalisha.setText(getString(R.string.hanumanchalishae));
            Sathika.setText(getString(R.string.hanumansathikae));
            sunderkand.setText(getString(R.string.hanumansunderkande));
            Bahuk.setText(getString(R.string.hanumanbahuke));
            Kavach.setText(getString(R.string.hanumankavche));
            Tuesday.setText(getString(R.string.tuesdaye));

            templeq.setText(getString(R.string.hanumantemplee));
            darshanq.setText(getString(R.string.lived1darshane));
            specialq.setText(getString(R.string.lived2speciale));
            kathaq.setText(getString(R.string.hanumankathae));
            ringtoneq.setText(getString(R.string.ringtonee));
            chaupaiq.setText(getString(R.string.hanumanchale));
            bookq.setText(getString(R.string.hanumanBookse));
            qoutesq.setText(getString(R.string.hanumanquotese));
            storyq.setText(getString(R.string.hanumankahanie));
            factq.setText(getString(R.string.hanumanfacte));
            magicq.setText(getString(R.string.hanumanmagice));
            lyricsq.setText(getString(R.string.lyricse));
        }

        // The vartkatha row opens DarshanActivity and passes no extras.
        katharef.setOnClickListener((View v) -> {

            Intent startIntent = new Intent(requireContext(), DarshanActivity.class);
            startActivity(startIntent);
        });
        // The temple list row opens HanumanTemple.
        templelist.setOnClickListener((View v) -> {

            Intent startIntent = new Intent(requireContext(), HanumanTemple.class);
            startActivity(startIntent);
        });
        // Each round-section button starts its screen with a plain Intent and no extras: q8 opens
        // Vandana, q7 Gausai, q6 Asthak, q5 Chalisa, q10 Bajrang Baan, q9 Amritwaani, q1 Sunder
        // Kand and q11 Shathika.
        imageButton1k8.setOnClickListener((View v) -> {
            Intent startIntent = new Intent(requireContext(), VandanaActivity.class);
            startActivity(startIntent);
        });
        imageButton1k7.setOnClickListener((View v) -> {
            Intent startIntent = new Intent(requireContext(), GausaiActivity.class);
            startActivity(startIntent);
        });
        imageButton1k6.setOnClickListener((View v) -> {
            Intent startIntent = new Intent(requireContext(), AsthakActivity.class);
            startActivity(startIntent);
        });
        imageButton1k5.setOnClickListener((View v) -> {
            Intent startIntent = new Intent(requireContext(), ChalishaActivity.class);
            startActivity(startIntent);
        });
        imageButton1k0.setOnClickListener((View v) -> {
            Intent startIntent = new Intent(requireContext(), BajrangBaanActivity.class);
            startActivity(startIntent);
        });
        imageButton1k9.setOnClickListener((View v) -> {
            Intent startIntent = new Intent(requireContext(), AmritwaaniActivity.class);
            startActivity(startIntent);
        });
        imageButton1k.setOnClickListener((View v) -> {
            Intent startIntent = new Intent(requireContext(), SunderKandActivity.class);
            startActivity(startIntent);
        });
        imageButton21.setOnClickListener((View v) -> {
            Intent startIntent = new Intent(requireContext(), Shathika.class);
            startActivity(startIntent);
        });
        // Opens BabaSpecials with no extras.
        specialw.setOnClickListener((View v) -> {
            Intent startIntent = new Intent(requireContext(), BabaSpecials.class);
            startActivity(startIntent);
        });
        // HanumanBlog chooses its content from "catmode"; this tile sends "chaupai" and the kathaq
        // label as the title. getText runs at click time, so the title follows whichever language
        // branch set the label, and it travels as a CharSequence extra.
        tuesdayw.setOnClickListener((View v) -> {
            Intent startIntent=new Intent(requireContext(), HanumanBlog.class);
            startIntent.putExtra("catmode", "chaupai");
            startIntent.putExtra("title", kathaq.getText());
            startActivity(startIntent);
        });
        // q2 opens Bhahuk, q3 opens KavchActivity and q4 opens TuesdayActivity, all without
        // extras.
        imageButton2l2.setOnClickListener((View v) -> {
            Intent startIntent = new Intent(requireContext(), Bhahuk.class);
            startActivity(startIntent);
        });
        imageButton3k3.setOnClickListener((View v) -> {
            Intent startIntent = new Intent(requireContext(), KavchActivity.class);
            startActivity(startIntent);
        });
         imageButton3k4.setOnClickListener((View v) -> {
             Intent startIntent = new Intent(requireContext(), TuesdayActivity.class);
             startActivity(startIntent);
        });
        // Decorative views that only carry animations. anim and anim1 alternate across them, and
        // each Animation instance is shared: anim by six views and anim1 by five.
        View view38q10=rootView.findViewById(R.id.view38q10);
        View view38q11=rootView.findViewById(R.id.view38q11);
        View view38q1=rootView.findViewById(R.id.view38q1);
        View view38q2=rootView.findViewById(R.id.view38q2);
        View view38q3=rootView.findViewById(R.id.view38q3);
        View view38q4=rootView.findViewById(R.id.view38q4);
        View view38q5=rootView.findViewById(R.id.view38q5);
        View view38q6=rootView.findViewById(R.id.view38q6);
        View view38q8=rootView.findViewById(R.id.view38q8);
        View view38q9=rootView.findViewById(R.id.view38q9);
        View view38=rootView.findViewById(R.id.view38);
        // left_to_right and left_to_right1 are separate resources, which lets neighbouring views
        // move differently.
        Animation anim = AnimationUtils.loadAnimation (requireContext(), R.anim.left_to_right);
        Animation anim1 = AnimationUtils.loadAnimation (requireContext(), R.anim.left_to_right1);
        view38q11.startAnimation(anim);
        view38q1.startAnimation(anim1);
        view38q2.startAnimation(anim);
        view38q3.startAnimation(anim1);
        view38q4.startAnimation(anim);
        view38q5.startAnimation(anim1);
        view38q6.startAnimation(anim);
        view38.startAnimation(anim1);
        view38q8.startAnimation(anim);
        view38q9.startAnimation(anim1);
        view38q10.startAnimation(anim);
        // Opens HanumaanRingtone. getContext is used here, while the other listeners use
        // requireContext.
        ringtone.setOnClickListener((View v) -> {
            Intent startIntent = new Intent(getContext(), HanumaanRingtone.class);
            startActivity(startIntent);
        });
        // DohaActivity serves two categories selected by the string extra "catid": "3" here with
        // the chaupaiq label as title, and "10" for the quotes row below.
        statusactivity.setOnClickListener((View v) -> {

            Intent startIntent=new Intent(requireContext(), DohaActivity.class);
            startIntent.putExtra("catid", "3");
            startIntent.putExtra("title", chaupaiq.getText());
            startActivity(startIntent);
        });
        wallpaperactivity.setOnClickListener((View v) -> {
            Intent startIntent = new Intent(getContext(), HanumanBooks.class);
            startActivity(startIntent);
        });
        // Same DohaActivity as above, with catid "10" and the qoutesq label as title.
        audioactivity.setOnClickListener(v -> {

            Intent startIntent = new Intent(requireContext(), DohaActivity.class);
            startIntent.putExtra("catid", "10");
            startIntent.putExtra("title", qoutesq.getText());
            startActivity(startIntent);



        });
        // HanumanBlog is opened with catmode "dohe" and the storyq label as title. Within this
        // file HanumanBlog receives four catmodes: "chaupai", "dohe", "blog" and "quote".
        ringtone1.setOnClickListener(v -> {

            Intent startIntent=new Intent(requireContext(), HanumanBlog.class);
            startIntent.putExtra("catmode", "dohe");
            startIntent.putExtra("title", storyq.getText());
            startActivity(startIntent);



        });
        // Sends catmode "blog" with the factq label as title.
        statusactivity1.setOnClickListener(v -> {

            Intent startIntent=new Intent(requireContext(), HanumanBlog.class);
            startIntent.putExtra("catmode", "blog");
            startIntent.putExtra("title", factq.getText());
            startActivity(startIntent);

        });
        // Sends catmode "quote" with the magicq label as title, so the title and catmode names do
        // not line up one to one.
        wallpaperactivity1.setOnClickListener(v -> {

            Intent startIntent=new Intent(requireContext(), HanumanBlog.class);
            startIntent.putExtra("catmode", "quote");
            startIntent.putExtra("title", magicq.getText());
            startActivity(startIntent);



        });
        // Opens BhajanActivity with no extras.
        audioactivity1.setOnClickListener(v -> {

            Intent startIntent=new Intent(getContext(), BhajanActivity.class);
            startActivity(startIntent);

        });
        // Returned to the fragment manager, which attaches it to the container.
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
    @Override
    public void onDetach() {
        super.onDetach();

        }
    @Override
    public void onStop() {
        super.onStop();
        }
    }
