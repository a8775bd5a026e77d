/*
 * Holds one question-answer report for a screen and fills it from several sources: model calls
 * tagged REPORT_BEAN that come back through success, Rx requests for small tests, stage tests and
 * answer cards, or a bean handed in directly. Every path ends in reportBean_.postValue, so
 * observers of reportBean see the latest report whichever source delivered it, and getreportList
 * reads its questions back. Model failures go to errorMsg_, while Rx failures only show a toast.
 * errorQuestionList is a separate list that callers fill one question at a time.
 */
package com.pelrolio.minecomponent.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelrolio.app.base.BaseViewModel
import com.pelrolio.app.base.ModelErrorEntity
import com.pelrolio.app.utils.RxUtils
import com.pelrolio.library.utils.ToastUtils
import com.pelrolio.minecomponent.entity.CardsReportDetailBean
import com.pelrolio.minecomponent.entity.ObjectQuestionSubmitBean
import com.pelrolio.minecomponent.entity.QuestionAnswerReportBean
import com.pelrolio.minecomponent.model.ObjectAnwserReportModel
import com.pelrolio.minecomponent.model.transformReport
import io.reactivex.functions.Consumer

class ObjectAnswerReportViewModel(application: Application) : BaseViewModel<ObjectAnwserReportModel>(application) {
    /**
     * Only written inside this class and exposed read-only as reportBean. postValue is used
     * throughout, so updates may come from any thread and reach observers later on the main
     * thread.
     */
    private val reportBean_: MutableLiveData<QuestionAnswerReportBean> = MutableLiveData()
    val reportBean: LiveData<QuestionAnswerReportBean> = reportBean_
    /**
     * Only appended to by addErrorQuestion. Nothing here clears it or filters duplicates, so
     * adding the same question twice keeps both entries.
     */
    val errorQuestionList: ArrayList<ObjectQuestionSubmitBean.Qt> = ArrayList()   //保存错题记录
    override fun getModel(): ObjectAnwserReportModel {
        return ObjectAnwserReportModel()
    }

    /**
     * Callback for model requests started with the REPORT_BEAN flag; any other flag is ignored.
     * The cast accepts null but throws if the model delivers another type.
     */
    override fun success(flag: String?, `object`: Any?) {
        when (flag) {
            REPORT_BEAN -> {
                reportBean_.postValue(`object` as QuestionAnswerReportBean?)
            }
        }
    }

    override fun failed(flag: String?, error: String?, msg: String?): Boolean? {
        return failedWithError(flag, error, msg)
    }

    /**
     * Turns every model failure into a ModelErrorEntity on errorMsg_ and reports true back to the
     * caller.
     */
    protected fun failedWithError(flag: String?, error: String?, msg: String?): Boolean {
        errorMsg_.postValue(ModelErrorEntity(flag, error, msg))
        return true
    }

    /**
     * The result arrives later through success, not as a return value, and when model is null the
     * call does nothing.
     */
    fun getAnswerReport(liveId: String?) {
        model?.getAnswerReport(REPORT_BEAN, liveId)
    }

    fun getAnswerReportWithCourse(courseId: String?) {
        model?.getAnswerReportWithCourse(REPORT_BEAN, courseId)
    }


    companion object {
        const val REPORT_BEAN = "reportBean"
    }

    fun getAnswerReportWithRecordId(recordId: String) {
        model?.getAnswerReportWithRecordId(REPORT_BEAN, recordId)
    }

    /**
     * Skips the model entirely: a report already in hand is posted as if it had been fetched.
     */
    fun getAnswerReportWithJson(bean: QuestionAnswerReportBean) {
        reportBean_.postValue(bean)
    }

    //获取当前报告的题目列表
    fun getreportList(): List<ObjectQuestionSubmitBean.Qt> {
        // Because postValue is delivered later, a report posted just before this call may not be
        // visible yet. With no report, or a null qtList, a new empty list comes back.
        return reportBean.value?.qtList ?: ArrayList<ObjectQuestionSubmitBean.Qt>()
    }

    //保存错误的qt在集合中
    fun addErrorQuestion(errorBean: ObjectQuestionSubmitBean.Qt) {
        errorQuestionList.add(errorBean)
    }

    //小测试的报告
    @SuppressLint("CheckResult")
    fun getSmallTestReport(videoId: String) {
        (model as ObjectAnwserReportModel).getSmallTestReport(videoId)
            .compose(RxUtils.schedulersTransformer()) //线程调度
            .compose(RxUtils.bindToLifecycle(lifecycleProvider)) //界面销毁取消订阅
            .compose(RxUtils.baseRes2ObjTransformer())
            .subscribe(object :io.reactivex.functions.Consumer<QuestionAnswerReportBean>  {
                // The unwrapped report replaces whatever reportBean currently holds.
                override fun accept(bean: QuestionAnswerReportBean) {
                    reportBean_.postValue(bean)
                }
            }, object : Consumer<Throwable> {
                // Failures only show a toast. Unlike failed, nothing reaches errorMsg_, so error
                // observers are not told.
                override fun accept(e: Throwable) {
                    ToastUtils.showShortToast(getApplication(), e.message)
                }
            })
    }

    //小测试的报告
    @SuppressLint("CheckResult")
    fun getSmallTestReport(bean: QuestionAnswerReportBean) {
        // Same effect as getAnswerReportWithJson: the given bean is posted without any request.
        reportBean_.postValue(bean)
    }

    //阶段测试的报告
    @SuppressLint("CheckResult")
    fun getStageTestReport(examId: String) {
        (model as ObjectAnwserReportModel).getStageTestReport(examId)
            .compose(RxUtils.schedulersTransformer()) //线程调度
            .compose(RxUtils.bindToLifecycle(lifecycleProvider)) //界面销毁取消订阅
            .compose(RxUtils.baseRes2ObjTransformer())
            .subscribe(object : io.reactivex.functions.Consumer<QuestionAnswerReportBean>  {
                // Stage-test reports overwrite the same reportBean as small-test and card reports,
                // so the last one to arrive wins.
                override fun accept(bean: QuestionAnswerReportBean) {
                    reportBean_.postValue(bean)
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    ToastUtils.showShortToast(getApplication(), e.message)
                }
            })
    }

    /**
     * Raw answer-card detail from the last successful getCardsReportDetail. It is null until then
     * and is left unchanged when a request fails.
     */
    var cardReportBean: CardsReportDetailBean? = null

    //答题卡报告详情
    @SuppressLint("CheckResult")
    fun getCardsReportDetail(recordId: String) {
        (model as ObjectAnwserReportModel).getCardsReportDetail(recordId)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.bindToLifecycle(lifecycleProvider)) //界面销毁取消订阅
                .compose(RxUtils.baseRes2ObjTransformer())
                .subscribe(object : io.reactivex.functions.Consumer<CardsReportDetailBean>  {
                    override fun accept(bean: CardsReportDetailBean) {
                        // Stored before the transformed report is posted, so an observer reacting
                        // to that post already finds the matching raw bean here.
                        cardReportBean=bean
                        // transformReport turns the card detail into a QuestionAnswerReportBean,
                        // so the same observers can show it.
                        reportBean_.postValue(transformReport(bean))
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        ToastUtils.showShortToast(getApplication(), e.message)
                    }
                })
    }


}
