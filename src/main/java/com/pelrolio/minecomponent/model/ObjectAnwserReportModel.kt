/*
 * Fetches answer reports for objective practice in two styles. The three getAnswerReport variants
 * each build a request with HttpClient.Builder and put a hand-written JSON object in a single
 * "data" parameter. They set the body type with QuestionAnswerReportBean's TypeToken and pass the
 * request, with the caller's type tag, to the inherited httpOfJsonObject. Those variants therefore
 * return nothing, and their result travels only through that base-class call. The remaining
 * methods return MineApiService Observables for the caller to subscribe to.
 */
package com.pelrolio.minecomponent.model

import com.google.gson.reflect.TypeToken
import com.pelrolio.app.base.BaseModel
import com.pelrolio.app.base.BaseResultEntity
import com.pelrolio.app.http.HttpClient
import com.pelrolio.app.utils.ParamsUtils
import com.pelrolio.minecomponent.entity.CardsReportDetailBean
import com.pelrolio.minecomponent.entity.QuestionAnswerReportBean
import com.pelrolio.minecomponent.service.MineApiService

import io.reactivex.Observable

import java.util.HashMap

class ObjectAnwserReportModel : BaseModel() {

    fun getAnswerReport(type: String, liveId: String?) {
        val http = HttpClient.Builder().apply {
            url("api/center/khlx/qtRecord/get")
            // The id is spliced in by string templating, so a null liveId produces
            // {"liveId":"null"} rather than leaving the key out. The same holds for courseId
            // below.
            params("data", "{\"liveId\":\"$liveId\"}")
            bodyType(3, object : TypeToken<QuestionAnswerReportBean>() {}.type)
        }.build()
        httpOfJsonObject(type, http)
    }


    fun getAnswerReportWithCourse(type: String, courseId: String?) {
        val http = HttpClient.Builder().apply {
            url("api/center/khlx/qtRecord/get")
            params("data", "{\"courseId\":\"$courseId\"}")
            bodyType(3, object : TypeToken<QuestionAnswerReportBean>() {}.type)
        }.build()
        httpOfJsonObject(type, http)
    }

    fun getAnswerReportWithRecordId(type: String, recordId: String) {

        val http = HttpClient.Builder().apply {
            // This variant posts to the /get/new path and identifies the record by a non-null
            // recordId.
            url("/api/center/khlx/qtRecord/get/new")
            params("data", "{\"recordId\":\"$recordId\"}")
            bodyType(3, object : TypeToken<QuestionAnswerReportBean>() {}.type)
        }.build()
        httpOfJsonObject(type, http)
    }

    fun getSmallTestReport(videoId: String): Observable<BaseResultEntity<QuestionAnswerReportBean>> {
        val params = HashMap<String, Any>()
        // Small-test and stage-test reports each send one key in a form body and share the report
        // bean type.
        params.put("videoId", videoId)
        return HttpClient.getIns().create(MineApiService::class.java).getSmallTestReport(ParamsUtils.getFormBodyParam(params))
    }

    fun getStageTestReport(examId: String): Observable<BaseResultEntity<QuestionAnswerReportBean>> {
        val params = HashMap<String, Any>()
        params.put("examId", examId)
        return HttpClient.getIns().create(MineApiService::class.java).getStageTestReport(ParamsUtils.getFormBodyParam(params))
    }

    fun getCardsReportDetail(recordId: String): Observable<BaseResultEntity<CardsReportDetailBean>> {
        // recordId is passed to the service directly rather than wrapped in a form body.
        return HttpClient.getIns().create(MineApiService::class.java).getCardsReportDetail(recordId)
    }
}
