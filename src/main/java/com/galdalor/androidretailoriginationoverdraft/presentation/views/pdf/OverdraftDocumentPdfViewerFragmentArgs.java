/*
 * Carries six named navigation arguments (five strings and one boolean, neededToSign) for a PDF
 * document viewer screen, kept in one map keyed by each argument's name. Instances come from
 * fromBundle or fromSavedStateHandle. Each reads every key in a fixed order, rejects absent keys
 * and null strings with IllegalArgumentException, and copies the values in. The typed getters cast
 * the map entries back. toBundle and toSavedStateHandle write the same keys out again, so feeding
 * either result to the matching factory gives an equal object. equals, hashCode and toString all
 * walk the six arguments in the same fixed order.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.pdf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class OverdraftDocumentPdfViewerFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. Strings are stored as String and neededToSign as a boxed
   * Boolean, so each getter's cast depends on the type the factories put in.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance that the factories fill themselves. Being private, it keeps outside code from
   * building an instance that skips the required-key checks.
   */
  private OverdraftDocumentPdfViewerFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private OverdraftDocumentPdfViewerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the six arguments in order and fails on the first one that is absent or, for strings,
   * null. For example, a bundle lacking both documentType and caseKey reports only documentType.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static OverdraftDocumentPdfViewerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OverdraftDocumentPdfViewerFragmentArgs __result = new OverdraftDocumentPdfViewerFragmentArgs();
    // The bundle's class loader is set to this class's loader before any value is read, so
    // unparcelling can resolve the app's classes.
    bundle.setClassLoader(OverdraftDocumentPdfViewerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("relativeUrl")) {
      String relativeUrl;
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
    // Only presence is checked for the boolean, because getBoolean cannot yield null. If the key
    // holds a value of another type, getBoolean returns false instead of failing.
    if (bundle.containsKey("neededToSign")) {
      boolean neededToSign;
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

  /**
   * Same checks and order as fromBundle, but reads from a SavedStateHandle, whose values are
   * already objects, so no class loader is set.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static OverdraftDocumentPdfViewerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OverdraftDocumentPdfViewerFragmentArgs __result = new OverdraftDocumentPdfViewerFragmentArgs();
    if (savedStateHandle.contains("relativeUrl")) {
      String relativeUrl;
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
    // The stored value is unboxed into a primitive here. A null under neededToSign therefore
    // throws NullPointerException, and a value of another type throws ClassCastException, rather
    // than the IllegalArgumentException used for the strings.
    if (savedStateHandle.contains("neededToSign")) {
      boolean neededToSign;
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

  /**
   * Getters do no checks of their own and rely on the factories having put every key. On an
   * instance from fromBundle or fromSavedStateHandle, none of the String getters returns null.
   */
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

  /**
   * The cast unboxes the stored Boolean, so an absent key would throw NullPointerException here.
   * Both factories prevent this by requiring the key.
   */
  @SuppressWarnings("unchecked")
  public boolean getNeededToSign() {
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

  /**
   * Writes each argument only if its key is present, under the same names fromBundle reads, so
   * fromBundle(args.toBundle()) is equal to args.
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
    return __result;
  }

  /**
   * Mirrors toBundle for a fresh SavedStateHandle, and passing the result to fromSavedStateHandle
   * gives back an equal object.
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
    return __result;
  }

  /**
   * Two instances are equal only if, for each of the six arguments in turn, both have or both lack
   * the key and the values match. The method returns false at the first difference.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OverdraftDocumentPdfViewerFragmentArgs that = (OverdraftDocumentPdfViewerFragmentArgs) object;
    // Presence is compared before the value because a getter returns null for an absent key, which
    // a value comparison alone could not tell apart from a stored null.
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
    // Compared with != since both getters return primitives. Reaching here means both sides have
    // the key or both lack it, and only instances built outside the factories could lack it, which
    // would make the unboxing throw.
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
    return getDocumentSource() != null ? getDocumentSource().equals(that.getDocumentSource()) : that.getDocumentSource() == null;
  }

  /**
   * Combines the six arguments in the same order as equals, multiplying the running value by 31
   * before each is added and letting int overflow wrap, so equal instances give equal codes.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getRelativeUrl() != null ? getRelativeUrl().hashCode() : 0);
    result = 31 * result + (getDocumentType() != null ? getDocumentType().hashCode() : 0);
    result = 31 * result + (getDocumentName() != null ? getDocumentName().hashCode() : 0);
    // The boolean adds 1 or 0, and two more multiplications by 31 follow. So with all other values
    // the same, true and false differ in the final code by 31 × 31 = 961.
    result = 31 * result + (getNeededToSign() ? 1 : 0);
    result = 31 * result + (getCaseKey() != null ? getCaseKey().hashCode() : 0);
    result = 31 * result + (getDocumentSource() != null ? getDocumentSource().hashCode() : 0);
    return result;
  }

  /**
   * Lists all six arguments through the getters in field order, with neededToSign printed as true
   * or false.
   */
  @Override
  public String toString() {
    return "OverdraftDocumentPdfViewerFragmentArgs{"
        + "relativeUrl=" + getRelativeUrl()
        + ", documentType=" + getDocumentType()
        + ", documentName=" + getDocumentName()
        + ", neededToSign=" + getNeededToSign()
        + ", caseKey=" + getCaseKey()
        + ", documentSource=" + getDocumentSource()
        + "}";
  }
}
