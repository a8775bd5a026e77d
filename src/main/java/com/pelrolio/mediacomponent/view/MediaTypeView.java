/*
 * View callback that receives the loaded MediaListTypeEntity for the type screen.
 */
package com.pelrolio.mediacomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.mediacomponent.entity.MediaListTypeEntity;

public interface MediaTypeView extends BaseView {
    void getMediaType(MediaListTypeEntity entity);
}
