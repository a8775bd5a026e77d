/*
 * View callback that receives the loaded media plan as an ArrayList of MediaPlanEntity.
 */
package com.pelrolio.mediacomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.mediacomponent.entity.MediaPlanEntity;

import java.util.ArrayList;

public interface MediaPlanView extends BaseView {
    void getMediaPlan(ArrayList<MediaPlanEntity> list);
}
