/*
 * Floating screen that shows a class's completed study plans by hosting CoursePlanAlreadyFragment
 * in the frame container. getBundleExtras fills the three lateinit identifiers from the extras
 * class_id, class_name and plan_id, and initViewsAndEvents reads them, so it must run afterwards.
 * Reading an unset lateinit throws UninitializedPropertyAccessException.
 */
package com.pelrolio.minecomponent.activity

import android.os.Bundle
import android.view.View

import com.pelrolio.app.base.BaseVBFloatingActivity
import com.pelrolio.app.base.SimpleBaseViewModule
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.databinding.MineActivityCourseGuideCompleteBinding
import com.pelrolio.minecomponent.fragment.CoursePlanAlreadyFragment

class CourseGuideCompleteActivity : BaseVBFloatingActivity<MineActivityCourseGuideCompleteBinding, SimpleBaseViewModule>() {

    private lateinit var classId: String

    private lateinit var className: String

    private lateinit var planId: String

    private lateinit var completeFragment: CoursePlanAlreadyFragment

    override fun initViewsAndEvents() {
        setPageSource("${className}已完成计划页面")
        setTitle("已完成计划")
        completeFragment = CoursePlanAlreadyFragment.getInstance(classId, planId, className, "已完成计划页面")
        // commitAllowingStateLoss avoids the exception thrown after state has been saved, at the
        // risk of losing this replace.
        supportFragmentManager.beginTransaction()
                .replace(R.id.frame, completeFragment)
                .commitAllowingStateLoss()
    }

    override fun getBundleExtras(extras: Bundle) {
        // Missing keys fall back to empty strings, so these fields are never null.
        classId = extras.getString("class_id", "") ?: ""
        className = extras.getString("class_name", "") ?: ""
        planId = extras.getString("plan_id", "") ?: ""
    }

    override fun getViewBinding(): MineActivityCourseGuideCompleteBinding {
        return MineActivityCourseGuideCompleteBinding.inflate(layoutInflater)
    }

    /**
     * The loading state targets the same container that holds the fragment.
     */
    override fun getLoadingTargetView(): View {
        return binding.frame
    }

    override fun getViewModel(): Class<SimpleBaseViewModule> {
        return SimpleBaseViewModule::class.java
    }

    override fun getClassId(): String {
        return classId
    }
}
