/*
 * Sends the requests behind the 备考宝典 screens: plan tab lists, each day's guide content and each
 * month's study states for the calendar view and for the history view, plus a study-record upload.
 * Every method fills a new HashMap with its arguments, converts it with
 * ParamsUtils.getFormBodyParam and returns the matching MineApiService Observable. The calendar
 * pair of calls keys on onlineId and the history pair keys on classId. Apart from that, each pair
 * sends the same studyDay and month fields, so a screen must use the pair that matches the id it
 * holds. No state is kept between calls.
 */
package com.pelrolio.minecomponent.model

import com.pelrolio.app.base.BaseModel
import com.pelrolio.app.base.BaseResultEntity
import com.pelrolio.app.http.HttpClient
import com.pelrolio.app.utils.ParamsUtils
import com.pelrolio.minecomponent.entity.GuidePlanCourseEntity
import com.pelrolio.minecomponent.entity.GuidePlanEntity
import com.pelrolio.minecomponent.entity.StudyStateEntity
import com.pelrolio.minecomponent.service.MineApiService

import io.reactivex.Observable

import java.util.HashMap

/**
 *
 * 备考宝典
 *
 */
class CourseGuideModel : BaseModel() {

    /**
     * 获取计划Tab列表
     */
    fun getCourseGuideList(
            classId: String
    ): Observable<BaseResultEntity<GuidePlanCourseEntity>> {
        val maps = HashMap<String, Any>()
        // The parameter is named classId but is sent as onlineId, while getSingleGuideList below
        // sends its argument as classId. Both return GuidePlanCourseEntity, so only the key and
        // endpoint differ.
        maps["onlineId"] = classId
        return HttpClient.getIns().create(MineApiService::class.java)
                .getCourseGuideList(ParamsUtils.getFormBodyParam(maps))
    }
    /**
     * 获取计划Tab列表
     */
    fun getSingleGuideList(
            classId: String
    ): Observable<BaseResultEntity<GuidePlanCourseEntity>> {
        val maps = HashMap<String, Any>()
        maps["classId"] = classId
        return HttpClient.getIns().create(MineApiService::class.java)
                .getSingleGuideList(ParamsUtils.getFormBodyParam(maps))
    }


    /**
     * 获取日历页备考宝典背诵页面数据
     */
    fun getCalendarGuideList(
            date: String,   //日历日期
            onlineId: String
    ): Observable<BaseResultEntity<List<GuidePlanEntity>>> {
        val maps = HashMap<String, Any>()
        // This uses the same studyDay key as getHistoryGuideList. The two calls differ only in
        // sending onlineId instead of classId and in the endpoint they call.
        maps["studyDay"] = date
        maps["onlineId"] = onlineId
        return HttpClient.getIns().create(MineApiService::class.java)
                .getCalendarGuideList(ParamsUtils.getFormBodyParam(maps))
    }

    /**
     * 获取日历页备考宝典背诵页面上传的数据
     */
    fun getCalendarStudyInfo(
            month: String,    //月格式：2019-08
            onlineId: String
    ): Observable<BaseResultEntity<List<StudyStateEntity>>> {
        val maps = HashMap<String, Any>()
        // This is a month-level request that returns a list of StudyStateEntity rather than guide
        // content. It mirrors getHistoryStudyInfo but keys on onlineId.
        maps["month"] = month
        maps["onlineId"] = onlineId
        return HttpClient.getIns().create(MineApiService::class.java)
                .getCalendarStudyInfo(ParamsUtils.getFormBodyParam(maps))
    }

    /**
     * 获取历史页面数据
     */
    fun getHistoryGuideList(
            date: String,   //日历日期
            classId: String
    ): Observable<BaseResultEntity<List<GuidePlanEntity>>> {
        val maps = HashMap<String, Any>()
        maps["studyDay"] = date
        maps["classId"] = classId
        return HttpClient.getIns().create(MineApiService::class.java)
                .getHistoryGuideList(ParamsUtils.getFormBodyParam(maps))
    }

    /**
     * 获取历史页面上传的数据
     */
    fun getHistoryStudyInfo(
            month: String,    //月格式：2019-08
            classId: String
    ): Observable<BaseResultEntity<List<StudyStateEntity>>> {
        val maps = HashMap<String, Any>()
        maps["month"] = month
        maps["classId"] = classId
        return HttpClient.getIns().create(MineApiService::class.java)
                .getHistoryStudyInfo(ParamsUtils.getFormBodyParam(maps))
    }
    /**
     * 学习记录
     */
    fun studyStreak(
            classId: String, onlineId: String, planId: String, studyDay: String, cardNum: String
    ): Observable<BaseResultEntity<String>> {
        // Sends both classId and onlineId along with the plan, the day and the card count. planId
        // goes out as planUserId, and cardNum stays a String rather than a number.
        val maps = HashMap<String, Any>()
        maps["classId"] = classId
        maps["onlineId"] = onlineId
        maps["planUserId"] = planId
        maps["studyDay"] = studyDay
        maps["cardNum"] = cardNum
        return HttpClient.getIns().create(MineApiService::class.java)
                .studyStreak(ParamsUtils.getFormBodyParam(maps))
    }

}
