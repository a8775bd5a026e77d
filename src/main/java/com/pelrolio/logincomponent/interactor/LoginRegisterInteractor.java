/*
 * Declares the registration calls: request a verification code, then register an account.
 */
package com.pelrolio.logincomponent.interactor;

public interface LoginRegisterInteractor {

    void codeAcquire(String phone);

    void register(String phone, String code, String password);
}
