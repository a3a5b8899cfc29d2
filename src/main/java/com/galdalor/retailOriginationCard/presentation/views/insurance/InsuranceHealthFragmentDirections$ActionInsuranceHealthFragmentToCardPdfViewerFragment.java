/*
 * Bundles the six arguments that the navigation action to the PDF viewer screen needs: relative
 * URL, document type, document name, a signing flag, case key and document source. The private
 * constructor checks each value and stores them in order into a private map. The setters overwrite
 * single entries and return this for chaining. getArguments copies each present entry into a
 * Bundle under the same key. equals, hashCode and toString all read through the typed getters, so
 * they see exactly what was last stored.
 */
package com.galdalor.retailOriginationCard.presentation.views.insurance;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galdalor.retailOriginationCard.R;

import java.util.HashMap;

public final class InsuranceHealthFragmentDirections$ActionInsuranceHealthFragmentToCardPdfViewerFragment
  implements NavDirections
{
  /**
   * Holds boxed values by string key, and the getters cast on read, so each key must keep the type
   * its getter expects (String for five keys, Boolean for neededToSign).
   */
  private final HashMap arguments = new HashMap();
  
  // Used by InsuranceHealthFragmentDirections; the int argument is ignored
  public InsuranceHealthFragmentDirections$ActionInsuranceHealthFragmentToCardPdfViewerFragment(String relativeUrl, String documentType, String documentName, boolean neededToSign, String caseKey, String documentSource, int ignored)
  {
    // Forwards to the private constructor, where every null check and store takes place.
    this(relativeUrl, documentType, documentName, neededToSign, caseKey, documentSource);
  }
  
  private InsuranceHealthFragmentDirections$ActionInsuranceHealthFragmentToCardPdfViewerFragment(@NonNull String relativeUrl, @NonNull String documentType, @NonNull String documentName, boolean neededToSign, @NonNull String caseKey, @NonNull String documentSource)
  {
    // Each check runs just before its put, so a null late in the list throws after earlier
    // arguments are already in the map; the constructor then aborts and the partly filled object
    // is never returned.
    if (relativeUrl == null) {
      throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
    }
    arguments.put("relativeUrl", relativeUrl);
    if (documentType == null) {
      throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
    }
    arguments.put("documentType", documentType);
    if (documentName == null) {
      throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
    }
    arguments.put("documentName", documentName);
    // The flag is boxed into the map and, being primitive, needs no null check.
    arguments.put("neededToSign", Boolean.valueOf(neededToSign));
    if (caseKey == null) {
      throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
    }
    arguments.put("caseKey", caseKey);
    if (documentSource == null) {
      throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
    }
    arguments.put("documentSource", documentSource);
  }
  
  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if ((object != null) && (getClass() == object.getClass()))
    {
      InsuranceHealthFragmentDirections$ActionInsuranceHealthFragmentToCardPdfViewerFragment other = (InsuranceHealthFragmentDirections$ActionInsuranceHealthFragmentToCardPdfViewerFragment)object;
      // Fields are compared in the order the constructor stores them: key presence first, then
      // value. The first difference returns false.
      if (arguments.containsKey("relativeUrl") != other.arguments.containsKey("relativeUrl")) {
        return false;
      }
      if (getRelativeUrl() != null)
      {
        if (!getRelativeUrl().equals(other.getRelativeUrl())) {
          return false;
        }
      }
      else if (other.getRelativeUrl() != null) {
        return false;
      }
      if (arguments.containsKey("documentType") != other.arguments.containsKey("documentType")) {
        return false;
      }
      if (getDocumentType() != null)
      {
        if (!getDocumentType().equals(other.getDocumentType())) {
          return false;
        }
      }
      else if (other.getDocumentType() != null) {
        return false;
      }
      if (arguments.containsKey("documentName") != other.arguments.containsKey("documentName")) {
        return false;
      }
      if (getDocumentName() != null)
      {
        if (!getDocumentName().equals(other.getDocumentName())) {
          return false;
        }
      }
      else if (other.getDocumentName() != null) {
        return false;
      }
      if (arguments.containsKey("neededToSign") != other.arguments.containsKey("neededToSign")) {
        return false;
      }
      // The getter unboxes the stored Boolean, so a plain != on primitives compares the values.
      if (getNeededToSign() != other.getNeededToSign()) {
        return false;
      }
      if (arguments.containsKey("caseKey") != other.arguments.containsKey("caseKey")) {
        return false;
      }
      if (getCaseKey() != null)
      {
        if (!getCaseKey().equals(other.getCaseKey())) {
          return false;
        }
      }
      else if (other.getCaseKey() != null) {
        return false;
      }
      if (arguments.containsKey("documentSource") != other.arguments.containsKey("documentSource")) {
        return false;
      }
      if (getDocumentSource() != null)
      {
        if (!getDocumentSource().equals(other.getDocumentSource())) {
          return false;
        }
      }
      else if (other.getDocumentSource() != null) {
        return false;
      }
      // Both objects are the same class, so this id comparison cannot differ once the fields
      // match.
      return getActionId() == other.getActionId();
    }
    return false;
  }
  
  public int getActionId()
  {
    // Fixed resource id for this action whatever the argument values; equals and hashCode both
    // include it.
    return R.id.action_insuranceHealthFragment_to_cardPdfViewerFragment;
  }
  
  @NonNull
  public Bundle getArguments()
  {
    Bundle bundle = new Bundle();
    // Each key is copied only when present, using putString or putBoolean so every value keeps its
    // own type in the Bundle under the same key it has in the map.
    if (arguments.containsKey("relativeUrl")) {
      bundle.putString("relativeUrl", (String)arguments.get("relativeUrl"));
    }
    if (arguments.containsKey("documentType")) {
      bundle.putString("documentType", (String)arguments.get("documentType"));
    }
    if (arguments.containsKey("documentName")) {
      bundle.putString("documentName", (String)arguments.get("documentName"));
    }
    if (arguments.containsKey("neededToSign")) {
      bundle.putBoolean("neededToSign", ((Boolean)arguments.get("neededToSign")).booleanValue());
    }
    if (arguments.containsKey("caseKey")) {
      bundle.putString("caseKey", (String)arguments.get("caseKey"));
    }
    if (arguments.containsKey("documentSource")) {
      bundle.putString("documentSource", (String)arguments.get("documentSource"));
    }
    return bundle;
  }
  
  @NonNull
  public String getCaseKey()
  {
    return (String)arguments.get("caseKey");
  }
  
  @NonNull
  public String getDocumentName()
  {
    return (String)arguments.get("documentName");
  }
  
  @NonNull
  public String getDocumentSource()
  {
    return (String)arguments.get("documentSource");
  }
  
  @NonNull
  public String getDocumentType()
  {
    return (String)arguments.get("documentType");
  }
  
  public boolean getNeededToSign()
  {
    // Unboxes the stored Boolean; the constructor and the setter always put a non-null Boolean
    // here, so this never meets null.
    return ((Boolean)arguments.get("neededToSign")).booleanValue();
  }
  
  @NonNull
  public String getRelativeUrl()
  {
    return (String)arguments.get("relativeUrl");
  }
  
  public int hashCode()
  {
    // Folds the fields in declaration order: it seeds with 31, adds each hash and multiplies by 31
    // after each one. For relative URL, type and name this gives ((url + 31) * 31 + type) * 31 +
    // name, then one more * 31.
    int partial = ((((getRelativeUrl() != null ? getRelativeUrl().hashCode() : 0) + 31) * 31
        + (getDocumentType() != null ? getDocumentType().hashCode() : 0)) * 31
        + (getDocumentName() != null ? getDocumentName().hashCode() : 0)) * 31;
    // The flag adds 1 or 0, then case key and source follow the same pattern, with a last * 31
    // before the id is added. The flag is multiplied by 31 three times afterwards, so toggling
    // only neededToSign shifts the code by 29791, with int overflow wrapping silently.
    int result = ((((getNeededToSign() ? 1 : 0) + partial) * 31 + (getCaseKey() != null ? getCaseKey().hashCode() : 0)) * 31
        + (getDocumentSource() != null ? getDocumentSource().hashCode() : 0)) * 31;
    return getActionId() + result;
  }
  
  @NonNull
  public InsuranceHealthFragmentDirections$ActionInsuranceHealthFragmentToCardPdfViewerFragment setCaseKey(@NonNull String caseKey)
  {
    // Same null rule as the constructor, so the non-null guarantee on every string argument
    // survives any sequence of setter calls.
    if (caseKey == null) {
      throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
    }
    // Overwrites the previous value under the same key, and the next getArguments call reflects
    // it.
    arguments.put("caseKey", caseKey);
    return this;
  }
  
  @NonNull
  public InsuranceHealthFragmentDirections$ActionInsuranceHealthFragmentToCardPdfViewerFragment setDocumentName(@NonNull String documentName)
  {
    if (documentName == null) {
      throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
    }
    arguments.put("documentName", documentName);
    return this;
  }
  
  @NonNull
  public InsuranceHealthFragmentDirections$ActionInsuranceHealthFragmentToCardPdfViewerFragment setDocumentSource(@NonNull String documentSource)
  {
    if (documentSource == null) {
      throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
    }
    arguments.put("documentSource", documentSource);
    return this;
  }
  
  @NonNull
  public InsuranceHealthFragmentDirections$ActionInsuranceHealthFragmentToCardPdfViewerFragment setDocumentType(@NonNull String documentType)
  {
    if (documentType == null) {
      throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
    }
    arguments.put("documentType", documentType);
    return this;
  }
  
  @NonNull
  public InsuranceHealthFragmentDirections$ActionInsuranceHealthFragmentToCardPdfViewerFragment setNeededToSign(boolean neededToSign)
  {
    // Any boolean is valid, so the new flag simply replaces the old one.
    arguments.put("neededToSign", Boolean.valueOf(neededToSign));
    return this;
  }
  
  @NonNull
  public InsuranceHealthFragmentDirections$ActionInsuranceHealthFragmentToCardPdfViewerFragment setRelativeUrl(@NonNull String relativeUrl)
  {
    if (relativeUrl == null) {
      // Rejecting null here keeps getRelativeUrl and the Bundle's relativeUrl entry non-null after
      // a setter call.
      throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
    }
    arguments.put("relativeUrl", relativeUrl);
    return this;
  }
  
  public String toString()
  {
    // Reads through the getters, so the text reflects the state after any setter calls and lists
    // the fields in constructor order.
    return "ActionInsuranceHealthFragmentToCardPdfViewerFragment(actionId=" + getActionId() + "){relativeUrl=" + getRelativeUrl() + ", documentType=" + getDocumentType() + ", documentName=" + getDocumentName() + ", neededToSign=" + getNeededToSign() + ", caseKey=" + getCaseKey() + ", documentSource=" + getDocumentSource() + "}";
  }
}
