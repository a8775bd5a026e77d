/*
 * Supplies paged card-report data from CardsReportModel as an Observable that the screen
 * subscribes to itself.
 */
package com.pelrolio.minecomponent.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.pelrolio.app.base.BaseViewModel;
import com.pelrolio.app.utils.RxUtils;
import com.pelrolio.minecomponent.entity.CardReportBean;
import com.pelrolio.minecomponent.model.CardsReportModel;

import io.reactivex.Observable;

public class CardsReportViewModule extends BaseViewModel<CardsReportModel> {
    public MutableLiveData<String> statusLivedata = new MutableLiveData<>();
    public CardsReportViewModule(@NonNull Application application) {
        super(application);
    }

    @Override
    protected CardsReportModel getModel() {
        // A new CardsReportModel is created here; the inherited model field that getReportList
        // calls is this instance.
        return new CardsReportModel();
    }

    @SuppressLint("CheckResult")
    public Observable<CardReportBean> getReportList(String cardId,String type,int pageNum,int pageSize){
        // No request runs until the returned Observable is subscribed; schedulersTransformer is
        // applied first, then RxUtils.bindToLifecycle ties the stream to getLifecycleProvider().
        return model.getReportList(cardId,type,pageNum,pageSize)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                ;
    }


    @Override
    protected void success(String type, Object object) {

    }

    @Override
    protected Boolean failed(String type, String status, String message) {
        return null;
    }
}
