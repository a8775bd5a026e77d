/*
 * Loads the study group's WeChat contact through the model under the request type "wx" and
 * publishes whatever data the model returns, wrapped, for the screen to observe.
 */
package com.pelrolio.minecomponent.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelrolio.app.base.BaseViewModel;
import com.pelrolio.minecomponent.model.MineJoinWxStudyModel;

/**
 * The study group's WeChat contact for MineJoinWxStudyActivity: getWx loads it into wxMsg;
 * a failure goes to errorMsg.
 */
public class MineJoinWxStudyViewModel extends BaseViewModel<MineJoinWxStudyModel> {

    private static final String WX = "wx";

    /**
     * The mutable holder stays private and the screen observes only the read-only view below, so
     * new values can come only from success.
     */
    private final MutableLiveData<LiveDataResultBean> wxMsg_ = new MutableLiveData<>();
    public final LiveData<LiveDataResultBean> wxMsg = wxMsg_;

    public MineJoinWxStudyViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected MineJoinWxStudyModel getModel() {
        return new MineJoinWxStudyModel();
    }

    public void getWx() {
        model.getWx(WX);
    }

    @Override
    protected void success(String type, Object data) {
        if (WX.equals(type)) {
            // postValue hands the value over to the main thread, so success may run on any thread;
            // the data is wrapped as it is, null included.
            wxMsg_.postValue(new LiveDataResultBean(data));
        }
    }

    @Override
    protected Boolean failed(String type, String code, String message) {
        return null;
    }
}
