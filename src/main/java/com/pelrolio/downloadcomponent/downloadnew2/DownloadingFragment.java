/*
 * Shows the in-progress download list in a RecyclerView backed by DownloadingRvAdapter, and lets
 * the user pause or start every task, enter an edit mode with row checkboxes, select all and
 * delete. Each time the page becomes visible it posts event 449 with true and reloads the adapter
 * with TYPE_ING, and becoming invisible posts 449 with false. The adapter and fragment talk over
 * EventBus: the adapter posts 450 with whether its list is empty and 452 with whether every row is
 * checked, and onEventComming reacts to these and also to 448 and 451. initData relies on the
 * adapter created in initViewsAndEvents.
 */
package com.pelrolio.downloadcomponent.downloadnew2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.library.eventbus.EventCenter;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.XExecutor;

import org.greenrobot.eventbus.EventBus;

/**
 * 正在下载
 */
public class DownloadingFragment extends BaseFragment implements
        View.OnClickListener, XExecutor.OnAllTaskEndListener {
    private TextView pauseAll, checkAll, delete;
    private CheckBox checkAllBox;
    private LinearLayout checkAllParent;
    private RecyclerView lv;
    /**
     * Shared OkDownload singleton; the fragment registers itself on it as an all-task-end listener
     * and removes itself in onDestroyView.
     */
    private OkDownload okDownload;
    private DownloadingRvAdapter adapter;
    /**
     * edtiParent holds the select-all and delete controls shown only in edit mode; haveData and
     * nothing are swapped by showNothingPage so exactly one is visible.
     */
    private LinearLayout edtiParent, haveData, nothing;
    private RelativeLayout pauseAllParent;
    private RelativeLayout parentView;

    @Override
    protected void onFirstUserVisible() {
        // Posted on first and later visibility alike, followed by a reload so the list reflects
        // tasks that changed while the page was hidden.
        EventBus.getDefault().post(new EventCenter<Boolean>(449, true));
        initData();
    }

    @Override
    protected void onUserVisible() {
        EventBus.getDefault().post(new EventCenter<Boolean>(449, true));
        initData();
    }


    @Override
    protected void initViewsAndEvents() {
        parentView = (RelativeLayout) view.findViewById(R.id.parent_view);
        lv = (RecyclerView) view.findViewById(R.id.downloading_lv);
        edtiParent = (LinearLayout) view.findViewById(R.id.downloading_edit_parent);
        pauseAllParent = (RelativeLayout) view.findViewById(R.id.downloading_palse_all_parent);
        pauseAll = (TextView) view.findViewById(R.id.downloading_pause_all);
        checkAll = (TextView) view.findViewById(R.id.downloading_check_all);
        delete = (TextView) view.findViewById(R.id.downloading_delete);
        checkAllBox = (CheckBox) view.findViewById(R.id.batch_download_checkbox);
        checkAllParent = (LinearLayout) view.findViewById(R.id.check_all_parent);
        haveData = (LinearLayout) view.findViewById(R.id.ll_havedata);
        nothing = (LinearLayout) view.findViewById(R.id.ll_nothing);

        pauseAll.setOnClickListener(this);
        checkAllParent.setOnClickListener(this);
        delete.setOnClickListener(this);
        okDownload = OkDownload.getInstance();
        // Paired with removeOnAllTaskEndListener in onDestroyView, so the singleton stops holding
        // this fragment once its view is gone.
        okDownload.addOnAllTaskEndListener(this);
        adapter = new DownloadingRvAdapter(mContext);
        lv.setLayoutManager(new LinearLayoutManager(mContext));
        lv.setAdapter(adapter);
    }

    private void initData() {
        // updateData loads the filtered list, redraws it and posts event 450, which reaches
        // onEventComming and toggles the empty page.
        adapter.updateData(DownloadingRvAdapter.TYPE_ING);
        adapter.getItemCount();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.downloading_pause_all) {
            //暂停全部--开始全部
            if ("全部暂停".equals(pauseAll.getText())) {
                pauseAll.setText("全部开始");
                okDownload.pauseAll();
            } else if ("全部开始".equals(pauseAll.getText())) {
                pauseAll.setText("全部暂停");
                okDownload.startAll();
            }

            pauseAll.setEnabled(false);
            pauseAll.setClickable(false);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            pauseAll.setEnabled(true);
            pauseAll.setClickable(true);
        } else if (id == R.id.check_all_parent) {
            // The label is the state here too: 全选 checks every row and becomes 取消全选, and 取消全选
            // clears every row and becomes 全选, with the checkbox kept in step.
            if (checkAll.getText().equals("全选")) {
                checkAllBox.setChecked(true);
                checkAll.setText("取消全选");
                adapter.checkAll(true);
            } else if (checkAll.getText().equals("取消全选")) {
                checkAllBox.setChecked(false);
                checkAll.setText("全选");
                adapter.checkAll(false);
            }
        } else if (id == R.id.downloading_delete) {
            // deleteChecked removes the checked tasks and toasts the result; the edit bar is
            // hidden only when the label reads 取消全选, which is set when every row was checked.
            adapter.deleteChecked();
            if (checkAll.getText().equals("取消全选")) {
                edtiParent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.download_fragment_downloading_new;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 448 carries the edit-mode flag: true swaps the pause-all bar for the edit bar, shows row
        // checkboxes and pauses every task; false restores the bar, hides the checkboxes and
        // starts every task again.
        if (eventCenter.getEventCode() == 448) {
            boolean showDelete = (Boolean) eventCenter.getData();
            if (showDelete) {
                pauseAllParent.setVisibility(View.GONE);
                edtiParent.setVisibility(View.VISIBLE);
                adapter.setCheckBoxStatus(true);
                okDownload.pauseAll();
            } else {
                edtiParent.setVisibility(View.GONE);
                pauseAllParent.setVisibility(View.VISIBLE);
                adapter.setCheckBoxStatus(false);
                okDownload.startAll();
            }
        } else if (eventCenter.getEventCode() == 450) {
            // 450 is posted by updateData with true when the loaded list is empty.
            boolean showNothing = (Boolean) eventCenter.getData();
            showNothingPage(showNothing);
        } else if (eventCenter.getEventCode() == 451) {
            boolean showNothing = (Boolean) eventCenter.getData();
            // Tasks are paused only when the flag is true; the null check covers the case where
            // okDownload has not been set yet.
            if (showNothing && okDownload != null) {
                okDownload.pauseAll();
            }
        } else if (eventCenter.getEventCode() == 452) {
            // 452 follows a row checkbox change and is true only when every row is checked, so the
            // select-all controls track the rows.
            boolean isCheckAll = (Boolean) eventCenter.getData();
            if (isCheckAll) {
                checkAllBox.setChecked(true);
                checkAll.setText("取消全选");
            } else {
                checkAllBox.setChecked(false);
                checkAll.setText("全选");
            }
        }
    }

    @Override
    protected void onUserInvisible() {
        // Counterpart of the true posts made when the page becomes visible.
        EventBus.getDefault().post(new EventCenter<Boolean>(449, false));
    }

    @Override
    protected View getLoadingTargetView() {
        return parentView;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onAllTaskEnd() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the addOnAllTaskEndListener call made in initViewsAndEvents.
        okDownload.removeOnAllTaskEndListener(this);
    }

    /**
     * 显示没有数据的页面
     */
    public void showNothingPage(boolean show) {
        // true hides the list container and shows the empty view, false does the opposite.
        if (show) {
            haveData.setVisibility(View.GONE);
            nothing.setVisibility(View.VISIBLE);
        } else {
            nothing.setVisibility(View.GONE);
            haveData.setVisibility(View.VISIBLE);
        }
    }
}
