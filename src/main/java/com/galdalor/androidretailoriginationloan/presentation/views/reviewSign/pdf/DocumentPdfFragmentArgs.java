/*
 * Reads and writes the six arguments the PDF viewer destination receives, under the same keys that
 * ReviewSignFragmentDirections puts into its Bundle. The two static readers, fromBundle and
 * fromSavedStateHandle, fill the private map key by key. Each reader throws
 * IllegalArgumentException at the first key that is missing or whose string value is null. The
 * getters then read that map, and toBundle and toSavedStateHandle write it back out under the same
 * keys, so reading a written Bundle gives an equal object. equals, hashCode and toString all go
 * through the getters.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.reviewSign.pdf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class DocumentPdfFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its value, holding raw values, with the flag boxed. Once a reader
   * returns successfully, all six keys are present and no string value is null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two static readers, which then fill the map themselves one key at a time.
   */
  private DocumentPdfFragmentArgs() {
  }

  /**
   * putAll copies the entries into this object's own map. Later additions to or removals from
   * argumentsMap therefore do not reach this object.
   */
  private DocumentPdfFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DocumentPdfFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DocumentPdfFragmentArgs __result = new DocumentPdfFragmentArgs();
    // Sets this class's loader on the Bundle before any value is read, so that contents
    // unparcelled lazily on first access are resolved against it.
    bundle.setClassLoader(DocumentPdfFragmentArgs.class.getClassLoader());
    // Keys are checked in declaration order. A Bundle that lacks several keys reports only the
    // first missing one, relativeUrl before documentType and so on.
    if (bundle.containsKey("relativeUrl")) {
      String relativeUrl;
      // Bundle.getString returns null both for a key mapped to null and for a value that is not a
      // String. Both cases therefore fail the null check below with the same message.
      relativeUrl = bundle.getString("relativeUrl");
      if (relativeUrl == null) {
        throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("relativeUrl", relativeUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"relativeUrl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("documentType")) {
      String documentType;
      documentType = bundle.getString("documentType");
      if (documentType == null) {
        throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentType", documentType);
    } else {
      throw new IllegalArgumentException("Required argument \"documentType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("documentName")) {
      String documentName;
      documentName = bundle.getString("documentName");
      if (documentName == null) {
        throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentName", documentName);
    } else {
      throw new IllegalArgumentException("Required argument \"documentName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("neededToSign")) {
      boolean neededToSign;
      // Bundle.getBoolean returns false instead of failing when the stored value is null or not a
      // boolean. This is why the flag has no null check, unlike the strings.
      neededToSign = bundle.getBoolean("neededToSign");
      __result.arguments.put("neededToSign", neededToSign);
    } else {
      throw new IllegalArgumentException("Required argument \"neededToSign\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("caseKey")) {
      String caseKey;
      caseKey = bundle.getString("caseKey");
      if (caseKey == null) {
        throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("caseKey", caseKey);
    } else {
      throw new IllegalArgumentException("Required argument \"caseKey\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("documentSource")) {
      String documentSource;
      documentSource = bundle.getString("documentSource");
      if (documentSource == null) {
        throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentSource", documentSource);
    } else {
      throw new IllegalArgumentException("Required argument \"documentSource\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DocumentPdfFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // No class-loader step is needed here, because SavedStateHandle holds live values rather than
    // a parcel.
    DocumentPdfFragmentArgs __result = new DocumentPdfFragmentArgs();
    if (savedStateHandle.contains("relativeUrl")) {
      String relativeUrl;
      // The generic get is cast on assignment. A stored value of another type would raise
      // ClassCastException here, before the null check runs.
      relativeUrl = savedStateHandle.get("relativeUrl");
      if (relativeUrl == null) {
        throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("relativeUrl", relativeUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"relativeUrl\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("documentType")) {
      String documentType;
      documentType = savedStateHandle.get("documentType");
      if (documentType == null) {
        throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentType", documentType);
    } else {
      throw new IllegalArgumentException("Required argument \"documentType\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("documentName")) {
      String documentName;
      documentName = savedStateHandle.get("documentName");
      if (documentName == null) {
        throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentName", documentName);
    } else {
      throw new IllegalArgumentException("Required argument \"documentName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("neededToSign")) {
      boolean neededToSign;
      // The assignment unboxes the stored Boolean. A key that is present but holds null would
      // surface as NullPointerException, not as one of the IllegalArgumentException messages used
      // for the strings.
      neededToSign = savedStateHandle.get("neededToSign");
      __result.arguments.put("neededToSign", neededToSign);
    } else {
      throw new IllegalArgumentException("Required argument \"neededToSign\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("caseKey")) {
      String caseKey;
      caseKey = savedStateHandle.get("caseKey");
      if (caseKey == null) {
        throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("caseKey", caseKey);
    } else {
      throw new IllegalArgumentException("Required argument \"caseKey\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("documentSource")) {
      String documentSource;
      documentSource = savedStateHandle.get("documentSource");
      if (documentSource == null) {
        throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentSource", documentSource);
    } else {
      throw new IllegalArgumentException("Required argument \"documentSource\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRelativeUrl() {
    // These getters return the values the readers checked. The @NonNull promise holds because
    // every instance's map is filled by a reader that rejects null strings.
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
    // Unboxing depends on the flag key being present, which both readers ensure before they
    // return.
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
  public Bundle toBundle() {
    // Reverses fromBundle, writing each present entry under its key with the matching typed put.
    // Passing the result back to fromBundle gives an object equal to this one.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same six entries into a new SavedStateHandle. Its keys are the ones
    // fromSavedStateHandle expects, so the two methods round-trip.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("relativeUrl")) {
      String relativeUrl = (String) arguments.get("relativeUrl");
      __result.set("relativeUrl", relativeUrl);
    }
    if (arguments.containsKey("documentType")) {
      String documentType = (String) arguments.get("documentType");
      __result.set("documentType", documentType);
    }
    if (arguments.containsKey("documentName")) {
      String documentName = (String) arguments.get("documentName");
      __result.set("documentName", documentName);
    }
    if (arguments.containsKey("neededToSign")) {
      boolean neededToSign = (boolean) arguments.get("neededToSign");
      __result.set("neededToSign", neededToSign);
    }
    if (arguments.containsKey("caseKey")) {
      String caseKey = (String) arguments.get("caseKey");
      __result.set("caseKey", caseKey);
    }
    if (arguments.containsKey("documentSource")) {
      String documentSource = (String) arguments.get("documentSource");
      __result.set("documentSource", documentSource);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DocumentPdfFragmentArgs that = (DocumentPdfFragmentArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same 31-based fold as the action class but without an action id term. The flag is
    // the fourth of six terms, so flipping only the flag changes the result by 31^2 = 961, modulo
    // 2^32.
    int result = 1;
    result = 31 * result + (getRelativeUrl() != null ? getRelativeUrl().hashCode() : 0);
    result = 31 * result + (getDocumentType() != null ? getDocumentType().hashCode() : 0);
    result = 31 * result + (getDocumentName() != null ? getDocumentName().hashCode() : 0);
    result = 31 * result + (getNeededToSign() ? 1 : 0);
    result = 31 * result + (getCaseKey() != null ? getCaseKey().hashCode() : 0);
    result = 31 * result + (getDocumentSource() != null ? getDocumentSource().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists all six values in declaration order, for logging and debugging.
    return "DocumentPdfFragmentArgs{"
        + "relativeUrl=" + getRelativeUrl()
        + ", documentType=" + getDocumentType()
        + ", documentName=" + getDocumentName()
        + ", neededToSign=" + getNeededToSign()
        + ", caseKey=" + getCaseKey()
        + ", documentSource=" + getDocumentSource()
        + "}";
  }
}
