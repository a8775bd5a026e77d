/*
 * Wraps a layout whose root is itself a RecyclerView. The binding exposes that one view twice:
 * through getRoot and as recyclerView.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.minecomponent.R;

import java.util.Objects;

public final class LayoutRecycleviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRecycleviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches through addView if asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecycleviewBinding bind(@NonNull View rootView) {
    // Unlike the id lookups elsewhere, a null root fails here with a NullPointerException whose
    // message is just rootView.
    Objects.requireNonNull(rootView, "rootView");

    // There is no id search: the root is cast directly, so bind throws ClassCastException for any
    // other root type and never reports a missing id.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new LayoutRecycleviewBinding((RecyclerView) rootView, recyclerView);
  }
}
