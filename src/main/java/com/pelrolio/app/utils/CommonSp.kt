/*
 * Keeps per-user flags and counters in a named SPUtils preference store. Each key is built by
 * filling a format template with the current application's userId_2 and, where needed, a knowledge
 * or class id. Every getter supplies its own default when the key is missing.
 */
package com.pelrolio.app.utils

import com.blankj.utilcode.util.SPUtils
import com.pelrolio.app.AppApplication

object CommonSp {

    private const val AI_FIRST_OPEN = "ai_first_open"//长按提问是否第一次打开
    private const val SP_NAME = "pk_commonSp"

    const val PDF_PERMISSION = "pdf_permission_%s"//用户pdf权限
    const val PDF_OPERATE_TIME = "pdf_operate_time_%s_%s"//用户pdf是否操作和操作的版本（userId_knowledgeId）
    const val PDF_LAST_INDEX = "pdf_last_index_%s_%s"//用户pdf最后一次下标（userId_knowledgeId）

    const val IS_AVATAR_SHOW = "is_avatar_show"//寄语是否显示
    const val AVATAR_INFO = "avatar_info_%s"//寄语
    const val AVATAR_INFO_BG = "avatar_info_bg_%s"//头像背景
    const val APP_OPEN_TIME = "app_open_time_%s"//app打开的次数
    const val HOBBY_INFO = "hobby_info_%s"
    private const val YEAR_NOTICE_ALREADY = "year_noticed_%s"//年度评估进入次数



    /**
     * 课程指导说明是否第一次进入
     */
    const val COURSE_GUIDE_NOTICE = "course_guide_notice_%s_%s"

    /**
     * The store is looked up by name on every access rather than cached, so each read or write
     * goes through SPUtils.getInstance with SP_NAME.
     */
    private val sp: SPUtils
        get() = SPUtils.getInstance(SP_NAME)

    fun setUserPDFPermission(hasPermission: Boolean) {
        // The key is scoped to the user: with a userId_2 of 42 it becomes pdf_permission_42, so a
        // different user reads a separate flag. The !! throws if the application instance is null.
        sp.put(String.format(PDF_PERMISSION, AppApplication.getInstance()!!.userId_2), hasPermission)
    }

    fun getUserPDFPermission() =
            sp.getBoolean(String.format(PDF_PERMISSION, AppApplication.getInstance()!!.userId_2), false)

    fun setPDFOperateVersion(knowledgeId: String, version: Int) {
        sp.put(String.format(PDF_OPERATE_TIME, AppApplication.getInstance()!!.userId_2, knowledgeId), version)
    }

    /**
     * Returns 0 when nothing has been saved for this user and knowledge id.
     */
    fun getPDFOperateVersion(knowledgeId: String) =
            sp.getInt(String.format(PDF_OPERATE_TIME, AppApplication.getInstance()!!.userId_2, knowledgeId),0)

    fun setPDFIndex(knowledgeId: String, version: Int) {
        sp.put(String.format(PDF_LAST_INDEX, AppApplication.getInstance()!!.userId_2, knowledgeId), version)
    }

    /**
     * Defaults to -1, which callers can tell apart from a saved index of 0.
     */
    fun getPDFIndex(knowledgeId: String) =
            sp.getInt(String.format(PDF_LAST_INDEX, AppApplication.getInstance()!!.userId_2, knowledgeId),-1)


    /**
     * 课程指导说明是否第一次进入
     */
    fun setCourseGuideFirst(isFirst: Boolean, classId: String) {
        sp.put(String.format(COURSE_GUIDE_NOTICE, AppApplication.getInstance()!!.userId_2, classId), isFirst)
    }

    /**
     * 课程指导说明是否第一次进入
     */
    fun isCourseGuideFirst(classId: String): Boolean {
        // Defaults to true, so a class with no saved value counts as a first entry until
        // setCourseGuideFirst stores a value for that user and class.
        return sp.getBoolean(String.format(COURSE_GUIDE_NOTICE, AppApplication.getInstance()!!.userId_2, classId), true)
    }


}
