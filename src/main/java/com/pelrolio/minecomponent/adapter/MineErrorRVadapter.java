/*
 * Lists error-collection entries, each with a title, a date and a button that either downloads its
 * PDF or opens the saved copy. Rows come only through addData. A download click starts an
 * OkDownload task keyed by the URL, registers a ListDownloadListener on it and records the task in
 * registeredTasks. Progress updates the row's bar while the holder's tag still matches, and finish
 * marks the matching entity as downloaded, with its file path, and redraws. A view click opens
 * MinePDFActivity if the file exists; otherwise it removes the task and resets the entity.
 */
package com.pelrolio.minecomponent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.MinePDFActivity;
import com.pelrolio.minecomponent.entity.MineErrorEntity;
import com.pelrolio.minecomponent.widgets.LogDownloadListener;
import com.pelrolio.minecomponent.widgets.MineNumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;

public class MineErrorRVadapter extends RecyclerView.Adapter<MineErrorRVadapter.ViewHolder> {

    ArrayList<MineErrorEntity> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /** The tasks a row listener was put on, for unRegister to take it off again. */
    private ArrayList<DownloadTask> registeredTasks = new ArrayList<>();

    public MineErrorRVadapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Null or empty data leaves the current rows unchanged, so an empty result never clears the
     * list.
     */
    public void addData(ArrayList<MineErrorEntity> data){
        if(data!=null){
           if(data.size()>0) {
               list.clear();
               list.addAll(data);
               notifyDataSetChanged();
           }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mine_error_rv_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String subName = list.get(position).getSubName();
        holder.title.setText(subName);
        holder.date.setText(list.get(position).getErrorDate());
        // A holder recycled from another row drops that row's download tag and progress bar.
        String holderTag = holder.getTag();
        // The holder's tag is a task tag, which is the URL passed to OkDownload.request. Matching
        // it against this row's URL therefore tells whether the holder's download belongs to this
        // row.
        if (holderTag == null || !holderTag.equals(list.get(position).getDownLoadUrl())) {
            holder.setTag(null);
            holder.progressBar.setVisibility(View.GONE);
        }
        // Here isDownload means the file has been fetched, so the row shows the view button
        // instead of the download button.
        if(list.get(position).isDownload()){
            holder.download.setVisibility(View.GONE);
            holder.look.setVisibility(View.VISIBLE);
        }else {
            holder.download.setVisibility(View.VISIBLE);
            holder.look.setVisibility(View.GONE);
        }
        final String downLoadUrl = list.get(position).getDownLoadUrl();
        final String filePath = list.get(position).getAbsolutePath();
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only URLs ending in .pdf or PDF are downloaded; any other URL shows a toast.
                if(downLoadUrl.endsWith(".pdf") || downLoadUrl.endsWith("PDF")){
                    GetRequest<File> request = OkGo.get(downLoadUrl);
                    // The URL doubles as the task tag. No folder is set, so OkDownload's default
                    // folder is used.
                    OkDownload.request(downLoadUrl,request)
                            .fileName(subName+".pdf")
                            .save()
                            .start();
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // getTask with the same URL fetches the task just created, so the listener is
                    // registered right after start.
                    DownloadTask task =OkDownload.getInstance().getTask(list.get(position).getDownLoadUrl());
                    if(task!=null){
                        //生成tag
                        String tag = task.progress.tag;
                        //绑定下载进度监听
                        task.register(new ListDownloadListener(tag, holder)).register(new LogDownloadListener());
                        // Each click appends, so a task clicked twice is listed, and later
                        // unregistered, twice.
                        registeredTasks.add(task);
                        //绑定tag
                        holder.setTag(tag);
                        holder.refresh(task.progress);
                    }

                }else{
                    ToastUtils.showShortToast(context,"该文件非pdf格式，请联系示例工作人员");
                }

            }
        });
        holder.look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filePath was read at bind time; after onFinish, the redraw rebinds with the new
                // absolute path.
                if(fileIsExists(filePath)){
                    Bundle bundle = new Bundle();
                    bundle.putString("path",filePath);
                    Intent intent = new Intent(context,MinePDFActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else{
                    // Removes the stale task so that the next download click creates a fresh one
                    // under the same URL.
                    DownloadTask task = OkDownload.getInstance().getTask(list.get(position).getDownLoadUrl());
                    if(task!=null){
                        task.remove();
                    }
                    list.get(position).setDownload(false);
                    ToastUtils.showShortToast(context,"本地文件不存在，请下载后重新查看");
                    notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The path must not be null, since new File rejects null with a NullPointerException.
     */
    private boolean fileIsExists(String path){
        File f=new File(path);
        return f.exists();
    }

    /**
     * Takes the row listeners off their tasks, which outlive the screen; called when it is
     * destroyed.
     */
    public void unRegister() {
        for (DownloadTask task : registeredTasks) {
            task.unRegister(task.progress.tag);
        }
        registeredTasks.clear();
    }

    /**
     * Linear search by download URL. It returns the first match, or null when url is null or
     * nothing matches; onFinish relies on task tags being URLs.
     */
    private MineErrorEntity findByUrl(String url) {
        for (MineErrorEntity entity : list) {
            if (url != null && url.equals(entity.getDownLoadUrl())) {
                return entity;
            }
        }
        return null;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView title;
        private final TextView date;
        private final TextView look;
        private final ImageView download;
        private MineNumberProgressBar progressBar;
        /**
         * 下载的tag
         */
        private String tag;
        @SuppressLint("WrongViewCast")
        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.mine_error_title);
            date = (TextView)itemView.findViewById(R.id.mine_error_date);
            look = (TextView)itemView.findViewById(R.id.mine_error_look);
            download = (ImageView) itemView.findViewById(R.id.mine_error_download);
            progressBar = (MineNumberProgressBar)itemView.findViewById(R.id.mine_error_progressbar);
        }

        /**
         * refresh data
         *
         * @param progress
         */
        public void refresh(Progress progress) {
            // Only logs the status; the bar below is drawn for every status.
            switch (progress.status) {
                case Progress.WAITING:
                    Log.e("download_status","等待");
                    break;
                case Progress.LOADING:
                    Log.e("download_status","下载中");
                    break;
                case Progress.ERROR:
                    Log.e("download_status","下载失败");
                    break;
                case Progress.FINISH:
                    Log.e("download_status","完成");
                    break;
            }

            // A scale of 10000 keeps two decimals of percent; for example, fraction 0.25 sets
            // progress to 2500.
            progressBar.setMax(10000);
            progressBar.setProgress((int) (progress.fraction * 10000));

        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * Row listener whose tag is the task tag, which is the key that unRegister removes.
     */
    public class ListDownloadListener extends DownloadListener {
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
            // Reference comparison: the holder's tag is the very String from task.progress.tag set
            // at click time. After a rebind to another row it becomes null.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // The entity is found by URL rather than by position, so the update reaches the right
            // entry. The redraw then hides its download button and shows the view button.
            MineErrorEntity entity = findByUrl(progress.tag);
            if (entity != null) {
                entity.setAbsolutePath(progress.filePath);
                entity.setDownload(true);
            }
            if (tag == holder.getTag()) {
                holder.progressBar.setVisibility(View.GONE);
            }
            notifyDataSetChanged();

        }

        @Override
        public void onRemove(Progress progress) {

        }
    }
}
