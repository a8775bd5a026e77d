/*
 * Extends BaseView with callbacks for a code request result and a completed password reset.
 */
package com.pelrolio.logincomponent.view;

import com.pelrolio.app.view.BaseView;

public interface LoginForgetView extends BaseView {
    void codeSuccess(String time);

    void forgetSuccess(Object object);
}
