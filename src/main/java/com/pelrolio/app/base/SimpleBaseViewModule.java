/*
 * Lets a screen use the view model base without any requests; its model sends nothing.
 */
package com.pelrolio.app.base;

import android.app.Application;

/**
 * A view model for screens that load nothing through one.
 */
public class SimpleBaseViewModule extends BaseViewModel<BaseModel> {

    public SimpleBaseViewModule(Application application) {
        super(application);
    }

    @Override
    protected BaseModel getModel() {
        return new BaseModel();
    }

    @Override
    protected void success(String type, Object data) {
    }

    @Override
    protected Boolean failed(String type, String code, String message) {
        // Null is not Boolean.TRUE, so onFailed posts every failure to errorMsg.
        return null;
    }
}
