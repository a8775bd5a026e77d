/*
 * Backs a self-study course detail screen. Each loader calls a method on CourseDetailSelfModel,
 * subscribes to the returned Rx stream, and posts the result to its own MutableLiveData; failures
 * go to errorMsg_ as a ModelErrorEntity. After getClassDetail has posted, getAdapterCount and
 * getFragment read courseDetailLiveData.value, so page count and page choice follow the most
 * recently delivered detail. The value is null before that. sameItems then lets a caller check
 * whether a rebuilt fragment list matches the old one class by class.
 */
package com.pelrolio.minecomponent.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.pelrolio.app.base.BaseViewModel
import com.pelrolio.app.base.ModelErrorEntity
import com.pelrolio.app.utils.RxUtils
import com.pelrolio.minecomponent.entity.CourseDetailSelfBean
import com.pelrolio.minecomponent.entity.CourseDetailSelfLawBean
import com.pelrolio.minecomponent.entity.CourseDetailSelfStageBean
import com.pelrolio.minecomponent.entity.JumpInfoEntity
import com.pelrolio.minecomponent.fragment.CourseGuideAllFragment
import com.pelrolio.minecomponent.fragment.CourseGuideLawListFragment
import com.pelrolio.minecomponent.fragment.CourseGuidePlanFragment
import com.pelrolio.minecomponent.fragment.CoursePlanTodayGuideFragment
import com.pelrolio.minecomponent.model.CourseDetailSelfModel

class CourseDetailSelfViewModel(application: Application) : BaseViewModel<CourseDetailSelfModel>(
    application
) {

    //当前课程详情
    var courseDetailLiveData = MutableLiveData<CourseDetailSelfBean>()

    var courseDetailStageLiveData = MutableLiveData<CourseDetailSelfStageBean>()
    var courseDetailLawLiveData = MutableLiveData<CourseDetailSelfLawBean>()

    //更新lesson状态
    var updateStudyState = MutableLiveData<CourseDetailSelfLawBean.CardsDTO>()

    var jumpInfoLiveData = MutableLiveData<JumpInfoEntity>()

    /**
     * Chinese numerals one to ten, indexed from zero, used by transformSort to label stages.
     */
    var sorts =
        mutableListOf<String>("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    override fun getModel(): CourseDetailSelfModel {
        return CourseDetailSelfModel()
    }

    @SuppressLint("CheckResult")
    fun getClassDetail(classId: String) {
        model.getClassDetail(classId).compose(RxUtils.transformerCombine(lifecycleProvider))
            .subscribe(
                {
                    // Labels are written onto the stage objects before posting, so observers
                    // receive already-named stages. For example, index 2 becomes "第三阶段". A null
                    // stageList is skipped.
                    it.stageList?.forEachIndexed { index, stageListDTO ->
                        stageListDTO.sortName = "第${transformSort(index)}阶段"
                    }
                    courseDetailLiveData.postValue(it)
                },
                {
                    errorMsg_.postValue(ModelErrorEntity(it.message))
                }
            )
    }

    /**
     * Maps a zero-based stage index to its numeral. An index outside 0..9 throws inside the try
     * and falls back to the first numeral, so the eleventh stage is also labelled "一".
     */
    fun transformSort(index: Int): String {
        return try {
            sorts[index]
        } catch (e: Exception) {
            e.printStackTrace()
            sorts[0]
        }
    }

    @SuppressLint("CheckResult")
    fun getStageDetail(classId: String, stageId: String) {

        model.getStageDetail(classId, stageId)
            .compose(RxUtils.transformerCombine(lifecycleProvider))
            .subscribe(
                {
                    courseDetailStageLiveData.postValue(it)
                },
                {
                    errorMsg_.postValue(
                        ModelErrorEntity(it.message)
                    )
                }
            )
    }

    @SuppressLint("CheckResult")
    fun getLawDetail(classId: String, lawId: String, stageId: String) {
        model.getLawDetail(classId, lawId, stageId)
            .compose(RxUtils.transformerCombine(lifecycleProvider))
            .subscribe({

                courseDetailLawLiveData.postValue(it)
            }, {
                errorMsg_.postValue(ModelErrorEntity(it.message))
            })
    }

    /**
     * 更新学习状态
     */
    @SuppressLint("CheckResult")
    fun uploadStudyProgress(card: CourseDetailSelfLawBean.CardsDTO, status: String) {
        // The passed card is mutated in place: its recordId is set from the response and the same
        // instance is posted, so observers holding that card see the new id.
        model.uploadStudyProgress(card.cardId, status)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.baseRes2ObjTransformer())
            .subscribe({
                card.recordId = it
                updateStudyState.postValue(card)
            }, { errorMsg_.postValue(ModelErrorEntity("uploadStudyProgress", "-1", it.message)) })
    }

    var exitClassResult = MutableLiveData<String>()

    //退出课程
    @SuppressLint("CheckResult")
    fun exitClass(classId: String) {
        model.exitClass(classId)
            .compose(RxUtils.transformerCombine(lifecycleProvider))
            .subscribe(
                {
                    exitClassResult.postValue(it)
                },
                {
                    errorMsg_.postValue(
                        ModelErrorEntity(it.message)
                    )
                }
            )
    }

    var deletePlanResult = MutableLiveData<String>()

    //删除计划
    @SuppressLint("CheckResult")
    fun deletePlan(planId: String) {
        model.deletePlan(planId)
            .compose(RxUtils.transformerCombine(lifecycleProvider))
            .subscribe(
                {
                    deletePlanResult.postValue(it)
                },
                {
                    errorMsg_.postValue(ModelErrorEntity(it.message))
                }
            )

    }

    //获取跳转信息
    @SuppressLint("CheckResult")
    fun getJumpInfo(classId: String) {
        model.getJumpInfo(classId)
            .compose(RxUtils.transformerCombine(lifecycleProvider))
            .subscribe(
                {
                    jumpInfoLiveData.postValue(it)
                },
                {
                    errorMsg_.postValue(ModelErrorEntity(it.message))
                }
            )
    }

    /**
     * Returns 1 when there is no plan id, including when no detail has been posted yet. Otherwise
     * it returns 2. These page counts match the positions handled by getFragment: position 0 is
     * the plan page and position 1 is the guide page.
     */
    fun getAdapterCount(): Int {
        return if (courseDetailLiveData.value?.plan?.id.isNullOrEmpty()) 1 else 2
    }

    /**
     * Chooses the page fragment from the cached course detail. It returns null-safe copies of the
     * stage and law lists, so fragments do not share the detail's lists.
     */
    fun getFragment(
        position: Int,
        classId: String,
        productType: String,
        courseType: String,
        pageSource: String
    ): Fragment {

        val curCourseDetail = courseDetailLiveData.value
        val planBean = curCourseDetail?.plan

        val stageList =
            curCourseDetail?.stageList?.let { it1 -> ArrayList<CourseDetailSelfBean.StageListDTO>(it1) }
        val lawsList = curCourseDetail?.lawList?.let { it1 -> ArrayList(it1) }

        // Plan presence is derived the same way as in getAdapterCount, keeping page count and page
        // content consistent.
        val isPlan = !planBean?.id.isNullOrEmpty()
        // For productType "5", courseType "SL" shows the stage guide and any other courseType
        // shows the law list. With a plan, position 0 shows today's plan guide instead.
        return if (productType == "5") {
            if (isPlan) {
                if (position == 0) {
                    CoursePlanTodayGuideFragment.getInstance(classId, planBean?.id, pageSource)
                } else {
                    // Any position other than 0 lands here when a plan exists. For example,
                    // position 1 with courseType "SL" gives CourseGuideAllFragment.
                    if (courseType == "SL") {
                        CourseGuideAllFragment.getInstance(
                            classId,
                            stageList,
                            productType
                        )
                    } else {
                        CourseGuideLawListFragment.getInstance(
                            classId,
                            productType,
                            lawsList
                        )
                    }
                }
            } else {
                // Without a plan, position is ignored and only courseType decides.
                if (courseType == "SL") {
                    CourseGuideAllFragment.getInstance(
                        classId,
                        stageList,
                        productType
                    )
                } else {
                    CourseGuideLawListFragment.getInstance(
                        classId,
                        productType,
                        lawsList
                    )
                }
            }
        } else {
            // For other product types, courseType is not consulted. Only position 0 with a plan
            // gets a plan page. Every other case gets the stage guide.
            if (isPlan) {
                if (position == 0) {
                    // planType "dx" opens CourseGuidePlanFragment keyed by the plan's onlineId.
                    // Any other planType opens today's plan guide keyed by the plan id.
                    if ("dx" == planBean?.planType) { //定向计划
                        CourseGuidePlanFragment.getInstance(
                            classId,
                            planBean.onlineId,
                            pageSource,
                            productType
                        )
                    } else {
                        CoursePlanTodayGuideFragment.getInstance(classId, planBean?.id, pageSource) as Fragment
                    }

                } else {
                    CourseGuideAllFragment.getInstance(
                        classId,
                        stageList,
                        productType
                    )
                }
            } else {
                CourseGuideAllFragment.getInstance(
                    classId,
                    stageList,
                    productType
                )
            }
        }
    }

    /**
     * 比较两组 Fragment 的类型是否逐一相同
     */
    fun sameItems(preList: List<Fragment>, currentList: List<Fragment>): Boolean {
        // Lists of different length differ. Two empty lists compare equal.
        if (preList.size != currentList.size) return false

        // Pairs items by position and compares only their runtime classes, so two distinct
        // instances of the same fragment class count as the same. The return inside forEach exits
        // sameItems directly because forEach is inline.
        preList.zip(currentList).forEach {
            val preItemClass = it.first.javaClass
            val currentItemClass = it.second.javaClass
            if (preItemClass != currentItemClass) {
                return false
            }
        }
        return true
    }

    /**
     * Reports false and ignores success callbacks. Results in this class reach observers only
     * through the LiveData fields above.
     */
    override fun failed(type: String?, code: String?, message: String?): Boolean {
        return false
    }

    override fun success(type: String?, data: Any?) {}

}
