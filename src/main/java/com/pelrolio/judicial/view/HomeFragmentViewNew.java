package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.HomeFragmentEntityNew;

/**
 * View for the new home tab: getHomeData receives the banners and menu groups, cancleRefresh
 * stops the pull-to-refresh indicator.
 */
public interface HomeFragmentViewNew extends BaseView {
    void getHomeData(HomeFragmentEntityNew data);

    void cancleRefresh();
}
