/*
 * A ListView adapter that lists in-progress download tasks with an optional checkbox per row.
 * updataData reloads the tasks from OkGo's download database, getView binds each row's file name,
 * progress in units of 1000 bytes and a status label, and showCheckBox switches checkbox
 * visibility for every row. Checked rows are tracked in a map keyed by list position rather than
 * on the task, so the entries refer to positions in whatever list is currently loaded.
 */
package com.pelrolio.downloadcomponent.downloadnew2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrolio.downloadcomponent.R;
import com.pelrolio.library.download.DataBaseFieldEneity;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadingLvAdapter extends BaseAdapter {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;

    private List<DownloadTask> values;
    private Context mContext;
    /**
     * Positions of checked rows; a key is present only while its row is checked, and keys are not
     * remapped when values is reloaded.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private boolean isShowCheckBox = false;


    public DownloadingLvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * @param type 我们把下载的状态分为了三类，{@link #TYPE_ALL}、{@link #TYPE_FINISH},其余的为正在下载和等待中
     */
    public void updataData(int type) {
        // Only TYPE_ING loads anything. Any other type keeps the previous list but still triggers a
        // redraw.
        if (type == TYPE_ING) {
            // OkDownload.restore wraps the database records as DownloadTask objects; no file-type
            // filter is applied here.
            values = OkDownload.restore(DownloadManager.getInstance()
                    .getDownloading());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, before the first TYPE_ING load, counts as empty.
        return values == null ? 0 : values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view is inflated only when the ListView offers none to recycle; a recycled view
        // already carries its holder as its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.download_downloading_lv_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.downloading_title);
            viewHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.downloading_item_checkbox);
            viewHolder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.downloading_progressbar);
            viewHolder.status = (TextView) convertView.findViewById(R.id.downloading_status);
            viewHolder.size = (TextView) convertView.findViewById(R.id.downloading_size);
            // Set only at inflation, so a recycled view keeps the task tag of the row it was first
            // built for.
            viewHolder.setTag(creatTag(position));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (isShowCheckBox) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // A fresh listener capturing this row's position is set on every bind, replacing the one
        // from the view's previous row.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    map.put(position, true);
                } else {
                    map.remove(position);
                }

            }
        });
        // The listener is already attached, so if setChecked changes the box it fires with the
        // same state the map holds and writes the same entry back, leaving the map unchanged.
        if (map != null && map.containsKey(position)) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        Progress progress = values.get(position).progress;
        // extra1 must hold a DataBaseFieldEneity; otherwise the cast throws.
        DataBaseFieldEneity eneity = (DataBaseFieldEneity) progress.extra1;
        viewHolder.title.setText(eneity.getFileName());
        // Dividing by 1000 and casting keeps the values in ProgressBar's int range; e.g. 5,000,000
        // bytes becomes 5000 and is shown as 5000.00.
        int totalSize = (int) (progress.totalSize / 1000);
        int currentSize = (int) (progress.currentSize / 1000);
        viewHolder.progressBar.setMax(totalSize);
        viewHolder.progressBar.setProgress(currentSize);
        viewHolder.size.setText(getFloat(currentSize) + "/" + getFloat(totalSize));

        // Only statuses 2 and 3 set a label; any other status clears it.
        switch (progress.status) {
            case 2:
                viewHolder.status.setText("暂停");
                break;

            case 3:
                viewHolder.status.setText("继续");
                break;
            default:
                viewHolder.status.setText("");
                break;
        }

        return convertView;
    }

    /**
     * Caches a row's child views so a recycled row skips findViewById; tag stores the task tag
     * recorded at inflation.
     */
    class ViewHolder {
        TextView title, status, size;
        ProgressBar progressBar;
        CheckBox checkBox;
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

    }

    public void showCheckBox(boolean show) {
        // Redrawing every row lets getView apply the new checkbox visibility.
        this.isShowCheckBox = show;
        notifychaged();
    }

    private void notifychaged() {
        //重新加载数据条数
        notifyDataSetChanged();
    }

    private String creatTag(int position) {
        return values.get(position).progress.tag;
    }

    private String getFloat(long value) {
        float value1 = (float) value;
        // The pattern forces two decimals and requires no integer digit, so 1234 prints as 1234.00
        // and 0 prints as .00.
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        return decimalFormat.format(value1);
    }

}
