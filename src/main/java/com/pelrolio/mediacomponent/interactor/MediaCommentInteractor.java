/*
 * Declares one tagged load of comments for a class id.
 */
package com.pelrolio.mediacomponent.interactor;

public interface MediaCommentInteractor {
    void loadData(String requestTag, String classId, int flag, String flagClass, int commentNum);
}
