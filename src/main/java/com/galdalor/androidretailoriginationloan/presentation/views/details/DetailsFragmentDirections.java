/*
 * Builds the navigation directions that leave the details screen. The interest info action carries
 * no arguments, while the PDF viewer action carries three string arguments. The typed action keeps
 * its arguments in a private map keyed by argument name. The constructor fills that map after null
 * checks, setters overwrite it, getters read it back and getArguments copies it into a Bundle.
 * Equality, hashing and the string form all derive from the same map values plus the action id.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galdalor.androidretailoriginationloan.R;

import java.util.HashMap;

/**
 * Holds only static factories, and the private constructor stops instances from being created.
 */
public final class DetailsFragmentDirections {
  private DetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDetailsFragmentToDetailsInterestInfoFragment() {
    // No arguments travel with this action, so an action-only directions object carrying just the
    // action id is enough.
    return new ActionOnlyNavDirections(R.id.action_detailsFragment_to_detailsInterestInfoFragment);
  }

  @NonNull
  public static ActionDetailsFragmentToPdfViewerFragment actionDetailsFragmentToPdfViewerFragment(
      @NonNull String documentId, @NonNull String documentUrl, @NonNull String documentName) {
    // The constructor null-checks every argument, so a null here throws IllegalArgumentException
    // before any navigation starts.
    return new ActionDetailsFragmentToPdfViewerFragment(documentId, documentUrl, documentName);
  }

  public static final class ActionDetailsFragmentToPdfViewerFragment implements NavDirections {
    /**
     * Raw map from argument name to value. The same literal key names are reused by every setter,
     * getter, getArguments and equals, so renaming one means renaming it everywhere.
     */
    private final HashMap arguments = new HashMap();

    private ActionDetailsFragmentToPdfViewerFragment(@NonNull String documentId,
        @NonNull String documentUrl, @NonNull String documentName) {
      // These explicit checks enforce the @NonNull annotations at run time, because Java callers
      // can still pass null. Each message names the offending argument.
      if (documentId == null) {
        throw new IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("documentId", documentId);
      if (documentUrl == null) {
        throw new IllegalArgumentException("Argument \"documentUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("documentUrl", documentUrl);
      if (documentName == null) {
        throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("documentName", documentName);
    }

    /**
     * Each setter replaces the stored value and returns this, so calls can be chained. It enforces
     * the same non-null rule as the constructor.
     */
    @NonNull
    public ActionDetailsFragmentToPdfViewerFragment setDocumentId(@NonNull String documentId) {
      if (documentId == null) {
        throw new IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("documentId", documentId);
      return this;
    }

    @NonNull
    public ActionDetailsFragmentToPdfViewerFragment setDocumentUrl(@NonNull String documentUrl) {
      if (documentUrl == null) {
        throw new IllegalArgumentException("Argument \"documentUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("documentUrl", documentUrl);
      return this;
    }

    @NonNull
    public ActionDetailsFragmentToPdfViewerFragment setDocumentName(@NonNull String documentName) {
      if (documentName == null) {
        throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("documentName", documentName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so changing an argument later does not alter a
      // Bundle that was already handed out.
      Bundle __result = new Bundle();
      // Each copy is guarded by containsKey, although the constructor has already stored all three
      // keys.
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

    @Override
    public int getActionId() {
      // Returns the same constant for every instance, and both equals and hashCode include it.
      return R.id.action_detailsFragment_to_pdfViewerFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDocumentId() {
      // Reads straight from the map with an unchecked cast. The constructor and setters only ever
      // store non-null Strings under this key.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Comparing getClass rather than using instanceof means only objects of exactly this class
      // can be equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDetailsFragmentToPdfViewerFragment that = (ActionDetailsFragmentToPdfViewerFragment) object;
      // For each argument, key presence is compared first and then the value. The value comparison
      // is null-safe, so two null values count as equal.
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
      // Both sides return the same constant action id, so this check never fails between two
      // objects of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the fields in order with multiplier 31, starting from 1. With string hashes h1,
      // h2, h3 and action id a, the result is 923521 + 29791*h1 + 961*h2 + 31*h3 + a in wrapping
      // int arithmetic. It uses the same fields as equals, so equal objects hash alike.
      int result = 1;
      result = 31 * result + (getDocumentId() != null ? getDocumentId().hashCode() : 0);
      result = 31 * result + (getDocumentUrl() != null ? getDocumentUrl().hashCode() : 0);
      result = 31 * result + (getDocumentName() != null ? getDocumentName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text form listing the action id and all three arguments by name.
      return "ActionDetailsFragmentToPdfViewerFragment(actionId=" + getActionId() + "){"
          + "documentId=" + getDocumentId()
          + ", documentUrl=" + getDocumentUrl()
          + ", documentName=" + getDocumentName()
          + "}";
    }
  }
}
