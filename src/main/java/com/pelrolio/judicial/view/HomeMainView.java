package com.pelrolio.judicial.view;

import androidx.fragment.app.Fragment;

import com.pelrolio.app.view.BaseView;

import java.util.List;

/**
 * View for the main screen; initializeViews receives the pages of the bottom tabs.
 */
public interface HomeMainView extends BaseView {
    void initializeViews(List<Fragment> fragments);
}
