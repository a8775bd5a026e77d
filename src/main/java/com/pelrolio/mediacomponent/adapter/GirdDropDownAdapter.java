/*
 * Backs one drop-down tab with a list of option strings and marks one of them as checked.
 * setCheckItem stores the position and redraws, and getView compares each row's position with it
 * when the row is bound.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.mediacomponent.R;

import java.util.List;

/**
 * The options of one drop-down menu tab; the checked option is marked.
 */
public class GirdDropDownAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    /**
     * Starts at 0, so the first option is marked before setCheckItem is ever called. A position
     * outside the list marks no row.
     */
    private int checkItemPosition = 0;

    public GirdDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Redraws the visible rows so that the old mark clears and the new one appears. Example:
        // after setCheckItem(2), row 2 is selected and the others are not.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.media_item_drop_down, parent, false);
        }
        TextView text = convertView.findViewById(R.id.text);
        text.setText(list.get(position));
        // Set on every bind, because a recycled view would otherwise keep the mark from the row it
        // showed before.
        text.setSelected(position == checkItemPosition);
        return convertView;
    }
}
