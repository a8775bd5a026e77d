/*
 * Binds the mine_fragment_course_guide layout, a LinearLayout root holding one RecyclerView, to
 * typed fields. inflate creates the tree, attaches it only when asked and passes it to bind. bind
 * finds the recycler or throws a NullPointerException that names its id.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.minecomponent.R;

public final class MineFragmentCourseGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private MineFragmentCourseGuideBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentCourseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentCourseGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root itself is returned. With attachToParent true, the
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.mine_fragment_course_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentCourseGuideBinding bind(@NonNull View rootView) {

    int __res_id;
    missingId: {
      __res_id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(__res_id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose top view has another type throws
      // ClassCastException here, even though recycler was found.
      return new MineFragmentCourseGuideBinding((LinearLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(__res_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
