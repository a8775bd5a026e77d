/*
 * Loads objective questions through ObjectQuestionModel, holds them in LiveData for the question
 * screen, and turns the user's option choices into a submit bean for one of several submit
 * endpoints. Question ids arrive first, in ids_, from success(QUESTION_IDS) or from setIds.
 * getQuestionList_2 or getCardQuestionList then fetches the questions for those ids, and
 * success(QUESTION_LIST) filters them, restores saved answers from the local DAO and posts
 * questionList_. Answers live only in each option's isSelect flag, which saveUserAnswer persists
 * and the submit methods score. courseId and volumeId are shared keys for the saved answers and
 * history, so courseId must be set before a practice list arrives or progress is saved.
 */
package com.pelrolio.minecomponent.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.pelrolio.app.AppApplication
import com.pelrolio.app.base.BaseViewModel
import com.pelrolio.app.base.ModelErrorEntity
import com.pelrolio.app.utils.GsonUtils
import com.pelrolio.app.utils.QuestionHistoryUtils
import com.pelrolio.app.utils.RxUtils
import com.pelrolio.minecomponent.activity.MineObjectQuestion2023Activity
import com.pelrolio.minecomponent.database.MineObjectQuestionBean
import com.pelrolio.minecomponent.database.MineObjectQuestionDao
import com.pelrolio.minecomponent.database.MineObjectQuestionDataBase
import com.pelrolio.minecomponent.entity.CardsReportDetailBean
import com.pelrolio.minecomponent.entity.MineObjectQuestionSaveBean
import com.pelrolio.minecomponent.entity.ObjectQuestionBean
import com.pelrolio.minecomponent.entity.ObjectQuestionSubmitBean
import com.pelrolio.minecomponent.enum_.QuestionPageType
import com.pelrolio.minecomponent.model.ObjectQuestionModel
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Model calls made with a companion type key report back through success or failed with that same
 * key, and the when in success routes each result to its LiveData.
 */
class MineObjectQuestionViewModel(application: Application) :
    BaseViewModel<ObjectQuestionModel>(application) {
    /**
     * String keys passed to model calls and returned to success/failed; they also tag
     * ModelErrorEntity so observers can tell which request failed.
     */
    companion object {
        //题库列表
        const val QUESTION_IDS = "ids_"
        //提交
        const val SUBMIT = "submit"
        //收藏
        const val COLLECT = "collect"
        //删除
        const val DELETE = "delete"
        //题目列表
        const val QUESTION_LIST = "questionList"
        //微课题
        const val SMALL_TEST = "smallTest"
        //阶段测试
        const val STAGE_TEST = "stageTest"
    }

    //用户答题答案
    private var userAnswerList:HashMap<String, Set<String>>? = null
    //用户答题时间
    var useTime: Long = 0L
    /**
     * Set to true by getStageTestQuestionIds, and nothing in this class sets it back to false;
     * while true, success(QUESTION_LIST) neither filters questions nor restores saved answers.
     */
    var isStageTest:Boolean = false
    /**
     * Copied onto the submit bean only on the CTB_XB path of submitNew, and only when non-null.
     */
    var xbType:String? = null
    /**
     * Key for the saved answers and question history; the submit methods also send it as the
     * course id, video id or exam id, depending on the path.
     */
    var courseId:String? = null
    var classId:String? = null
    var canSubmit:Boolean = false
    var hideTw:String? = null
    /**
     * The getter maps null to "1", so the volumeId!! calls in this class cannot throw, and every
     * unset volume shares the key "1".
     */
    var volumeId:String? = "1"
        get() = field ?: "1"
    /**
     * Only PRACTICE and DO_AGAIN enable restoring saved answers in success; submitNew routes by
     * its own pageType parameter, not by this field.
     */
    var pageType = QuestionPageType.PRACTICE

    /**
     * Filled by a successful submitCardTest just before submit_ receives "success".
     */
    var cardSubmitResult:CardsReportDetailBean? = null
    /**
     * The bean built by the latest submitNew, submitSmallTest, submitStageTest or submitCardTest;
     * submit() does not set it.
     */
    var lastSubmitBean:ObjectQuestionSubmitBean? = null

    private val theOnceQuestMaxNum = 10
    /**
     * Created on first use, so the database is opened only when answers are read, saved or
     * deleted.
     */
    private val dao:MineObjectQuestionDao by lazy {
        MineObjectQuestionDataBase.getInstance(application).getQuestionDao()
    }

    var marksId:Set<String>? = null
    //当前页数
    var pageNum = 0

    /**
     * Question ids to load; written by success(QUESTION_IDS) or setIds, and read by
     * getQuestionList_2 and getCardQuestionList.
     */
    private val ids_ = MutableLiveData<ArrayList<String>>()
    val ids:LiveData<ArrayList<String>> = ids_

    /**
     * Each question's options carry isSelect flags, which are the only record of the user's
     * answers; the submit methods and saveUserAnswer read them.
     */
    private val questionList_ = MutableLiveData<ArrayList<ObjectQuestionBean>>()
    val questionList : LiveData<ArrayList<ObjectQuestionBean>> = questionList_

    private val jump_ = MutableLiveData<Int>()
    val jump:LiveData<Int> = jump_

    /**
     * Report entries keyed by questionId; its keys are the ids passed to the small-test fetches.
     */
    private val reportList_ = MutableLiveData<HashMap<String,ObjectQuestionSubmitBean.Qt>>()
    val reportList:LiveData<HashMap<String,ObjectQuestionSubmitBean.Qt>> = reportList_

    private val collect_ = MutableLiveData<String>()
    val collect : LiveData<String> = collect_

    private val delete_ = MutableLiveData<String>()
    val delete : LiveData<String> = delete_

    private val submit_ = MutableLiveData<String>()
    val submit : LiveData<String> = submit_

    /**
     * Public MutableLiveData, so callers set these values directly.
     */
    val themePageStyle:MutableLiveData<String> = MutableLiveData()
    val themeTextSize:MutableLiveData<Int> = MutableLiveData()

    override fun getModel(): ObjectQuestionModel = ObjectQuestionModel()

    /**
     * Posts every failure to errorMsg_ as a ModelErrorEntity carrying the type, code and message,
     * and returns true for every type.
     */
    override fun failed(type: String?, code: String?, error: String?): Boolean {
        if (type == "questionList") {
            errorMsg_.postValue(ModelErrorEntity(type, code, error))
        }else {
            errorMsg_.postValue(ModelErrorEntity(type, code, error))
        }
        return true
    }

    /**
     * Single callback for model results; the type key picks the branch, and data is cast to the
     * type that branch expects.
     */
    override fun success(type: String?, data: Any?) {
        when (type) {
            // Drops null or empty ids, e.g. ["a", "", "b"] becomes ["a", "b"].
            QUESTION_IDS -> {
                val ids = arrayListOf<String>()
                for (id in data as ArrayList<String>) {
                    if (!id.isNullOrEmpty()) {
                        ids.add(id)
                    }
                }
                ids_.postValue(ids)
            }

            QUESTION_LIST -> {
                try {
                    // Saved answers are restored only for practice or redo pages outside a stage
                    // test; other page types go straight to the merge below.
                    if (pageType == QuestionPageType.PRACTICE || pageType == QuestionPageType.DO_AGAIN) {
                        if (!isStageTest) {
                            // Null means no saved record has been read yet, so the DAO is queried
                            // at most once per view model; saveUserAnswer also uses null to choose
                            // insert over update.
                            if (userAnswerList == null){
                                // 保存在Dao中的data反序列化
                                val userAnswer = dao.getUserAnswer(AppApplication.getInstance().userId_2, courseId!!, volumeId!!)
                                if (!userAnswer.isNullOrEmpty()) {
                                    val userAnswerSave = GsonUtils.getResultObject<MineObjectQuestionSaveBean>(
                                        userAnswer,
                                        object : TypeToken<MineObjectQuestionSaveBean>() {}.type
                                    )
                                    userAnswerList = userAnswerSave.list
                                    useTime = userAnswerSave.useTime
                                    pageNum = userAnswerSave.pageNum
                                    // A saved page past the end falls back to the start, e.g.
                                    // saved pageNum 12 with 10 questions gives 0.
                                    if (pageNum >= (data as ArrayList<ObjectQuestionBean>).size) {
                                        pageNum = 0
                                    }
                                    if (userAnswerSave.times.isNotEmpty()) {
                                        // Replaces a static map on the activity class, so the
                                        // restored times are shared by every instance of that
                                        // screen.
                                        MineObjectQuestion2023Activity.timeMap = userAnswerSave.times
                                    }
                                }
                            }
                            if (userAnswerList.isNullOrEmpty()) {
                                //只滤除异常题目
                                val iterator = (data as ArrayList<ObjectQuestionBean?>).iterator()
                                while (iterator.hasNext()) {
                                    val next = iterator.next()
                                    if (next == null || next.content.isNullOrEmpty() || next.optionList.isNullOrEmpty() || next.questionId.isNullOrEmpty()) {
                                        iterator.remove()
                                    }
                                }
                            } else {
                                //滤除异常题目 并将用户做过的答案更新到界面上
                                (data as ArrayList<ObjectQuestionBean?>).removeAll { it == null || it.content.isNullOrEmpty() || it.optionList.isNullOrEmpty() || it.questionId.isNullOrEmpty() }
                                for (questionBean in data as ArrayList<ObjectQuestionBean?>) {
                                    if (questionBean == null || questionBean.content.isNullOrEmpty() || questionBean.optionList.isNullOrEmpty() || questionBean.questionId.isNullOrEmpty()) {
                                        continue
                                    }
                                    val userChecked = userAnswerList!![questionBean.questionId]
                                    // 更新本地选择
                                    if (!userChecked.isNullOrEmpty()) {
                                        for (item in questionBean.optionList) {
                                            if (userChecked!!.contains(item.xh)) {
                                                item.isSelect = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // When nothing is left after filtering, an empty list is posted so the screen
                    // drops any earlier questions.
                    if ((data as ArrayList<ObjectQuestionBean>).isEmpty()) {
                        questionList_.postValue(arrayListOf())
                        return
                    }

                    // tempValue is the list object the LiveData already holds. If any incoming
                    // question equals a held one, by ObjectQuestionBean equality, it is cleared so
                    // a reload replaces the list; otherwise the new questions are appended as a
                    // further page.
                    val tempValue = questionList_.value ?: arrayListOf()
                    val tempData = data as ArrayList<ObjectQuestionBean>
                    if (tempValue.isNotEmpty() && tempData.isNotEmpty() && tempValue.any {
                            tempData.contains(
                                it
                            )
                        }) {
                        tempValue.clear()
                    }
                    tempValue.addAll(data as ArrayList<ObjectQuestionBean>)
                    questionList_.postValue(tempValue)
                }catch (e:Exception){
                    println("sssssssss::question::${e.toString()}")
                    e.printStackTrace()
                    errorMsg_.postValue(ModelErrorEntity(QUESTION_LIST, e.message))
                }


            }

            COLLECT -> collect_.postValue(data as String)

            DELETE -> delete_.postValue(data as String)

            // A finished submit clears the saved answers and history for this course, so the next
            // visit starts fresh. If that clean-up throws, the error is only printed and submit_
            // is not posted.
            SUBMIT -> {
                try {
                    if (!courseId.isNullOrEmpty()){
                        dao.deleteUserAnswer(AppApplication.getInstance().userId_2, courseId!!, volumeId!!)
                        QuestionHistoryUtils.deleteQuestionHistoryEntity(getApplication(), courseId, classId)
                    }
                    submit_.postValue(data as String)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            else -> errorMsg_.postValue(ModelErrorEntity("", "-1", "type error,check your type again!"))
        }
    }

    /**
     * Parses a JSON array of report entries and keys them by questionId; a later duplicate
     * overwrites the earlier value but keeps its first position. An empty array posts an error and
     * leaves reportList unchanged.
     */
    fun setReportList(reportListJson:String){
        val list = GsonUtils.getResultObject<List<ObjectQuestionSubmitBean.Qt>>(
            reportListJson,
            object : TypeToken<List<ObjectQuestionSubmitBean.Qt>>() {}.type
        )
        val map = linkedMapOf<String,ObjectQuestionSubmitBean.Qt>()
        list.forEach {
            map[it.questionId] = it
        }
        if (map.isNullOrEmpty()){
            errorMsg_.postValue(ModelErrorEntity("", "-1", "the report incomming is null!"))
            return
        }
        reportList_.postValue(map)
    }

    /**
     * Posts the map's keys in its iteration order; a null map posts an empty list.
     */
    fun setIds(hashIds:HashMap<String,ObjectQuestionSubmitBean.Qt>?){
        val ids = arrayListOf<String>()
        hashIds?.let {
            hashIds.keys.forEach {
                ids.add(it)
            }
        }
        ids_.postValue(ids)
    }

    fun setIds(idList:ArrayList<String>){
        ids_.postValue(idList)
    }

    /**
     * Returns null when the list is not loaded or the index is outside it, negative indexes
     * included, because ArrayList.get throws IndexOutOfBoundsException for both.
     */
    fun getQuestionData(index: Int): ObjectQuestionBean? {
        return try{
            (questionList.value)?.get(index)
        }catch (e:IndexOutOfBoundsException){
            null
        }

    }

    /**
     * The ids come back through success(QUESTION_IDS), which filters them and posts them to ids_.
     */
    fun getQuestionIds(liveId: String?) {
        model.getQuestionIds(QUESTION_IDS, liveId)
        }

    fun getQuestionIdsWithCourseId(courseId:String?){
        model.getQuestionIdsWithCourseId(QUESTION_IDS,courseId)
    }
    fun getQuestionIdsWithCourseId(courseId:String?,volumeId:String?){
        model.getQuestionIdsWithCourseId(QUESTION_IDS,courseId,volumeId)
    }

    /**
     * The flag is set before the request, so the later question list skips answer restoring.
     */
    fun getStageTestQuestionIds(examId:String) {
        isStageTest = true
        model.getStageTestQuestionIds(QUESTION_IDS, examId)
    }

    /**
     * Results come back through success(QUESTION_LIST).
     */
    fun getNoteQuestion(chapterId: String) {
        model.getNoteQuestionList(QUESTION_LIST, chapterId)
    }

    /**
     * Skips success, so the result replaces questionList_ directly, with no filtering, answer
     * restoring or merging. The ids are the reportList keys, or null when no report was set.
     */
    @SuppressLint("CheckResult")
    fun getSmallTestQuestions(videoId: String) {
        val ids = reportList.value
        model.getSmallTestList(videoId, ids?.keys)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.bindToLifecycle(lifecycleProvider))
            .subscribe(object : Consumer<ArrayList<ObjectQuestionBean>> {
                override fun accept(t: ArrayList<ObjectQuestionBean>) {
                    questionList_.postValue(t)
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    errorMsg_.postValue(ModelErrorEntity(SMALL_TEST, t.message))
                }
            })
    }
    /**
     * Same flow as getSmallTestQuestions, using the CTB fetch keyed by lawId.
     */
    @SuppressLint("CheckResult")
    fun getSmallTestCTBQuestions(lawId:String){
        val ids = reportList.value
        model.getSmallTestCTBList(lawId,ids?.keys)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.bindToLifecycle(lifecycleProvider))
            .subscribe(object :Consumer<ArrayList<ObjectQuestionBean>>{
                override fun accept(t: ArrayList<ObjectQuestionBean>?) {
                    questionList_.postValue(t)
                }
            },object :Consumer<Throwable>{
                override fun accept(t: Throwable?) {
                    errorMsg_.postValue(ModelErrorEntity(SMALL_TEST,t!!.message))
                }

            })
    }

    /**
     * Only indexes below the list size are sent. Success goes through success(DELETE) to the
     * delete LiveData; the question stays in questionList_.
     */
    @SuppressLint("CheckResult")
    fun deleteSmallTestQuestion(position: Int) {
        if (questionList.value != null && position < questionList.value!!.size) {
            val bean = questionList_.value!![position]
            model.deleteSmallTest(bean.questionId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(lifecycleProvider))
                .compose(RxUtils.baseRes2ObjTransformer<String>())
                .subscribe(object : Consumer<String> {
                    override fun accept(t: String) {
                        success(DELETE, t)
                    }

                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        errorMsg_.postValue(ModelErrorEntity(DELETE, t.message))
                    }

                })
        }
    }

    /**
     * ids_ is updated with postValue, so its value changes only after the main thread runs the
     * posted update; call this once the ids LiveData has delivered, or the request uses old or
     * null ids.
     */
    fun getQuestionList_2() {
        model.getQuestionList(QUESTION_LIST, ids_.value)
    }

    @SuppressLint("CheckResult")
    fun getCardQuestionList() {
        model.getCardQuestionList(ids_.value)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.bindToLifecycle(lifecycleProvider))
            .subscribe(object :Consumer<ArrayList<ObjectQuestionBean>>{
                override fun accept(t: ArrayList<ObjectQuestionBean>?) {
                    success(QUESTION_LIST,t)
                }
            },object :Consumer<Throwable>{
                override fun accept(t: Throwable?) {
                    errorMsg_.postValue(ModelErrorEntity(DELETE,t!!.message))
                }
            })
    }

    fun jumpWhitIndex(index: Int) {
        jump_.postValue(index)
    }

    /**
     * An empty or missing list posts an error and sends nothing; the result returns through
     * success(SUBMIT).
     */
    fun submit() {
        if (questionList.value == null || questionList.value!!.isEmpty()){
            errorMsg_.postValue(ModelErrorEntity("提交失败，请退出重试"))
            return
        }
        val submitBean = ObjectQuestionSubmitBean()
        submitBean.setCourseId(courseId?:"")
        // useTime / 1000 truncates, e.g. 65400 gives 65.
        submitBean.setAnswerTime((useTime / 1000).toInt())
        for (item in questionList.value!!) {
            var result = StringBuilder()
            var right = ""
            for (option in item.optionList) {
                // right starts as "". An answer option sets it to "1" when selected and to "0"
                // otherwise, and a selected non-answer sets it to "0"; once it is "0" it stays
                // "0". For example, A (answer, selected) then B (answer, unselected) gives "1"
                // then "0".
                if (!TextUtils.equals(right, "0")) {
                    when {
                        TextUtils.equals(option.isAnswer, "1") -> {
                            right = if (option.isSelect) "1" else "0"
                        }

                        option.isSelect -> {
                            right = "0"
                        }

                        else -> {

                        }
                    }
                }
                // Selected xh values are joined with commas in option order, e.g. "A,C".
                if (option.isSelect) {
                    if (result.isNotEmpty()) {
                        result.append(",")
                    }
                    result.append(option.xh)
                }
            }
            // A question with nothing selected is sent with right "" and an empty answer, whatever
            // the loop set.
            if (result.isEmpty()) {
                right = ""
            }
            val qt = ObjectQuestionSubmitBean.Qt()
            qt.setQuestionId(item.questionId)
            qt.setQtType(item.qtType)
            qt.setXzAnswer(result.toString())
            qt.setRight(right)
            submitBean.qtList.add(qt)
        }

        model.submit(SUBMIT, submitBean)
    }
    /**
     * The volumeId and pageType parameters shadow the fields and fill only this bean and the
     * endpoint choice; success(SUBMIT) still deletes saved answers under the volumeId field.
     */
    fun submitNew(volumeId: String,pageType: QuestionPageType){
        if (questionList.value == null || questionList.value!!.isEmpty()){
            errorMsg_.postValue(ModelErrorEntity("提交失败，请退出重试"))
            return
        }
        val submitBean = ObjectQuestionSubmitBean()
        submitBean.setVolumeId(volumeId)
        submitBean.setCourseId(courseId?:"")
        submitBean.setAnswerTime((useTime / 1000).toInt())
        // Builds each question's answer and right flag by the same scoring as submit().
        for (item in questionList.value!!) {
            var result = StringBuilder()
            var right = ""
            for (option in item.optionList) {
                if (!TextUtils.equals(right, "0")) {
                    when {
                        TextUtils.equals(option.isAnswer, "1") -> {
                            right = if (option.isSelect) "1" else "0"
                        }

                        option.isSelect -> {
                            right = "0"
                        }

                        else -> {

                        }
                    }
                }
                if (option.isSelect) {
                    if (result.isNotEmpty()) {
                        result.append(",")
                    }
                    result.append(option.xh)
                }
            }
            if (result.isEmpty()) {
                right = ""
            }
            val qt = ObjectQuestionSubmitBean.Qt()
            qt.setQuestionId(item.questionId)
            qt.setQtType(item.qtType)
            qt.setXzAnswer(result.toString())
            qt.setRight(right)
            submitBean.qtList.add(qt)
        }
        lastSubmitBean = submitBean
        // CTB and CTB_XB use their own endpoints; every other page type uses submitNew.
        when(pageType){
            QuestionPageType.CTB -> model.submitNewCtb(SUBMIT, submitBean)
            QuestionPageType.CTB_XB -> {
                xbType?.let {
                    submitBean.setType(it)
                }
                model.submitNewCtbXb(SUBMIT, submitBean)
            }
            else -> model.submitNew(SUBMIT, submitBean)
        }

    }

    /**
     * Sends courseId as the video id. Success goes through success(SUBMIT), which also deletes the
     * saved answers stored under that courseId.
     */
    @SuppressLint("CheckResult")
    fun submitSmallTest(isFromCTB:Boolean) {
        if (questionList.value == null || questionList.value!!.isEmpty()){
            errorMsg_.postValue(ModelErrorEntity("提交失败，请退出重试"))
            return
        }
        val submitBean = ObjectQuestionSubmitBean()
        submitBean.setVideoId(courseId?:"")
        submitBean.setAnswerTime((useTime / 1000).toInt())
        // Same per-question scoring as submit().
        for (item in questionList.value!!) {
            var result = StringBuilder()
            var right = ""
            for (option in item.optionList) {
                if (!TextUtils.equals(right, "0")) {
                    when {
                        TextUtils.equals(option.isAnswer, "1") -> {
                            right = if (option.isSelect) "1" else "0"
                        }

                        option.isSelect -> {
                            right = "0"
                        }

                        else -> {

                        }
                    }
                }
                if (option.isSelect) {
                    if (result.isNotEmpty()) {
                        result.append(",")
                    }
                    result.append(option.xh)
                }
            }
            if (result.isEmpty()) {
                right = ""
            }
            val qt = ObjectQuestionSubmitBean.Qt()
            qt.setQuestionId(item.questionId)
            qt.setQtType(item.qtType)
            qt.setXzAnswer(result.toString())
            qt.setRight(right)
            submitBean.qtList.add(qt)
        }
        lastSubmitBean = submitBean
        model.submitSmallTest(submitBean,isFromCTB)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.bindToLifecycle(lifecycleProvider))
            .compose(RxUtils.baseRes2ObjTransformer<String>())
            .subscribe(object : Consumer<String> {
                override fun accept(t: String?) {
                    success(SUBMIT, t)
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                    errorMsg_.postValue(ModelErrorEntity(t!!.message))
                }
            })
    }

    /**
     * Sends courseId as the exam id; the result returns through success(SUBMIT).
     */
    @SuppressLint("CheckResult")
    fun submitStageTest(){
        if (questionList.value == null || questionList.value!!.isEmpty()){
            errorMsg_.postValue(ModelErrorEntity("提交失败，请退出重试"))
            return
        }
        val submitBean = ObjectQuestionSubmitBean()
        submitBean.setExamId(courseId?:"")
        submitBean.setAnswerTime((useTime / 1000).toInt())
        // Same per-question scoring as submit().
        for (item in questionList.value!!) {
            var result = StringBuilder()
            var right = ""
            for (option in item.optionList) {
                if (!TextUtils.equals(right, "0")) {
                    when {
                        TextUtils.equals(option.isAnswer, "1") -> {
                            right = if (option.isSelect) "1" else "0"
                        }

                        option.isSelect -> {
                            right = "0"
                        }

                        else -> {

                        }
                    }
                }
                if (option.isSelect) {
                    if (result.isNotEmpty()) {
                        result.append(",")
                    }
                    result.append(option.xh)
                }
            }
            if (result.isEmpty()) {
                right = ""
            }
            val qt = ObjectQuestionSubmitBean.Qt()
            qt.setQuestionId(item.questionId)
            qt.setQtType(item.qtType)
            qt.setXzAnswer(result.toString())
            qt.setRight(right)
            submitBean.qtList.add(qt)
        }
        lastSubmitBean = submitBean
        model.submitStageTest(submitBean)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.bindToLifecycle(lifecycleProvider))
            .compose(RxUtils.baseRes2ObjTransformer<String>())
            .subscribe(object : Consumer<String> {
                override fun accept(t: String?) {
                    success(SUBMIT, t)
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                    errorMsg_.postValue(ModelErrorEntity(t!!.message))
                }
            })
    }

    /**
     * Skips success: on a good response it stores the report in cardSubmitResult, deletes the
     * saved answers and history itself, and posts the literal "success".
     */
    @SuppressLint("CheckResult")
    fun submitCardTest(recordId:String,type:String,planType:String,planId:String) {
        if (questionList.value == null || questionList.value!!.isNullOrEmpty()){
            errorMsg_.postValue(ModelErrorEntity("提交失败，请退出重试"))
            return
        }
        val submitBean = ObjectQuestionSubmitBean()
        // This block runs only with a non-empty list, since an empty or missing one returned
        // above.
        questionList.value?.let {
            submitBean.answerTime = (useTime / 1000).toInt()

            // Same per-question scoring as submit().
            for (item in it) {
                var result = StringBuilder()
                var right = ""
                for (option in item.optionList) {
                    if (!TextUtils.equals(right, "0")) {
                        when {
                            TextUtils.equals(option.isAnswer, "1") -> {
                                right = if (option.isSelect) "1" else "0"
                            }

                            option.isSelect -> {
                                right = "0"
                            }

                            else -> {

                            }
                        }
                    }
                    if (option.isSelect) {
                        if (result.isNotEmpty()) {
                            result.append(",")
                        }
                        result.append(option.xh)
                    }
                }
                if (result.isEmpty()) {
                    right = ""
                }
                val qt = ObjectQuestionSubmitBean.Qt()
                qt.setQuestionId(item.questionId)
                qt.setQtType(item.qtType)
                qt.setXzAnswer(result.toString())
                qt.setRight(right)
                submitBean.qtList.add(qt)
            }
        }
        lastSubmitBean = submitBean
        model.submitCardTest(recordId,type,planType,planId,submitBean)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.bindToLifecycle(lifecycleProvider))
            .compose(RxUtils.baseRes2ObjTransformer<CardsReportDetailBean>())
            .subscribe(object :Consumer<CardsReportDetailBean>{
                override fun accept(t: CardsReportDetailBean?) {
                    cardSubmitResult = t
                    if (!courseId.isNullOrEmpty()){
                        dao.deleteUserAnswer(AppApplication.getInstance().userId_2, courseId!!, volumeId!!)
                        QuestionHistoryUtils.deleteQuestionHistoryEntity(getApplication(), courseId, classId)
                    }
                    submit_.postValue("success")
                }
            },object :Consumer<Throwable>{
                override fun accept(t: Throwable?) {
                    errorMsg_.postValue(ModelErrorEntity(t!!.message))
                }
            })
    }

    /**
     * Flips the question's string flag before any server reply and returns the new state. It
     * returns null and sends nothing when the index is out of range or the flag is neither "true"
     * nor "false"; a failed request does not undo the flip here.
     */
    fun setCollected(currentPosition: Int):Boolean? {
        var isCollect:Boolean? = null
        if (questionList.value != null && currentPosition < questionList.value!!.size) {
            val bean = questionList.value!![currentPosition]
            if (TextUtils.equals(bean.isCollected, "true")) {
                questionList.value!![currentPosition].isCollected = "false"
                isCollect = false
            } else if (TextUtils.equals(bean.isCollected, "false")) {
                questionList.value!![currentPosition].isCollected = "true"
                isCollect = true
            }
            when (isCollect) {
                true -> model.addCollect(COLLECT, bean.questionId)
                false -> model.cancelCollect(COLLECT, bean.questionId)
                null -> {}
            }
        }
        return isCollect
    }

    /**
     * Out-of-range positions are ignored; the result reaches the delete LiveData through
     * success(DELETE), and the list itself is unchanged.
     */
    fun delete(position: Int) {
        if (questionList.value != null && position < questionList.value!!.size) {
            val bean = questionList_.value!![position]
            model.delete(DELETE, bean.questionId)
        }
    }

    /**
     * Records, per question, the set of selected xh values, leaving out questions with none,
     * together with useTime, pageNum and the activity's shared timeMap. Failures, including an
     * unset courseId, are only printed, and nothing is saved then.
     */
    fun saveUserAnswer(){
        try {
            if ((questionList.value?.size?:0) == 0){
                return
            }
            val userSubmit = HashMap<String,HashSet<String>>()

            questionList_.value?.forEach { question ->
                val choseList = HashSet<String>()
                for (optionEntity in question.optionList) {
                    if (optionEntity.isSelect) {
                        choseList.add(optionEntity.xh)
                    }
                }
                if (choseList.isNotEmpty()) {
                    userSubmit[question.questionId] = choseList
                }
            }
            val bean = MineObjectQuestionSaveBean()
            bean.list.putAll(userSubmit)
            bean.useTime = useTime
            bean.pageNum = pageNum
            bean.times = MineObjectQuestion2023Activity.timeMap

            // userAnswerList is non-null only when success read a saved record, so a null value
            // means no row is known and a new one is inserted instead of updated.
            if (userAnswerList == null){
                val answerSave = MineObjectQuestionBean()
                answerSave.setUserId(AppApplication.getInstance().userId_2)
                answerSave.setOnlineLiveId(courseId!!)
                answerSave.setVolumeId(volumeId?:"1")
                answerSave.setUserAnswer(GsonUtils.getJson(bean))
                dao.insertQuestion(answerSave)
            }else {
                dao.updateUserAnswer(AppApplication.getInstance().userId_2, courseId!!,volumeId!!, GsonUtils.getJson(bean))
            }
            // A history entry for this course and class is added once and left as is on later
            // saves.
            if (!QuestionHistoryUtils.hasHistory(getApplication(), courseId, classId)) {
                QuestionHistoryUtils.insertQuestionHistoryEntity(getApplication(), courseId, classId)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

}
