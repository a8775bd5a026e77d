/*
 * Shows a two-tab pager for one plan: a today page and a completed page. Each page is built from
 * the class id, plan id, sort name and stage name taken from the extras. The page-source label
 * follows the selected tab. The toolbar is hidden in favour of the layout's own back button.
 */
package com.pelrolio.minecomponent.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrolio.app.base.BaseVBFloatingActivity;
import com.pelrolio.app.base.SimpleBaseViewModule;
import com.pelrolio.minecomponent.databinding.ActivityCoursePlanContinueBinding;
import com.pelrolio.minecomponent.fragment.CoursePlanAlreadyFragment;
import com.pelrolio.minecomponent.fragment.CoursePlanTodayFragment;
import com.luojilab.router.facade.annotation.RouteNode;

/**
 * @describe:今日计划 已完成计划
 */

@RouteNode(path = "/CoursePlanContinueActivity", desc = "自学习定制计划")
public class CoursePlanContinueActivity extends BaseVBFloatingActivity<ActivityCoursePlanContinueBinding, SimpleBaseViewModule> {

    private String classId;
    private String planId;
    private CoursePlanContinueAdapter adapter;
    /**
     * Titles are matched to pages by index, so this order must agree with getItem: index 0 is
     * today and index 1 is completed.
     */
    private String[] titles = {"今日计划", "已完成计划"};
    private String sortName;
    private String stageName;
    @Override
    protected ActivityCoursePlanContinueBinding getViewBinding() {
        return ActivityCoursePlanContinueBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<SimpleBaseViewModule> getViewModel() {
        return SimpleBaseViewModule.class;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Every extra defaults to "", so the fragments never receive null for a missing key.
        classId = extras.getString("class_id", "");
        planId = extras.getString("id", "");
        sortName = extras.getString("sort_name", "");
        stageName = extras.getString("stage_name", "");
    }

    @Override
    public String getClassId() {
        return classId;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar.setVisibility(View.GONE);

        adapter = new CoursePlanContinueAdapter(getSupportFragmentManager());
        binding.viewpager.setAdapter(adapter);

        binding.tabLayout.setViewPager(binding.viewpager, titles);

        binding.imgBack.setOnClickListener(view -> finish());

        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    setPageSource("计划内容-今日计划页面");
                }else {
                    setPageSource("计划内容-已完成计划页面");
                }
            }
        });

        // Set explicitly because the page listener only fires when the page changes, not for the
        // initial page 0.
        setPageSource("计划内容-今日计划页面");
    }

    @Override
    protected void initObserver() {

    }

    @Override
    protected View getLoadingTargetView() {
        return binding.viewpager;
    }

    class CoursePlanContinueAdapter extends FragmentStatePagerAdapter {

        public CoursePlanContinueAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return CoursePlanTodayFragment.getInstance(classId, planId, sortName, stageName);
            }
            // Any position other than 0 falls through to the completed page; with getCount
            // returning 2, that is only position 1.
            return CoursePlanAlreadyFragment.getInstance(classId, planId, sortName, stageName);
        }

        @Override
        public int getCount() {
            // Must stay equal to the length of titles, since the tab strip labels the pages from
            // that array.
            return 2;
        }

    }
}
