/*
 * Wraps the course-plan endpoints of MineApiService. Each method packs its arguments into a
 * HashMap and turns it into a form body with ParamsUtils.getFormBodyParam. It then returns the
 * Observable from HttpClient.getIns().create(MineApiService::class.java). The model keeps no
 * fields, so calls share no state and need no particular order. Most methods hand back the raw
 * BaseResultEntity for the caller to unwrap; getCardNum instead unwraps through RxUtils and emits
 * only a count.
 */
package com.pelrolio.minecomponent.model

import android.text.TextUtils

import com.pelrolio.app.base.BaseModel
import com.pelrolio.app.base.BaseResultEntity
import com.pelrolio.app.http.HttpClient
import com.pelrolio.app.utils.ParamsUtils
import com.pelrolio.app.utils.RxUtils
import com.pelrolio.minecomponent.entity.CoursePlanBean
import com.pelrolio.minecomponent.entity.CoursePlanSubmit
import com.pelrolio.minecomponent.entity.CoursePlanTime
import com.pelrolio.minecomponent.service.MineApiService

import io.reactivex.Observable

import java.util.HashMap

class CoursePlanModel : BaseModel() {

    /**
     * classId is the only field sent, so the server picks the plan list from the class alone.
     */
    fun getCoursePlanData(classId: String): Observable<BaseResultEntity<List<CoursePlanBean>>> {
        val params = HashMap<String, Any>()
        params.put("classId", classId)
        return HttpClient.getIns().create(MineApiService::class.java).getCoursePlanData(ParamsUtils.getFormBodyParam(params))
    }

    fun getCoursePlanStageData(stageId: String, classId: String): Observable<BaseResultEntity<List<CoursePlanBean.LawBean>>> {
        val params = HashMap<String, Any>()
        // TextUtils.isEmpty is true for both null and "", so an empty stageId switches to the
        // no-stage endpoint and sends classId instead; the body carries exactly one of the two
        // keys, never both.
        if (!TextUtils.isEmpty(stageId)) {
            params.put("stageId", stageId)
            return HttpClient.getIns().create(MineApiService::class.java).getCoursePlanStageData(ParamsUtils.getFormBodyParam(params))
        } else {
            params.put("classId", classId)
            return HttpClient.getIns().create(MineApiService::class.java).getCoursePlanNoStage(ParamsUtils.getFormBodyParam(params))
        }
    }

    fun getCoursePlanLawData(lawId: String): Observable<BaseResultEntity<CoursePlanBean.LawBean>> {
        val params = HashMap<String, Any>()
        params.put("classLawId", lawId)
        return HttpClient.getIns().create(MineApiService::class.java).getCoursePlanLawData(ParamsUtils.getFormBodyParam(params))
    }

    /**
     * The caller builds the whole parameter map. The transformer strips the BaseResultEntity
     * wrapper, and the map step keeps only the payload's cardCount entry as the emitted Int.
     */
    fun getCardNum(map: HashMap<String, Any>): Observable<Int> {
        return HttpClient.getIns().create(MineApiService::class.java)
                .getCardNum(ParamsUtils.getFormBodyParam(map))
                .compose(RxUtils.baseRes2ObjTransformer())
                .map{ bean ->
                    bean["cardCount"]
                }
    }

    fun hasPlan(classId: String): Observable<BaseResultEntity<String>> {
        val map = HashMap<String, Any>()
        map.put("classId", classId)
        return HttpClient.getIns().create(MineApiService::class.java).hasPlan(ParamsUtils.getFormBodyParam(map))
    }

    /**
     * Takes no arguments and sends no form body.
     */
    fun getCoursePlanYear(): Observable<BaseResultEntity<List<String>>> {
        return HttpClient.getIns().create(MineApiService::class.java).getCoursePlanYear()
    }

    fun getCoursePlanTimeList(timeType: String): Observable<BaseResultEntity<List<CoursePlanTime>>> {
        val map = HashMap<String, Any>()
        map.put("timeType", timeType)
        return HttpClient.getIns().create(MineApiService::class.java).getCoursePlanTimeList(ParamsUtils.getFormBodyParam(map))
    }

    /**
     * Unlike the single-key lookups above, both planYear and beginDay go into the same body.
     */
    fun hasSpring(planYear: String, beginDay: String): Observable<BaseResultEntity<String>> {
        val map = HashMap<String, Any>()
        map.put("planYear", planYear)
        map.put("beginDay", beginDay)
        return HttpClient.getIns().create(MineApiService::class.java).hasSpring(ParamsUtils.getFormBodyParam(map))
    }

    /**
     * 提交后端生成计划方法
     */
    fun submitCoursePlan(map: HashMap<String, Any>): Observable<BaseResultEntity<CoursePlanSubmit>> {
        // The caller's map is sent exactly as given, so the caller decides every key of the plan
        // request.
        return HttpClient.getIns().create(MineApiService::class.java).submitCoursePlan(ParamsUtils.getFormBodyParam(map))
    }

    /**
     * 生成课程计划
     */
    fun createCoursePlan(map: HashMap<String, Any>): Observable<BaseResultEntity<Map<String, String>>> {
        return HttpClient.getIns().create(MineApiService::class.java).createCoursePlan(ParamsUtils.getFormBodyParam(map))
    }

    fun hasNotAlreadyCourse(map: HashMap<String, Any>): Observable<BaseResultEntity<String>> {
        // Like submitCoursePlan, the parameter map comes entirely from the caller.
        return HttpClient.getIns().create(MineApiService::class.java).hasNotAlreadyCourse(ParamsUtils.getFormBodyParam(map))
    }

    /**
     * 判断课程题量
     */
    fun checkLawCount(lawIds: String): Observable<BaseResultEntity<Int>> {
        // lawIds travels as one string under a single key; the model neither splits nor joins it.
        val map = HashMap<String, Any>()
        map.put("lawIds", lawIds)
        return HttpClient.getIns().create(MineApiService::class.java).checkLawCount((ParamsUtils.getFormBodyParam(map)))
    }
}
