/*
 * Adapts a RecyclerView between two modes, chosen by dataType. Mode 1 shows server download
 * entries paired by position with OkDownload tasks, and mode 2 shows locally saved PDF files with
 * delete and open actions. The hosting fragment supplies data through addList or either
 * setDataType overload; each replaces its own collections and redraws. In mode 1 each bound row
 * registers a ListDownloadListener on its task. Progress callbacks refresh the row's bar, finish
 * callbacks write the file path and flags back into the entity, and clicks are passed to
 * AdapterDownloadListener. unRegister removes listeners using the same tag formula that binding
 * used.
 */
package com.pelrolio.minecomponent.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.MinePDFActivity;
import com.pelrolio.minecomponent.entity.MineDownloadEntity;
import com.pelrolio.minecomponent.fragment.MinePackageDownloadDefaultFragment;
import com.pelrolio.minecomponent.utils.MineFileUtils;
import com.pelrolio.minecomponent.widgets.LogDownloadListener;
import com.pelrolio.minecomponent.widgets.MineNumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理下载的适配器
 */
public class MineDownloadRecyclerAdapter extends RecyclerView.Adapter<MineDownloadRecyclerAdapter.ViewHolder> {
    /**
     * 全部、完成、正在下载
     */
    public static final int TYPE_ALL = 0;
    /**
     * These values also prefix the listener tags built by createTag, so the same task gets a
     * different tag under each type.
     */
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;

    /**
     * Entities for mode 1. Index i must match index i of taskArrayList, and onFinish writes
     * results back by that same position.
     */
    private ArrayList<MineDownloadEntity> list = new ArrayList<>();

    /**
     * 本地下载的任务列表
     */
    private ArrayList<File> fileArrayList = new ArrayList<>();
    /**
     * 下载的列表
     */

    Map<Integer, ArrayList<DownloadTask>> map = new HashMap<>();
    /**
     * 已下载任务的列表
     */
    ArrayList<DownloadTask> taskArrayList = new ArrayList<>();

    /**
     * Holds the tasks that updateData restores for the selected type.
     */
    private List<DownloadTask> values;

    /**
     * The last type passed to updateData; the default 0 equals TYPE_ALL. Because createTag reads
     * it, changing the type also changes the tag that unRegister computes.
     */
    private int type;
    /**
     * Download folder used by restartTask, placed under the external storage root.
     */
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hdfkdownload/";
    /**
     * context
     */
    private Context context;

    /**
     * Percent format with at least one fraction digit, so 0.125 prints as 12.5% in an English
     * locale.
     */
    private NumberFormat numberFormat;
    /**
     * Inflater
     */
    private LayoutInflater inflater;

    /**
     * 当前页面类型
     */
    private int dataType;

    /**
     * 接口回调
     */
    private AdapterDownloadListener listener;

    /**
     * Key of the map entry whose tasks this adapter shows; it is set once, from the constructor.
     */
    int fragmentPosition;
    private int netState = -1;
    private MinePackageDownloadDefaultFragment fragment;

    /**
     * 构造 initial
     *
     * @param context
     */
    public MineDownloadRecyclerAdapter(Context context, int position, AdapterDownloadListener listener, MinePackageDownloadDefaultFragment fragment) {
        this.context = context;
        this.listener = listener;
        this.fragmentPosition = position;
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(1);
        inflater = LayoutInflater.from(context);
        // Initial mode comes from the "all_yet" preference, defaulting to 0. Mode 0 matches
        // neither branch in onBindViewHolder or getItemCount, so no rows appear until setDataType
        // picks 1 or 2.
        dataType = SharePreferencesUtil.getPreferences("all_yet", 0, context);
        this.fragment = fragment;

    }

    /**
     * Replaces the entities, the task map and the local files. taskArrayList is rebuilt,
     * and only from the map entry whose key equals fragmentPosition. In mode 1 it is read by the
     * same position as list, so the two must stay in the same order.
     */
    public void addList(ArrayList<MineDownloadEntity> list, Map<Integer, ArrayList<DownloadTask>> map, ArrayList<File> fileArrayList) {
        this.list.clear();
        this.list.addAll(list);
        this.map.clear();
        this.map.putAll(map);
        this.fileArrayList.clear();
        this.fileArrayList.addAll(fileArrayList);
        this.taskArrayList.clear();

        /**
         * 进行添加列表
         */
        for (Map.Entry<Integer, ArrayList<DownloadTask>> listMap : map.entrySet()) {
            // The Integer key is unboxed to compare with the int position. Map keys are unique, so
            // at most one entry's tasks are copied.
            if (listMap.getKey() == fragmentPosition) {
                taskArrayList.addAll(listMap.getValue());
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Switches the mode and replaces only the task map; list and taskArrayList are left unchanged.
     */
    public void setDataType(int dataType, Map<Integer, ArrayList<DownloadTask>> map) {
        this.dataType = dataType;
        this.map.clear();
        this.map.putAll(map);
        notifyDataSetChanged();
    }

    /**
     * Switches the mode and replaces only the local file list that mode 2 reads.
     */
    public void setDataType(int dataType, ArrayList<File> fileArrayList) {
        this.dataType = dataType;
        this.fileArrayList.clear();
        this.fileArrayList.addAll(fileArrayList);
        notifyDataSetChanged();
    }


    /**
     * 更新数据
     */
    public void updateData(int type) {
        // The type is stored first so that createTag uses it for rows bound during the redraw
        // below. A value other than the three constants keeps the previous values.
        this.type = type;
        if (type == TYPE_ALL) {
            values = OkDownload.restore(DownloadManager.getInstance().getAll());
        }
        if (type == TYPE_FINISH) {
            values = OkDownload.restore(DownloadManager.getInstance().getFinished());
        }
        if (type == TYPE_ING) {
            values = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        }

        notifyDataSetChanged();
    }

    /**
     * 创建 view holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mine_item_download, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Builds a tag such as "0_abc" for TYPE_ALL and a task tagged "abc". The same formula is used
     * both to register in onBindViewHolder and to unregister in unRegister.
     */
    private String createTag(DownloadTask task) {
        return type + "_" + task.progress.tag;
    }


    /**
     * 绑定item数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        /**
         * 分类
         */
        if (dataType == 1) {
            // Mode 1 shows the download row layout and hides the local-file layout.
            holder.llDown.setVisibility(View.VISIBLE);
            holder.rlDown.setVisibility(View.GONE);

            //取出 progress
            DownloadTask task = taskArrayList.get(position);
            //生成tag
            String tag = createTag(task);
            //绑定下载进度监听
            task.register(new ListDownloadListener(tag, holder, position)).register(new LogDownloadListener());
            //绑定tag
            holder.setTag(tag);
            // The holder keeps the task so that start() can pause or restart it from the click
            // listener.
            holder.setTask(task);
            holder.bind();
            // Draws the task's stored fraction before any progress callback arrives.
            holder.refresh(task.progress);
            final MineDownloadEntity downloadEntity = list.get(position);
            holder.tvTitle.setText(downloadEntity.getTitle());
            holder.tvTime.setText(downloadEntity.getCreateTime());
            holder.tvBrowers.setText("(" + downloadEntity.getBrowers() + ")");
            holder.tvZan.setText("(" + downloadEntity.getClicks() + ")");
            holder.tvDownNum.setText("(" + downloadEntity.getDownLoads() + ")");
            // Entity flags pick the controls: a finished entity shows the view button, one marked
            // as downloading shows the bar, and any other shows only the download button.
            if (downloadEntity.isFinish()) {
                holder.tvLook.setVisibility(View.VISIBLE);
                holder.tvLook.setText("查看");
                holder.ivDownload.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
            } else if (downloadEntity.isDownload()) {
                holder.tvLook.setVisibility(View.GONE);
                holder.ivDownload.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.ivDownload.setVisibility(View.VISIBLE);
                holder.tvLook.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.ivDownload.setEnabled(true);
            }
            holder.ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 开始下载
                     */
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // Marks the entity so that a later rebind keeps the progress bar visible.
                    list.get(position).setDownload(true);
                    // start pauses a loading task, and restarts a paused, new or failed task from
                    // fraction 0.
                    holder.start(position);
                    // Notifies the host with status "1"; the open-file path below uses "3".
                    listener.goDownload(list.get(position).getId(), "1");
                    System.out.println("开始下载了");
                }
            });
            holder.tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 动态请求权限
                     */
                    if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1000. The file is not opened on this tap; the user taps
                        // again after granting the permission.
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
                    } else {
                        /**
                         * 跳转view
                         */
                        System.out.println("文件的路径" + downloadEntity.getFilePath());
                        System.out.println("list文件的路径" + list.get(position).getFilePath());
                        File file = new File(downloadEntity.getFilePath());
                        if (file.exists()) {
                            // Only names ending in pdf or PDF are opened; a mixed case such as
                            // .Pdf does nothing.
                            if (file.getAbsolutePath().endsWith("PDF") || file.getAbsolutePath().endsWith("pdf")) {
                                listener.openFile(downloadEntity.getFilePath(), list.get(position).getId(), "3");
                            }
                        } else {
                            /**
                             * 重新下载
                             */
                            OkDownload.getInstance().removeTask(list.get(position).getTitle()+list.get(position).getDownLoadUrl());
                            // The old task, keyed by title plus URL, was just removed. restartTask
                            // creates a new one under the same key and puts it into this row's
                            // taskArrayList slot.
                            restartTask(position, downloadEntity);
                            // Clearing the finish flag makes the rebind show the download button
                            // again.
                            downloadEntity.setFinish(false);
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        } else if (dataType == 2) {
            /**
             * 布局显示
             */
            holder.llDown.setVisibility(View.GONE);
            // Mode 2 hides the download layout and shows the local-file row.
            holder.rlDown.setVisibility(View.VISIBLE);
            final File file = fileArrayList.get(position);
            /**
             * 显示内容
             */
            if (file.getName().contains(".pdf")) {
                // split takes a regex, so the dot matches any character. The first piece is the
                // text before the first match; for example, report.pdf gives report.
                String[] split = file.getName().split(".pdf");
                holder.tvDownName.setText(split[0]);
            } else {
                holder.tvDownName.setText(file.getName());
            }
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 删除文件
                     */
                    MineFileUtils.deleteFile(file);
                    // Removes by the position captured at bind time, then redraws every row so the
                    // remaining files rebind to their new positions.
                    fileArrayList.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.rlDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 查看文件
                     */
                    Bundle bundle = new Bundle();
                    // Reads the file from fileArrayList by position and hands its absolute path to
                    // MinePDFActivity under the "path" extra.
                    System.out.println("查看的路径是" + fileArrayList.get(position).getAbsolutePath());
                    bundle.putString("path", fileArrayList.get(position).getAbsolutePath());
                    Intent intent = new Intent(context, MinePDFActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * 获得数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Mode 1 counts entities, so taskArrayList must hold at least as many entries as list. Any
        // mode other than 1 or 2 yields 0.
        int count = 0;
        if (dataType == 1) {
            count = list.size();
        } else if (dataType == 2) {
            count = fileArrayList.size();
        }
        return count;
    }

    /**
     * 注销所有任务的监听
     */
    public void unRegister() {
        // Walks every task OkDownload holds, not only this adapter's, and removes the listener
        // whose tag createTag gives under the current type.
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * 重新下载
     *
     * @param downloadEntity
     */
    private void restartTask(int position, MineDownloadEntity downloadEntity) {
        // The task tag is title plus URL, matching the key removed in the view click, and the file
        // is saved as title.pdf in path. The task is saved but not started here; start() starts
        // it.
        GetRequest<File> request = OkGo.get(downloadEntity.getDownLoadUrl());
        DownloadTask task = OkDownload.request(downloadEntity.getTitle()+downloadEntity.getDownLoadUrl(), request)
                .extra1(downloadEntity)
                .folder(path)
                .fileName(downloadEntity.getTitle() + ".pdf")
                .save()
                .register(new LogDownloadListener());
        // Replaces the row's task when the slot exists. Otherwise it inserts at position, which
        // only succeeds when position equals the current size.
        if (position < taskArrayList.size()) {
            taskArrayList.set(position, task);
        } else {
            taskArrayList.add(position, task);
        }
    }

    /**
     * Holds the views for both layouts; onBindViewHolder toggles llDown and rlDown by mode. tag
     * and task are set only in mode 1.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvTime;
        TextView tvBrowers;
        TextView tvZan;
        TextView tvDownNum;
        TextView tvTitle;
        TextView tvProgress;
        public RelativeLayout relativeLayout;
        public TextView tvState;
        public ImageView ivDownload;
        public TextView tvLook;
        public MineNumberProgressBar progressBar;

        /**
         * 删除文件
         */
        TextView tvDownName;
        ImageView ivDelete;

        RelativeLayout rlDown;
        LinearLayout llDown;

        private String tag;
        private DownloadTask task;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.item_iv_icon);
            tvTime = (TextView) itemView.findViewById(R.id.item_time);
            tvBrowers = (TextView) itemView.findViewById(R.id.item_browers);
            tvZan = (TextView) itemView.findViewById(R.id.item_zan);
            tvDownNum = (TextView) itemView.findViewById(R.id.item_down_num);
            tvTitle = (TextView) itemView.findViewById(R.id.item_tv_title);
            tvProgress = (TextView) itemView.findViewById(R.id.item_tv_progress);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.item_relativeLayout);
            tvState = (TextView) itemView.findViewById(R.id.item_tv_state);
            ivDownload = (ImageView) itemView.findViewById(R.id.item_iv_download);
            tvLook = (TextView) itemView.findViewById(R.id.item_tv_look);
            progressBar = (MineNumberProgressBar) itemView.findViewById(R.id.item_pb);
            /**
             * 下载的数据
             */
            tvDownName = (TextView) itemView.findViewById(R.id.item_down_name);
            ivDelete = (ImageView) itemView.findViewById(R.id.item_down_delete);
            /**
             * layout
             */
            rlDown = (RelativeLayout) itemView.findViewById(R.id.item_relativeLayout_down);
            llDown = (LinearLayout) itemView.findViewById(R.id.item_linearLayout_down);
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public void bind() {
            Progress progress = task.progress;
         }

        public void start(int position) {
            Progress progress = task.progress;
            // Other states, such as WAITING or FINISH, leave the task alone and only redraw.
            switch (progress.status) {
                case Progress.PAUSE:
                case Progress.NONE:
                case Progress.ERROR:
                    // Zeroing the fraction makes the bar start empty when the task restarts.
                    progress.fraction = 0;
                    task.restart();
                    break;
                case Progress.LOADING:
                    task.pause();
                    break;
            }
            refresh(progress);
        }

        /**
         * refresh data
         *
         * @param progress
         */
        public void refresh(Progress progress) {
            String currentSize = Formatter.formatFileSize(context, progress.currentSize);
            String totalSize = Formatter.formatFileSize(context, progress.totalSize);
            System.out.println("当前的进度是" + progress.status);
            switch (progress.status) {
                case Progress.FINISH:
                    tvLook.setVisibility(View.VISIBLE);
                    ivDownload.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    break;
            }

            // A scale of 10000 keeps two decimals of percent; for example, fraction 0.4567 sets
            // progress to 4567.
            progressBar.setMax(10000);
            progressBar.setProgress((int) (progress.fraction * 10000));
        }


    }
    /**
     * Shows the fragment's no-network image when the "netwoek" preference is "0", and hides it for
     * any other non-empty value. An empty or absent value leaves it as it is.
     */
    public void netWorkState() {
        ImageView noNet = fragment.getNoNet();
        String netwoek = SharePreferencesUtil.getPreferences("netwoek", "", context);
        /**
         * 首次初始化
         */
        if (!TextUtils.isEmpty(netwoek)) {
            if (TextUtils.equals(netwoek, "0")) {
                noNet.setVisibility(View.VISIBLE);
            } else {
                noNet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bound to the main looper so that netWorkState can touch views; any message triggers it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            netWorkState();

        }
    };

    /**
     * 下载监听
     */
    public class ListDownloadListener extends DownloadListener {
        private ViewHolder holder;
        private int position;

        /**
         * position is fixed at bind time, and onFinish uses it to update that entity.
         */
        ListDownloadListener(Object tag, ViewHolder holder, int position) {
            super(tag);
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onStart(Progress progress) {
            netWorkState();
            System.out.println("监听的开始下载了");
        }


        @Override
        public void onProgress(Progress progress) {
            // Compares references, so only a holder still holding this same String object is
            // refreshed. Each bind builds a new tag object, so a rebound holder no longer matches.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
            // Each progress callback schedules a message one second later, which reruns
            // netWorkState on the main thread.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(0);
                }
            }, 1000);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
            netWorkState();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            System.out.println("下载完成的路径是" + progress.filePath);
            // Writes the result into the entity at the bound position, then reloads from the
            // download database. The redraw in updateData then shows the new flags.
            list.get(position).setFilePath(progress.filePath);
            list.get(position).setFinish(true);
            list.get(position).setDownload(false);
            //在这里更新原来的数据
            updateData(TYPE_ALL);

        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    /**
     * 接口回调
     */
    public interface AdapterDownloadListener {
        /**
         * 开始下载
         */
        void goDownload(String id, String status);

        /**
         * 查看文件
         */
        void openFile(String path, String id, String status);

        /**
         * 初始化下载
         *
         * @param viewHolder
         * @param position
         */
        void readyDownload(ViewHolder viewHolder, int position);
    }

}
