/*
 * Shows a course guide plan as an expandable list and forwards report, add-teacher and refresh-end
 * events to a host that implements CourseGuidePlanListener. Arguments or refresh() fill the ids
 * and product type, and initData then asks CourseGuideViewModel for either the course guide list
 * or the single guide list. Observers on the view model's LiveData end the loading state, switch
 * between the list, empty and complete layouts, and reload after a successful streak. A card click
 * can take two steps: the study status is updated first, and the card detail opens only when
 * updateStudyState emits.
 */
package com.pelrolio.minecomponent.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelrolio.app.base.BaseVBFragment
import com.pelrolio.app.utils.CardIntentUtil
import com.pelrolio.library.utils.JAnalyticsUtil
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.activity.gotoGuideDetail
import com.pelrolio.minecomponent.activity.Refreshable
import com.pelrolio.minecomponent.adapter.CourseGuidePlanAdapter
import com.pelrolio.minecomponent.databinding.MineFragmentCourseGuidePlanBinding
import com.pelrolio.minecomponent.entity.GuidePlanEntity
import com.pelrolio.minecomponent.viewmodel.CourseGuideViewModel

import java.util.Date

class CourseGuidePlanFragment : BaseVBFragment<MineFragmentCourseGuidePlanBinding, CourseGuideViewModel>(),
    Refreshable {

    /**
     * Set only when the attached context implements the interface; otherwise report and
     * add-teacher clicks and refreshEnd callbacks do nothing.
     */
    private var listener: CourseGuidePlanListener? = null
    /**
     * Set by smartRefresh() and cleared by the next initData, so a pull refresh skips the dialog
     * loading that every other load shows.
     */
    private var smartRefresh: Boolean = false //是否下拉刷新
    /**
     * These lateinit fields are set in initViewsAndEvents or refresh(); initData reads them, so
     * loading before either runs would throw UninitializedPropertyAccessException.
     */
    private lateinit var classId: String
    private lateinit var onlineId: String
    private lateinit var productType: String
    private lateinit var adapter: CourseGuidePlanAdapter
    private var pageSource: String? = null

    interface CourseGuidePlanListener {
        /**
         * 查看学习报告
         */
        fun checkStudyReport(onlineId: String?)

        /**
         * 添加老师
         */
        fun addTeacher()

        /**
         * 刷新结束
         */
        fun refreshEnd(error: Boolean)
    }

    companion object {
        /**
         * Keys written here must match the ones read back in initViewsAndEvents: "class_id",
         * "onlineId", "type" and "source".
         */
        fun getInstance(
            classId: String,
            onlineId: String,
            pageSource: String,
            productType: String
        ): CourseGuidePlanFragment {
            val fragment = CourseGuidePlanFragment()
            val bundle = Bundle()
            bundle.putString("class_id", classId)
            bundle.putString("onlineId", onlineId)
            bundle.putString("type", productType)
            bundle.putString("source", pageSource)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewModel(): Class<CourseGuideViewModel> {
        return CourseGuideViewModel::class.java
    }

    override fun getLoadingTargetView(): View {
        return binding.recycler
    }

    override fun getViewBinding(inflater: LayoutInflater?, container: ViewGroup?):
            MineFragmentCourseGuidePlanBinding {
        return MineFragmentCourseGuidePlanBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CourseGuidePlanListener) {
            this.listener = context
        }
    }

    override fun initViewsAndEvents() {
        // Missing keys fall back to ""; when arguments is null, none of the lateinit fields are
        // assigned here.
        arguments?.let {
            classId = it.getString("class_id", "")
            onlineId = it.getString("onlineId", "")
            productType = it.getString("type", "")
            pageSource = it.getString("source", "")
        }
        adapter = CourseGuidePlanAdapter(null, false)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position] as MultiItemEntity
            when {
                view.id == R.id.ll_child_item -> {
                    val card = item as GuidePlanEntity.CardEntity
                    // For status "0" the card detail is not opened here; it opens from the
                    // updateStudyState observer once the status update returns.
                    if ("0" == card.cardStatus) {
                        viewModel.updateStudyStatus(card,card.planUserId)
                    } else {
                        CardIntentUtil.jumpCardDetail(
                            mContext,
                            classId,
                            card,
                            pageSource,
                            card.planUserId,
                            card.onlineId
                        )
                    }
                }
                view.id == R.id.tv_streak -> {
                    JAnalyticsUtil.course_detail_clock()
                    val stage = item as GuidePlanEntity.GuidePlanStageEntity
                    // The streak is requested only for stage state "0"; for other states the click
                    // only records the analytics event.
                    if ("0" == stage.state) {
                        showDialogLoading()
                        viewModel.studyStreak(
                            classId,
                            stage.onlineId,
                            stage.planUserId,
                            viewModel.formatDate(Date(stage.date)),
                            stage.finishCard
                        )
                    }
                }
            }
        }

        binding.recycler.adapter = adapter
        binding.tvReport.setOnClickListener {
            listener?.checkStudyReport(viewModel.courseGuideInfo.value?.onlineId)
        }
        binding.tvCls.setOnClickListener {
            gotoGuideDetail(requireActivity(), classId, productType)
        }
        binding.tvAdd.setOnClickListener {
            listener?.addTeacher()
        }
    }

    override fun initData() {
        // Example: smartRefresh() sets the flag, so this check skips the dialog, and the flag is
        // reset before the request goes out.
        if (!smartRefresh) {
            showDialogLoading()
        }
        smartRefresh = false
        // Product type "8" loads by classId; any other type loads by onlineId.
        if ("8" != productType) {
            viewModel.getCourseGuideList(onlineId)
        } else {
            viewModel.getSingleGuideList(classId)
        }
    }

    override fun refresh(
        data: Any?,
        productType: String,
        classId: String,
        onlineId: String?,
        planId: String?,
        pageSource: String?
    ) {
        // Replaces the current parameters and reloads; a null onlineId is stored as "" so the
        // lateinit field is still set.
        this.productType = productType
        this.classId = classId
        this.onlineId = onlineId ?: ""
        this.pageSource = pageSource
        initData()
    }

    fun smartRefresh() {
        smartRefresh = true
        initData()
    }

    override fun initObserver() {
        // Each result hides the loading state and reports success to the host with
        // refreshEnd(false).
        viewModel.courseGuideInfo.observe(this, {
            hideDialogLoading()
            listener?.refreshEnd(false)
            if (ObjectUtils.isEmpty(it.plans)) {
                binding.recycler.visibility = View.GONE
                // With no plans, state "1" shows the empty layout and any other state shows the
                // complete layout, where the guide detail link is hidden for product type "8".
                if ("1" == it.state) {
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.llComplete.visibility = View.GONE
                } else {
                    binding.llEmpty.visibility = View.GONE
                    binding.llComplete.visibility = View.VISIBLE
                    binding.tvCls.visibility = if ("8" == productType) View.GONE else View.VISIBLE
                }
            } else {
                binding.llEmpty.visibility = View.GONE
                binding.llComplete.visibility = View.GONE
                binding.recycler.visibility = View.VISIBLE
                // Plans are copied into a new list, and null plans give an empty list; expandAll
                // opens every group so child cards show without a tap.
                adapter.setNewData(arrayListOf<MultiItemEntity>().apply {
                    it.plans?.let { item ->
                        addAll(item)
                    }
                })
                adapter.expandAll()
            }
        })
        // After a successful streak the list reloads; smartRefresh is false at this point, so the
        // dialog loading shows again.
        viewModel.streak.observe(this, {
            hideDialogLoading()
            ToastUtils.showShort("打卡成功")
            initData()
        })
        // Second step of a status "0" card click: opens the detail for the card the view model
        // returns.
        viewModel.updateStudyState.observe(this, {
            CardIntentUtil.jumpCardDetail(
                mContext,
                classId,
                it,
                pageSource,
                it.planUserId,
                it.onlineId
            )
        })
        // Failures hide the loading state, report refreshEnd(true) to the host and show the error
        // message.
        viewModel.errorMsg.observe(this, {
            hideDialogLoading()
            listener?.refreshEnd(true)
            ToastUtils.showShort(it.message)
        })
    }

    fun getOnlineId(): String {
        // Returns "" until the first guide info has arrived.
        return viewModel.courseGuideInfo.value?.onlineId ?: ""
    }
}
