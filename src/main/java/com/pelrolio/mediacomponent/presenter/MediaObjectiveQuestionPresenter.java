/*
 * Contract for requesting the objective question introduction for a file path.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * 媒体客观题接口
 */
public interface MediaObjectiveQuestionPresenter {
    void getMediaObjectiveIntroduce(String request, String filePath);
}
