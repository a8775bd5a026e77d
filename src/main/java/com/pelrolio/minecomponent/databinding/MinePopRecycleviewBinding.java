/*
 * Binds the inflated mine_pop_recycleview layout to typed fields so callers get the root and its
 * RecyclerView without their own lookups. Both inflate overloads route through bind, which finds
 * the RecyclerView by id and casts the root to BLLinearLayout. A missing child view ends in a
 * NullPointerException that names the resource.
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
import com.noober.background.view.BLLinearLayout;

public final class MinePopRecycleviewBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private MinePopRecycleviewBinding(@NonNull BLLinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinePopRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinePopRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which bind needs. The root is then added by hand, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.mine_pop_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinePopRecycleviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and ends in the exception below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a BLLinearLayout; any other root type
      // throws ClassCastException here.
      return new MinePopRecycleviewBinding((BLLinearLayout) rootView, recyclerView);
    }
    // getResourceName gives the full resource name of the id that failed, so the message
    // identifies the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
