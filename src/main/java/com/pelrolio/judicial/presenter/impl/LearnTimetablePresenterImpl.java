/*
 * Feeds a timetable screen with two kinds of data through one listener: loadCalendarData asks for
 * a class's calendar for a month, and loadTimetableData asks for the schedule of a given date.
 * Both show a loading indicator with an empty message and false as the second argument, and every
 * callback hides it. The interactor labels each answer with an event number, which onSuccess uses
 * to cast the Object payload.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.LearnTimetableCalendarEntity;
import com.pelrolio.judicial.entity.LearnTimetableEntity;
import com.pelrolio.judicial.interactor.LearnTimetableInteractor;
import com.pelrolio.judicial.interactor.impl.LearnTimetableInteractorImpl;
import com.pelrolio.judicial.presenter.LearnTimetablePresenter;
import com.pelrolio.judicial.view.LearnTimetableView;

/**
 * The listener is implemented without a type parameter, so both results share the Object-typed
 * onSuccess.
 */
public class LearnTimetablePresenterImpl implements LearnTimetablePresenter, BaseMultiLoadedListener {
    private LearnTimetableInteractor learnTimetableInteractor;
    private LearnTimetableView learnTimetableView;
    private Context mContext;

    public LearnTimetablePresenterImpl(Context context, LearnTimetableView learnTimetableView) {
        mContext = context;
        this.learnTimetableView = learnTimetableView;
        learnTimetableInteractor = new LearnTimetableInteractorImpl(context, this);
    }

    @Override
    public void loadCalendarData(String requestTag, String classId, String month) {
        learnTimetableView.showLoading("", false);
        // The month string goes to the interactor unchanged; its format is left to the interactor,
        // as is the date below.
        learnTimetableInteractor.loadCalendarData(requestTag, classId, month);
    }

    @Override
    public void loadTimetableData(String requestTag, String classId, String date) {
        learnTimetableView.showLoading("", false);
        learnTimetableInteractor.loadTimetableData(requestTag, classId, date);
    }

    @Override
    public void onSuccess(int event_tag, Object data) {
        learnTimetableView.hideLoading();
        // 0 is the calendar data and 1 the timetable; other numbers only hide the indicator, and a
        // payload of the wrong type for its number fails the cast.
        if (event_tag == 0) {
            learnTimetableView.getCalendarData((LearnTimetableCalendarEntity) data);
        } else if (event_tag == 1) {
            learnTimetableView.getTimetableData((LearnTimetableEntity) data);
        }
    }

    @Override
    public void onError(String msg) {
        learnTimetableView.hideLoading();
        learnTimetableView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        learnTimetableView.hideLoading();
        learnTimetableView.showError(msg);
    }
}
