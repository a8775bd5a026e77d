/*
 * Shows four tabs in a pager for one library entity: list pages of kinds "1", "2" and "3" at
 * indices 0, 2 and 3, and a question page at index 1. getInstance packs the entity and type into
 * the arguments and sets the display name. On first visibility, initUi reads those arguments and
 * the titles, and setTablyout then builds the pages. changeItem depends on the pages already being
 * built.
 */
package com.pelrolio.minecomponent.fragment;

import android.os.Bundle;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineLibraryEntity;

import java.util.ArrayList;
import java.util.List;

public class MinePackageAnswerDefaultFragment extends BaseFragment implements OnTabSelectListener {
    private SlidingTabLayout tabLayout;
    public XViewPager viewPager;
    private String[] mTitles;
    private MineLibraryEntity libraryEntity;
    private List<BaseLazyFragment> fragmentList = new ArrayList<>();
    private String type;

    /**
     * Type "3" names the fragment by law name only; every other type adds a space and the teacher
     * name. nowClassType must not be null.
     */
    public static MinePackageAnswerDefaultFragment getInstance(String nowClassType, MineLibraryEntity entity) {
        MinePackageAnswerDefaultFragment sf = new MinePackageAnswerDefaultFragment();
        if (nowClassType.equals("3")) {
            sf.setName(entity.getLawName());
        } else {
            sf.setName(entity.getLawName() + " " + entity.getTeacherName());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("MineLibraryEntity", entity);
        bundle.putString("type", nowClassType);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected void onFirstUserVisible() {
        initUi();
        // initUi must run first, because setTablyout reads the titles, type and entity that it
        // sets.
        setTablyout(mTitles);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.linearLayout);
    }

    @Override
    protected void initViewsAndEvents() {

    }

    private void setTablyout(String[] mTitles) {
        // Add order must match the title indices; changeItem expects a list fragment at index 2.
        fragmentList.add(MinePackageAnswerListFragment.getInstance(type, mTitles[0], libraryEntity, "1"));
        fragmentList.add(MinePackageAnswerQuestionFragment.getInstance(type, mTitles[1], libraryEntity));
        fragmentList.add(MinePackageAnswerListFragment.getInstance(type, mTitles[2], libraryEntity, "2"));
        fragmentList.add(MinePackageAnswerListFragment.getInstance(type, mTitles[3], libraryEntity, "3"));
        viewPager.setEnableScroll(true);
        // The limit equals the page count, so neighbouring pages are kept alive instead of being
        // destroyed when off screen.
        viewPager.setOffscreenPageLimit(mTitles.length);
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(vpFragmentAdapter);
        tabLayout.setViewPager(viewPager);
    }

    private void initUi() {
        tabLayout = view.findViewById(R.id.mine_tl_top);
        viewPager = view.findViewById(R.id.mine_container);
        tabLayout.setOnTabSelectListener(this);
        libraryEntity = getArguments().getParcelable("MineLibraryEntity");
        type = getArguments().getString("type");
        mTitles = new String[]{"问题库", "提问", "我的提问", "我的收藏"};
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_fragment_package_answer_default;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Switches to the third tab and reloads it; call it only after first visibility has filled
     * fragmentList.
     */
    public void changeItem() {
        viewPager.setCurrentItem(2);
        MinePackageAnswerListFragment mf = (MinePackageAnswerListFragment) fragmentList.get(2);
        mf.autoRefresh();
    }
}
