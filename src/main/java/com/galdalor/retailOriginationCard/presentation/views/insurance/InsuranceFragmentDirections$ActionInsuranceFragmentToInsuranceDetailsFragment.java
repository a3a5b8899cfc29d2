/*
 * Navigation action to the insurance details screen carrying one required InsuranceItemView under
 * the key "insurnaceItem". The constructor and the setter reject null, getArguments writes the
 * item into a Bundle as Parcelable or Serializable depending on its class, and equals, hashCode
 * and toString are built from the item and the action id.
 */
package com.galdalor.retailOriginationCard.presentation.views.insurance;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galdalor.retailOriginationCard.R;
import com.galdalor.retailOriginationCard.presentation.views.insurance.entities.InsuranceItemView;

import java.io.Serializable;
import java.util.HashMap;

public final class InsuranceFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment implements NavDirections {
   private final HashMap arguments;

   /**
    * Private; a null item throws IllegalArgumentException, so every returned instance holds the
    * key.
    */
   private InsuranceFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment(@NonNull InsuranceItemView insurnaceItem) {
      this.arguments = new HashMap();
      if (insurnaceItem == null) {
         throw new IllegalArgumentException("Argument \"insurnaceItem\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("insurnaceItem", insurnaceItem);
      }
   }

   /**
    * Replaces the item and returns this for chaining; null is rejected and leaves the old item in
    * place.
    */
   @NonNull
   public InsuranceFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment setInsurnaceItem(@NonNull InsuranceItemView insurnaceItem) {
      if (insurnaceItem == null) {
         throw new IllegalArgumentException("Argument \"insurnaceItem\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("insurnaceItem", insurnaceItem);
         return this;
      }
   }

   @NonNull
   public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("insurnaceItem")) {
         InsuranceItemView insurnaceItem = (InsuranceItemView)this.arguments.get("insurnaceItem");
         // The class check picks the Bundle method: if InsuranceItemView implements Parcelable the
         // item goes in with putParcelable, and a null item takes this branch too, since
         // Class.cast accepts null.
         if (Parcelable.class.isAssignableFrom(InsuranceItemView.class) || insurnaceItem == null) {
            __result.putParcelable("insurnaceItem", Parcelable.class.cast(insurnaceItem));
         } else {
            // Otherwise the class must be Serializable; if it is neither, getArguments throws
            // UnsupportedOperationException when called, not when the action is built.
            if (!Serializable.class.isAssignableFrom(InsuranceItemView.class)) {
               throw new UnsupportedOperationException(InsuranceItemView.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            __result.putSerializable("insurnaceItem", Serializable.class.cast(insurnaceItem));
         }
      }

      return __result;
   }

   public int getActionId() {
      return R.id.action_insuranceFragment_to_insuranceDetailsFragment;
   }

   @NonNull
   public InsuranceItemView getInsurnaceItem() {
      return (InsuranceItemView)this.arguments.get("insurnaceItem");
   }

   /**
    * Equal only for the same class with the same key presence, a null-safe equal item and the same
    * action id.
    */
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object != null && this.getClass() == object.getClass()) {
         InsuranceFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment that = (InsuranceFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment)object;
         if (this.arguments.containsKey("insurnaceItem") != that.arguments.containsKey("insurnaceItem")) {
            return false;
         } else if (this.getInsurnaceItem() != null ? !this.getInsurnaceItem().equals(that.getInsurnaceItem()) : that.getInsurnaceItem() != null) {
            return false;
         } else {
            return this.getActionId() == that.getActionId();
         }
      } else {
         return false;
      }
   }

   /**
    * Hash starts at 1, becomes 31*1 plus the item hash, then times 31 plus the action id; e.g. a
    * null item gives 31*31 + actionId = 961 + actionId.
    */
   public int hashCode() {
      int result = 1;
      result = 31 * result + (this.getInsurnaceItem() != null ? this.getInsurnaceItem().hashCode() : 0);
      result = 31 * result + this.getActionId();
      return result;
   }

   public String toString() {
      return "ActionInsuranceFragmentToInsuranceDetailsFragment(actionId=" + this.getActionId() + "){insurnaceItem=" + this.getInsurnaceItem() + "}";
   }

   /**
    * Public constructor for InsuranceFragmentDirections; marker is unused and only separates this
    * signature from the private one.
    */
   public InsuranceFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment(InsuranceItemView insurnaceItem, int marker) {
      this(insurnaceItem);
   }
}
