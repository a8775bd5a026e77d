package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.HomeFragmentEntity;

/**
 * View for the home fragment; getHomeData receives the home tab content as one
 * HomeFragmentEntity, cancleRefresh ends a pull-to-refresh.
 */
public interface HomeFragmentView extends BaseView {
    void getHomeData(HomeFragmentEntity data);

    void cancleRefresh();
}
