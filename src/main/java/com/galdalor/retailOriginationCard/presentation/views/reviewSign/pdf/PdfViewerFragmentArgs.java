/*
 * Holds three required string navigation arguments, a document id, URL and name, in one map and
 * converts them to and from a Bundle and a SavedStateHandle. The static factories build instances,
 * demanding every key and rejecting null values, so the getters cast without further checks.
 * toBundle and toSavedStateHandle write all three keys back in a form the matching factory
 * accepts, and equals, hashCode and toString read through the getters.
 */
package com.galdalor.retailOriginationCard.presentation.views.reviewSign.pdf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class PdfViewerFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by the same names used in Bundle and SavedStateHandle; every value stored here
   * is a String, which the getters cast back from Object.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts an empty instance for the factories to fill; being private, construction must go
   * through fromBundle or fromSavedStateHandle.
   */
  private PdfViewerFragmentArgs() {
  }

  /**
   * Copies every entry of the given map into this instance's own map, so later changes to
   * argumentsMap do not affect it.
   */
  @SuppressWarnings("unchecked")
  private PdfViewerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads documentId, documentUrl and documentName in that order and throws
   * IllegalArgumentException at the first key that is absent or null. A bundle missing only
   * documentName therefore fails at the third step and returns nothing.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static PdfViewerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PdfViewerFragmentArgs __result = new PdfViewerFragmentArgs();
    // Sets this class's loader before any read so the bundle unparcels its contents with it.
    bundle.setClassLoader(PdfViewerFragmentArgs.class.getClassLoader());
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
   * Applies the same three checks in the same order as fromBundle, reading from a SavedStateHandle
   * instead.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static PdfViewerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PdfViewerFragmentArgs __result = new PdfViewerFragmentArgs();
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
   * The NonNull promise on the three getters holds for factory-built instances, because both
   * factories refuse missing or null values.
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
   * Writes each present entry as a string. Factory-built instances hold all three keys, so
   * fromBundle accepts the result unchanged.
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
   * Mirrors toBundle into a new SavedStateHandle so that fromSavedStateHandle accepts its output.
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
   * Compares key presence first and then values null-safely, so an absent key never matches a key
   * whose value is null.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PdfViewerFragmentArgs that = (PdfViewerFragmentArgs) object;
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
    return true;
  }

  /**
   * With all three keys present the result is 29791 + 961·h(id) + 31·h(url) + h(name), where h is
   * String.hashCode. This follows from starting at 1 and multiplying by 31 before each addition.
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
   * Lists the three values by name in getter order.
   */
  @Override
  public String toString() {
    return "PdfViewerFragmentArgs{"
        + "documentId=" + getDocumentId()
        + ", documentUrl=" + getDocumentUrl()
        + ", documentName=" + getDocumentName()
        + "}";
  }
}
