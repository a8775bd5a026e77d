/*
 * Lets the user pick entries from a serializable list and queue them as OkDownload tasks, using
 * the audio or video URL depending on the media type passed in the extras. The extras are read
 * first. Startup then checks the storage permission, binds the views and restores saved OkDownload
 * tasks, so entries whose URL already has a task are flagged as downloaded before they reach the
 * adapter. The entries returned by the adapter hold the shared state. The select-all row toggles
 * the checked flag of entries not yet downloaded. The download button starts a task for each
 * checked, undownloaded entry and flags it downloaded, which decides whether the bottom bar stays
 * visible.
 */
package com.pelrolio.downloadcomponent.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.entity.download.DownloadEntity;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.downloadcomponent.downloadNew.BatchDownloadAdapter;
import com.pelrolio.minecomponent.widgets.LogDownloadListener;
import com.pelrolio.downloadcomponent.downloadnew2.DownloadControllerActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.download.DataBaseFieldEneity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.luojilab.router.facade.annotation.RouteNode;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * @interface 批量下载
 */
@RouteNode(path = "/BatchDownload", desc = "批量下载")
public class BatchDownloadActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A value of "mp3" or "mp4" selects which URL of an entry is used; it is also the extension
     * appended by buildFileName and is stored in each task's extra data.
     */
    private String mediaType;
    /**
     * Shown as the page title and stored in each task's extra data; an empty value stops the
     * download button before any task starts.
     */
    private String lawName;
    /**
     * Entries taken from the extras; when null, initData adds nothing to the adapter and never
     * calls showButtomView.
     */
    private List<DownloadEntity> downloadList;
    private BatchDownloadAdapter adapter;
    private ListView listview;
    private TextView title;
    private TextView slectAll;
    private TextView startDownload;
    private LinearLayout checkAllParent;
    private CheckBox checkBoxAll;
    /**
     * Obtained lazily in initData and used only for hasTask, while tasks are created through the
     * static OkDownload.request.
     */
    private OkDownload okDownload;
    private LinearLayout mDownloadBootm;
    /**
     * Request code for the storage permission; onRequestPermissionsResult matches it by the
     * literal 1000, so both must change together.
     */
    private int REQUEST_PERMISSION_STORAGE = 1000;
    /**
     * Reset on every download click and set once a task is started; it chooses between the success
     * toast and the nothing-selected toast.
     */
    private boolean isHaveChecked = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.download_activity_batch_download;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mediaType = StringEmptyUtils.isEmptyResuleString(extras.getString("mediaType"));
        lawName = StringEmptyUtils.isEmptyResuleString(extras.getString("lawName"));
        // Unchecked cast: the extra must hold a serializable List of DownloadEntity under this
        // key.
        downloadList = (List<DownloadEntity>) extras.getSerializable("downloadList");
        if ( downloadList != null ) {
            Log.e(TAG_LOG, "" + downloadList.size());
        }
        Log.e(TAG_LOG, mediaType + lawName);
    }

    @Override
    protected void initViewsAndEvents() {
        // Order matters: initView creates the adapter and restores saved tasks, and initData then
        // queries both.
        checkSDCardPermission();
        initView();
        initData();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.download_parent);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    private void initView() {
        setTitle("批量下载");
        title = (TextView) findViewById(R.id.download_title);
        slectAll = (TextView) findViewById(R.id.download_buttom_tv_left);
        startDownload = (TextView) findViewById(R.id.download_buttom_tv_right);
        listview = (ListView) findViewById(R.id.download_lv);
        checkAllParent = (LinearLayout) findViewById(R.id.check_all_parent);
        checkBoxAll = (CheckBox) findViewById(R.id.batch_download_checkbox);
        mDownloadBootm = (LinearLayout) findViewById(R.id.downloadbootm);
        // rightBtn comes from the base class; its click opens the download manager page through
        // onClick.
        rightBtn.setImageResource(R.drawable.download_right_image);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
        checkAllParent.setOnClickListener(this);
        startDownload.setOnClickListener(this);
        title.setText(lawName);
        adapter = new BatchDownloadAdapter(mContext);
        listview.setAdapter(adapter);
        // Recreates tasks from every progress record saved by OkDownload, so hasTask in initData
        // also sees downloads from earlier sessions.
        OkDownload.restore(DownloadManager.getInstance().getAll());
    }

    private void initData() {
        if ( okDownload == null ) {
            okDownload = OkDownload.getInstance();
        }
        if ( downloadList != null && downloadList.size() > 0 ) {
            for (int i = 0; i < downloadList.size(); i++) {
                //判断是否已经下载过
                if ( mediaType.equals("mp3") ) {
                    // The task tag is the media URL itself, so an entry counts as downloaded when
                    // a task exists under its audio or video URL; any other media type leaves
                    // every entry unflagged.
                    if ( okDownload.hasTask(downloadList.get(i).getAudio()) ) {
                        downloadList.get(i).setDownload(true);
                    }
                } else if ( mediaType.equals("mp4") ) {
                    if ( okDownload.hasTask(downloadList.get(i).getVideo()) ) {
                        downloadList.get(i).setDownload(true);
                    }
                }
            }
            //加入数据
            adapter.addData(downloadList);
            // Runs after the flags are set, so the bar hides when every entry already has a task.
            showButtomView(downloadList);
        }
    }

    /**
     * 判断显示或者隐藏下面的全选按钮布局
     *
     * @param list
     */
    private void showButtomView(List<DownloadEntity> list) {
        // Visible while at least one entry is not downloaded: two entries with one downloaded give
        // VISIBLE, and an empty list gives GONE.
        boolean isShow = false;
        for (int i = 0; i < list.size(); i++) {
            if ( !list.get(i).isDownload() ) {
                isShow = true;
            }
        }
        if ( isShow ) {
            mDownloadBootm.setVisibility(View.VISIBLE);
        } else {
            mDownloadBootm.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if ( id == R.id.ib_rightbtn ) {//跳转下载管理页面
            readyGo(DownloadControllerActivity.class);
        } else if ( id == R.id.check_all_parent ) {//全选激活
            // The label text doubles as the toggle state; each branch flips both the checkbox and
            // the label, and only entries not yet downloaded change their checked flag.
            if ( slectAll.getText().equals("全选") ) {
                checkBoxAll.setChecked(true);
                slectAll.setText("取消全选");
                List<DownloadEntity> downloadList = adapter.getDownloadList();
                for (int i = 0; i < downloadList.size(); i++) {
                    if ( !downloadList.get(i).isDownload() ) {
                        downloadList.get(i).setChecked(true);
                    }
                }
            } else if ( slectAll.getText().equals("取消全选") ) {
                checkBoxAll.setChecked(false);
                slectAll.setText("全选");
                List<DownloadEntity> downloadList = adapter.getDownloadList();
                for (int i = 0; i < downloadList.size(); i++) {
                    if ( !downloadList.get(i).isDownload() ) {
                        downloadList.get(i).setChecked(false);
                    }
                }
            }
            // Redraws the rows after the flags were changed in place on the adapter's entries.
            adapter.notifyDataSetChanged();
        } else if ( id == R.id.download_buttom_tv_right ) {
            isHaveChecked = false;
            // The checked flags set by the user live on the entries returned by the adapter, so
            // they are read from there, not from the extras list.
            List<DownloadEntity> downloadList = adapter.getDownloadList();
            for (int i = 0; i < downloadList.size(); i++) {
                if ( downloadList.get(i).isChecked() && !downloadList.get(i).isDownload() ) {
                    // lawName and mediaType are the same for every entry, so this return happens
                    // on the first checked entry not yet downloaded, before any download starts.
                    if ( TextUtils.isEmpty(lawName) ) {
                        showToast("学科为空，请稍后重试");
                        return;
                    }
                    if ( TextUtils.isEmpty(mediaType) ) {
                        showToast("下载类型为空，请稍后重试");
                        return;
                    }
                    // Name and id are checked per entry: a missing value shows a toast and skips
                    // only that entry, so later entries can still start.
                    if ( TextUtils.isEmpty(downloadList.get(i).getName()) ) {
                        showToast("文件名为空，请稍后重试");
                        continue;
                    }
                    if ( TextUtils.isEmpty(downloadList.get(i).getId()) ) {
                        showToast("文件id为空，请稍后重试");
                        continue;
                    }
                    isHaveChecked = true;
                    if ( mediaType.equals("mp4") ) {
                        // The video URL is both the request and the task tag, which matches the
                        // hasTask check in initData.
                        GetRequest<File> request = OkGo.get(downloadList.get(i).getVideo());
                        OkDownload.request(downloadList.get(i).getVideo(), request)    // 此处不能使用同一个tag
                                .fileName(buildFileName(downloadList.get(i).getName()))
                                .extra1(new DataBaseFieldEneity(1, mediaType, null, getYear(), lawName, downloadList.get(i).getName(), downloadList.get(i).getId(), null))
                                .save()
                                .register(new LogDownloadListener())
                                .start();
                    } else if ( mediaType.equals("mp3") ) {
                        // Same chain as the video branch, keyed by the audio URL.
                        GetRequest<File> request = OkGo.get(downloadList.get(i).getAudio());
                        OkDownload.request(downloadList.get(i).getAudio(), request)    // 此处不能使用同一个tag
                                .fileName(buildFileName(downloadList.get(i).getName()))
                                .extra1(new DataBaseFieldEneity(1, mediaType, null, getYear(), lawName, downloadList.get(i).getName(), downloadList.get(i).getId(), null))
                                .save()
                                .register(new LogDownloadListener())
                                .start();
                    }
                    // The flag keeps the entry out of select-all and out of this loop on later
                    // clicks, so one click never queues the same entry twice.
                    downloadList.get(i).setDownload(true);
                }
            }
            // The bar is re-evaluated and the rows are redrawn only when at least one task was
            // queued.
            if ( isHaveChecked ) {
                showButtomView(downloadList);
                adapter.notifyDataSetChanged();
                showToast("已添加到下载目录");
            } else {
                showToast("请选择要下载的课件");
            }
        }
    }

    /**
     * sd卡读写权限
     */
    protected void checkSDCardPermission() {
        // Requests only when the permission is not yet granted; the answer arrives in
        // onRequestPermissionsResult.
        if ( ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000:
                // A denied or cancelled request (empty results) shows a toast; a grant needs no
                // action.
                if ( grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    // All Permissions Granted
                } else {
                    showToast("权限被禁止，无法下载文件！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 当前年份
     *
     * @return
     */
    private String getYear() {
        Calendar cd = Calendar.getInstance();
        // Concatenating with an empty string turns the Calendar.YEAR value of the current time
        // into a string, which goes into each task's extra data.
        return "" + cd.get(Calendar.YEAR);
    }

    /**
     * 生成下载文件名，文件保存在下载目录内
     */
    private String buildFileName(String name) {
        // Path separators become underscores so the name stays a single file name, and a bare "."
        // or ".." becomes "_" or "__"; for example "a/b" with mediaType "mp3" gives "a_b.mp3", and
        // ".." with "mp4" gives "__.mp4".
        String base = name.replace('/', '_').replace('\\', '_');
        if ( base.equals(".") || base.equals("..") ) {
            base = base.replace('.', '_');
        }
        return base + "." + mediaType;
    }
}
