/*
 * Builds the navigation action that carries a Document from the review-and-sign screen to the PDF
 * screen. The static factory creates an action object that keeps the document in a map under the
 * key "document". getArguments copies that entry into a Bundle, and getActionId gives the
 * navigation action resource id. equals and hashCode use the document and the action id, so two
 * actions holding equal documents compare equal.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.reviewandsign;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galdalor.androidsavingsaccount.R;
import com.galdalor.androidsavingsaccount.presentation.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public final class ReviewSignFragmentDirections {
  private ReviewSignFragmentDirections() {
  }

  @NonNull
  public static ActionReviewSignFragmentToDocumentPdfFragment actionReviewSignFragmentToDocumentPdfFragment(
      @NonNull Document document) {
    return new ActionReviewSignFragmentToDocumentPdfFragment(document);
  }

  public static final class ActionReviewSignFragmentToDocumentPdfFragment implements NavDirections {
    /**
     * Holds at most the one "document" entry; the map is raw, so every read needs a cast.
     */
    private final HashMap arguments = new HashMap();

    private ActionReviewSignFragmentToDocumentPdfFragment(@NonNull Document document) {
      // The annotation alone does not stop a null at runtime, so a null is rejected here with an
      // exception before it can be stored.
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
      // Returns the same action so setter calls can be chained.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("document")) {
        Document document = (Document) arguments.get("document");
        // The branch depends on what the Document class implements, checked at runtime; a null
        // document would take the Parcelable path.
        if (Parcelable.class.isAssignableFrom(Document.class) || document == null) {
          __result.putParcelable("document", Parcelable.class.cast(document));
        } else if (Serializable.class.isAssignableFrom(Document.class)) {
          __result.putSerializable("document", Serializable.class.cast(document));
        } else {
          // Reached only if Document is neither Parcelable nor Serializable, so no Bundle can be
          // built.
          throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_reviewSignFragment_to_documentPdfFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Document getDocument() {
      return (Document) arguments.get("document");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionReviewSignFragmentToDocumentPdfFragment that = (ActionReviewSignFragmentToDocumentPdfFragment) object;
      if (arguments.containsKey("document") != that.arguments.containsKey("document")) {
        return false;
      }
      // Documents compare by equals, and two nulls count as equal.
      if (getDocument() != null ? !getDocument().equals(that.getDocument()) : that.getDocument() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the same two fields as equals with the usual multiplier 31, so equal actions hash
      // alike.
      result = 31 * result + (getDocument() != null ? getDocument().hashCode() : 0);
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
