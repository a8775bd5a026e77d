package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;

/**
 * The personal screen: told when the avatar, sex or area has been changed.
 */
public interface MineUpdateInfoView extends BaseView {
    void onSuccessIcon(String msg);

    void onSuccessSex(String msg);

    void onSuccessArea(String msg);
}
