package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.library.base.BaseLazyFragment;

import java.util.List;

/**
 * View for the play-history screen; initializeViews receives its tab pages.
 */
public interface CommunityView extends BaseView {
    void initializeViews(List<BaseLazyFragment> fragments);
}
