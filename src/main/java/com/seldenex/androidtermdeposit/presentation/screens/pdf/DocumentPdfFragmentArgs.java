/*
 * Holds the one required navigation argument of the PDF screen, a non-null Document stored under
 * the key "document". Instances are built by fromBundle or fromSavedStateHandle, which check that
 * the key is present and its value non-null, and throw IllegalArgumentException otherwise.
 * toBundle and toSavedStateHandle write the value back under the same key. equals and hashCode
 * depend only on that value.
 */
package com.seldenex.androidtermdeposit.presentation.screens.pdf;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.galdalor.androidsavingsaccount.presentation.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public final class DocumentPdfFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value, so getters must cast; "document" is the only key used
   * here.
   */
  private final HashMap arguments = new HashMap();

  private DocumentPdfFragmentArgs() {
  }

  private DocumentPdfFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  public static DocumentPdfFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DocumentPdfFragmentArgs __result = new DocumentPdfFragmentArgs();
    // Sets the class loader so that unparcelling from the bundle can resolve the app's Document
    // class.
    bundle.setClassLoader(DocumentPdfFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("document")) {
      Document document;
      // The test looks at the Document class, not the stored value, so for a given build it either
      // always passes or always throws.
      if (Parcelable.class.isAssignableFrom(Document.class) || Serializable.class.isAssignableFrom(Document.class)) {
        document = (Document) bundle.get("document");
      } else {
        throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is rejected, the same as a missing key.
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
  public static DocumentPdfFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DocumentPdfFragmentArgs __result = new DocumentPdfFragmentArgs();
    if (savedStateHandle.contains("document")) {
      Document document;
      // Unlike fromBundle, there is no Parcelable or Serializable check here; the value is cast
      // directly.
      document = (Document) savedStateHandle.get("document");
      if (document == null) {
        throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("document", document);
    } else {
      throw new IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Document getDocument() {
    // On instances from either factory this is never null, because each factory either stores a
    // non-null document or throws.
    return (Document) arguments.get("document");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object != null && getClass() == object.getClass()) {
      DocumentPdfFragmentArgs that = (DocumentPdfFragmentArgs) object;
      // A holder with the key and one without it are unequal even before the values are compared.
      if (arguments.containsKey("document") != that.arguments.containsKey("document")) {
        return false;
      }
      if (getDocument() != null ? !getDocument().equals(that.getDocument()) : that.getDocument() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: a document hash of 5 gives 31 * 1 + 5 = 36, and a null document gives 31.
    result = 31 * result + (getDocument() != null ? getDocument().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DocumentPdfFragmentArgs{"
        + "document=" + getDocument()
        + "}";
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("document")) {
      Document document = (Document) arguments.get("document");
      // Parcelable is tried before Serializable, so a Document implementing both is written as a
      // Parcelable; a null value also takes this branch, since casting null always succeeds.
      if (Parcelable.class.isAssignableFrom(Document.class) || document == null) {
        __outBundle.putParcelable("document", Parcelable.class.cast(document));
      } else if (Serializable.class.isAssignableFrom(Document.class)) {
        __outBundle.putSerializable("document", Serializable.class.cast(document));
      } else {
        throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("document")) {
      Document document = (Document) arguments.get("document");
      // Uses the same type order as toBundle, so both outputs store the value in the same form.
      if (Parcelable.class.isAssignableFrom(Document.class) || document == null) {
        __outSavedStateHandle.set("document", Parcelable.class.cast(document));
      } else if (Serializable.class.isAssignableFrom(Document.class)) {
        __outSavedStateHandle.set("document", Serializable.class.cast(document));
      } else {
        throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outSavedStateHandle;
  }
}
