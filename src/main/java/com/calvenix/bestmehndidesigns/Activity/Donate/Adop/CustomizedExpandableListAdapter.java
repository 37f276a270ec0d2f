/*
 * Adapts a list of group titles and a map from each title to its child strings for an
 * ExpandableListView. Group calls index the title list directly, while child calls first take the
 * title at the group position and then look that title up in the map, so the list and the map must
 * agree: each title in the list needs a key in the map. Group rows are inflated from one layout
 * and shown in bold, child rows from another, and both reuse a passed-in convertView when one is
 * supplied.
 */
package com.calvenix.bestmehndidesigns.Activity.Donate.Adop;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calvenix.bestmehndidesigns.R;

import java.util.HashMap;
import java.util.List;

public class CustomizedExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> expandableTitleList;
    private HashMap<String, List<String>> expandableDetailList;

    public CustomizedExpandableListAdapter(Context context, List<String> expandableListTitle, HashMap<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableTitleList = expandableListTitle;
        this.expandableDetailList = expandableListDetail;
    }

    @Override
    public Object getChild(int lstPosn, int expanded_ListPosition) {
        // Two-step lookup: the group position picks a title, and the title picks a child list. A
        // title with no map entry makes HashMap.get return null, and the chained get then throws
        // NullPointerException.
        return this.expandableDetailList.get(this.expandableTitleList.get(lstPosn))
                .get(expanded_ListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expanded_ListPosition) {
        // The child id is only its position within its group, so ids repeat across groups;
        // hasStableIds returning false matches this.
        return expanded_ListPosition;
    }

    @Override
    public View getChildView(int lstPosn, final int expanded_ListPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String expandedListText = (String) getChild(lstPosn, expanded_ListPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates only when no recycled view is supplied; with a null root, the layout's own
            // layout parameters are not resolved against the list.
            convertView = layoutInflater.inflate(R.layout.exp_list_item, null);
        }
        TextView expandedListTextView = (TextView) convertView.findViewById(R.id.listTitle2);
        expandedListTextView.setText(expandedListText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return this.expandableDetailList.get(this.expandableTitleList.get(listPosition))
                .size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableTitleList.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableTitleList.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item, null);
        }
        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.listTitle);
        // Bold is set on every bind, including on recycled views, so each group title looks the
        // same.
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expanded_ListPosition) {
        return true;
    }
}
