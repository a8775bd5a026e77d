/*
 * Contract for loading a page of media comments, either fresh or as load-more.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * 查看评论位置接口
 */
public interface MediaCommentPresenter {
    void getMediaComments(String request, String classId, int requestCode, String replyId, int currentPage, boolean loadmore);
}
