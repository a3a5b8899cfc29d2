/*
 * Holds the navigation arguments of the PDF screen: one required, non-null Document stored under
 * the key "document". fromBundle and fromSavedStateHandle build an instance and reject a missing
 * or null value, while toBundle and toSavedStateHandle write it back. Document may be Parcelable
 * or Serializable, so each bundle conversion checks at runtime which interface the class
 * implements and uses the matching way to store or read it. If the class implements neither, it
 * throws UnsupportedOperationException.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.pdf;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.galdalor.androidsavingsaccount.presentation.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public final class DocumentPdfFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private DocumentPdfFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DocumentPdfFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DocumentPdfFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DocumentPdfFragmentArgs __result = new DocumentPdfFragmentArgs();
    // The bundle needs this class's loader to rebuild the Document when it unparcels or
    // deserializes it.
    bundle.setClassLoader(DocumentPdfFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("document")) {
      Document document;
      // Tests the Document class, not the value, so the answer is the same on every call; a class
      // implementing neither interface makes every call that finds a "document" key fail.
      if (Parcelable.class.isAssignableFrom(Document.class) || Serializable.class.isAssignableFrom(Document.class)) {
        // The untyped get serves both storage forms; the cast throws ClassCastException if the
        // stored value is not a Document.
        document = (Document) bundle.get("document");
      } else {
        throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present with a null value is rejected; it is not treated as an absent
      // argument.
      if (document == null) {
        throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("document", document);
    } else {
      throw new IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DocumentPdfFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DocumentPdfFragmentArgs __result = new DocumentPdfFragmentArgs();
    if (savedStateHandle.contains("document")) {
      // The handle returns the object as it was stored, so this path makes no Parcelable or
      // Serializable check.
      Document document = (Document) savedStateHandle.get("document");
      if (document == null) {
        throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("document", document);
    } else {
      throw new IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({
      "unchecked",
      "GetterOnBuilder"
  })
  @NonNull
  public Document getDocument() {
    // Non-null for instances built by either factory, since both throw before storing a null
    // document.
    return (Document) arguments.get("document");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("document")) {
      Document document = (Document) arguments.get("document");
      // Parcelable takes precedence if Document implements both interfaces, and a null value also
      // takes this branch, because casting null to Parcelable succeeds.
      if (Parcelable.class.isAssignableFrom(Document.class) || document == null) {
        __result.putParcelable("document", Parcelable.class.cast(document));
      } else {
        // Reached only when Document is not Parcelable and the value is non-null.
        if (Serializable.class.isAssignableFrom(Document.class)) {
          __result.putSerializable("document", Serializable.class.cast(document));
        } else {
          throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("document")) {
      Document document = (Document) arguments.get("document");
      // Makes the same choice as toBundle, so both outputs store the document in the same form.
      if (Parcelable.class.isAssignableFrom(Document.class) || document == null) {
        __result.set("document", Parcelable.class.cast(document));
      } else {
        if (Serializable.class.isAssignableFrom(Document.class)) {
          __result.set("document", Serializable.class.cast(document));
        } else {
          throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DocumentPdfFragmentArgs that = (DocumentPdfFragmentArgs) object;
    if (arguments.containsKey("document") != that.arguments.containsKey("document")) {
      return false;
    }
    // Compares the documents with Document.equals, after first requiring both instances to agree
    // on whether the key is present.
    if (getDocument() != null ? !getDocument().equals(that.getDocument()) : that.getDocument() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // A null document contributes 0, giving 31; otherwise the result is 31 plus the document's
    // hash.
    result = 31 * result + (getDocument() != null ? getDocument().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "DocumentPdfFragmentArgs{"
        + "document=" + getDocument()
        + "}";
  }
}
