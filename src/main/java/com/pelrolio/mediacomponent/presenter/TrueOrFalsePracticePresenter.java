/*
 * Defines one question request that takes a request tag and a raw data string.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * 判断题接口
 */

public interface TrueOrFalsePracticePresenter {

    void getQuestion(String tag, String data);
}
