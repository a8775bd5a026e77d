/*
 * View callback that receives the loaded MediaObjectiveIntroduceEntity for the objective-question
 * screen.
 */
package com.pelrolio.mediacomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.mediacomponent.entity.MediaObjectiveIntroduceEntity;

public interface MediaObjectiveQuestionView extends BaseView {
    void getMediaObjective(MediaObjectiveIntroduceEntity data);
}
