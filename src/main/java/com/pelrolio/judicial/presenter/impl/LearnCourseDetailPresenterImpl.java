/*
 * Drives a course-detail screen with two requests over one listener: loadCourseScreen fetches the
 * filter options and loadCourseData fetches the course data, and the interactor tells them apart
 * by the integer it passes to onSuccess. Because BaseMultiLoadedListener is used without a type
 * parameter, data arrives as Object and is cast according to that number. Only loadCourseData
 * shows a loading indicator.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.LearnCourseDetailEntity;
import com.pelrolio.judicial.interactor.LearnCourseDetailInteractor;
import com.pelrolio.judicial.interactor.impl.LearnCourseDetailInteractorImpl;
import com.pelrolio.judicial.presenter.LearnCourseDetailPresenter;
import com.pelrolio.judicial.view.LearnCourseDetailView;
import com.pelrolio.library.entity.LearnCourseDetailScreenEntity;

/**
 * 课程详情的数据获取
 */

public class LearnCourseDetailPresenterImpl implements LearnCourseDetailPresenter, BaseMultiLoadedListener {
    private LearnCourseDetailInteractor learnCourseDetailInteractor;
    private LearnCourseDetailView learnCourseDetailView;
    private Context mContext;

    public LearnCourseDetailPresenterImpl(Context context, LearnCourseDetailView learnCourseDetailView) {
        mContext = context;
        this.learnCourseDetailView = learnCourseDetailView;
        learnCourseDetailInteractor = new LearnCourseDetailInteractorImpl(context, this);
    }

    @Override
    public void loadCourseScreen(String requestTag, String classId) {
        // No loading indicator is shown here, which is why the event-0 branch of onSuccess does
        // not call hideLoading.
        learnCourseDetailInteractor.loadCourseScreen(requestTag, classId);
    }

    @Override
    public void loadCourseData(String requestTag, boolean isFirst, boolean justList, String classId, String stageIds, String lawIds) {
        // isFirst only decides the second showLoading argument and is not forwarded, while
        // justList goes to the interactor but not to the view.
        learnCourseDetailView.showLoading("", isFirst);
        learnCourseDetailInteractor.loadCourseData(requestTag, justList, classId, stageIds, lawIds);
    }

    @Override
    public void onSuccess(int addOrDel, Object data) {
        // Event 0 carries the filter entity and event 1 the course data; any other number is
        // ignored, and a payload of the wrong type for its number makes the cast throw
        // ClassCastException.
        if (addOrDel == 0) {
            learnCourseDetailView.getCourseScreen((LearnCourseDetailScreenEntity) data);
        } else if (addOrDel == 1) {
            learnCourseDetailView.hideLoading();
            learnCourseDetailView.getCourseData((LearnCourseDetailEntity) data);
        }
    }

    @Override
    public void onError(String msg) {
        learnCourseDetailView.hideLoading();
        learnCourseDetailView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        learnCourseDetailView.hideLoading();
        learnCourseDetailView.showError(msg);
    }
}
