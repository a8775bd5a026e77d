package com.pelrolio.downloadcomponent.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.library.eventbus.EventCenter;

import java.io.File;

/**
 * The downloads in progress: a line for each task not finished yet, with its file name and how
 * far it has come, kept up to date while the tasks run. The download screen's menu starts, pauses
 * or clears them all.
 */
public class DownloadingFragment extends BaseFragment {

    private ArrayAdapter<String> adapter;
    private View empty;

    /** Shows the list again on every change of a listed task. */
    private final DownloadListener listener = new DownloadListener(DownloadingFragment.class.getName()) {
        @Override
        public void onStart(Progress progress) {
            show();
        }

        @Override
        public void onProgress(Progress progress) {
            show();
        }

        @Override
        public void onError(Progress progress) {
        }

        @Override
        public void onFinish(File file, Progress progress) {
            show();
        }

        @Override
        public void onRemove(Progress progress) {
            show();
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.download_fragment_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.download_list)).setAdapter(adapter);
        empty = view.findViewById(R.id.download_empty);
    }

    @Override
    protected void onFirstUserVisible() {
        show();
    }

    @Override
    protected void onUserVisible() {
        show();
    }

    @Override
    public void onDestroyView() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(listener);
        }
        super.onDestroyView();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /** Down posts 454 when it adds a download. */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 454) {
            show();
        }
    }

    public void allstart() {
        OkDownload.getInstance().startAll();
        show();
    }

    public void allPause() {
        OkDownload.getInstance().pauseAll();
        show();
    }

    /** Drops the downloads not finished yet; the finished ones keep their records. */
    public void allClear() {
        for (Progress progress : DownloadManager.getInstance().getDownloading()) {
            OkDownload.getInstance().removeTask(progress.tag);
        }
        show();
    }

    private void show() {
        adapter.clear();
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            if (task.progress.status != Progress.FINISH) {
                task.register(listener);
                adapter.add(task.progress.fileName + "  " + (int) (task.progress.fraction * 100) + "%");
            }
        }
        empty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
