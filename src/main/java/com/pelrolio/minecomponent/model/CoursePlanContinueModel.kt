/*
 * Sends the requests behind a course plan's today view, its continue view, the calendar of studied
 * days and study submissions. Each method puts its arguments into a new map, encodes it with
 * ParamsUtils.getFormBodyParam and returns the Observable from the matching MineApiService call.
 * Every method sends planId under the key planUserId. The calendar flow takes two steps:
 * getPlanAlreadyDate returns the day strings for a month, and one of those days is then passed as
 * studyDay to getPlanAlreadyList to load that day's CoursePlanTodayBean.
 */
package com.pelrolio.minecomponent.model

import com.pelrolio.app.base.BaseModel
import com.pelrolio.app.base.BaseResultEntity
import com.pelrolio.app.http.HttpClient
import com.pelrolio.app.utils.ParamsUtils
import com.pelrolio.minecomponent.entity.CoursePlanTodayBean
import com.pelrolio.minecomponent.service.MineApiService

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

/**
 * 课程计划（今日安排和该服务）
 */
class CoursePlanContinueModel : BaseModel() {
    /**
     * 获取今日数据
     *
     * @param classId 课程ID
     */
    fun getPlanTodayData(classId: String, planId: String): Observable<BaseResultEntity<CoursePlanTodayBean>> {
        val maps = HashMap<String, Any>()
        maps.put("classId", classId)
        maps.put("planUserId", planId)
        return HttpClient.getIns().create(MineApiService::class.java)
                .getPlanTodayData(ParamsUtils.getFormBodyParam(maps))
    }

    /**
     * 获取今日服务数据
     *
     * @param classId 课程ID
     */
    fun getPlanTodayContinue(classId: String, planId: String): Observable<BaseResultEntity<CoursePlanTodayBean>> {
        // Sends exactly the same two keys as getPlanTodayData and returns the same type; only the
        // MineApiService endpoint differs.
        val maps = HashMap<String, Any>()
        maps.put("classId", classId)
        maps.put("planUserId", planId)
        return HttpClient.getIns().create(MineApiService::class.java)
                .getPlanTodayContinue(ParamsUtils.getFormBodyParam(maps))
    }

    /**
     * 更新今日数据
     *
     * @param classId 课程ID
     */
    fun updatePlanTodayData(classId: String, planId: String, timeId: String): Observable<BaseResultEntity<CoursePlanTodayBean>> {
        // Adds timeId to the two keys sent by getPlanTodayData and returns the same
        // CoursePlanTodayBean type as the two calls above.
        val maps = HashMap<String, Any>()
        maps.put("classId", classId)
        maps.put("planUserId", planId)
        maps.put("timeId", timeId)
        return HttpClient.getIns().create(MineApiService::class.java)
                .updatePlanTodayData(ParamsUtils.getFormBodyParam(maps))
    }

    /**
     * 请求日历的数据
     *
     * @param month 月格式：2019-08
     */
    fun getPlanAlreadyDate(month: String, planId: String): Observable<BaseResultEntity<List<String>>> {
        val maps = HashMap<String, Any>()
        maps.put("month", month)
        maps.put("planUserId", planId)
        return HttpClient.getIns().create(MineApiService::class.java)
                .getPlanAlreadyDate(ParamsUtils.getFormBodyParam(maps))
    }
    /**
     * 根据日历上次返回的日期请求那天列表数据
     *
     * @param studyDay 日期格式：2019-08-12
     */
    fun getPlanAlreadyList(studyDay: String, planId: String): Observable<BaseResultEntity<CoursePlanTodayBean>> {
        val maps = HashMap<String, Any>()
        maps.put("studyDay", studyDay)
        maps.put("planUserId", planId)
        return HttpClient.getIns().create(MineApiService::class.java)
                .getPlanAlreadyList(ParamsUtils.getFormBodyParam(maps))
    }
    /**
     * 提交学习内容
     *
     */
    fun updateStudyStatus(cardId: String, planId: String): Observable<BaseResultEntity<String>> {
        // The map is typed with nullable values, even though both arguments here are non-null
        // Strings. The card id goes out under the key classCardId, not cardId.
        val maps = HashMap<String, Any?>()
        maps["classCardId"] = cardId
        maps["planUserId"] = planId
        return HttpClient.getIns().create(MineApiService::class.java)
                .updateStudyStatus(ParamsUtils.getFormBodyParam(maps))
    }
    /**
     * 获取模考id
     *
     */
    fun getTestIds(stageId: String, showDays: String, qCount: Int, planId: String): Observable<BaseResultEntity<ArrayList<String>>> {
        // qCount is put in as an Int while the other three values are Strings, so getFormBodyParam
        // receives mixed value types. The reply is an ArrayList of id strings.
        val maps = HashMap<String, Any?>()
        maps["stageId"] = stageId
        maps["showDays"] = showDays
        maps["qCount"] = qCount
        maps["planUserId"] = planId
        return HttpClient.getIns().create(MineApiService::class.java)
                .getTestIds(ParamsUtils.getFormBodyParam(maps))
    }
}
