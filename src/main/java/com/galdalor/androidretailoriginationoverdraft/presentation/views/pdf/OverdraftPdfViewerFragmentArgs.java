/*
 * Carries three required string navigation arguments (documentId, documentUrl and documentName)
 * for a PDF viewer screen, kept in one map keyed by name. fromBundle and fromSavedStateHandle
 * build instances, checking the keys in that order and throwing IllegalArgumentException on the
 * first that is absent or null. The getters cast map values back to String. toBundle and
 * toSavedStateHandle write the same keys out for a round trip, and equals, hashCode and toString
 * follow the same three-argument order.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.pdf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class OverdraftPdfViewerFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to String value. Only construction and the factories write to it,
   * so its contents are fixed once an instance is returned.
   */
  private final HashMap arguments = new HashMap();

  private OverdraftPdfViewerFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private OverdraftPdfViewerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Fails on the first absent or null argument, so a bundle holding only documentName reports
   * documentId as missing.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static OverdraftPdfViewerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OverdraftPdfViewerFragmentArgs __result = new OverdraftPdfViewerFragmentArgs();
    // The class loader is set first so that values can be unparcelled with the app's classes
    // visible.
    bundle.setClassLoader(OverdraftPdfViewerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("documentId")) {
      String documentId;
      documentId = bundle.getString("documentId");
      if (documentId == null) {
        throw new IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentId", documentId);
    } else {
      throw new IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("documentUrl")) {
      String documentUrl;
      documentUrl = bundle.getString("documentUrl");
      if (documentUrl == null) {
        throw new IllegalArgumentException("Argument \"documentUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentUrl", documentUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"documentUrl\" is missing and does not have an android:defaultValue");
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
    return __result;
  }

  /**
   * Same rules as fromBundle, read from a SavedStateHandle. Each get result is cast to String by
   * its assignment, so a non-string value under a key throws ClassCastException.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static OverdraftPdfViewerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OverdraftPdfViewerFragmentArgs __result = new OverdraftPdfViewerFragmentArgs();
    if (savedStateHandle.contains("documentId")) {
      String documentId;
      documentId = savedStateHandle.get("documentId");
      if (documentId == null) {
        throw new IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentId", documentId);
    } else {
      throw new IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("documentUrl")) {
      String documentUrl;
      documentUrl = savedStateHandle.get("documentUrl");
      if (documentUrl == null) {
        throw new IllegalArgumentException("Argument \"documentUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentUrl", documentUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"documentUrl\" is missing and does not have an android:defaultValue");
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
    return __result;
  }

  /**
   * Returns the stored value without checks. It is non-null for any instance built by the
   * factories, since they reject null and absent keys.
   */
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

  /**
   * Puts each present key back under the same name that fromBundle reads, so
   * fromBundle(args.toBundle()) equals args.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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

  /**
   * Builds a new SavedStateHandle holding the three strings, and fromSavedStateHandle on the
   * result gives an equal instance.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("documentId")) {
      String documentId = (String) arguments.get("documentId");
      __result.set("documentId", documentId);
    }
    if (arguments.containsKey("documentUrl")) {
      String documentUrl = (String) arguments.get("documentUrl");
      __result.set("documentUrl", documentUrl);
    }
    if (arguments.containsKey("documentName")) {
      String documentName = (String) arguments.get("documentName");
      __result.set("documentName", documentName);
    }
    return __result;
  }

  /**
   * Instances are equal when each of the three keys is present on both sides or neither and the
   * values match. The checks run in declaration order and return false at the first difference.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OverdraftPdfViewerFragmentArgs that = (OverdraftPdfViewerFragmentArgs) object;
    // Presence is compared first because the getter returns null for an absent key, which a plain
    // value comparison could not tell apart from a stored null.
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
    return getDocumentName() != null ? getDocumentName().equals(that.getDocumentName()) : that.getDocumentName() == null;
  }

  /**
   * Starts at 1 and, for each argument in order, multiplies by 31 and adds its hash, or 0 for
   * null. With hashes a, b and c the result is 29791 + 961a + 31b + c, in wrapping int arithmetic.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDocumentId() != null ? getDocumentId().hashCode() : 0);
    result = 31 * result + (getDocumentUrl() != null ? getDocumentUrl().hashCode() : 0);
    result = 31 * result + (getDocumentName() != null ? getDocumentName().hashCode() : 0);
    return result;
  }

  /**
   * Prints the three values through the getters in field order, the same order that equals and
   * hashCode use.
   */
  @Override
  public String toString() {
    return "OverdraftPdfViewerFragmentArgs{"
        + "documentId=" + getDocumentId()
        + ", documentUrl=" + getDocumentUrl()
        + ", documentName=" + getDocumentName()
        + "}";
  }
}
