/*
 * Single view callback that hands the loaded MediaHomeFragmentEntity to the media home fragment.
 */
package com.pelrolio.mediacomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.mediacomponent.entity.MediaHomeFragmentEntity;

/**
 * 多媒体首页fragment页面回调
 */

public interface MediaHomeFragmentView extends BaseView {
    void getMediaHomeFragmentData(MediaHomeFragmentEntity entity);
}
