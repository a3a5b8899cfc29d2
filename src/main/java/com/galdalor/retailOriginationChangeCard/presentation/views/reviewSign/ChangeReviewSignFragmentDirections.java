/*
 * Entry point for the one action listed for ChangeReviewSignFragment. The private constructor
 * leaves only the static factory usable.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.reviewSign;

import androidx.annotation.NonNull;

public final class ChangeReviewSignFragmentDirections {
  private ChangeReviewSignFragmentDirections() {
  }

  @NonNull
  public static ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment actionChangeReviewSignFragmentToChangeCardPdfViewerFragment(
      @NonNull String relativeUrl, @NonNull String documentType, @NonNull String documentName,
      boolean neededToSign, @NonNull String caseKey, @NonNull String documentSource,
      @NonNull String documentTitle) {
    // Passes 0 for the trailing int only to select the public constructor. That constructor
    // forwards to the private one, which rejects null strings.
    return new ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment(relativeUrl, documentType, documentName, neededToSign, caseKey, documentSource, documentTitle, 0);
  }
}
