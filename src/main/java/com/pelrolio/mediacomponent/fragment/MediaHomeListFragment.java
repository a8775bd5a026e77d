/*
 * One pager page that lists a year's content for a course type in an expandable list. The year and
 * course type come first from the arguments and later from EventBus events with code 447, and each
 * time the presenter is asked again. The result is shown with the objective adapter for type "1"
 * or the subjective adapter for type "2", and only one group is kept expanded at a time. For
 * requests, the page name set from the arguments takes precedence over the year field that events
 * fill.
 */
package com.pelrolio.mediacomponent.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.adapter.MediaHomeObjectiveExpandableLvAdapter;
import com.pelrolio.mediacomponent.adapter.MediaHomeSubjectiveExpandableLvAdapter;
import com.pelrolio.mediacomponent.entity.MediaHomeFragmentEntity;
import com.pelrolio.mediacomponent.entity.MediaHomeFragmentRequestEntity;
import com.pelrolio.mediacomponent.presenter.MediaHomeFragmentPresenter;
import com.pelrolio.mediacomponent.presenter.impl.MediaHomeFragmentPresenterImp;
import com.pelrolio.mediacomponent.view.MediaHomeFragmentView;

public class MediaHomeListFragment extends BaseFragment implements MediaHomeFragmentView {
    private ExpandableListView expandableListView;
    private MediaHomeFragmentPresenter presenter;
    /**
     * Empty until the arguments or an event set it; getMediaHomeFragmentData shows nothing for any
     * value other than "1" or "2".
     */
    private String courseType = "";
    /**
     * Filled only by 447 events; getYear falls back to it only when the page name is empty.
     */
    private String year = "";

    @Override
    protected void onFirstUserVisible() {
        // The arguments must be set before first visibility. If either value is empty, nothing
        // loads until a 447 event arrives.
        String year = getArguments().getString("year");
        String courseType = getArguments().getString("courseType");
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(courseType)) {
            setName(year);
            this.courseType = courseType;
            initData();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // This is the list view assigned in initView; it is null until initViewsAndEvents has run.
        return expandableListView;
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
    }

    private void initView() {
        expandableListView = (ExpandableListView) view.findViewById(R.id.paper_list);
        expandableListView.setGroupIndicator(null);
    }

    private void initData() {
        presenter = new MediaHomeFragmentPresenterImp(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            // If the list view is not built yet, the online request is skipped.
            if (null != expandableListView) {
                // A zero-delay post defers the request until the current main-thread work has
                // finished.
                expandableListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getMediaHomeFragmentData(TAG_LOG, courseType, getYear());
                    }
                }, 0);
            }
        } else {
            // When offline, the retry tap reloads only if connectivity has returned.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.getMediaHomeFragmentData(TAG_LOG, courseType, getYear());
                    }
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getMediaHomeFragmentData(TAG_LOG, courseType, getYear());
            }
        });
    }

    /**
     * 展示获取到的列表数据
     */
    @Override
    public void getMediaHomeFragmentData(MediaHomeFragmentEntity mediaHOmeFragmentEntity) {
        if (courseType.equals("1")) {
            // A missing or empty phase list returns early, leaving the previous adapter and rows
            // on screen.
            if (null == mediaHOmeFragmentEntity.getPhaseList() || mediaHOmeFragmentEntity.getPhaseList().size() <= 0) {
                return;
            } else {
                // Each response gets a new adapter built with the page name, which replaces the
                // old adapter and its groups.
                final MediaHomeObjectiveExpandableLvAdapter adapter = new MediaHomeObjectiveExpandableLvAdapter(mContext, getName());
                expandableListView.setAdapter(adapter);
                adapter.addData(mediaHOmeFragmentEntity.getPhaseList());
                // Collapses every other group when one expands, so at most one stays open; for
                // example, expanding group 2 of 4 collapses groups 0, 1 and 3.
                expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                        int count = adapter.getGroupCount();
                        for (int i = 0; i < count; i++) {
                            if (i != groupPosition) {
                                expandableListView.collapseGroup(i);
                            }
                        }
                    }
                });

            }
        } else if (courseType.equals("2")) {
            // Type "2" uses the category list and the subjective adapter, with the same early
            // return when it is empty.
            if (null == mediaHOmeFragmentEntity.getCategoryList() || mediaHOmeFragmentEntity.getCategoryList().size() <= 0) {
                return;
            } else {
                final MediaHomeSubjectiveExpandableLvAdapter mediaHomeSubjectiveExpandableLvAdapter = new MediaHomeSubjectiveExpandableLvAdapter(mContext, getName());
                expandableListView.setAdapter(mediaHomeSubjectiveExpandableLvAdapter);
                mediaHomeSubjectiveExpandableLvAdapter.addData(mediaHOmeFragmentEntity.getCategoryList());
                expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                        int count = mediaHomeSubjectiveExpandableLvAdapter.getGroupCount();

                        for (int i = 0; i < count; i++) {
                            if (i != groupPosition) {
                                expandableListView.collapseGroup(i);

                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_medialist;
    }

    /**
     * 处理eventbus传递过来的数据
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Every page handling code 447 reacts, not only the visible one. Each updates courseType
        // and year and then reloads, but because getYear prefers the name, a page whose name is
        // set keeps requesting its own year while its course type follows the event.
        if (eventCenter.getEventCode() == 447) {
            // The cast requires the event data to be a MediaHomeFragmentRequestEntity.
            MediaHomeFragmentRequestEntity mediaHomeFragmentRequestEntity = (MediaHomeFragmentRequestEntity) eventCenter.getData();
            this.courseType = mediaHomeFragmentRequestEntity.getCourseType();
            year = mediaHomeFragmentRequestEntity.getYear();
            initData();
        }
    }


    private String getYear() {
        // A page named from its arguments always uses that name; the event-supplied year is used
        // only when the name is empty.
        return !TextUtils.isEmpty(getName()) ? getName() : year;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Unlike MediaHomeFragment, this page opts in to EventBus, and the reload path in
        // onEventComming depends on it.
        return true;
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
