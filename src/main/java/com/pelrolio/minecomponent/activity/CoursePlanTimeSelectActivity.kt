/*
 * Lets the user pick one study-time option from a list loaded through CoursePlanViewModel, and
 * records the choice in the shared CoursePlanActivity.coursePlanMap before moving on. initData
 * requests the list for key "mr". When the list arrives, initObserver fills the adapter, adding an
 * entry with id "-1" when CoursePlanActivity.selectAllStageAndLaw is set. Tapping a normal row
 * stores its id in selectedId, which TimeSelectAdapter.convert compares to style the chosen row,
 * and enables continue. Continue saves the choice and asks the view model whether a course already
 * exists; the answer decides between CoursePlanRangeActivity and CoursePlanCreateActivity.
 */
package com.pelrolio.minecomponent.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrolio.app.AppApplication
import com.pelrolio.app.base.BaseVBActivity
import com.pelrolio.library.utils.DensityUtils
import com.pelrolio.library.utils.JAnalyticsUtil
import com.pelrolio.library.utils.ToastUtils
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.databinding.ActivityCoursePlanTimeSelectBinding
import com.pelrolio.minecomponent.entity.CoursePlanTime
import com.pelrolio.minecomponent.viewmodel.CoursePlanViewModel
import com.noober.background.drawable.DrawableCreator
import androidx.lifecycle.Observer

class CoursePlanTimeSelectActivity : BaseVBActivity<ActivityCoursePlanTimeSelectBinding, CoursePlanViewModel>() {

    private lateinit var adapter: TimeSelectAdapter
    /**
     * Id of the chosen row. It is read by convert to style each row and is written under "mr" on
     * continue.
     */
    private var selectedId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ResourcesCompat.getColor(resources, R.color.transparent, null))
    }

    override fun initViewsAndEvents() {
        // The base toolbar is hidden because the layout's topContent supplies the back and
        // right-top buttons.
        mToolbar.visibility = View.GONE
        binding.topContent.imgBack.setOnClickListener {
            finish()
        }
        binding.topContent.tvRightTop.setOnClickListener {
            clearActivityLog()
        }
        binding.tvContinue.setOnClickListener {
            // This only fires after a row was picked, since the button starts disabled and only a
            // real row enables it. The id goes in under "mr", and four other keys are removed from
            // the shared map.
            CoursePlanActivity.coursePlanMap.put("mr", selectedId)
            CoursePlanActivity.coursePlanMap.remove("mondthList")
            CoursePlanActivity.coursePlanMap.remove("fdjj")
            CoursePlanActivity.coursePlanMap.remove("gzr")
            CoursePlanActivity.coursePlanMap.remove("zm")
            showDialogLoading()
            // The answer arrives through the hasNotAlreadyCourse LiveData observed in
            // initObserver, which also hides the loading dialog.
            viewModel.hasNotAlreadyCourse()
        }
        adapter = TimeSelectAdapter(null)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data[position].id != "-1"){
                selectedId = adapter.data[position].id
                setTextViewEnable(binding.tvContinue, true)
                // A full refresh is needed so the previously chosen row loses its selected style
                // as well as the new row gaining it.
                adapter.notifyDataSetChanged()
            }else{
                JAnalyticsUtil.self_adjust_time()
                readyGo(CoursePlanTimeSetActivity::class.java)
            }
        }
        // Continue starts disabled until a selectable row is tapped.
        setTextViewEnable(binding.tvContinue, false)
    }

    override fun initData() {
        showDialogLoading()
        // This uses the same "mr" key that continue later writes the chosen id under.
        viewModel.getCoursePlanTimeList("mr")
    }

    /**
     * 初始化监听
     */
    override fun initObserver() {
        viewModel.coursePlanTimesLiveData.observe(this, Observer {
            hideDialogLoading()
            // This works on a new mutable list so the extra row can be appended without changing
            // the list held by the LiveData.
            val list = it.toMutableList()
            if (CoursePlanActivity.selectAllStageAndLaw){
                val coursePlanTime = CoursePlanTime()
                coursePlanTime.id = "-1"
                coursePlanTime.timStr = "自定义学习时长"
                list.add(coursePlanTime)
            }
            adapter.setNewData(list)
        })
        // A value of "1" leads to CoursePlanRangeActivity; any other value leads to
        // CoursePlanCreateActivity.
        viewModel.hasNotAlreadyCourse.observe(this, Observer {
            hideDialogLoading()
            if ("1" == it)
                readyGo(CoursePlanRangeActivity::class.java)
            else
                readyGo(CoursePlanCreateActivity::class.java)
        })
        // A failure from either request clears the loading dialog and shows the message as a
        // toast.
        viewModel.errorMsg.observe(this, Observer {
            hideDialogLoading()
            ToastUtils.showShortToast(this, it.message)
        })
    }

    /**
     * It is an inner class so convert can read the activity's selectedId.
     */
    inner class TimeSelectAdapter(list: MutableList<CoursePlanTime>?) :
        BaseQuickAdapter<CoursePlanTime, BaseViewHolder>(
            R.layout.activity_course_plan_time_select_item,
            list
        ) {
        override fun convert(holder: BaseViewHolder, bean: CoursePlanTime) {
            holder.setText(R.id.tv_name, bean.timStr)
            val textView = holder.getView<TextView>(R.id.tv_name)
            setTextViewSelected(textView, bean.id == selectedId)
        }

        /**
         * 设置不同的selected样式
         */
        private fun setTextViewSelected(textView: TextView, isSelected: Boolean) {
            // A 13dp corner radius is converted to pixels, and a fresh background is built on each
            // bind so reused views take the right state.
            val corner = DensityUtils.dip2px(AppApplication.mContext, 13f)
            textView.background = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(if (isSelected)"#E8F2FD"else"#F4F6F8"))
                .setCornersRadius(corner.toFloat())
                .build()
            textView.setTextColor(Color.parseColor(if (isSelected)"#388BF4"else"#333333"))
        }
    }

    override fun getViewBinding() = ActivityCoursePlanTimeSelectBinding.inflate(layoutInflater)

    override fun getViewModel() = CoursePlanViewModel::class.java

    override fun getLoadingTargetView(): View? = null

    override fun needAddActivityLog(): Boolean = true
}

/**
 * 设置按钮是否可点击及对应样式
 */
fun setTextViewEnable(textView: TextView, enable: Boolean) {
    // This is top-level so CoursePlanYearActivity reuses it. Setting isEnabled false also stops
    // the click listener from firing, and the radius is 22dp.
    val corner = DensityUtils.dip2px(AppApplication.mContext, 22f)
    textView.background = DrawableCreator.Builder()
        .setSolidColor(Color.parseColor(if (enable)"#217FF3"else"#B7BEC5"))
        .setCornersRadius(corner.toFloat())
        .build()
    textView.isEnabled = enable
}
