/*
 * Holds typed references to the dialog_floating_tools_item layout: a LinearLayout root with an
 * ImageView and a FontTextView. Both inflate overloads end in bind, which finds the two children
 * by id and throws a NullPointerException naming the first one that is missing. Unlike the grid
 * item binding, this one keeps no separate field for the root, which is reachable only through
 * getRoot.
 */
package com.pelrolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.R;
import com.pelrolio.app.widgets.FontTextView;

public final class DialogFloatingToolsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final FontTextView tvName;

  private DialogFloatingToolsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFloatingToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFloatingToolsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params; the view is added by the addView
    // below, and only if attachToParent is true, which throws when parent is null.
    View root = inflater.inflate(R.layout.dialog_floating_tools_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFloatingToolsItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type surfaces as a
      // ClassCastException rather than a missing-id error.
      return new DialogFloatingToolsItemBinding((LinearLayout) rootView, ivImg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
