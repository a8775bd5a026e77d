package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.SplashEntity;

import java.util.ArrayList;

/**
 * View for the launch screen; getSplashAdvertisement receives the start-screen entries.
 */
public interface SplashView extends BaseView {
    void getSplashAdvertisement(ArrayList<SplashEntity> data);
}
