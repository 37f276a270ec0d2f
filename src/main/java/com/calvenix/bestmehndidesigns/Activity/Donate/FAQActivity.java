/*
 * Shows a frequently-asked-questions screen as an expandable list. A boolean "flag" in the "lang"
 * shared preferences picks one of two text sets, for both the toolbar title and the questions and
 * answers. Each question becomes a key in a HashMap holding a one-element answer list. The map's
 * keys become the group list, which is handed to CustomizedExpandableListAdapter together with the
 * map itself. A group-expand listener keeps at most one group open, a floating button opens
 * ConnectWithUs, and the toolbar home item acts as back.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenix.bestmehndidesigns.Activity.Donate.Adop.CustomizedExpandableListAdapter;
import com.calvenix.bestmehndidesigns.Activity.UserProfile.ConnectWithUs;
import com.calvenix.bestmehndidesigns.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FAQActivity extends AppCompatActivity {

    private ExpandableListView expandableListViewExample;
    /**
     * Filled once in onCreate and then shared with the adapter, which reads it on every child
     * lookup. Being final keeps the reference fixed, not its contents.
     */
    private final HashMap<String, List<String>> expandableDetailList = new HashMap<String, List<String>>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqactivity);
        // Both calls assume the activity's theme provides an action bar; getSupportActionBar
        // returns null otherwise.
        getSupportActionBar().setHomeButtonEnabled(true); //for back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //for back button
        SharedPreferences sharedPreferences = getSharedPreferences("lang", MODE_PRIVATE);
        // A missing preference defaults to false, so a first launch takes this branch and shows
        // the donatef title; true selects donatefe.
        if (sharedPreferences.getBoolean("flag", false) == false) {
            getSupportActionBar().setTitle(getString(R.string.donatef));
        } else {
            // English is Selected
            getSupportActionBar().setTitle(getString(R.string.donatefe));
        }


        expandableListViewExample = (ExpandableListView) findViewById(R.id.expandableListViewSample);
        // The same flag chooses which question set fills the map, keeping the list text in step
        // with the title.
        if (sharedPreferences.getBoolean("flag", false) == false) {

            // Each question gets its own list with exactly one answer string, so every group has
            // one child.
            List<String> whyList = new ArrayList<String>();
            whyList.add("\u0907\u0938 \u0910\u092a \u0938\u0947 \u0906\u092a\u0915\u094b \u092a\u094d\u0930\u092d\u0941 \u0930\u093e\u092e \u091c\u0940 \u0938\u092c\u0902\u0927\u093f\u0924 \u0938\u092d\u0940 \u0938\u093e\u092e\u0917\u094d\u0930\u0940 \u091c\u0948\u0938\u0947 \u0915\u0940 \u0935\u0949\u0932\u092a\u0947\u092a\u0930, \u092d\u091c\u0928 , \u092e\u094d\u092f\u0942\u091c\u093f\u0915 , \u0930\u093f\u0902\u0917\u091f\u094b\u0928, \u0914\u0930 \u092c\u0939\u0941\u0924 \u0915\u0941\u091b\u0964 \u091c\u094b \u0938\u092c \u0906\u092a\u0915\u0947 \u0938\u094d\u092e\u093e\u0930\u094d\u091f \u095e\u094b\u0928 \u0915\u0947 \u0932\u093f\u090f \u0905\u0924\u093f \u0906\u0935\u0936\u094d\u092f\u0915 \u0939\u0948\u0964\n" +
                    "\u0914\u0930 \u092f\u0947 \u0938\u092c \u0938\u093e\u092e\u0917\u094d\u0930\u0940 \u0906\u092a\u0915\u094b \u0905\u092a\u0928\u0947 \u0938\u093f\u0902\u0917\u0932 \u0915\u094d\u0932\u093f\u0915 \u092a\u0930 \u092a\u094d\u0930\u093e\u092a\u094d\u0924 \u0939\u094b\u0924\u0940 \u0939\u0948 \u0935\u094b \u092d\u0940 \u092c\u093f\u0928\u093e \u0915\u093f\u0938\u0940 \u0938\u0930\u094d\u0935\u093f\u0938 \u091a\u093e\u0930\u094d\u091c \u0915\u0947, \u0914\u0930 \u0939\u092e\u093e\u0930\u093e \u092a\u094d\u0930\u092f\u093e\u0938 \u0939\u0948 \u0915\u0940 \u0939\u092e \u0939\u092e\u0947\u0936\u093e \u0906\u092a\u0915\u094b \u092a\u094d\u0930\u092d\u0941 \u0936\u094d\u0930\u0940 \u0930\u093e\u092e \u0938\u0947 \u0938\u092e\u094d\u092c\u0902\u0927\u093f\u0924 \u0938\u092d\u0940 \u0938\u093e\u092e\u0917\u094d\u0930\u0940 \u0910\u0938\u0947 \u0939\u0940 \u0909\u092a\u0932\u092c\u094d\u0927 \u0915\u0930\u093e\u0924\u0947 \u0930\u0939\u0947\u0964");
            // The question text is both the map key and the group label the adapter shows; two
            // identical questions would overwrite each other.
            expandableDetailList.put("\u0939\u092e \u0906\u092a\u0938\u0947 \u0926\u093e\u0928 \u0915\u094d\u092f\u094b\u0902 \u092e\u093e\u0902\u0917\u0924\u0947 \u0939\u0948\u0902?", whyList);


            List<String> useList = new ArrayList<String>();
            useList.add("\u092a\u094d\u0930\u094c\u0926\u094d\u092f\u094b\u0917\u093f\u0915\u0940: \u0938\u0930\u094d\u0935\u0930, \u092c\u0948\u0902\u0921\u0935\u093f\u0921\u094d\u0925, \u0930\u0916\u0930\u0916\u093e\u0935, \u0935\u093f\u0915\u093e\u0938, \u0921\u093f\u095b\u093e\u0907\u0928 , \u0938\u094d\u091f\u0947\u091f\u0938 \u0921\u093f\u095b\u093e\u0907\u0928, \u092d\u091c\u0928 \u0935\u0940\u0921\u093f\u092f\u094b \u092d\u091c\u0928, \u0911\u0921\u093f\u092f\u094b \u092d\u091c\u0928, \u0930\u093f\u0902\u0917\u091f\u094b\u0928 \u0964" +
                    " \u092e\u0947\u0930\u0947 \u0930\u093e\u092e \u0910\u092a \u0906\u092a\u0915\u093e \u0905\u092a\u0928\u093e \u0910\u092a \u0939\u0948 , \u0914\u0930 \u092f\u0939 \u0905\u0928\u094d\u092f \u0910\u092a \u0915\u0947 \u0916\u0930\u094d\u091a \u0915\u0947 \u090f\u0915 \u0905\u0902\u0936 \u092a\u0930 \u091a\u0932 \u0930\u0939\u093e \u0939\u0948\u0964\n" +
                    "\u0915\u093e\u0930\u094d\u092f\u0930\u0924 \u0932\u094b\u0917: \u0907\u0938 \u0910\u092a \u092e\u0947\u0902 \u092c\u0939\u0941\u0924 \u0938\u0930\u0947 \u0930\u093e\u092e \u092d\u0915\u094d\u0924 \u0915\u093e\u0930\u094d\u092f\u0930\u0924 \u0939\u0948 , \u091c\u094b \u0906\u092a\u0915\u094b \u092a\u094d\u0930\u092d\u0941 \u0936\u094d\u0930\u0940 \u0930\u093e\u092e \u0915\u0940 \u0938\u092d\u0940 \u0938\u093e\u092e\u0917\u094d\u0930\u0940 \u0935\u094d\u092f\u0935\u0938\u094d\u0925\u093f\u0924 \u0915\u0930\u0915\u0947 \u0906\u092a \u0924\u0915 \u092a\u0901\u0939\u0941\u091a\u093e\u0924\u0947 \u0939\u0948 \u0964 \u0914\u0930 \u0939\u092e\u093e\u0930\u093e \u092a\u094d\u0930\u092f\u093e\u0938 \u0907\u0938 \u0910\u092a \u0915\u094b \u0913\u0930 \u0905\u0927\u093f\u0915 \u092c\u0947\u0939\u0924\u0930 \u0915\u0930\u0928\u093e \u0939\u0948\u0964");
            expandableDetailList.put("\u0906\u092a\u0915\u0947 \u0926\u093e\u0928 \u0915\u093f\u0938 \u0909\u092a\u092f\u094b\u0917 \u092e\u0947\u0902 \u0906\u0924\u0947 \u0939\u0948\u0902?", useList);


            List<String> otherList = new ArrayList<String>();
            otherList.add("\u0924\u094b \u0906\u092a \u0939\u092e\u0947\u0902 \u0928\u0940\u091a\u0947 \u0926\u093f\u090f \u0938\u092a\u094b\u0930\u094d\u091f \u092c\u091f\u0928 \u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902\u0964 ");
            expandableDetailList.put("\u0906\u092a\u0915\u093e \u0915\u094b\u0908 \u0905\u0928\u094d\u092f \u092a\u094d\u0930\u0936\u094d\u0928 \u0939\u0948\u0902?", otherList);
        }
        else {
            // The English set is built the same way as the other branch: three questions, with one
            // answer each.
            List<String> whyList = new ArrayList<String>();
            whyList.add("With this app you will have all the ingredients related to Lord Ram Ji like wallpaper, bhajan, music, ringtone, and more. Which is all very important for your smart phone.\n" +
                    "And you get all these materials on your single click, that too without any service charge, and our endeavor is that we always provide you all the material related to Lord Shri Rama like this.");
            expandableDetailList.put("why we ask for your donation?", whyList);


            List<String> useList = new ArrayList<String>();
            useList.add("Technology: server, bandwidth, maintenance, development, design, status design, bhajan video bhajan, audio bhajan, ringtone." +
                    " My Ram app is your own app, and it is running on a part of the expenses of other apps.\n" +
                    "Working people: A lot of Ram devotees are working in this app, who arranges you all the ingredients of Lord Shri Ram and reach you. And our effort is to make this app better.");
            expandableDetailList.put("what do your donations go for?", useList);


            List<String> otherList = new ArrayList<String>();
            otherList.add("So you contact us the support button below.");
            expandableDetailList.put("Do you have any other questions?", otherList);


        }


        // Group order comes from HashMap key iteration, which is not tied to the order of the put
        // calls above, so questions may appear in a different order than written.
        List<String> churnedUpTopicList = new ArrayList<String>(expandableDetailList.keySet());

        // The adapter stores references to this list and map, so every title here must be a key in
        // the map for the child lookups to succeed.
        CustomizedExpandableListAdapter expListAdapter = new CustomizedExpandableListAdapter(this, churnedUpTopicList, expandableDetailList);
        expandableListViewExample.setAdapter(expListAdapter);

        // keep only one group expanded at a time
        expandableListViewExample.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // The value -1 marks that no group has been expanded yet. Example: expanding group 0
            // collapses nothing and stores 0; expanding group 2 next collapses 0 and stores 2;
            // expanding 2 again collapses nothing.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup && previousGroup != -1) {
                    expandableListViewExample.collapseGroup(previousGroup);
                }
                previousGroup = groupPosition;
            }
        });

        // Returning false tells the list that the child click was not handled here, so default
        // handling continues.
        expandableListViewExample.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> false);
        // The floating button starts ConnectWithUs on top of this screen.
        findViewById(R.id.fab).setOnClickListener(view -> startActivity(new Intent(this, ConnectWithUs.class)));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home arrow enabled in onCreate arrives as android.R.id.home and is treated as back
        // and reported as handled; other items go to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
