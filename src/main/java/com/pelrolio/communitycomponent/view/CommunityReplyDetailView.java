/*
 * Callbacks for a reply detail screen, and each one receives a string.
 */
package com.pelrolio.communitycomponent.view;

import com.pelrolio.app.view.BaseView;

public interface CommunityReplyDetailView extends BaseView{
    void onSuccessReply(String content);
    void onSuccessZan(String content);
}
