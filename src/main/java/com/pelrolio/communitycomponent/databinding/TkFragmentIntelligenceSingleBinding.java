/*
 * Wraps the tk_fragment_intelligence_single layout. inflate builds the view tree and passes its
 * root to bind. bind resolves nineteen required views into public final fields before any instance
 * is created. These are eight RadioButtons, three CheckBoxes, three TextViews, a RadioGroup, a
 * CustomRadioGroupFlowLayout, a plain View, an AppCompatImageView and a FontTextView. A missing
 * view or a root that is not a RelativeLayout stops bind with an exception, so no binding is ever
 * left partly filled.
 */
package com.pelrolio.communitycomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.view.CustomRadioGroupFlowLayout;

public final class TkFragmentIntelligenceSingleBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a RelativeLayout, the type bind casts the inflated root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three buttons with ids ending in 20, 30 and 50 are found directly from the root, like
   * every field. Their position inside inte_question_num_rg in the layout does not affect the
   * lookup.
   */
  @NonNull
  public final RadioButton inteQuestionNum20;

  @NonNull
  public final RadioButton inteQuestionNum30;

  @NonNull
  public final RadioButton inteQuestionNum50;

  @NonNull
  public final RadioGroup inteQuestionNumRg;

  @NonNull
  public final TextView inteQuestionNumText;

  /**
   * CheckBox, not RadioButton. Along with the Zt and Zx fields, these views keep their own checked
   * state rather than being tied to a radio group by this type.
   */
  @NonNull
  public final CheckBox inteQuestionSourceMn;

  @NonNull
  public final TextView inteQuestionSourceText;

  @NonNull
  public final CheckBox inteQuestionSourceZt;

  @NonNull
  public final CheckBox inteQuestionSourceZx;

  @NonNull
  public final RadioButton inteQuestionSubjectsFlx;

  @NonNull
  public final RadioButton inteQuestionSubjectsFzs;

  @NonNull
  public final RadioButton inteQuestionSubjectsMf;

  /**
   * Must be a CustomRadioGroupFlowLayout or a subclass in the layout; any other class makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CustomRadioGroupFlowLayout inteQuestionSubjectsRg;

  @NonNull
  public final TextView inteQuestionSubjectsText;

  @NonNull
  public final RadioButton inteQuestionSubjectsXf;

  @NonNull
  public final RadioButton inteQuestionSubjectsXfx;

  /**
   * Declared as a plain View, so any view class under inte_single_line_1 satisfies the lookup.
   */
  @NonNull
  public final View inteSingleLine1;

  @NonNull
  public final AppCompatImageView intelligenceSingleIcon;

  @NonNull
  public final FontTextView intelligenceSingleText;

  private TkFragmentIntelligenceSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton inteQuestionNum20, @NonNull RadioButton inteQuestionNum30,
      @NonNull RadioButton inteQuestionNum50, @NonNull RadioGroup inteQuestionNumRg,
      @NonNull TextView inteQuestionNumText, @NonNull CheckBox inteQuestionSourceMn,
      @NonNull TextView inteQuestionSourceText, @NonNull CheckBox inteQuestionSourceZt,
      @NonNull CheckBox inteQuestionSourceZx, @NonNull RadioButton inteQuestionSubjectsFlx,
      @NonNull RadioButton inteQuestionSubjectsFzs, @NonNull RadioButton inteQuestionSubjectsMf,
      @NonNull CustomRadioGroupFlowLayout inteQuestionSubjectsRg,
      @NonNull TextView inteQuestionSubjectsText, @NonNull RadioButton inteQuestionSubjectsXf,
      @NonNull RadioButton inteQuestionSubjectsXfx, @NonNull View inteSingleLine1,
      @NonNull AppCompatImageView intelligenceSingleIcon,
      @NonNull FontTextView intelligenceSingleText) {
    this.rootView = rootView;
    this.inteQuestionNum20 = inteQuestionNum20;
    this.inteQuestionNum30 = inteQuestionNum30;
    this.inteQuestionNum50 = inteQuestionNum50;
    this.inteQuestionNumRg = inteQuestionNumRg;
    this.inteQuestionNumText = inteQuestionNumText;
    this.inteQuestionSourceMn = inteQuestionSourceMn;
    this.inteQuestionSourceText = inteQuestionSourceText;
    this.inteQuestionSourceZt = inteQuestionSourceZt;
    this.inteQuestionSourceZx = inteQuestionSourceZx;
    this.inteQuestionSubjectsFlx = inteQuestionSubjectsFlx;
    this.inteQuestionSubjectsFzs = inteQuestionSubjectsFzs;
    this.inteQuestionSubjectsMf = inteQuestionSubjectsMf;
    this.inteQuestionSubjectsRg = inteQuestionSubjectsRg;
    this.inteQuestionSubjectsText = inteQuestionSubjectsText;
    this.inteQuestionSubjectsXf = inteQuestionSubjectsXf;
    this.inteQuestionSubjectsXfx = inteQuestionSubjectsXfx;
    this.inteSingleLine1 = inteSingleLine1;
    this.intelligenceSingleIcon = intelligenceSingleIcon;
    this.intelligenceSingleText = intelligenceSingleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TkFragmentIntelligenceSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TkFragmentIntelligenceSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens in the
    // branch below, which calls addView and so needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tk_fragment_intelligence_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TkFragmentIntelligenceSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first writes its id into id, then searches the root and its descendants. On
      // the first null the block is left with id still naming that view, and the lookups after it
      // are skipped.
      id = R.id.inte_question_num_20;
      RadioButton inteQuestionNum20 = rootView.findViewById(id);
      if (inteQuestionNum20 == null) {
        break missingId;
      }

      id = R.id.inte_question_num_30;
      RadioButton inteQuestionNum30 = rootView.findViewById(id);
      if (inteQuestionNum30 == null) {
        break missingId;
      }

      id = R.id.inte_question_num_50;
      RadioButton inteQuestionNum50 = rootView.findViewById(id);
      if (inteQuestionNum50 == null) {
        break missingId;
      }

      id = R.id.inte_question_num_rg;
      RadioGroup inteQuestionNumRg = rootView.findViewById(id);
      if (inteQuestionNumRg == null) {
        break missingId;
      }

      id = R.id.inte_question_num_text;
      TextView inteQuestionNumText = rootView.findViewById(id);
      if (inteQuestionNumText == null) {
        break missingId;
      }

      // Example of the early exit: if inte_question_source_mn is missing, the five views before it
      // are found, id keeps inte_question_source_mn, and only that name appears in the exception.
      id = R.id.inte_question_source_mn;
      CheckBox inteQuestionSourceMn = rootView.findViewById(id);
      if (inteQuestionSourceMn == null) {
        break missingId;
      }

      id = R.id.inte_question_source_text;
      TextView inteQuestionSourceText = rootView.findViewById(id);
      if (inteQuestionSourceText == null) {
        break missingId;
      }

      id = R.id.inte_question_source_zt;
      CheckBox inteQuestionSourceZt = rootView.findViewById(id);
      if (inteQuestionSourceZt == null) {
        break missingId;
      }

      id = R.id.inte_question_source_zx;
      CheckBox inteQuestionSourceZx = rootView.findViewById(id);
      if (inteQuestionSourceZx == null) {
        break missingId;
      }

      id = R.id.inte_question_subjects_flx;
      RadioButton inteQuestionSubjectsFlx = rootView.findViewById(id);
      if (inteQuestionSubjectsFlx == null) {
        break missingId;
      }

      id = R.id.inte_question_subjects_fzs;
      RadioButton inteQuestionSubjectsFzs = rootView.findViewById(id);
      if (inteQuestionSubjectsFzs == null) {
        break missingId;
      }

      id = R.id.inte_question_subjects_mf;
      RadioButton inteQuestionSubjectsMf = rootView.findViewById(id);
      if (inteQuestionSubjectsMf == null) {
        break missingId;
      }

      id = R.id.inte_question_subjects_rg;
      CustomRadioGroupFlowLayout inteQuestionSubjectsRg = rootView.findViewById(id);
      if (inteQuestionSubjectsRg == null) {
        break missingId;
      }

      id = R.id.inte_question_subjects_text;
      TextView inteQuestionSubjectsText = rootView.findViewById(id);
      if (inteQuestionSubjectsText == null) {
        break missingId;
      }

      id = R.id.inte_question_subjects_xf;
      RadioButton inteQuestionSubjectsXf = rootView.findViewById(id);
      if (inteQuestionSubjectsXf == null) {
        break missingId;
      }

      id = R.id.inte_question_subjects_xfx;
      RadioButton inteQuestionSubjectsXfx = rootView.findViewById(id);
      if (inteQuestionSubjectsXfx == null) {
        break missingId;
      }

      // Searched like the others; a missing divider-style view fails bind just as a missing button
      // would, since every field here is required.
      id = R.id.inte_single_line_1;
      View inteSingleLine1 = rootView.findViewById(id);
      if (inteSingleLine1 == null) {
        break missingId;
      }

      id = R.id.intelligence_single_icon;
      AppCompatImageView intelligenceSingleIcon = rootView.findViewById(id);
      if (intelligenceSingleIcon == null) {
        break missingId;
      }

      id = R.id.intelligence_single_text;
      FontTextView intelligenceSingleText = rootView.findViewById(id);
      if (intelligenceSingleText == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast throws ClassCastException if the
      // root of tk_fragment_intelligence_single is not a RelativeLayout.
      return new TkFragmentIntelligenceSingleBinding((RelativeLayout) rootView, inteQuestionNum20,
          inteQuestionNum30, inteQuestionNum50, inteQuestionNumRg, inteQuestionNumText,
          inteQuestionSourceMn, inteQuestionSourceText, inteQuestionSourceZt, inteQuestionSourceZx,
          inteQuestionSubjectsFlx, inteQuestionSubjectsFzs, inteQuestionSubjectsMf,
          inteQuestionSubjectsRg, inteQuestionSubjectsText, inteQuestionSubjectsXf,
          inteQuestionSubjectsXfx, inteSingleLine1, intelligenceSingleIcon, intelligenceSingleText);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name of the
    // failing id, and it is joined onto the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
