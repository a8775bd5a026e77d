/*
 * Declares password login, code login and code request calls, each keyed by phone number.
 */
package com.pelrolio.logincomponent.presenter;

public interface LoginPresenter {
    void phoneLogin(String phoneNum, String userPass, String imageCode);

    void codeLogin(String phoneNum, String code);

    void codeAcquire(final String phoneNum);
}
