/*
 * Feeds the teacher grid inside one child row. It receives a whole list of law entries plus the
 * index of one entry, and every count, item and cell reads only that entry's getJiaoshi() list.
 * Each cell shows the teacher image loaded with Glide, the teacher name, and the day count with a
 * 天 suffix.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaLawItemEntity;
import com.pelrolio.mediacomponent.entity.MediaTeacherEntity;

import java.util.List;

/**
 * 授课老师网格
 *
 */
public class MediaExpandableGridAdapter extends BaseAdapter {
    private Context context;
    private List<MediaLawItemEntity> mediaLawItemEntities;
    /**
     * Index into mediaLawItemEntities choosing whose teachers this grid shows; fixed for the
     * adapter's life.
     */
    private int position;
    private LayoutInflater mLayoutInflater;

    public MediaExpandableGridAdapter(Context context, List<MediaLawItemEntity> mediaLawItemEntities, int position) {
        this.context = context;
        this.mediaLawItemEntities = mediaLawItemEntities;
        this.position = position;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The cell count equals the size of the chosen entry's teacher list.
        return mediaLawItemEntities.get(position).getJiaoshi().size();
    }

    @Override
    public Object getItem(int i) {
        return mediaLawItemEntities.get(position).getJiaoshi().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled cells are reused, but every view is looked up and refilled, so a reused cell
        // always shows teacher i.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.media_paper_list_child_grid_item, viewGroup, false);
        }
        ImageView img = (ImageView) view.findViewById(R.id.iv_img);
        TextView name = (TextView) view.findViewById(R.id.tv_name);
        TextView time = (TextView) view.findViewById(R.id.tv_time);
        MediaLawItemEntity mediaLawItemEntity = mediaLawItemEntities.get(position);
        Glide.with(context).load(mediaLawItemEntity.getJiaoshi().get(i).getShowImage()).into(img);
        name.setText(mediaLawItemEntity.getJiaoshi().get(i).getTeacherName());
        time.setText(mediaLawItemEntity.getJiaoshi().get(i).getDays() + "天");

        return view;
    }
}
