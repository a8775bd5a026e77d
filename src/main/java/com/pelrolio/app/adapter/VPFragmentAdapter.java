package com.pelrolio.app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrolio.library.base.BaseLazyFragment;

import java.util.List;

/**
 * Pages over a fixed list of fragments. A page's title is its fragment's name when the fragment
 * is a BaseLazyFragment, so tab strips show the names the fragments were given.
 */
public class VPFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private Fragment currentFragment;

    public VPFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }

    /** The page the pager shows. */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = fragments.get(position);
        return fragment instanceof BaseLazyFragment ? ((BaseLazyFragment) fragment).getName() : null;
    }
}
