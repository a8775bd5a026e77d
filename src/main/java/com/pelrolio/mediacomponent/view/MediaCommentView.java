/*
 * View callbacks for comment lists, with separate entry points for refreshed results and for
 * load-more results, each given an ArrayList of MediaCommentEntity.
 */
package com.pelrolio.mediacomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.mediacomponent.entity.MediaCommentEntity;

import java.util.ArrayList;

public interface MediaCommentView extends BaseView {
    /**
     * 刷新评论
     * @param list
     */
    void getRefreshMediaComment(ArrayList<MediaCommentEntity> list);

    /**
     * 更多评论
     * @param list
     */
    void getLordmoreMediaComment(ArrayList<MediaCommentEntity> list);


}
