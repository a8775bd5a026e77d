/*
 * Loads course-guide plans, calendar plans, study states and streak results for the screens in
 * this module, and exposes each result through its own LiveData field. Most fetches go through
 * CourseGuideModel, are bound to lifecycleProvider by compose, and post their value when they
 * succeed. Every request posts its throwable's message to errorMsg_ when it fails. Plan lists from
 * the course, single-plan and calendar requests pass through resetGuideList before they are
 * posted, so observers get stages and cards that are already flagged and filled in.
 * updateStudyStatus calls MineApiService directly. The month and date helpers build the display
 * text and the request parameters.
 */
package com.pelrolio.minecomponent.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ObjectUtils
import com.pelrolio.app.base.BaseViewModel
import com.pelrolio.app.base.ModelErrorEntity
import com.pelrolio.app.http.HttpClient
import com.pelrolio.app.utils.ParamsUtils
import com.pelrolio.app.utils.RxUtils
import com.pelrolio.minecomponent.entity.GuidePlanCourseEntity
import com.pelrolio.minecomponent.entity.GuidePlanEntity
import com.pelrolio.minecomponent.entity.StudyStateEntity
import com.pelrolio.minecomponent.model.CourseGuideModel
import com.pelrolio.minecomponent.service.MineApiService
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Observers can tell which request finished only by which field changes: courseGuideInfo and
 * guideList, and studyInfo, each have more than one writer.
 */
class CourseGuideViewModel(application: Application) : BaseViewModel<CourseGuideModel>(application) {
    // 学习方案相关信息

    var courseGuideInfo: MutableLiveData<GuidePlanCourseEntity> = MutableLiveData()
    // 计划列表

    var guideList: MutableLiveData<List<GuidePlanEntity>> = MutableLiveData()
    // 学习状态

    var studyInfo: MutableLiveData<List<StudyStateEntity>> = MutableLiveData()
    // 激励

    var streak: MutableLiveData<String> = MutableLiveData()
    // 处理状态

    var updateStudyState: MutableLiveData<GuidePlanEntity.CardEntity> = MutableLiveData()

    override fun getModel(): CourseGuideModel {
        return CourseGuideModel()
    }

    /**
     * This always returns false and success does nothing, so these base callbacks are unused here;
     * each request handles its own result and error in its subscriber.
     */
    override fun failed(type: String?, code: String?, message: String?): Boolean {
        return false
    }


    override fun success(type: String?, data: Any?) {
    }

    /**
     * 获取课程方案列表
     */
    @SuppressLint("CheckResult")
    fun getCourseGuideList(classId: String) {
        // resetGuideList changes the plan objects in place before postValue, so the observer of
        // courseGuideInfo only sees plans that are already annotated.
        model.getCourseGuideList(classId)
                .compose<GuidePlanCourseEntity>(RxUtils.transformerCombine(lifecycleProvider))
                .subscribe(object : Consumer<GuidePlanCourseEntity> {
                    @Throws(Exception::class)
                    override fun accept(guidePlanCourseEntity: GuidePlanCourseEntity) {
                        resetGuideList(guidePlanCourseEntity.getPlans())
                        courseGuideInfo.postValue(guidePlanCourseEntity)
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        errorMsg_.postValue(ModelErrorEntity(throwable.message))
                    }
                })
    }

    /**
     * 获取单个方案的计划列表
     */
    @SuppressLint("CheckResult")
    fun getSingleGuideList(classId: String) {
        // This posts to the same courseGuideInfo as getCourseGuideList, so whichever response
        // arrives last wins.
        model.getSingleGuideList(classId)
                .compose<GuidePlanCourseEntity>(RxUtils.transformerCombine(lifecycleProvider))
                .subscribe(object : Consumer<GuidePlanCourseEntity> {
                    @Throws(Exception::class)
                    override fun accept(guidePlanCourseEntity: GuidePlanCourseEntity) {
                        resetGuideList(guidePlanCourseEntity.getPlans())
                        courseGuideInfo.postValue(guidePlanCourseEntity)
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        errorMsg_.postValue(ModelErrorEntity(throwable.message))
                    }
                })
    }

    /**
     * 初始化guidePlanList 数据
     */
    fun resetGuideList(guideList: List<GuidePlanEntity>?) {
        // A null list does nothing. For each plan that has stages, the first stage gets isFirst,
        // and every stage takes the plan's studyDay as its date. In each stage that has cards, the
        // last card gets isLast, and every card copies the stage's onlineId and planUserId. For
        // example, stages [s1, s2] with s2 cards [a, b, c] give s1.isFirst, c.isLast, and a, b and
        // c carry s2's ids. Flags are only ever set to true and never cleared.
        guideList?.let {
            for (guidePlanEntity in it) {
                if (!ObjectUtils.isEmpty(guidePlanEntity.getStages())) {
                    guidePlanEntity.getStages()[0].isFirst = true
                    for (stageEntity in guidePlanEntity.getStages()) {
                        stageEntity.date = guidePlanEntity.getStudyDay()
                        if (!ObjectUtils.isEmpty(stageEntity.getCards())) {
                            // The isEmpty check above ensures size - 1 is at least 0 here.
                            stageEntity.getCards()[stageEntity.getCards().size - 1].isLast = true
                            for (cardEntity in stageEntity.getCards()) {
                                cardEntity.onlineId = stageEntity.onlineId
                                cardEntity.planUserId = stageEntity.planUserId
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取日历的数据 - 预计划
     */
    @SuppressLint("CheckResult")
    fun getCalendarGuideList(date: String, onlineId: String) {
        model.getCalendarGuideList(date, onlineId)
                .compose<List<GuidePlanEntity>>(RxUtils.transformerCombine(lifecycleProvider))
                .subscribe(object : Consumer<List<GuidePlanEntity>> {
                    @Throws(Exception::class)
                    override fun accept(list: List<GuidePlanEntity>) {
                        // The list is annotated first, so the posted list has the flags and ids
                        // set on it.
                        resetGuideList(list)
                        guideList.postValue(list)
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        errorMsg_.postValue(ModelErrorEntity(throwable.message))
                    }
                })
    }

    /**
     * 日历状态 - 预计划
     */
    @SuppressLint("CheckResult")
    fun getCalendarStudyInfo(month: String, onlineId: String) {
        // Calendar states are keyed by onlineId, while getHistoryStudyInfo uses classId; both
        // write to the same studyInfo.
        model.getCalendarStudyInfo(month, onlineId)
                .compose<List<StudyStateEntity>>(RxUtils.transformerCombine(lifecycleProvider))
                .subscribe(object : Consumer<List<StudyStateEntity>> {
                    @Throws(Exception::class)
                    override fun accept(studyStateEntities: List<StudyStateEntity>) {
                        studyInfo.postValue(studyStateEntities)
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        errorMsg_.postValue(ModelErrorEntity(throwable.message))
                    }
                })
    }

    /**
     * 获取计划列表 - 历史计划
     */
    @SuppressLint("CheckResult")
    fun getHistoryGuideList(date: String, classId: String) {
        // Unlike the calendar path, this does not run resetGuideList, so the isFirst, isLast, date
        // and copied ids on these plans are only what the response itself holds.
        model.getHistoryGuideList(date, classId)
                .compose<List<GuidePlanEntity>>(RxUtils.transformerCombine(lifecycleProvider))
                .subscribe(object : Consumer<List<GuidePlanEntity>> {
                    @Throws(Exception::class)
                    override fun accept(guidePlanEntityList: List<GuidePlanEntity>) {
                        guideList.postValue(guidePlanEntityList)
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        errorMsg_.postValue(ModelErrorEntity(throwable.message))
                    }
                })
    }

    /**
     * 获取状态 - 历史计划
     */
    @SuppressLint("CheckResult")
    fun getHistoryStudyInfo(month: String, classId: String) {
        model.getHistoryStudyInfo(month, classId)
                .compose<List<StudyStateEntity>>(RxUtils.transformerCombine(lifecycleProvider))
                .subscribe(object : Consumer<List<StudyStateEntity>> {
                    @Throws(Exception::class)
                    override fun accept(studyStateEntities: List<StudyStateEntity>) {
                        studyInfo.postValue(studyStateEntities)
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        errorMsg_.postValue(ModelErrorEntity(throwable.message))
                    }
                })
    }

    /**
     * 激励
     */
    @SuppressLint("CheckResult")
    fun studyStreak(classId: String, onlineId: String, planId: String, studyDay: String, cardNum: String) {
        // The server's string result goes to streak as it is, with no parsing.
        model.studyStreak(classId, onlineId, planId, studyDay, cardNum)
                .compose<String>(RxUtils.transformerCombine(lifecycleProvider))
                .subscribe(object : Consumer<String> {
                    @Throws(Exception::class)
                    override fun accept(s: String) {
                        streak.postValue(s)
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        errorMsg_.postValue(ModelErrorEntity(throwable.message))
                    }
                })
    }

    /**
     * 更新状态
     */
    @SuppressLint("CheckResult")
    fun updateStudyStatus(card: GuidePlanEntity.CardEntity, planId: String) {
        // The form body takes the card's id as classCardId and the planId argument as planUserId.
        // This request is not composed with lifecycleProvider, unlike the model-based requests
        // above.
        val params = HashMap<String, Any>()
        params["classCardId"] = card.getCardId()
        params["planUserId"] = planId
        HttpClient.getIns().create(MineApiService::class.java)
                .updateStudyStatus(ParamsUtils.getFormBodyParam(params))
                .compose(RxUtils.schedulersTransformer())
                .compose<String>(RxUtils.baseRes2ObjTransformer())
                .subscribe(object : Consumer<String> {
                    @Throws(Exception::class)
                    override fun accept(s: String) {
                        // The returned string is written into the card's recordId, and that same
                        // card instance is posted, so any list holding the card sees the change as
                        // well.
                        card.recordId = s
                        updateStudyState.postValue(card)
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(throwable: Throwable) {
                        errorMsg_.postValue(ModelErrorEntity(throwable.message))
                    }
                })
    }

    /**
     * 获取年月显示文本，为空时取当前年月
     */
    fun getCurrentMonthText(years: String = "", months: String = ""): String {
        // An empty argument falls back to the current year or month. Calendar.MONTH starts at
        // zero, hence the + 1.
        var years = years
        var months = months
        if (years.isEmpty()) {
            years = Calendar.getInstance().get(Calendar.YEAR).toString()
        }
        if (months.isEmpty()) {
            months = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()
        }
        // Only one-digit months are padded, so months "3" gives "<year>年03月", while a value such
        // as "12" is left as it is.
        months = if (months.length == 1) "0$months" else months
        return years + "年" + (months) + "月"
    }

    /**
     * 获取当前选中时间
     */
    fun getCurrentMonthParam(years: String, months: String): String {
        var years = years
        var months = months
        // The fallback and padding match getCurrentMonthText, but the result is a "year-MM"
        // request parameter; months "7" ends in "-07".
        if (TextUtils.isEmpty(years)) {
            years = Calendar.getInstance().get(Calendar.YEAR).toString()
        }
        if (TextUtils.isEmpty(months)) {
            months = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()
        }
        months = if (months.length == 1) "0$months" else months
        return ("$years-$months")
    }

    /**
     * 格式化时间为 yyyy-MM-dd
     */
    fun formatDate(date: Date): String {
        return try {
            // A new formatter is built on each call, using the default locale, so no
            // SimpleDateFormat instance is shared between calls. If formatting throws, the stack
            // trace is printed and an empty string is returned.
            val format = SimpleDateFormat("yyyy-MM-dd")
            format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }
}
