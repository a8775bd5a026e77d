/*
 * Presenter that loads media comments through an interactor and routes the results back to the
 * comment view. The constructor wires the interactor with this presenter as its listener, so
 * replies arrive in onSuccess, onError or onException. Fresh loads show a loading indicator while
 * load-more requests do not, and every callback hides it again before updating the view.
 */
package com.pelrolio.mediacomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaCommentEntity;
import com.pelrolio.mediacomponent.interactor.MediaCommentInteractor;
import com.pelrolio.mediacomponent.interactor.impl.MediaCommentInteractorImpl;
import com.pelrolio.mediacomponent.presenter.MediaCommentPresenter;
import com.pelrolio.mediacomponent.view.MediaCommentView;

import java.util.ArrayList;

/**
 * 查看评论位置接口的实现类
 */
public class MediaCommentPresenterImpl implements MediaCommentPresenter, BaseMultiLoadedListener<ArrayList<MediaCommentEntity>> {

    private Context context;
    private MediaCommentView mediaCommentView;
    private MediaCommentInteractor mediaCommentInteractor;

    public MediaCommentPresenterImpl(Context context, MediaCommentView mediaCommentView) {
        this.context = context;
        this.mediaCommentView = mediaCommentView;
        this.mediaCommentInteractor = new MediaCommentInteractorImpl(context, mediaCommentView, this);
    }

    @Override
    public void getMediaComments(String requestTag, String classId, int requestCode, String replyId, int currentPage, boolean loadmore) {
        // Leaving out the indicator for load-more keeps paging from blocking the list; hideLoading
        // still runs on the reply.
        if (!loadmore)
            mediaCommentView.showLoading(context.getString(R.string.common_loading_message), true);
        mediaCommentInteractor.loadData(requestTag, classId, requestCode, replyId, currentPage);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<MediaCommentEntity> data) {
        mediaCommentView.hideLoading();
        // 266: 刷新评论, 276: 加载更多评论
        if (event_tag == 266) {
            mediaCommentView.getRefreshMediaComment(data);
        } else if (event_tag == 276) {
            mediaCommentView.getLordmoreMediaComment(data);
        }
    }

    @Override
    public void onError(String msg) {
        mediaCommentView.hideLoading();
        mediaCommentView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mediaCommentView.hideLoading();
        mediaCommentView.showError(msg);
    }
}
