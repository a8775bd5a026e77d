/*
 * Declares one view callback, getData, which receives an ArrayList of XbzqEntity items.
 */
package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.XbzqEntity;

import java.util.ArrayList;

public interface XbzqView extends BaseView {
    void getData(ArrayList<XbzqEntity> data);
}
