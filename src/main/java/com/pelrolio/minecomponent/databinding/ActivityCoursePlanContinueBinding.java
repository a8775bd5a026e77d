/*
 * Binds a layout with a RelativeLayout root that holds a back ImageView, a SlidingTabLayout and a
 * ViewPager. inflate builds the tree and always ends in bind, which looks up the three children in
 * order and keeps them, with the root, in final fields. Any pairing of tabLayout with viewpager is
 * left to whoever uses the binding.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.minecomponent.R;

public final class ActivityCoursePlanContinueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityCoursePlanContinueBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull SlidingTabLayout tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlanContinueBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach: the root gets no LayoutParams from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to resolve LayoutParams; attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_plan_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlanContinueBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so tab_layout may sit at any depth
      // below the root.
      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws before the binding is built.
      return new ActivityCoursePlanContinueBinding((RelativeLayout) rootView, imgBack, tabLayout,
          viewpager);
    }
    // Names the ID from the failed lookup, so a missing viewpager is reported only after img_back
    // and tab_layout were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
