/*
 * Backs a course-plan screen: each public method starts one request through CoursePlanModel and
 * posts the result to a MutableLiveData that the screen observes. Most requests apply
 * RxUtils.transformerCombine(lifecycleProvider), and most failures post a ModelErrorEntity to
 * errorMsg_. getCoursePlanData turns stages into a flat header-and-row list for a sectioned list.
 * getCoursePlanTimeList caches answers by type in timeMap. hasPlan writes into a plain field
 * instead of LiveData, and getCardNum and hasNotAlreadyCourse take their inputs from
 * CoursePlanActivity's companion members rather than from parameters.
 */
package com.pelrolio.minecomponent.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.pelrolio.app.base.BaseViewModel
import com.pelrolio.app.base.ModelErrorEntity
import com.pelrolio.app.utils.RxUtils
import com.pelrolio.minecomponent.activity.CoursePlanActivity
import com.pelrolio.minecomponent.entity.CoursePlanBean.LawBean
import com.pelrolio.minecomponent.entity.CoursePlanSectionBean
import com.pelrolio.minecomponent.entity.CoursePlanSubmit
import com.pelrolio.minecomponent.entity.CoursePlanTime
import com.pelrolio.minecomponent.model.CoursePlanModel

import java.text.DecimalFormat

class CoursePlanViewModel(application: Application) :
    BaseViewModel<CoursePlanModel>(application) {

    /**
     * Holds the flattened list built by getCoursePlanData, where each stage header is followed by
     * its law rows.
     */
    var coursePlanLiveData = MutableLiveData<List<CoursePlanSectionBean>>()
    var coursePlanStageLiveData = MutableLiveData<List<LawBean>>()
    var coursePlanLawLiveData = MutableLiveData<LawBean>()
    var cardNum = MutableLiveData<Int>()

    var coursePlanYearLiveData = MutableLiveData<List<String>>()
    var hasSpring = MutableLiveData<String>()
    var coursePlanTimesLiveData = MutableLiveData<List<CoursePlanTime>>()
    /**
     * Cache of time lists keyed by timeType; it is only written with non-empty results, and
     * nothing in this class ever removes entries.
     */
    val timeMap = HashMap<String, List<CoursePlanTime>>()

    var submitLiveData = MutableLiveData<CoursePlanSubmit>()
    var createLiveData = MutableLiveData<String>()
    var hasNotAlreadyCourse = MutableLiveData<String>()
    var lawCountLiveData = MutableLiveData<Int>()
    /**
     * Stays "0" until hasPlan(classId) succeeds, and a failed request leaves it unchanged, so
     * readers see whatever the last successful answer was.
     */
    var hasPlan = "0"

    override fun getModel(): CoursePlanModel {
        return CoursePlanModel()
    }

    @SuppressLint("CheckResult")
    fun getCoursePlanData(classId: String) {
        model.getCoursePlanData(classId)
            .compose(
                com.pelrolio.app.utils.RxUtils
                    .transformerCombine(lifecycleProvider)
            ).subscribe(
                { coursePlans ->
                    val controlList = mutableListOf<CoursePlanSectionBean>()
                    // Each stage adds one header entry and then one entry per law, so two stages
                    // with 2 and 3 laws give 7 items: header, 2 rows, header, 3 rows.
                    coursePlans.forEach{
                        val lawList = it.lawList.map { item ->
                            CoursePlanSectionBean(item)
                        }
                        // The header is added before its rows so the stage title appears above its
                        // own laws; the header also carries the whole lawList.
                        controlList.add(CoursePlanSectionBean(true, it.stageName, it.lawList))
                        controlList.addAll(lawList)
                    }
                    // postValue can be called from any thread, but if several posts arrive before
                    // the main thread runs, observers get only the last one.
                    coursePlanLiveData.postValue(controlList)
                },
                { throwable ->
                    errorMsg_.postValue(ModelErrorEntity(throwable.message))
                }
            )
    }

    @SuppressLint("CheckResult")
    fun hasPlan(classId: String) {
        // Unlike the other requests, a failure here only prints the stack trace and never reaches
        // errorMsg_.
        model.hasPlan(classId)
            .compose(RxUtils.transformerCombine(lifecycleProvider))
            .subscribe(
                { str ->
                    hasPlan = str
                },
                { throwable ->
                    throwable.printStackTrace()
                }
            )
    }

    @SuppressLint("CheckResult")
    fun getCoursePlanStageData(stageId: String, classId: String) {
        // On success, a new mutable copy of the returned list is posted, not the list object
        // itself.
        model.getCoursePlanStageData(stageId, classId)
            .compose(
                com.pelrolio.app.utils.RxUtils
                    .transformerCombine(lifecycleProvider)
            )
            .subscribe(
                { list ->
                    coursePlanStageLiveData.postValue(list.toMutableList())
                },
                { throwable ->
                    errorMsg_.postValue(ModelErrorEntity(throwable.message))
                }
            )
    }

    @SuppressLint("CheckResult")
    fun getCoursePlanLawData(lawId: String) {
        model.getCoursePlanLawData(lawId)
            .compose(
                com.pelrolio.app.utils.RxUtils
                    .transformerCombine(lifecycleProvider)
            )
            .subscribe(
                { lawBean ->
                    coursePlanLawLiveData.postValue(lawBean)
                },
                { throwable ->
                    errorMsg_.postValue(ModelErrorEntity(throwable.message))
                }
            )
    }

    @SuppressLint("CheckResult")
    fun getCardNum() {
        // Sends CoursePlanActivity.coursePlanMap as it stands when this is called, so the map has
        // to be filled before then. Schedulers and lifecycle binding are applied as two separate
        // transformers here.
        model.getCardNum(CoursePlanActivity.coursePlanMap)
            .compose(com.pelrolio.app.utils.RxUtils.schedulersTransformer())
            .compose(
                com.pelrolio.app.utils.
                RxUtils.bindToLifecycle(lifecycleProvider)
            )
            .subscribe(
                { num ->
                    cardNum.postValue(num)
                },
                { throwable ->
                    errorMsg_.postValue(ModelErrorEntity(throwable.message))
                }
            )
    }

    /**
     * 获取 可选的学习年份
     */
    @SuppressLint("CheckResult")
    fun getCoursePlanYear() {
        model.getCoursePlanYear()
            .compose(
                com.pelrolio.app.utils.RxUtils
                    .transformerCombine(lifecycleProvider)
            )
            .subscribe(
                { list ->
                    coursePlanYearLiveData.postValue(list)
                },
                { throwable ->
                    errorMsg_.postValue(ModelErrorEntity(throwable.message))
                }
            )
    }

    /**
     * 获取是否需要选择春季/秋季学期
     */
    @SuppressLint("CheckResult")
    fun hasSpring(planYear: String, beginDay: String) {
        model.hasSpring(planYear, beginDay)
            .compose(
                com.pelrolio.app.utils.RxUtils
                    .transformerCombine(lifecycleProvider)
            )
            .subscribe(
                { s ->
                    hasSpring.postValue(s)
                },
                { throwable ->
                    errorMsg_.postValue(ModelErrorEntity(throwable.message))
                }
            )
    }

    /**
     * 获取 学习时长
     */
    @SuppressLint("CheckResult")
    fun getCoursePlanTimeList(timeType: String) {
        // On a cache hit the stored list is posted at once and no request is made. For example, a
        // first call with type "1" fetches and stores a non-empty list, and a second call with "1"
        // reposts that stored list.
        if (timeMap[timeType] != null) {
            coursePlanTimesLiveData.postValue(timeMap[timeType])
        } else {
            model.getCoursePlanTimeList(timeType)
                .compose(
                    com.pelrolio.app.utils.RxUtils
                        .transformerCombine(lifecycleProvider)
                )
                .subscribe(
                    { list ->
                        if (!list.isNullOrEmpty()) {
                            // Empty or null results are not cached, so the next call with the same
                            // timeType asks the server again.
                            timeMap.put(timeType, list)
                        }
                        // The result is posted even when it is empty or null, so the observer
                        // still gets an answer for this request.
                        coursePlanTimesLiveData.postValue(list)
                    },
                    { throwable ->
                        errorMsg_.postValue(ModelErrorEntity(throwable.message))
                    }
                )
        }
    }

    /**
     * 提交学习计划
     */
    @SuppressLint("CheckResult")
    fun submitCoursePlan(map: HashMap<String, Any>) {
        model.submitCoursePlan(map)
            .compose(
                com.pelrolio.app.utils.RxUtils
                    .transformerCombine(lifecycleProvider)
            )
            .subscribe(
                { data ->
                    submitLiveData.postValue(data)
                },
                { throwable ->
                    errorMsg_.postValue(ModelErrorEntity(throwable.message))
                }
            )
    }


    @SuppressLint("CheckResult")
    fun createCoursePlan(map: HashMap<String, Any>) {
        model.createCoursePlan(map)
            .compose(
                com.pelrolio.app.utils.RxUtils
                    .transformerCombine(lifecycleProvider)
            )
            .subscribe({
                // Posts the "planUserId" entry of the response map, which is null when that key is
                // absent.
                createLiveData.postValue(it["planUserId"] as String?)
            }, {
                errorMsg_.postValue(ModelErrorEntity(it.message))
            })
    }

    @SuppressLint("CheckResult")
    fun hasNotAlreadyCourse() {
        val map = HashMap<String, Any>()
        // The request body carries only classId, taken from CoursePlanActivity.CLASS_ID at call
        // time.
        map["classId"] = CoursePlanActivity.CLASS_ID
        model.hasNotAlreadyCourse(map)
            .compose(
                com.pelrolio.app.utils.RxUtils
                    .transformerCombine(lifecycleProvider)
            )
            .subscribe({
                hasNotAlreadyCourse.postValue(it)
            }, {
                errorMsg_.postValue(ModelErrorEntity(it.message))
            })
    }

    @SuppressLint("CheckResult")
    fun checkLawCount(lawIds: String) {
        // All the law ids travel as one string, and the count returned by the server is posted as
        // is.
        model.checkLawCount(lawIds)
            .compose(
                com.pelrolio.app.utils.RxUtils
                    .transformerCombine(lifecycleProvider)
            )
            .subscribe({
                lawCountLiveData.postValue(it)
            }, {
                errorMsg_.postValue(ModelErrorEntity(it.message))
            })
    }

    /**
     * 格式化时间数字，不足10补0
     */
    fun formatDateNum(num: Int): String {
        // DecimalFormat("00") pads to at least two digits: 5 gives "05", 12 stays "12", 123 gives
        // "123", and -3 gives "-03". If any exception is thrown, the plain num.toString() is
        // returned instead.
        return try {
            val format = DecimalFormat("00")
            format.format(num.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
            num.toString()
        }
    }

    /**
     * Returns false on every call without looking at its arguments.
     */
    override fun failed(type: String?, code: String?, message: String?): Boolean {
        return false
    }

    /**
     * Ignores its arguments; results in this class arrive through the Rx subscribers above
     * instead.
     */
    override fun success(type: String?, data: Any?) {}
}
