/*
 * Shows a list of course stages and opens the stage page when a stage is tapped. getInstance packs
 * the class id, product type and stage list into the fragment arguments. initViewsAndEvents reads
 * them back, builds the adapter, wires the click handler and sets an empty view. refresh later
 * puts new ids and a new list into that same adapter, so it relies on initViewsAndEvents having
 * run first.
 */
package com.pelrolio.minecomponent.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.pelrolio.app.base.BaseVBFragment
import com.pelrolio.app.base.SimpleBaseViewModule
import com.pelrolio.library.R
import com.pelrolio.minecomponent.activity.CourseDetailSelfStageActivity
import com.pelrolio.minecomponent.activity.Refreshable
import com.pelrolio.minecomponent.adapter.CourseDetailSelfAdapter
import com.pelrolio.minecomponent.databinding.MineFragmentCourseGuideBinding
import com.pelrolio.minecomponent.entity.CourseDetailSelfBean

import java.util.ArrayList

class CourseGuideAllFragment : BaseVBFragment<MineFragmentCourseGuideBinding, SimpleBaseViewModule>(),
    Refreshable {

    /**
     * Read from the "class_id" argument and replaced by refresh. The click handler reads it, so it
     * must be set before any tap.
     */
    private lateinit var classId: String
    private lateinit var productType: String
    /**
     * Holds only the first list from the arguments. refresh updates the adapter and leaves this
     * field as it is.
     */
    private var stageList: ArrayList<CourseDetailSelfBean.StageListDTO>? = null

    companion object {

        /**
         * The keys written here must match the ones read in initViewsAndEvents. A null stageList
         * is stored as null, and the adapter then starts with no data.
         */
        fun getInstance(
            classId: String,
            stageList: ArrayList<CourseDetailSelfBean.StageListDTO>?,
            productType: String
        ): CourseGuideAllFragment {
            val fragment = CourseGuideAllFragment()
            val bundle = Bundle()
            bundle.putString("class_id", classId)
            bundle.putString("type", productType)
            bundle.putSerializable("data", stageList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViewsAndEvents() {
        arguments?.let {
            // Missing keys fall back to "". If arguments is null, neither lateinit id is set.
            classId = it.getString("class_id", "")
            productType = it.getString("type", "")
            stageList =
                it.getSerializable("data") as ArrayList<CourseDetailSelfBean.StageListDTO>?
        }
        adapter = CourseDetailSelfAdapter(stageList)
        binding.recycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position] as CourseDetailSelfBean.StageListDTO
            // Stages with status "0" do not open the detail page
            if (data.status != "0") {
                // Forwards the current ids with the tapped stage. For example, tapping a stage
                // whose id is "12" sends stage_id "12" along with classId and productType.
                val bundle = Bundle()
                bundle.putString("class_id", classId)
                bundle.putString("stage_id", data.id)
                bundle.putString("sort_name", data.sortName)
                bundle.putString("stage_name", data.name)
                bundle.putString("type", productType)
                readyGo(CourseDetailSelfStageActivity::class.java, bundle)
            }
        }
        // Inflated with no parent and given the empty-message icon before it becomes the adapter's
        // empty view.
        val empty = View.inflate(activity, R.layout.adapter_empty_view, null)
        empty.findViewById<ImageView>(R.id.message_icon)
            .setImageResource(R.drawable.message_icon_empty)
        adapter.setEmptyView(empty)
    }

    override fun getViewBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): MineFragmentCourseGuideBinding {
        return MineFragmentCourseGuideBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): Class<SimpleBaseViewModule> {
        return SimpleBaseViewModule::class.java
    }

    override fun getLoadingTargetView(): View {
        // The loading state covers only the list, not the whole fragment.
        return binding.recycler
    }


    private lateinit var adapter: CourseDetailSelfAdapter

    override fun refresh(
        data: Any?,
        productType: String,
        classId: String,
        onlineId: String?,
        planId: String?,
        pageSource: String?
    ) {
        // The ids are assigned before the cast, so they still change even if the data is rejected.
        // The cast checks only that data is a MutableList, not its element type. A list of the
        // wrong type fails later, in the click handler's cast. Any exception here, including one
        // from an unset adapter, is printed and the shown list stays unchanged.
        try {
            this.classId = classId
            this.productType = productType
            adapter.setNewData(data as MutableList<CourseDetailSelfBean.StageListDTO>?)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
