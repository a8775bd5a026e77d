/*
 * Shows the sections of the player page. Each row has the section's name and length, uses the
 * primary color for the selected section, and has a download icon that reports the row's position
 * to the listener. addList replaces the shown sections, and getView binds each row from the copy
 * it keeps.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaPointEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of the course player page: name and length of each, the selected one marked, and a
 * download button that hands the row back to the page.
 */
public class MediaPointAdapter extends BaseAdapter {

    private final Context context;
    private final AudioClickListener listener;
    /**
     * Owned by the adapter and filled by copying in addList, so later changes to the caller's list
     * do not show until addList is called again.
     */
    private final List<MediaPointEntity.VideoListBean> list = new ArrayList<>();

    public MediaPointAdapter(Context context, AudioClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Shows this list in place of the one shown. */
    public void addList(List<MediaPointEntity.VideoListBean> videoList) {
        // Clears first, so each call replaces the rows and does not append to them.
        list.clear();
        // A null list leaves the adapter empty, with zero rows.
        if (videoList != null) {
            list.addAll(videoList);
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.media_point_item, parent, false);
        }
        MediaPointEntity.VideoListBean item = list.get(position);
        TextView name = convertView.findViewById(R.id.tv_name);
        name.setText(item.getName());
        // Recolored on every bind so a recycled row does not keep the selected color. Selection
        // comes only from each item's isSelect flag, so changing it needs another addList or
        // notifyDataSetChanged.
        name.setTextColor(context.getResources().getColor(item.isSelect() ? R.color.colorPrimary : R.color.main_text));
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getVideoTime());
        ImageView download = convertView.findViewById(R.id.iv_download);
        // Set again on each bind because the closure captures the position, and a recycled row
        // would otherwise report its old position.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toDownload(position);
            }
        });
        return convertView;
    }

    /** The page's handlers for a row's buttons. */
    public interface AudioClickListener {
        /**
         * Receives the row's position. The page can look the row up with getItem(position).
         */
        void toDownload(int position);

        void toPlay(int position);
    }
}
