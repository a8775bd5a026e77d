/*
 * Lets the user choose between two course-plan ranges and then go on to plan creation. Tapping the
 * left tile stores "all" under the "course" key of the shared map on CoursePlanActivity, and the
 * right tile stores "part". Each tap also highlights its own tile, shrinks the other, and enables
 * Continue. Continue opens CoursePlanCreateActivity.
 */
package com.pelrolio.minecomponent.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.BarUtils
import com.pelrolio.app.base.BaseVBActivity
import com.pelrolio.app.base.SimpleBaseViewModule
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.databinding.ActivityCoursePlanRangeBinding

class CoursePlanRangeActivity : BaseVBActivity<ActivityCoursePlanRangeBinding, SimpleBaseViewModule>() {
    private var id: String? = null

    override fun getViewModel(): Class<SimpleBaseViewModule> {
        return SimpleBaseViewModule::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ResourcesCompat.getColor(resources, R.color.transparent, null))
    }

    override fun initViewsAndEvents() {
        // The base toolbar is hidden because the layout's own top bar supplies the back and
        // top-right controls.
        mToolbar.visibility = View.GONE
        binding.topContent.imgBack.setOnClickListener {
            finish()
        }
        binding.topContent.tvRightTop.setOnClickListener {
            clearActivityLog()
        }
        binding.tvContinue.setOnClickListener {
            readyGo(CoursePlanCreateActivity::class.java)
        }
        binding.rlLeft.setOnClickListener {
            // The choice goes into a map held on the CoursePlanActivity class rather than into
            // this instance, so it outlives this screen; tapping again overwrites the same key.
            CoursePlanActivity.coursePlanMap["course"] = "all"
            binding.imgLeft.setImageResource(R.mipmap.plan_left_checked_bg)
            binding.tvLeft.setTextColor(Color.parseColor("#388BF4"))
            binding.tvLeft.textSize = 28f
            binding.imgRight.setImageResource(R.mipmap.plan_right_small_bg)
            binding.tvRight.setTextColor(Color.parseColor("#333333"))
            binding.tvRight.textSize = 20f
            binding.tvContinue.setTextViewEnable(true)
        }
        binding.rlRight.setOnClickListener {
            CoursePlanActivity.coursePlanMap["course"] = "part"
            binding.imgLeft.setImageResource(R.mipmap.plan_left_small_bg)
            binding.tvLeft.setTextColor(Color.parseColor("#333333"))
            binding.tvLeft.textSize = 20f
            binding.imgRight.setImageResource(R.mipmap.plan_right_checked_bg)
            binding.tvRight.setTextColor(Color.parseColor("#388BF4"))
            binding.tvRight.textSize = 28f
            binding.tvContinue.setTextViewEnable(true)
        }
        // Runs after the listeners are attached, so Continue starts disabled and only a tile tap
        // turns it on.
        binding.tvContinue.setTextViewEnable(false)
    }

    /**
     * Returning true opts this screen into the base class's activity log, which the top-right
     * control clears.
     */
    override fun needAddActivityLog(): Boolean {
        return true
    }

    override fun getViewBinding(): ActivityCoursePlanRangeBinding {
        return ActivityCoursePlanRangeBinding.inflate(layoutInflater)
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

}
