/*
 * Carries the seven navigation arguments of the PDF viewer screen, six non-null strings and one
 * boolean, in a single map keyed by argument name, and converts them between that map, an Android
 * Bundle and a SavedStateHandle. The two static factories read every key and reject a missing key
 * or a null string with IllegalArgumentException. Both constructors are private, so in the shown
 * code those factories are the only way to build an instance. The typed getters cast straight out
 * of the map, and toBundle and toSavedStateHandle write back under the same key names, so a round
 * trip through either form yields an equal instance.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.reviewSign.pdf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class ChangeCardPdfViewerFragmentArgs implements NavArgs {
  /**
   * Holds each argument under its exact argument name. The raw HashMap stores Strings and a boxed
   * Boolean, which is why every getter casts and the methods suppress unchecked warnings.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty. Each factory starts from this and fills in the keys one at a time.
   */
  private ChangeCardPdfViewerFragmentArgs() {
  }

  private ChangeCardPdfViewerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Builds an instance from a navigation Bundle by checking the keys in a fixed order, relativeUrl
   * first and documentTitle last. The first missing key or null string aborts the build, so the
   * exception names only that one argument. For example, a bundle that lacks both documentType and
   * caseKey fails with the message about documentType.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static ChangeCardPdfViewerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChangeCardPdfViewerFragmentArgs __result = new ChangeCardPdfViewerFragmentArgs();
    // Sets the class loader before any read, so that values inside the bundle which need this
    // class's loader can be unparceled when the getters below touch them.
    bundle.setClassLoader(ChangeCardPdfViewerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("relativeUrl")) {
      String relativeUrl;
      relativeUrl = bundle.getString("relativeUrl");
      // A present key whose value is null is treated as an error just like an absent key, which
      // keeps the @NonNull getters from returning null.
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
      // The boolean has no null check. Bundle.getBoolean returns false when the stored value is
      // not a Boolean, so a key present with a wrong type reads as false rather than throwing.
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
    if (bundle.containsKey("documentTitle")) {
      String documentTitle;
      documentTitle = bundle.getString("documentTitle");
      if (documentTitle == null) {
        throw new IllegalArgumentException("Argument \"documentTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentTitle", documentTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"documentTitle\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Mirrors fromBundle but reads from a SavedStateHandle, with the same key order and the same
   * exceptions. It needs no class loader step because the handle returns objects that are already
   * typed.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static ChangeCardPdfViewerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ChangeCardPdfViewerFragmentArgs __result = new ChangeCardPdfViewerFragmentArgs();
    if (savedStateHandle.contains("relativeUrl")) {
      String relativeUrl;
      // The generic get infers String from the assignment target, so a value of another type would
      // fail here with a ClassCastException instead of the IllegalArgumentException used for null.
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
      // Assigning the generic result to a primitive unboxes it. A stored null therefore throws
      // NullPointerException here rather than the IllegalArgumentException used for the string
      // arguments.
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
    if (savedStateHandle.contains("documentTitle")) {
      String documentTitle;
      documentTitle = savedStateHandle.get("documentTitle");
      if (documentTitle == null) {
        throw new IllegalArgumentException("Argument \"documentTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentTitle", documentTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"documentTitle\" is missing and does not have an android:defaultValue");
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
    // The cast from Object to boolean unboxes a Boolean, which works because both factories put an
    // autoboxed boolean under this key.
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

  /**
   * Writes each present key back with the Bundle setter that matches its type. This is the form
   * the factory fromBundle reads, and the containsKey guards skip any key that was never put.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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
    if (arguments.containsKey("documentTitle")) {
      String documentTitle = (String) arguments.get("documentTitle");
      __result.putString("documentTitle", documentTitle);
    }
    return __result;
  }

  /**
   * Same as toBundle, but builds a fresh SavedStateHandle, which fromSavedStateHandle reads back
   * with the same key names.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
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
    if (arguments.containsKey("documentTitle")) {
      String documentTitle = (String) arguments.get("documentTitle");
      __result.set("documentTitle", documentTitle);
    }
    return __result;
  }

  /**
   * Compares argument by argument in declaration order. For each one it first requires that both
   * sides either have or lack the key, then that the values match, with null equal only to null.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ChangeCardPdfViewerFragmentArgs that = (ChangeCardPdfViewerFragmentArgs) object;
    // The presence check keeps an instance that lacks a key from matching one that holds a null
    // under that key, since the getter returns null in both cases.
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
    // The boolean is compared by value after unboxing, so it needs no null-safe branch like the
    // strings.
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
    return true;
  }

  /**
   * Folds the seven values with the usual multiply-by-31 scheme, using 0 for a null string and 1
   * or 0 for the boolean. Two instances that differ only in neededToSign therefore differ in hash
   * by 31 cubed, which is 29791, because the boolean is followed by three more multiplications.
   * Key presence is not hashed, which stays consistent with equals because equal instances also
   * have equal values.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getRelativeUrl() != null ? getRelativeUrl().hashCode() : 0);
    result = 31 * result + (getDocumentType() != null ? getDocumentType().hashCode() : 0);
    result = 31 * result + (getDocumentName() != null ? getDocumentName().hashCode() : 0);
    result = 31 * result + (getNeededToSign() ? 1 : 0);
    result = 31 * result + (getCaseKey() != null ? getCaseKey().hashCode() : 0);
    result = 31 * result + (getDocumentSource() != null ? getDocumentSource().hashCode() : 0);
    result = 31 * result + (getDocumentTitle() != null ? getDocumentTitle().hashCode() : 0);
    return result;
  }

  /**
   * Lists every argument through its getter in declaration order. The output includes caseKey and
   * relativeUrl in plain text, so printing an instance exposes them wherever the string ends up.
   */
  @Override
  public String toString() {
    return "ChangeCardPdfViewerFragmentArgs{"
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
