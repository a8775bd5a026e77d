/*
 * Shows a self-study course detail screen: a recycler with a progress header, expandable chapters
 * and an optional footer list of test cards. Ids and titles come from intent extras, and the
 * detail is reloaded through the view model on every resume. The courseDetailLawLiveData observer
 * feeds setData, which fills the header, rebuilds the footer and replaces the chapter data. Call
 * order matters: the adapter must exist before addHeaderView, and setData needs headerBinding to
 * be inflated.
 */
package com.pelrolio.minecomponent.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import com.pelrolio.app.base.BaseVBFloatingActivity
import com.pelrolio.app.utils.CardIntentUtil
import com.pelrolio.library.utils.ToastUtils
import com.pelrolio.minecomponent.adapter.CourseDetailSelfLawAdapter
import com.pelrolio.minecomponent.adapter.CourseDetailSelfLawTestAdapter
import com.pelrolio.minecomponent.databinding.ActivityCourseDetailSelfStageBinding
import com.pelrolio.minecomponent.databinding.LayoutCourseDetailSelfTopBinding
import com.pelrolio.minecomponent.databinding.LayoutRecycleviewBinding
import com.pelrolio.minecomponent.entity.CourseDetailSelfLawBean
import com.pelrolio.minecomponent.viewmodel.CourseDetailSelfViewModel

class CourseDetailSelfLawActivity : BaseVBFloatingActivity<ActivityCourseDetailSelfStageBinding, CourseDetailSelfViewModel>() {
	private lateinit var headerBinding: LayoutCourseDetailSelfTopBinding
	private lateinit var classId: String
	private lateinit var lawId: String
	private lateinit var titleName: String
	private lateinit var stageName: String
	private lateinit var sortName: String
	private lateinit var stageId: String
	private lateinit var adapter: CourseDetailSelfLawAdapter
	private var productType = "-1"
	var source: String = ""
	private var isGuideClass = false

	override fun getBundleExtras(extras: Bundle) {
		classId = extras.getString("class_id", "")
		lawId = extras.getString("lawId", "")
		titleName = extras.getString("title", "")
		stageName = extras.getString("stage_name", "")
		sortName = extras.getString("sort_name", "")
		stageId = extras.getString("stage_id", "")
		productType = extras.getString("type", "-1")
		// Any "type" extra other than "-1" marks a guide class, which decides plan visibility and
		// is forwarded to the plan screen.
		isGuideClass = productType != "-1"
	}

	override fun getClassId(): String {
		return classId
	}

	override fun initViewsAndEvents() {
		if (TextUtils.isEmpty(stageName)) {
			setTitle(titleName)
			// source is reused as the page source and is also passed to both adapters and to card
			// navigation.
			source = "${titleName}详情页面"
		} else {
			setTitle("$titleName($stageName)")
			source = "$sortName $stageName" + "$titleName" + "详情页面"
		}
		setPageSource(source)
		// The adapter is created here because addHeaderView attaches the header to it.
		adapter = CourseDetailSelfLawAdapter(null, classId, source, viewModel)
		addHeaderView()
		binding.recycler.adapter = adapter
	}

	fun addHeaderView() {
		headerBinding = LayoutCourseDetailSelfTopBinding.inflate(LayoutInflater.from(this))
		// The seek bar only displays progress, so user dragging is disabled.
		headerBinding.seek.isEnabled = false
		headerBinding.llNotice.visibility = View.GONE
		adapter.addHeaderView(headerBinding.root)
		headerBinding.tvGuide.setOnClickListener {
			gotoGuideDetail(this, classId, productType)
		}
		headerBinding.tvPlan.setOnClickListener {
			val bundle = Bundle()
			bundle.putString("class_id", classId)
			bundle.putString("lawId", lawId)
			bundle.putString("title", titleName)
			bundle.putString("stage_name", stageName)
			bundle.putString("sort_name", sortName)
			bundle.putBoolean("isGuideClass", isGuideClass)
			readyGo(CoursePlanLawActivity::class.java, bundle)
		}
		// This opens the same plan screen with the same extras as tvPlan; stageId and type are not
		// forwarded.
		headerBinding.tvPlanSet.setOnClickListener {
			val bundle = Bundle()
			bundle.putString("class_id", classId)
			bundle.putString("lawId", lawId)
			bundle.putString("title", titleName)
			bundle.putString("stage_name", stageName)
			bundle.putString("sort_name", sortName)
			bundle.putBoolean("isGuideClass", isGuideClass)
			readyGo(CoursePlanLawActivity::class.java, bundle)
		}
	}

	fun addFooterView(testCards: List<CourseDetailSelfLawBean.CardsDTO>?) {
		// Old footers are removed first so repeated loads, one per resume, do not stack footers; a
		// null or empty list leaves no footer.
		adapter.removeAllFooterView()
		if (!testCards.isNullOrEmpty()) {
			val binding = LayoutRecycleviewBinding.inflate(LayoutInflater.from(this))
			val adapter = CourseDetailSelfLawTestAdapter(testCards, classId, source, viewModel)
			binding.recyclerView.adapter = adapter
			this.adapter.addFooterView(binding.root)
		}
	}

	override fun onResume() {
		super.onResume()
		showDialogLoading()
		// Reloading here refreshes progress after the user returns from a card screen.
		viewModel.getLawDetail(classId, lawId, stageId)
	}

	override fun initObserver() {
		viewModel.courseDetailLawLiveData.observe(this) {
			hideDialogLoading()
			// A successful load clears any error view; its retry action re-runs initData.
			toggleShowError(false, "") {
				initData()
			}
			setData(it)
		}
		viewModel.updateStudyState.observe(this) {
			// Fires after a successful progress upload and opens the card that was emitted.
			CardIntentUtil.jumpCardDetail(mContext, classId, it, source)
		}
		viewModel.errorMsg.observe(this) {
			hideDialogLoading()
			// Upload failures only toast, while load failures replace the page with a retryable
			// error view.
			if ("uploadStudyProgress" == it.type) {
				ToastUtils.showShortToast(this, it.message)
			} else {
				toggleShowError(true, it.message) {
					initData()
				}
			}
		}
	}

	fun setData(detail: CourseDetailSelfLawBean) {
		headerBinding.tvName.text = "${detail.totalCourses}项课程，剩余${detail.remainingCourses}项"
		headerBinding.tvLeft.text = "剩余${detail.remainingCourses}项课程"
		// The rate is parsed as a float and truncated, so "66.7" shows 66%; a non-numeric string
		// throws.
		val parseFloat = detail.completionRate.toFloat().toInt()
		headerBinding.seek.progress = parseFloat
		headerBinding.tvAlready.text = "已完成$parseFloat%"

		//学习计划
		headerBinding.llPlan.visibility = if (isGuideClass) View.VISIBLE else View.GONE
		// Guide classes show the plan row, and all others show the plan-set button instead.
		headerBinding.tvPlanSet.visibility = if (isGuideClass) View.GONE else View.VISIBLE
		headerBinding.llPlanContent.visibility = View.GONE

		val nextCard = detail.nextCard
		// When nextCard is null or its status is empty, the next-item row's visibility is left
		// unchanged.
		if (nextCard != null) {
			if (!TextUtils.isEmpty(nextCard.status)) {
				headerBinding.llNextContent.visibility = View.VISIBLE
				headerBinding.tvNext.text = if ("1" == nextCard.status) "继续上次课程" else "下一项"
				headerBinding.tvKnowledgeName.text = nextCard.name
				headerBinding.llNextContent.setOnClickListener {
					val next = detail.nextCard
					// For status "0" or "1", progress is uploaded first and navigation waits for
					// the updateStudyState observer; any other status jumps straight to the card.
					if ("0" == next.status || "1" == next.status) {
						viewModel.uploadStudyProgress(next, "1")
						return@setOnClickListener
					}
					CardIntentUtil.jumpCardDetail(this, classId, next, source)
				}
			}
		}

		addFooterView(detail.testCards)

		// Copying sections into subItems lets expandAll show them under each chapter.
		for (datum in detail.chapterList) {
			datum.subItems = datum.sections
		}
		val multiItemEntities = ArrayList<CourseDetailSelfLawBean.ChapterListDTO>()
		// The chapters are copied into a fresh list before being handed to the adapter.
		multiItemEntities.addAll(detail.chapterList)
		adapter.setNewData(multiItemEntities)
		adapter.expandAll()
	}

	override fun getViewBinding(): ActivityCourseDetailSelfStageBinding {
		return ActivityCourseDetailSelfStageBinding.inflate(layoutInflater)
	}

	override fun getViewModel(): Class<CourseDetailSelfViewModel> {
		return CourseDetailSelfViewModel::class.java
	}

	override fun getLoadingTargetView(): View {
		return binding.root
	}
}
