/*
 * Contract for submitting a user comment with a class id and reply id.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * 用户提交评论
 */
public interface MediaCommentUserPresenter {
    void comment(String request, String classId, String detail, String replyId);
}
