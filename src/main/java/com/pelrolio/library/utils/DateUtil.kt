/*
 * Date and time helpers: comparing timestamps or yyyy-MM-dd strings by calendar day, formatting
 * epoch milliseconds with a given pattern, building relative completion labels, and checking the
 * device clock against a remote server's Date header. Each call creates its own SimpleDateFormat
 * or Calendar, so no formatter state is shared between calls. translateTimeStr uses isSameDay and
 * setToStartOfDay to choose between a day count and a minute or hour count.
 */
package com.pelrolio.library.utils

import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.TypeCastException

object DateUtil {

    const val FORMAT = "yyyy-MM-dd"
    /**
     * 参照 yyyy-MM-dd HH:mm 格式返回时间字符串
     */
    const val YYYYMMDDHHMM = "yyyy-MM-dd HH:mm"
    /**
     * 参照 yyyy-MM-dd HH:mm:ss 格式返回时间字符串
     */
    const val YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss"
    /**
     * 参照 yyyy.MM.dd HH:mm 格式返回时间字符串
     */
    const val YYYYMMDDHHMM_2 = "yyyy.MM.dd HH:mm"

    /*
    * 按天比较两个时间戳
    * 判断currentDate 是否大于等于targetDate 时间
    */
    fun theDateLatterThanNow(targetDate: Long, currentDate: Long): Boolean {
        val sdf = SimpleDateFormat(FORMAT)
        var dnow: Date? = null
        var date: Date? = null

        try {
            // Formatting and then re-parsing with the day pattern truncates each timestamp to
            // local midnight. So 01:00 and 23:00 of the same day compare equal and give true, and
            // a failed parse gives false.
            dnow = sdf.parse(sdf.format(currentDate))
            date = sdf.parse(sdf.format(targetDate))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return dnow != null && date != null && dnow.time >= date.time
    }

    /**
     * 比较两个时间的先后
     *
     * @param oneDate 需要比较的时间 需要正确的日期格式
     * @param twoDate 被比较的时间 需要正确的日期格式
     * @return oneDate>twoDate return false; oneDate<twoDate return true; oneDate==twoDate return null
     * @throws TypeCastException 日期格式错误
     */
    fun theOneEarlyTwoData(oneDate: String, twoDate: String): Boolean? {
        val sdf = SimpleDateFormat(FORMAT)
        var dt: Date? = null
        var dt1: Date? = null
        try {
            dt = sdf.parse(oneDate)
            dt1 = sdf.parse(twoDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Parse errors are only printed above and then surface as this exception.
        if (dt == null || dt1 == null) {
            throw TypeCastException("the date type is error.")
        }
        // Equal days give null, so callers must handle three outcomes.
        return when {
            dt.time > dt1.time -> false
            dt.time < dt1.time -> true
            else -> null
        }
    }

    fun checkDate(): Boolean? {
        var flag: Boolean? = null
        val url = URL("http://www.baidu.com")
        val urlc = url.openConnection()
        // This is a blocking network read of the response Date header, in milliseconds. The
        // finally block closes the connection even when connect throws, and that exception still
        // reaches the caller.
        val netTime = try {
            urlc.connect()
            urlc.date.toLong()
        } finally {
            (urlc as? HttpURLConnection)?.disconnect()
        }
        println("asdasdasd --> checkDate thread netTime = $netTime")
        println("asdasdasd --> checkDate thread nowTime = " + System.currentTimeMillis())
        // A Date of 0 means there was no header, and the result stays null. Otherwise the result
        // is true when local time minus server time is under 5000 ms.
        if (netTime != 0L) {
            flag = System.currentTimeMillis() - netTime < 5000
        }
        return flag
    }

    //时长转换X'XX"
    fun toSimpleString(time: Long): String {
        // For example, 125000 ms gives t=125, m=2, s=5 and is rendered 2'5" with no zero padding,
        // while 59999 gives 59".
        val t = time / 1000
        val m = t / 60
        val s = t % 60
        return if (m != 0L) "$m'$s\"" else "$s\""
    }

    /**
     * 根据传入的自定义格式返回时间
     *
     * @param dateString 时间
     * @param pattern    返回数据格式YYYY-MM-dd
     */
    fun getStringToDate(dateString: String?, pattern: String?): String {
        // dateString must be epoch milliseconds written as digits, or toLong throws
        // NumberFormatException.
        if (dateString == null || dateString == "" || pattern == null || pattern == "") {
            return ""
        }
        val dateFormat = SimpleDateFormat(pattern)
        return dateFormat.format(dateString.toLong())
    }

    fun getStringToDate(dateString: Long?, pattern: String?): String {
        if (dateString == null || pattern == null || pattern == "") {
            return ""
        }
        val dateFormat = SimpleDateFormat(pattern)
        return dateFormat.format(dateString)
    }

    fun translateTimeStr(time: String?): String {
        try {
            if (time != null) {
                // Non-numeric input throws here and is caught below, which gives the not-completed
                // label.
                val studyTimeTemp = time.toLong()

                val nowTime = System.currentTimeMillis()
                val calendar = Calendar.getInstance()
                val nowCalendar = Calendar.getInstance()

                calendar.time = Date(studyTimeTemp)
                nowCalendar.time = Date(nowTime)

                // 如果不是今天
                if (!isSameDay(calendar, nowCalendar)) {
                    // Both calendars are moved to midnight so the difference counts whole days.
                    // Because of abs, a future date on another day also reads as days ago.
                    setToStartOfDay(calendar)
                    setToStartOfDay(nowCalendar)
                    val diff = Math.abs(calendar.timeInMillis - nowCalendar.timeInMillis)
                    val dayDiff = (diff / (24 * 60 * 60 * 1000)).toInt()
                    return "${dayDiff}天前完成"
                } else { // 如果是今天
                    // For example, 150 s gives 2 minutes and 7200 s gives 2 hours. A time later
                    // today gives a negative value and falls into the first branch.
                    val diff = (nowTime - studyTimeTemp) / 1000
                    if (diff <= 60) {
                        return "刚刚完成"
                    } else if (diff > 60 && diff <= 60 * 60) {
                        return "${diff / 60}分钟前完成"
                    } else if (diff > 60 * 60) {
                        return "${diff / 60 / 60}小时前完成"
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未完成"
    }

    /**
     * 判断两个日期是否是同一天
     */
    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        // Each calendar's fields are read in its own time zone.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 将 Calendar 设置为当天的 0 点 0 分 0 秒
     */
    fun setToStartOfDay(calendar: Calendar) {
        // This changes the calendar in place, so its time of day is lost.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /**
     *  日期格式转为 yyyy年MM月dd日
     */
    fun formatDate(time: Long?): String {
        var str = ""
        if (time != null) {
            val dateFormat = SimpleDateFormat("yyyy年MM月dd日")
            str = dateFormat.format(Date(time))
        }
        return str
    }
}
