/*
 * Shows a class's study detail screen: overall progress, an optional plan card and a two-tab pager
 * of fragments that the view model supplies. getBundleExtras reads the ids and type strings, and
 * initViewsAndEvents wires the clicks. Every onResume calls getData, which asks the view model for
 * either stage detail or class detail. The courseDetailLiveData observer then fills the tabs, the
 * study info and the pager, in that order. Deleting a plan or leaving a class refetches the
 * detail, and for product types "6" and "7" initData loads jump info, which feeds a one-time
 * dialog and addTeacher.
 */
package com.pelrolio.minecomponent.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.pelrolio.app.base.BaseVBFloatingActivity
import com.pelrolio.app.dialog.CommonDialog
import com.pelrolio.app.dialog.Dialog
import com.pelrolio.app.dialog.base.BindViewHolder
import com.pelrolio.app.dialog.listener.OnBindViewListener
import com.pelrolio.app.dialog.listener.OnViewClickListener
import com.pelrolio.app.utils.AdvertIntentUtils
import com.pelrolio.app.utils.CommonSp
import com.pelrolio.library.utils.DateUtil
import com.pelrolio.library.utils.DensityUtils
import com.pelrolio.library.utils.JAnalyticsUtil
import com.pelrolio.library.widgets.CustomBehavior
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.databinding.MineActivityCourseDetailGuideBinding
import com.pelrolio.minecomponent.entity.CourseDetailSelfBean
import com.pelrolio.minecomponent.fragment.CourseGuideAllFragment
import com.pelrolio.minecomponent.fragment.CourseGuideLawListFragment
import com.pelrolio.minecomponent.fragment.CourseGuidePlanFragment
import com.pelrolio.minecomponent.viewmodel.CourseDetailSelfViewModel
import com.luojilab.component.componentlib.router.ui.UIRouter
import com.noober.background.drawable.DrawableCreator
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 带学营订单详情学习详情
 */
open class CourseGuideDetailActivity :
    BaseVBFloatingActivity<MineActivityCourseDetailGuideBinding, CourseDetailSelfViewModel>(),
    CourseGuidePlanFragment.CourseGuidePlanListener {
    /**
     * classId, productType and courseType are assigned in getBundleExtras and may be replaced in
     * onNewIntent; reading them before the first assignment throws.
     */
    private lateinit var classId: String
    private lateinit var productType: String
    private lateinit var courseType: String
    /**
     * Stays null until the first detail arrives, and initViewPager uses that null to choose
     * between building the pager and comparing against the fragments it already shows.
     */
    private var adapter: CourseGuideAdapter? = null


    /**
     * Holds the fragments the current adapter shows, so that initViewPager can compare them with a
     * freshly built list on the next detail load.
     */
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Built from className, and initTabData later appends a bracketed suffix for the plan kind;
     * the value is handed to each new fragment and to refreshData.
     */
    private var pageSourceName = ""
    override fun getBundleExtras(extras: Bundle) {
        classId = extras.getString("class_id", "")
        className = extras.getString("class_name", "")
        // A missing "type" extra falls back to "5", which sends getData and the plan button down
        // their type-5 branches.
        productType = extras.getString("type", "5")
        courseType = extras.getString("content_type", "")
        // For example, class_name "A" gives "A课程详情页面".
        pageSourceName = "${className}课程详情页面"
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //接受到跳转 重新加载页面

        classId = intent?.getStringExtra("class_id") ?: classId
        productType = intent?.getStringExtra("type") ?: productType
        courseType = intent?.getStringExtra("content_type") ?: courseType
        val mClassName = intent?.getStringExtra("class_name") ?: ""
        if (mClassName.isNotEmpty()) {
            className = mClassName
            title = mClassName
            pageSourceName = "${className}课程详情页面"

            // Only a non-empty class_name triggers a reload. class_id, type and content_type keep
            // their current values when the new intent lacks them. The detail itself is refetched
            // by getData in onResume, which runs after onNewIntent.
            initData()
        }

    }

    companion object {
        /**
         * A single value shared by every instance of this activity, so a later instance or
         * onNewIntent overwrites the name that earlier instances read.
         */
        var className: String = ""
    }
    override fun getClassId(): String {
        return classId
    }

    override fun initViewsAndEvents() {
        title = className

        setPageSource(pageSourceName)
        // Disabled so the user cannot drag it; only setStudyInfo sets its progress.
        binding.seek.apply {
            isEnabled = false
        }

        // For types "6" and "7", a plan whose planType is "dx" shows a notice dialog, and every
        // other case opens plan setup. Type "5" with courseType "SLN" opens
        // CoursePlanStageActivity, and all other cases open CoursePlanActivity. For example, type
        // "5" with courseType "" opens CoursePlanActivity.
        binding.tvPlanSet.setOnClickListener {
            if (productType == "6" || productType == "7") {
                // This value is null before the first detail load, so an early click falls through
                // to the set-plan branch.
                val value = viewModel.courseDetailLiveData.value
                val plan = value?.plan
                if (plan != null && "dx" == plan?.planType) {
                    //带学计划提示
                    val name = plan.name
                    showPlanNoticeDialog(name)

                } else {
                    //设置计划
                    val bundle = Bundle()
                    bundle.putString("class_id", classId)
                    bundle.putBoolean("isGuideClass", true)
                    readyGo(CoursePlanActivity::class.java, bundle)
                }
            } else {
                //设置计划
                val bundle = Bundle()
                bundle.putString("class_id", classId)
                bundle.putBoolean("isGuideClass", true)
                if (productType != "5") {
                    readyGo(CoursePlanActivity::class.java, bundle)
                } else {
                    if (courseType == "SLN") {
                        readyGo(CoursePlanStageActivity::class.java, bundle)
                    } else {
                        readyGo(CoursePlanActivity::class.java, bundle)
                    }
                }
            }
        }
        binding.tvGuide.setOnClickListener {
            gotoGuideDetail(this, classId, productType)
        }
        // Tab clicks and swipes both go through tabStatusReset, so the highlighted tab always
        // follows the current page; the jump here has no animation.
        binding.tabPlan.setOnClickListener {
            tabStatusReset(true)
            binding.viewPager.setCurrentItem(0, false)
        }
        binding.tabAll.setOnClickListener {
            tabStatusReset(false)
            binding.viewPager.setCurrentItem(1, false)
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Page 0 is the plan tab, and any other position highlights the "all" tab.
                if (position == 0) {
                    tabStatusReset(true)
                } else {
                    tabStatusReset(false)
                }
            }
        })

        // The refresh indicator is stopped by the detail observer or the error observer, not here.
        binding.smartRefresh.setOnRefreshListener(OnRefreshListener {
            getData()

        })
    }

    /**
     * 设置计划 全部 按钮状态
     */
    fun tabStatusReset(planStatus: Boolean) {
        // Builds new drawables on every call. The selected tab gets a 90-degree blue gradient and
        // the other tab gets a solid grey fill, both with two corners rounded by 6 dp converted to
        // pixels.
        val px = DensityUtils.dip2px(this, 6f)
        val planDrawable = DrawableCreator.Builder()
            .setGradientAngle(90)
            .setGradientColor(
                Color.parseColor("#217FF3"), Color.parseColor("#73B8FF")
            )
            .setCornersRadius(0f, 0f, px.toFloat(), px.toFloat())
            .build()
        val normalDrawable = DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#DAE3E8"))
            .setCornersRadius(0f, 0f, px.toFloat(), px.toFloat())
            .build()
        if (planStatus) {
            binding.tabPlan.background = planDrawable
            binding.tabAll.background = normalDrawable
        } else {
            binding.tabPlan.background = normalDrawable
            binding.tabAll.background = planDrawable
        }


    }

    /**
     * 获取数据
     */
    fun getData() {
        // The loading dialog shown here is hidden by the courseDetailLiveData or errorMsg
        // observer. Stage detail is requested only for type "5" with courseType "SLN"; every other
        // combination requests class detail.
        showDialogLoading()
        if (productType == "5") {
            if (courseType == "SLN") {
                viewModel.getStageDetail(classId, "")
                return
            }
        }

        viewModel.getClassDetail(classId)

    }

    /**
     * Fetches jump info only for types "6" and "7"; onNewIntent calls this again when a new class
     * name arrives.
     */
    override fun initData() {
        if (productType == "6" ||
            productType == "7"
        ) {
            viewModel.getJumpInfo(classId)

        }
    }

    /**
     * Refetching on every resume means changes made on screens opened from here, such as a newly
     * set plan, show up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        getData()

    }

    override fun initObserver() {
        // initTabData must run before initViewPager, because it rewrites pageSourceName, which
        // initViewPager passes to the fragments.
        viewModel.courseDetailLiveData.observe(this) {
            hideDialogLoading()
            binding.smartRefresh.finishRefresh()
            initTabData(it)
            setStudyInfo(it)
            initViewPager()
        }
        // The result value itself is ignored; a finished delete or exit simply triggers a fresh
        // detail load.
        viewModel.deletePlanResult.observe(this) {
            hideDialogLoading()
            //删除计划刷新一下界面
            getData()
        }
        viewModel.exitClassResult.observe(this) {
            hideDialogLoading()
            getData()
        }
        viewModel.jumpInfoLiveData.observe(this) {
            // The dialog shows at most once per classId, because the flag is cleared before the
            // dialog opens. An empty jumpType returns without clearing the flag, so a later load
            // with a non-empty jumpType can still show it.
            if (CommonSp.isCourseGuideFirst(classId)) {
                if (it.jumpType.isNullOrEmpty()) {

                    return@observe
                }
                //弹框设置
                CommonSp.setCourseGuideFirst(false, classId)
                showJumpNoticeDialog(this, it)
            }
        }

        // Stops both the loading dialog and the pull-to-refresh so that neither stays spinning
        // after a failed request, then toasts the message.
        viewModel.errorMsg.observe(this) {
            hideDialogLoading()
            binding.smartRefresh.finishRefresh()
            ToastUtils.showShort(it.message)
        }
    }

    /**
     * 初始化tab相关数据
     */
    fun initTabData(detail: CourseDetailSelfBean) {
        val plan = detail.plan
        // navflag is true only when the plan has a non-empty id, and the tab row is shown only in
        // that case.
        var navflag = false
        if (plan?.id.isNullOrEmpty()) {
            navflag = false
        } else {
            navflag = true
        }
        binding.llTab.visibility = if (navflag) View.VISIBLE else View.GONE

        if (productType == "6" ||
            productType == "7"
        ) {
            // A "dx" plan gets the calendar and exit-class actions. These listeners capture this
            // load's plan and are replaced on every later load, so they always use the newest
            // plan.
            if ("dx" == plan?.planType) {
                pageSourceName = "${className}课程详情页面【带学计划】"

                binding.tabPlan.text = "带学计划"
                binding.tvCalendar.text = "学习日历"
                binding.tvCls.text = "退出班级"
                binding.tvCalendar.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resources.getDrawable(R.mipmap.mine_calendar_icon),
                    null,
                    null
                )
                binding.tvCalendar.setOnClickListener {
                    JAnalyticsUtil.course_detail_calendar()
                    val bundle = Bundle()
                    bundle.putString("class_id", classId)
                    bundle.putString("class_name", className)
                    bundle.putString("onlineId", plan.onlineId)
                    readyGo(CourseGuideCalendarActivity::class.java, bundle)
                }
                binding.tvCls.setOnClickListener {
                    JAnalyticsUtil.course_detail_exitclass()
                    val onlineId = plan.onlineId
                    // Flag 0 makes showExitPlanDialog leave the class using the plan's onlineId.
                    showExitPlanDialog("是否退出当前班级?", onlineId, 0)
                }

            } else if (navflag) {
                setUpCustomPlan(plan)
            }

        } else {
            if (navflag) {
                setUpCustomPlan(plan)
            }
        }
    }

    fun setUpCustomPlan(plan: CourseDetailSelfBean.PlanDTO) {
        // Both listeners below capture this plan. The completed-plan screen receives its id, and
        // exiting uses flag 1, which deletes the plan by that id.
        pageSourceName = "${className}课程详情页面【自定义计划】"
        binding.tabPlan.text = "今日计划"
        binding.tvCalendar.text = "已完成计划"
        binding.tvCls.text = "退出计划"
        binding.tvCalendar.setCompoundDrawablesWithIntrinsicBounds(
            null,
            resources.getDrawable(R.mipmap.mine_complete_icon),
            null,
            null
        )
        //已完成计划
        binding.tvCalendar.setOnClickListener {
            val bundle = Bundle()
            JAnalyticsUtil.course_detail_calendar()
            bundle.putString("class_id", classId)
            bundle.putString("class_name", className)
            bundle.putString("plan_id", plan.id)
            readyGo(CourseGuideCompleteActivity::class.java, bundle)
        }
        //退出计划
        binding.tvCls.setOnClickListener {
            JAnalyticsUtil.course_detail_exitplan()
            val planId: String = plan.id
            showExitPlanDialog("是否退出当前计划?", planId, 1)
        }

    }

    fun initViewPager() {
        // The first call builds one fragment per view-model count. Later calls build a candidate
        // list and ask sameItems whether the structure matches. If it matches, the existing
        // fragments are refreshed in place and the candidates are discarded; otherwise the adapter
        // is replaced.
        if (adapter == null) {
            fragments.clear()
            val count = viewModel.getAdapterCount()
            for (i in 0 until count) {
                fragments.add(viewModel.getFragment(i, classId, productType, courseType, pageSourceName))
            }
            adapter = CourseGuideAdapter(supportFragmentManager, fragments)
            binding.viewPager.adapter = adapter
        } else {
            //数据变化 重新加载
            val itemCount = viewModel.getAdapterCount()
            val itemFragments = ArrayList<Fragment>()
            for (i in 0 until itemCount) {
                itemFragments.add(
                    viewModel.getFragment(
                        i, classId, productType, courseType, pageSourceName
                    )
                )
            }
            val sameItems = viewModel.sameItems(fragments, itemFragments)
            if (sameItems) {
                // 页面结构与之前一致 只刷新数据
                adapter!!.refreshData(productType)
            } else {
                // Replacing the adapter recreates the pages, so the plan tab highlight and the app
                // bar behaviour are reset to match.
                fragments = itemFragments
                adapter = CourseGuideAdapter(supportFragmentManager, itemFragments)
                binding.viewPager.adapter = adapter
                tabStatusReset(true)
                resetAppBarState()
            }

        }
    }

    /**
     * 重置布局状态
     */
    fun resetAppBarState() {
        // Posting defers the change until the pager has handled its new adapter. Installing a
        // fresh CustomBehavior and reassigning the layout params makes the coordinator use the new
        // behaviour from then on.
        binding.viewPager.post(Runnable {
            val params = binding.learnAppbar.layoutParams
            if (params is CoordinatorLayout.LayoutParams) {
                val behavior = CustomBehavior(this, null)
                params.behavior = behavior
                binding.learnAppbar.layoutParams = params
            }
        })
    }


    /**
     * 设置课程进度相关信息
     */
    fun setStudyInfo(detail: CourseDetailSelfBean) {
        binding.tvNotice.text = detail.announcement
        // The announcement panel is hidden when the text is null or empty.
        binding.llNotice.visibility =
            if (detail.announcement.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvName.text = "${detail.totalCourses}项课程，剩余${detail.remainingCourses}项"
        binding.tvLeft.text = "剩余${detail.remainingCourses}项课程"

        // The rate is converted to a float and then truncated, so 66.7 shows "已完成66%" and sets the
        // seek bar to 66.
        val progress = detail.completionRate.toFloat()
        binding.seek.progress = progress.toInt()
        binding.tvAlready.text = "已完成${progress.toInt()}%"


        //计划内容
        if (detail?.plan?.id.isNullOrEmpty()) {
            binding.llPlanContent.visibility = View.GONE
        } else {
            binding.llPlanContent.apply {
                visibility = View.VISIBLE
            }
            binding.tvPlanName.text = detail?.plan?.name
            binding.tvPlanTime.text =
                "${DateUtil.formatDate(detail?.plan?.startTime)}-${DateUtil.formatDate(detail?.plan?.endTime)}"
            binding.tvPlanDay.text = "${detail?.plan?.planDays}"
            binding.tvPlanItem.text = "${detail?.plan?.cardCount}"
            // A null, empty or "0" daily duration shows "自定义时间" and hides the unit label beside
            // it.
            if (detail?.plan?.dailyDuration.isNullOrEmpty() || "0" == detail?.plan?.dailyDuration) {
                binding.tvPlanHour.text = "自定义时间"
                binding.tvHourFlag.visibility = View.GONE
            } else {
                binding.tvPlanHour.text = "${detail?.plan?.dailyDuration}"
                binding.tvHourFlag.visibility = View.VISIBLE
            }

            //有没有延期情况
            if (detail?.plan?.delayDays!! > 0) {
                binding.tvRed.visibility = View.VISIBLE
                binding.tvRed.text = "已延期${detail?.plan?.delayDays}天"
            } else {
                binding.tvRed.visibility = View.INVISIBLE
            }
            //完成率
            val rate: String = detail.plan.completionRate
            // The plan rate is parsed as a whole number, so "50" shows "50%" and sets the progress
            // bar to 50.
            binding.tvProgressAlready.text = "${rate.toInt()}%"
            binding.progressBar.progress = rate.toInt()
            binding.tvProgressNotice.text = "剩余${detail?.plan?.remainingCount}项课程"

        }


    }

    /**
     * 展示计划警告弹框
     */
    fun showPlanNoticeDialog(name: String) {
        // The dialog is 80% of the screen width, and both its title and class-name views show the
        // plan name. Only confirm opens CoursePlanActivity, but every registered click (cancel,
        // confirm or close) dismisses it.
        Dialog.Builder(supportFragmentManager)
            .setLayoutRes(R.layout.mine_plan_notice_dialog)
            .setScreenWidthAspect(0.8f)
            .setOnBindViewListener(object : OnBindViewListener {
                override fun bindView(viewHolder: BindViewHolder) {
                    viewHolder.addOnClickListener(R.id.tv_cancel)
                        .addOnClickListener(R.id.tv_confirm)
                        .addOnClickListener(R.id.img_close)
                    viewHolder.setText(R.id.tv_title, name)
                        .setText(R.id.tv_class_name, name)

                }
            }).setOnViewClickListener(object : OnViewClickListener {
                override fun onViewClick(
                    viewHolder: BindViewHolder, view: View?, tDialog: Dialog
                ) {
                    if (view!!.id == R.id.tv_confirm) {
                        val bundle = Bundle()
                        bundle.putString("class_id", classId)
                        bundle.putBoolean("isGuideClass", true)
                        readyGo(CoursePlanActivity::class.java, bundle)

                    }
                    tDialog.dismissAllowingStateLoss()
                }
            }).create().show()
    }

    //退出班级和计划
    fun showExitPlanDialog(content: String, id: String, flag: Int) {
        CommonDialog.showCommonDialog(this, object : CommonDialog.CommonDialogListener {
            override fun cancelClick(dialog: Dialog?) {
                dialog?.dismissAllowingStateLoss()
            }

            override fun confirmClick(dialog: Dialog?) {
                dialog?.dismissAllowingStateLoss()

                // Flag 0 leaves the class and any other flag deletes the plan. The loading dialog
                // shown here is hidden by the matching result observer, which then refetches the
                // detail.
                if (flag == 0) {
                    //退出班级
                    showDialogLoading()
                    viewModel.exitClass(id)

                } else {
                    //退出计划
                    showDialogLoading()
                    viewModel.deletePlan(id)
                }

            }

        }, "", content)
    }


    override fun getViewBinding(): MineActivityCourseDetailGuideBinding {

        return MineActivityCourseDetailGuideBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): Class<CourseDetailSelfViewModel> {

        return CourseDetailSelfViewModel::class.java
    }

    /**
     * An inner class, so refreshData can read the activity's viewModel, classId and
     * pageSourceName. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches
     * the resumed state.
     */
    inner class CourseGuideAdapter(
        fm: FragmentManager, items: List<Fragment>
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        var items: List<Fragment>

        init {
            this.items = items
        }

        override fun getItem(position: Int): Fragment {
            return items[position]
        }

        override fun getCount(): Int {
            return items.size
        }

        /**
         * Only Refreshable fragments are updated. CourseGuideAllFragment gets stageList,
         * CourseGuideLawListFragment gets lawList, and any other Refreshable gets null. All of
         * them get the latest plan's onlineId and id, each of which is null when no plan is
         * loaded.
         */
        fun refreshData(productType: String) {
            items.forEach {
                if (it is Refreshable) {
                    var list: List<Any>? = null
                    if (it is CourseGuideAllFragment) {
                        list = viewModel.courseDetailLiveData.value?.stageList
                    } else if (it is CourseGuideLawListFragment) {
                        list = viewModel.courseDetailLiveData.value?.lawList
                    }
                    val onlineId = viewModel.courseDetailLiveData.value?.plan?.onlineId
                    val planId = viewModel.courseDetailLiveData.value?.plan?.id
                    it.refresh(list, productType, classId, onlineId, planId, pageSourceName)
                }
            }
        }
    }

    override fun getLoadingTargetView(): View {
        // Loading views are placed over the pager rather than over the whole screen.
        return binding.viewPager
    }

    override fun refreshEnd(error: Boolean) {

    }

    override fun addTeacher() {
        // Does nothing until jump info has loaded, and toasts when jumpType is empty. The XCXTZ
        // type receives the whole jump info serialized as JSON, and any other type receives only
        // webLink.
        val liveData = viewModel.jumpInfoLiveData.value
        if (liveData != null) {
            if (liveData.jumpType.isNullOrEmpty()) {
                ToastUtils.showShort("信息为空")
                return
            }
            if (AdvertIntentUtils.XCXTZ == liveData.jumpType) {
                AdvertIntentUtils.intent(
                    this, liveData.jumpType, JSON.toJSONString(liveData)
                )
            } else {
                AdvertIntentUtils.intent(
                    this, liveData.jumpType, liveData.webLink
                )
            }
        }
    }

    override fun checkStudyReport(onlineId: String?) {
        // Opens the report route with the onlineId of the currently loaded plan, and does nothing
        // while the detail or its plan is missing.
        val value = viewModel.courseDetailLiveData.value
        if (value != null) {
            val plan = value.plan
            if (plan != null) {
                val bundle = Bundle()
                bundle.putString("class_id", classId)
                bundle.putString("class_name", className)
                bundle.putString("onlineId", plan.onlineId)
                UIRouter.getInstance().openUri(mContext, "DDComp://app/StudyCampCourseReport", bundle)
            }
        }

    }
}
