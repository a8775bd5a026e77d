/*
 * Lets the user pick chapters of one law from a list and submit them as a course-plan range.
 * getBundleExtras reads the law, class and header texts, and also writes CLASS_ID and isGuideClass
 * into CoursePlanActivity's companion, which other screens share. initViewsAndEvents resets the
 * shared coursePlanMap and requests the chapters, and the observer loads them into the adapter.
 * Row taps and select-all keep the confirm button and the select-all icon in step. Confirm stores
 * the law, class and chosen chapter ids in coursePlanMap, asks for the card count, and opens
 * CoursePlanStartimeActivity only when that count is nonzero.
 */
package com.pelrolio.minecomponent.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrolio.app.base.BaseVBActivity
import com.pelrolio.library.utils.ToastUtils
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.activity.CoursePlanActivity.Companion.CLASS_ID
import com.pelrolio.minecomponent.activity.CoursePlanActivity.Companion.coursePlanMap
import com.pelrolio.minecomponent.activity.CoursePlanActivity.Companion.isGuideClass
import com.pelrolio.minecomponent.activity.CoursePlanActivity.Companion.selectAllStageAndLaw
import com.pelrolio.minecomponent.databinding.ActivityCoursePlanLawBinding
import com.pelrolio.minecomponent.entity.CoursePlanBean
import com.pelrolio.minecomponent.viewmodel.CoursePlanViewModel

class CoursePlanLawActivity : BaseVBActivity<ActivityCoursePlanLawBinding,CoursePlanViewModel>() {

    private lateinit var adapter: CoursePlanLawAdapter

    private lateinit var stageName: String
    private lateinit var sortName: String
    private lateinit var lawName: String
    private lateinit var lawId: String
    private lateinit var classId: String

    /**
     * Each missing key falls back to an empty string, so every lateinit field gets a value
     * whenever this runs.
     */
    override fun getBundleExtras(extras: Bundle) {
        classId = extras.getString("class_id", "")
        lawId = extras.getString("lawId", "")
        lawName = extras.getString("title", "")
        stageName = extras.getString("stage_name", "")
        sortName = extras.getString("sort_name", "")
        CLASS_ID = classId
        isGuideClass = extras.getBoolean("isGuideClass", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏颜色
        val statusColor =
            ResourcesCompat.getColor(resources, R.color.transparent, null)
        BarUtils.setStatusBarColor(this, statusColor)
    }

    override fun initViewsAndEvents() {
        // Resetting the shared flag and map drops values left by an earlier visit, so only the
        // entries written on confirm below come from this screen.
        selectAllStageAndLaw = false
        coursePlanMap.clear()
        mToolbar.visibility = View.GONE
        // An empty stage name chooses the plain header holding only the law name; otherwise the
        // header reads "sortName | stageName" above the law name.
        if (!TextUtils.isEmpty(stageName)) {
            binding.tvStage.text = "$sortName | $stageName"
            binding.tvLaw.text = lawName
            binding.consLaw.visibility = View.VISIBLE
            binding.consNoStage.visibility = View.GONE
        } else {
            binding.tvLawNo.text = lawName
            binding.consLaw.visibility = View.GONE
            binding.consNoStage.visibility = View.VISIBLE
        }
        binding.topContent.tvRightTop.visibility = View.GONE
        binding.topContent.imgBack.setOnClickListener {
            finish()
        }
        // For example, with chapters "3" and "7" selected, chapterIds becomes "3,7". The loading
        // dialog stays up until the cardNum or errorMsg observer hides it.
        binding.bottomContent.tvConfirm.setOnClickListener {
            coursePlanMap["classLawId"] = lawId
            coursePlanMap["classId"] = classId
            coursePlanMap["chapterIds"] = selectedIds()
            showDialogLoading()
            viewModel.getCardNum()
        }
        binding.bottomContent.llSelectAll.setOnClickListener {
            selectAll()
        }
        // Confirm starts disabled because no chapter can be selected before the data arrives.
        setTextViewEnable(binding.bottomContent.tvConfirm, false)
        adapter = CoursePlanLawAdapter(null)
        binding.recyclerView.adapter = adapter
        showDialogLoading()
        viewModel.getCoursePlanLawData(lawId)
    }

    /**
     * 更改设置全选按钮的状态
     */
    fun setSelectAllBtStatus() {
        // On an empty list isAllSelected returns true, so the icon and text show the selected
        // look.
        val allSelected = isAllSelected()
        binding.bottomContent.imgCheck.setImageResource(if (allSelected) R.mipmap.status_selected_icon else R.mipmap.status_normal_icon)
        binding.bottomContent.tvAll.setTextColor(Color.parseColor(if (allSelected) "#388BF4" else "#666666"))
    }

    /**
     * 全选或者全部不选
     */
    fun selectAll() {
        // Toggles on the state before the change. If every chapter is selected, all are cleared
        // and confirm is disabled. Otherwise, including a partial selection, all become selected
        // and confirm is enabled. An empty list counts as all selected, so confirm ends disabled.
        val allSelected = isAllSelected()
        for (d in adapter.data) {
            d.isSelect = !allSelected
        }
        adapter.notifyDataSetChanged()
        binding.bottomContent.imgCheck.setImageResource(if (!allSelected) R.mipmap.status_selected_icon else R.mipmap.status_normal_icon)
        binding.bottomContent.tvAll.setTextColor(Color.parseColor(if (!allSelected) "#388BF4" else "#666666"))
        setTextViewEnable(binding.bottomContent.tvConfirm, !allSelected)
    }

    /**
     * 是否当前都不选
     */
    fun isNoSelected(): Boolean {
        // Returns true for an empty list as well as for a list with no chapter selected.
        for (d in adapter.data) {
            if (d.isSelect) {
                return false
            }
        }
        return true
    }

    /**
     * 当前是否都是选中
     */
    fun isAllSelected(): Boolean {
        for (d in adapter.data) {
            if (!d.isSelect) {
                return false
            }
        }
        return true
    }

    /**
     * 获取所有选中的chapterId字段
     */
    private fun selectedIds(): String {
        // Ids keep the adapter's list order. With nothing selected the result is an empty string.
        val selectedIds = ArrayList<String>()
        for (bean in adapter.data) {
            if (bean.isSelect) {
                selectedIds.add(bean.chapterId)
            }
        }
        return selectedIds.joinToString(",")
    }

    inner class CoursePlanLawAdapter(data: MutableList<CoursePlanBean.ChapterBean>?) :
        BaseQuickAdapter<CoursePlanBean.ChapterBean, BaseViewHolder>(
            R.layout.item_course_plan_law,
            data
        ) {
        override fun convert(holder: BaseViewHolder, chapter: CoursePlanBean.ChapterBean) {
            holder.setText(R.id.tv_name, chapter.chapterName)
            holder.setTextColor(
                R.id.tv_name,
                Color.parseColor(if (chapter.isSelect) "#388BF4" else "#333333")
            )
            holder.setImageResource(
                R.id.img_check,
                if (chapter.isSelect) R.mipmap.status_selected_icon else R.mipmap.status_normal_icon
            )
            // Each row flips only its own chapter. It then redraws the whole list and refreshes
            // the select-all control. Confirm is enabled while at least one chapter is selected.
            holder.itemView.setOnClickListener {
                chapter.isSelect = !chapter.isSelect
                notifyDataSetChanged()
                setSelectAllBtStatus()
                val selected = isNoSelected()
                setTextViewEnable(binding.bottomContent.tvConfirm, !selected)
            }
        }

    }

    override fun initObserver() {
        viewModel.coursePlanLawLiveData.observe(this) {
            hideDialogLoading()
            // Replaces the whole list with the chapters from the response.
            adapter.setNewData(it.chapterList)
        }
        viewModel.cardNum.observe(this) {
            hideDialogLoading()
            // A count of zero keeps the user on this screen with a toast asking them to choose
            // another range. Any other value moves on to picking the start time.
            if (0 != it) {
                readyGo(CoursePlanStartimeActivity::class.java)
            } else {
                ToastUtils.showShortToast(this, "卡片暂未上线重新选择生成范围")
            }
        }
        // Every failed request also hides the loading dialog, so it does not stay up after an
        // error.
        viewModel.errorMsg.observe(this) {
            hideDialogLoading()
            ToastUtils.showShortToast(this, it.message)
        }
    }

    override fun getViewBinding(): ActivityCoursePlanLawBinding {
        return ActivityCoursePlanLawBinding.inflate(
            layoutInflater
        )
    }

    override fun getViewModel(): Class<CoursePlanViewModel> {
        return CoursePlanViewModel::class.java
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun needAddActivityLog(): Boolean {
        return true
    }

}
