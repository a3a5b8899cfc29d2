/*
 * Navigation action from the insurance screen to the card PDF viewer, carrying five non-null
 * strings and one boolean. The values live in a private HashMap keyed by argument name: the
 * constructor fills all six, and the fluent setters overwrite single entries, each string setter
 * throwing IllegalArgumentException on null. getArguments copies the map into a Bundle for the
 * Navigation component, and getActionId supplies the action's R.id. equals, hashCode and toString
 * read the same getters plus the action id, so two instances match when all six values and the
 * action agree.
 */
package com.galdalor.retailOriginationCard.presentation.views.insurance;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galdalor.retailOriginationCard.R;

import java.util.HashMap;

public final class InsuranceFragmentDirections$ActionInsuranceFragmentToCardPdfViewerFragment implements NavDirections {
   /**
    * Raw map from argument name to value; getters cast entries back, so the put calls and the
    * casts must use the same key strings and types or reads fail with ClassCastException.
    */
   private final HashMap arguments;

   /**
    * Reached only through the public marker overload; checks arguments in declaration order and
    * throws on the first null, so a partly filled map never escapes because the instance is not
    * returned.
    */
   private InsuranceFragmentDirections$ActionInsuranceFragmentToCardPdfViewerFragment(@NonNull String relativeUrl, @NonNull String documentType, @NonNull String documentName, boolean neededToSign, @NonNull String caseKey, @NonNull String documentSource) {
      this.arguments = new HashMap();
      if (relativeUrl == null) {
         throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("relativeUrl", relativeUrl);
         if (documentType == null) {
            throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
         } else {
            this.arguments.put("documentType", documentType);
            if (documentName == null) {
               throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
            } else {
               this.arguments.put("documentName", documentName);
               // The primitive is autoboxed to Boolean and needs no null check.
               this.arguments.put("neededToSign", neededToSign);
               if (caseKey == null) {
                  throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
               } else {
                  this.arguments.put("caseKey", caseKey);
                  if (documentSource == null) {
                     throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
                  } else {
                     this.arguments.put("documentSource", documentSource);
                  }
               }
            }
         }
      }
   }

   /**
    * Fluent setters replace one entry and return this so calls can be chained before navigating; a
    * null string throws before the map is touched, keeping the earlier value.
    */
   @NonNull
   public InsuranceFragmentDirections$ActionInsuranceFragmentToCardPdfViewerFragment setRelativeUrl(@NonNull String relativeUrl) {
      if (relativeUrl == null) {
         throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("relativeUrl", relativeUrl);
         return this;
      }
   }

   @NonNull
   public InsuranceFragmentDirections$ActionInsuranceFragmentToCardPdfViewerFragment setDocumentType(@NonNull String documentType) {
      if (documentType == null) {
         throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("documentType", documentType);
         return this;
      }
   }

   @NonNull
   public InsuranceFragmentDirections$ActionInsuranceFragmentToCardPdfViewerFragment setDocumentName(@NonNull String documentName) {
      if (documentName == null) {
         throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("documentName", documentName);
         return this;
      }
   }

   @NonNull
   public InsuranceFragmentDirections$ActionInsuranceFragmentToCardPdfViewerFragment setNeededToSign(boolean neededToSign) {
      // The primitive flag cannot be null, so it is stored without a check.
      this.arguments.put("neededToSign", neededToSign);
      return this;
   }

   @NonNull
   public InsuranceFragmentDirections$ActionInsuranceFragmentToCardPdfViewerFragment setCaseKey(@NonNull String caseKey) {
      if (caseKey == null) {
         throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("caseKey", caseKey);
         return this;
      }
   }

   @NonNull
   public InsuranceFragmentDirections$ActionInsuranceFragmentToCardPdfViewerFragment setDocumentSource(@NonNull String documentSource) {
      if (documentSource == null) {
         throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("documentSource", documentSource);
         return this;
      }
   }

   @NonNull
   public Bundle getArguments() {
      // Each key is copied only if present; since a constructed instance always holds all six and
      // nothing removes entries, the Bundle always receives six values under the same names.
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("relativeUrl")) {
         String relativeUrl = (String)this.arguments.get("relativeUrl");
         __result.putString("relativeUrl", relativeUrl);
      }

      if (this.arguments.containsKey("documentType")) {
         String documentType = (String)this.arguments.get("documentType");
         __result.putString("documentType", documentType);
      }

      if (this.arguments.containsKey("documentName")) {
         String documentName = (String)this.arguments.get("documentName");
         __result.putString("documentName", documentName);
      }

      if (this.arguments.containsKey("neededToSign")) {
         // Unboxes the stored Boolean; it cannot be null because only a boxed primitive is ever
         // stored under this key.
         boolean neededToSign = (Boolean)this.arguments.get("neededToSign");
         __result.putBoolean("neededToSign", neededToSign);
      }

      if (this.arguments.containsKey("caseKey")) {
         String caseKey = (String)this.arguments.get("caseKey");
         __result.putString("caseKey", caseKey);
      }

      if (this.arguments.containsKey("documentSource")) {
         String documentSource = (String)this.arguments.get("documentSource");
         __result.putString("documentSource", documentSource);
      }

      return __result;
   }

   /**
    * Fixed resource id of the action; independent of the arguments but still part of equals,
    * hashCode and toString.
    */
   public int getActionId() {
      return R.id.action_insuranceFragment_to_cardPdfViewerFragment;
   }

   @NonNull
   public String getRelativeUrl() {
      return (String)this.arguments.get("relativeUrl");
   }

   @NonNull
   public String getDocumentType() {
      return (String)this.arguments.get("documentType");
   }

   @NonNull
   public String getDocumentName() {
      return (String)this.arguments.get("documentName");
   }

   /**
    * Unboxing here is safe from null for the same reason: the constructor always stores a boxed
    * primitive.
    */
   public boolean getNeededToSign() {
      return (Boolean)this.arguments.get("neededToSign");
   }

   @NonNull
   public String getCaseKey() {
      return (String)this.arguments.get("caseKey");
   }

   @NonNull
   public String getDocumentSource() {
      return (String)this.arguments.get("documentSource");
   }

   /**
    * Requires the exact same class, then checks each argument in turn and returns false at the
    * first mismatch; the action id is compared last.
    */
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object != null && this.getClass() == object.getClass()) {
         InsuranceFragmentDirections$ActionInsuranceFragmentToCardPdfViewerFragment that = (InsuranceFragmentDirections$ActionInsuranceFragmentToCardPdfViewerFragment)object;
         // Each argument is checked twice: key presence in both maps, then a null-safe value
         // comparison where two nulls match and null against non-null does not.
         if (this.arguments.containsKey("relativeUrl") != that.arguments.containsKey("relativeUrl")) {
            return false;
         } else if (this.getRelativeUrl() != null ? !this.getRelativeUrl().equals(that.getRelativeUrl()) : that.getRelativeUrl() != null) {
            return false;
         } else if (this.arguments.containsKey("documentType") != that.arguments.containsKey("documentType")) {
            return false;
         } else if (this.getDocumentType() != null ? !this.getDocumentType().equals(that.getDocumentType()) : that.getDocumentType() != null) {
            return false;
         } else if (this.arguments.containsKey("documentName") != that.arguments.containsKey("documentName")) {
            return false;
         } else if (this.getDocumentName() != null ? !this.getDocumentName().equals(that.getDocumentName()) : that.getDocumentName() != null) {
            return false;
         } else if (this.arguments.containsKey("neededToSign") != that.arguments.containsKey("neededToSign")) {
            return false;
         } else if (this.getNeededToSign() != that.getNeededToSign()) {
            return false;
         } else if (this.arguments.containsKey("caseKey") != that.arguments.containsKey("caseKey")) {
            return false;
         } else if (this.getCaseKey() != null ? !this.getCaseKey().equals(that.getCaseKey()) : that.getCaseKey() != null) {
            return false;
         } else if (this.arguments.containsKey("documentSource") != that.arguments.containsKey("documentSource")) {
            return false;
         } else if (this.getDocumentSource() != null ? !this.getDocumentSource().equals(that.getDocumentSource()) : that.getDocumentSource() != null) {
            return false;
         } else {
            // With all arguments equal the action id decides, though both sides of this final
            // class return the same constant.
            return this.getActionId() == that.getActionId();
         }
      } else {
         return false;
      }
   }

   /**
    * Standard 31-multiplier hash over the fields equals reads, in the same order, so equal
    * instances hash equally; null strings add 0, e.g. a null relativeUrl turns the starting 1 into
    * 31*1+0 = 31.
    */
   public int hashCode() {
      int result = 1;
      result = 31 * result + (this.getRelativeUrl() != null ? this.getRelativeUrl().hashCode() : 0);
      result = 31 * result + (this.getDocumentType() != null ? this.getDocumentType().hashCode() : 0);
      result = 31 * result + (this.getDocumentName() != null ? this.getDocumentName().hashCode() : 0);
      // true adds 1 and false adds 0 at this step.
      result = 31 * result + (this.getNeededToSign() ? 1 : 0);
      result = 31 * result + (this.getCaseKey() != null ? this.getCaseKey().hashCode() : 0);
      result = 31 * result + (this.getDocumentSource() != null ? this.getDocumentSource().hashCode() : 0);
      result = 31 * result + this.getActionId();
      return result;
   }

   /**
    * Debug text naming the action with its id, then all six arguments in constructor order inside
    * braces.
    */
   public String toString() {
      return "ActionInsuranceFragmentToCardPdfViewerFragment(actionId=" + this.getActionId() + "){relativeUrl=" + this.getRelativeUrl() + ", documentType=" + this.getDocumentType() + ", documentName=" + this.getDocumentName() + ", neededToSign=" + this.getNeededToSign() + ", caseKey=" + this.getCaseKey() + ", documentSource=" + this.getDocumentSource() + "}";
   }

   /**
    * Public entry point used by InsuranceFragmentDirections; marker is ignored and only separates
    * this signature from the private constructor, which does all the null checks.
    */
   public InsuranceFragmentDirections$ActionInsuranceFragmentToCardPdfViewerFragment(String relativeUrl, String documentType, String documentName, boolean neededToSign, String caseKey, String documentSource, int marker) {
      this(relativeUrl, documentType, documentName, neededToSign, caseKey, documentSource);
   }
}
