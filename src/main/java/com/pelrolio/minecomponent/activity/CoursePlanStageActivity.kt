/*
 * Shows the chapters of one course-plan stage as a selectable list and hands the chosen chapters
 * on to the next planning step. getBundleExtras stores the ids and names from the intent and
 * copies the class id and guide flag into CoursePlanActivity's shared companion fields.
 * initViewsAndEvents then resets the shared selection state, wires the buttons and adapter, and
 * requests the stage data. Selection lives in each chapter bean's isSelect flag, which the adapter
 * and the helper methods here both read. On confirm, the choice is written into coursePlanMap and
 * a card count is requested, and the cardNum observer decides whether to move on.
 */
package com.pelrolio.minecomponent.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelrolio.app.base.BaseVBActivity
import com.pelrolio.app.base.ModelErrorEntity
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.adapter.CoursePlanStageAdapter
import com.pelrolio.minecomponent.adapter.SelectStatusChangedListener
import com.pelrolio.minecomponent.databinding.ActivityCoursePlanStageBinding
import com.pelrolio.minecomponent.entity.CoursePlanBean
import com.pelrolio.minecomponent.viewmodel.CoursePlanViewModel

class CoursePlanStageActivity:BaseVBActivity<ActivityCoursePlanStageBinding,CoursePlanViewModel>() {


    private lateinit var adapter: CoursePlanStageAdapter

    /**
     * All four are set in getBundleExtras before initViewsAndEvents reads them; a missing extra
     * leaves an empty string rather than failing.
     */
    private lateinit var classId: String
    private lateinit var stageId: String
    private lateinit var stageName: String
    private lateinit var sortName: String

    override fun getBundleExtras(extras: Bundle) {
        classId = extras.getString("class_id","")!!
        stageId = extras.getString("stage_id","")!!
        stageName = extras.getString("stage_name","")!!
        sortName = extras.getString("sort_name","")!!
        CoursePlanActivity.CLASS_ID = classId
        CoursePlanActivity.isGuideClass = extras.getBoolean("isGuideClass",false)
    }

    override fun getLoadingTargetView(): View? {
       return null
    }

    override fun getViewModel(): Class<CoursePlanViewModel> {
        return CoursePlanViewModel::class.java
    }

    override fun getViewBinding(): ActivityCoursePlanStageBinding {
        return ActivityCoursePlanStageBinding.inflate(layoutInflater)
    }

    override fun needAddActivityLog(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ResourcesCompat.getColor(resources, R.color.transparent,null));
    }

    override fun initViewsAndEvents() {
        // 初始化
        CoursePlanActivity.selectAllStageAndLaw = false
        // Clears the map so keys left over from an earlier selection do not carry into this one.
        CoursePlanActivity.coursePlanMap.clear()
        mToolbar.visibility = View.GONE
        // With an empty stageId only the no-stage layout is shown, but the data request below
        // still runs with that empty id.
        if(TextUtils.isEmpty(stageId)){
            binding.consStage.visibility = View.GONE
            binding.consNoStage.visibility = View.VISIBLE
        }else{
            binding.tvStageName.text = sortName
            binding.tvPlan.text = "$stageName\n定制计划"
            binding.consStage.visibility = View.VISIBLE
            binding.consNoStage.visibility = View.GONE
        }
        binding.topContent.tvRightTop.visibility = View.GONE
        binding.topContent.imgBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        binding.bottomContent.tvConfirm.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Keys written here: stageId, classId and chapterIds, where chapterIds is the
                // comma-joined list from selectedIds.
                CoursePlanActivity.coursePlanMap["stageId"] = stageId
                CoursePlanActivity.coursePlanMap["classId"] = classId
                CoursePlanActivity.coursePlanMap["chapterIds"] = selectedIds()
                showDialogLoading()
                // The result arrives in the cardNum observer, which also hides this loading
                // dialog.
                viewModel.getCardNum()
            }

        })
        binding.bottomContent.llSelectAll.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                selectAll()
            }
        })
        // Confirm starts disabled and is enabled only while at least one chapter is selected.
        setTextViewEnable(binding.bottomContent.tvConfirm,false)
        // The adapter starts with no data, and each selection change recomputes the select-all
        // indicator and confirm state by scanning the beans.
        adapter = CoursePlanStageAdapter(null,object :SelectStatusChangedListener{
            override fun selectStatusChanged() {
                setSelectAllBtStatus()
                val isNoSelected : Boolean = isNoSelected()
                setTextViewEnable(binding.bottomContent.tvConfirm,!isNoSelected)
            }
        })
        binding.recyclerView.adapter = adapter
        showDialogLoading()
        viewModel.getCoursePlanStageData(stageId,this.classId)
    }

    fun setSelectAllBtStatus(){
        val isAllSelected = isAllSelected()
        binding.bottomContent.imgCheck.setImageResource(if(isAllSelected){R.mipmap.status_selected_icon}else{R.mipmap.status_normal_icon})
        binding.bottomContent.tvAll.setTextColor(if(isAllSelected){Color.parseColor("#388BF4")}else{Color.parseColor("#666666")})
    }

    /**
     * Acts as a toggle. With 3 chapters and 2 selected, isAllSelected is false, so all three
     * become selected and confirm is enabled. If every chapter is already selected, all are
     * cleared and confirm is disabled. With no data, isAllSelected is true, so the indicator shows
     * unselected and confirm is disabled.
     */
    fun selectAll(){
        val isAllSelected = isAllSelected()
        if(viewModel.coursePlanStageLiveData.value != null){
            for(itBean in viewModel.coursePlanStageLiveData.value!!){
                for(it2 in itBean.chapterList){
                    it2.isSelect = !isAllSelected
                }
            }
        }
        adapter.notifyDataSetChanged()
        binding.bottomContent.imgCheck.setImageResource(if(!isAllSelected){R.mipmap.status_selected_icon}else{R.mipmap.status_normal_icon})
        binding.bottomContent.tvAll.setTextColor(if(!isAllSelected){Color.parseColor("#388BF4")}else{Color.parseColor("#666666")})
        setTextViewEnable(binding.bottomContent.tvConfirm,!isAllSelected)
    }

    /**
     * Returns true when the data is null or has no chapters, because no unselected chapter is
     * found.
     */
    fun isAllSelected():Boolean{
        if(viewModel.coursePlanStageLiveData.value != null){
            for(itBean in viewModel.coursePlanStageLiveData.value!!){
                for(it2 in itBean.chapterList){
                    if(!it2.isSelect){
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Ids follow the stage order and then the chapter order, for example "12,15"; if nothing is
     * selected the result is an empty string.
     */
    private fun selectedIds():String{
        val selectedList = ArrayList<String>()
        if(viewModel.coursePlanStageLiveData.value != null){
            for(itBean in viewModel.coursePlanStageLiveData.value!!){
                for(it2 in itBean.chapterList){
                    if(it2.isSelect){
                        selectedList.add(it2.chapterId)
                    }
                }
            }
        }
        return selectedList.joinToString(",")
    }

    /**
     * Also returns true when the data is null or empty.
     */
    fun isNoSelected():Boolean{
        if(viewModel.coursePlanStageLiveData.value != null){
            for(itBean in viewModel.coursePlanStageLiveData.value!!){
                for(it2 in itBean.chapterList){
                    if(it2.isSelect){
                        return false
                    }
                }
            }
        }
        return true
    }

    override fun initObserver() {
        viewModel.coursePlanStageLiveData.observe(this, object : Observer<List<CoursePlanBean.LawBean>?>{
            override fun onChanged(t: List<CoursePlanBean.LawBean>?) {
                hideDialogLoading()
                // The new list holds the same bean objects, so isSelect changes made through the
                // adapter are seen by the helpers that scan the LiveData value.
                val list = ArrayList<CoursePlanBean.LawBean>()
                list.addAll(t!!)
                adapter.setNewData(list)
            }
        })

        viewModel.cardNum.observe(this, object : Observer<Int?>{
            override fun onChanged(t: Int?) {
                hideDialogLoading()
                // Only a count of exactly 0 blocks the next screen and shows a toast; a null count
                // is treated as allowed.
                if(t == null || t != 0){
                    readyGo(CoursePlanStartimeActivity::class.java)
                }else{
                    ToastUtils.showShort("卡片暂未上线重新选择生成范围")
                }
            }
        })

        viewModel.errorMsg.observe(this, object : Observer<ModelErrorEntity>{
            // Every failure ends the loading dialog from either request and shows the error
            // message.
            override fun onChanged(t: ModelErrorEntity?) {
                hideDialogLoading()
                ToastUtils.showShort(t!!.message)
            }
        })
    }

}
