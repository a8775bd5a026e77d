/*
 * View callback that receives the loaded MediaPlayEntity for playback.
 */
package com.pelrolio.mediacomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.mediacomponent.entity.MediaPlayEntity;

public interface MediaPlayView extends BaseView {
    void getMediaData(MediaPlayEntity entity);
}
