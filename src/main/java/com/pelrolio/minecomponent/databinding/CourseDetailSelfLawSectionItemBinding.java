/*
 * Binds the course_detail_self_law_section_item layout, rooted at a BLConstraintLayout, to fields
 * for a BLView, a nested RecyclerView and a FontTextView. The inflate overloads create the
 * hierarchy and pass its root to bind, which requires all three ids and throws naming the first
 * one it cannot find.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;

public final class CourseDetailSelfLawSectionItemBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLView flag;

  /**
   * The binding sets no adapter on this list; the caller attaches one after binding.
   */
  @NonNull
  public final RecyclerView recyclerCard;

  @NonNull
  public final FontTextView tvSectionName;

  private CourseDetailSelfLawSectionItemBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLView flag, @NonNull RecyclerView recyclerCard,
      @NonNull FontTextView tvSectionName) {
    this.rootView = rootView;
    this.flag = flag;
    this.recyclerCard = recyclerCard;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailSelfLawSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailSelfLawSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the addView call, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.course_detail_self_law_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailSelfLawSectionItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be reported by name.
    int id;
    // Each id is stored before its lookup so the exception after the block can name exactly which
    // child was absent.
    missingId: {
      id = R.id.flag;
      BLView flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.recycler_card;
      RecyclerView recyclerCard = rootView.findViewById(id);
      if (recyclerCard == null) {
        break missingId;
      }

      id = R.id.tv_section_name;
      FontTextView tvSectionName = rootView.findViewById(id);
      if (tvSectionName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind receives a view that is not a
      // BLConstraintLayout.
      return new CourseDetailSelfLawSectionItemBinding((BLConstraintLayout) rootView, flag,
          recyclerCard, tvSectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
