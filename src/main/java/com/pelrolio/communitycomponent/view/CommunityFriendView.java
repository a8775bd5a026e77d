/*
 * Callbacks for a friend screen: onSuccessAction receives a list of post entities and
 * onSuccessInfo receives one friend-info entity.
 */
package com.pelrolio.communitycomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.communitycomponent.entity.CommunityAllPostEntity;
import com.pelrolio.communitycomponent.entity.CommunityFriendInfoEntity;

import java.util.ArrayList;

public interface CommunityFriendView extends BaseView{
    void onSuccessAction(ArrayList<CommunityAllPostEntity> list);
    void onSuccessInfo(CommunityFriendInfoEntity list);
}
