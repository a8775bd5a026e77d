package com.pelrolio.app.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Base of the view models: owns its model (from getModel), takes the model's request outcomes in
 * success and failed, and reports errors through errorMsg. The screen injects itself as the
 * lifecycle that requests are bound to.
 */
public abstract class BaseViewModel<M extends BaseModel> extends AndroidViewModel {

    protected final String TAG = getClass().getSimpleName();

    protected M model;

    protected final MutableLiveData<ModelErrorEntity> errorMsg_ = new MutableLiveData<>();
    public final LiveData<ModelErrorEntity> errorMsg = errorMsg_;

    private LifecycleOwner lifecycleProvider;

    public BaseViewModel(Application application) {
        super(application);
        model = getModel();
        model.attach(this);
    }

    protected abstract M getModel();

    /**
     * A request of the model succeeded; data is the answer's data.
     */
    protected abstract void success(String type, Object data);

    /**
     * A request of the model failed; return true when handled, otherwise the error goes to
     * errorMsg.
     */
    protected abstract Boolean failed(String type, String code, String message);

    void onFailed(String type, String code, String message) {
        if (!Boolean.TRUE.equals(failed(type, code, message))) {
            errorMsg_.postValue(new ModelErrorEntity(type, code, message));
        }
    }

    public void injectLifecycleProvider(LifecycleOwner lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public LifecycleOwner getLifecycleProvider() {
        return lifecycleProvider;
    }
}
