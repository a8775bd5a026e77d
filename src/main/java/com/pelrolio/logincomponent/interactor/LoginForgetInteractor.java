/*
 * Declares the password-reset calls: request a verification code, then reset the password.
 */
package com.pelrolio.logincomponent.interactor;

public interface LoginForgetInteractor {

    void codeAcquire(String phone);

    void reset(String phone, String code, String password);
}
