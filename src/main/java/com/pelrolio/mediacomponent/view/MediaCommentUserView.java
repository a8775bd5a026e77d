/*
 * View callback for a comment like action, given the addOne flag and the affected
 * MediaCommentEntity.
 */
package com.pelrolio.mediacomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.mediacomponent.entity.MediaCommentEntity;

public interface MediaCommentUserView extends BaseView{
    /**
     * 评论点赞回调接口
     * @param addOne
     */
    void commentUserView(boolean addOne,MediaCommentEntity entity);
}
