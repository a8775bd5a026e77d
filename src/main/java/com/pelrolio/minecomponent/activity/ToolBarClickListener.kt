/*
 * Routes the question toolbar's actions to the activity. Back first closes an open question card;
 * in PRACTICE and DO_AGAIN it then asks for confirmation before finishing, and other page types
 * fall back to the interface's default. Collect marks the change, shows loading and hands the
 * current position to the model, while theme and text size go straight to the activity.
 */
package com.pelrolio.minecomponent.activity

import android.view.View
import com.pelrolio.library.widgets.Dialog2023
import com.pelrolio.minecomponent.enum_.QuestionPageType
import com.pelrolio.minecomponent.widgets.Question2023ToolBar

class ToolBarClickListener(private val activity: MineObjectQuestion2023Activity) : Question2023ToolBar.ClickListener {

    override fun onBack(view: View?): Boolean {

        // Returning true consumes the back press, so closing the card does not also leave the
        // screen.
        if (activity.hideQuestionCard()) return true

        when (activity.pageType) {
            QuestionPageType.PRACTICE, QuestionPageType.DO_AGAIN -> {
                Dialog2023.showCurrencyDialog(activity, "确定要退出练习？退出后未完\n成的练习会保存在练习历史中", "取消", "确认", object : Dialog2023.DialogClickListener {
                    override fun confirm() {
                        activity.finish()
                    }

                    override fun cancel() {

                    }

                })
            }
            else -> {
                return super.onBack(view)
            }
        }
        // The dialog is only shown here, so back is consumed whether or not the user later
        // confirms.
        return true
    }

    override fun questionCard(view: View?) {
        activity.showQuestionCard()
    }

    override fun collect(v: View?): Boolean? {
        // Collect does nothing and returns null when there is no model or its question list is
        // empty or unset.
        if (activity.model != null && !(activity.model?.questionList?.value ?: arrayListOf()).isEmpty()) {
            activity.collectChange = true
            activity.showDialogLoading()
            return activity.model?.setCollected(activity.currentPosition)
        }
        return null
    }

    override fun changeTheme(type: String) {
        activity.changeTheme(type)
    }

    override fun changeTextSize(type: Int) {
        activity.changeTextSize(type)
    }

}
