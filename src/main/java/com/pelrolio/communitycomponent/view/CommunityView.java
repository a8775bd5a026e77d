/*
 * Callback that hands the screen its list of BaseLazyFragment pages so it can set up its views.
 */
package com.pelrolio.communitycomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.library.base.BaseLazyFragment;

import java.util.List;

public interface CommunityView extends BaseView {
    void initializeViews(List<BaseLazyFragment> fragments);
}
