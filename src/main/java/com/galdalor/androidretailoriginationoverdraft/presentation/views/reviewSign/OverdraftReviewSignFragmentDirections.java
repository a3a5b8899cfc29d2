/*
 * Entry point for building the review-and-sign screen's navigation action to the PDF viewer.
 * Callers outside the package must pass all six arguments here, because that action's constructor
 * is package-private.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.reviewSign;

import androidx.annotation.NonNull;

public final class OverdraftReviewSignFragmentDirections {
  private OverdraftReviewSignFragmentDirections() {
  }

  @NonNull
  public static OverdraftReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment actionReviewSignFragmentToPdfViewerFragment(
      @NonNull String relativeUrl, @NonNull String documentType,
      @NonNull String documentName, boolean neededToSign, @NonNull String caseKey,
      @NonNull String documentSource) {
    // Returns a new instance on every call. It throws IllegalArgumentException if any String
    // argument is null.
    return new OverdraftReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment(relativeUrl, documentType,
        documentName, neededToSign, caseKey, documentSource);
  }
}
