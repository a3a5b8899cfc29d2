/*
 * Holds the six arguments for navigating from the review-and-sign screen to the card PDF viewer:
 * five non-null strings and the neededToSign flag. The private constructor checks all six and
 * stores them in one map, so every instance holds every key. Chained setters replace single values
 * under the same null rule. getArguments copies the map into a Bundle, and equals, hashCode and
 * toString combine the six values with the fixed id from getActionId.
 */
package com.galdalor.retailOriginationCard.presentation.views.reviewSign;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galdalor.retailOriginationCard.R;

import java.util.HashMap;

public final class ReviewSignFragmentDirections$ActionReviewSignFragmentToCardPdfViewerFragment implements NavDirections {
  /**
   * The constructor fills every key, and no shown code removes one, so each getter finds its
   * value.
   */
  private final HashMap arguments = new HashMap();

  // Accessor constructor; the int parameter is ignored.
  public ReviewSignFragmentDirections$ActionReviewSignFragmentToCardPdfViewerFragment(String relativeUrl,
      String documentType, String documentName, boolean neededToSign, String caseKey,
      String documentSource, int unused) {
    // Forwards to the private constructor, so calls through this public entry go through the same
    // null checks.
    this(relativeUrl, documentType, documentName, neededToSign, caseKey, documentSource);
  }

  private ReviewSignFragmentDirections$ActionReviewSignFragmentToCardPdfViewerFragment(@NonNull String relativeUrl,
      @NonNull String documentType, @NonNull String documentName, boolean neededToSign,
      @NonNull String caseKey, @NonNull String documentSource) {
    // Each string is checked just before it is stored, so a null partway through throws after
    // earlier values were put; because the constructor fails, that half-filled object is never
    // handed out.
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
    // A primitive boolean cannot be null, so neededToSign needs no check and is autoboxed into the
    // map.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public ReviewSignFragmentDirections$ActionReviewSignFragmentToCardPdfViewerFragment setRelativeUrl(
      @NonNull String relativeUrl) {
    // Setters return this so several can be chained on one instance, and each keeps the non-null
    // rule the constructor enforces.
    if (relativeUrl == null) {
      throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("relativeUrl", relativeUrl);
    return this;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ReviewSignFragmentDirections$ActionReviewSignFragmentToCardPdfViewerFragment setDocumentType(
      @NonNull String documentType) {
    if (documentType == null) {
      throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentType", documentType);
    return this;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ReviewSignFragmentDirections$ActionReviewSignFragmentToCardPdfViewerFragment setDocumentName(
      @NonNull String documentName) {
    if (documentName == null) {
      throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("documentName", documentName);
    return this;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ReviewSignFragmentDirections$ActionReviewSignFragmentToCardPdfViewerFragment setNeededToSign(
      boolean neededToSign) {
    // getNeededToSign unboxes this entry, so the key must hold a Boolean, which this put
    // guarantees.
    this.arguments.put("neededToSign", neededToSign);
    return this;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ReviewSignFragmentDirections$ActionReviewSignFragmentToCardPdfViewerFragment setCaseKey(
      @NonNull String caseKey) {
    if (caseKey == null) {
      throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("caseKey", caseKey);
    return this;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ReviewSignFragmentDirections$ActionReviewSignFragmentToCardPdfViewerFragment setDocumentSource(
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
    // A fresh Bundle is built on each call, so changes made to the returned bundle do not reach
    // this object. Every key is present on a constructed instance, so all six values are written:
    // the strings with putString and the flag with putBoolean, under the same names as the map
    // keys.
    Bundle __result = new Bundle();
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
  public int getActionId() {
    // The action id is a fixed resource id, the same for every instance, so in equals and hashCode
    // it acts as a constant.
    return R.id.action_reviewSignFragment_to_cardPdfViewerFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRelativeUrl() {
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
    // Unboxes the stored Boolean; this would throw on a missing key, but the constructor always
    // puts one.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ReviewSignFragmentDirections$ActionReviewSignFragmentToCardPdfViewerFragment that = (ReviewSignFragmentDirections$ActionReviewSignFragmentToCardPdfViewerFragment) object;
    // Fields are compared in declaration order, presence first and value second, and the first
    // mismatch returns false.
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
    // Compared as primitives, since the getter yields a boolean rather than an object.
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
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getRelativeUrl() != null ? getRelativeUrl().hashCode() : 0);
    result = 31 * result + (getDocumentType() != null ? getDocumentType().hashCode() : 0);
    result = 31 * result + (getDocumentName() != null ? getDocumentName().hashCode() : 0);
    // Each value is folded into a running result with the multiplier 31. Example for this step:
    // with a running result of 10, true gives 31*10+1 = 311 and false gives 310.
    result = 31 * result + (getNeededToSign() ? 1 : 0);
    result = 31 * result + (getCaseKey() != null ? getCaseKey().hashCode() : 0);
    result = 31 * result + (getDocumentSource() != null ? getDocumentSource().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Prints the action id and then every argument in a fixed order.
    return "ActionReviewSignFragmentToCardPdfViewerFragment(actionId=" + getActionId() + "){"
        + "relativeUrl=" + getRelativeUrl()
        + ", documentType=" + getDocumentType()
        + ", documentName=" + getDocumentName()
        + ", neededToSign=" + getNeededToSign()
        + ", caseKey=" + getCaseKey()
        + ", documentSource=" + getDocumentSource()
        + "}";
  }
}
