/*
 * View contract for channel payment; getOrder receives a code string.
 */
package com.pelrolio.storecomponent.view;

import com.pelrolio.app.view.BaseView;

public interface StoreChannelPayView extends BaseView {
    void getOrder(String Code);
}
