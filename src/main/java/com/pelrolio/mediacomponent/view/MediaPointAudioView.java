/*
 * Callbacks that MediaPointAudioPresenterImpl drives: the point audio entity, the comment list
 * page, and the success or failure message of posting a comment.
 */
package com.pelrolio.mediacomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.mediacomponent.entity.MediaPointCommentEntity;
import com.pelrolio.mediacomponent.entity.MediaPointEntity;

public interface MediaPointAudioView extends BaseView {
    void getPointAudio(MediaPointEntity entity);

    void getCommentList(MediaPointCommentEntity data);

    void onSuccessComment(String data);

    void onFailComment(String data);


}
