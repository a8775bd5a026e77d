/*
 * Pages through cloze questions, building one MsClozeFragment for each list entry in list order.
 * As a state pager adapter it may destroy off-screen pages and rebuild them later through getItem,
 * so each page takes its question only from its arguments.
 */
package com.pelrolio.communitycomponent.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrolio.communitycomponent.entity.RememberBookDetailEntity;
import com.pelrolio.communitycomponent.fragment.MsClozeFragment;

import java.util.ArrayList;

/**
 * One MsClozeFragment a cloze question, in the list's order.
 */
public class MsClozeFragmentAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<RememberBookDetailEntity> list;

    public MsClozeFragmentAdapter(FragmentManager fm, ArrayList<RememberBookDetailEntity> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Called when the pager needs a page it holds no fragment for, including on rebuilding a
        // destroyed one.
        return MsClozeFragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
