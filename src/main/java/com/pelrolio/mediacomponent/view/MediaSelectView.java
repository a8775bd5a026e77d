/*
 * View callback that receives the sectioned media list, one inner ArrayList per section.
 */
package com.pelrolio.mediacomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.mediacomponent.entity.MediaSectionItemEntity;

import java.util.ArrayList;

public interface MediaSelectView extends BaseView {
    void getMediaLIstInfo(ArrayList<ArrayList<MediaSectionItemEntity>> list);
}
