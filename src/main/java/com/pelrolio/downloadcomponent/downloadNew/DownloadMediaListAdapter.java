/*
 * Shows downloaded media tasks as rows with a file name, an audio or video icon and an optional
 * selection checkbox. The checked state lives on each task's DataBaseFieldEneity in
 * progress.extra1, so it survives row recycling. Every toggle rescans the whole list and posts an
 * EventBus event with code 453 that carries whether all items are now checked. showCheckBox
 * switches selection mode for all rows at once and redraws them.
 */
package com.pelrolio.downloadcomponent.downloadNew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.downloadcomponent.R;
import com.pelrolio.library.download.DataBaseFieldEneity;
import com.pelrolio.library.eventbus.EventCenter;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadMediaListAdapter extends BaseAdapter {

    private Context mContext;
    private List<DownloadTask> mediaList = new ArrayList<>();
    private boolean isShowCheckBox = false;

    public DownloadMediaListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the contents. The adapter keeps its own list, so later changes to the caller's list
     * do not show until addData is called again.
     */
    public void addData(List<DownloadTask> list) {
        mediaList.clear();
        mediaList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public Object getItem(int position) {
        return mediaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.download_batch_lv_item, null);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.batch_download_item_checkbox);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.batch_download_item_textview);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.batch_download_item_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility comes from the adapter-wide flag rather than from the item, so every row
        // follows showCheckBox.
        if (isShowCheckBox) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        final DownloadTask downloadTask = mediaList.get(position);
        final DataBaseFieldEneity extra1 = (DataBaseFieldEneity) downloadTask.progress.extra1;
        viewHolder.textView.setText(extra1.getFileName());
        viewHolder.imageView.setVisibility(View.VISIBLE);
        // Only "mp3" and "mp4" choose an icon here.
        if (extra1.getMediaType().equals("mp3")) {
            viewHolder.imageView.setImageResource(R.drawable.download_audio_new);
        } else if (extra1.getMediaType().equals("mp4")) {
            viewHolder.imageView.setImageResource(R.drawable.download_video_new);
        }
        // a recycled view still carries the previous item's listener
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(extra1.isChecked());
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                extra1.setChecked(isChecked);
                // Starts as true and drops to false at the first unchecked item. For example, with
                // three items and the second one unchecked, the scan stops at index 1 and posts
                // false.
                boolean ischeckAll = true;
                for (int i = 0; i < mediaList.size(); i++) {
                    DataBaseFieldEneity tag = (DataBaseFieldEneity) mediaList.get(i).progress.extra1;
                    if (!tag.isChecked()) {
                        ischeckAll = false;
                        break;
                    }
                }
                EventBus.getDefault().post(new EventCenter<>(453, ischeckAll));
            }
        });
        return convertView;
    }


    class ViewHolder {
        TextView textView;
        CheckBox checkBox;
        ImageView imageView;
    }

    /**
     * Returns the live list, not a copy; callers read the checked flags through each task's
     * extra1.
     */
    public List<DownloadTask> getMediaList() {
        return mediaList;
    }

    /**
     * Flips selection mode for every row and redraws, keeping each item's checked flag as it was.
     */
    public void showCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        notifychaged();
    }

    private void notifychaged() {
        notifyDataSetChanged();
    }
}
