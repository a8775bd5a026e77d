/*
 * Lists teachers below an inflated header and opens details for the one tapped. initViewsAndEvents
 * adds the header and creates the presenter, then either asks it for data or shows a network-error
 * view whose retry fetches only once a connection exists. The presenter reports back through
 * getPreparationsInfo. That method fills the adapter and, when web info is present, sets the
 * header text and makes its button open a web page. Failures arrive in showError, whose retry
 * fetches again without checking the network.
 */
package com.pelrolio.judicial.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.entity.ChangeTeacherEntity;
import com.pelrolio.app.entity.WebInfoEntity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.SelectTeacherAdapter;
import com.pelrolio.judicial.entity.TeacherListAndWebEntity;
import com.pelrolio.judicial.presenter.SelectTeacherPresenter;
import com.pelrolio.judicial.presenter.impl.SelectTeacherPresenterImpl;
import com.pelrolio.judicial.view.SelectTeacherView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;

public class SelectTeacherActivity extends BaseActivity implements SelectTeacherView, AdapterView.OnItemClickListener {
    @BindView(R.id.listview)
    ListView listView;

    /**
     * Created only when the fetched list is non-empty; row clicks are registered at the same
     * point, so onItemClick never runs without it.
     */
    private SelectTeacherAdapter selectTeacherAdapter;
    private SelectTeacherPresenter teacherPresenter;

    /**
     * Views inside the list header; they are found once in initViewsAndEvents and filled in
     * getPreparationsInfo.
     */
    private TextView titleInfo;
    private TextView titleBtn;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_teacher;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return listView;
    }

    @Override
    protected void initViewsAndEvents() {
        textViewTitle.setText("挑选老师");
        textViewTitle.setTextColor(Color.WHITE);

        View headerView;

        // Inflated with the list as parent but not attached, so the ListView takes it as a header
        // at list position 0.
        headerView = LayoutInflater.from(this).inflate(R.layout.select_teacher_header, listView, false);
        listView.addHeaderView(headerView);

        titleInfo = (TextView) headerView.findViewById(R.id.tv_info);
        titleBtn = (TextView) headerView.findViewById(R.id.tv_btn);

        teacherPresenter = new SelectTeacherPresenterImpl(mContext, this);

        if (NetUtils.isNetworkConnected(mContext)) {
            if (listView != null) {
                // Posting with no delay runs the fetch after the current setup step finishes on
                // the main thread, once the header views and the presenter exist.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        teacherPresenter.getData(TAG_LOG);
                    }
                }, 0);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        teacherPresenter.getData(TAG_LOG);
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
                teacherPresenter.getData(TAG_LOG);
            }
        });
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
    public void getPreparationsInfo(TeacherListAndWebEntity teacherListAndWebEntity) {
        // A null or empty list leaves the adapter unset and the rows unclickable, but the header
        // still gets its web info below.
        ArrayList<ChangeTeacherEntity> teacherIntroEntities = teacherListAndWebEntity.getTeacherEntities();
        if (teacherIntroEntities != null && teacherIntroEntities.size() > 0) {
            selectTeacherAdapter = new SelectTeacherAdapter(mContext, teacherIntroEntities);
            listView.setAdapter(selectTeacherAdapter);
            listView.setOnItemClickListener(this);
        }

        WebInfoEntity webInfoEntity = teacherListAndWebEntity.getWebInfoEntity();
        if (webInfoEntity != null) {
            titleInfo.setText(webInfoEntity.getTitle());
            titleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_TITLE", "挑选老师");
                    bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                    // The page address joins a fixed base with chooseTeacherUrl; the other extras
                    // give the web screen its title and hide its bottom bar.
                    bundle.putString("BUNDLE_KEY_URL", "http://cms.example/site/fs/resources/app/" + chooseTeacherUrl);
                    readyGo(BaseWebActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Instance field set at construction, so it holds its value before any header click reads it.
     */
    private final String chooseTeacherUrl = "chooseTeacher.html";

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 is the header, so list position n maps to adapter item n - 1; a tap at
        // position 3 opens item 2.
        if (position != 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("teacherEntity", (ChangeTeacherEntity) selectTeacherAdapter.getItem(position - 1));
            // The chosen teacher is passed as a Parcelable under "teacherEntity" to the routed
            // teacher-info screen.
            UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaTeacherInfo", bundle);
        }
    }

}
