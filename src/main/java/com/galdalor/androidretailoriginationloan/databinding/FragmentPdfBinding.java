package com.galdalor.androidretailoriginationloan.databinding;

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
import com.galdalor.androidretailoriginationloan.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * A view binding class for the 'fragment_pdf' layout file. Provides direct references to all views
 *  that have an ID.
 */
@SuppressWarnings("all")
public final class FragmentPdfBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot(). bind() casts to ConstraintLayout only after
   * all four children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** A reference to the view with ID: 'R.id.confirm_button'. */
  @NonNull
  public final ButtonRow confirmButton;

  /** A reference to the view with ID: 'R.id.pdf_container'. */
  @NonNull
  public final LinearLayout pdfContainer;

  /** A reference to the view with ID: 'R.id.pdfViewer'. */
  @NonNull
  public final PDFView pdfViewer;

  /** A reference to the view with ID: 'R.id.progress_circular'. */
  @NonNull
  public final ProgressBar progressCircular;

  private FragmentPdfBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonRow confirmButton,
      @NonNull LinearLayout pdfContainer, @NonNull PDFView pdfViewer,
      @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.pdfContainer = pdfContainer;
    this.pdfViewer = pdfViewer;
    this.progressCircular = progressCircular;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params; attaching happens through addView, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Four lookups in field order; the first absent ID stops the search and is the only one named
    // in the error.
    missingId: {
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
      // The generic result is cast to PDFView on assignment. A view with this ID but a different
      // class throws ClassCastException rather than the missing-view error.
      PDFView pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      return new FragmentPdfBinding((ConstraintLayout) rootView, confirmButton, pdfContainer,
          pdfViewer, progressCircular);
    }
    // getResourceName turns id into its full resource name for the message; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
