/*
 * Shows a course's details as a list of stages under a header that sums up overall progress and
 * the study plan. Each onResume shows a loading dialog and asks the view model for the class
 * detail. The courseDetailLiveData observer hides the dialog, restores the content and fills the
 * header and list through setData, while errorMsg shows an error view whose retry goes through
 * initData. initViewsAndEvents must build the header through addHeaderView before setData runs,
 * and every screen opened from here receives classId in a Bundle.
 */
package com.pelrolio.minecomponent.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrolio.app.base.BaseVBFloatingActivity
import com.pelrolio.app.base.ModelErrorEntity
import com.pelrolio.library.utils.DateUtil
import com.pelrolio.library.utils.DensityUtils
import com.pelrolio.minecomponent.adapter.CourseDetailSelfAdapter
import com.pelrolio.minecomponent.databinding.ActivityCourseDetailSelfBinding
import com.pelrolio.minecomponent.databinding.LayoutCourseDetailSelfTopBinding
import com.pelrolio.minecomponent.entity.CourseDetailSelfBean
import com.pelrolio.minecomponent.viewmodel.CourseDetailSelfViewModel
import com.noober.background.drawable.DrawableCreator

/**
 * 课程详情页
 */
open class CourseDetailSelfActivity : BaseVBFloatingActivity<ActivityCourseDetailSelfBinding, CourseDetailSelfViewModel>() {

    /**
     * Created in initViewsAndEvents with no data and filled later by setData through setNewData.
     */
    private lateinit var adapter: CourseDetailSelfAdapter
    /**
     * classId and className come from getBundleExtras and must be set before initViewsAndEvents
     * and onResume read these lateinit fields.
     */
    private lateinit var className: String
    private lateinit var classId: String
    /**
     * Kept so that setData can update the header views after the header is added to the adapter.
     */
    private lateinit var headerBinding: LayoutCourseDetailSelfTopBinding

    /**
     * A missing extra gives an empty string rather than null, so both fields are always
     * initialized.
     */
    override fun getBundleExtras(extras: Bundle) {
        classId = extras.getString("class_id", "")
        className = extras.getString("class_name", "")
    }

    override fun getClassId(): String {
        return classId
    }

    override fun getLoadingTargetView(): View {
        return binding.recycler
    }

    override fun getViewBinding(): ActivityCourseDetailSelfBinding {
        return ActivityCourseDetailSelfBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): Class<CourseDetailSelfViewModel> {
        return CourseDetailSelfViewModel::class.java
    }

    override fun initViewsAndEvents() {
        setTitle(className)
        adapter = CourseDetailSelfAdapter(null)
        addHeaderView(adapter)
        binding.recycler.adapter = adapter
        // Stages whose status is "0" ignore the tap, and any other status opens the stage screen
        // with the class and stage identifiers and names.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = this.adapter.data[position] as CourseDetailSelfBean.StageListDTO
            if (bean.status != "0") {
                val bundle = Bundle()
                bundle.putString("class_id", classId)
                bundle.putString("stage_id", bean.id)
                bundle.putString("sort_name", bean.sortName)
                bundle.putString("stage_name", bean.name)
                readyGo(CourseDetailSelfStageActivity::class.java, bundle)
            }
        }
        setPageSource("课程详情页面")
    }

    fun addHeaderView(adapter: BaseQuickAdapter<*, BaseViewHolder>) {
        headerBinding = LayoutCourseDetailSelfTopBinding.inflate(LayoutInflater.from(this))

        // The seek bar only displays completion, so it is disabled to stop the user from dragging
        // it.
        headerBinding.seek.isEnabled = false
        // 18dp is converted to pixels and applied to two corners of the white background, leaving
        // the other two square.
        val radius = DensityUtils.dip2px(this, 18.0f)
        val drawable = DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#ffffff"))
            .setCornersRadius(radius.toFloat(), radius.toFloat(), 0f, 0f)
            .build()
        headerBinding.llTopContent.background = drawable

        headerBinding.tvContinue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The value stays null until the first load arrives, so a tap before then does
                // nothing.
                var value = viewModel.courseDetailLiveData.value
                if (value != null) {
                    val bundle = Bundle()
                    bundle.putString("class_id", classId)
                    bundle.putString("id", value.plan.id)
                    readyGo(CoursePlanContinueActivity::class.java, bundle)
                }
            }
        })
        adapter.addHeaderView(headerBinding.root)
        // Both plan buttons open the same plan screen with only classId, and setData decides which
        // of them is visible.
        headerBinding.tvPlanReset.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val bundle = Bundle()
                bundle.putString("class_id", classId)
                readyGo(CoursePlanActivity::class.java, bundle)
            }
        })

        headerBinding.tvPlanSet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val bundle = Bundle()
                bundle.putString("class_id", classId)
                readyGo(CoursePlanActivity::class.java, bundle)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The detail reloads on every resume, so returning from a stage or plan screen shows fresh
        // progress.
        showDialogLoading()
        viewModel.getClassDetail(classId)
    }

    override fun initObserver() {

        viewModel.courseDetailLiveData.observe(this, object : Observer<CourseDetailSelfBean> {
            override fun onChanged(t: CourseDetailSelfBean) {

                hideDialogLoading()

                // The loading dialog is hidden and any error view cleared before the data is
                // bound.
                toggleRestore()
                setData(t)
            }
        })

        viewModel.errorMsg.observe(this, object : Observer<ModelErrorEntity> {
            override fun onChanged(t: ModelErrorEntity) {

                hideDialogLoading()

                // The error view shows the model's message, and its retry click reloads through
                // initData.
                toggleShowError(
                    true,
                    t.message,
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            initData()
                        }
                    })
            }
        })
    }


    fun setData(courseDetailBean: CourseDetailSelfBean) {
        headerBinding.tvNotice.text = courseDetailBean.announcement
        // The notice row is hidden when the announcement is null or empty.
        headerBinding.llNotice.visibility =
            if (TextUtils.isEmpty(courseDetailBean.announcement)) View.GONE else View.VISIBLE

        // For example, totalCourses 10 and remainingCourses 4 give "10项课程，剩余4项".
        headerBinding.tvName.text = courseDetailBean.totalCourses.toString() + "项课程，剩余" + courseDetailBean.remainingCourses.toString() + "项"
        headerBinding.tvLeft.text = "剩余" + courseDetailBean.remainingCourses.toString() + "项课程"

        // The rate is truncated, not rounded, so 66.7 shows as 66 on the seek bar and as "已完成66%".
        val parseFloat = courseDetailBean.completionRate.toFloat()
        headerBinding.seek.progress = parseFloat.toInt()
        headerBinding.tvAlready.text = "已完成" + parseFloat.toInt() + "%"

        val planBean = courseDetailBean.plan
        val id = planBean?.id
        // With no plan or an empty plan id, only the set-plan button shows and the plan details
        // are hidden.
        if (planBean == null || id.isNullOrEmpty()) {
            headerBinding.tvPlanSet.visibility = View.VISIBLE
            headerBinding.llPlanContent.visibility = View.GONE
        } else {

            headerBinding.tvPlanSet.visibility = View.GONE
            headerBinding.llPlanContent.visibility = View.VISIBLE

            headerBinding.tvPlanName.text = planBean.name
            headerBinding.tvPlanTime.text = DateUtil.formatDate(planBean.startTime).toString() + "-" + DateUtil.formatDate(planBean.endTime).toString()

            headerBinding.tvPlanDay.text = planBean.planDays.toString()
            headerBinding.tvPlanItem.text = planBean.cardCount.toString()

            // An empty duration or "0" shows the custom-time label and hides the hour unit flag.
            if (TextUtils.isEmpty(planBean.dailyDuration) || planBean.dailyDuration == "0") {
                headerBinding.tvPlanHour.text = "自定义时间"
                headerBinding.tvHourFlag.visibility = View.GONE
            } else {
                headerBinding.tvPlanHour.text = planBean.dailyDuration
                headerBinding.tvHourFlag.visibility = View.VISIBLE
            }

            // A delay of 3 shows "已延期3天"; otherwise the label is made INVISIBLE, so it still keeps
            // its space in the layout.
            if (planBean.delayDays > 0) {
                headerBinding.tvRed.visibility = View.VISIBLE
                headerBinding.tvRed.text = "已延期" + planBean.delayDays + "天"
            } else {
                headerBinding.tvRed.visibility = View.INVISIBLE
            }

            // Plan progress is also truncated, so 45.9 shows as "45%" and sets the bar to 45.
            val planProgress = planBean.completionRate
            headerBinding.tvProgressAlready.text = planProgress.toInt().toString() + "%"
            headerBinding.progressBar.progress = planProgress.toInt()
            headerBinding.tvProgressNotice.text = "剩余" + planBean.remainingCount + "项课程"
        }
        // The stage list replaces the adapter's previous data, while the header view stays in
        // place.
        adapter.setNewData(courseDetailBean.stageList)
    }

}
