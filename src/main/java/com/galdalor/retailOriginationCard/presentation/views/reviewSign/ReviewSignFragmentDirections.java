/*
 * Entry point for the two navigation actions leaving the review-and-sign screen. Each static
 * method builds the matching direction object through its public constructor. That constructor
 * passes the values to a private constructor, which rejects nulls before storing them.
 */
package com.galdalor.retailOriginationCard.presentation.views.reviewSign;

import androidx.annotation.NonNull;

public final class ReviewSignFragmentDirections {
  private ReviewSignFragmentDirections() {
  }

  @NonNull
  public static ReviewSignFragmentDirections$ActionReviewSignFragmentToCardPdfViewerFragment actionReviewSignFragmentToCardPdfViewerFragment(
      @NonNull String relativeUrl, @NonNull String documentType, @NonNull String documentName,
      boolean neededToSign, @NonNull String caseKey, @NonNull String documentSource) {
    // A null string argument fails here with IllegalArgumentException, raised by the direction
    // object's constructor.
    return new ReviewSignFragmentDirections$ActionReviewSignFragmentToCardPdfViewerFragment(relativeUrl, documentType, documentName, neededToSign, caseKey, documentSource, 0);
  }

  @NonNull
  public static ReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment actionReviewSignFragmentToPdfViewerFragment(
      @NonNull String documentId, @NonNull String documentUrl, @NonNull String documentName) {
    // Builds the plain PDF viewer action from three strings, with the same null rejection as the
    // card variant.
    return new ReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment(documentId, documentUrl, documentName, 0);
  }
}
