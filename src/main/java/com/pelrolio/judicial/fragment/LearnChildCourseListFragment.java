/*
 * Shows one tab's course list from a JSON string passed in through the fragment arguments.
 * getInstance stores the tab code and data; initViewsAndEvents binds the views, builds the adapter
 * over the shared dataList, wires click routing, then reads the arguments and calls setData.
 * setData parses the JSON into a TabListBean, refills dataList in place and either refreshes the
 * adapter or shows an empty panel whose text and action depend on login state. Views and adapter
 * must exist before setData runs, because both of its branches touch them.
 */
package com.pelrolio.judicial.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.LoginUtil;
import com.pelrolio.app.utils.ScreenUtil;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.LearnCourseDetailActivity2;
import com.pelrolio.judicial.activity.MsCourseDetailActivity;
import com.pelrolio.judicial.adapter.LearnChildCourseListAdapter;
import com.pelrolio.judicial.entity.LearnHomeEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.widgets.CommItemDecoration;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @function 课程列表
 */
public class LearnChildCourseListFragment extends BaseFragment {

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<LearnHomeEntity.TabListBean.DataListBean> dataList = new ArrayList<>();
    private LearnChildCourseListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout llEmpty;
    private TextView tvEmptyTip;
    private TextView tvEmpty;
    /**
     * Tab code from the arguments; a value of "MFGKK" makes the ZB branch pass is_free as true,
     * and getCode exposes it.
     */
    private String code;
    private String dataJson;

    /**
     * The name goes to BaseFragment via setName, while code and data travel in the arguments
     * Bundle under "code" and "data", where initViewsAndEvents reads them back; data is parsed
     * later as a TabListBean JSON string.
     */
    public static LearnChildCourseListFragment getInstance(String name,String code,String data) {
        LearnChildCourseListFragment fragment = new LearnChildCourseListFragment();
        fragment.setName(name);
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_learn_child_course_list;
    }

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
    protected void initViewsAndEvents() {
        llEmpty = view.findViewById(R.id.ll_empty);
        tvEmptyTip = view.findViewById(R.id.tv_empty_tip);
        tvEmpty = view.findViewById(R.id.tv_empty_button);
        recyclerView = view.findViewById(R.id.learn_child_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A fully transparent divider of 12dp, so it only adds vertical spacing between rows.
        recyclerView.addItemDecoration(CommItemDecoration.createVertical(mContext, Color.parseColor("#00000000"), ScreenUtil.dip2px(mContext, 12)));
        adapter = new LearnChildCourseListAdapter(dataList);
        adapter.setContext(mContext);
        recyclerView.setAdapter(adapter);

        // 按跳转类型和自主类型打开对应的课程详情页
        adapter.setOnItemClickListener(R.id.learn_start, new BaseRecycleViewAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // A logged-out user is sent to login and the click stops here, so no detail screen
                // opens.
                if (!LoginUtil.isLogin()) {
                    LoginUtil.login(mContext);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("class_id", dataList.get(position).getId());
                // Check order decides the screen: jumpType ZB and SPT win first, then any selfType
                // other than empty or "9", and only then SL and SLN; for example jumpType "SL"
                // with selfType "8" opens CourseGuideSingleJavaActivity, and an item matching none
                // of the branches does nothing.
                if (TextUtils.equals(dataList.get(position).getJumpType(), "ZB")) {
                    bundle.putBoolean("is_free", TextUtils.equals(code, "MFGKK"));// 是否免费
                    readyGo(LearnCourseDetailActivity2.class, bundle);
                } else if (TextUtils.equals(dataList.get(position).getJumpType(), "SPT")) {
                    bundle.putString("class_name", dataList.get(position).getName());// 班级名
                    readyGo(MsCourseDetailActivity.class, bundle);
                } else if (!TextUtils.equals(dataList.get(position).getSelfType(), "9") && !TextUtils.isEmpty(dataList.get(position).getSelfType())) {
                    if(TextUtils.equals(  dataList.get(position).getSelfType(), "8")){
                        bundle.putString("class_name", dataList.get(position).getName());// 班级名
                        UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseGuideSingleJavaActivity", bundle);
                    }else if (TextUtils.equals(dataList.get(position).getSelfType(), "5")||
                            TextUtils.equals(dataList.get(position).getSelfType(), "6")||
                            TextUtils.equals(dataList.get(position).getSelfType(), "7")
                    ) {
                        bundle.putString("class_name", dataList.get(position).getName());// 班级名
                        bundle.putString("type", dataList.get(position).getSelfType());
                        bundle.putString("content_type", dataList.get(position).getJumpType());
                        // Types 5, 6 and 7 share one detail screen, which is told the type and the
                        // jumpType to tell them apart.
                        UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseGuideDetailJavaActivity", bundle);
                    } else {
                        // Any other selfType, such as "3", shows this toast instead of navigating.
                        showToast("班级参数配置异常");
                    }
                } else if (TextUtils.equals(dataList.get(position).getJumpType(), "SL")) {
                    bundle.putString("class_name", dataList.get(position).getName());// 班级名
                    UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseDetailSelfActivity", bundle);
                } else if (TextUtils.equals(dataList.get(position).getJumpType(), "SLN")) {
                    bundle.putString("class_name", dataList.get(position).getName());// 班级名
                    UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseDetailSelfStageActivity", bundle);
                }
            }
        });

        // Arguments are read only after the listener is set and right before setData; without
        // arguments, code and dataJson stay null and the list ends up empty.
        if (getArguments() != null) {
            code = getArguments().getString("code");
            dataJson = getArguments().getString("data");
        }
        setData();
    }


    /**
     * Whether parsing throws or yields null, the result goes through setData(null) and the empty
     * panel is shown.
     */
    public void setData() {
        try {
            setData(GsonUtils.getResultObject(dataJson, LearnHomeEntity.TabListBean.class));
        } catch (Exception e) {
            setData(null);
        }
    }

    /**
     * Clearing first keeps items from an earlier call from lingering; notifyDataSetChanged runs
     * only when items remain, since otherwise the list is hidden, and any exception during the
     * update also falls back to the empty panel.
     */
    public void setData(LearnHomeEntity.TabListBean dataBean) {
        try {

            dataList.clear();
            if (dataBean != null && dataBean.getDataList() != null && dataBean.getDataList().size() > 0) {
                dataList.addAll(dataBean.getDataList());
            }

            if (dataList.size() > 0) {
                showEmpty(false);
                adapter.notifyDataSetChanged();
            } else {
                showEmpty(true);
            }
        } catch (Exception e) {
            showEmpty(true);
        }
    }


    /**
     * Swaps visibility between the list and the empty panel; on each empty call the button gets a
     * new listener, replacing the previous one.
     */
    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            // Login state is read when this runs, not when the button is tapped, so the panel
            // keeps its text after a login until setData is called again.
            if (LoginUtil.isLogin()) {
                tvEmptyTip.setText("还没有课哦~");
                tvEmpty.setText("开始学习");
                tvEmpty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JAnalyticsUtil.study_nodata(null);
                        // Posts an EventCenter with code 206 and value true on the default
                        // EventBus for other components to act on.
                        EventBus.getDefault().post(new EventCenter<>(206, true));
                    }
                });
            } else {
                tvEmptyTip.setText("还没有登录~");
                tvEmpty.setText("去登录");
                tvEmpty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginUtil.login(mContext);
                    }
                });
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Null until initViewsAndEvents has read the arguments, or when no code was given.
     */
    public String getCode() {
        return  code;
    }
}
