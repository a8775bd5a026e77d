package com.pelrolio.minecomponent.activity

import com.pelrolio.library.utils.TimerUtils
import com.pelrolio.minecomponent.enum_.QuestionPageType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Times an answering session of [MineObjectQuestion2023Activity]: starts the screen's timer for
 * the page types that answer (resuming from the model's saved time), starts the page's own
 * count, and shows the time spent in the toolbar while keeping it in the model.
 */
class UseTimeListener(private val activity: MineObjectQuestion2023Activity) : TimerUtils.OnUseTimerListener {

    private val formatter = SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("GMT+00:00") }

    fun startTime(position: Int) {
        val model = activity.model ?: return
        if (activity.timer == null && (model.pageType == QuestionPageType.PRACTICE || model.pageType == QuestionPageType.DO_AGAIN
                    || model.pageType == QuestionPageType.CTB || model.pageType == QuestionPageType.CTB_XB)) {
            activity.timer = TimerUtils().create(activity.mainLooper).setOnUseTimerListener(this)
            activity.timer!!.start()
            activity.timer!!.startTime = activity.timer!!.startTime - model.useTime
        }
        activity.startTime(position)
    }

    override fun onUseTime(useTime: Long) {
        activity.model?.useTime = useTime
        activity.questionBar?.setTimeText(formatter.format(Date(useTime)))
    }
}
