/*
 * Topic search by a keyword string, without a Context.
 */
package com.pelrolio.communitycomponent.interactor;

public interface CommunityTopicInteractor {
    void searchTopic(String keys);
}
