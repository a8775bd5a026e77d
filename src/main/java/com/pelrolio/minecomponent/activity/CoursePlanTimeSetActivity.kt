/*
 * Lets the user pick a time option for each day category and, optionally, per-month times, then
 * decides which screen opens next. Each row click shows the loading dialog and asks
 * CoursePlanViewModel for the option list of one type code. The list observer reads the code from
 * the first element and opens either a single wheel dialog or a year/month/duration dialog. Single
 * picks are written into the shared CoursePlanActivity.coursePlanMap and shown in the row, while
 * month picks become tagged rows in llMonthSet that getCustomMonthData later reads back. The
 * continue button stays disabled until checkContinueEnable finds every required row filled.
 */
package com.pelrolio.minecomponent.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.BarUtils
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.pelrolio.app.base.BaseVBActivity
import com.pelrolio.app.dialog.Dialog
import com.pelrolio.app.dialog.base.BindViewHolder
import com.pelrolio.app.dialog.listener.OnBindViewListener
import com.pelrolio.app.dialog.listener.OnViewClickListener
import com.pelrolio.library.utils.SimpleWheelChangedListener
import com.pelrolio.library.utils.ToastUtils
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.databinding.ActivityCoursePlanTimeSetBinding
import com.pelrolio.minecomponent.databinding.ActivityCoursePlanTimeSetItemBinding
import com.pelrolio.minecomponent.entity.CoursePlanTime
import com.pelrolio.minecomponent.viewmodel.CoursePlanViewModel

import java.util.Calendar

class CoursePlanTimeSetActivity :
    BaseVBActivity<ActivityCoursePlanTimeSetBinding, CoursePlanViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the status bar colour is set on the already created window.
        BarUtils.setStatusBarColor(
            this,
            ResourcesCompat.getColor(resources, R.color.transparent, null)
        )
    }

    override fun getViewBinding(): ActivityCoursePlanTimeSetBinding {
        return ActivityCoursePlanTimeSetBinding.inflate(layoutInflater)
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

    /**
     * Each row sends its own type code, so the one shared observer of coursePlanTimesLiveData can
     * tell from the returned list which dialog to open.
     */
    override fun initViewsAndEvents() {
        mToolbar.visibility = View.GONE
        binding.topContent.imgBack.setOnClickListener {
            finish()
        }
        binding.topContent.tvRightTop.setOnClickListener {
            clearActivityLog()
        }
        binding.tvAddFlag.setOnClickListener {
            showDialogLoading()
            viewModel.getCoursePlanTimeList("mr")
        }
        binding.llWeekday.setOnClickListener {
            showDialogLoading()
            viewModel.getCoursePlanTimeList("gzr")
        }
        binding.llWeekend.setOnClickListener {
            showDialogLoading()
            viewModel.getCoursePlanTimeList("zm")
        }
        binding.llFestival.setOnClickListener {
            showDialogLoading()
            viewModel.getCoursePlanTimeList("cj")
        }
        binding.llOtherFestival.setOnClickListener {
            showDialogLoading()
            viewModel.getCoursePlanTimeList("fdjj")
        }
        // The "mr" entry is removed from the shared map and the month rows are stored under
        // "mondthList" before the view model is asked. The answer arrives in the
        // hasNotAlreadyCourse observer, which hides the loading dialog.
        binding.tvContinue.setOnClickListener {
            CoursePlanActivity.coursePlanMap.remove("mr")
            CoursePlanActivity.coursePlanMap["mondthList"] = getCustomMonthData()
            showDialogLoading()
            viewModel.hasNotAlreadyCourse()
        }

        // Starts disabled; only checkContinueEnable, run after a single-picker confirm, can turn
        // it on.
        setTextViewEnable(binding.tvContinue, false)
    }

    /**
     * Passes planYear and beginDay from the shared map as strings, so a missing key becomes the
     * text "null" through the template. The answer decides whether the festival row is shown.
     */
    override fun initData() {
        viewModel.hasSpring(
            "${CoursePlanActivity.coursePlanMap["planYear"]}",
            "${CoursePlanActivity.coursePlanMap["beginDay"]}"
        )
    }

    override fun initObserver() {
        // A null or empty list only hides the loading dialog and no picker opens. The dialog is
        // chosen from the first element's timeType alone, and a code not matched below opens
        // nothing.
        viewModel.coursePlanTimesLiveData.observe(this, object : Observer<List<CoursePlanTime>> {
            override fun onChanged(list: List<CoursePlanTime>?) {
                hideDialogLoading()
                if (!list.isNullOrEmpty()) {
                    val timeType = list[0].timeType
                    if (timeType == "gzr") {//工作日时间
                        showSinglePickerDialog("工作日时间", binding.tvWeekday, list, timeType)
                    } else if (timeType == "zm") {//周末时间
                        showSinglePickerDialog("周末时间", binding.tvWeekend, list, timeType)
                    } else if (timeType == "cj") {//春节时间
                        showSinglePickerDialog("春节", binding.tvFestival, list, timeType)
                    } else if (timeType == "fdjj") {//其他法定节假日
                        showSinglePickerDialog(
                            "其他法定节假日",
                            binding.tvOtherFestival,
                            list,
                            timeType
                        )
                    } else if (timeType == "mr") {//按月时间
                        showDatePickerDialog("工作日时间-按照月份设置", list)
                    }
                }
            }
        })
        // Only the exact value "1" shows the festival row and its divider; any other value, null
        // included, hides both, and checkContinueEnable then stops requiring tvFestival.
        viewModel.hasSpring.observe(this, object : Observer<String> {
            override fun onChanged(isSpring: String?) {
                binding.llFestival.visibility = if (isSpring == "1") View.VISIBLE else View.GONE
                binding.lineFestival.visibility = if (isSpring == "1") View.VISIBLE else View.GONE
            }
        })
        // The value "1" leads to CoursePlanRangeActivity, and any other value, null included,
        // leads to CoursePlanCreateActivity.
        viewModel.hasNotAlreadyCourse.observe(this, object : Observer<String> {
            override fun onChanged(hasAlreadyCourse: String?) {
                hideDialogLoading()
                if ("1" == hasAlreadyCourse) {
                    readyGo(CoursePlanRangeActivity::class.java)
                } else {
                    readyGo(CoursePlanCreateActivity::class.java)
                }
            }
        })

        // Hiding the loading dialog here keeps a failed request from leaving the dialog shown
        // after a row click.
        viewModel.errorMsg.observe(this) {
            hideDialogLoading()
            ToastUtils.showShortToast(this@CoursePlanTimeSetActivity, it.message)
        }
    }

    /**
     * Adds or replaces the row for one year and month in llMonthSet. Rows are keyed by the tag
     * "year-month", with the month passed through viewModel.formatDateNum. Picking the same month
     * again removes the old row and appends a new one at the end, so there is at most one row per
     * tag.
     */
    private fun addItem(year: Int, month: Int, timeBean: CoursePlanTime) {
        val monthVal = viewModel.formatDateNum(month)
        var containView: View? = null
        for (index in 0 until binding.llMonthSet.childCount) {
            val view = binding.llMonthSet.getChildAt(index)
            if (view.tag == "$year-$monthVal") {
                containView = view
                break
            }
        }
        if (containView != null) {
            binding.llMonthSet.removeView(containView)
        }
        val itemBinding =
            ActivityCoursePlanTimeSetItemBinding.inflate(
                layoutInflater,
                binding.llMonthSet,
                false
            )
        itemBinding.root.tag = "$year-$monthVal"
        itemBinding.tvDate.text = "${year}年${monthVal}月"
        itemBinding.tvDuration.text = timeBean.timStr
        // getCustomMonthData reads this id back as timeId.
        itemBinding.tvDuration.tag = timeBean.id
        // The delete button removes only this row. Its month then drops out of the data built by
        // getCustomMonthData.
        itemBinding.tvDelete.setOnClickListener {
            binding.llMonthSet.removeView(itemBinding.root)
        }
        binding.llMonthSet.addView(itemBinding.root)
    }

    /**
     * Builds one map per row of llMonthSet in display order: monthVal is the row tag and timeId is
     * the id that addItem stored on tv_duration. Each child must contain tv_duration, or the !!
     * throws. With no rows the result is an empty list.
     */
    fun getCustomMonthData(): MutableList<HashMap<String, String>> {
        val list = mutableListOf<HashMap<String, String>>()
        for (index in 0 until binding.llMonthSet.childCount) {
            val view = binding.llMonthSet.getChildAt(index)
            val monthVal = view.tag
            val monthTvDuration = view.findViewById<TextView>(R.id.tv_duration)!!
            val timeId = monthTvDuration.tag
            val map = HashMap<String, String>()
            map["monthVal"] = monthVal.toString()
            map["timeId"] = timeId.toString()
            list.add(map)
        }
        return list
    }

    /**
     * Shows a bottom dialog with one wheel over times, with the first option selected. On confirm
     * the chosen option's timStr goes into textView in blue, and its id is stored in the shared
     * map under type unless type is "mr". The continue button is then re-checked. Cancel and
     * confirm both dismiss the dialog.
     */
    private fun showSinglePickerDialog(
        title: String,
        textView: TextView,
        times: List<CoursePlanTime>,
        type: String
    ) {
        Dialog.Builder(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_duration_pick_single)
            .setGravity(Gravity.BOTTOM)
            .setScreenWidthAspect(1f)
            .setDialogAnimationRes(R.style.dialogAnim)
            .setOnBindViewListener(object : OnBindViewListener {
                override fun bindView(viewHolder: BindViewHolder) {
                    viewHolder.addOnClickListener(R.id.dialog_cancel).addOnClickListener(
                        R.id.dialog_confirm
                    )
                    val wheelView = viewHolder.getView(R.id.wheelView) as WheelView
                    wheelView.setData(times)
                    wheelView.setDefaultPosition(0)
                    wheelView.setCurtainCorner(1)
                    viewHolder.setText(R.id.dialog_title, title)
                }
            })
            .setOnViewClickListener(object : OnViewClickListener {
                override fun onViewClick(
                    viewHolder: BindViewHolder,
                    view: View,
                    dialog: Dialog
                ) {
                    val wheelView = viewHolder.getView(R.id.wheelView) as WheelView
                    if (view.id == R.id.dialog_confirm) {
                        val time = wheelView.getCurrentItem<Any>() as CoursePlanTime
                        textView.text = time.timStr
                        textView.setTextColor(Color.parseColor("#388BF4"))
                        if ("mr" != type) {
                            CoursePlanActivity.coursePlanMap[type] = time.id
                        }
                        checkContinueEnable()
                    }
                    dialog.dismissAllowingStateLoss()
                }
            }).create().show()
    }

    /**
     * Continue is enabled only when tvWeekday, tvWeekend and tvOtherFestival all have text, and
     * tvFestival also has text while the festival row is visible. Month rows are never required.
     * Example: with the festival row hidden, filling the other three rows is enough.
     */
    fun checkContinueEnable() {
        if (binding.tvWeekday.text.isNullOrEmpty() || binding.tvWeekend.text.isNullOrEmpty() || binding.tvOtherFestival.text.isNullOrEmpty()
        ) {
            setTextViewEnable(binding.tvContinue, false)
            return
        }
        if (binding.llFestival.visibility == View.VISIBLE && (binding.tvFestival.text.isNullOrEmpty())) {
            setTextViewEnable(binding.tvContinue, false)
            return
        }
        setTextViewEnable(binding.tvContinue, true)
    }

    /**
     * Shows the year, month and duration wheels that initWheelView sets up. On confirm the
     * selected year, month and option become a month row through addItem.
     */
    private fun showDatePickerDialog(title: String, times: List<CoursePlanTime>) {
        Dialog.Builder(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_duration_pick_date)
            .setGravity(Gravity.BOTTOM)
            .setScreenWidthAspect(1f)
            .setDialogAnimationRes(R.style.dialogAnim)
            .setOnBindViewListener(object : OnBindViewListener {
                override fun bindView(viewHolder: BindViewHolder) {
                    viewHolder.addOnClickListener(R.id.dialog_cancel).addOnClickListener(
                        R.id.dialog_confirm
                    )
                    val wheelYear = viewHolder.getView(R.id.wheel_year) as NumberWheelView
                    val wheelMonth = viewHolder.getView(R.id.wheel_month) as NumberWheelView
                    val wheelDuration = viewHolder.getView(R.id.wheel_duration) as WheelView
                    initWheelView(wheelYear, wheelMonth, wheelDuration, times)
                    viewHolder.setText(R.id.dialog_title, title)

                }
            })
            .setOnViewClickListener(object : OnViewClickListener {
                override fun onViewClick(
                    viewHolder: BindViewHolder,
                    view: View,
                    dialog: Dialog
                ) {
                    val wheelYear = viewHolder.getView(R.id.wheel_year) as NumberWheelView
                    val wheelMonth = viewHolder.getView(R.id.wheel_month) as NumberWheelView
                    val wheelDuration = viewHolder.getView(R.id.wheel_duration) as WheelView
                    if (view.id == R.id.dialog_confirm) {
                        val time = wheelDuration.getCurrentItem<Any>() as CoursePlanTime
                        val year: Int = wheelYear.getCurrentItem<Int>()
                        val month: Int = wheelMonth.getCurrentItem<Int>()
                        addItem(year, month, time)
                    }
                    dialog.dismissAllowingStateLoss()
                }
            }).create().show()
    }

    /**
     * Sets up the three wheels from CoursePlanStartimeActivity.startTime and endTime. When
     * startTime is null nothing is configured. When it is set, endTime must also be set because of
     * the !! reads. Years run from the start year to the end year, and the start year is
     * preselected.
     */
    fun initWheelView(
        wheelYear: NumberWheelView,
        wheelMonth: NumberWheelView,
        wheelDuration: WheelView,
        times: List<CoursePlanTime>
    ) {
        CoursePlanStartimeActivity.startTime?.let { startTime ->
            val startYear = startTime[Calendar.YEAR]
            wheelYear.setRange(startYear, CoursePlanStartimeActivity.endTime!![Calendar.YEAR], 1)
            wheelYear.setDefaultValue(startYear)
            wheelYear.setFormatter(object : WheelFormatter {
                override fun formatItem(any: Any): String {
                    return "${any}年"
                }
            })
            // Changing the year recomputes the month range through resetMonthData.
            wheelYear.setOnWheelChangedListener(object : SimpleWheelChangedListener() {
                override fun onWheelSelected(view: WheelView, position: Int) {
                    resetMonthData(wheelYear, wheelMonth)
                }

                // other wheels only accept input while this one is idle (state 0)
                override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
                    wheelMonth.isEnabled = state == 0
                    wheelDuration.isEnabled = state == 0
                }
            })
            wheelYear.setCurtainCorner(4)
            // Calendar.MONTH counts from zero, so adding one gives 1 to 12. Example: a start in
            // March 2024 and an end in June 2024 give 3..6, while an end in 2025 gives 3..12.
            val startMonth = startTime[Calendar.MONTH] + 1
            val planEnd = CoursePlanStartimeActivity.endTime!!
            val lastMonth = if (planEnd[Calendar.YEAR] == startYear) planEnd[Calendar.MONTH] + 1 else 12
            wheelMonth.setRange(startMonth, lastMonth, 1)
            wheelMonth.setDefaultValue(startMonth)
            wheelMonth.setFormatter(object : WheelFormatter {
                override fun formatItem(any: Any): String {
                    return "${any}月"
                }
            })
            wheelMonth.setOnWheelChangedListener(object : SimpleWheelChangedListener() {
                override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
                    wheelYear.isEnabled = state == 0
                    wheelDuration.isEnabled = state == 0
                }
            })
            wheelMonth.setCurtainCorner(0)
            // The duration wheel gets the same option list as the single picker, with the first
            // option preselected.
            wheelDuration.setData(times)
            wheelDuration.setDefaultPosition(0)
            wheelDuration.setOnWheelChangedListener(object : SimpleWheelChangedListener() {
                override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
                    wheelYear.isEnabled = state == 0
                    wheelMonth.isEnabled = state == 0
                }
            })
            wheelDuration.setCurtainCorner(5)
        }
    }

    fun resetMonthData(wheelYear: NumberWheelView, wheelMonth: NumberWheelView) {
        // Month range rule. If the start year is picked, the range runs from the start month to
        // December, or to the end month when both fall in that year. The end year runs from January to the end month, and any year between runs
        // from January to December. Example: start March 2024,
        // end June 2025. Picking 2025 while month 9 is selected sets 1..6, and since 9 > 6 the
        // default falls back to 1. Picking 2024 while month 1 is selected sets 3..12 and the
        // default becomes 3.
        val startTime = CoursePlanStartimeActivity.startTime!!
        val endTime = CoursePlanStartimeActivity.endTime!!
        // A null year skips the start-year branch and falls through to the general range below.
        val selectedYear = wheelYear.getCurrentItem<Any>() as Int?
        val selectMonth = wheelMonth.getCurrentItem<Any>() as Int?
        val startYear = startTime[Calendar.YEAR]


        if (selectedYear != null && selectedYear == startYear) {
            val startMonth = startTime[Calendar.MONTH] + 1
            wheelMonth.setRange(startMonth, if (startYear == endTime[Calendar.YEAR]) endTime[Calendar.MONTH] + 1 else 12, 1)
            wheelMonth.setDefaultValue(if (selectMonth!! < startMonth) startMonth else selectMonth)
            return
        }
        val endMonth = if (selectedYear == endTime[Calendar.YEAR]) endTime[Calendar.MONTH] + 1 else 12
        wheelMonth.setRange(1, endMonth, 1)
        // Only the upper bound is checked here, since this range always starts at 1.
        wheelMonth.setDefaultValue(if (selectMonth!! > endMonth) 1 else selectMonth)
    }
}
