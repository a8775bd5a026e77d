/*
 * Hosts the download manager screen: an in-progress tab and a finished tab in a swipeable pager,
 * with an edit toggle in the title bar. It restores every saved download into OkDownload before
 * building the fragments. It talks to the fragments only through EventBus: it posts 448 when edit
 * mode changes and 451 when the network drops, and it listens for 449 to show or hide the edit
 * button.
 */
package com.pelrolio.downloadcomponent.downloadnew2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.XViewPager;
import com.luojilab.router.facade.annotation.RouteNode;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RouteNode(path = "/DownloadController", desc = "下载管理页")
public class DownloadControllerActivity extends BaseActivity implements View.OnClickListener {

    private SlidingTabLayout tab;
    private XViewPager vp;
    private LinearLayout parentView;
    private DownloadingFragment downloadingFragment;
    private DownloadFInshedFragment downloadFInshedFragment;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.download_activity_controller;
    }

    @Override
    protected void initViewsAndEvents() {
        //恢复数据库中的全部下载任务
        List<Progress> progressList = DownloadManager.getInstance().getAll();
        // The restore happens before initFragments, so the tasks are already in OkDownload when
        // either fragment loads its data.
        OkDownload.restore(progressList);
        parentView = (LinearLayout) findViewById(R.id.download_controller_parent);
        tab = (SlidingTabLayout) findViewById(R.id.download_controller_tab);
        vp = (XViewPager) findViewById(R.id.download_controller_vp);
        setTitle("下载管理");
        initFragments();
        rightText.setText("编辑");
        rightText.setOnClickListener(this);
    }

    private void initFragments() {
        List<BaseLazyFragment> fragments = new ArrayList<>();
        downloadingFragment = new DownloadingFragment();
        downloadingFragment.setName("下载中");
        downloadFInshedFragment = new DownloadFInshedFragment();
        downloadFInshedFragment.setName("已完成");
        fragments.add(downloadingFragment);
        fragments.add(downloadFInshedFragment);
        vp.setEnableScroll(true);
        // The offscreen limit equals the fragment count (2), so the pager keeps both tabs alive
        // while the other one is shown.
        vp.setOffscreenPageLimit(fragments.size());
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(vpFragmentAdapter);
        tab.setViewPager(vp);

    }

    @Override
    protected View getLoadingTargetView() {
        return parentView;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {
        // Posted with true; this activity does not handle 451 itself.
        EventBus.getDefault().post(new EventCenter(451, true));
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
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
        if (i == R.id.ib_rightTxt) {
            // The label holds the edit state, and "编辑" means edit mode is off. Each tap posts 448
            // with the new state (true when entering, false when leaving). A label matching
            // neither text makes the tap do nothing.
            if (rightText.getText().equals("编辑")) {
                rightText.setText("取消");
                EventBus.getDefault().post(new EventCenter(448, true));
            } else if (rightText.getText().equals("取消")) {
                rightText.setText("编辑");
                EventBus.getDefault().post(new EventCenter(448, false));
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event 449 carries a Boolean that says whether the edit button should be visible.
        if (eventCenter.getEventCode() == 449) {

            boolean showEdit = (boolean) eventCenter.getData();
            if (showEdit) rightText.setVisibility(View.VISIBLE);
            else rightText.setVisibility(View.GONE);
        }
    }
}
