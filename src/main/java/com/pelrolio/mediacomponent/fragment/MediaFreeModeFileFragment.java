/*
 * Shows one tab's PDF, taking the tab content as a URL to download first. The first time the tab
 * becomes visible, initPdf restores saved OkDownload tasks. It reuses a finished download whose
 * file still exists; otherwise it removes any old task and starts a new one. The download listener
 * drives the loading overlay and calls loadPdf when the file is ready. loadPdf checks the file's
 * extension and renders it on the UI thread. onDestroy detaches the listener, using the same URL
 * as the tag.
 */
package com.pelrolio.mediacomponent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.utils.MyPathUtil;
import com.pelrolio.app.utils.md5Util;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.FreeModeTabEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class MediaFreeModeFileFragment extends BaseFragment {

    private PDFView pdfView;
    /**
     * The tab content is used in three roles: the download URL, the OkDownload task tag and the
     * listener tag.
     */
    private String pdfPath;

    /**
     * The entity is stored under "data", which initViewsAndEvents reads back. The fragment name is
     * the tab's content type name.
     */
    public static MediaFreeModeFileFragment getInstance(FreeModeTabEntity tabEntity) {
        MediaFreeModeFileFragment fragment = new MediaFreeModeFileFragment();
        fragment.setName(tabEntity.getContentTypeName());
        Bundle args = new Bundle();
        args.putSerializable("data", tabEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_free_mode_file;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Must use the same "data" key that getInstance writes.
        FreeModeTabEntity tabEntity = (FreeModeTabEntity) getArguments().getSerializable("data");
        pdfPath = tabEntity.getContent();
        pdfView = view.findViewById(R.id.pdf_view);
    }

    @Override
    protected void onFirstUserVisible() {
        // The download is deferred until the tab is first shown, so tabs that are never opened do
        // not download anything.
        initPdf();

    }

    private void initPdf() {
        // Empty content shows nothing and raises no message.
        if (TextUtils.isEmpty(pdfPath)) {
            return;
        }
        // Only absolute http or https URLs are handled. Any other value, including a local path,
        // gets the error toast in the else branch.
        if (pdfPath.startsWith("http://")
                || pdfPath.startsWith("https://")) {
            // The folder is set and persisted tasks are restored before hasTask runs, so downloads
            // from earlier sessions can be found by URL.
            OkDownload.getInstance().setFolder(MyPathUtil.getPrivatePath(MyPathUtil.DOWNLOAD_ZXX));
            OkDownload.restore(DownloadManager.getInstance().getAll());
            if (OkDownload.getInstance().hasTask(pdfPath)) {
                Progress temp = OkDownload.getInstance().getTask(pdfPath).progress;
                // A task is reused only if it finished and its file is still on disk. In any other
                // state it is removed, so a new task with the same tag can be created.
                if (temp.status == Progress.FINISH &&
                        FileUtils.isFileExists(temp.filePath)) {
                    loadPdf(temp.filePath);
                    return;
                } else {
                    OkDownload.getInstance().getTask(pdfPath).remove(true);
                }
            }
            GetRequest<File> request = OkGo.get(pdfPath);
            // The file name is the MD5 of the URL plus the URL's extension: ".../notes.pdf"
            // becomes "<md5>.pdf". If no extension is found, the name ends in "." and loadPdf
            // later rejects it.
            DownloadTask task = OkDownload.request(pdfPath, request)
                    .fileName(md5Util.MD5(pdfPath) + "." + MimeTypeMap.getFileExtensionFromUrl(pdfPath))
                    .folder(MyPathUtil.getPrivatePath(MyPathUtil.DOWNLOAD_ZXX))
                    .save();
            // 监听
            task.register(new DownloadListener(pdfPath) {
                // onStart shows a loading overlay, which onError and onFinish both hide.
                @Override
                public void onStart(Progress progress) {
                    showLoading("加载中", true);
                }

                @Override
                public void onProgress(Progress progress) {
                }

                @Override
                public void onError(Progress progress) {
                    // A failed task is kept. On the next open it is not FINISH, so it is removed
                    // and downloaded again.
                    hideLoading();
                    showToast("出错了~~");
                }

                @Override
                public void onFinish(File file, Progress progress) {
                    hideLoading();
                    // The file is opened from the path in the progress record, which is also what
                    // the reuse branch passes.
                    loadPdf(progress.filePath);
                }

                @Override
                public void onRemove(Progress progress) {

                }
            });
            task.start();
        } else {
            showToast("下载参数异常");
        }
    }

    private void loadPdf(String path) {
        // Only suffixes "pdf" and "PDF" are accepted, so mixed case such as "Pdf" shows the format
        // toast.
        if (path.endsWith("pdf") || path.endsWith("PDF")) {
            // A download callback can arrive after the fragment has left its activity. In that
            // case rendering is skipped.
            if (getActivity() == null) {
                return;
            }
            // loadPdf is reached both from initPdf and from download callbacks, so rendering is
            // always posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pdfView.fromFile(new File(path))
                            .enableSwipe(true)
                            .enableAnnotationRendering(true)
                            .scrollHandle(new DefaultScrollHandle(mContext))
                            .spacing(10)
                            .load();
                }
            });
        } else {
            showToast("文件格式异常");
        }
    }

    @Override
    protected void onUserVisible() {

    }


    @Override
    protected void onUserInvisible() {

    }


    @Override
    protected View getLoadingTargetView() {
        // The loading overlay covers the PDF view.
        return view.findViewById(R.id.pdf_view);
    }

    @Override
    public void onDestroy() {
        // Only the listener registered under the URL tag is removed, so callbacks stop reaching
        // this fragment. The task itself is not paused or removed here.
        if (!TextUtils.isEmpty(pdfPath)) {
            DownloadTask task = OkDownload.getInstance().getTask(pdfPath);
            if (task != null) {
                task.unRegister(pdfPath);
            }
        }
        super.onDestroy();
    }


}
