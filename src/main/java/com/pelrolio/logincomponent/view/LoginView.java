/*
 * Extends BaseView with callbacks for a code request result and a login result wrapped in
 * BaseResultEntity.
 */
package com.pelrolio.logincomponent.view;

import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.view.BaseView;

public interface LoginView extends BaseView {
    void codeSuccess(String time);

    void loginSuccess(BaseResultEntity<UserInfoEntity> loginResultEntity);
}
