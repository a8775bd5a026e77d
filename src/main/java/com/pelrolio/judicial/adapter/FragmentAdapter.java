/*
 * Feeds a fixed list of fragments to a ViewPager, one page per list entry.
 */
package com.pelrolio.judicial.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 更换Fragment
 */
public class FragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> mListFragments = null;

	public FragmentAdapter(FragmentManager fm, List<Fragment> listFragments) {
		super(fm);
		this.mListFragments = listFragments;
	}

	@Override
	public int getCount() {
		// A null list is treated as zero pages.
		return (mListFragments != null ? mListFragments.size() : 0);
	}

	@Override
	public Fragment getItem(int position) {
		// Returns null for a null list or an out-of-range position, instead of throwing.
		return (mListFragments != null && position > -1 && position < mListFragments.size() ? mListFragments
				.get(position) : null);
	}
}
