/*
 * Callbacks for a message screen: a finished reply with no payload, and a loaded list of message
 * entities.
 */
package com.pelrolio.communitycomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.communitycomponent.entity.CommunityMessageEntity;

import java.util.ArrayList;

public interface CommunityMessageView extends BaseView{
    void onSuccessReply();
    void getListMessage(ArrayList<CommunityMessageEntity> list);
}
