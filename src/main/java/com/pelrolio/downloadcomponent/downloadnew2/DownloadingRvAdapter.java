/*
 * A RecyclerView adapter for the download page that loads DownloadTask lists from OkGo's database
 * by type and keeps each row live by registering a per-row DownloadListener on its task.
 * updateData chooses all, finished or in-progress tasks (the last kept only when the tag ends in
 * mp3 or mp4), redraws, and posts event 450 telling the fragment whether the list is empty. Row
 * checkboxes store their state in each task's DataBaseFieldEneity held in progress.extra1 and post
 * event 452 with whether all rows are checked, and checkAll and deleteChecked act on the same
 * flags. Tapping a row starts or pauses its task according to its status.
 */
package com.pelrolio.downloadcomponent.downloadnew2;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolio.downloadcomponent.R;
import com.pelrolio.minecomponent.widgets.LogDownloadListener;
import com.pelrolio.library.download.DataBaseFieldEneity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DownloadingRvAdapter extends RecyclerView.Adapter<DownloadingRvAdapter.ViewHolder> {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;

    private Context context;
    /**
     * Last type given to updateData; it prefixes listener tags and is reused to reload the same
     * list when a download finishes.
     */
    private int type;
    private List<DownloadTask> values;
    private boolean isShowCheckBox = false;
    private NumberFormat numberFormat;
    private LayoutInflater inflater;

    public DownloadingRvAdapter(Context context) {
        this.context = context;
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * @param type 我们把下载的状态分为了三类，{@link #TYPE_ALL}、{@link #TYPE_FINISH},
     *             {@link #TYPE_ING}
     */
    public void updateData(int type) {
        this.type = type;
        // A type matching none of the constants keeps the previous list but still redraws and
        // posts 450.
        if (type == TYPE_ALL) {
            values = OkDownload.restore(DownloadManager.getInstance().getAll());
        } else if (type == TYPE_FINISH) {
            values = OkDownload.restore(DownloadManager.getInstance().getFinished());
        } else if (type == TYPE_ING) {
            // TYPE_ING keeps only tasks whose tag ends with mp3 or mp4, so a tag ending .mp4 is
            // kept and one ending .pdf is dropped; a null or empty result becomes an empty list,
            // not null.
            List<DownloadTask> downloadListAll = new ArrayList<>();
            List<DownloadTask> restore = OkDownload.restore(DownloadManager.getInstance().
                    getDownloading());
            if (restore != null && restore.size() > 0) {
                for (int i = 0; i < restore.size(); i++) {
                    String filePath = restore.get(i).progress.tag;
                    if (filePath.endsWith("mp3") || filePath.endsWith("mp4")) {
                        downloadListAll.add(restore.get(i));
                    }
                }
            }

            values = downloadListAll;
        }
        notifychaged();
        // true goes out when nothing was loaded, so the fragment swaps in its empty page.
        if (values != null && values.size() > 0) {
            EventBus.getDefault().post(new EventCenter<Boolean>(450, false));
        } else {
            EventBus.getDefault().post(new EventCenter<Boolean>(450, true));
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.download_downloading_lv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DownloadTask task = values.get(position);
        String tag = createTag(task);
        // The listener carries the tag built by createTag, the same tag unRegister later uses to
        // remove it.
        task.register(new ListDownloadListener(tag, holder)).register(new LogDownloadListener());
        // The holder gets the very same String object as the listener, so ListDownloadListener can
        // tell whether this holder still shows this task.
        holder.setTag(tag);
        holder.setTask(task);
        holder.refresh(task.progress);
        Progress progress = task.progress;
        final DataBaseFieldEneity eneity = (DataBaseFieldEneity) progress.extra1;
        holder.downloadingTitle.setText(StringEmptyUtils.isEmptyResuleString(eneity.getFileName()));
        // Clearing the old listener first stops setChecked on a recycled row from writing into the
        // previous row's entity or posting 452.
        holder.downloadingItemCheckbox.setOnCheckedChangeListener(null);
        holder.downloadingItemCheckbox.setChecked(eneity.isChecked());
        if (isShowCheckBox) {
            holder.downloadingItemCheckbox.setVisibility(View.VISIBLE);
        } else {
            holder.downloadingItemCheckbox.setVisibility(View.GONE);
        }
        holder.downloadingItemCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                eneity.setChecked(isChecked);
                //查询所有的是否为选中状态
                boolean ischeckAll = true;
                // Stops at the first unchecked row; an empty list would leave the flag true.
                for (int i = 0; i < values.size(); i++) {
                    DataBaseFieldEneity tag = (DataBaseFieldEneity) values.get(i).progress.extra1;
                    if (!tag.isChecked()) {
                        ischeckAll = false;
                        break;
                    }
                }
                EventBus.getDefault().post(new EventCenter<Boolean>(452, ischeckAll));
            }
        });

        //单击条目的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Progress progress = task.progress;
                // Statuses that refresh labels 已暂停 (0 and 3) or 下载失败 (4) start the task, 等待 (1)
                // and 下载中 (2) pause it, and any other status such as 5 does nothing.
                switch (progress.status) {
                    case 0:
                        task.start();
                        break;
                    case 1:
                        task.pause();
                        break;
                    case 2:
                        task.pause();
                        break;
                    case 3:
                        task.start();
                    case 4:
                        task.start();
                        break;
                    default:
                        break;
                }
                // Redraws at once from the task's progress; later changes arrive through
                // ListDownloadListener.onProgress.
                holder.refresh(progress);
            }
        });
    }

    public void setCheckBoxStatus(boolean isShow) {
        this.isShowCheckBox = isShow;
        notifychaged();
    }

    /**
     * 全选或者全不选
     */
    public void checkAll(boolean checked) {
        // Sets every row's flag; notify runs inside the loop, so an empty list leaves the view as
        // it was.
        for (int i = 0; i < values.size(); i++) {
            DownloadTask downloadTask = values.get(i);
            DataBaseFieldEneity extra1 = (DataBaseFieldEneity) downloadTask.progress.extra1;
            extra1.setChecked(checked);
            notifychaged();
        }
    }

    //删除选中的数据
    public void deleteChecked() {
        boolean isHaveNeedDelete = false;
        // The explicit Iterator allows removing matches from values while walking it; remove(true)
        // removes the task from OkDownload, with true asking it to delete the downloaded file too.
        for (Iterator<DownloadTask> iterator = values.iterator(); iterator.hasNext(); ) {
            DownloadTask downloadTask = iterator.next();
            DataBaseFieldEneity extra1 = (DataBaseFieldEneity) downloadTask.progress.extra1;
            if (extra1.isChecked()) {
                isHaveNeedDelete = true;
                downloadTask.remove(true);
                iterator.remove();
            }
        }
        // The toast reports whether anything matched; the list is redrawn either way.
        if (isHaveNeedDelete) {
            Toast.makeText(context, "已删除", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "请选择需要删除的数据", Toast.LENGTH_SHORT).show();
        }
        notifychaged();
    }


    // 取消所有任务上本列表注册的下载监听
    public void unRegister() {
        // Walks every task OkDownload holds, not only the listed ones, and removes the listener
        // whose tag createTag builds from the current type; listeners registered under an earlier
        // type keep their tags.
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            task.unRegister(createTag(task));
        }
    }

    private String createTag(DownloadTask task) {
        // With type 2 and a task tag ending movie.mp4 the listener tag is 2_ followed by that tag,
        // so lists of different types register distinct listeners on one task.
        return type + "_" + task.progress.tag;
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    private void notifychaged() {
        notifyDataSetChanged();
    }

    /**
     * Bound to one holder, it repaints that holder only while the holder's tag is this listener's
     * own tag object, so updates stop once the holder is rebound to another row.
     */
    private class ListDownloadListener extends DownloadListener {
        private ViewHolder holder;

        ListDownloadListener(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed; the row label changes on the next refresh.
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads the list for the current type so it reflects the finished task's new state,
            // and posts 450 again.
            updateData(type);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * Holds a row's views plus the tag and task currently bound; refresh paints the size text,
     * status label and progress bar from a Progress.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView downloadingTitle;
        private final LinearLayout downloadingParentView;
        private final CheckBox downloadingItemCheckbox;
        private final ProgressBar downloadingProgressbar;
        private final TextView downloadingStatus;
        private final TextView downloadingSize;

        private String tag;
        private DownloadTask task;


        @SuppressLint("WrongViewCast")
        public ViewHolder(View itemView) {
            super(itemView);
            downloadingParentView = (LinearLayout) itemView.findViewById(R.id.downloading_parent_view);
            downloadingItemCheckbox = (CheckBox) itemView.findViewById(R.id.downloading_item_checkbox);
            downloadingTitle = (TextView) itemView.findViewById(R.id.downloading_title);
            downloadingProgressbar = (ProgressBar) itemView.findViewById(R.id.downloading_progressbar);
            downloadingStatus = (TextView) itemView.findViewById(R.id.downloading_status);
            downloadingSize = (TextView) itemView.findViewById(R.id.downloading_size);
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public void refresh(Progress progress) {
            // formatFileSize gives human-readable units such as 1.5 MB for the current locale.
            String currentSize = Formatter.formatFileSize(context, progress.currentSize);
            String totalSize = Formatter.formatFileSize(context, progress.totalSize);
            downloadingSize.setText(currentSize + "/" + totalSize);
            // An unknown status code leaves the previous label in place.
            switch (progress.status) {
                case 0:
                    downloadingStatus.setText("已暂停");
                    break;
                case 1:
                    downloadingStatus.setText("等待");
                    break;
                case 2:
                    downloadingStatus.setText("下载中");
                    break;
                case 3:
                    downloadingStatus.setText("已暂停");
                    break;
                case 4:
                    downloadingStatus.setText("下载失败");
                    break;
                case 5:
                    downloadingStatus.setText("完成");
                    break;
                default:
                    break;
            }

            // Bytes divided by 1000 stay within int range; e.g. 2,500,000 of 10,000,000 bytes
            // gives 2500 of 10000, a quarter of the bar.
            downloadingProgressbar.setMax((int) (progress.totalSize / 1000));
            downloadingProgressbar.setProgress((int) (progress.currentSize / 1000));
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }
}
