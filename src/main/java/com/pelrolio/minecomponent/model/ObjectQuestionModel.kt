/*
 * Builds and sends the question-practice requests for the mine component and turns several server
 * answers into ObjectQuestionBean lists. Two request styles are used: the methods taking a `type`
 * tag build an HttpClient with a JSON string under the "data" key, body type 3 and a TypeToken for
 * the expected BaseResultEntity payload, then hand it to the inherited httpOfJsonObject; the
 * methods returning Observable call MineApiService through HttpClient.getIns() and leave
 * subscribing to the caller. The id-list calls declare an ArrayList<String> payload, the same type
 * getQuestionList takes. Card submission reads the static timeMap of
 * MineObjectQuestion2023Activity, so times must be recorded there before submitCardTest runs.
 */
package com.pelrolio.minecomponent.model

import com.google.gson.reflect.TypeToken
import com.pelrolio.app.base.BaseModel
import com.pelrolio.app.base.BaseResultEntity
import com.pelrolio.app.http.HttpClient
import com.pelrolio.app.utils.GsonUtils
import com.pelrolio.app.utils.ParamsUtils
import com.pelrolio.app.utils.RxUtils
import com.pelrolio.minecomponent.activity.MineObjectQuestion2023Activity
import com.pelrolio.minecomponent.entity.CardsReportDetailBean
import com.pelrolio.minecomponent.entity.CardsSubmitBean
import com.pelrolio.minecomponent.entity.ObjectQuestionBean
import com.pelrolio.minecomponent.entity.ObjectQuestionSubmitBean
import com.pelrolio.minecomponent.entity.TrueOrFalsePracticeEntity
import com.pelrolio.minecomponent.service.MineApiService
import io.reactivex.Observable

class ObjectQuestionModel : BaseModel() {

    fun getQuestionIds(type: String, liveId: String?) {
        // The JSON is built by string templating, so a null liveId is written as the text "null"
        // inside the quotes, e.g. {"liveId":"null"}.
        val client = HttpClient.Builder()
            .url("api/center/khlx/liveKhlxQt/get/qt/ids")
            .params("data", "{\"liveId\":\"${liveId}\"}")
            .bodyType(3, object : TypeToken<BaseResultEntity<ArrayList<String>>>() {}.type)
            .build()
        httpOfJsonObject(type, client)
    }

    /**
     * Asks the question-ids endpoint by course only; the overload below adds volumeId to the same
     * endpoint.
     */
    fun getQuestionIdsWithCourseId(type: String, courseId: String?) {
        val client = HttpClient.Builder()
            .url("api/center/khlx/question/get/qt/ids")
            .params("data", "{\"courseId\":\"${courseId}\"}")
            .bodyType(3, object : TypeToken<BaseResultEntity<ArrayList<String>>>() {}.type)
            .build()
        httpOfJsonObject(type, client)
    }

    fun getQuestionIdsWithCourseId(type: String, courseId: String?, volumeId: String?) {
        // Both values go into quotes unchecked, so null courseId or volumeId is sent as the string
        // "null".
        val client = HttpClient.Builder()
            .url("api/center/khlx/question/get/qt/ids")
            .params("data", "{\"courseId\":\"${courseId}\",\"volumeId\":\"${volumeId}\"}")
            .bodyType(3, object : TypeToken<BaseResultEntity<ArrayList<String>>>() {}.type)
            .build()
        httpOfJsonObject(type, client)
    }

    /**
     * 获取阶段测试的题目列表
     */
    fun getStageTestQuestionIds(type: String, examId: String) {
        val client = HttpClient.Builder()
            .url("api/other/classexam/classQtExam/get/qt/ids")
            .params("data", "{\"examId\":\"${examId}\"}")
            .bodyType(3, object : TypeToken<BaseResultEntity<ArrayList<String>>>() {}.type)
            .build()
        httpOfJsonObject(type, client)
    }

    /**
     * Fetches full questions for a list of ids; the expected payload is
     * ArrayList<ObjectQuestionBean>.
     */
    fun getQuestionList(type: String, ids: ArrayList<String>?) {
        // The serialized id list is inserted unquoted as the value of qtIdList, and a null list is
        // replaced by an empty ArrayList before serializing.
        val client = HttpClient.Builder()
            .url("api/center/khlx/question/get/qts")
            .params("data", "{\"qtIdList\":${GsonUtils.getJson(ids ?: ArrayList<String>())}}")
            .bodyType(3, object : TypeToken<BaseResultEntity<ArrayList<ObjectQuestionBean>>>() {}.type)
            .build()
        httpOfJsonObject(type, client)
    }

    /**
     * Unlike getQuestionList, ids go as one comma-joined form field, e.g. ["a","b"] becomes "a,b",
     * and null ids send "".
     */
    fun getCardQuestionList(ids: ArrayList<String>?): Observable<ArrayList<ObjectQuestionBean>> {
        val params = mutableMapOf<String, Any>()
        val strIds = ids?.joinToString(",") ?: ""
        params["ids"] = strIds
        // baseRes2ObjTransformer unwraps the result so the map step receives the card question
        // list itself.
        return HttpClient.getIns().create(MineApiService::class.java)
            .getCardQuestionList(ParamsUtils.getFormBodyParam(params))
            .compose(RxUtils.baseRes2ObjTransformer())
            .map{ cardQts ->
                val result = ArrayList<ObjectQuestionBean>()
                for(cardQt in cardQts) {
                    val objectQuestionBean = ObjectQuestionBean()
                    // Nullable text fields fall back to "", while ypjx, spjx, tpjx and ly below
                    // are copied as they are, nulls included.
                    objectQuestionBean.questionId = cardQt.id ?: ""
                    objectQuestionBean.answer = cardQt.answer ?: ""
                    objectQuestionBean.content = cardQt.content ?: ""
                    objectQuestionBean.material = cardQt.material ?: ""
                    objectQuestionBean.qtType = cardQt.type ?: ""
                    objectQuestionBean.lawId = cardQt.lawId ?: ""
                    objectQuestionBean.wzjx = cardQt.wzjx ?: ""
                    objectQuestionBean.ypjx = cardQt.ypjx
                    objectQuestionBean.spjx = cardQt.spjx
                    objectQuestionBean.tpjx = cardQt.tpjx
                    // isCollected is a string flag: only sc equal to "1" gives "true"; any other
                    // value, null included, gives "false".
                    objectQuestionBean.isCollected = if("1" == cardQt.sc) "true" else "false"
                    objectQuestionBean.source = cardQt.ly

                    val options = ArrayList<ObjectQuestionBean.Option>()
                    for(option in cardQt.options) {
                        val optionBean = ObjectQuestionBean.Option()
                        // The option's qid becomes the bean option's id.
                        optionBean.id = option.qid
                        optionBean.xh = option.xh
                        optionBean.content = option.content
                        optionBean.isAnswer = option.isAnswer
                        options.add(optionBean)
                    }
                    objectQuestionBean.optionList = options
                    result.add(objectQuestionBean)
                }
                result
            }
    }

    /**
     * 收藏
     */
    fun addCollect(type: String, lawId: String?) {
        // The value passed as lawId is sent under the key qtId.
        val client = HttpClient.Builder()
            .url("api/center/khlx/collection/qt/add")
            .params("data", "{\"qtId\":\"${lawId}\"}")
            .bodyType(3, object : TypeToken<BaseResultEntity<String>>() {}.type)
            .build()
        httpOfJsonObject(type, client)
    }

    /**
     * 取消收藏
     */
    fun cancelCollect(type: String, lawId: String?) {
        val client = HttpClient.Builder()
            .url("api/center/khlx/collection/qt/cancel")
            .params("data", "{\"qtId\":\"${lawId}\"}")
            .bodyType(3, object : TypeToken<BaseResultEntity<String>>() {}.type)
            .build()
        httpOfJsonObject(type, client)
    }

    /**
     * Sends the question id to the error/qt/delete endpoint with a String payload.
     */
    fun delete(type: String, qtId: String?) {
        val client = HttpClient.Builder()
            .url("api/center/khlx/error/qt/delete")
            .params("data", "{\"qtId\":\"${qtId}\"}")
            .bodyType(3, object : TypeToken<BaseResultEntity<String>>() {}.type)
            .build()
        httpOfJsonObject(type, client)
    }

    /**
     * Serializes the whole submit bean as the "data" value for qtRecord/add.
     */
    fun submit(type: String, bean: ObjectQuestionSubmitBean) {
        val client = HttpClient.Builder()
            .url("api/center/khlx/qtRecord/add")
            .params("data", GsonUtils.getJson(bean))
            .bodyType(3, object : TypeToken<BaseResultEntity<String>>() {}.type)
            .build()
        httpOfJsonObject(type, client)
    }

    /**
     * Posts to the same endpoint with the same body as submit.
     */
    fun submitNew(type: String, bean: ObjectQuestionSubmitBean) {
        val client = HttpClient.Builder()
            .url("api/center/khlx/qtRecord/add")
            .params("data", GsonUtils.getJson(bean))
            .bodyType(3, object : TypeToken<BaseResultEntity<String>>() {}.type)
            .build()
        httpOfJsonObject(type, client)
    }

    /**
     * Same serialized bean as submit, sent to the error/qt/submit endpoint instead.
     */
    fun submitNewCtb(type: String, bean: ObjectQuestionSubmitBean) {
        val client = HttpClient.Builder()
            .url("api/center/khlx/error/qt/submit")
            .params("data", GsonUtils.getJson(bean))
            .bodyType(3, object : TypeToken<BaseResultEntity<String>>() {}.type)
            .build()
        httpOfJsonObject(type, client)
    }

    fun submitNewCtbXb(type: String, bean: ObjectQuestionSubmitBean) {
        // This overwrites type on the caller's own bean before serializing, so the sent type
        // equals volumeId and the caller sees the change afterwards.
        bean.type = bean.volumeId
        val client = HttpClient.Builder()
            .url("api/center/khlx/error/qt/xb/submit")
            .params("data", GsonUtils.getJson(bean))
            .bodyType(3, object : TypeToken<BaseResultEntity<String>>() {}.type)
            .build()
        httpOfJsonObject(type, client)
    }

    fun getNoteQuestionList(type:String,chapterId:String){
        // tType is fixed to "2"; only chapterId varies.
        val client = HttpClient.Builder()
            .url("api/center/spartanote/getIds")
            .params("data", "{\"tType\":\"2\",\"chapterId\":\"${chapterId}\"}")
            .bodyType(3, object : TypeToken<BaseResultEntity<ArrayList<String>>>() {}.type)
            .build()
        httpOfJsonObject(type, client)
    }

    /**
     * Loads questions by videoId and maps them through formatQuestionList, so a non-empty errorIds
     * narrows the result.
     */
    fun getSmallTestList(videoId: String, errorIds: Set<String>?): Observable<ArrayList<ObjectQuestionBean>> {
        val params = mutableMapOf<String, Any>()
        params["videoId"] = videoId
        return HttpClient.getIns().create(MineApiService::class.java)
            .getSmallTestList(ParamsUtils.getFormBodyParam(params))
            .compose(RxUtils.baseRes2ObjTransformer())
            .flatMap{ Observable.just(formatQuestionList(it, errorIds)) }
    }

    /**
     * Same mapping as getSmallTestList, but the request is keyed by lawId and uses
     * getSmallTestCTBList.
     */
    fun getSmallTestCTBList(lawId: String, errorIds: Set<String>?): Observable<ArrayList<ObjectQuestionBean>> {
        val params = mutableMapOf<String, Any>()
        params["lawId"] = lawId
        return HttpClient.getIns().create(MineApiService::class.java)
            .getSmallTestCTBList(ParamsUtils.getFormBodyParam(params))
            .compose(RxUtils.baseRes2ObjTransformer())
            .flatMap{ Observable.just(formatQuestionList(it, errorIds)) }
    }

    // When errorIds is given, only the questions whose ids are in it are kept
    private fun formatQuestionList(it: TrueOrFalsePracticeEntity, errorIds: Set<String>?): ArrayList<ObjectQuestionBean> {
        val result = ArrayList<ObjectQuestionBean>()
        // A null or empty qtList yields an empty result, which the filter below keeps empty.
        if(!it.qtList.isNullOrEmpty()) {
            for(qt in it.qtList) {
                val objectQuestionBean = ObjectQuestionBean()
                // Fields are copied without null fallbacks, unlike getCardQuestionList.
                objectQuestionBean.questionId = qt.id
                objectQuestionBean.qtType = qt.questionType
                objectQuestionBean.content = qt.content
                objectQuestionBean.answer = qt.answer
                objectQuestionBean.wzjx = qt.wzjx
                val options = ArrayList<ObjectQuestionBean.Option>()
                for(op in qt.opList) {
                    val option = ObjectQuestionBean.Option()
                    option.id = op.id
                    option.xh = op.xh
                    option.content = op.content
                    option.isAnswer = op.isAnswer
                    options.add(option)
                }
                objectQuestionBean.optionList = options
                result.add(objectQuestionBean)
            }
        }
        // A null and an empty errorIds both skip filtering; e.g. questions a, b, c with errorIds
        // {b} return only b, in result order.
        if(!errorIds.isNullOrEmpty()) {
            val qtList = ArrayList<ObjectQuestionBean>()
            for(qt in result) {
                if(errorIds.contains(qt.questionId)) {
                    qtList.add(qt)
                }
            }
            return qtList
        }
        return result
    }

    fun submitSmallTest(submitBean: ObjectQuestionSubmitBean, isFromCTB: Boolean): Observable<BaseResultEntity<String>> {
        // Both branches send the same transformData body; isFromCTB only picks the service method.
        return if(isFromCTB) {
            HttpClient.getIns().create(MineApiService::class.java)
                .submitSmallTestCTB(ParamsUtils.transformData(submitBean))
        } else {
            HttpClient.getIns().create(MineApiService::class.java)
                .submitSmallTest(ParamsUtils.transformData(submitBean))
        }
    }

    /**
     * Sends the id as a single form field to deleteQuestion.
     */
    fun deleteSmallTest(id: String): Observable<BaseResultEntity<String>> {
        val params = mutableMapOf<String, Any>()
        params["id"] = id
        return HttpClient.getIns().create(MineApiService::class.java)
            .deleteQuestion(ParamsUtils.getFormBodyParam(params))
    }

    fun submitStageTest(submitBean: ObjectQuestionSubmitBean): Observable<BaseResultEntity<String>> {
        return HttpClient.getIns().create(MineApiService::class.java)
            .submitStageTest(ParamsUtils.transformData(submitBean))
    }

    /**
     * recordId goes as its own argument to submitCardsTest; the body is the CardsSubmitBean built
     * by transformParam.
     */
    fun submitCardTest(recordId: String, type: String, planType: String, planId: String, submitBean: ObjectQuestionSubmitBean): Observable<BaseResultEntity<CardsReportDetailBean>> {
        val bean = transformParam(type, planType, planId, submitBean)
        return HttpClient.getIns().create(MineApiService::class.java)
            .submitCardsTest(recordId, ParamsUtils.transformData(bean))
    }

    /**
     * Converts the generic submit bean to the card format: one CardQtDao per entry of
     * submitBean.qtList, in the same order.
     */
    fun transformParam(type: String, planType: String, planId: String, submitBean: ObjectQuestionSubmitBean): CardsSubmitBean {
        val bean = CardsSubmitBean()
        bean.type = type
        bean.planType = planType
        // planId is stored in planUserId.
        bean.planUserId = planId
        val userAnswers = ArrayList<CardsReportDetailBean.CardQtDao>()
        for(qt in submitBean.qtList) {
            val card = CardsReportDetailBean.CardQtDao()
            card.id = qt.questionId
            card.type = qt.qtType
            // The chosen answer goes to da and the correctness flag to dui.
            card.da = qt.xzAnswer
            card.dui = qt.isRight
            // Time spent is kept in milliseconds and sent in seconds
            val time = MineObjectQuestion2023Activity.timeMap[qt.questionId] as Long?
            if(time != null) {
                // Integer division truncates, e.g. 12500 ms becomes 12.
                card.time = time / 1000
            } else {
                card.time = 0L
            }
            userAnswers.add(card)
        }
        bean.userAnswers = userAnswers
        return bean
    }
}
