/*
 * Carries three required string navigation arguments between a Bundle or a SavedStateHandle and
 * typed getters: a document id, a URL and a name. Because both constructors are private, callers
 * outside the class must use fromBundle or fromSavedStateHandle. Each factory checks all three
 * keys and throws IllegalArgumentException if one is missing or null, so a built instance holds
 * all three values. toBundle and toSavedStateHandle write the same keys back, so converting an
 * instance out and back in yields an equal object.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.reviewSign.pdf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class PdfFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name and holding String values. Because the map is a raw type, every read in
   * the getters needs an unchecked cast back to String.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so code outside the class must go through fromBundle or fromSavedStateHandle, which
   * fill the map.
   */
  private PdfFragmentArgs() {
  }

  private PdfFragmentArgs(HashMap tempArguments) {
    this.arguments.putAll(tempArguments);
  }

  @NonNull
  public static PdfFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PdfFragmentArgs __result = new PdfFragmentArgs();
    // Points the bundle at this class's loader before any value is read, so that values it
    // unparcels resolve against the app's classes.
    bundle.setClassLoader(PdfFragmentArgs.class.getClassLoader());
    // Every key passes the same two checks: an absent key throws, and a present key whose value
    // reads as null also throws. getString also returns null for a non-String value, so such a
    // value is rejected too. For example, a bundle with documentId and documentUrl but no
    // documentName passes the first two checks, throws at the third, and returns nothing.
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
   * Runs the same three checks in the same order as fromBundle, reading from a SavedStateHandle
   * instead.
   */
  @NonNull
  public static PdfFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PdfFragmentArgs __result = new PdfFragmentArgs();
    if (savedStateHandle.contains("documentId")) {
      String documentId;
      // The cast is checked at runtime, so a non-String value under this key throws
      // ClassCastException before the null check is reached.
      documentId = (String) savedStateHandle.get("documentId");
      if (documentId == null) {
        throw new IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentId", documentId);
    } else {
      throw new IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("documentUrl")) {
      String documentUrl;
      documentUrl = (String) savedStateHandle.get("documentUrl");
      if (documentUrl == null) {
        throw new IllegalArgumentException("Argument \"documentUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentUrl", documentUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"documentUrl\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("documentName")) {
      String documentName;
      documentName = (String) savedStateHandle.get("documentName");
      if (documentName == null) {
        throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("documentName", documentName);
    } else {
      throw new IllegalArgumentException("Required argument \"documentName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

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
   * Writes each key only if it is present. An instance built by a factory holds all three, so all
   * three are written and fromBundle can read the bundle back.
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
   * Mirrors toBundle, writing into a fresh SavedStateHandle under the keys that
   * fromSavedStateHandle expects.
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
   * Two instances are equal when each key is present in both or in neither, and the values match
   * by String.equals. The null-safe comparisons cover an absent key, whose getter returns null.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PdfFragmentArgs that = (PdfFragmentArgs) object;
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
   * Folds the three values in a fixed order with multiplier 31, using 0 for null. For example,
   * hashes of 1, 2 and 3 give ((1*31+1)*31+2)*31+3 = 30817. Real string hashes may overflow int,
   * which wraps silently, and equal objects still hash alike because equals compares the same
   * values.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDocumentId() != null ? getDocumentId().hashCode() : 0);
    result = 31 * result + (getDocumentUrl() != null ? getDocumentUrl().hashCode() : 0);
    result = 31 * result + (getDocumentName() != null ? getDocumentName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PdfFragmentArgs{"
        + "documentId=" + getDocumentId()
        + ", documentUrl=" + getDocumentUrl()
        + ", documentName=" + getDocumentName()
        + "}";
  }
}
