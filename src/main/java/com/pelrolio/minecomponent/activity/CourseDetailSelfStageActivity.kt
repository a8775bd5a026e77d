/*
 * Shows the course detail for one stage, or for the whole class when no stage id arrives, as a
 * list of law items under a header with progress, a notice and study-plan controls.
 * getBundleExtras fills the ids and names; initViewsAndEvents builds the adapter and header;
 * onResume requests the detail; the observer hands each result to setData, which fills the header
 * and replaces the list. Header buttons and item taps pass the same ids on to other screens
 * through readyGo. headerBinding and adapter are lateinit, so setData and the header clicks rely
 * on initViewsAndEvents having run first.
 */
package com.pelrolio.minecomponent.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelrolio.app.base.BaseVBFloatingActivity
import com.pelrolio.library.utils.DateUtil
import com.pelrolio.minecomponent.adapter.CourseDetailSelfStageAdapter
import com.pelrolio.minecomponent.databinding.ActivityCourseDetailSelfStageBinding
import com.pelrolio.minecomponent.databinding.LayoutCourseDetailSelfTopBinding
import com.pelrolio.minecomponent.entity.CourseDetailSelfStageBean
import com.pelrolio.minecomponent.viewmodel.CourseDetailSelfViewModel

open class CourseDetailSelfStageActivity :
    BaseVBFloatingActivity<ActivityCourseDetailSelfStageBinding, CourseDetailSelfViewModel>() {
    private lateinit var sortName: String
    private lateinit var classId: String
    private lateinit var stageId: String
    private lateinit var stageName: String
    private lateinit var className: String
    /**
     * "-1" marks a non-guide product; any other "type" extra, for example "2", makes isGuideClass
     * true in getBundleExtras.
     */
    private var productType: String = "-1"
    private var isGuideClass: Boolean = false
    private lateinit var adapter: CourseDetailSelfStageAdapter
    private lateinit var headerBinding: LayoutCourseDetailSelfTopBinding

    /**
     * Missing extras become empty strings; an empty stageId is what switches the screen to class
     * level in the title, the notice and the plan block.
     */
    override fun getBundleExtras(extras: Bundle) {
        classId = extras.getString("class_id", "")
        stageId = extras.getString("stage_id", "")
        stageName = extras.getString("stage_name", "")
        sortName = extras.getString("sort_name", "")
        className = extras.getString("class_name", "")
        productType = extras.getString("type", "-1")
        isGuideClass = productType != "-1"
    }


    override fun getClassId(): String {
        return classId
    }

    override fun initViewsAndEvents() {
        setTitle(if (TextUtils.isEmpty(stageId)) className else stageName)
        // The adapter must exist before addHeaderView, which attaches the header to it.
        adapter = CourseDetailSelfStageAdapter(null)
        addHeaderView()
        binding.recycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as CourseDetailSelfStageBean.LawListDTO
            // Items whose status is "0" ignore taps; every other status opens the law screen.
            if (item.status != "0") {
                val bundle = Bundle()
                bundle.putString("class_id", classId)
                bundle.putString("lawId", item.id)
                bundle.putString("sort_name", sortName)
                // At class level an empty stage name is sent, even if one was passed in.
                bundle.putString("stage_name", if (TextUtils.isEmpty(stageId)) "" else stageName)
                bundle.putString("stage_id", stageId)
                bundle.putString("title", item.lawName)
                bundle.putString("type", productType)
                readyGo(CourseDetailSelfLawActivity::class.java, bundle)
            }
        }
        setPageSource("阶段详情页面")
    }

    fun addHeaderView() {
        headerBinding = LayoutCourseDetailSelfTopBinding.inflate(LayoutInflater.from(this))
        // Disabled so the bar only displays completion and cannot be dragged.
        headerBinding.seek.isEnabled = false
        adapter.addHeaderView(headerBinding.root)
        headerBinding.tvGuide.setOnClickListener {
            gotoGuideDetail(this, classId, productType)
        }
        // tvPlan, tvPlanSet and tvPlanReset all open the same plan screen with identical extras.
        headerBinding.tvPlan.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("class_id", classId)
            bundle.putString("stage_id", stageId)
            bundle.putString("stage_name", stageName)
            bundle.putString("sort_name", sortName)
            bundle.putBoolean("isGuideClass", isGuideClass)
            readyGo(CoursePlanStageActivity::class.java, bundle)
        }
        headerBinding.tvPlanSet.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("class_id", classId)
            bundle.putString("stage_id", stageId)
            bundle.putString("stage_name", stageName)
            bundle.putString("sort_name", sortName)
            bundle.putBoolean("isGuideClass", isGuideClass)
            readyGo(CoursePlanStageActivity::class.java, bundle)
        }
        headerBinding.tvPlanReset.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("class_id", classId)
            bundle.putString("stage_id", stageId)
            bundle.putString("stage_name", stageName)
            bundle.putString("sort_name", sortName)
            bundle.putBoolean("isGuideClass", isGuideClass)
            readyGo(CoursePlanStageActivity::class.java, bundle)
        }
        headerBinding.tvContinue.setOnClickListener {
            // Before the first detail arrives the LiveData value is null, so a tap does nothing.
            viewModel.courseDetailStageLiveData.value?.let {
                val bundle = Bundle()
                bundle.putString("class_id", classId)
                bundle.putString("stage_id", stageId)//所属阶段
                bundle.putString("id", it.plan.id)//课程计划id
                bundle.putString("stage_name", stageName)
                bundle.putString("sort_name", sortName)
                readyGo(CoursePlanContinueActivity::class.java, bundle)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the plan or law screens reloads the header and
        // list.
        showDialogLoading()
        viewModel.getStageDetail(classId, stageId)
    }

    override fun initObserver() {
        viewModel.courseDetailStageLiveData.observe(this) {
            hideDialogLoading()
            // Restores the content view in case an earlier error replaced it.
            toggleRestore()
            setData(it)
        }
        viewModel.errorMsg.observe(this) {
            hideDialogLoading()
            // The retry action calls initData.
            toggleShowError(true, it.message) {
                initData()
            }
        }
    }

    fun setData(detail: CourseDetailSelfStageBean) {
        headerBinding.tvNotice.setText(detail.announcement)
        // The notice shows only at class level and only with a non-empty announcement; at stage
        // level it is always hidden.
        headerBinding.llNotice.visibility =
            if (TextUtils.isEmpty(stageId)) {
                if (detail.announcement?.isNotEmpty() == true) View.VISIBLE else View.GONE
            } else {
                View.GONE
            }
        headerBinding.tvName.setText("${detail.totalCourses}项课程，剩余${detail.remainingCourses}项")
        headerBinding.tvLeft.setText("剩余${detail.remainingCourses}项课程")
        // The rate is truncated, not rounded: 66.7 gives progress 66 and "已完成66%".
        val complete = detail.completionRate.toFloat()
        headerBinding.seek.progress = complete.toInt()
        headerBinding.tvAlready.setText("已完成${complete.toInt()}%")
        // The plan summary appears only at class level when the plan has a non-empty id; otherwise
        // the else branch shows set-up controls.
        if (detail.plan?.id?.isNotEmpty() == true && TextUtils.isEmpty(stageId)) {
            headerBinding.llPlan.visibility = View.GONE
            headerBinding.tvPlanSet.visibility = View.GONE
            headerBinding.llPlanContent.visibility = View.VISIBLE
            headerBinding.tvPlanName.text = detail.plan?.name
            headerBinding.tvPlanTime.text =
                "${DateUtil.formatDate(detail.plan.startTime)}-${
                    DateUtil.formatDate(
                        detail.plan.endTime
                    )
                }"
            headerBinding.tvPlanDay.text = detail.plan.planDays.toString()
            headerBinding.tvPlanItem.text = detail.plan.cardCount.toString()
            headerBinding.tvPlanHour.text = detail.plan.dailyDuration.toString()
            // A plan 3 days late shows "已延期3天"; INVISIBLE rather than GONE keeps the tag's space
            // in the layout.
            if (detail.plan.delayDays > 0) {
                headerBinding.tvRed.visibility = View.VISIBLE
                headerBinding.tvRed.text = "已延期${detail.plan.delayDays}天"
            } else {
                headerBinding.tvRed.visibility = View.INVISIBLE
            }
            headerBinding.tvProgressAlready.text = "${detail.plan.completionRate.toInt()}%"
            headerBinding.progressBar.progress = detail.plan.completionRate.toInt()
            headerBinding.tvProgressNotice.text = "剩余${detail.plan.remainingCount}项课程"
        } else {
            // Guide classes show llPlan and hide tvPlanSet; other classes show tvPlanSet and hide
            // llPlan, so exactly one of the two is visible.
            headerBinding.llPlan.visibility = if (isGuideClass) View.VISIBLE else View.GONE
            headerBinding.tvPlanSet.visibility = if (isGuideClass) View.GONE else View.VISIBLE
            headerBinding.llPlanContent.visibility = View.GONE
        }
        // Replaces the whole list on each load rather than appending, so repeated resumes do not
        // duplicate items.
        adapter.setNewData(detail.lawList)
    }

    override fun getViewBinding(): ActivityCourseDetailSelfStageBinding =
        ActivityCourseDetailSelfStageBinding.inflate(layoutInflater)

    override fun getViewModel(): Class<CourseDetailSelfViewModel> =
        CourseDetailSelfViewModel::class.java

    override fun getLoadingTargetView(): View = binding.root
}
