/*
 * Shows finished downloads grouped by course type and year. At start and on each segment tab
 * change, initData restores the finished tasks from the download database and keeps the years
 * whose entity class type matches courseType. It then builds one DownloadManagementFragment per
 * kept year inside the ViewPager bound to the sliding tab bar. Each fragment gets its year through
 * setName and the course type through its arguments, and it loads its own content later. When
 * nothing matches, the empty placeholder takes the place of the content area.
 */
package com.pelrolio.downloadcomponent.downloadNew;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.download.DataBaseFieldEneity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.XViewPager;
import com.luojilab.router.facade.annotation.RouteNode;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RouteNode(path = "/DownloadManager", desc = "下载管理页")
public class DownloadManagementActivity extends BaseActivity {

    private LinearLayout parentView, hasData, emptyData;
    private SlidingTabLayout tab;
    private XViewPager vp;
    /**
     * Read by both initData and initFragments. The segment listener rewrites it before reloading,
     * and the default "1" corresponds to segment position 0.
     */
    private String courseType = "1"; //课程类型 1:客观题 2:主观题
    private ImageButton back;
    private SegmentTabLayout segmentTabLayout;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.download_activity_management;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected View getLoadingTargetView() {
        return parentView;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // The shared toolbar is hidden; the back button found below closes the page instead.
        mToolbar.setVisibility(View.GONE);

        parentView = findViewById(R.id.download_management_parent);
        hasData = findViewById(R.id.data_parent);
        emptyData = findViewById(R.id.empty_data);
        tab = findViewById(R.id.download_management_tab);
        vp = findViewById(R.id.download_management_vp);
        back = findViewById(R.id.ib_left_finish);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        segmentTabLayout = findViewById(R.id.stl_tab);
        // Segments are set up before the first load, which then uses the default course type.
        initSegmentTabLayout();

        initData();
    }

    /**
     * 加载数据,根据客观题，主观题和年份不同显示内容
     */
    private void initData() {
        // Finished tasks are rebuilt from the stored progress records. Each progress.extra1 is
        // cast to DataBaseFieldEneity without a check, so every stored record must carry one.
        List<DownloadTask> fList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (fList != null && fList.size() > 0) {
            showEmptyData(false);
            List<Integer> yearList = new ArrayList<>();
            // The two branches differ only in the class type they compare against, 1 or 2. Any
            // other courseType value leaves the views as they were.
            if (courseType.equals("1")) {
                //客观题
                for (int i = 0; i < fList.size(); i++) {
                    Progress progress = fList.get(i).progress;
                    DataBaseFieldEneity eneity = (DataBaseFieldEneity) progress.extra1;
                    if (eneity.getClassType() == 1) {
                        // Years are stored as strings; a non-numeric year throws
                        // NumberFormatException here.
                        yearList.add(Integer.parseInt(eneity.getYear()));
                    }
                }
                if (yearList.size() > 0) {
                    showEmptyData(false);
                    // The HashSet removes duplicate years but loses their order. With two or fewer
                    // distinct years, the tabs follow the set's iteration order and are not
                    // sorted.
                    HashSet<Integer> hSet = new HashSet<>(yearList);
                    yearList.clear();
                    yearList.addAll(hSet);
                    List<Integer> realYearList = new ArrayList<>();
                    // With more than two distinct years, they are sorted newest first and only two
                    // are kept. Example: 2018, 2020, 2019, 2020 becomes {2018, 2019, 2020}, then
                    // [2020, 2019, 2018], giving tabs 2020 and 2019.
                    if (yearList.size() > 2) {
                        Collections.sort(yearList);
                        Collections.reverse(yearList);
                        realYearList.add(yearList.get(0));
                        realYearList.add(yearList.get(1));
                    } else {
                        realYearList.addAll(yearList);
                    }
                    initFragments(realYearList);
                } else {
                    // Finished downloads exist but none are of this type, so the placeholder is
                    // shown. The pager built earlier stays attached but hidden.
                    showEmptyData(true);
                }
            } else if (courseType.equals("2")) {
                //主观题
                for (int i = 0; i < fList.size(); i++) {
                    Progress progress = fList.get(i).progress;
                    DataBaseFieldEneity eneity = (DataBaseFieldEneity) progress.extra1;
                    if (eneity.getClassType() == 2) {
                        yearList.add(Integer.parseInt(eneity.getYear()));
                    }
                }
                if (yearList.size() > 0) {
                    showEmptyData(false);
                    HashSet<Integer> hSet = new HashSet<>(yearList);
                    yearList.clear();
                    yearList.addAll(hSet);
                    List<Integer> realYearList = new ArrayList<>();
                    if (yearList.size() > 2) {
                        Collections.sort(yearList);
                        Collections.reverse(yearList);
                        realYearList.add(yearList.get(0));
                        realYearList.add(yearList.get(1));
                    } else {
                        realYearList.addAll(yearList);
                    }
                    initFragments(realYearList);
                } else {
                    showEmptyData(true);
                }
            }
        } else {
            showEmptyData(true);
        }
    }

    /**
     * SegmentTabLayout 点击事件
     */
    private void initSegmentTabLayout() {
        segmentTabLayout.setTabData(new String[]{"客观题", "主观题"});
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onTabSelect(int position) {
                // Position 0 maps to type "1" and position 1 to type "2". Selecting the current
                // segment again does nothing because onTabReselect is empty.
                if (position == 0) {
                    courseType = "1";
                } else if (position == 1) {
                    courseType = "2";
                }
                initData();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * 初始化 Fragments
     *
     * @param yearList 展示年限
     */
    private void initFragments(List<Integer> yearList) {
        // A null or empty list leaves the current pager and its pages untouched.
        if (yearList != null && yearList.size() > 0) {
            List<BaseLazyFragment> fragments = new ArrayList<>();
            for (int i = 0; i < yearList.size(); i++) {
                DownloadManagementFragment fragment = new DownloadManagementFragment();
                // The year travels as the fragment's name; the fragment compares it with each
                // entity's year string.
                fragment.setName(yearList.get(i) + "");
                Bundle bundle = new Bundle();
                // Each fragment parses this value in onFirstUserVisible to choose which class type
                // to list.
                bundle.putString("courseType", courseType);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            vp.setEnableScroll(true);
            // Keeps every year page alive. At most two pages are built here.
            vp.setOffscreenPageLimit(fragments.size());
            // A new adapter replaces the previous pages on each reload, and the tab bar is bound
            // again afterwards so its tabs follow the new set.
            VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
            vp.setAdapter(vpFragmentAdapter);
            tab.setViewPager(vp);
        }
    }

    /**
     * 显示内容,隐藏缺省页，显示缺省页，隐藏内容
     */
    private void showEmptyData(boolean isShow) {
        // After any call, exactly one of the two areas is visible.
        if (isShow) {
            hasData.setVisibility(View.GONE);
            emptyData.setVisibility(View.VISIBLE);
        } else {
            emptyData.setVisibility(View.GONE);
            hasData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
