/*
 * Declares two view callbacks: getData receives a list of ZxxProductEntity items, and getXXbInfo
 * receives a single string.
 */
package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.ZxxProductEntity;

import java.util.ArrayList;

public interface ZxxProductListView extends BaseView {
    void getData(ArrayList<ZxxProductEntity> data);

    void getXXbInfo(String data);
}
