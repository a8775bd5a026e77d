/*
 * Binds a list of HomeListEntity items into rows of an AdapterView, one inflated item_home row per
 * entry. Each row shows an icon that IconMatchingUtil picks from the entity id, plus the entity
 * name. Rows are reused through a ViewHolder kept in each view's tag, so findViewById runs only
 * when a row is first inflated. The list given to the constructor is held by reference, so later
 * changes to it are seen by the adapter.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;


import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.HomeListEntity;
import com.pelrolio.judicial.utils.IconMatchingUtil;

import java.util.List;

public class HomeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list that getCount, getItem and getView all read by position; a change to it shows
     * on screen only after the adapter is notified.
     */
    private List<HomeListEntity> homeListEntities;

    public HomeAdapter(Context context, List<HomeListEntity> homeListEntities) {
        super();
        this.context = context;
        this.homeListEntities = homeListEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return homeListEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return homeListEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id does not stay with an item if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the ListView supplies no layout params for the row's
            // root.
            convertView = inflater.inflate(R.layout.item_home, null);
            holder.tvContent = convertView.findViewById(R.id.tv_item_list);
            holder.imageView = convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            // A reused row already carries the holder set by setTag above, so only the data
            // binding below runs again.
            holder = (ViewHolder) convertView.getTag();
        }
        HomeListEntity homeListEntity = homeListEntities.get(position);
        holder.imageView.setImageResource(IconMatchingUtil.getListIcon(homeListEntity.getId()));
        holder.tvContent.setText(homeListEntity.getName());
        return convertView;
    }

    /**
     * 控件汇总
     */
    private class ViewHolder {
        ImageView imageView;
        TextView tvContent;
    }
}
