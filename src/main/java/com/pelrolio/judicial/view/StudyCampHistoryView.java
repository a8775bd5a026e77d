/*
 * Declares one view callback, getData, which receives a list of StudyCampHistoryEntity records.
 */
package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.StudyCampHistoryEntity;

import java.util.ArrayList;

public interface StudyCampHistoryView extends BaseView {
    void getData(ArrayList<StudyCampHistoryEntity> data);
}
