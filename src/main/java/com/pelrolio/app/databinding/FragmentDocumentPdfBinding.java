/*
 * Holds typed references to the fragment_document_pdf layout. Its RelativeLayout root contains a
 * CPDFReaderView, a CSearchReplaceToolbar, a BLTextView and two TextViews for the page count and
 * page index. Both inflate overloads build the tree and pass it to bind, which finds the five
 * children by id in field order. bind throws a NullPointerException naming the first missing
 * child, and only when all are found does it cast the root and call the private constructor.
 */
package com.pelrolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bririzo.ui.reader.CPDFReaderView;
import com.pelrolio.app.R;
import com.noober.background.view.BLTextView;
import com.pelveno.module.utils.pdf.pdfsearch.CSearchReplaceToolbar;

public final class FragmentDocumentPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CPDFReaderView readerView;

  @NonNull
  public final CSearchReplaceToolbar searchView;

  /**
   * 批注按钮
   */
  @NonNull
  public final BLTextView tvAnnotation;

  @NonNull
  public final TextView tvPageCount;

  @NonNull
  public final TextView tvPageIndex;

  /**
   * Private, so a binding exists only once bind has found all five views; it stores the references
   * without checking them.
   */
  private FragmentDocumentPdfBinding(@NonNull RelativeLayout rootView,
      @NonNull CPDFReaderView readerView, @NonNull CSearchReplaceToolbar searchView,
      @NonNull BLTextView tvAnnotation, @NonNull TextView tvPageCount,
      @NonNull TextView tvPageIndex) {
    this.rootView = rootView;
    this.readerView = readerView;
    this.searchView = searchView;
    this.tvAnnotation = tvAnnotation;
    this.tvPageCount = tvPageCount;
    this.tvPageIndex = tvPageIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout root, not the parent, is returned; the parent only
    // supplies layout params until addView attaches the root on request.
    View root = inflater.inflate(R.layout.fragment_document_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentPdfBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // This id is written readerView in the resources, while the other four ids here use
      // underscores, so the lookup must use that exact name.
      id = R.id.readerView;
      CPDFReaderView readerView = rootView.findViewById(id);
      if (readerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      CSearchReplaceToolbar searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_annotation;
      BLTextView tvAnnotation = rootView.findViewById(id);
      if (tvAnnotation == null) {
        break missingId;
      }

      id = R.id.tv_page_count;
      TextView tvPageCount = rootView.findViewById(id);
      if (tvPageCount == null) {
        break missingId;
      }

      id = R.id.tv_page_index;
      TextView tvPageIndex = rootView.findViewById(id);
      if (tvPageIndex == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the layout's root type; any other root throws
      // ClassCastException here, after all five lookups have passed.
      return new FragmentDocumentPdfBinding((RelativeLayout) rootView, readerView, searchView,
          tvAnnotation, tvPageCount, tvPageIndex);
    }
    // Reached only through a break, with id still set to the lookup that failed, such as
    // tv_page_count if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
