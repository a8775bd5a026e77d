/*
 * Shows a list of strings, one per row: addData replaces the adapter's own list and redraws, and
 * getView writes the title at that position into the row's text view, reusing a row when the list
 * passes one back.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.judicial.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles of one section of a school's details, one row each.
 */
public class SchoolDetailsFragmentLvAdapter extends BaseAdapter {

    private Context context;
    private List<String> list = new ArrayList<>();

    public SchoolDetailsFragmentLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with a copy of the given titles.
     */
    public void addData(List<String> titles) {
        // Titles must not be null: addAll would throw after the clear has already run, and
        // notifyDataSetChanged would then not be reached.
        list.clear();
        list.addAll(titles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.school_detail_lv_item, null);
        }
        ((TextView) convertView.findViewById(R.id.school_detail_item_title)).setText(list.get(position));
        return convertView;
    }
}
