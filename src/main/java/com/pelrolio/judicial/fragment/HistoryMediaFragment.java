/*
 * Screen with two tabs of records, offline and online, whose child fragments are built by
 * HistoryMediaPresenterImpl from mTitles. Those fragments are delivered through initializeViews
 * into the XViewPager, which is linked to the tab bar. The root's top padding equals the status
 * bar height, so the content starts below it. One text button switches edit mode on every child
 * page at once, and the back icon finishes the host activity.
 */
package com.pelrolio.judicial.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.presenter.HistoryMediaPresenter;
import com.pelrolio.judicial.presenter.impl.HistoryMediaPresenterImpl;
import com.pelrolio.judicial.view.CommunityView;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.widgets.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class HistoryMediaFragment extends BaseFragment implements OnTabSelectListener, CommunityView, View.OnClickListener {
    @BindView(R.id.tl_top)
    SlidingTabLayout tabLayout;
    @BindView(R.id.community_container)
    XViewPager viewPager;
    @BindView(R.id.tv_update)
    TextView tvUpdate;

    /**
     * Kept so the edit toggle can reach every child page. Each entry is cast to
     * HistoryMediaShowHistoryItemFragment when the toggle runs.
     */
    List<BaseLazyFragment> fragmentList = new ArrayList<>();

    private ImageView back;

    private final String[] mTitles = {
            "离线记录", "在线记录"
    };

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        LinearLayout parent = (LinearLayout) view.findViewById(R.id.media_history_parent);
        back = (ImageView) view.findViewById(R.id.iv_back);
        parent.setPadding(0, getHeight(), 0, 0);
        tabLayout.setOnTabSelectListener(this);
        tvUpdate.setOnClickListener(this);
        back.setOnClickListener(this);
        HistoryMediaPresenter historyMediaPresenter = new HistoryMediaPresenterImpl(mContext, this);
        // The presenter exists only in this method; no reference to it is kept after initialized
        // is called.
        historyMediaPresenter.initialized(mTitles);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_community_center;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void initializeViews(List<BaseLazyFragment> fragments) {
        fragmentList.addAll(fragments);
        if (fragments != null && !fragments.isEmpty()) {
            viewPager.setEnableScroll(true);
            // An offscreen limit equal to the page count keeps every child page alive, so the edit
            // toggle reaches all of them.
            viewPager.setOffscreenPageLimit(fragments.size());
            VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(vpFragmentAdapter);
            // Linking the tabs to the pager makes swipes update the selected tab, while
            // onTabSelect moves the pager when a tab is tapped.
            tabLayout.setViewPager(viewPager);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update:
                // The button's own text holds the edit state. "编辑" switches to "取消" and calls
                // editor() on each page; "取消" switches back and calls editorCancle(). Any other
                // text does nothing.
                if (tvUpdate.getText().toString().equals("编辑")) {
                    tvUpdate.setText("取消");
                    if (fragmentList != null && fragmentList.size() != 0) {
                        for (int i = 0; i < fragmentList.size(); i++) {
                            HistoryMediaShowHistoryItemFragment fragment = (HistoryMediaShowHistoryItemFragment) fragmentList.get(i);
                            fragment.editor();
                        }
                    }
                } else if (tvUpdate.getText().toString().equals("取消")) {
                    tvUpdate.setText("编辑");
                    if (fragmentList != null && fragmentList.size() != 0) {
                        for (int i = 0; i < fragmentList.size(); i++) {
                            HistoryMediaShowHistoryItemFragment fragment = (HistoryMediaShowHistoryItemFragment) fragmentList.get(i);
                            fragment.editorCancle();
                        }
                    }
                }
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            default:
                break;

        }
    }

    private int getHeight() {
        //获取系统中statusBarHeight的id
        int resourceId = 0;
        int statusBarHeight = 0;
        // Looks up the platform dimension status_bar_height by name. An id of 0 means it was not
        // found, and the height then stays 0.
        resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
