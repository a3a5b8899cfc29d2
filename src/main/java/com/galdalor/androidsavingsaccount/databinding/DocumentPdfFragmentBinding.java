/*
 * Binds the document_pdf_fragment layout, with a RelativeLayout root, to typed fields. These are a
 * ButtonRow, two MaterialTextViews, a PDFView and a ProgressBar. inflate creates the tree and
 * passes its root to bind. bind looks up the five children by id, in the order they are declared,
 * and builds the binding through the private constructor only when every one is found. Otherwise
 * it throws a NullPointerException naming the first missing id, so a caller never gets a binding
 * with a null field.
 */
package com.galdalor.androidsavingsaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidsavingsaccount.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textview.MaterialTextView;

public final class DocumentPdfFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonRow closeButton;

  @NonNull
  public final MaterialTextView documentInfo;

  @NonNull
  public final MaterialTextView documentTitle;

  @NonNull
  public final PDFView pdfViewer;

  @NonNull
  public final ProgressBar progressBar;

  private DocumentPdfFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonRow closeButton, @NonNull MaterialTextView documentInfo,
      @NonNull MaterialTextView documentTitle, @NonNull PDFView pdfViewer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.documentInfo = documentInfo;
    this.documentTitle = documentTitle;
    this.pdfViewer = pdfViewer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentPdfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentPdfFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects;
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.document_pdf_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentPdfFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any break out of this labeled block skips the return and runs the error lines after it.
    missingId: {
      id = R.id.closeButton;
      ButtonRow closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.documentInfo;
      MaterialTextView documentInfo = ViewBindings.findChildViewById(rootView, id);
      if (documentInfo == null) {
        break missingId;
      }

      id = R.id.documentTitle;
      MaterialTextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      id = R.id.pdfViewer;
      // The lookup's result is cast to PDFView by the assignment, so a view with this id of
      // another class raises ClassCastException instead of the missing-view error.
      PDFView pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      // progressBar is checked last, so it is reported only if the four views before it were all
      // present.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout, after all
      // lookups have succeeded.
      return new DocumentPdfFragmentBinding((RelativeLayout) rootView, closeButton, documentInfo,
          documentTitle, pdfViewer, progressBar);
    }
    // id was set before the failed lookup and not changed after it; a missing pdfViewer gives a
    // message ending with package:id/pdfViewer form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
