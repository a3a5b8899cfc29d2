/*
 * Binds the PDF viewer screen's layout to typed references: its ConstraintLayout root and four
 * required children, a LinearLayout container, the PDFView, a circular ProgressBar and a
 * ButtonRow. Both inflate methods end in bind, and bind can also be called on a view that is
 * already inflated. bind looks up each child by id in a fixed order and throws on the first one
 * that is absent, so a returned binding never holds a null field.
 */
package com.galdalor.retailOriginationChangeCard.databinding;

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
import com.galdalor.retailOriginationChangeCard.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class FragmentChangeCardPdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cclPdfContainer;

  @NonNull
  public final PDFView cclPdfViewer;

  @NonNull
  public final ProgressBar cclProgressCircular;

  @NonNull
  public final ButtonRow confirmButton;

  /**
   * Only bind calls this, and only once every lookup has returned a view.
   */
  private FragmentChangeCardPdfViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cclPdfContainer, @NonNull PDFView cclPdfViewer,
      @NonNull ProgressBar cclProgressCircular, @NonNull ButtonRow confirmButton) {
    this.rootView = rootView;
    this.cclPdfContainer = cclPdfContainer;
    this.cclPdfViewer = cclPdfViewer;
    this.cclProgressCircular = cclProgressCircular;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCardPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCardPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build layout params from it, yet
    // the call returns the inflated root instead of the parent. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_change_card_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCardPdfViewerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.ccl_pdf_container;
      LinearLayout cclPdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (cclPdfContainer == null) {
        break missingId;
      }

      id = R.id.cclPdfViewer;
      PDFView cclPdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (cclPdfViewer == null) {
        break missingId;
      }

      id = R.id.ccl_progress_circular;
      ProgressBar cclProgressCircular = ViewBindings.findChildViewById(rootView, id);
      if (cclProgressCircular == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ButtonRow confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view message.
      return new FragmentChangeCardPdfViewerBinding((ConstraintLayout) rootView, cclPdfContainer,
          cclPdfViewer, cclProgressCircular, confirmButton);
    }
    // id still holds the id whose lookup returned null, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
