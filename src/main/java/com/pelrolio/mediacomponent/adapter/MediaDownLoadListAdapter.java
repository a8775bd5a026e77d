/*
 * Lists one page of sections, each with a name and a download button. The type chosen at
 * construction decides whether each button checks the audio file or the video file, and a click
 * passes the row's position to the listener. Rows are recycled through a ViewHolder kept in each
 * view's tag.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaSectionItemEntity;

import java.util.List;

/**
 * The sections of one page of the download list, each with a download button that tells the
 * listener its position. Type 1 lists the audio files, any other type the videos; a section with
 * no file of that type shows its button disabled.
 */
public class MediaDownLoadListAdapter extends BaseAdapter {

    private int type;
    private List<MediaSectionItemEntity> list;
    private Context mContext;
    private OnDownloadClickListener listener;

    public MediaDownLoadListAdapter(int type, List<MediaSectionItemEntity> list, Context context, OnDownloadClickListener listener) {
        this.type = type;
        this.list = list;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of throwing.
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the item layout's own layout params are not applied.
            convertView = View.inflate(mContext, R.layout.media_item_download_list, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvDownload = (TextView) convertView.findViewById(R.id.tv_download);
            // Stores the looked-up views so that recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MediaSectionItemEntity item = list.get(position);
        holder.tvName.setText(item.getName());
        // Type 1 checks getAudio and any other type checks getVideo. TextUtils.isEmpty treats null
        // the same as "", so a section with no file of that kind gets a disabled button. Example:
        // with type 1, audio "" and video "x.mp4", the button is disabled.
        holder.tvDownload.setEnabled(!TextUtils.isEmpty(type == 1 ? item.getAudio() : item.getVideo()));
        // Replaced on every bind because the position is captured in the closure. Without this, a
        // recycled row would report the position of the row it showed before.
        holder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDowmloadClick(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvDownload;
    }

    public interface OnDownloadClickListener {
        void onDowmloadClick(int position);
    }
}
