/*
 * Builds the two child pages of the media history screen as HistoryMediaShowHistoryItemFragment
 * instances. The first title is paired with false and the second with true for the fragment's
 * boolean flag.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.pelrolio.judicial.fragment.HistoryMediaShowHistoryItemFragment;
import com.pelrolio.judicial.interactor.HistoryMediaInteractor;
import com.pelrolio.judicial.view.CommunityView;
import com.pelrolio.library.base.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：创建播放历史页面的两个子页面
 */

public class HistoryMediaInteractorImpl implements HistoryMediaInteractor {
    private Context context;
    private CommunityView homeView;

    public HistoryMediaInteractorImpl(Context context, CommunityView homeView) {
        this.context = context;
        this.homeView = homeView;
    }

    @Override
    public List<BaseLazyFragment> getPagerFragments(Context context, String[] mTitles) {
        // mTitles must hold at least two entries, since a shorter array throws
        // ArrayIndexOutOfBoundsException; any extra titles are ignored.
        List<BaseLazyFragment> fragments = new ArrayList<>();
        fragments.add(HistoryMediaShowHistoryItemFragment.getInstance(mTitles[0], false));
        fragments.add(HistoryMediaShowHistoryItemFragment.getInstance(mTitles[1], true));
        return fragments;
    }
}
