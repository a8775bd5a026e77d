package com.pelrolio.mediacomponent.interactor;

/**
 * Loads the free class teachers, objective and subjective.
 */
public interface MediaTeacherListInteractor {
    void getTeacherList(String requestTag);
}
