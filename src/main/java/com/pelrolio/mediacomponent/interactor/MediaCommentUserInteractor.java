/*
 * Declares one tagged call that posts comment content for a class id.
 */
package com.pelrolio.mediacomponent.interactor;

public interface MediaCommentUserInteractor {
    void comment(String requestTag, String free_class_id, String flag_content, String comment_id);

}
