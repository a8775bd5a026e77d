package com.pelrolio.mediacomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.mediacomponent.entity.FreeModeTabEntity;

import java.util.ArrayList;

/**
 * 自由模式
 */

public interface MediaFreeModeView extends BaseView {
    /**
     * 返回data
     *
     * @param data
     */
    void getData(ArrayList<FreeModeTabEntity> data);
}
