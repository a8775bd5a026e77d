/*
 * Declares the login calls: request a code, log in by password, or log in by code.
 */
package com.pelrolio.logincomponent.interactor;

public interface LoginInteractor {
    void codeAcquire(String phone);

    void phoneLogin(String phone, String password, String imageCode);

    void codeLogin(String phone, String code);
}
