/*
 * Feeds a pager with ready-made fragments and their titles. The page count comes from the count
 * argument, not from the sizes of the lists.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the given fragments, the first count of them, each titled by the title at its index.
 */
public class MediaCommonTabPagerAdapter extends FragmentPagerAdapter {
    private final int count;
    private final List<String> titles;
    private final List<? extends Fragment> fragments;

    public MediaCommonTabPagerAdapter(FragmentManager fm, int count, List<String> titles, List<? extends Fragment> fragments, Context context) {
        super(fm);
        this.count = count;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Pages 0 to count-1 index both fragments and titles, so each list needs at least count
        // entries or getItem and getPageTitle throw. Entries past count are never shown.
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
