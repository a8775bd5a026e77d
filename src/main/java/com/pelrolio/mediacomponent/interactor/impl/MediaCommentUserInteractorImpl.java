/*
 * Posts a new comment or a reply to the add-comment endpoint and reports the created comment to a
 * multi-load listener. comment chooses the request shape by whether a parent comment id is
 * present, serialises it to JSON under "data" and posts it under the caller's tag. Code "1" passes
 * the returned entity with flag 0. Any other code passes the server message. A null result, a
 * failure and an error all pass one fixed failure text. The interface names the parameters
 * differently, but only their order binds them.
 */
package com.pelrolio.mediacomponent.interactor.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.mediacomponent.entity.MediaCommentEntity;
import com.pelrolio.mediacomponent.entity.RequestMediaCommentEntity;
import com.pelrolio.mediacomponent.interactor.MediaCommentUserInteractor;
import com.pelrolio.mediacomponent.view.MediaCommentUserView;

public class MediaCommentUserInteractorImpl implements MediaCommentUserInteractor {
    private Context context;
    private MediaCommentUserView mediaCommentUserView;
    private BaseMultiLoadedListener<MediaCommentEntity> loadedListener;

    public MediaCommentUserInteractorImpl(Context context, MediaCommentUserView mediaCommentUserView, BaseMultiLoadedListener<MediaCommentEntity> loadedListener) {
        this.context = context;
        this.mediaCommentUserView = mediaCommentUserView;
        this.loadedListener = loadedListener;
    }



    /**
     *  发表评论
     * @param requestTag
     * @param service_id
     * @param comment_content
     * @param parent_comment_id
     */
    @Override
    public void comment(String requestTag, String service_id, String comment_content, String parent_comment_id) {


        // The first argument is always "2". The third is "1" for a top-level comment with a null
        // parent, or "2" for a reply that carries parent_comment_id.
        RequestMediaCommentEntity requestMediaCommentEntity;
        // TextUtils.isEmpty treats null and "" alike, so a parent id of "" also takes the
        // top-level branch and sends null.
        if(TextUtils.isEmpty(parent_comment_id)){
            requestMediaCommentEntity = new RequestMediaCommentEntity("2",service_id, "1",comment_content,null);
        }else {
            requestMediaCommentEntity = new RequestMediaCommentEntity("2",service_id, "2",comment_content,parent_comment_id);
        }
        // The type token targets a single MediaCommentEntity rather than a list, since one created
        // comment comes back.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/other/freeclasscomment/add/comment")
                .params("data", GsonUtils.getJson(requestMediaCommentEntity))
                .bodyType(3
                        , new TypeToken<BaseResultEntity<MediaCommentEntity>>() {
                        }.getType())
                .build();
        // Each callback path ends in exactly one listener call.
        httpClient.post(context, new OnResultListener<BaseResultEntity<MediaCommentEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MediaCommentEntity> result) {
                if (result != null) {
                    if ("1".equals(result.getCode())) {//成功
                        // The flag is always 0 here because this call has no flag parameter to
                        // echo.
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // A null result, a transport failure and an error code all share this
                    // hard-coded text instead of a string resource.
                    loadedListener.onError("评论失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError("评论失败，请稍后重试");
            }

            @Override
            public void onError(int code, String message) {
                loadedListener.onError("评论失败，请稍后重试");
            }
        });
    }
}
