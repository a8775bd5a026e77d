package com.pelrolio.minecomponent.viewmodel;

/**
 * A view model's answer as its LiveData hands it to the screen: the answer's data.
 */
public class LiveDataResultBean {

    private final Object data;

    public LiveDataResultBean(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
