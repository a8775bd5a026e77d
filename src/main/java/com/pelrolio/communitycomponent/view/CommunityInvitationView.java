/*
 * Callback through which an invitation screen receives a loaded list of post entities.
 */
package com.pelrolio.communitycomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.communitycomponent.entity.CommunityAllPostEntity;

import java.util.ArrayList;

public interface CommunityInvitationView extends BaseView{
    void getListInvitation(ArrayList<CommunityAllPostEntity> list);
}
