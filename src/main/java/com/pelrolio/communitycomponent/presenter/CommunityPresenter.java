/*
 * A single call, initialized, that turns an array of titles into the view's pager pages.
 */
package com.pelrolio.communitycomponent.presenter;

public interface CommunityPresenter {
    /**
     * 根据需求初始化相应的数据，并让视图展示分页Fragment
     */
    void initialized( String[] mTitles);
}
