/*
 * Binds a list of DownloadEntity items to checkbox rows so the user can pick items to download in
 * bulk. addData replaces the whole list and getView draws each row from it. A checkbox toggle
 * writes straight back into the same entity object, so callers read the picks by walking
 * getDownloadList(). Rows already marked as downloaded hide their checkbox and show gray text.
 */
package com.pelrolio.downloadcomponent.downloadNew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.app.entity.download.DownloadEntity;
import com.pelrolio.downloadcomponent.R;

import java.util.ArrayList;
import java.util.List;

public class BatchDownloadAdapter extends BaseAdapter {

    private Context mContext;
    private List<DownloadEntity> downloadList = new ArrayList<>();
    private String mediaType;

    public BatchDownloadAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the contents rather than appending to them. A null argument is ignored and keeps
     * the current items, while an empty list clears them.
     */
    public void addData(List<DownloadEntity> downloadList) {
        if (downloadList != null) {
            this.downloadList.clear();
            this.downloadList.addAll(downloadList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy, so each entity's checked flag matches the current
     * checkbox state.
     */
    public List<DownloadEntity> getDownloadList() {
        return downloadList;
    }


    @Override
    public int getCount() {
        return downloadList == null ? 0 : downloadList.size();
    }

    @Override
    public Object getItem(int position) {
        return downloadList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the inflated row through the ViewHolder stored in its tag. Every visible attribute is
     * set again on each call because a recycled row still shows another item's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.download_batch_lv_item, null);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.batch_download_item_checkbox);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.batch_download_item_textview);
            viewHolder.parentView = (LinearLayout) convertView.findViewById(R.id.batch_download_parent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced before setChecked, so the checked change below fires only this
        // position's listener. It writes the item's own value back and leaves other items
        // untouched.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                downloadList.get(position).setChecked(isChecked);
            }
        });
        viewHolder.checkBox.setChecked(downloadList.get(position).isChecked());
        viewHolder.textView.setText(downloadList.get(position).getName());
        // Downloaded items get no visible checkbox, so they cannot be toggled here. Their checked
        // flag keeps whatever value it already had.
        if (downloadList.get(position).isDownload()) {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.textView.setTextColor(mContext.getResources()
                    .getColor(R.color.Gray));
        } else {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.textView.setTextColor(mContext.getResources()
                    .getColor(R.color.black));
        }
        return convertView;
    }

    class ViewHolder {
        TextView textView;
        CheckBox checkBox;
        LinearLayout parentView;
    }
}
