package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.LearnHomeEntity;

/**
 * View of the learn home page; getData hands over the loaded page.
 */
public interface LearnHomeView extends BaseView {
    void getData(LearnHomeEntity data);
}
