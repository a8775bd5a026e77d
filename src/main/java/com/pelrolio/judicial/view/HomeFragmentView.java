package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.HomeTabEntity;

/**
 * View for the home fragment; getHomeData receives the home tab content as one HomeTabEntity.
 */
public interface HomeFragmentView extends BaseView {
    void getHomeData(HomeTabEntity data);
}
