/*
 * Builds and sends the request behind each course-detail action for a 自由排课 class: loading the
 * class, one of its stages or a law within a stage, reporting card progress, deleting a plan,
 * leaving the class and fetching jump info. Each method puts its arguments into a new HashMap and
 * turns that map into a form body with ParamsUtils.getFormBodyParam. It then returns the
 * Observable from the matching MineApiService method, which it gets through HttpClient.getIns().
 * The model has no fields, so calls share no state and need no set order. Any ordering, such as
 * loading a stage before one of its laws, is up to the caller.
 */
package com.pelrolio.minecomponent.model

import com.pelrolio.app.base.BaseModel
import com.pelrolio.app.base.BaseResultEntity
import com.pelrolio.app.http.HttpClient
import com.pelrolio.app.utils.ParamsUtils
import com.pelrolio.minecomponent.entity.CourseDetailSelfBean
import com.pelrolio.minecomponent.entity.CourseDetailSelfLawBean
import com.pelrolio.minecomponent.entity.CourseDetailSelfStageBean
import com.pelrolio.minecomponent.entity.JumpInfoEntity
import com.pelrolio.minecomponent.service.MineApiService

import io.reactivex.Observable

import java.util.HashMap

/**
 * 自由排课课程详情
 */
class CourseDetailSelfModel : BaseModel() {
    /**
     * 获取自由排课详情
     */
    fun getClassDetail(classId: String): Observable<BaseResultEntity<CourseDetailSelfBean>> {
        val maps = HashMap<String, Any>()
        maps.put("classId", classId)
        return HttpClient.getIns().create(MineApiService::class.java)
                .getClassDetail(ParamsUtils.getFormBodyParam(maps));
    }

    /**
     * 获取自由排课阶段详情
     */
    fun getStageDetail(classId: String, stageId: String): Observable<BaseResultEntity<CourseDetailSelfStageBean>> {
        val maps = HashMap<String, Any>()
        maps.put("classId", classId)
        maps.put("stageId", stageId)
        return HttpClient.getIns().create(MineApiService::class.java)
                .getStageDetail(ParamsUtils.getFormBodyParam(maps));
    }

    /**
     * 获取自由排课阶段对应法律详情
     */
    fun getLawDetail(classId: String, lawId: String, stageId: String): Observable<BaseResultEntity<CourseDetailSelfLawBean>> {
        // All three ids go out together. The parameters are ordered classId, lawId, stageId, so a
        // caller passing arguments by position must not swap lawId and stageId, since both are
        // plain Strings and the compiler will not catch it.
        val maps = HashMap<String, Any>()
        maps.put("classId", classId)
        maps.put("stageId", stageId)
        maps.put("lawId", lawId)
        return HttpClient.getIns().create(MineApiService::class.java)
                .getLawDetail(ParamsUtils.getFormBodyParam(maps));
    }

    /**
     * 上传学习进度
     */
    fun uploadStudyProgress(cardId: String, status: String): Observable<BaseResultEntity<String>> {
        val maps = HashMap<String, Any>()
        maps.put("cardId", cardId)
        maps.put("status", status)
        return HttpClient.getIns().create(MineApiService::class.java)
                .uploadStudyProgress(ParamsUtils.getFormBodyParam(maps));
    }

    /**
     * 删除计划
     */
    fun deletePlan(planId: String): Observable<BaseResultEntity<String>> {
        val maps = HashMap<String, Any>()
        // The argument is named planId but is sent under the key planUserId, the same key the plan
        // requests in CourseGuideModel and CoursePlanContinueModel use.
        maps.put("planUserId", planId)
        return HttpClient.getIns().create(MineApiService::class.java)
                .deletePlan(ParamsUtils.getFormBodyParam(maps));
    }

    /**
     * 退出课程
     */
    fun exitClass(classId: String): Observable<BaseResultEntity<String>> {
        val maps = HashMap<String, Any>()
        // Here the class id is sent under the plain key id rather than classId, unlike the other
        // class requests in this model.
        maps.put("id", classId)
        return HttpClient.getIns().create(MineApiService::class.java)
                .exitClass(ParamsUtils.getFormBodyParam(maps));
    }
    /**
     * 课程服务
     */
    fun getJumpInfo(classId: String): Observable<BaseResultEntity<JumpInfoEntity>> {
        val maps = HashMap<String, Any>()
        // The classId argument is sent as spProdId, so the caller must pass the id that the server
        // expects under that key, not necessarily the one sent as classId elsewhere.
        maps.put("spProdId", classId)
        return HttpClient.getIns().create(MineApiService::class.java)
                .getJumpInfo(ParamsUtils.getFormBodyParam(maps));
    }



}
