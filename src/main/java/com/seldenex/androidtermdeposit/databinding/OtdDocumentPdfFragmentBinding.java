/*
 * Holds the views of the PDF document screen: a close button row, title and info texts, the
 * PDFView and a progress bar. inflate builds the layout and hands it to bind. bind looks up the
 * five views in a fixed order and either returns a binding with all of them or throws, naming the
 * first one it could not find. Its fields are final and tied to one view tree, so a new tree needs
 * a new binding.
 */
package com.seldenex.androidtermdeposit.databinding;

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
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textview.MaterialTextView;
import com.seldenex.androidtermdeposit.R;

public final class OtdDocumentPdfFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonRow otdCloseButton;

  @NonNull
  public final MaterialTextView otdDocumentInfo;

  @NonNull
  public final MaterialTextView otdDocumentTitle;

  @NonNull
  public final PDFView otdPdfViewer;

  @NonNull
  public final ProgressBar otdProgressBar;

  /**
   * Private so that bind, after every lookup has succeeded, is the only way to get an instance.
   */
  private OtdDocumentPdfFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonRow otdCloseButton, @NonNull MaterialTextView otdDocumentInfo,
      @NonNull MaterialTextView otdDocumentTitle, @NonNull PDFView otdPdfViewer,
      @NonNull ProgressBar otdProgressBar) {
    this.rootView = rootView;
    this.otdCloseButton = otdCloseButton;
    this.otdDocumentInfo = otdDocumentInfo;
    this.otdDocumentTitle = otdDocumentTitle;
    this.otdPdfViewer = otdPdfViewer;
    this.otdProgressBar = otdProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtdDocumentPdfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtdDocumentPdfFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.otd_document_pdf_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtdDocumentPdfFragmentBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides the message: if otdPdfViewer and otdProgressBar are both absent, id
      // still holds R.id.otdPdfViewer when the block breaks, so that name is reported.
      id = R.id.otdCloseButton;
      ButtonRow otdCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (otdCloseButton == null) {
        break missingId;
      }

      id = R.id.otdDocumentInfo;
      MaterialTextView otdDocumentInfo = ViewBindings.findChildViewById(rootView, id);
      if (otdDocumentInfo == null) {
        break missingId;
      }

      id = R.id.otdDocumentTitle;
      MaterialTextView otdDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (otdDocumentTitle == null) {
        break missingId;
      }

      id = R.id.otdPdfViewer;
      PDFView otdPdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (otdPdfViewer == null) {
        break missingId;
      }

      id = R.id.otdProgressBar;
      ProgressBar otdProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (otdProgressBar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout.
      return new OtdDocumentPdfFragmentBinding((RelativeLayout) rootView, otdCloseButton,
          otdDocumentInfo, otdDocumentTitle, otdPdfViewer, otdProgressBar);
    }
    // getResourceName returns package, type and entry, so the message reads like "Missing required
    // view with ID: <package>:id/otdPdfViewer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
