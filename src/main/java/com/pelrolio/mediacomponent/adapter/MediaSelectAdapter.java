/*
 * Binds a list of MediaSectionItemEntity objects to a list widget, showing each item's name in a
 * TextView and choosing the background and text color from the item's selected flag. The adapter
 * keeps the list reference it is given, so callers change selection on the entities themselves and
 * then refresh the adapter to repaint.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaSectionItemEntity;

import java.util.List;

public class MediaSelectAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference; getCount treats null as empty, and getItem and getView expect it to be
     * non-null whenever positions are requested.
     */
    private List<MediaSectionItemEntity> mediaSectionItemEntities;

    public MediaSelectAdapter(Context context, List<MediaSectionItemEntity> mediaSectionItemEntities) {
        this.context = context;
        this.mediaSectionItemEntities = mediaSectionItemEntities;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mediaSectionItemEntities == null ? 0 : mediaSectionItemEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return mediaSectionItemEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is inflated and the TextView looked up only when no recycled row is passed
        // in; a recycled row reuses the holder stored in its tag, so the first branch must keep
        // setting that tag.
        ViewHolder viewHolder = null;
        if (null == convertView){
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.media_select_item,null);
            viewHolder.content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MediaSectionItemEntity mediaSectionItemEntity = mediaSectionItemEntities.get(position);
        viewHolder.content.setText(mediaSectionItemEntity.getName());
        // Both branches set the background and the text color, because a recycled row may still
        // carry the other state's styling.
        if (mediaSectionItemEntity.isSelected()){
            viewHolder.content.setBackgroundResource(R.drawable.media_selected_item_bg);
            viewHolder.content.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else {
            viewHolder.content.setBackgroundResource(R.drawable.media_select_item_bg);
            viewHolder.content.setTextColor(context.getResources().getColor(R.color.gray_text));
        }
        return convertView;
    }

    /**
     * Caches the row's TextView and is stored as the row view's tag.
     */
    private class ViewHolder{
        TextView content;
    }

}
