package com.pelrolio.minecomponent.view;

import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.view.BaseView;
import com.pelrolio.minecomponent.entity.MineScoreEntity;

/**
 * The mine home: receives the user's profile and score once loaded.
 */
public interface MinePersonalView extends BaseView {
    void getPersonal(UserInfoEntity infoEntity);

    void getScore(MineScoreEntity scoreEntity);
}
