/*
 * Wraps the tk_fragment_intelligence_group layout. inflate turns the layout resource into a view
 * tree, may add it to a parent, and hands the root to bind. bind looks up eight required child
 * views by id and stores them in public final fields. A binding object is built only after every
 * lookup has succeeded, so callers can read the fields without null checks. The root must be a
 * RelativeLayout.
 */
package com.pelrolio.communitycomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.view.CustomRadioGroupFlowLayout2;

public final class TkFragmentIntelligenceGroupBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which meets the ViewBinding contract with the
   * narrower RelativeLayout return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View inteGroupLine1;

  @NonNull
  public final RadioButton inteGroupVolumesFour;

  @NonNull
  public final RadioButton inteGroupVolumesOne;

  /**
   * Typed as CustomRadioGroupFlowLayout2, so the view under inte_group_volumes_rg must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomRadioGroupFlowLayout2 inteGroupVolumesRg;

  @NonNull
  public final RadioButton inteGroupVolumesThree;

  @NonNull
  public final RadioButton inteGroupVolumesTwo;

  @NonNull
  public final AppCompatImageView intelligenceGroupIcon;

  @NonNull
  public final FontTextView intelligenceGroupText;

  /**
   * Private, so instances come only from bind, after all eight views have been found non-null.
   */
  private TkFragmentIntelligenceGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull View inteGroupLine1, @NonNull RadioButton inteGroupVolumesFour,
      @NonNull RadioButton inteGroupVolumesOne,
      @NonNull CustomRadioGroupFlowLayout2 inteGroupVolumesRg,
      @NonNull RadioButton inteGroupVolumesThree, @NonNull RadioButton inteGroupVolumesTwo,
      @NonNull AppCompatImageView intelligenceGroupIcon, @NonNull FontTextView intelligenceGroupText) {
    this.rootView = rootView;
    this.inteGroupLine1 = inteGroupLine1;
    this.inteGroupVolumesFour = inteGroupVolumesFour;
    this.inteGroupVolumesOne = inteGroupVolumesOne;
    this.inteGroupVolumesRg = inteGroupVolumesRg;
    this.inteGroupVolumesThree = inteGroupVolumesThree;
    this.inteGroupVolumesTwo = inteGroupVolumesTwo;
    this.intelligenceGroupIcon = intelligenceGroupIcon;
    this.intelligenceGroupText = intelligenceGroupText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TkFragmentIntelligenceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TkFragmentIntelligenceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but attachToRoot false, so the parent supplies layout params while attaching
    // is decided below. With attachToParent true the parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.tk_fragment_intelligence_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TkFragmentIntelligenceGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so after a break id names exactly the view that
      // failed. Example: if inte_group_volumes_one is absent, the line and the fourth button are
      // found, id holds inte_group_volumes_one, and the later views are never searched.
      id = R.id.inte_group_line_1;
      View inteGroupLine1 = rootView.findViewById(id);
      if (inteGroupLine1 == null) {
        break missingId;
      }

      id = R.id.inte_group_volumes_four;
      RadioButton inteGroupVolumesFour = rootView.findViewById(id);
      if (inteGroupVolumesFour == null) {
        break missingId;
      }

      id = R.id.inte_group_volumes_one;
      RadioButton inteGroupVolumesOne = rootView.findViewById(id);
      if (inteGroupVolumesOne == null) {
        break missingId;
      }

      id = R.id.inte_group_volumes_rg;
      CustomRadioGroupFlowLayout2 inteGroupVolumesRg = rootView.findViewById(id);
      if (inteGroupVolumesRg == null) {
        break missingId;
      }

      id = R.id.inte_group_volumes_three;
      RadioButton inteGroupVolumesThree = rootView.findViewById(id);
      if (inteGroupVolumesThree == null) {
        break missingId;
      }

      id = R.id.inte_group_volumes_two;
      RadioButton inteGroupVolumesTwo = rootView.findViewById(id);
      if (inteGroupVolumesTwo == null) {
        break missingId;
      }

      id = R.id.intelligence_group_icon;
      AppCompatImageView intelligenceGroupIcon = rootView.findViewById(id);
      if (intelligenceGroupIcon == null) {
        break missingId;
      }

      id = R.id.intelligence_group_text;
      FontTextView intelligenceGroupText = rootView.findViewById(id);
      if (intelligenceGroupText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new TkFragmentIntelligenceGroupBinding((RelativeLayout) rootView, inteGroupLine1,
          inteGroupVolumesFour, inteGroupVolumesOne, inteGroupVolumesRg, inteGroupVolumesThree,
          inteGroupVolumesTwo, intelligenceGroupIcon, intelligenceGroupText);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/entry form
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
