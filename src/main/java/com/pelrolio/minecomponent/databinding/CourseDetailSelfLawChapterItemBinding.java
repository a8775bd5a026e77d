/*
 * Binds the progress bar, chapter-name text and progress text of the
 * course_detail_self_law_chapter_item layout, rooted at a LinearLayout, to typed final fields. The
 * inflate overloads build the hierarchy and pass its root to bind, which finds the three children
 * by id or throws naming the first absent one.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;

public final class CourseDetailSelfLawChapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FontTextView tvChapterName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so every instance passes through bind's null checks.
   */
  private CourseDetailSelfLawChapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull FontTextView tvChapterName,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvChapterName = tvChapterName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailSelfLawChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailSelfLawChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false applies that parent's layout params without attaching;
    // addView below then attaches when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.course_detail_self_law_chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailSelfLawChapterItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be reported by name.
    int id;
    // Lookup order progressBar, tv_chapter_name, tv_progress decides which id is reported if more
    // than one view is missing.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      FontTextView tvChapterName = rootView.findViewById(id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new CourseDetailSelfLawChapterItemBinding((LinearLayout) rootView, progressBar,
          tvChapterName, tvProgress);
    }
    // The resource name gives a readable package:type/name in place of the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
