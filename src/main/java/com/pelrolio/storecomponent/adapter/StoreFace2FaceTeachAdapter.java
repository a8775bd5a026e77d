/*
 * Backs a grid of category names: each cell is a plain centred text view, at least 64 dp high,
 * built only when no recycled view is given, and set to the name of the category at its position.
 */
package com.pelrolio.storecomponent.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StoreTypeEntity;

import java.util.ArrayList;

/**
 * The face-to-face classes' categories in a grid, one name a cell.
 */
public class StoreFace2FaceTeachAdapter extends BaseAdapter {

    private final ArrayList<StoreTypeEntity> entities;
    private final Context context;

    public StoreFace2FaceTeachAdapter(ArrayList<StoreTypeEntity> entities, Context context) {
        // A null list is replaced by an empty one, so the grid shows no cells instead of failing.
        this.entities = entities == null ? new ArrayList<StoreTypeEntity>() : entities;
        this.context = context;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public StoreTypeEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is and only its text changes; the cast holds because
        // every cell this adapter makes is a TextView.
        TextView name = (TextView) convertView;
        if (name == null) {
            name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setMinHeight((int) (64 * context.getResources().getDisplayMetrics().density));
            name.setTextColor(context.getResources().getColor(R.color.store_text_dark));
        }
        name.setText(entities.get(position).getName());
        return name;
    }
}
