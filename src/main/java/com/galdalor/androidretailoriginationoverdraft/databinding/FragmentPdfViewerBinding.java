/*
 * Binds the fragment_pdf_viewer layout, whose ConstraintLayout root holds a confirm button row, a
 * container, a PDFView and a circular progress bar. inflate builds the view and passes it to bind,
 * which finds the four children by ID in order and builds the instance once all exist; a missing
 * one ends in an exception naming that ID.
 */
package com.galdalor.androidretailoriginationoverdraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationoverdraft.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class FragmentPdfViewerBinding implements ViewBinding {
  /**
   * No separate container field here; the root is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonRow confirmButton;

  @NonNull
  public final LinearLayout pdfContainer;

  @NonNull
  public final PDFView pdfViewer;

  @NonNull
  public final ProgressBar progressCircular;

  private FragmentPdfViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonRow confirmButton, @NonNull LinearLayout pdfContainer,
      @NonNull PDFView pdfViewer, @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.pdfContainer = pdfContainer;
    this.pdfViewer = pdfViewer;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because the view is added by addView, not
    // by the inflater.
    View root = inflater.inflate(R.layout.fragment_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No cast precedes the lookups, so a root that is not a ConstraintLayout passes every check
      // and fails only at the constructor call with ClassCastException.
      id = R.id.confirm_button;
      ButtonRow confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.pdf_container;
      LinearLayout pdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = R.id.pdfViewer;
      PDFView pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new FragmentPdfViewerBinding((ConstraintLayout) rootView, confirmButton, pdfContainer,
          pdfViewer, progressCircular);
    }
    // id is the first of the four IDs, in lookup order, whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
