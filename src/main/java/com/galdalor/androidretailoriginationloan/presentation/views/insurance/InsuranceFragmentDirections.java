/*
 * Builds the navigation action from the life insurance screen to the document PDF viewer, carrying
 * five string arguments and one boolean flag. The static factory passes all six values to a
 * private constructor, which null-checks each string and stores everything in a name-keyed map.
 * Fluent setters overwrite map entries, getters read them back, and getArguments copies them into
 * a Bundle using put calls that match each type. Equality, hashing and the string form all derive
 * from the same six values plus the action id.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.insurance;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galdalor.androidretailoriginationloan.R;

import java.util.HashMap;

/**
 * Holds only the static factory, and the private constructor prevents instances.
 */
public final class InsuranceFragmentDirections {
  private InsuranceFragmentDirections() {
  }

  @NonNull
  public static ActionLifeInsuranceFragmentToDocumentPdfViewerFragment actionLifeInsuranceFragmentToDocumentPdfViewerFragment(
      @NonNull String relativeUrl, @NonNull String documentType, @NonNull String documentName,
      boolean neededToSign, @NonNull String caseKey, @NonNull String documentSource) {
    // Argument order here must match the constructor's parameter order. Five of the six parameters
    // are Strings, so swapping two of them would still compile.
    return new ActionLifeInsuranceFragmentToDocumentPdfViewerFragment(relativeUrl, documentType, documentName, neededToSign, caseKey, documentSource);
  }

  public static final class ActionLifeInsuranceFragmentToDocumentPdfViewerFragment implements NavDirections {
    /**
     * Values are stored as Object: strings as they are and the flag as a boxed Boolean. Each
     * getter casts back to the type it expects, so storing a different type under a key would fail
     * with ClassCastException on read.
     */
    private final HashMap arguments = new HashMap();

    private ActionLifeInsuranceFragmentToDocumentPdfViewerFragment(@NonNull String relativeUrl,
        @NonNull String documentType, @NonNull String documentName, boolean neededToSign,
        @NonNull String caseKey, @NonNull String documentSource) {
      // Each string is checked before it is stored, enforcing @NonNull at run time for Java
      // callers. The message names the argument that was null.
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
      // The flag is a primitive and cannot be null, so it needs no check. It is boxed to Boolean
      // when put into the map.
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
     * Setters overwrite one entry and return this for chaining, applying the same null rule as the
     * constructor.
     */
    @NonNull
    public ActionLifeInsuranceFragmentToDocumentPdfViewerFragment setRelativeUrl(
        @NonNull String relativeUrl) {
      if (relativeUrl == null) {
        throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("relativeUrl", relativeUrl);
      return this;
    }

    @NonNull
    public ActionLifeInsuranceFragmentToDocumentPdfViewerFragment setDocumentType(
        @NonNull String documentType) {
      if (documentType == null) {
        throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("documentType", documentType);
      return this;
    }

    @NonNull
    public ActionLifeInsuranceFragmentToDocumentPdfViewerFragment setDocumentName(
        @NonNull String documentName) {
      if (documentName == null) {
        throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("documentName", documentName);
      return this;
    }

    @NonNull
    public ActionLifeInsuranceFragmentToDocumentPdfViewerFragment setNeededToSign(
        boolean neededToSign) {
      // No null check is needed here for the same reason: a primitive boolean always has a value.
      this.arguments.put("neededToSign", neededToSign);
      return this;
    }

    @NonNull
    public ActionLifeInsuranceFragmentToDocumentPdfViewerFragment setCaseKey(
        @NonNull String caseKey) {
      if (caseKey == null) {
        throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("caseKey", caseKey);
      return this;
    }

    @NonNull
    public ActionLifeInsuranceFragmentToDocumentPdfViewerFragment setDocumentSource(
        @NonNull String documentSource) {
      if (documentSource == null) {
        throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("documentSource", documentSource);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is created on each call, so Bundles returned earlier are unaffected by later
      // setter calls.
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
        // The cast unboxes the stored Boolean. The containsKey guard around it keeps a missing
        // entry from causing a NullPointerException during unboxing.
        boolean neededToSign = (boolean) arguments.get("neededToSign");
        // The flag is written with putBoolean rather than putString, so it must be read back from
        // the Bundle with a boolean getter.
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
      // Returns the same constant for every instance, and both equals and hashCode include it.
      return R.id.action_lifeInsuranceFragment_to_documentPdfViewerFragment;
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
      // Unlike the string getters, this getter unboxes the value directly, so an absent key would
      // throw NullPointerException. The constructor always stores the flag, so instances built by
      // the factory have it.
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
      // The exact class match means only instances of this class can be equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLifeInsuranceFragmentToDocumentPdfViewerFragment that = (ActionLifeInsuranceFragmentToDocumentPdfViewerFragment) object;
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
      // The flag is checked for presence and then compared with != on primitives, since it has no
      // null state.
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
      // Both sides return the same constant, so this check never fails between two objects of this
      // class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds seven values in order with multiplier 31, starting from 1. The seed is scaled by
      // 31^7, which exceeds the int range, so the sum wraps. The flag adds 1 for true and 0 for
      // false, weighted by 31^3 = 29791 because three more values are folded in after it.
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
      // Text form listing the action id and all six arguments by name, including the boolean flag.
      return "ActionLifeInsuranceFragmentToDocumentPdfViewerFragment(actionId=" + getActionId() + "){"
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
