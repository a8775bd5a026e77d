/*
 * Fetches course-plan data through CoursePlanContinueModel and publishes each result to a LiveData
 * field for the screen to observe. Each fetch method calls the model, applies an RxUtils
 * transformer and subscribes. Successes are posted to the matching LiveData, and failures are
 * wrapped in ModelErrorEntity and posted to errorMsg_. Three fetches share planTodayLiveData, so
 * an observer cannot tell which call produced a value. formatList flattens plans and cards into
 * one list for a multi-item adapter, and the date helpers build month and day strings.
 */
package com.pelrolio.minecomponent.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ObjectUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelrolio.app.base.BaseViewModel
import com.pelrolio.app.base.ModelErrorEntity
import com.pelrolio.app.utils.RxUtils
import com.pelrolio.minecomponent.entity.CoursePlanTodayBean
import com.pelrolio.minecomponent.model.CoursePlanContinueModel

import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CoursePlanContinueViewModel(application: Application) :
    BaseViewModel<CoursePlanContinueModel>(application) {

    /**
     * Receives results from getPlanTodayData, updatePlanTodayData and getPlanTodayContinue alike,
     * so whichever request finishes last decides the shown value.
     */
    var planTodayLiveData =
        MutableLiveData<CoursePlanTodayBean>()
    /**
     * Filled only by getPlanAlreadyDate, with the strings the model returns for the requested
     * month.
     */
    var alreadyDates = MutableLiveData<List<String>>()
    var planAlreadyLiveData =
        MutableLiveData<CoursePlanTodayBean>()

    /**
     * Posts the same card instance passed to updateStudyStatus, after its recordId has been
     * overwritten.
     */
    var updateStudyState = MutableLiveData<CoursePlanTodayBean.CardsDTO>()
    /**
     * Posts the card passed to getTestIds, after its questionIds have been replaced.
     */
    var updateTestIds = MutableLiveData<CoursePlanTodayBean.CardsDTO>()



    override fun getModel(): CoursePlanContinueModel {
        return CoursePlanContinueModel()
    }

    /**
     * The chain is composed with transformerCombine bound to lifecycleProvider. postValue is used,
     * so results can arrive on any thread. The throwable's message may be null and is passed
     * through unchanged.
     */
    @SuppressLint("CheckResult")
    fun getPlanTodayData(classId: String, planId: String) {
        (model as CoursePlanContinueModel).getPlanTodayData(classId, planId)
            .compose(
                RxUtils.transformerCombine(
                    lifecycleProvider
                )
            )
            .subscribe({ bean: CoursePlanTodayBean ->
                planTodayLiveData.postValue(bean)
            }) { throwable: Throwable ->
                errorMsg_.postValue(ModelErrorEntity(throwable.message))
            }
    }

    @SuppressLint("CheckResult")
    fun updatePlanTodayData(classId: String, planId: String, timeId: String) {
        (model as CoursePlanContinueModel).updatePlanTodayData(classId, planId, timeId)
            .compose(
                RxUtils.transformerCombine(
                    lifecycleProvider
                )
            )
            .subscribe({ bean: CoursePlanTodayBean ->
                planTodayLiveData.postValue(bean)
            }) { throwable: Throwable ->
                errorMsg_.postValue(ModelErrorEntity(throwable.message))
            }
    }

    @SuppressLint("CheckResult")
    fun getPlanTodayContinue(classId: String, planId: String) {
        (model as CoursePlanContinueModel).getPlanTodayContinue(classId, planId)
            .compose(
                RxUtils.transformerCombine(
                    lifecycleProvider
                )
            )
            .subscribe({ bean: CoursePlanTodayBean ->
                planTodayLiveData.postValue(bean)
            }) { throwable: Throwable ->
                errorMsg_.postValue(ModelErrorEntity(throwable.message))
            }
    }

    /**
     * Builds the list with each plan followed directly by its cards. For example, plan A with
     * cards [a1, a2] and plan B with no cards give [A, a1, a2, B]. An empty input returns null
     * rather than an empty list, so callers must handle null.
     */
    fun formatList(list: List<CoursePlanTodayBean.TodayPlansDTO>): MutableList<MultiItemEntity>? {
        if (ObjectUtils.isEmpty(list)){return null}
        val dataList:MutableList<MultiItemEntity> = ArrayList()
        for (i in 0 until list.size){
            val todayPlansDTO = list.get(i)
            val cardsDTO = todayPlansDTO.cards
            dataList.add(todayPlansDTO)
            // Skips empty or missing card lists so that a plan header still appears without
            // children.
            if (!ObjectUtils.isEmpty(cardsDTO))
            dataList.addAll(cardsDTO)
        }
        return dataList
    }

    @SuppressLint("CheckResult")
    fun getPlanAlreadyDate(month: String,planId: String){
        (model as CoursePlanContinueModel).getPlanAlreadyDate(month,planId)
            .compose(
                RxUtils.transformerCombine(
                    lifecycleProvider
                )
            )
            .subscribe( { bean:List<String>  ->
                alreadyDates.postValue(bean)
            }) { throwable: Throwable ->
                errorMsg_.postValue(ModelErrorEntity(throwable.message))
            }
    }

    @SuppressLint("CheckResult")
    fun getPlanAlreadyList(date: String,planId: String){
        (model as CoursePlanContinueModel).getPlanAlreadyList(date,planId)
            .compose(
                RxUtils.transformerCombine(
                    lifecycleProvider
                )
            )
            .subscribe( { bean: CoursePlanTodayBean  ->
                planAlreadyLiveData.postValue(bean)
            }) { throwable: Throwable ->
                errorMsg_.postValue(ModelErrorEntity(throwable.message))
            }
    }

    /**
     * Unlike the fetches above, this chain uses schedulersTransformer and baseRes2ObjTransformer
     * instead of the lifecycleProvider-based transformerCombine. The caller's card object is
     * mutated in place, not copied.
     */
    @SuppressLint("CheckResult")
    fun updateStudyStatus(card: CoursePlanTodayBean.CardsDTO,planId: String) {
        (model as CoursePlanContinueModel).updateStudyStatus(card.cardId,planId)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.baseRes2ObjTransformer()).subscribe(object :Consumer<String>{
                override fun accept(t: String?) {
                    // The returned string becomes the card's recordId; a null result is stored as
                    // null.
                    card.recordId = t
                    updateStudyState.postValue(card)
                }
            },object :Consumer<Throwable>{
                override fun accept(t: Throwable?) {
                    errorMsg_.postValue(ModelErrorEntity(t?.message))
                }
            })
    }

    /**
     * 获取测试id
     */
    @SuppressLint("CheckResult")
    fun getTestIds(card: CoursePlanTodayBean.CardsDTO,planId: String) {
        (model as CoursePlanContinueModel).getTestIds(card.stageId,card.showDays,card.getqCount(),planId)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.baseRes2ObjTransformer()).subscribe(object :Consumer<ArrayList<String>>{
                override fun accept(t: ArrayList<String>?) {
                    card.questionIds = t
                    updateTestIds.postValue(card)
                }
            },object :Consumer<Throwable>{
                override fun accept(t: Throwable?) {
                    errorMsg_.postValue(ModelErrorEntity(t?.message))
                }
            })
    }


    /**
     * Empty arguments fall back to the current year and month; Calendar.MONTH is zero-based, hence
     * the +1. A one-character month is left-padded, so months "3" with year Y renders as "Y年03月",
     * while "11" stays as is.
     */
    fun getCurrentMonthText(years:String = "",months:String = ""):String{
        var year = if (years.isEmpty()) Calendar.getInstance().get(Calendar.YEAR).toString() else years
        var month = if (months.isEmpty()) (Calendar.getInstance().get(Calendar.MONTH)+1).toString() else months
        return "${year}年${if (month.length == 1) "0$month" else month}月"
    }

    /**
     * Same defaults and padding as getCurrentMonthText, but joined with a hyphen. For example,
     * year Y and months "7" give "Y-07".
     */
    fun getCurrentMonthParam(years: String, months: String):String{
        var year = if (TextUtils.isEmpty(years)) Calendar.getInstance().get(Calendar.YEAR).toString() else years
        var month = if (TextUtils.isEmpty(months)) (Calendar.getInstance().get(Calendar.MONTH)+1).toString() else months
        return "$year-${if (month.length == 1) "0$month" else month}"
    }


    override fun success(type: String?, data: Any?) {

    }


    override fun failed(
        type: String?,
        code: String?,
        msg: String?
    ): Boolean {
        return false
    }

    /**
     * A new formatter is created on every call, using the default locale. A null date yields null;
     * otherwise the result is a zero-padded year-month-day string.
     */
    fun formatDate(date: Date?): String? {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return if (date == null) null else format.format(date)
    }
}
