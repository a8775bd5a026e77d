/*
 * Shows a summary of a course plan and lets the user turn it into a real plan, reading its inputs
 * from the shared CoursePlanActivity.coursePlanMap, which must already be filled before this
 * screen opens. On start, initData sends that map through submitCoursePlan, and the reply on
 * submitLiveData fills the summary views. Tapping create sends the same map through
 * createCoursePlan, and createLiveData then moves the user to the next screen. Errors from the
 * view model arrive on errorMsg, which ends the loading indicator and shows a toast.
 */
package com.pelrolio.minecomponent.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.BarUtils
import com.pelrolio.app.base.BaseVBActivity
import com.pelrolio.app.base.ModelErrorEntity
import com.pelrolio.library.utils.ToastUtils
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.databinding.ActivityCoursePlanCreateBinding
import com.pelrolio.minecomponent.entity.CoursePlanSubmit
import com.pelrolio.minecomponent.viewmodel.CoursePlanViewModel

class CoursePlanCreateActivity : BaseVBActivity<ActivityCoursePlanCreateBinding, CoursePlanViewModel>() {

    override fun getViewModel(): Class<CoursePlanViewModel> = CoursePlanViewModel::class.java
    override fun getViewBinding(): ActivityCoursePlanCreateBinding = ActivityCoursePlanCreateBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the transparent status bar color is applied once the base
        // class has set up the window.
        BarUtils.setStatusBarColor(this, ResourcesCompat.getColor(resources, R.color.transparent, null))
    }

    override fun initViewsAndEvents() {
        //自定义顶部布局
        mToolbar.visibility = View.GONE
        binding.topContent.imgBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        binding.topContent.tvRightTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clearActivityLog()
            }
        })
        binding.tvCreate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The loading shown here is closed by hideLoading in either the createLiveData or
                // the errorMsg observer.
                showLoading("生成计划中请稍后~",false)
                viewModel.createCoursePlan(CoursePlanActivity.coursePlanMap)
            }
        })
    }

    override fun initData() {
        // This dialog loading is closed only when submitLiveData delivers a summary.
        showDialogLoading()
        viewModel.submitCoursePlan(CoursePlanActivity.coursePlanMap)
    }

    override fun initObserver() {
        viewModel.submitLiveData.observe(this, object : Observer<CoursePlanSubmit> {
            override fun onChanged(submit: CoursePlanSubmit) {
                hideDialogLoading()
                binding.tvPlanName.text = submit.name
                binding.tvPlanTime.text = "${submit.begin} - ${submit.end}"
                binding.tvPlanDay.text = submit.planDays
                binding.tvPlanItem.text = submit.cardCount
                // Hour text has three forms: with min empty, planTime is shown and the unit label
                // is hidden; min "2" with max "4" gives "2~4" and unit "小时"; min "2" with an empty
                // max gives "2" and unit "小时以上".
                if (TextUtils.isEmpty(submit.min)) {
                    binding.tvPlanHour.text = submit.planTime
                    binding.tvHourName.visibility = View.GONE
                } else {
                    binding.tvHourName.text = if (TextUtils.isEmpty(submit.max)) "小时以上" else "小时"
                    val limit = if (TextUtils.isEmpty(submit.max)) "" else "~${submit.max}"
                    binding.tvPlanHour.text = "${submit.min}${limit}"
                    binding.tvHourName.visibility = View.VISIBLE
                }

                binding.tvIntro.text = submit.intro
                // The intro block is hidden when the intro text is null or empty.
                binding.llIntro.visibility = if (TextUtils.isEmpty(submit.intro)) View.GONE else View.VISIBLE
                // The red marker shows only when isPlan is exactly the string "1".
                binding.tvRed.visibility = if ("1" == submit.isPlan) View.VISIBLE else View.GONE
            }
        })

        viewModel.createLiveData.observe(this, object : Observer<String> {
            override fun onChanged(id: String?) {
                //跳转计划详情界面
                hideLoading()
                // Guide classes open the guide detail screen with no extras, while other plans
                // open the continue screen with class_id and the id returned by createCoursePlan.
                if (CoursePlanActivity.isGuideClass){
                    readyGo(CourseGuideDetailJavaActivity::class.java)
                }
            else{
                val bundle = Bundle()
                bundle.putString("class_id", CoursePlanActivity.CLASS_ID)
                bundle.putString("id", id)
                readyGo(CoursePlanContinueActivity::class.java, bundle)
                clearActivityLog()
            }
            }
        })

        viewModel.errorMsg.observe(this, object : Observer<ModelErrorEntity> {
            override fun onChanged(entity: ModelErrorEntity) {
                hideLoading()
                ToastUtils.showShortToast(this@CoursePlanCreateActivity, entity.message)
            }
        })
    }

    override fun getLoadingTargetView(): View? {
        return binding.root
    }

    /**
     * Returning true opts this screen into the base class's activity log handling.
     */
    override fun needAddActivityLog(): Boolean {
        return true
    }


}
