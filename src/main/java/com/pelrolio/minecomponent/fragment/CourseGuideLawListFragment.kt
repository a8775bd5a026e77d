/*
 * Shows a list of laws and opens the law detail page when a law is tapped. The class id, product
 * type and law list travel through the fragment arguments from getInstance to initViewsAndEvents,
 * which builds the adapter and its click handler. refresh replaces the ids and the adapter's data,
 * and it needs the adapter that initViewsAndEvents created.
 */
package com.pelrolio.minecomponent.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelrolio.app.base.BaseVBFragment
import com.pelrolio.app.base.SimpleBaseViewModule
import com.pelrolio.minecomponent.activity.CourseDetailSelfLawActivity
import com.pelrolio.minecomponent.activity.Refreshable
import com.pelrolio.minecomponent.adapter.CourseDetailSelfStageAdapter
import com.pelrolio.minecomponent.databinding.MineFragmentCourseGuideBinding
import com.pelrolio.minecomponent.entity.CourseDetailSelfStageBean

import java.util.ArrayList

class CourseGuideLawListFragment :
    BaseVBFragment<MineFragmentCourseGuideBinding, SimpleBaseViewModule>(), Refreshable {

    private lateinit var classId: String
    private lateinit var productType: String
    /**
     * Only the first list from the arguments. Later lists go straight to the adapter through
     * refresh.
     */
    private var lawList: ArrayList<CourseDetailSelfStageBean.LawListDTO>? = null

    companion object {

        /**
         * The argument order differs from the stage fragment: productType comes before the list.
         * The keys must match those read in initViewsAndEvents.
         */
        fun getInstance(
            classId: String,
            productType: String,
            lawList: ArrayList<CourseDetailSelfStageBean.LawListDTO>?
        ): CourseGuideLawListFragment {
            val fragment = CourseGuideLawListFragment()
            val bundle = Bundle()
            bundle.putString("class_id", classId)
            bundle.putString("type", productType)
            bundle.putSerializable("data", lawList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViewsAndEvents() {
        arguments?.let {
            // An absent key gives "". With no arguments at all, both lateinit ids stay unset.
            classId = it.getString("class_id", "")
            productType = it.getString("type", "")
            lawList = it.getSerializable("data") as ArrayList<CourseDetailSelfStageBean.LawListDTO>?
        }
        adapter = CourseDetailSelfStageAdapter(lawList)
        binding.recycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position] as CourseDetailSelfStageBean.LawListDTO
            // Laws with status "0" do not open the detail page
            if (data.status != "0") {
                // The law page expects the keys "lawId" and "title", not the stage keys. For
                // example, a law with id "7" is sent as lawId "7" with its lawName as the title.
                val bundle = Bundle()
                bundle.putString("class_id", classId)
                bundle.putString("lawId", data.id)
                bundle.putString("title", data.lawName)
                bundle.putString("type", productType)
                readyGo(CourseDetailSelfLawActivity::class.java, bundle)
            }
        }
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
        // The loading state covers the whole binding root here.
        return binding.root
    }


    private lateinit var adapter: CourseDetailSelfStageAdapter

    override fun refresh(
        data: Any?,
        productType: String,
        classId: String,
        onlineId: String?,
        planId: String?,
        pageSource: String?
    ) {
        // The ids are set first, so a failing cast still leaves them updated. The unchecked cast
        // confirms only that data is a MutableList. A thrown exception, such as one from an
        // adapter not yet set, is printed and the old list is kept.
        try {
            this.classId = classId
            this.productType = productType
            adapter.setNewData(data as MutableList<CourseDetailSelfStageBean.LawListDTO>?)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
