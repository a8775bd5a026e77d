/*
 * Hosts a plan fragment for one class, identified by the class id from the extras, under a title
 * bar and a pull-to-refresh layout. Pull-to-refresh and later resumes are passed on to the
 * fragment. The activity implements the fragment's listener interface (addTeacher,
 * checkStudyReport, refreshEnd) to react to it. Jump info for the class is fetched through the
 * view model: the observer may show a notice dialog once per class, and addTeacher reuses the same
 * cached value to open the jump target.
 */
package com.pelrolio.minecomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.pelrolio.app.base.BaseVBFloatingActivity;
import com.pelrolio.app.utils.AdvertIntentUtils;
import com.pelrolio.app.utils.CommonSp;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.databinding.MineCourseGuideSingleBinding;
import com.pelrolio.minecomponent.entity.JumpInfoEntity;
import com.pelrolio.minecomponent.fragment.CourseGuidePlanFragment;
import com.pelrolio.minecomponent.viewmodel.CourseDetailSelfViewModel;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.Objects;

/**
 * @describe:课程详情 带学营班级
 */

public class CourseGuideSingleActivity extends BaseVBFloatingActivity<MineCourseGuideSingleBinding, CourseDetailSelfViewModel> implements CourseGuidePlanFragment.CourseGuidePlanListener {

    private String classId;
    private String title;
    private String pageSource = "";
    private CourseGuidePlanFragment planFragment;
    private boolean isFirst = true;


    @Override
    protected void getBundleExtras(Bundle extras) {
        classId = extras.getString("class_id");
        title = extras.getString("class_name", "");
        // pageSource is built from the title, which defaults to "", so a missing class_name leaves
        // only the suffix and never a "null" prefix.
        pageSource = title + "课程详情页面";
    }

    @Override
    public String getClassId() {
        return classId;
    }

    @Override
    protected void initData() {
        viewModel.getJumpInfo(classId);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            // The first resume follows creation, where the fragment was just added, so only later
            // resumes refresh it. This relies on planFragment having been assigned in
            // initViewsAndEvents before any such resume.
            planFragment.refresh(null, "8", classId, "", "", pageSource);
        }else {
            isFirst = false;
        }

    }

    @Override
    protected void initViewsAndEvents() {
        setPageSource(pageSource);
        initTitleBar();

        // The same "8" type and pageSource are passed here and to the refresh in onResume, so both
        // loads request the same plan.
        planFragment = CourseGuidePlanFragment.Companion.getInstance(classId, "", pageSource, "8");
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, planFragment).commit();

        binding.smartRefresh.setOnRefreshListener(refreshLayout -> planFragment.smartRefresh());
    }

    private void initTitleBar() {
        binding.imgBack.setOnClickListener(view -> finish());

        binding.tvCourse.setText(title);

        binding.tvCalendar.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("class_id", classId);
            // The online id is read from the fragment at click time, so it reflects whatever the
            // fragment holds at that moment.
            String onlineId = planFragment.getOnlineId();
            bundle.putString("onlineId", onlineId);
            bundle.putString("class_name", title);
            readyGo(CourseGuideCalendarActivity.class, bundle);
        });
    }

    @Override
    protected void initObserver() {
        viewModel.getJumpInfoLiveData().observe(this, entity -> {
            //判断是否需要跳转
            if (CommonSp.INSTANCE.isCourseGuideFirst(classId)) {
                if (!TextUtils.isEmpty(entity.getJumpType())) {
                    //不是第一次弹了
                    CommonSp.INSTANCE.setCourseGuideFirst(false, classId);
                    //显示弹窗
                    CourseGuideDetailActivityKt.showJumpNoticeDialog(CourseGuideSingleActivity.this, entity);
                }
            }
        });
    }

    @Override
    protected MineCourseGuideSingleBinding getViewBinding() {
        return MineCourseGuideSingleBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<CourseDetailSelfViewModel> getViewModel() {
        return CourseDetailSelfViewModel.class;
    }

    @Override
    protected View getLoadingTargetView() {
        return binding.frame;
    }

    @Override
    public void addTeacher() {
        // Reads the last value the jump-info request delivered. If nothing has arrived yet the
        // value is null and the call does nothing.
        JumpInfoEntity entity = viewModel.getJumpInfoLiveData().getValue();
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getJumpType())) {
                // The XCXTZ type receives the whole entity serialized to JSON, while any other
                // type receives only the web link.
                if (Objects.equals(AdvertIntentUtils.XCXTZ, entity.getJumpType())) {
                    AdvertIntentUtils.intent(this, entity.getJumpType(), JSON.toJSONString(entity));
                } else {
                    AdvertIntentUtils.intent(this, entity.getJumpType(), entity.getWebLink());
                }
            } else {
                ToastUtils.showShort("信息为空");
            }
        }
    }

    @Override
    public void checkStudyReport(String onlineId) {
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("class_name", title);
        bundle.putString("onlineId", onlineId);
        UIRouter.getInstance().openUri(mContext, "DDComp://app/StudyCampCourseReport", bundle);
    }

    @Override
    public void refreshEnd(boolean isFail) {
        binding.smartRefresh.finishRefresh();
        hideDialogLoading();
        // The refresh animation and loading dialog are always ended first; then the empty view is
        // shown on failure and hidden on success.
        if (isFail) {
            toggleShowEmpty(true, "暂无数据", null);
        } else {
            toggleShowEmpty(false, "暂无数据", null);
        }
    }

}
