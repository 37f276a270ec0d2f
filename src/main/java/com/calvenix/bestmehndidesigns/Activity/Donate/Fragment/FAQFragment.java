/*
 * Shows a two-question FAQ in an ExpandableListView: each question is a group header and its
 * answer is the group's single child. The saved language flag decides which pair of question and
 * answer strings goes into expandableDetailList. The map's keys are then copied into the title
 * list, and the list and map are handed together to CustomizedExpandableListAdapter. An expand
 * listener collapses the previously opened group whenever a different one opens, so the list
 * behaves like an accordion.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calvenix.bestmehndidesigns.Activity.Donate.Adop.CustomizedExpandableListAdapter;
import com.calvenix.bestmehndidesigns.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FAQFragment extends Fragment {
    private ExpandableListView expandableListViewExample;
    private List<String> expandableTitleList;
    /**
     * Created once per fragment instance rather than per view. put replaces an entry with an equal
     * key, so rebuilding the view with the same language leaves the map with the same two
     * questions.
     */
    private HashMap<String, List<String>> expandableDetailList= new HashMap<>();
    private ExpandableListAdapter expandableListAdapter;
    private Boolean flag = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.faq_fragment, container, false);

        expandableListViewExample = rootView.findViewById(R.id.expandableListViewSample);

        // Created before the branch so both language paths fill it. Each answer list holds exactly
        // one string, so every group has one child.
        List<String> about2= new ArrayList<>();

        // Reads the same "lang" preference and "flag" key as DonateFragment1; when the key is
        // absent the default false selects the escaped-text branch.
        SharedPreferences sharedPref = getActivity().getSharedPreferences("lang", Context.MODE_PRIVATE);
        boolean flagLang = sharedPref.getBoolean("flag", false);

        if (!flagLang){
            // The text is written as Java Unicode escapes, and the embedded "\n" sequences become
            // line breaks inside the single child string rather than separate children.
            about2.add("\u0907\u0938 \u0905\u092a\u094d\u092a \u0938\u0947 \u0906\u092a\u0915\u094b \u092c\u093e\u092c\u093e \u091c\u0940 \u0938\u092c\u0902\u0927\u093f\u0924 \u0938\u092d\u0940 \u0938\u093e\u092e\u0917\u094d\u0930\u0940 \u091c\u0948\u0938\u0947 \u0915\u0940 \u092c\u093e\u092c\u093e \u091c\u0940 \u0915\u0947 \u0938\u0943\u0902\u0917\u093e\u0930 \u0926\u0930\u094d\u0936\u0928 (\u092a\u094d\u0930\u093e\u0924 : \u0914\u0930 \u0938\u0902\u0927\u094d\u092f\u093e \u0915\u093e\u0932), \u0932\u093e\u0907\u0935 \u0906\u0930\u0924\u0940 (\u092a\u094d\u0930\u093e\u0924 : \u0914\u0930 \u0938\u0902\u0927\u094d\u092f\u093e \u0915\u093e\u0932 ), \u0935\u0949\u0932\u092a\u0947\u092a\u0930, \u092d\u091c\u0928 , \u092e\u094d\u092f\u0942\u091c\u093f\u0915 , \u0930\u093f\u0902\u0917\u091f\u094b\u0928, \u0914\u0930 \u092c\u0939\u0941\u0924 \u0915\u0941\u091b\u0964 \u091c\u094b \u0938\u092c \u0906\u092a\u0915\u0947 \u0938\u094d\u092e\u093e\u0930\u094d\u091f \u095e\u094b\u0928 \u0915\u0947 \u0932\u093f\u090f \u0905\u0924\u093f \u0906\u0935\u0936\u094d\u092f\u0915 \u0939\u0948\u0964\n" +
                    "\n" +
                    "\u0914\u0930 \u092f\u0947 \u0938\u092c \u0938\u093e\u092e\u0917\u094d\u0930\u0940 \u0906\u092a\u0915\u094b \u0905\u092a\u0928\u0947 \u0938\u093f\u0902\u0917\u0932 \u0915\u094d\u0932\u093f\u0915 \u092a\u0930 \u092a\u094d\u0930\u093e\u092a\u094d\u0924 \u0939\u094b\u0924\u0940 \u0939\u0948 \u0935\u094b \u092d\u0940 \u092c\u093f\u0928\u093e \u0915\u093f\u0938\u0940 \u0938\u0930\u094d\u0935\u093f\u0938 \u091a\u093e\u0930\u094d\u091c \u0915\u0947, \u0914\u0930 \u0939\u092e\u093e\u0930\u093e \u092a\u094d\u0930\u092f\u093e\u0938 \u0939\u0948 \u0915\u0940 \u0939\u092e \u0939\u092e\u0947\u0936\u093e \u0906\u092a\u0915\u094b \u0916\u093e\u091f\u0942 \u0936\u094d\u092f\u093e\u092e \u092c\u093e\u092c\u093e \u0938\u0947 \u0938\u092e\u094d\u092c\u0902\u0927\u093f\u0924 \u0938\u092d\u0940 \u0938\u093e\u092e\u0917\u094d\u0930\u0940 \u0910\u0938\u0947 \u0939\u0940 \u0909\u092a\u0932\u092c\u094d\u0927 \u0915\u0930\u0924\u0947 \u0930\u0939\u0947\u0964");
            // The question string serves both as the map key and as the group title the adapter
            // receives, so the title and key must stay identical.
            expandableDetailList.put("\u0939\u092e \u0906\u092a\u0938\u0947 \u0926\u093e\u0928 \u0915\u094d\u092f\u094b\u0902 \u092e\u093e\u0902\u0917\u0924\u0947 \u0939\u0948\u0902?", about2);

            List<String> about3= new ArrayList<>();
            about3.add("\u092a\u094d\u0930\u094c\u0926\u094d\u092f\u094b\u0917\u093f\u0915\u0940: \u0938\u0930\u094d\u0935\u0930, \u092c\u0948\u0902\u0921\u0935\u093f\u0921\u094d\u0925, \u0930\u0916\u0930\u0916\u093e\u0935, \u0935\u093f\u0915\u093e\u0938, \u0926\u0930\u094d\u0936\u0928 \u0921\u093f\u095b\u093e\u0907\u0928 , \u0938\u094d\u091f\u0947\u091f\u0938 \u0921\u093f\u095b\u093e\u0907\u0928, \u092d\u091c\u0928 \u0935\u0940\u0921\u093f\u092f\u094b \u092d\u091c\u0928, \u0911\u0921\u093f\u092f\u094b \u092d\u091c\u0928, \u0930\u093f\u0902\u0917\u091f\u094b\u0928 \u0964 \u0916\u093e\u091f\u0942 \u0936\u094d\u092f\u093e\u092e \u0905\u092a\u094d\u092a \u0906\u092a\u0915\u093e \u0905\u092a\u0928\u093e \u0905\u092a\u094d\u092a \u0939\u0948 , \u0914\u0930 \u092f\u0939 \u0905\u0928\u094d\u092f \u0905\u092a\u094d\u092a \u0915\u0947 \u0916\u0930\u094d\u091a \u0915\u0947 \u090f\u0915 \u0905\u0902\u0936 \u092a\u0930 \u091a\u0932 \u0930\u0939\u093e \u0939\u0948\u0964\n" +
                    "\u0915\u093e\u0930\u094d\u092f\u0930\u0924 \u0932\u094b\u0917: \u0939\u092e 11 \u0938\u0926\u0938\u094d\u092f \u0939\u0948 , \u091c\u094b \u0906\u092a\u0915\u094b \u092c\u093e\u092c\u093e \u0915\u0940 \u0938\u092d\u0940 \u0938\u093e\u092e\u0917\u094d\u0930\u0940 \u0935\u094d\u092f\u0935\u0938\u094d\u0925\u093f\u0924 \u0915\u0930\u0915\u0947 \u0906\u092a \u0924\u0915 \u092a\u0901\u0939\u0941\u091a\u093e\u0924\u0947 \u0939\u0948 \u0964 \u0914\u0930 \u0939\u092e\u093e\u0930\u093e \u092a\u094d\u0930\u092f\u093e\u0938 \u0907\u0938 \u0905\u092a\u094d\u092a \u0915\u094b \u0913\u0930 \u0905\u0927\u093f\u0915 \u092c\u0947\u0939\u0924\u0930 \u0915\u0930\u0928\u093e \u0939\u0948\u0964");
            expandableDetailList.put("\u0906\u092a\u0915\u0947 \u0926\u093e\u0928 \u0915\u093f\u0938 \u0909\u092a\u092f\u094b\u0917 \u092e\u0947\u0902 \u0906\u0924\u0947 \u0939\u0948\u0902?", about3);

        }else{
            // Same shape as the other branch, with two keys each mapped to a one-item list. Only
            // the wording differs, so any new question must be added to both branches to keep the
            // group counts equal.
            about2.add("This app is dedicated to the devotees of Baba Ji only and only.\n" +
                    "This app gives you access to all baba ji related content like baba ji ke sringar darshan (morning and evening), live aarti (morning and evening), wallpapers, bhajans, music, ringtones, and much more. Everything you need for your smart phone.\n" +
                    "\n" +
                    "And you get all these materials on your single click, that too without any service charge, and it is our endeavor that we always keep providing you all the materials related to Khatu Shyam Baba like this.");
            expandableDetailList.put("why we ask for your donation?", about2);

            List<String> about3= new ArrayList<>();
            about3.add("Technology: Servers, Bandwidth, Maintenance, Development, Philosophy Design, Status Design, Bhajan Video Bhajan, Audio Bhajan, Ringtone. Khatu Shyam App is your own App, and it operates at a fraction of the cost of other Apps.\n" +
                    "Working People: We are 11 members, who arrange all the material of Baba and reach you. And our effort is to make this app even better.");
            expandableDetailList.put("what do your donations go for?", about3);
        }

        // A HashMap iterates keys in hash order, not insertion order, so which question appears
        // first depends on the strings' hashes, not on the order of the put calls. Copying the
        // keys into an ArrayList fixes that order for the adapter's positions.
        expandableTitleList = new ArrayList<>(expandableDetailList.keySet());
        expandableListAdapter = new CustomizedExpandableListAdapter(this.getContext(), expandableTitleList, expandableDetailList);

        expandableListViewExample.setAdapter(expandableListAdapter);

        // previousGroup lives in the anonymous listener, so it keeps its value across expansions
        // for as long as this listener stays attached.
        expandableListViewExample.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // -1 means no group has been expanded yet. Expanding group 0 first collapses
                // nothing and records 0. Expanding group 1 next collapses group 0 and records 1.
                // Re-expanding group 1 after closing it collapses nothing because the positions
                // match.
                if(groupPosition != previousGroup && previousGroup != -1)
                {
                    expandableListViewExample.collapseGroup(previousGroup);
                }
                previousGroup = groupPosition;
            }
            });


        // Returning false leaves the child click unconsumed, so ExpandableListView carries on with
        // its default handling.
        expandableListViewExample.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                return false;
            }
        });

        return rootView;
    }

    /**
     * Both lifecycle overrides only delegate to Fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
