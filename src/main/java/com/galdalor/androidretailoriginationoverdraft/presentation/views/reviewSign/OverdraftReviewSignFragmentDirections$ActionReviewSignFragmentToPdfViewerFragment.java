/*
 * Carries the six arguments for the navigation action from the review-and-sign screen to the PDF
 * viewer, in the form NavController consumes through the NavDirections interface. The constructor
 * fills a map with every argument and rejects null strings. Fluent setters replace single entries,
 * and getArguments copies the map into a Bundle under the same keys. Getters, equals, hashCode and
 * toString all read back through that one map, so every key string must stay identical across
 * these methods.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.reviewSign;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galdalor.androidretailoriginationoverdraft.R;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class OverdraftReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment implements NavDirections {
  /**
   * Keyed by argument name. Values are Strings except neededToSign, which is stored as an
   * autoboxed Boolean. No method removes a key, so once the constructor returns, all six keys stay
   * present for the object's life.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Package-private, so callers outside this package get an instance through the static factory in
   * OverdraftReviewSignFragmentDirections. A null in, say, caseKey throws after the earlier
   * arguments were already put, but that half-filled object is never returned.
   */
  OverdraftReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment(@NonNull String relativeUrl,
      @NonNull String documentType, @NonNull String documentName, boolean neededToSign,
      @NonNull String caseKey, @NonNull String documentSource) {
    if (relativeUrl == null) {
      throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("relativeUrl", relativeUrl);
    if (documentType == null) {
      throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentType", documentType);
    if (documentName == null) {
      throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentName", documentName);
    // A primitive boolean cannot be null, so it gets no check before being boxed into the map.
    this.arguments.put("neededToSign", neededToSign);
    if (caseKey == null) {
      throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("caseKey", caseKey);
    if (documentSource == null) {
      throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentSource", documentSource);
  }

  /**
   * Replaces the stored value and returns this same instance, so setters can be chained before
   * navigating. Null is rejected exactly as in the constructor.
   */
  @NonNull
  @SuppressWarnings("unused")
  public OverdraftReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment setRelativeUrl(
      @NonNull String relativeUrl) {
    if (relativeUrl == null) {
      throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("relativeUrl", relativeUrl);
    return this;
  }

  @NonNull
  @SuppressWarnings("unused")
  public OverdraftReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment setDocumentType(
      @NonNull String documentType) {
    if (documentType == null) {
      throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentType", documentType);
    return this;
  }

  @NonNull
  @SuppressWarnings("unused")
  public OverdraftReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment setDocumentName(
      @NonNull String documentName) {
    if (documentName == null) {
      throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentName", documentName);
    return this;
  }

  /**
   * No null check is needed because the parameter is primitive.
   */
  @NonNull
  @SuppressWarnings("unused")
  public OverdraftReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment setNeededToSign(boolean neededToSign) {
    this.arguments.put("neededToSign", neededToSign);
    return this;
  }

  @NonNull
  @SuppressWarnings("unused")
  public OverdraftReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment setCaseKey(@NonNull String caseKey) {
    if (caseKey == null) {
      throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("caseKey", caseKey);
    return this;
  }

  @NonNull
  @SuppressWarnings("unused")
  public OverdraftReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment setDocumentSource(
      @NonNull String documentSource) {
    if (documentSource == null) {
      throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentSource", documentSource);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // Builds a fresh Bundle on each call, so changes made to the returned Bundle do not reach this
    // object's map.
    Bundle __result = new Bundle();
    // Each containsKey guard is true for every instance the constructor builds, so the Bundle
    // always ends up with all six entries.
    if (arguments.containsKey("relativeUrl")) {
      String relativeUrl = (String) arguments.get("relativeUrl");
      __result.putString("relativeUrl", relativeUrl);
    }
    if (arguments.containsKey("documentType")) {
      String documentType = (String) arguments.get("documentType");
      __result.putString("documentType", documentType);
    }
    if (arguments.containsKey("documentName")) {
      String documentName = (String) arguments.get("documentName");
      __result.putString("documentName", documentName);
    }
    if (arguments.containsKey("neededToSign")) {
      // Unboxes the stored Boolean and writes it with putBoolean, so the Bundle holds a primitive
      // boolean under this key rather than a String.
      boolean neededToSign = (boolean) arguments.get("neededToSign");
      __result.putBoolean("neededToSign", neededToSign);
    }
    if (arguments.containsKey("caseKey")) {
      String caseKey = (String) arguments.get("caseKey");
      __result.putString("caseKey", caseKey);
    }
    if (arguments.containsKey("documentSource")) {
      String documentSource = (String) arguments.get("documentSource");
      __result.putString("documentSource", documentSource);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unused")
  public int getActionId() {
    // NavController uses this resource id to find the destination, while getArguments supplies the
    // values passed to it.
    return R.id.action_reviewSignFragment_to_pdfViewerFragment;
  }

  @SuppressWarnings({"unchecked", "GrazieInspection"})
  @SuppressLint("RestrictedApi")
  @NonNull

  public String getRelativeUrl() {
    // The cast holds because only String values are ever put under this key.
    return (String) arguments.get("relativeUrl");
  }

  @SuppressWarnings({"unchecked", "GrazieInspection"})
  @SuppressLint("RestrictedApi")
  @NonNull

  public String getDocumentType() {
    return (String) arguments.get("documentType");
  }

  @SuppressWarnings({"unchecked", "GrazieInspection"})
  @SuppressLint("RestrictedApi")
  @NonNull

  public String getDocumentName() {
    return (String) arguments.get("documentName");
  }

  @SuppressWarnings({"unchecked", "GrazieInspection"})
  @SuppressLint("RestrictedApi")

  public boolean getNeededToSign() {
    // Unboxing relies on the key being present, which the constructor guarantees. A missing entry
    // would unbox null and throw NullPointerException.
    return (boolean) arguments.get("neededToSign");
  }

  @SuppressWarnings({"unchecked", "GrazieInspection"})
  @SuppressLint("RestrictedApi")
  @NonNull

  public String getCaseKey() {
    return (String) arguments.get("caseKey");
  }

  @SuppressWarnings({"unchecked", "GrazieInspection"})
  @SuppressLint("RestrictedApi")
  @NonNull

  public String getDocumentSource() {
    return (String) arguments.get("documentSource");
  }

  @Override
  public boolean equals(Object object) {
    // Two instances are equal only when they are the same class and every argument matches in both
    // presence and value. The arguments are checked in declaration order, and the first mismatch
    // returns false.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OverdraftReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment that = (OverdraftReviewSignFragmentDirections$ActionReviewSignFragmentToPdfViewerFragment) object;
    if (arguments.containsKey("relativeUrl") != that.arguments.containsKey("relativeUrl")) {
      return false;
    }
    // Null-safe comparison: two nulls count as equal, and otherwise String.equals decides.
    if (getRelativeUrl() != null ? !getRelativeUrl().equals(that.getRelativeUrl()) : that.getRelativeUrl() != null) {
      return false;
    }
    if (arguments.containsKey("documentType") != that.arguments.containsKey("documentType")) {
      return false;
    }
    if (getDocumentType() != null ? !getDocumentType().equals(that.getDocumentType()) : that.getDocumentType() != null) {
      return false;
    }
    if (arguments.containsKey("documentName") != that.arguments.containsKey("documentName")) {
      return false;
    }
    if (getDocumentName() != null ? !getDocumentName().equals(that.getDocumentName()) : that.getDocumentName() != null) {
      return false;
    }
    if (arguments.containsKey("neededToSign") != that.arguments.containsKey("neededToSign")) {
      return false;
    }
    // Both sides are unboxed primitives, so != compares values directly.
    if (getNeededToSign() != that.getNeededToSign()) {
      return false;
    }
    if (arguments.containsKey("caseKey") != that.arguments.containsKey("caseKey")) {
      return false;
    }
    if (getCaseKey() != null ? !getCaseKey().equals(that.getCaseKey()) : that.getCaseKey() != null) {
      return false;
    }
    if (arguments.containsKey("documentSource") != that.arguments.containsKey("documentSource")) {
      return false;
    }
    if (getDocumentSource() != null ? !getDocumentSource().equals(that.getDocumentSource()) : that.getDocumentSource() != null) {
      return false;
    }
    // getActionId returns the same constant for every instance of this class, so this check cannot
    // fail once the class check has passed.
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the fields that equals compares with a 31 multiplier, so equal objects give equal
    // hashes. If relativeUrl hashed to 2, result would become 31 * 1 + 2 = 33 before documentType
    // is folded in.
    int result = 1;
    result = 31 * result + (getRelativeUrl() != null ? getRelativeUrl().hashCode() : 0);
    result = 31 * result + (getDocumentType() != null ? getDocumentType().hashCode() : 0);
    result = 31 * result + (getDocumentName() != null ? getDocumentName().hashCode() : 0);
    // The boolean contributes 1 for true and 0 for false.
    result = 31 * result + (getNeededToSign() ? 1 : 0);
    result = 31 * result + (getCaseKey() != null ? getCaseKey().hashCode() : 0);
    result = 31 * result + (getDocumentSource() != null ? getDocumentSource().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Lists each argument in declaration order after the action id. The leading name drops the
    // OverdraftReviewSignFragmentDirections$ prefix of the class name.
    return "ActionReviewSignFragmentToPdfViewerFragment(actionId=" + getActionId() + "){"
        + "relativeUrl=" + getRelativeUrl()
        + ", documentType=" + getDocumentType()
        + ", documentName=" + getDocumentName()
        + ", neededToSign=" + getNeededToSign()
        + ", caseKey=" + getCaseKey()
        + ", documentSource=" + getDocumentSource()
        + "}";
  }
}
