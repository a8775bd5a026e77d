/*
 * View callback that receives the loaded media list as an ArrayList of MediaLawInfoEntity.
 */
package com.pelrolio.mediacomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.mediacomponent.entity.MediaLawInfoEntity;

import java.util.ArrayList;

public interface MediaListView extends BaseView {
    void getMediaList(ArrayList<MediaLawInfoEntity> list);
}
