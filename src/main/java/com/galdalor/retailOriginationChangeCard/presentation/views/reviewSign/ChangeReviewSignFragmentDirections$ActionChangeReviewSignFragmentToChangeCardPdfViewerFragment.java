/*
 * Holds the seven arguments for the navigation action whose ID getActionId returns, and turns them
 * into a Bundle for the Navigation component. Every argument lives in one untyped map keyed by
 * name. The constructor fills all seven, each setter overwrites one entry and returns this for
 * chaining, and each getter casts its entry back. getArguments copies the map into a Bundle under
 * the same keys. equals and hashCode compare all seven values plus the action ID, so instances
 * built from equal values are interchangeable as NavDirections.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.reviewSign;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galdalor.retailOriginationChangeCard.R;

import java.util.HashMap;

public final class ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment implements NavDirections {
  /**
   * Shared by every accessor, so the key strings here, in getArguments and in the getters must
   * match exactly. Every instance holds all seven keys: the only construction path puts each one,
   * and no method removes any.
   */
  private final HashMap arguments = new HashMap();

  // Accessible entry point; the trailing int is unused and only distinguishes the signature.
  public ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment(
      String relativeUrl, String documentType, String documentName, boolean neededToSign,
      String caseKey, String documentSource, String documentTitle, int unused) {
    // Delegates so that every null check lives in the private constructor. The public and private
    // signatures differ only by the trailing int.
    this(relativeUrl, documentType, documentName, neededToSign, caseKey, documentSource, documentTitle);
  }

  private ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment(
      @NonNull String relativeUrl, @NonNull String documentType, @NonNull String documentName,
      boolean neededToSign, @NonNull String caseKey, @NonNull String documentSource,
      @NonNull String documentTitle) {
    // Each check throws IllegalArgumentException, not NullPointerException, and runs before its
    // own put. A null argument therefore stops construction partway, and the half-filled instance
    // is never returned to the caller.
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
    // The boolean is autoboxed to Boolean on insertion and needs no null check.
    this.arguments.put("neededToSign", neededToSign);
    if (caseKey == null) {
      throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("caseKey", caseKey);
    if (documentSource == null) {
      throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentSource", documentSource);
    if (documentTitle == null) {
      throw new IllegalArgumentException("Argument \"documentTitle\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentTitle", documentTitle);
  }

  @NonNull
  public ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment setRelativeUrl(
      @NonNull String relativeUrl) {
    // Null is rejected before the put, so a failed call leaves the earlier value untouched. The
    // same pattern holds in every String setter below.
    if (relativeUrl == null) {
      throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("relativeUrl", relativeUrl);
    return this;
  }

  @NonNull
  public ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment setDocumentType(
      @NonNull String documentType) {
    if (documentType == null) {
      throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentType", documentType);
    return this;
  }

  @NonNull
  public ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment setDocumentName(
      @NonNull String documentName) {
    if (documentName == null) {
      throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentName", documentName);
    return this;
  }

  @NonNull
  public ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment setNeededToSign(
      boolean neededToSign) {
    // Overwrites the boxed flag; chaining works because each setter returns the same mutable
    // instance.
    this.arguments.put("neededToSign", neededToSign);
    return this;
  }

  @NonNull
  public ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment setCaseKey(
      @NonNull String caseKey) {
    if (caseKey == null) {
      throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("caseKey", caseKey);
    return this;
  }

  @NonNull
  public ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment setDocumentSource(
      @NonNull String documentSource) {
    if (documentSource == null) {
      throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentSource", documentSource);
    return this;
  }

  @NonNull
  public ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment setDocumentTitle(
      @NonNull String documentTitle) {
    if (documentTitle == null) {
      throw new IllegalArgumentException("Argument \"documentTitle\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentTitle", documentTitle);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // Builds a new Bundle on each call, so changes made to it do not reach this object. Each key
    // is written only when present in the map. Since all seven are always present, the Bundle
    // always carries seven entries: six strings and one boolean.
    Bundle __outResult = new Bundle();
    if (arguments.containsKey("relativeUrl")) {
      String relativeUrl = (String) arguments.get("relativeUrl");
      __outResult.putString("relativeUrl", relativeUrl);
    }
    if (arguments.containsKey("documentType")) {
      String documentType = (String) arguments.get("documentType");
      __outResult.putString("documentType", documentType);
    }
    if (arguments.containsKey("documentName")) {
      String documentName = (String) arguments.get("documentName");
      __outResult.putString("documentName", documentName);
    }
    if (arguments.containsKey("neededToSign")) {
      // The cast unboxes the stored Boolean. The key is always present, so the value here is never
      // null.
      boolean neededToSign = (boolean) arguments.get("neededToSign");
      __outResult.putBoolean("neededToSign", neededToSign);
    }
    if (arguments.containsKey("caseKey")) {
      String caseKey = (String) arguments.get("caseKey");
      __outResult.putString("caseKey", caseKey);
    }
    if (arguments.containsKey("documentSource")) {
      String documentSource = (String) arguments.get("documentSource");
      __outResult.putString("documentSource", documentSource);
    }
    if (arguments.containsKey("documentTitle")) {
      String documentTitle = (String) arguments.get("documentTitle");
      __outResult.putString("documentTitle", documentTitle);
    }
    return __outResult;
  }

  @Override
  public int getActionId() {
    // A fixed ID that pairs these arguments with one navigation action. It is also folded into
    // equals and hashCode.
    return R.id.action_changeReviewSignFragment_to_changeCardPdfViewerFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRelativeUrl() {
    // A plain map read cast to String. Because the constructor and setters reject null, the
    // NonNull promise holds.
    return (String) arguments.get("relativeUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDocumentType() {
    return (String) arguments.get("documentType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDocumentName() {
    return (String) arguments.get("documentName");
  }

  @SuppressWarnings("unchecked")
  public boolean getNeededToSign() {
    // Unboxes the stored Boolean. This cannot meet null, because the constructor always stores the
    // flag.
    return (boolean) arguments.get("neededToSign");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCaseKey() {
    return (String) arguments.get("caseKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDocumentSource() {
    return (String) arguments.get("documentSource");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDocumentTitle() {
    return (String) arguments.get("documentTitle");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Requires the exact same runtime class; since this class is final, any other type, or null,
    // is unequal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment that = (ChangeReviewSignFragmentDirections$ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment) object;
    // Presence is compared before value because getters return null both for an absent key and for
    // a null value. With all seven keys always present, these presence checks pass for any two
    // instances.
    if (arguments.containsKey("relativeUrl") != that.arguments.containsKey("relativeUrl")) {
      return false;
    }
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
    // Compared as primitives after unboxing; no null handling is needed since the key is always
    // present.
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
    if (arguments.containsKey("documentTitle") != that.arguments.containsKey("documentTitle")) {
      return false;
    }
    if (getDocumentTitle() != null ? !getDocumentTitle().equals(that.getDocumentTitle()) : that.getDocumentTitle() != null) {
      return false;
    }
    // getActionId returns a constant, so for two instances of this class this check always passes.
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Classic 31-multiplier fold over the seven values, in constructor order, then the action ID.
    // A null string adds 0, and the flag adds 1 or 0. For example, after the first step the result
    // is 31 plus relativeUrl's hash. Int overflow simply wraps. Equal instances thus hash alike,
    // which matches equals.
    int result = 1;
    result = 31 * result + (getRelativeUrl() != null ? getRelativeUrl().hashCode() : 0);
    result = 31 * result + (getDocumentType() != null ? getDocumentType().hashCode() : 0);
    result = 31 * result + (getDocumentName() != null ? getDocumentName().hashCode() : 0);
    result = 31 * result + (getNeededToSign() ? 1 : 0);
    result = 31 * result + (getCaseKey() != null ? getCaseKey().hashCode() : 0);
    result = 31 * result + (getDocumentSource() != null ? getDocumentSource().hashCode() : 0);
    result = 31 * result + (getDocumentTitle() != null ? getDocumentTitle().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Uses the short action name, without the outer class prefix, and lists every argument in
    // constructor order after the action ID.
    return "ActionChangeReviewSignFragmentToChangeCardPdfViewerFragment(actionId=" + getActionId() + "){"
        + "relativeUrl=" + getRelativeUrl()
        + ", documentType=" + getDocumentType()
        + ", documentName=" + getDocumentName()
        + ", neededToSign=" + getNeededToSign()
        + ", caseKey=" + getCaseKey()
        + ", documentSource=" + getDocumentSource()
        + ", documentTitle=" + getDocumentTitle()
        + "}";
  }
}
