/*
 * Callbacks for a post detail screen: onSuccessReply, onSuccessZan and onSuccessComment each
 * receive a string, the follow result arrives as a boolean, and comments arrive as a list.
 */
package com.pelrolio.communitycomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.communitycomponent.entity.CommunityPostDetailEntity;

import java.util.ArrayList;

public interface CommunityPostDetailView extends BaseView{
    void onSuccessReply(String successful);
    void onSuccessFocus(boolean mark);
    void onSuccessZan(String successful);
    void onSuccessComment(String successful);
    void getListComment(ArrayList<CommunityPostDetailEntity> list);
}
