/*
 * Lets the user choose between two plan years loaded by CoursePlanViewModel.getCoursePlanYear,
 * then passes the choice to CoursePlanStartimeActivity. The observer labels the left and right
 * cards from the first two list entries. Tapping a card stores the matching full entry in
 * selectedYear and under "planYear" in CoursePlanActivity.coursePlanMap. It also swaps the checked
 * and small backgrounds, colours and text sizes between the cards, and enables continue. Continue
 * sends selectedYear as "end_time" in a Bundle.
 */
package com.pelrolio.minecomponent.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.BarUtils
import com.pelrolio.app.base.BaseVBActivity
import com.pelrolio.library.utils.ToastUtils
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.databinding.ActivityCoursePlanYearBinding
import com.pelrolio.minecomponent.viewmodel.CoursePlanViewModel

class CoursePlanYearActivity: BaseVBActivity<ActivityCoursePlanYearBinding, CoursePlanViewModel>() {

    /**
     * This stays null until a card is tapped. Continue is disabled until then, so the Bundle
     * always receives a value that has been set.
     */
    var selectedYear:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ResourcesCompat.getColor(resources, R.color.transparent, null))
    }

    override fun initViewsAndEvents() {
        mToolbar.visibility = View.GONE
        binding.topContent.imgBack.setOnClickListener {
            finish()
        }
        binding.topContent.tvRightTop.setOnClickListener {
            clearActivityLog()
        }
        binding.tvContinue.setOnClickListener {
            // This does nothing until the year list has loaded.
            viewModel.coursePlanYearLiveData.value?.also {
                val bundle = Bundle()
                bundle.putString("end_time", selectedYear)
                readyGo(CoursePlanStartimeActivity::class.java, bundle)
            }
        }
        binding.rlLeft.setOnClickListener {
            viewModel.coursePlanYearLiveData.value?.also {
                // Index 0 belongs to the left card and index 1 to the right, so the list must hold
                // at least two entries.
                selectedYear = it[0]
                CoursePlanActivity.coursePlanMap.put("planYear", it[0])
                binding.imgLeft.setImageResource(R.mipmap.plan_left_checked_bg)
                binding.tvLeft.setTextColor(Color.parseColor("#388BF4"))
                // The selected card gets 28 text size and the other 20. The right-card handler
                // mirrors this.
                binding.tvLeft.textSize = 28f
                binding.imgRight.setImageResource(R.mipmap.plan_right_small_bg)
                binding.tvRight.setTextColor(Color.parseColor("#333333"))
                binding.tvRight.textSize = 20f
                setTextViewEnable(binding.tvContinue, true)
            }
        }
        binding.rlRight.setOnClickListener {
            viewModel.coursePlanYearLiveData.value?.also {
                selectedYear = it[1]
                CoursePlanActivity.coursePlanMap.put("planYear", it[1])
                binding.imgLeft.setImageResource(R.mipmap.plan_left_small_bg)
                binding.tvLeft.setTextColor(Color.parseColor("#333333"))
                binding.tvLeft.textSize = 20f
                binding.imgRight.setImageResource(R.mipmap.plan_right_checked_bg)
                binding.tvRight.setTextColor(Color.parseColor("#388BF4"))
                binding.tvRight.textSize = 28f
                setTextViewEnable(binding.tvContinue, true)
            }
        }
        // The button starts disabled until one of the cards is tapped.
        setTextViewEnable(binding.tvContinue, false)
    }

    override fun getLoadingTargetView(): View? = null

    override fun initData() {
        showDialogLoading()
        viewModel.getCoursePlanYear()
    }

    /**
     * 初始化监听
     */
    override fun initObserver() {
        viewModel.coursePlanYearLiveData.observe(this, Observer {
            hideDialogLoading()
            // Only the text before the first "-" is shown, so an entry "A-B" displays "A", and an
            // entry without "-" shows in full.
            binding.tvLeft.text = it[0].split("-")[0]
            binding.tvRight.text = it[1].split("-")[0]
        })
        // A failed request clears the loading dialog and shows the message as a toast.
        viewModel.errorMsg.observe(this, Observer {
            hideDialogLoading()
            ToastUtils.showShortToast(this, it.message)
        })
    }

    override fun getViewBinding() = ActivityCoursePlanYearBinding.inflate(layoutInflater)

    override fun getViewModel() = CoursePlanViewModel::class.java

    override fun needAddActivityLog(): Boolean = true
}
