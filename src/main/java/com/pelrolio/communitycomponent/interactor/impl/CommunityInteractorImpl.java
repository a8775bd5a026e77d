/*
 * Builds the pages for the community pager. getPagerFragments makes one CommunityFragment for each
 * of the first two titles, in array order, and returns the list for the presenter to hand to the
 * view.
 */
package com.pelrolio.communitycomponent.interactor.impl;

import android.content.Context;

import com.pelrolio.communitycomponent.fragment.CommunityFragment;
import com.pelrolio.communitycomponent.interactor.CommunityInteractor;
import com.pelrolio.communitycomponent.view.CommunityView;
import com.pelrolio.library.base.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class CommunityInteractorImpl implements CommunityInteractor {
    private Context context = null;
    private CommunityView homeView = null;


    public CommunityInteractorImpl(Context context, CommunityView homeView) {
        this.context = context;
        this.homeView = homeView;
    }

    /**
     * 获取分页的Fragment
     *
     * @return List<BaseLazyFragment> 分页Fragment
     */
    @Override
    public List<BaseLazyFragment> getPagerFragments(Context context, String[] mTitles) {
        // The array needs at least two titles. With fewer, reading mTitles[0] or mTitles[1] throws
        // ArrayIndexOutOfBoundsException, and any titles past the second are ignored.
        List<BaseLazyFragment> pagerFragments = new ArrayList<>();
        pagerFragments.add(CommunityFragment.getInstance(mTitles[0]));
        pagerFragments.add(CommunityFragment.getInstance(mTitles[1]));
        return pagerFragments;
    }
}
