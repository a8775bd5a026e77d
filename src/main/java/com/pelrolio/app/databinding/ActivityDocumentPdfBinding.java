/*
 * Holds typed references to the views of the activity_document_pdf layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated tree to bind. Both paths end in bind, which looks up each of the thirteen
 * child views by id and only then calls the private constructor. A tree missing any of them makes
 * bind throw a NullPointerException naming the first missing id, so a returned binding never holds
 * a null field.
 */
package com.pelrolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.R;
import com.jcodeing.kmedia.video.ControlGroupView;
import com.jcodeing.kmedia.video.ControlLayerView;
import com.jcodeing.kmedia.video.PlayerView;

public final class ActivityDocumentPdfBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ControlLayerView ctrlLayer2;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCatalog;

  @NonNull
  public final ImageView imgIntro;

  @NonNull
  public final ImageView imgMark;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final ImageView imgTools;

  @NonNull
  public final ControlGroupView kCtrlGroup;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it just stores the
   * references and checks nothing itself.
   */
  private ActivityDocumentPdfBinding(@NonNull LinearLayout rootView,
      @NonNull ControlLayerView ctrlLayer2, @NonNull FrameLayout frame,
      @NonNull ImageView imgBack, @NonNull ImageView imgCatalog, @NonNull ImageView imgIntro,
      @NonNull ImageView imgMark, @NonNull ImageView imgSearch, @NonNull ImageView imgTab,
      @NonNull ImageView imgTools, @NonNull ControlGroupView kCtrlGroup,
      @NonNull LinearLayout llTitle, @NonNull PlayerView playerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctrlLayer2 = ctrlLayer2;
    this.frame = frame;
    this.imgBack = imgBack;
    this.imgCatalog = imgCatalog;
    this.imgIntro = imgIntro;
    this.imgMark = imgMark;
    this.imgSearch = imgSearch;
    this.imgTab = imgTab;
    this.imgTools = imgTools;
    this.kCtrlGroup = kCtrlGroup;
    this.llTitle = llTitle;
    this.playerView = playerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned tree is detached and its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the parent only supplies layout params and inflate
    // returns the layout root itself rather than the parent; attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_document_pdf, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this dereference throws a
      // NullPointerException, because the parent is not checked first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentPdfBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is reassigned before each findViewById, so at any break it still holds the id that
    // failed. Lookups run in field order, so if both img_back and img_tab were absent, only
    // img_back would be reported.
    missingId: {
      id = R.id.ctrl_layer_2;
      ControlLayerView ctrlLayer2 = rootView.findViewById(id);
      if (ctrlLayer2 == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_catalog;
      ImageView imgCatalog = rootView.findViewById(id);
      if (imgCatalog == null) {
        break missingId;
      }

      id = R.id.img_intro;
      ImageView imgIntro = rootView.findViewById(id);
      if (imgIntro == null) {
        break missingId;
      }

      id = R.id.img_mark;
      ImageView imgMark = rootView.findViewById(id);
      if (imgMark == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.img_tab;
      ImageView imgTab = rootView.findViewById(id);
      if (imgTab == null) {
        break missingId;
      }

      id = R.id.img_tools;
      ImageView imgTools = rootView.findViewById(id);
      if (imgTools == null) {
        break missingId;
      }

      id = R.id.k_ctrl_group;
      ControlGroupView kCtrlGroup = rootView.findViewById(id);
      if (kCtrlGroup == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; the cast then assumes the root is a
      // LinearLayout and throws ClassCastException for any other root type.
      return new ActivityDocumentPdfBinding((LinearLayout) rootView, ctrlLayer2, frame, imgBack,
          imgCatalog, imgIntro, imgMark, imgSearch, imgTab, imgTools, kCtrlGroup, llTitle,
          playerView, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form so the message is
    // readable; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
