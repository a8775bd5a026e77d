/*
 * Backs a list view with a list of strings that belongs to the adapter. addData swaps the whole
 * contents and asks the view to redraw, and getView fills one text view per row from that list,
 * reusing recycled row views.
 */
package com.pelrolio.downloadcomponent.downloadnew2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.downloadcomponent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The finished page's rows: one law name a row.
 */
public class SubjectivePhaseListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The adapter owns this list, and addData copies the names into it, so later changes to the
     * caller's list leave the rows as they are.
     */
    private List<String> lawList = new ArrayList<>();

    public SubjectivePhaseListAdapter(Context context) {
        this.mContext = context;
    }

    /** Replaces the rows with the given names. */
    public void addData(List<String> list) {
        // The list is cleared first, so repeated calls replace the rows instead of appending to
        // them. An empty list leaves no rows.
        lawList.clear();
        lawList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lawList.size();
    }

    @Override
    public Object getItem(int position) {
        return lawList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated only when there is no recycled view; a reused row just gets its
            // text reset below.
            convertView = View.inflate(mContext, R.layout.download_subjective_lv_item, null);
        }
        ((TextView) convertView.findViewById(R.id.download_subjective_item_tv)).setText(lawList.get(position));
        return convertView;
    }
}
