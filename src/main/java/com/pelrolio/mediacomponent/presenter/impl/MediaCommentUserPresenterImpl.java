/*
 * Presenter that submits a user comment through an interactor and reports the outcome. comment
 * shows a sending indicator, records the detail and reply id on the presenter, and forwards the
 * request. The interactor calls back into this presenter, which hides the indicator and then
 * either hands the new comment entity to the view with a true flag or shows the failure message as
 * a short Toast.
 */
package com.pelrolio.mediacomponent.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.entity.MediaCommentEntity;
import com.pelrolio.mediacomponent.interactor.MediaCommentUserInteractor;
import com.pelrolio.mediacomponent.interactor.impl.MediaCommentUserInteractorImpl;
import com.pelrolio.mediacomponent.presenter.MediaCommentUserPresenter;
import com.pelrolio.mediacomponent.view.MediaCommentUserView;

/**
 * 用户提交评论
 */
public class MediaCommentUserPresenterImpl implements MediaCommentUserPresenter, BaseMultiLoadedListener<MediaCommentEntity> {
    private Context context;
    private MediaCommentUserView mediaCommentUserView;
    private MediaCommentUserInteractor mediaCommentUserInteractor;
    private String replyId;
    private String detail;
    private String replyUserName;
    private String replyDetail;

    public MediaCommentUserPresenterImpl(Context context, MediaCommentUserView mediaCommentUserView) {
        this.context = context;
        this.mediaCommentUserView = mediaCommentUserView;
        mediaCommentUserInteractor = new MediaCommentUserInteractorImpl(context, mediaCommentUserView, this);
    }

    @Override
    public void comment(String requestTag, String classId, String detail, String replyId) {
        // Uses a literal message rather than the common string resource, and passes false, unlike
        // the comment list presenter's fresh loads.
        mediaCommentUserView.showLoading("正在发送", false);
        this.detail = detail;
        this.replyId = replyId;
        this.replyUserName = replyUserName;
        this.replyDetail = replyDetail;
        mediaCommentUserInteractor.comment(requestTag, classId, detail, replyId);
    }

    @Override
    public void onSuccess(int event_tag, MediaCommentEntity data) {
        mediaCommentUserView.hideLoading();
        mediaCommentUserView.commentUserView(true, data);
    }

    /**
     * Failures show as a Toast on the stored context instead of through the view's showError.
     */
    @Override
    public void onError(String msg) {
        mediaCommentUserView.hideLoading();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(String msg) {
        mediaCommentUserView.hideLoading();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
