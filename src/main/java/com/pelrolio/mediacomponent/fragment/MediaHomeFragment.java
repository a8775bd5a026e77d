/*
 * Top-level free-class screen. A two-segment switch chooses course type "1" or "2", a request
 * fetches the list of years, and one MediaHomeListFragment per year is placed in a swipeable pager
 * under a sliding tab strip. Each page gets the year and course type as arguments. On every
 * rebuild and every year-tab change, this fragment also posts an EventBus event with code 447
 * carrying the course type and year. Changing the segment refetches the years and rebuilds all
 * pages, and the menu icon opens a schedule page in a web activity.
 */
package com.pelrolio.mediacomponent.fragment;

import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaHomeFragmentRequestEntity;
import com.pelrolio.mediacomponent.entity.MediaYearsEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MediaHomeFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout parentView;
    private XViewPager vp;
    private SlidingTabLayout tab;
    private SegmentTabLayout segmentTabLayout;
    private ImageView rightImage;
    /**
     * Starts as "1" and is copied into every page's arguments and every 447 event until the
     * segment switch changes it.
     */
    private String courseType = "1";
    /**
     * Replaced on each successful fetch; its order sets the page order and the year sent for tab
     * 0.
     */
    private List<MediaYearsEntity.YearListBean> yearList;

    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.media_home_fragment_parent);
    }

    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected void onFirstUserVisible() {
        initView();
        // Views are set up before the connectivity check, so the error view has a target. The
        // offline retry reloads only once the network is back.
        if (NetUtils.isNetworkConnected(mContext)) {
            initData();
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        showLoading("", true);
                        initData();
                    }
                }
            });
        }
    }

    private void initView() {
        parentView = (LinearLayout) view.findViewById(R.id.media_home_fragment_parent);

        tab = (SlidingTabLayout) view.findViewById(R.id.freeclass_tab);
        vp = (XViewPager) view.findViewById(R.id.freeclass_vp);
        segmentTabLayout = (SegmentTabLayout) view.findViewById(R.id.stl_tab);
        rightImage = (ImageView) view.findViewById(R.id.iv_menu);
        rightImage.setImageResource(R.drawable.media_class_list);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(this);
        initSegmentTabLayout();
    }

    private void initData() {
        // No course type is sent with this request; courseType reaches the pages only through
        // their arguments and the 447 events.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/other/freeclass/anon/tap/new/list")
                .bodyType(3, new TypeToken<BaseResultEntity<MediaYearsEntity>>() {
                }.getType())
                .build();

        httpClient.post(mContext, new OnResultListener<BaseResultEntity<MediaYearsEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MediaYearsEntity> result) {
                // Pages are built only when the code is "1" and data is present; any other
                // successful response does not call hideLoading.
                if (result != null && "1".equals(result.getCode()) && result.getData() != null) {
                    hideLoading();
                    yearList = result.getData().getYearList();
                    initFragments();
                }
            }

            @Override
            public void onError(int errCode, String errMessage) {
                // Both failure paths hide the loading view first and then fall back to the
                // listener's default handling.
                hideLoading();
                super.onError(errCode, errMessage);
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                super.onFailure(error);
            }
        });
    }

    private void initSegmentTabLayout() {
        segmentTabLayout.setTabData(new String[]{"客观题", "主观题"});
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            @RequiresApi(api = 19)
            public void onTabSelect(int position) {
                // Position 0 maps to "1" and position 1 to "2"; the years are then refetched and
                // the pages rebuilt with the new type.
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

    private void initFragments() {
        // Detaches the old adapter so the pager drops the previous set of pages before the new
        // fragments are created.
        vp.setAdapter(null);
        List<BaseLazyFragment> fragments = new ArrayList<>();
        // An empty or missing year list leaves the pager with no adapter, so no pages are shown.
        if (yearList != null && yearList.size() > 0) {
            for (int i = 0; i < yearList.size(); i++) {
                MediaHomeListFragment fragment = new MediaHomeListFragment();
                fragment.setName(yearList.get(i).getYear());
                Bundle bundle = new Bundle();
                bundle.putString("year", yearList.get(i).getYear());
                bundle.putString("courseType", courseType);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            vp.setEnableScroll(true);
            // The limit equals the page count, so every year page stays created while the user
            // swipes between them.
            vp.setOffscreenPageLimit(fragments.size());
            VPFragmentAdapter vpAdapter = new VPFragmentAdapter(getChildFragmentManager(), fragments);
            vp.setAdapter(vpAdapter);
            tab.setViewPager(vp);
            tab.setCurrentTab(0);
            // Announces the initially selected first year; list pages handling code 447 reload
            // with this course type and year.
            EventBus.getDefault().post(new EventCenter(447, new MediaHomeFragmentRequestEntity(courseType, yearList.get(0).getYear())));
            tab.setOnTabSelectListener(new OnTabSelectListener() {

                @Override
                public void onTabSelect(int position) {
                    Log.e("onTabSelect: ", tab.getTitleView(position).getText() + "");
                    // The position indexes yearList directly, which matches the tabs because the
                    // pages were added in yearList order. The listener is replaced on each
                    // rebuild.
                    EventBus.getDefault().post(new EventCenter(447, new MediaHomeFragmentRequestEntity(courseType, yearList.get(position).getYear())));
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the schedule page in BaseWebActivity with its bottom bar hidden.
        if (id == R.id.iv_menu) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
            bundle.putString("BUNDLE_KEY_URL", "http://cms.example/site/fs/resources/app/schedule.html");
            readyGo(BaseWebActivity.class, bundle);
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_home;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        // This fragment only posts 447 events and does not take part in receiving them.
        return false;
    }
    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
