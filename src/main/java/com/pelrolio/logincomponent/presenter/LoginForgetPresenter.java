/*
 * Declares the two calls for resetting a password and for requesting a code by phone.
 */
package com.pelrolio.logincomponent.presenter;

public interface LoginForgetPresenter {
    void reset(String phone, String code, String pass);

    void codeAcquire(final String phoneNum);
}
