/*
 * Declares registration with phone, code and password, plus a code request by phone.
 */
package com.pelrolio.logincomponent.presenter;

public interface LoginRegisterPresenter {
    void register(String phoneNum, String code, String userPass);

    void codeAcquire(final String phoneNum);
}
