package com.pelrolio.communitycomponent.presenter;

/**
 * The interactor implementation does not read the search text and always reports event tag 1.
 */
public interface CommunityTopicPresenter {

    /**
     * 根据热搜索取分类
     *
     * @param s 标题
     */
    void searchTopic(String s);
}
