/*
 * Lets the user pick child items under header sections of a class's course plan, shown in a
 * four-column grid, and then moves to the next planning screen. initData asks the view model for
 * the plan sections and the hasPlan flag. The confirm click stores the selected ids and the class
 * id in the companion map, then asks for a card count. A nonzero count triggers a law-count check,
 * and a positive result opens either the whole-year screen or the start-time screen. classId is
 * lateinit, so getBundleExtras must run before initData or the confirm click.
 */
package com.pelrolio.minecomponent.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.pelrolio.app.base.BaseVBActivity
import com.pelrolio.app.base.ModelErrorEntity
import com.pelrolio.library.utils.ToastUtils
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.adapter.CoursePlanAdapter
import com.pelrolio.minecomponent.adapter.SelectStatusChangedListener
import com.pelrolio.minecomponent.databinding.ActivityCoursePlanBinding
import com.pelrolio.minecomponent.entity.CoursePlanSectionBean
import com.pelrolio.minecomponent.viewmodel.CoursePlanViewModel

class CoursePlanActivity : BaseVBActivity<ActivityCoursePlanBinding, CoursePlanViewModel>() {

    private lateinit var classId: String
    private lateinit var adapter: CoursePlanAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ResourcesCompat.getColor(resources, R.color.transparent, null))
    }

    override fun getBundleExtras(extras: Bundle) {
        // A missing extra gives an empty class id, which is still passed to every view model call.
        classId = extras.getString("class_id", "")
        isGuideClass = extras.getBoolean("isGuideClass", false)
        // Mirrors the id into the companion field, which outlives this instance.
        CLASS_ID = classId
    }

    override fun initViewsAndEvents() {
        // Companion fields persist across activity instances, so a previous visit's flag and map
        // entries are cleared here.
        selectAllStageAndLaw = false
        coursePlanMap.clear()
        mToolbar.visibility = View.GONE
        binding.topContent.tvRightTop.visibility = View.GONE
        binding.topContent.imgBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        binding.bottomContent.tvConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the whole-year path sets this to true, and it needs every child selected
                // and hasPlan equal to exactly "1".
                selectAllStageAndLaw = isAllSelected() && viewModel.hasPlan == "1"
                // For selected children with ids "a" and "b" this stores "a,b". The cardNum
                // observer later reads this entry back with a String cast.
                coursePlanMap["lawIds"] = selectedLawIds()
                coursePlanMap["classId"] = classId
                // The cardNum or errorMsg observer hides this dialog.
                showDialogLoading()
                viewModel.getCardNum()
            }

        })
        binding.bottomContent.llSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectAll()
            }
        })
        // The adapter calls back on each selection change, which keeps the select-all control and
        // the confirm state in step with the data.
        adapter = CoursePlanAdapter(null, object : SelectStatusChangedListener {
            override fun selectStatusChanged() {
                setSelectAllBtStatus()
                val isEnable = !isNoSelected()
                binding.bottomContent.tvConfirm.setTextViewEnable(isEnable)
            }

        })
        // Confirm stays disabled until the first selection, because nothing is selected before
        // data loads.
        binding.bottomContent.tvConfirm.setTextViewEnable(false)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        showDialogLoading()
        viewModel.getCoursePlanData(classId)
        viewModel.hasPlan(classId)
    }

    override fun initObserver() {
        viewModel.coursePlanLiveData.observe(this, object : Observer<List<CoursePlanSectionBean>> {
            override fun onChanged(t: List<CoursePlanSectionBean>?) {
                hideDialogLoading()
                adapter.setNewData(t)
            }

        })
        viewModel.cardNum.observe(this, object : Observer<Int> {
            override fun onChanged(it: Int?) {
                hideDialogLoading()
                // Only an exact 0 shows the toast. A null value falls to the else branch and still
                // runs the law-count check.
                if (it == 0) {
                    ToastUtils.showShortToast(this@CoursePlanActivity, "卡片暂未上线重新选择生成范围")
                } else {
                    viewModel
                        .checkLawCount(coursePlanMap["lawIds"] as String)
                }
            }

        })
        viewModel.lawCountLiveData.observe(this, object : Observer<Int> {
            override fun onChanged(it: Int?) {
                // The value is force-unwrapped, so a null emission throws here.
                if (it!! <= 0) {
                    ToastUtils.showShortToast(this@CoursePlanActivity, "暂未上线")
                } else {
                    // This flag was fixed at confirm time, before the asynchronous checks
                    // returned.
                    if (selectAllStageAndLaw) {
                        //规划整年建模
                        readyGo(CoursePlanYearActivity::class.java)
                    } else {
                        readyGo(CoursePlanStartimeActivity::class.java)
                    }
                }
            }

        })
        viewModel.errorMsg.observe(this, object : Observer<ModelErrorEntity> {
            override fun onChanged(it: ModelErrorEntity?) {
                hideDialogLoading()
                // A null error entity throws on the force-unwrap.
                ToastUtils.showShortToast(this@CoursePlanActivity, it!!.message)
            }

        })
    }

    /**
     * Recomputes the select-all icon and text color from the adapter's current data.
     */
    fun setSelectAllBtStatus() {
        val isAllSelected = isAllSelected()
        binding.bottomContent.imgCheck.setImageResource(if (isAllSelected) R.mipmap.status_selected_icon else R.mipmap.status_normal_icon)
        binding.bottomContent.tvAll.setTextColor(
            Color.parseColor(
                if (isAllSelected) {
                    "#388BF4"
                } else {
                    "#666666"
                }
            )
        )
    }

    /**
     * Toggles the selection. If every child is selected, all are cleared; otherwise all are set.
     * For example, with 3 of 5 selected, isAllSelected is false, so all 5 become selected.
     */
    fun selectAll() {
        val isAllSelected = isAllSelected()
        adapter.data.filter {
            it.isHeader
        }.forEach {
            it.childList.filter { it.isSelect != !isAllSelected }.forEach { it.isSelect = !isAllSelected }
        }
        adapter.notifyDataSetChanged()
        // Styles from the target state (!isAllSelected) instead of querying the data again after
        // the change.
        binding.bottomContent.imgCheck.setImageResource(if (!isAllSelected) R.mipmap.status_selected_icon else R.mipmap.status_normal_icon)
        binding.bottomContent.tvAll.setTextColor(
            Color.parseColor(
                if (!isAllSelected) {
                    "#388BF4"
                } else {
                    "#666666"
                }
            )
        )
        // Confirm is enabled only when the toggle selected everything.
        binding.bottomContent.tvConfirm.setTextViewEnable(!isAllSelected)
    }

    //判断是否已全选
    fun isAllSelected(): Boolean {
        // Returns false at the first unselected child. Headers without children are skipped, so
        // empty data counts as all selected.
        adapter.data.filter {
            it.isHeader && !it.childList.isNullOrEmpty()
        }.forEach {
            it.childList.forEach {
                if (!it.isSelect) {
                    return false
                }
            }
        }
        return true
    }

    //判断是否已未选择
    fun isNoSelected(): Boolean {
        // Returns false at the first selected child, so empty data counts as nothing selected.
        adapter.data.filter {
            it.isHeader && !it.childList.isNullOrEmpty()
        }.forEach {
            it.childList.forEach {
                if (it.isSelect) {
                    return false
                }
            }
        }
        return true
    }

    fun selectedLawIds(): String {
        val ids = mutableListOf<String>()
        adapter.data.filter {
            it.isHeader && !it.childList.isNullOrEmpty()
        }.forEach {
            it.childList.forEach {
                if (it.isSelect) {
                    ids.add(it.id)
                }
            }
        }
        // Gives an empty string when nothing is selected.
        return ids.joinToString(",")
    }

    /**
     * Mutable process-wide state that holds the confirm-time choices. It is reset only in
     * initViewsAndEvents and getBundleExtras.
     */
    companion object {
        var selectAllStageAndLaw: Boolean = false

        val coursePlanMap = HashMap<String, Any>()

        var CLASS_ID: String = ""

        var isGuideClass: Boolean = false
    }

    override fun getViewBinding() = ActivityCoursePlanBinding.inflate(layoutInflater)

    override fun getViewModel() = CoursePlanViewModel::class.java

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun needAddActivityLog(): Boolean {
        return true
    }
}
