/*
 * Shows a free objective-question course page for one teacher. It takes an "objective_uri" extra
 * and asks the presenter for the introduction data once a network connection is present. The
 * presenter answers through getMediaObjective, which fills the teacher header and wires two
 * optional image buttons (a web page and an online video). It then builds one tab page per year
 * entry. When the device is offline or the presenter calls showError, a network-error view appears
 * whose click retries only if the device is connected by then.
 */
package com.pelrolio.mediacomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaObjectiveIntroduceEntity;
import com.pelrolio.mediacomponent.fragment.MediaObjectiveQuestionFragment;
import com.pelrolio.mediacomponent.presenter.MediaObjectiveQuestionPresenter;
import com.pelrolio.mediacomponent.presenter.impl.MediaObjectiveQuestionPresenterImpl;
import com.pelrolio.mediacomponent.view.MediaObjectiveQuestionView;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

@RouteNode(path = "/mediaObjectiveList", desc = "客观题列表页首页")
public class MediaObjectiveQuestionActivity extends BaseActivity implements OnTabSelectListener, MediaObjectiveQuestionView {

    /**
     * Read from the "objective_uri" extra. It is sent both as the presenter request key and as the
     * "teacherId" argument of every year fragment; it stays null when the activity gets no extras.
     */
    private String url;
    private TextView introduce;
    private ImageView teacherIcon, introduceImage1, introduceImage2;
    private TextView teachername;
    /**
     * Assigned in initView; initDadta and both retry listeners call it, so initView has to run
     * before any request is made.
     */
    private MediaObjectiveQuestionPresenter presenter;
    private SlidingTabLayout tab;
    private LinearLayout parent;
    private XViewPager vp;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            url = extras.getString("objective_uri");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_objective_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and error views cover ll_parent, the same container that initView stores in
        // parent.
        return findViewById(R.id.ll_parent);
    }

    @Override
    protected void initViewsAndEvents() {
        // The order matters: initDadta reads parent and presenter, and initView assigns both.
        initView();
        initDadta();
    }

    private void initView() {
        parent = (LinearLayout) findViewById(R.id.ll_parent);
        tab = (SlidingTabLayout) findViewById(R.id.objective_tab);
        vp = (XViewPager) findViewById(R.id.objective_vp);
        tab.setOnTabSelectListener(this);
        setTitle("客观题免费课程");
        teacherIcon = (ImageView) findViewById(R.id.teacher_icon);
        introduceImage1 = (ImageView) findViewById(R.id.introduce_image1);
        introduceImage2 = (ImageView) findViewById(R.id.introduce_image2);
        teachername = (TextView) findViewById(R.id.teacher_name);
        introduce = (TextView) findViewById(R.id.introduce_text);
        presenter = new MediaObjectiveQuestionPresenterImpl(mContext, this);
    }

    private void initDadta() {
        if (NetUtils.isNetworkConnected
                (mContext)) {
            // If parent were null, no request would be sent and no error view would be shown, so
            // the page would stay empty.
            if (parent != null) {
                // A zero delay still queues the request on the view's message queue, so it runs
                // after initViewsAndEvents returns rather than inside it.
                parent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getMediaObjectiveIntroduce(TAG_LOG, url);
                    }
                }, 0);
            }
        } else {
            // The offline path shows the error view, and its click sends the request only if the
            // device has gone online; otherwise the click does nothing.
            toggleNetworkError(
                    true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetUtils.isNetworkConnected
                                    (mContext)) {
                                presenter.getMediaObjectiveIntroduce(TAG_LOG, url);
                            }
                        }
                    });
        }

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

    /**
     * Presenter callback. Every teacher field is read through StringEmptyUtils.isEmptyResuleString
     * before use; cardIntroduce and video are later trimmed, so they must come back non-null.
     */
    @Override
    public void getMediaObjective(MediaObjectiveIntroduceEntity mediaObjectiveIntroduceEntity) {
        final String image = StringEmptyUtils.isEmptyResuleString(mediaObjectiveIntroduceEntity.getTeacher().getAppImg());
        final String name = StringEmptyUtils.isEmptyResuleString(mediaObjectiveIntroduceEntity.getTeacher().getName());
        String description = StringEmptyUtils.isEmptyResuleString(mediaObjectiveIntroduceEntity.getTeacher().getDescription());
        final String cardIntroduce = StringEmptyUtils.isEmptyResuleString(mediaObjectiveIntroduceEntity.getTeacher().getCardIntroduce());
        final String video = StringEmptyUtils.isEmptyResuleString(mediaObjectiveIntroduceEntity.getTeacher().getVideo());
        GlideUtils.imageLoader(mContext, image, teacherIcon);
        // The name gets a dash prefix, so a name "Wang" is shown as "— Wang".
        teachername.setText("— " + name);
        introduce.setText(description);
        // Blank or whitespace-only values hide the button, so a cardIntroduce of "  " makes
        // introduceImage1 GONE and it cannot be tapped.
        if (TextUtils.isEmpty(cardIntroduce.toString().trim())) {
            introduceImage1.setVisibility(View.GONE);
        } else {
            introduceImage1.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(video.toString().trim())) {
            introduceImage2.setVisibility(View.GONE);
        } else {
            introduceImage2.setVisibility(View.VISIBLE);
        }


        // The listener captures the final local cardIntroduce and opens it as a URL in
        // BaseWebActivity with the bottom bar turned off.
        introduceImage1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                        bundle.putString("BUNDLE_KEY_URL", cardIntroduce);
                        readyGo(BaseWebActivity.class, bundle);
                    }
                });

        // Opens MediaLocalVideoActivity in online mode, passing the video path and the teacher
        // name captured above.
        introduceImage2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isOnLine", true);
                        bundle.putString("path", video);
                        bundle.putString("name", name);
                        readyGo(MediaLocalVideoActivity.class, bundle);
                    }
                });
        // The year tabs are built only after the header is filled, from the same entity.
        initFragments(mediaObjectiveIntroduceEntity);
    }

    /**
     * Creates one MediaObjectiveQuestionFragment per year entry. Every fragment gets the same
     * teacherId (url) and teacher name, and differs only by its year name. For example, three
     * years give three pages; an empty list gives a pager with no pages.
     */
    private void initFragments(MediaObjectiveIntroduceEntity mediaObjectiveIntroduceEntity) {
        List<MediaObjectiveIntroduceEntity.YearListBean> yearList = mediaObjectiveIntroduceEntity.getYearList();
        List<BaseLazyFragment> fragments = new ArrayList<>();
        for (int i = 0; i < yearList.size(); i++) {
            MediaObjectiveQuestionFragment fragment = new MediaObjectiveQuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("teacherId", url);
            bundle.putString("name", StringEmptyUtils.isEmptyResuleString(mediaObjectiveIntroduceEntity.getTeacher().getName()));
            fragment.setArguments(bundle);
            fragment.setName(yearList.get(i).getYear());
            fragments.add(fragment);
        }
        vp.setEnableScroll(true);
        // The limit equals the page count, so with three years all three fragments stay alive
        // while the user swipes between them.
        vp.setOffscreenPageLimit(fragments.size());
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(vpFragmentAdapter);
        // The tab strip is bound after setAdapter, so it builds its tabs from the pages just set.
        tab.setViewPager(vp);

    }

    @Override
    public void onTabSelect(int position) {
        vp.setCurrentItem(position, true);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void showError(String msg) {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetworkConnected
                        (mContext)) {
                    presenter.getMediaObjectiveIntroduce(TAG_LOG, url);
                }
            }
        });
    }
}
