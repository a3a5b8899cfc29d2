/*
 * Holds the three non-null string arguments for navigating from the review-and-sign screen to the
 * PDF viewer: document id, URL and name. The private constructor checks all three and stores them
 * in one map. Setters replace single values under the same rule and return this for chaining.
 * getArguments copies the values into a Bundle, and equals, hashCode and toString combine them
 * with the fixed action id from getActionId.
 */
package com.galdalor.retailOriginationCard.presentation.views.reviewSign;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galdalor.retailOriginationCard.R;

import java.util.HashMap;

public final class ReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment implements NavDirections {
  /**
   * Maps each of the three argument names to its string; the constructor fills it entirely and the
   * setters only overwrite entries.
   */
  private final HashMap arguments = new HashMap();

  // Accessor constructor; the int parameter is ignored.
  public ReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment(String documentId,
      String documentUrl, String documentName, int unused) {
    // Forwards to the private constructor, so the null checks below also apply to calls made
    // through this public entry.
    this(documentId, documentUrl, documentName);
  }

  private ReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment(
      @NonNull String documentId, @NonNull String documentUrl, @NonNull String documentName) {
    // Checks run in parameter order, each right before its put. For example, a null documentUrl
    // throws after documentId was stored, but the object is never handed out.
    if (documentId == null) {
      throw new IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentId", documentId);
    if (documentUrl == null) {
      throw new IllegalArgumentException("Argument \"documentUrl\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentUrl", documentUrl);
    if (documentName == null) {
      throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentName", documentName);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment setDocumentId(
      @NonNull String documentId) {
    // Rejecting null here keeps the getters, which are marked non-null, from ever returning null.
    if (documentId == null) {
      throw new IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentId", documentId);
    return this;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment setDocumentUrl(
      @NonNull String documentUrl) {
    if (documentUrl == null) {
      throw new IllegalArgumentException("Argument \"documentUrl\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentUrl", documentUrl);
    return this;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment setDocumentName(
      @NonNull String documentName) {
    if (documentName == null) {
      throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentName", documentName);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // A new Bundle is built on every call. The constructor stores every key, so all three
    // containsKey tests pass and each string is written under its own name.
    Bundle __result = new Bundle();
    if (arguments.containsKey("documentId")) {
      String documentId = (String) arguments.get("documentId");
      __result.putString("documentId", documentId);
    }
    if (arguments.containsKey("documentUrl")) {
      String documentUrl = (String) arguments.get("documentUrl");
      __result.putString("documentUrl", documentUrl);
    }
    if (arguments.containsKey("documentName")) {
      String documentName = (String) arguments.get("documentName");
      __result.putString("documentName", documentName);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // Fixed resource id naming this navigation action; it is the same for all instances.
    return R.id.action_reviewSignFragment_to_pdfViewerFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDocumentId() {
    return (String) arguments.get("documentId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDocumentUrl() {
    return (String) arguments.get("documentUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDocumentName() {
    return (String) arguments.get("documentName");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment that = (ReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment) object;
    // Presence is checked before the value because a getter returns null for both an absent key
    // and a null value.
    if (arguments.containsKey("documentId") != that.arguments.containsKey("documentId")) {
      return false;
    }
    if (getDocumentId() != null ? !getDocumentId().equals(that.getDocumentId()) : that.getDocumentId() != null) {
      return false;
    }
    if (arguments.containsKey("documentUrl") != that.arguments.containsKey("documentUrl")) {
      return false;
    }
    if (getDocumentUrl() != null ? !getDocumentUrl().equals(that.getDocumentUrl()) : that.getDocumentUrl() != null) {
      return false;
    }
    if (arguments.containsKey("documentName") != that.arguments.containsKey("documentName")) {
      return false;
    }
    if (getDocumentName() != null ? !getDocumentName().equals(that.getDocumentName()) : that.getDocumentName() != null) {
      return false;
    }
    // The id is a constant, so two instances that match on all three strings are equal.
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: starting from 1, a documentId with hash 7 gives 31*1+7 = 38. The next step
    // multiplies 38 by 31 before adding the URL's hash, and the action id is added last.
    result = 31 * result + (getDocumentId() != null ? getDocumentId().hashCode() : 0);
    result = 31 * result + (getDocumentUrl() != null ? getDocumentUrl().hashCode() : 0);
    result = 31 * result + (getDocumentName() != null ? getDocumentName().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionReviewSignFragmentToPdfViewerFragment(actionId=" + getActionId() + "){"
        + "documentId=" + getDocumentId()
        + ", documentUrl=" + getDocumentUrl()
        + ", documentName=" + getDocumentName()
        + "}";
  }
}
