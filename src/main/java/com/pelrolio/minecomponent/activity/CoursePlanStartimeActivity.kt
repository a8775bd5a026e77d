/*
 * Lets the user pick a start date on three linked wheels (year, month, day), limited to the span
 * from startDate, taken at creation, to endDate. initWheelView sets the first ranges from those
 * two bounds. Picking a year runs resetMonthData and then resetDaysData. Picking a month runs only
 * resetDaysData, so each lower wheel stays inside the bounds of the wheels above it. Continue
 * stores the chosen date in the companion's startTime and in CoursePlanActivity.coursePlanMap
 * under "beginDay", then opens CoursePlanTimeSelectActivity.
 */
package com.pelrolio.minecomponent.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.BarUtils
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.pelrolio.app.base.BaseVBActivity
import com.pelrolio.library.utils.SimpleWheelChangedListener
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.databinding.ActivityCoursePlanStartTimeBinding
import com.pelrolio.minecomponent.viewmodel.CoursePlanViewModel
import java.text.SimpleDateFormat
import java.util.Calendar

class CoursePlanStartimeActivity : BaseVBActivity<ActivityCoursePlanStartTimeBinding, CoursePlanViewModel>() {

    /**
     * Lower bound for every wheel: the year, month and day-of-month at the moment the activity is
     * built.
     */
    private var startDate = Calendar.getInstance()
    /**
     * Upper bound for every wheel: one year after creation, unless getBundleExtras replaces it.
     */
    private var endDate = Calendar.getInstance().apply {
        // 获取当前日期
        // 添加一年
        add(Calendar.YEAR, 1)

    }

    /**
     * Companion fields belong to the class, not to one instance, so other screens can read
     * startTime and endTime without extras.
     */
    companion object {
        const val END_TIME = "end_time"
        var startTime:Calendar?=null
        var endTime:Calendar?=null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ResourcesCompat.getColor(resources, R.color.transparent, null))
    }

    /**
     * If END_TIME is absent or does not parse, endDate keeps the one-year default. initWheelView
     * reads endDate, so this must run before the wheels are built.
     */
    override fun getBundleExtras(extras: Bundle) {
        extras.getString(END_TIME)?.let { endTimeStr ->
            timeToDate(endTimeStr)?.let {
                endDate = it
            }
        }
    }

    override fun initViewsAndEvents() {
        mToolbar.visibility = View.GONE
        initWheelView()
        binding.topContent.imgBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()

            }
        })

        binding.topContent.tvRightTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                clearActivityLog()
            }
        })

        binding.tvContinue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Month and day are 1-based numbers, because the wheel ranges are built from
                // Calendar.MONTH + 1 and Calendar.DATE.
                val year = binding.wheelYear.getCurrentItem<Any>() as Int?
                val month = binding.wheelMonth.getCurrentItem<Any>() as Int
                val day = binding.wheelDay.getCurrentItem<Any>() as Int
                // The unpadded string (month 3, day 7 gives "…-3-7") still parses, because
                // SimpleDateFormat accepts one digit for MM and dd. If parsing fails, startTime
                // becomes null.
                startTime = timeToDate("$year-$month-$day")
                CoursePlanActivity.coursePlanMap["beginDay"] = "$year-${viewModel.formatDateNum(month)}-${viewModel.formatDateNum(day)}"

                readyGo(CoursePlanTimeSelectActivity::class.java)

            }
        })
        // Until Continue is pressed, the companion fields hold the whole allowed span.
        startTime = startDate
        endTime = endDate


    }

    fun initWheelView() {

        val startY = startDate.get(Calendar.YEAR)
        val endY = endDate.get(Calendar.YEAR)
        // The year wheel runs from the start year to the end year. It has one entry when both fall
        // in the same year.
        binding.wheelYear.setRange(startY, endY, 1);
        binding.wheelYear.setDefaultValue(startY);
        binding.wheelYear.setFormatter { it.toString()+"年" }
        binding.wheelYear.setOnWheelChangedListener(object : SimpleWheelChangedListener() {
            override fun onWheelSelected(view: WheelView, position: Int) {
                resetMonthData()
                resetDaysData()

            }

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
                // The month and day wheels take input only while the year wheel is idle, so they
                // can't change while their ranges are about to be rebuilt.
                binding.wheelMonth.isEnabled = state == WheelView.SCROLL_STATE_IDLE
                binding.wheelDay.isEnabled = state == WheelView.SCROLL_STATE_IDLE


            }
        })
        binding.wheelYear.setCurtainCorner(4)
        val startM = startDate.get(Calendar.MONTH)
        // If start and end share a year, months stop at the end month; otherwise they run to 12.
        // Example: start in month 5 and end a year later gives 5..12 here.
        binding.wheelMonth.setRange(startM + 1, if (startY == endY) endDate.get(Calendar.MONTH) + 1 else 12, 1);
        binding.wheelMonth.setDefaultValue(startM + 1);
        binding.wheelMonth.setFormatter { it.toString()+"月" }
        binding.wheelMonth.setOnWheelChangedListener(object : SimpleWheelChangedListener() {
            override fun onWheelSelected(view: WheelView, position: Int) {
                resetDaysData()
            }


            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
                binding.wheelYear.isEnabled = state == WheelView.SCROLL_STATE_IDLE
                binding.wheelDay.isEnabled = state == WheelView.SCROLL_STATE_IDLE
            }
        })
        binding.wheelMonth.setCurtainCorner(0)

        val dayDefaultValue = startDate.get(Calendar.DATE)

        // In the starting month, days run only from today to the month's last day, or to the end
        // date if that comes first.
        binding.wheelDay.setRange(dayDefaultValue, if (startY == endY && startM == endDate.get(Calendar.MONTH)) endDate.get(Calendar.DATE) else getDaysInMonth(startY, startM + 1), 1);
        binding.wheelDay.setDefaultValue(dayDefaultValue);
        binding.wheelDay.setFormatter { it.toString()+"日" }
        binding.wheelDay.setOnWheelChangedListener(object : SimpleWheelChangedListener() {

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
                binding.wheelYear.isEnabled = state == WheelView.SCROLL_STATE_IDLE
                binding.wheelMonth.isEnabled = state == WheelView.SCROLL_STATE_IDLE
            }
        })
        binding.wheelDay.setCurtainCorner(5)



    }

    /**
     * Rebuilds the month wheel for the selected year. The start year begins at the start month, a
     * year strictly between start and end allows 1..12, and any other year (the end year) stops at
     * the end month. The previous month is kept when it still fits.
     */
    fun resetMonthData() {
        val year = binding.wheelYear.getCurrentItem<Any>() as Int?
        val month = binding.wheelMonth.getCurrentItem<Any>() as Int?

        val startY = startDate.get(Calendar.YEAR)
        val endY = endDate.get(Calendar.YEAR)
        if (year != null && year == startY) {
            val monthDefault = startDate.get(Calendar.MONTH) + 1
            binding.wheelMonth.setRange(monthDefault, if (startY == endY) endDate.get(Calendar.MONTH) + 1 else 12, 1);

            // A month before the start month snaps up to the start month.
            binding.wheelMonth.setDefaultValue(if (month!! < monthDefault) monthDefault else month)
        } else if (startY + 1 <= year!! && endY > year) {
            binding.wheelMonth.setRange(1, 12, 1)
            binding.wheelMonth.setDefaultValue(month);


        } else {
            val monthDefault = endDate.get(Calendar.MONTH) + 1
            binding.wheelMonth.setRange(1, monthDefault, 1)
            // In the end year, a month after the end month falls back to 1. Example: end month 4
            // and previous month 9 give range 1..4 with 1 selected.
            binding.wheelMonth.setDefaultValue(if (month!! > monthDefault) 1 else month);


        }

    }

    /**
     * Runs after resetMonthData when the year changes, so it reads the month that resetMonthData
     * has already clamped. It follows the same three year cases, then splits on whether the month
     * is the first or last allowed one.
     */
    fun resetDaysData() {
        val year = binding.wheelYear.getCurrentItem<Any>() as Int?
        val month = binding.wheelMonth.getCurrentItem<Any>() as Int?
        val day = binding.wheelDay.getCurrentItem<Any>() as Int?
        val startY = startDate.get(Calendar.YEAR)
        val endY = endDate.get(Calendar.YEAR)
        if (year != null && year.toInt() == startY) {
            val monthDefault = startDate.get(Calendar.MONTH) + 1
            val dayDefault = startDate.get(Calendar.DATE)
            // When start and end share both year and month, the last day is the end date's day;
            // otherwise it is the length of the chosen month.
            val daysInMonth = if (startY == endY && month!! == endDate.get(Calendar.MONTH) + 1) endDate.get(Calendar.DATE) else getDaysInMonth(startY, month!!)
            if (month == monthDefault) {
                binding.wheelDay.setRange(dayDefault, daysInMonth, 1);
                // Keep the chosen day only if it lies between today and the last allowed day;
                // otherwise use today.
                binding.wheelDay.setDefaultValue(if (dayDefault > day!! || daysInMonth < day) dayDefault else day)
            } else {
                // Any later month in the start year may start from day 1.
                binding.wheelDay.setRange(1, daysInMonth, 1);
                binding.wheelDay.setDefaultValue(if (1 > day!! || daysInMonth < day) 1 else day)

            }

        } else if (startY + 1 <= year!! && endY > year) {
            val daysInMonth = getDaysInMonth(year, month!!)
            binding.wheelDay.setRange(1, daysInMonth, 1);
            // Days past the month's length, such as 31 after switching to a 30-day month, reset to
            // 1.
            binding.wheelDay.setDefaultValue(if (day!! > daysInMonth) 1 else day);

        } else {
            val dayDefault = endDate.get(Calendar.DATE)
            val monthDefault = endDate.get(Calendar.MONTH) + 1
            // In the end year, only the end month is cut short at the end date's day.
            if (month != monthDefault) {
                val daysInMonth = getDaysInMonth(endY, month!!)
                binding.wheelDay.setRange(1, daysInMonth, 1);
                binding.wheelDay.setDefaultValue(if (1 > day!! || daysInMonth < day) 1 else day);
            } else {
                binding.wheelDay.setRange(1, dayDefault, 1);
                binding.wheelDay.setDefaultValue(if (day!! > dayDefault) 1 else day);
            }

        }

    }

    override fun getViewBinding(): ActivityCoursePlanStartTimeBinding {
        return ActivityCoursePlanStartTimeBinding.inflate(layoutInflater)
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
     * Parses "yyyy-MM-dd" into a Calendar. On any exception it prints the stack trace and returns
     * null, and callers treat null as no date.
     */
    private fun timeToDate(time: String): Calendar? {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = dateFormat.parse(time)
            val calendar = Calendar.getInstance()
            calendar.time = date;
            return calendar
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    private fun getDaysInMonth(year: Int, month: Int): Int {
        // A fresh array on each call, so setting February to 29 for one leap year does not carry
        // over to later calls. Example: (2000, 2) returns 29 and (1900, 2) returns 28.
        val daysInMonth = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

        if (month == 2 && isLeapYear(year)) {
            daysInMonth[1] = 29; // 二月份在闰年有29天
        }

        return daysInMonth[month - 1]
    }

    private fun isLeapYear(year: Int): Boolean {
        // Gregorian rule: a year divisible by 4 is a leap year, except centuries, which must also
        // be divisible by 400.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
    }
}
