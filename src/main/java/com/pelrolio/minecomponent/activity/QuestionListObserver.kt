/*
 * Fills the question screen when a new question list arrives: it loads the list into the
 * activity's question adapter, sets the submit label and starts a timer according to the page
 * type, moves the pager to the saved page, and then updates the collect icon in the bottom bar.
 * The observer holds no state of its own and reads and writes activity and model fields directly.
 * A non-empty adapter acts as a guard, so later emissions change only the position and size
 * labels.
 */
package com.pelrolio.minecomponent.activity

import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.CheckedTextView
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.navigation.NavigationBarItemView
import com.pelrolio.library.utils.TimerUtils
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.entity.ObjectQuestionBean
import com.pelrolio.minecomponent.enum_.QuestionPageType

class QuestionListObserver<T>(private val activity: MineObjectQuestion2023Activity) : Observer<ArrayList<ObjectQuestionBean>> {

    override fun onChanged(list: ArrayList<ObjectQuestionBean>) {
        activity.hideDialogLoading()

        // The labels are set before the empty check, so an empty list still shows a size of "/0".
        activity.questionPosition?.text = (activity.currentPosition + 1).toString()
        activity.questionSize?.text = "/" + list.size

        if (list.isNullOrEmpty()) {
            activity.showError("暂无数据。")
            return
        }
        // Once the adapter holds questions, the list it already has is kept, and the pager, timer
        // and icon are not touched again.
        if ((activity.questionAdapter?.count ?: 0) > 0) return

        activity.questionAdapter?.questions?.clear()
        activity.questionAdapter?.questions?.addAll(list)
        if (activity.model!!.pageType == QuestionPageType.PRACTICE || activity.model!!.pageType == QuestionPageType.DO_AGAIN
                || activity.model!!.pageType == QuestionPageType.CTB
                || activity.model!!.pageType == QuestionPageType.CTB_XB) {
            // DO_AGAIN, or an activity with showAnswer set, gets the show-answer label; otherwise
            // a single-question list gets the submit label and a longer list gets the
            // next-question label.
            activity.questionSubmit?.text = if (activity.model!!.pageType != QuestionPageType.DO_AGAIN
                    && !activity.showAnswer) (if ((activity.model!!.questionList.value?.size ?: 0) == 1) "提交" else "下一题") else "显示答案"

            // The timer is created only once, so a repeated emission never restarts it.
            if (activity.timer == null) {
                activity.timer = TimerUtils().create(activity.mainLooper)
                        .setOnUseTimerListener(activity.useTimeListener)
                activity.timer!!.start()
                // Moving startTime back by the model's useTime makes the timer carry on from the
                // time already used, not from zero.
                activity.timer!!.startTime = activity.timer!!.startTime - activity.model!!.useTime
            }
        } else if (activity.model!!.pageType == QuestionPageType.ANALYSIS) {
            if ((activity.model!!.questionList.value?.size ?: 0) == 1) activity.questionSubmit?.text = "最后一题"
        }
        activity.questionViewPager?.adapter?.notifyDataSetChanged()
        // Keeps pageNum inside the list, so a pageNum of 5 with 3 questions becomes 2 before
        // setCurrentItem reads it.
        if (activity.model!!.pageNum >= activity.questionAdapter!!.count) {
            activity.model!!.pageNum = (activity.model?.questionList?.value?.size
                    ?: 1) - 1

        }
        activity.questionViewPager?.setCurrentItem(activity.model!!.pageNum, false)
        activity.startTime(activity.model!!.pageNum)
        activity.setQuestionSource()
        // Codes "1" to "4" map to the four type labels; any other code or a missing question
        // leaves the label blank.
        activity.questionType?.text = when (activity.model?.questionList?.value?.get(activity.model!!.pageNum)?.qtType) {
            "1" -> "单选题"
            "2" -> "多选题"
            "3" -> "不定项"
            "4" -> "判断题"
            else -> ""
        }
        // Posting puts this work on the pager's message queue, so it runs after onChanged returns.
        activity.questionViewPager?.post(object : Runnable {
            private var mTargetMenuItemView: NavigationBarItemView? = null

            @Suppress("DEPRECATION")
            override fun run() {
                if (activity.bottom == null) return
                // The first child of bottom is cast to BottomNavigationMenuView, and the item at
                // currentPosition is used as the collect button.
                mTargetMenuItemView = ((activity.bottom!!.getChildAt(0) as BottomNavigationMenuView).getChildAt(activity.currentPosition) as NavigationBarItemView)
                val mCollect = mTargetMenuItemView!!.findViewById<CheckedTextView>(R.id.iconfont)
                val background: Drawable?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    background = activity.getDrawable(R.drawable.selector_iconfont_collect)
                    mCollect?.background = background
                } else {
                    background = activity.resources.getDrawable(R.drawable.selector_iconfont_collect)
                    mCollect?.setBackground(background)
                }
                // The icon is checked only when isCollected is exactly the string "true".
                mCollect?.isChecked = "true" == activity.model?.questionList?.value?.get(activity.model?.pageNum!!)?.isCollected
                (activity.bottom!!.getChildAt(0) as BottomNavigationMenuView).updateMenuView()
            }
        })
    }
}
