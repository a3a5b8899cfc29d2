package com.seldenex.androidtermdeposit.presentation.screens.reviewsign;

import androidx.annotation.NonNull;

import com.seldenex.androidtermdeposit.presentation.model.Document;

public final class ReviewSignFragmentDirections {
  private ReviewSignFragmentDirections() {
  }

  /**
   * A null document makes the action constructor throw IllegalArgumentException.
   */
  @NonNull
  public static ReviewSignFragmentDirections$ActionReviewSignFragmentToDocumentPdfFragment actionReviewSignFragmentToDocumentPdfFragment(
      @NonNull Document document) {
    return new ReviewSignFragmentDirections$ActionReviewSignFragmentToDocumentPdfFragment(document, 0);
  }
}
