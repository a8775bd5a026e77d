/*
 * Holds typed, non-null references to the twenty required child views of the
 * mine_activity_object_question_2023 layout, whose root must be a LinearLayout. The inflate
 * overloads inflate that layout, attach it only on request, and pass the root to bind. bind
 * resolves each id in order and constructs the binding only after all of them are found; otherwise
 * it throws a NullPointerException naming the first missing id. The fields are final and set once,
 * so a binding keeps referring to the same views for its whole life.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.widgets.Question2023ToolBar;

public final class MineActivityObjectQuestion2023Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * iqsLines, lines and questionBgView are declared as plain View, so any widget class is accepted
   * under their ids.
   */
  @NonNull
  public final View iqsLines;

  @NonNull
  public final TextView iqsSourceText;

  @NonNull
  public final View lines;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final View questionBgView;

  /**
   * bind requires the view under question_card to be a FrameLayout; a view of another class fails
   * the cast there.
   */
  @NonNull
  public final FrameLayout questionCard;

  @NonNull
  public final ImageView questionMarkIcon;

  @NonNull
  public final LinearLayout questionMarkParent;

  /**
   * Typed as FontTextView, so bind accepts only a view of that class under question_mark_text; the
   * same holds for questionPosition.
   */
  @NonNull
  public final FontTextView questionMarkText;

  @NonNull
  public final ImageView questionPeancilIcon;

  @NonNull
  public final FontTextView questionPosition;

  /**
   * A ConstraintLayout inside the tree, separate from rootView, which stays a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout questionRoot;

  @NonNull
  public final TextView questionSize;

  @NonNull
  public final ConstraintLayout questionState;

  @NonNull
  public final TextView questionSubmit;

  @NonNull
  public final TextView questionSubmitAgain;

  /**
   * Typed as Question2023ToolBar, so the layout must declare that exact class, or a subclass of
   * it, under question_toolbar.
   */
  @NonNull
  public final Question2023ToolBar questionToolbar;

  @NonNull
  public final TextView questionType;

  @NonNull
  public final TextView tvFeedback;

  /**
   * Looked up under R.id.viewPager, the only camel-case id in this binding.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the arguments unchecked, relying on bind, its only caller, to have verified each one as
   * non-null.
   */
  private MineActivityObjectQuestion2023Binding(@NonNull LinearLayout rootView,
      @NonNull View iqsLines, @NonNull TextView iqsSourceText, @NonNull View lines,
      @NonNull LinearLayout llSource, @NonNull View questionBgView,
      @NonNull FrameLayout questionCard, @NonNull ImageView questionMarkIcon,
      @NonNull LinearLayout questionMarkParent, @NonNull FontTextView questionMarkText,
      @NonNull ImageView questionPeancilIcon, @NonNull FontTextView questionPosition,
      @NonNull ConstraintLayout questionRoot, @NonNull TextView questionSize,
      @NonNull ConstraintLayout questionState, @NonNull TextView questionSubmit,
      @NonNull TextView questionSubmitAgain, @NonNull Question2023ToolBar questionToolbar,
      @NonNull TextView questionType, @NonNull TextView tvFeedback, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.iqsLines = iqsLines;
    this.iqsSourceText = iqsSourceText;
    this.lines = lines;
    this.llSource = llSource;
    this.questionBgView = questionBgView;
    this.questionCard = questionCard;
    this.questionMarkIcon = questionMarkIcon;
    this.questionMarkParent = questionMarkParent;
    this.questionMarkText = questionMarkText;
    this.questionPeancilIcon = questionPeancilIcon;
    this.questionPosition = questionPosition;
    this.questionRoot = questionRoot;
    this.questionSize = questionSize;
    this.questionState = questionState;
    this.questionSubmit = questionSubmit;
    this.questionSubmitAgain = questionSubmitAgain;
    this.questionToolbar = questionToolbar;
    this.questionType = questionType;
    this.tvFeedback = tvFeedback;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityObjectQuestion2023Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityObjectQuestion2023Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent without adding the view to it.
    View root = inflater.inflate(R.layout.mine_activity_object_question_2023, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityObjectQuestion2023Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null the break leaves id set to
    // that view's id for the error below.
    missingId: {
      id = R.id.iqs_lines;
      View iqsLines = rootView.findViewById(R.id.iqs_lines);
      if (iqsLines == null) {
        break missingId;
      }

      id = R.id.iqs_source_text;
      TextView iqsSourceText = rootView.findViewById(R.id.iqs_source_text);
      if (iqsSourceText == null) {
        break missingId;
      }

      id = R.id.lines;
      View lines = rootView.findViewById(R.id.lines);
      if (lines == null) {
        break missingId;
      }

      id = R.id.ll_source;
      LinearLayout llSource = rootView.findViewById(R.id.ll_source);
      if (llSource == null) {
        break missingId;
      }

      id = R.id.question_bg_view;
      View questionBgView = rootView.findViewById(R.id.question_bg_view);
      if (questionBgView == null) {
        break missingId;
      }

      id = R.id.question_card;
      FrameLayout questionCard = rootView.findViewById(R.id.question_card);
      if (questionCard == null) {
        break missingId;
      }

      id = R.id.question_mark_icon;
      ImageView questionMarkIcon = rootView.findViewById(R.id.question_mark_icon);
      if (questionMarkIcon == null) {
        break missingId;
      }

      id = R.id.question_mark_parent;
      LinearLayout questionMarkParent = rootView.findViewById(R.id.question_mark_parent);
      if (questionMarkParent == null) {
        break missingId;
      }

      id = R.id.question_mark_text;
      // The assignment casts the found view to FontTextView, so a wrongly typed view raises
      // ClassCastException instead of taking the missing-id path.
      FontTextView questionMarkText = rootView.findViewById(R.id.question_mark_text);
      if (questionMarkText == null) {
        break missingId;
      }

      id = R.id.question_peancil_icon;
      ImageView questionPeancilIcon = rootView.findViewById(R.id.question_peancil_icon);
      if (questionPeancilIcon == null) {
        break missingId;
      }

      id = R.id.question_position;
      FontTextView questionPosition = rootView.findViewById(R.id.question_position);
      if (questionPosition == null) {
        break missingId;
      }

      id = R.id.question_root;
      ConstraintLayout questionRoot = rootView.findViewById(R.id.question_root);
      if (questionRoot == null) {
        break missingId;
      }

      id = R.id.question_size;
      TextView questionSize = rootView.findViewById(R.id.question_size);
      if (questionSize == null) {
        break missingId;
      }

      id = R.id.question_state;
      ConstraintLayout questionState = rootView.findViewById(R.id.question_state);
      if (questionState == null) {
        break missingId;
      }

      id = R.id.question_submit;
      TextView questionSubmit = rootView.findViewById(R.id.question_submit);
      if (questionSubmit == null) {
        break missingId;
      }

      id = R.id.question_submit_again;
      TextView questionSubmitAgain = rootView.findViewById(R.id.question_submit_again);
      if (questionSubmitAgain == null) {
        break missingId;
      }

      id = R.id.question_toolbar;
      Question2023ToolBar questionToolbar = rootView.findViewById(R.id.question_toolbar);
      if (questionToolbar == null) {
        break missingId;
      }

      id = R.id.question_type;
      TextView questionType = rootView.findViewById(R.id.question_type);
      if (questionType == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(R.id.tv_feedback);
      if (tvFeedback == null) {
        break missingId;
      }

      // The last lookup. If viewPager alone were missing, all nineteen earlier views would have
      // been found, and only this id would appear in the message.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException if the layout's root is
      // another class.
      return new MineActivityObjectQuestion2023Binding((LinearLayout) rootView, iqsLines,
          iqsSourceText, lines, llSource, questionBgView, questionCard, questionMarkIcon,
          questionMarkParent, questionMarkText, questionPeancilIcon, questionPosition, questionRoot,
          questionSize, questionState, questionSubmit, questionSubmitAgain, questionToolbar,
          questionType, tvFeedback, viewPager);
    }
    // Builds a message such as one ending in id/tv_feedback from the recorded id, so the exception
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
