/*
 * Holds the six navigation arguments in one string-keyed map and converts them to and from a
 * Bundle and a SavedStateHandle: a relative URL, a document type, name and source, a case key and
 * a sign flag. The two static factories build instances. Each factory demands every key and
 * rejects null strings, so the getters can cast without further checks. toBundle and
 * toSavedStateHandle write the same keys back, so their output feeds straight into the matching
 * factory, and equals, hashCode and toString all read through the getters.
 */
package com.galdalor.retailOriginationCard.presentation.views.reviewSign.pdf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class CardPdfViewerFragmentArgs implements NavArgs {
  /**
   * Raw types mean values come back as Object and each getter casts them. Each key must therefore
   * hold the type its getter expects: String, or Boolean for neededToSign.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts an empty instance that the factories then fill key by key; being private, outside code
   * must go through fromBundle or fromSavedStateHandle.
   */
  private CardPdfViewerFragmentArgs() {
  }

  /**
   * Copies every entry of the given map into this instance's own map, so later changes to
   * argumentsMap do not reach this object.
   */
  @SuppressWarnings("unchecked")
  private CardPdfViewerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the six keys in a fixed order and throws IllegalArgumentException at the first one that
   * is absent or, for a string key, null; nothing partial is returned. For example, a bundle
   * holding every key except caseKey passes the first four steps and then fails at caseKey, and
   * the half-filled result is discarded.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static CardPdfViewerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CardPdfViewerFragmentArgs __result = new CardPdfViewerFragmentArgs();
    // Sets the loader before any read so that unparcelling the bundle's contents uses this class's
    // loader.
    bundle.setClassLoader(CardPdfViewerFragmentArgs.class.getClassLoader());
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
    // Only this key skips the null check, because getBoolean returns a primitive, which is false
    // when the stored value is not a boolean.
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
   * Applies the same checks in the same order as fromBundle, but reads from a SavedStateHandle,
   * whose get returns the stored object cast to the declared local type.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static CardPdfViewerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CardPdfViewerFragmentArgs __result = new CardPdfViewerFragmentArgs();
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
    if (savedStateHandle.contains("neededToSign")) {
      boolean neededToSign;
      // The stored object is unboxed into a primitive, so a stored null throws
      // NullPointerException here rather than the IllegalArgumentException the string keys get.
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
   * The NonNull promise on this and the other string getters holds for factory-built instances,
   * because both factories reject missing or null values for every string key.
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
   * Unboxes the stored Boolean; both factories always put this key, so the unboxing has a value
   * for any instance they build.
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
   * Writes each present entry with the typed put call that matches its getter. Factory-built
   * instances hold all six keys, so the result carries all six and passes fromBundle's checks,
   * making the two a round trip.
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
   * Mirrors toBundle into a new SavedStateHandle, so fromSavedStateHandle accepts its output.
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
   * Two instances are equal when each key is present in both or in neither and the values match.
   * Strings are compared null-safely with equals and the flag by value. Checking presence first
   * keeps an absent key from matching a key whose value is null.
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
    CardPdfViewerFragmentArgs that = (CardPdfViewerFragmentArgs) object;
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

  /**
   * Folds the six values in getter order, multiplying by 31 at each step and counting a null
   * string as 0. The flag adds 1 or 0 at the fourth step, and after two more multiplications that
   * step weighs 961 in the result. Because every field equals compares feeds the hash, equal
   * instances get equal hashes.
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
    return result;
  }

  /**
   * Lists every value by name in getter order, reading each through its getter.
   */
  @Override
  public String toString() {
    return "CardPdfViewerFragmentArgs{"
        + "relativeUrl=" + getRelativeUrl()
        + ", documentType=" + getDocumentType()
        + ", documentName=" + getDocumentName()
        + ", neededToSign=" + getNeededToSign()
        + ", caseKey=" + getCaseKey()
        + ", documentSource=" + getDocumentSource()
        + "}";
  }
}
