/*
 * Extends BaseView with callbacks for a code request result and a registration that yields a
 * UserInfoEntity.
 */
package com.pelrolio.logincomponent.view;

import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.view.BaseView;

public interface LoginRegisterView extends BaseView {
    void codeSuccess(String time);

    void registerSuccess(UserInfoEntity userInfoEntity);
}
