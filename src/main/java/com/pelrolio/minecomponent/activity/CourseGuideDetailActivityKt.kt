/*
 * Top-level navigation helpers for the course guide. gotoGuideDetail routes to a study-camp page
 * based on product type, and showJumpNoticeDialog shows a notice dialog whose image tap launches
 * an advert jump. JvmName fixes the Java class name these functions compile into.
 */
@file:JvmName("CourseGuideDetailActivityKt")

package com.pelrolio.minecomponent.activity

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.pelrolio.app.dialog.Dialog
import com.pelrolio.app.dialog.base.BindViewHolder
import com.pelrolio.app.dialog.listener.OnBindViewListener
import com.pelrolio.app.utils.AdvertIntentUtils
import com.pelrolio.library.utils.JAnalyticsUtil
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.entity.JumpInfoEntity
import com.luojilab.component.componentlib.router.ui.UIRouter

fun gotoGuideDetail(context: Activity, classId: String,
                    productType: String) {
    val bundle = Bundle()
    bundle.putString("class_id", classId)
    // The class name is read from CourseGuideDetailActivity.className rather than passed in as a
    // parameter.
    bundle.putString("class_name", CourseGuideDetailActivity.className)
    // Type "5" opens the package page, and any other type opens the detail page, with
    // is_single_subject set to true only for "7". An analytics event is logged before each route.
    if ("5" == productType) {
        JAnalyticsUtil.studypack_course_daixueying()
        //跳转学习套餐
        UIRouter.getInstance().openUri(context, "DDComp://app/StudyCampPackage", bundle)
    } else {
        JAnalyticsUtil.daixueying_course_daixue(CourseGuideDetailActivity.className)
        bundle.putBoolean("is_single_subject", "7" == productType)
        //跳转学习营详情
        UIRouter.getInstance().openUri(context, "DDComp://app/StudyCampDetail", bundle)
    }
}

fun showJumpNoticeDialog(activity: FragmentActivity, jumpInfo: JumpInfoEntity) {
    // The dialog is 80 percent of the screen width, and the close and content images are both
    // registered as clickable.
    Dialog.Builder(activity.supportFragmentManager)
            .setLayoutRes(R.layout.mine_jump_notice_dialog)
            .setScreenWidthAspect(0.8f)
            .setOnBindViewListener(object : OnBindViewListener {
                override fun bindView(viewHolder: BindViewHolder) {
                    viewHolder.addOnClickListener(R.id.img_close)
                            .addOnClickListener(R.id.img_content)
                    // The image is chosen by whether jumpType equals XCXTZ.
                    if (AdvertIntentUtils.XCXTZ == jumpInfo.jumpType) {
                        viewHolder.setImageResource(R.id.img_content, R.mipmap.teacher_icon)
                    } else {
                        viewHolder.setImageResource(R.id.img_content, R.mipmap.study_group_icon)
                    }
                }
            })
            .setOnViewClickListener { holder, view, dialog1 ->
                when (view.id) {
                    R.id.img_content -> {

                        // XCXTZ jumps receive the whole entity serialized to JSON by fastjson,
                        // while other types receive only webLink.
                        if (AdvertIntentUtils.XCXTZ == jumpInfo.jumpType) {
                            AdvertIntentUtils.intent(activity, jumpInfo.jumpType, JSON.toJSONString(jumpInfo))
                        } else {
                            AdvertIntentUtils.intent(activity, jumpInfo.jumpType, jumpInfo.webLink)
                        }
                    }
                }
                // This runs after any registered click, so the close image only dismisses the
                // dialog and the content image dismisses it after launching the jump.
                dialog1.dismissAllowingStateLoss()
            }
            .create()
            .show()
}
