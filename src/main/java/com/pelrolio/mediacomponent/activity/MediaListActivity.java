/*
 * Lists media grouped by year, with one page per year behind a segmented tab bar. On start it
 * checks the network and asks MediaTypePresenterImpl for the year list. The presenter calls back
 * either getMediaType, which builds the titles and fragments and then wires the pager, or
 * showError, which shows a retry view. mTitles and mFragments are filled in step, so the same
 * index pairs a tab label with its page. Tab selection and page swipes update each other, keeping
 * the bar and the pager in sync.
 */
package com.pelrolio.mediacomponent.activity;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaListTypeEntity;
import com.pelrolio.mediacomponent.entity.MediaYearEntity;
import com.pelrolio.mediacomponent.fragment.MediaListFragment;
import com.pelrolio.mediacomponent.presenter.MediaTypePresenter;
import com.pelrolio.mediacomponent.presenter.impl.MediaTypePresenterImpl;
import com.pelrolio.mediacomponent.view.MediaTypeView;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体库列表
 */
@RouteNode(desc = "媒体列表页面", path = "/mediaList")
public class MediaListActivity extends BaseActivity implements View.OnClickListener, MediaTypeView {
    private SegmentTabLayout segmentTabLayout;
    private XViewPager viewPager;
    private VPFragmentAdapter vpFragmentAdapter;
    private MediaTypePresenter typePresenter;
    /**
     * Shared with mFragments by index: tab i shows title i and pages to fragment i.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    private List<BaseLazyFragment> mFragments = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_medialist;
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

    @Override
    protected View getLoadingTargetView() {
        // Unlike the other activities in this package, this one hands the pager to the base class
        // as its loading target view.
        return viewPager;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar.setVisibility(View.GONE);
        findIds();
        loadData();
    }


    private void findIds() {
        segmentTabLayout = findViewById(R.id.stl_tab);
        viewPager = findViewById(R.id.media_container);

        ImageButton leftFinsh = findViewById(R.id.ib_left_finish);
        leftFinsh.setVisibility(View.VISIBLE);

        TextView rightExplainBtn = findViewById(R.id.ib_explain_rightbtn2);
        rightExplainBtn.setText("说明");
        rightExplainBtn.setVisibility(View.VISIBLE);

        leftFinsh.setOnClickListener(this);
        rightExplainBtn.setOnClickListener(this);
    }

    private void loadData() {
        // The presenter gets this activity as its view, so results arrive through getMediaType or
        // showError.
        typePresenter = new MediaTypePresenterImpl(mContext, MediaListActivity.this);
        if (NetUtils.isNetworkConnected(mContext)) {
            // Posting with zero delay puts the request on the view's message queue, so it runs
            // after initViewsAndEvents returns rather than inside it. If the pager was not found,
            // no request is sent at all.
            if (viewPager != null)
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        typePresenter.getMediaType(TAG_LOG);
                    }
                }, 0L);
        } else {
            // While offline, the error view's click repeats the request only once the network is
            // back; otherwise the click does nothing and the error stays shown.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        typePresenter.getMediaType(TAG_LOG);
                    }

                }
            });
        }

    }

    @Override
    public void showError(String msg) {
        // The retry click here repeats the request without checking the network first.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePresenter.getMediaType(TAG_LOG);

            }
        });
    }

    /**
     * Appends one title and one fragment per year in response order, so the first year in the
     * response becomes the first tab, and its fragment receives that year under type_year. The
     * lists are only appended to here, never cleared, so every call adds to the entries already
     * present. An empty list adds no tabs.
     */
    private void initFragment(ArrayList<MediaYearEntity> yearEntities) {
        for (MediaYearEntity yearEntity : yearEntities) {
            mTitles.add(yearEntity.getYear());
            MediaListFragment listFragment = new MediaListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type_year", yearEntity.getYear());
            listFragment.setArguments(bundle);
            mFragments.add(listFragment);
        }
    }

    /**
     * One handler serves both header buttons: the explain button opens MediaExplainActivity, and
     * the left button closes this screen.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_explain_rightbtn2) {
            readyGo(MediaExplainActivity.class);
        } else if (id == R.id.ib_left_finish) {
            finish();
        }
    }

    @Override
    public void getMediaType(MediaListTypeEntity mediaListTypeEntity) {
        // yearList must not be null, because the for-each in initFragment would throw.
        ArrayList<MediaYearEntity> yearEntities = mediaListTypeEntity.getYearList();
        initFragment(yearEntities);
        initViewpager();
    }

    private void initViewpager() {
        // Tab data comes from mTitles, which initFragment filled just before, so the number of
        // tabs equals the number of pages.
        segmentTabLayout.setTabData(mTitles.toArray(new String[mTitles.size()]));
        vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(vpFragmentAdapter);
        // Selecting a tab moves the pager, and the page-change listener below moves the tab back
        // on swipes, which gives two-way sync.
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                segmentTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first year.
        viewPager.setCurrentItem(0);
    }
}
