/*
 * Callbacks for a fans screen: a completed follow action and a loaded list of fan entities.
 */
package com.pelrolio.communitycomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.communitycomponent.entity.CommunityFansEntity;

import java.util.ArrayList;

public interface CommunityFansView extends BaseView{
    void onSuccessFocus();
    void getListFriend(ArrayList<CommunityFansEntity> list);
}
