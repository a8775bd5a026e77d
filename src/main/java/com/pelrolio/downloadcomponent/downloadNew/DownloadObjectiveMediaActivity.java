/*
 * Lists the finished audio and video downloads that belong to one law name, which arrives in the
 * launch extras, and lets the user play, sort, select and delete them. initData narrows
 * OkDownload's restored finished tasks down to that name, sorts them by date and hands them to
 * DownloadMediaListAdapter. From then on the click handlers work on adapter.getMediaList() rather
 * than the mediaList field. Selection is kept in each task's DataBaseFieldEneity checked flag: the
 * select-all row sets it and the delete button reads it. sortType remembers the current order, so
 * each tap of the sort button switches between date and file name.
 */
package com.pelrolio.downloadcomponent.downloadNew;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.download.DataBaseFieldEneity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@RouteNode(path = "/DownloadMediaList", desc = "下载音视频列表页")
public class DownloadObjectiveMediaActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout parentView;
    private ImageView sort;
    private LinearLayout edit;
    private ListView lv;
    private TextView checkAll;
    private TextView delete;
    private CheckBox checkBoxAll;
    private LinearLayout checkAllParent;
    /**
     * Only initData fills this field; the click handlers use local variables of the same name that
     * hold adapter.getMediaList() instead.
     */
    private List<DownloadTask> mediaList = new ArrayList<>();
    private DownloadMediaListAdapter adapter;
    private OkDownload okDownload;
    /**
     * Read from the launch extras under "lawName"; it is both the screen title and the filter key
     * used in initData.
     */
    private String lawName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.download_activity_objective_media;
    }

    @Override
    protected void initViewsAndEvents() {
        parentView = (LinearLayout) findViewById(R.id.download_parent);
        edit = (LinearLayout) findViewById(R.id.edit_parent);
        lv = (ListView) findViewById(R.id.download_media_lv);
        checkAll = (TextView) findViewById(R.id.download_check_all);
        delete = (TextView) findViewById(R.id.download_delete);
        checkBoxAll = (CheckBox) findViewById(R.id.batch_download_checkbox);
        checkAllParent = (LinearLayout) findViewById(R.id.check_all_parent);
        sort = (ImageView) findViewById(R.id.sort);
        // rightText comes from BaseActivity, and onClick compares its label to tell whether edit
        // mode is on, so the texts "编辑" and "完成" must match exactly in both places.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("编辑");
        setTitle(lawName);
        // The adapter must exist before initData runs, because sortList only pushes the sorted
        // list when adapter is non-null.
        adapter = new DownloadMediaListAdapter(mContext);
        lv.setAdapter(adapter);
        rightText.setOnClickListener(this);
        checkAllParent.setOnClickListener(this);
        delete.setOnClickListener(this);
        sort.setOnClickListener(this);
        okDownload = OkDownload.getInstance();
        initData();
        setLvItemClickListener();
    }

    private void initData() {
        mediaList.clear();
        // The first pass keeps restored finished tasks whose file path contains "/houdafs_media".
        // The second pass keeps only those whose extra1 law name equals lawName.
        List<DownloadTask> downloadListAll = OkDownload.restore(DownloadManager.getInstance().getFinished());
        List<DownloadTask> downloadList = new ArrayList<>();
        if (downloadListAll != null && downloadListAll.size() > 0) {
            for (int i = 0; i < downloadListAll.size(); i++) {
                if (downloadListAll.get(i).progress.filePath.contains("/houdafs_media")) {
                    downloadList.add(downloadListAll.get(i));
                }
            }
        }
        for (int i = 0; i < downloadList.size(); i++) {
            Progress progress = downloadList.get(i).progress;
            // The cast requires every task kept by the first pass to have been stored with a
            // DataBaseFieldEneity as extra1.
            DataBaseFieldEneity extra1 = (DataBaseFieldEneity) progress.extra1;
            if (extra1.getLawName().equals(lawName)) {
                mediaList.add(downloadList.get(i));
            }
        }
        // The initial order is by date; sortList(0, ...) also sets sortType to "0" and fills the
        // adapter. When no task matches, the adapter is given no data here.
        if (mediaList.size() > 0) {
            sortList(0, mediaList);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return parentView;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event 453 carries a Boolean and updates only the header checkbox and its label; the
        // items' checked flags are left as they are.
        if (eventCenter.getEventCode() == 453) {
            boolean isCheckAll = ((boolean) eventCenter.getData());
            if (isCheckAll) {
                checkBoxAll.setChecked(true);
                checkAll.setText("取消全选");
            } else {
                checkBoxAll.setChecked(false);
                checkAll.setText("全选");
            }
        }
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        lawName = extras.getString("lawName");
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The label holds the edit state. Entering edit mode hides the sort button and shows
        // checkboxes, and the select/delete bar appears only when the list has at least one item.
        if (i == R.id.ib_rightTxt) {
            if (rightText.getText().equals("编辑")) {
                rightText.setText("完成");
                sort.setVisibility(View.GONE);
                List<DownloadTask> mediaList = adapter.getMediaList();
                if (mediaList.size() != 0) edit.setVisibility(View.VISIBLE);
                else edit.setVisibility(View.GONE);
                adapter.showCheckBox(true);

            } else {
                sort.setVisibility(View.VISIBLE);
                rightText.setText("编辑");
                edit.setVisibility(View.GONE);
                adapter.showCheckBox(false);
            }

        } else if (i == R.id.check_all_parent) {
            // The label, not the checkbox, decides the direction. Each item's checked flag is then
            // set to match, so the redraw and the delete branch see the same selection.
            if (checkAll.getText().equals("全选")) {
                checkBoxAll.setChecked(true);
                checkAll.setText("取消全选");
                List<DownloadTask> mediaList = adapter.getMediaList();
                for (int i1 = 0; i1 < mediaList.size(); i1++) {
                    DownloadTask task = mediaList.get(i1);
                    DataBaseFieldEneity extra1 = (DataBaseFieldEneity) task.progress.extra1;
                    extra1.setChecked(true);
                }
            } else if (checkAll.getText().equals("取消全选")) {
                checkBoxAll.setChecked(false);
                checkAll.setText("全选");
                List<DownloadTask> mediaList = adapter.getMediaList();
                for (int i1 = 0; i1 < mediaList.size(); i1++) {
                    DownloadTask task = mediaList.get(i1);
                    DataBaseFieldEneity extra1 = (DataBaseFieldEneity) task.progress.extra1;
                    extra1.setChecked(false);
                }
            }
            adapter.notifyDataSetChanged();
        } else if (i == R.id.download_delete) {

            boolean isHaveNeedDelete = false;
            List<DownloadTask> mediaList = adapter.getMediaList();
            // Removing while looping goes through the Iterator, because calling list.remove inside
            // the loop would throw ConcurrentModificationException. For items A (checked), B and C
            // (checked), both checked tasks get remove(true), only B stays in the adapter's list,
            // and the "已删除" toast is shown.
            Iterator<DownloadTask> iterator = mediaList.iterator();
            while (iterator.hasNext()) {
                DownloadTask task = iterator.next();
                DataBaseFieldEneity extra1 = (DataBaseFieldEneity) task.progress.extra1;
                if (extra1.isChecked()) {
                    isHaveNeedDelete = true;
                    task.remove(true);
                    iterator.remove();
                }
            }
            if (isHaveNeedDelete) {
                Toast.makeText(this, "已删除", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(this, "请选择需要删除的数据", Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();

        } else if (i == R.id.sort) {

            // The sort runs on a copy in sortList, which is then handed to the adapter. From date
            // order ("0") it sorts by file name, and from name order ("1") it returns to date
            // order.
            List<DownloadTask> mediaList = adapter.getMediaList();
            sortList.clear();
            sortList.addAll(mediaList);
            if (TextUtils.equals("0", sortType)) {
                sortList(1, sortList);
            } else if (TextUtils.equals("1", sortType)) {
                sortList(0, sortList);
            }
        }
    }

    private void setLvItemClickListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's list, so it assumes the rows are drawn in that
                // list's order.
                List<DownloadTask> list = adapter.getMediaList();
                DownloadTask task = list.get(position);
                Progress progress = task.progress;
                DataBaseFieldEneity extra1 = (DataBaseFieldEneity) progress.extra1;
                File fileVideo = new File(progress.filePath);
                if (fileVideo.exists()) {
                    // The player is chosen by mediaType: "mp4" opens the local video route with
                    // the id under "videoId", and "mp3" opens the local voice route with
                    // "voiceId". Any other type does nothing.
                    if ("mp4".equals(extra1.getMediaType())) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isOnLine", false);
                        bundle.putString("path", progress.filePath);
                        bundle.putString("name", extra1.getFileName());
                        bundle.putString("videoId", extra1.getId());
                        UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaLocalVideo", bundle);
                    } else if ("mp3".equals(extra1.getMediaType())) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isOnLine", false);
                        bundle.putString("path", progress.filePath);
                        bundle.putString("name", extra1.getFileName());
                        bundle.putString("voiceId", extra1.getId());
                        UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaLocalVoice", bundle);
                    }
                } else {
                    Toast.makeText(mContext, "该文件不存在，请重新下载", Toast.LENGTH_SHORT).show();
                    // When the file is missing, the task is removed from OkDownload and from the
                    // adapter's list, so the row disappears at once.
                    task.remove();
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * sortList writes this value and the sort button reads it to choose the other order.
     */
    private String sortType = "0";//0：按时间  1：按文件名
    /**
     * Scratch list for the sort button; it is cleared and refilled on every tap.
     */
    List<DownloadTask> sortList = new ArrayList<>();


    /**
     * Sorts downloadList in place, then passes it to the adapter if one exists. Type 0 sorts by
     * progress.date ascending and type 1 by file name. Any other type leaves the list and sortType
     * unchanged but still passes the list on.
     */
    private void sortList(int type, List<DownloadTask> downloadList) {
        if (type == 0) {
            Collections.sort(downloadList, new Comparator<DownloadTask>() {
                @Override
                public int compare(DownloadTask o1, DownloadTask o2) {
                    // Uses < and == rather than subtraction, so a large gap between dates cannot
                    // overflow. For example, dates 300 and 100 give 1, which puts 100 first.
                    return o1.progress.date < o2.progress.date ? -1 : (o1.progress.date == o2.progress.date ? 0 : 1);
                }
            });
            sortType = "0";
        } else if (type == 1) {
            Collections.sort(downloadList, new Comparator<DownloadTask>() {
                @Override
                public int compare(DownloadTask o1, DownloadTask o2) {
                    DataBaseFieldEneity extra1 = (DataBaseFieldEneity) o1.progress.extra1;
                    DataBaseFieldEneity extra2 = (DataBaseFieldEneity) o2.progress.extra1;
                    // String.compareTo orders by UTF-16 code unit, so it is case-sensitive and
                    // puts "B" before "a". Collections.sort is stable, so equal names keep their
                    // previous relative order.
                    return extra1.getFileName().compareTo(extra2.getFileName());
                }
            });
            sortType = "1";
        }
        if (adapter != null) {
            adapter.addData(downloadList);
        }
    }

}
