/*
 * Binds the views of the mine_fragment_course_guide_plan layout to typed fields. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up six children by ID in a
 * fixed order and passes them, with the root, to the private constructor, so every instance has
 * all fields set. If any lookup fails, bind throws rather than return a partly filled object, and
 * the root must be a BLLinearLayout for the cast to succeed.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class MineFragmentCourseGuidePlanBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it typed as
   * BLLinearLayout rather than as a plain View.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final NestedScrollView llComplete;

  @NonNull
  public final NestedScrollView llEmpty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final BLTextView tvAdd;

  @NonNull
  public final BLTextView tvCls;

  @NonNull
  public final BLTextView tvReport;

  private MineFragmentCourseGuidePlanBinding(@NonNull BLLinearLayout rootView,
      @NonNull NestedScrollView llComplete, @NonNull NestedScrollView llEmpty,
      @NonNull RecyclerView recycler, @NonNull BLTextView tvAdd, @NonNull BLTextView tvCls,
      @NonNull BLTextView tvReport) {
    this.rootView = rootView;
    this.llComplete = llComplete;
    this.llEmpty = llEmpty;
    this.recycler = recycler;
    this.tvAdd = tvAdd;
    this.tvCls = tvCls;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentCourseGuidePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * root itself when asked; attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static MineFragmentCourseGuidePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment_course_guide_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which ID is reported: with both tv_add and tv_report absent, the
   * block breaks at tv_add and the message names tv_add.
   */
  @NonNull
  public static MineFragmentCourseGuidePlanBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.ll_complete;
      NestedScrollView llComplete = rootView.findViewById(id);
      if (llComplete == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      NestedScrollView llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_add;
      BLTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_cls;
      BLTextView tvCls = rootView.findViewById(id);
      if (tvCls == null) {
        break missingId;
      }

      id = R.id.tv_report;
      BLTextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      return new MineFragmentCourseGuidePlanBinding((BLLinearLayout) rootView, llComplete, llEmpty,
          recycler, tvAdd, tvCls, tvReport);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, here ending in
    // id/tv_add for that example; the label and this local can share the name missingId because
    // Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
