/*
 * Wraps the floating_button layout, a FrameLayout root holding a single ImageView found by id.
 * inflate builds the tree, adds it to a parent only on request, and hands it to bind.
 */
package com.pelrolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.R;

public final class FloatingButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView floatingIcon;

  private FloatingButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView floatingIcon) {
    this.rootView = rootView;
    this.floatingIcon = floatingIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingButtonBinding bind(@NonNull View rootView) {
    // With only one view to find, the check sits inline instead of in a labeled block. If the icon
    // is absent, its id is resolved to a resource name and thrown in a NullPointerException.
    int id = R.id.floating_icon;
    ImageView floatingIcon = rootView.findViewById(id);
    if (floatingIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast assumes a FrameLayout and runs only after the icon has been found.
    return new FloatingButtonBinding((FrameLayout) rootView, floatingIcon);
  }
}
