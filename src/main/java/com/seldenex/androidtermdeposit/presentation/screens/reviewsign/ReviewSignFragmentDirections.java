/*
 * Builds the navigation action that leads from the review-and-sign screen to the PDF screen. The
 * static factory passes the Document through the public two-argument constructor into the private
 * one, which rejects null. The resulting object supplies the action id and a Bundle holding
 * "document", which is the pair that NavDirections hands to navigation. equals and hashCode cover
 * both the document and the action id.
 */
package com.seldenex.androidtermdeposit.presentation.screens.reviewsign;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.seldenex.androidtermdeposit.R;
import com.galdalor.androidsavingsaccount.presentation.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public final class ReviewSignFragmentDirections {
  private ReviewSignFragmentDirections() {
  }

  @NonNull
  public static ActionReviewSignFragmentToDocumentPdfFragment actionReviewSignFragmentToDocumentPdfFragment(
      @NonNull Document document) {
    // The 0 is discarded by the constructor; the null check happens in the private constructor it
    // delegates to.
    return new ActionReviewSignFragmentToDocumentPdfFragment(document, 0);
  }

  public static final class ActionReviewSignFragmentToDocumentPdfFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    // Public entry point used by ReviewSignFragmentDirections; the int argument is ignored.
    public ActionReviewSignFragmentToDocumentPdfFragment(Document document, int ignored) {
      this(document);
    }

    private ActionReviewSignFragmentToDocumentPdfFragment(@NonNull Document document) {
      // @NonNull is not enforced at run time, so this explicit check is what turns a null into an
      // IllegalArgumentException.
      if (document == null) {
        throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("document", document);
    }

    @NonNull
    public ActionReviewSignFragmentToDocumentPdfFragment setDocument(@NonNull Document document) {
      if (document == null) {
        throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("document", document);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing it later does not change this action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("document")) {
        Document document = (Document) arguments.get("document");
        // Parcelable takes priority over Serializable, and a null value would also go through
        // putParcelable because casting null succeeds.
        if (Parcelable.class.isAssignableFrom(Document.class) || document == null) {
          __result.putParcelable("document", Parcelable.class.cast(document));
        } else if (Serializable.class.isAssignableFrom(Document.class)) {
          __result.putSerializable("document", Serializable.class.cast(document));
        } else {
          throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The resource id names the navigation-graph action; it is the same for every instance of
      // this class.
      return R.id.action_reviewSignFragment_to_documentPdfFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Document getDocument() {
      return (Document) arguments.get("document");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionReviewSignFragmentToDocumentPdfFragment that = (ActionReviewSignFragmentToDocumentPdfFragment) object;
        if (arguments.containsKey("document") != that.arguments.containsKey("document")) {
          return false;
        }
        if (getDocument() != null ? !getDocument().equals(that.getDocument()) : that.getDocument() != null) {
          return false;
        }
        // Because every instance returns the same id, this check adds nothing beyond the document
        // comparison.
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDocument() != null ? getDocument().hashCode() : 0);
      // Worked example: a document hash of 5 gives (31 + 5) * 31 + actionId, that is 1116 +
      // actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionReviewSignFragmentToDocumentPdfFragment(actionId=" + getActionId() + "){"
          + "document=" + getDocument()
          + "}";
    }
  }
}
