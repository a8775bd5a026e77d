/*
 * Callback that receives a topic search result as an untyped Object.
 */
package com.pelrolio.communitycomponent.view;

import com.pelrolio.app.view.BaseView;

public interface CommunityTopicView extends BaseView {
    void topicListResult(Object info);
}
