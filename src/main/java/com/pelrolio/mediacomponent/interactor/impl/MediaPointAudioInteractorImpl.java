/*
 * Sends three kinds of POST request for one listener: a video list filtered by a category id, a
 * page of comments for a video, and a new comment on a video. Each method fills a request entity,
 * serialises it with GsonUtils under the "data" parameter, and posts it with the context passed to
 * that method. Every reply goes to the shared BaseMultiLoadedListener. The first argument of
 * onSuccess (1 for the video list, 2 for comments, 3 for a posted comment) tells the receiver
 * which request finished. The methods do not depend on each other and can be called in any order.
 */
package com.pelrolio.mediacomponent.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.HdfsRequestMeidaListEntity;
import com.pelrolio.mediacomponent.entity.MediaPointCommentEntity;
import com.pelrolio.mediacomponent.entity.MediaPointEntity;
import com.pelrolio.mediacomponent.entity.MediaPointReviewEntity;
import com.pelrolio.mediacomponent.entity.MediaRequestCommentEntity;
import com.pelrolio.mediacomponent.entity.MediaRequestCommentListEntity;
import com.pelrolio.mediacomponent.interactor.MediaPointAudioInteractor;

public class MediaPointAudioInteractorImpl implements MediaPointAudioInteractor {
    /**
     * Receives every outcome of all three requests; the callbacks call it without a null check.
     */
    BaseMultiLoadedListener listener;
    Context context;

    public MediaPointAudioInteractorImpl(BaseMultiLoadedListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void requestAudio(Context context,String  year,String subjectCategory) {
        // Only the category id, stored as the law id, goes into the request body.
        HdfsRequestMeidaListEntity entity =new HdfsRequestMeidaListEntity();
        entity.setLawId(subjectCategory);
        String   json= GsonUtils.getJson(entity);
        Log.e("requestAudio: ", json);
        HttpClient   requestinstance= new HttpClient.Builder()
                .url("api/other/freeclassvideo/anon/law/video/list")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<MediaPointEntity>>(){}.getType())
                .build();

        // The callbacks read this method's context parameter, which shadows the field of the same
        // name.
        requestinstance.post(context, new OnResultListener<BaseResultEntity<MediaPointEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MediaPointEntity>  result) {
                if (result != null) {
                    // Success needs both the code "1" and non-null data. A "1" reply with no data
                    // goes to onError with the same empty-list text as a failed request, so the
                    // receiver cannot tell the two apart.
                    if ("1".equals(result.getCode())&&result!=null&&result.getData()!=null) {

                        listener.onSuccess(1,result.getData());
                    } else {
                        listener.onError(context.getString(R.string.common_empty_msg));
                    }
                } else {
                 listener.onError(context.getString(R.string.common_empty_msg));
                }
            }

            // Transport failures and server errors are treated alike here: the message and code
            // are dropped and the receiver gets the empty-list string.
            @Override
            public void onFailure(String message) {
                listener.onError(context.getString(R.string.common_empty_msg));
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(context.getString(R.string.common_empty_msg));
            }
        });
    }



    @Override
    public void requestCommentList(Context context, String videoid, int pageNum) {
        MediaRequestCommentListEntity   requestCommentListEntity=  new MediaRequestCommentListEntity();
        requestCommentListEntity.setPageNum(pageNum);
        requestCommentListEntity.setVideoId(videoid);
        // Page size is fixed at 10; the caller picks only pageNum.
        requestCommentListEntity.setPageSize(10);
        HttpClient   requestinstance= new HttpClient.Builder()
                .url("api/other/freeclasscomment/anon/get/comments")
                .params("data", GsonUtils.getJson(requestCommentListEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<MediaPointCommentEntity>>(){}.getType())
                .build();

        requestinstance.post(context, new OnResultListener<BaseResultEntity<MediaPointCommentEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MediaPointCommentEntity>  result) {
                if (result != null) {
                    // Unlike the video list, a "1" reply is passed on even when its data is null.
                    // Failures go to onException with the generic friendly message, not to
                    // onError.
                    if ("1".equals(result.getCode())&&result!=null) {

                        listener.onSuccess(2,result.getData());
                    } else {
                        listener.onException(context.getString(R.string.common_error_friendly_msg));
                    }
                } else {
                    listener.onException(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onException(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                listener.onException(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    @Override
    public void requestComment(Context context, String type, String videoId, String commentWay, String  content) {
        // All four values are copied as given; none is checked for null or empty before sending.
        MediaRequestCommentEntity mediaRequestCommentEntity =new MediaRequestCommentEntity();
        mediaRequestCommentEntity.setType(type);
        mediaRequestCommentEntity.setVideoId(videoId);
        mediaRequestCommentEntity.setCommentWay(commentWay);
        mediaRequestCommentEntity.setContent(content);

        HttpClient   requestinstance= new HttpClient.Builder()
                .url("api/other/freeclasscomment/add/comment")
                .params("data", GsonUtils.getJson(mediaRequestCommentEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<MediaPointReviewEntity>>(){}.getType())
                .build();

        requestinstance.post(context, new OnResultListener<BaseResultEntity<MediaPointReviewEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MediaPointReviewEntity>  result) {
                if (result != null) {
                    // A rejected comment forwards the server's own message, while a null reply or
                    // a network failure falls back to the generic friendly text.
                    if ("1".equals(result.getCode())) {

                        // The receiver gets a fixed confirmation string under id 3 instead of the
                        // parsed review entity, which is discarded.
                        listener.onSuccess(3,"评论成功");
                    } else {
                        listener.onException(result.getMessage());
                    }
                } else {
                    listener.onException(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onException(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                listener.onException(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
