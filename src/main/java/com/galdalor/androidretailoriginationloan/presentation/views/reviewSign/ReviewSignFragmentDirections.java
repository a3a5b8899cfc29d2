/*
 * Builds the navigation action that leads to the destination named by
 * R.id.action_reviewSignFragment_to_documentPdfViewerFragment, carrying six values: a relative
 * URL, document type, document name, a signing flag, a case key and a document source. The static
 * factory is the only way to get an action, since both constructors are private. The factory
 * stores every value in the action's map, and the chained setters can then replace single values.
 * The navigation library reads getActionId and getArguments to carry out the move, which turns the
 * map into a Bundle whose keys DocumentPdfFragmentArgs reads back. equals, hashCode and toString
 * all read the same map through the getters.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.reviewSign;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galdalor.androidretailoriginationloan.R;

import java.util.HashMap;

public final class ReviewSignFragmentDirections {
  /**
   * No instances are made of the outer class; it only groups the static factory and the action
   * type below.
   */
  private ReviewSignFragmentDirections() {
  }

  /**
   * Passes all six values straight to the private constructor, which rejects any null string with
   * IllegalArgumentException. The boolean is a primitive, so it cannot be null.
   */
  @NonNull
  public static ActionReviewSignFragmentToDocumentPdfViewerFragment actionReviewSignFragmentToDocumentPdfViewerFragment(
      @NonNull String relativeUrl, @NonNull String documentType, @NonNull String documentName,
      boolean neededToSign, @NonNull String caseKey, @NonNull String documentSource) {
    return new ActionReviewSignFragmentToDocumentPdfViewerFragment(relativeUrl, documentType, documentName, neededToSign, caseKey, documentSource);
  }

  public static final class ActionReviewSignFragmentToDocumentPdfViewerFragment implements NavDirections {
    /**
     * Maps each argument name to its value, with the flag stored as a boxed Boolean. The keys must
     * match the names DocumentPdfFragmentArgs looks up in the Bundle, so renaming one here breaks
     * the lookup on the receiving side.
     */
    private final HashMap arguments = new HashMap();

    private ActionReviewSignFragmentToDocumentPdfViewerFragment(@NonNull String relativeUrl,
        @NonNull String documentType, @NonNull String documentName, boolean neededToSign,
        @NonNull String caseKey, @NonNull String documentSource) {
      // Each string is checked just before it is stored, so a null stops construction at that
      // argument. @NonNull is only an annotation and does no check at run time, which is why these
      // explicit tests exist.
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
      // The flag is autoboxed to Boolean and needs no null check. After this constructor finishes,
      // all six keys are present.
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
     * Replaces one stored value and returns this so calls can chain, for example
     * actionReviewSignFragmentToDocumentPdfViewerFragment(...).setNeededToSign(true).setCaseKey(key).
     * The same null rule as the constructor applies, so the map never holds a null string.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReviewSignFragmentToDocumentPdfViewerFragment setRelativeUrl(
        @NonNull String relativeUrl) {
      if (relativeUrl == null) {
        throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("relativeUrl", relativeUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReviewSignFragmentToDocumentPdfViewerFragment setDocumentType(
        @NonNull String documentType) {
      if (documentType == null) {
        throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("documentType", documentType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReviewSignFragmentToDocumentPdfViewerFragment setDocumentName(
        @NonNull String documentName) {
      if (documentName == null) {
        throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("documentName", documentName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReviewSignFragmentToDocumentPdfViewerFragment setNeededToSign(
        boolean neededToSign) {
      this.arguments.put("neededToSign", neededToSign);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReviewSignFragmentToDocumentPdfViewerFragment setCaseKey(@NonNull String caseKey) {
      if (caseKey == null) {
        throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("caseKey", caseKey);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionReviewSignFragmentToDocumentPdfViewerFragment setDocumentSource(
        @NonNull String documentSource) {
      if (documentSource == null) {
        throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("documentSource", documentSource);
      return this;
    }

    @Override
    public int getActionId() {
      // Returns the same resource constant for every instance. The final check in equals therefore
      // never tells two objects of this class apart.
      return R.id.action_reviewSignFragment_to_documentPdfViewerFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Copies each entry into a new Bundle under the same key, giving the string values putString
      // and the flag putBoolean. The constructor stores all six keys, so every containsKey test
      // passes and the Bundle always has six entries. A new Bundle is built on each call, so
      // changing it does not alter this action.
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
        // The cast unboxes the stored Boolean. This cannot fail on a missing key, because the
        // constructor always stores the flag.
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
      // Unboxing depends on the key being present. Every instance comes from the constructor,
      // which always stores it.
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
      ActionReviewSignFragmentToDocumentPdfViewerFragment that = (ActionReviewSignFragmentToDocumentPdfViewerFragment) object;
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
      // Combines the fields in the same order as equals, using the usual 31 multiplier, so equal
      // actions get equal hashes. Integer overflow wraps silently. As a worked number, the flag is
      // the fourth of seven terms, so flipping only the flag changes the result by 31^3 = 29791,
      // modulo 2^32.
      int result = 1;
      result = 31 * result + (getRelativeUrl() != null ? getRelativeUrl().hashCode() : 0);
      result = 31 * result + (getDocumentType() != null ? getDocumentType().hashCode() : 0);
      result = 31 * result + (getDocumentName() != null ? getDocumentName().hashCode() : 0);
      result = 31 * result + (getNeededToSign() ? 1 : 0);
      result = 31 * result + (getCaseKey() != null ? getCaseKey().hashCode() : 0);
      result = 31 * result + (getDocumentSource() != null ? getDocumentSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes the numeric action id before the six arguments. The output is meant for logs and
      // debugging, not for parsing.
      return "ActionReviewSignFragmentToDocumentPdfViewerFragment(actionId=" + getActionId() + "){"
          + "relativeUrl=" + getRelativeUrl()
          + ", documentType=" + getDocumentType()
          + ", documentName=" + getDocumentName()
          + ", neededToSign=" + getNeededToSign()
          + ", caseKey=" + getCaseKey()
          + ", documentSource=" + getDocumentSource()
          + "}";
    }
  }
}
