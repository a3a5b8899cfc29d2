/*
 * Carries one InsuranceItemView as the navigation argument for the move to the insurance details
 * screen, exposing it through NavDirections so a NavController can read both the destination id
 * and an argument Bundle. The item sits in a private map under the key "insurnaceItem". The
 * constructor or the chained setter writes it, and the getter, getArguments, equals, hashCode and
 * toString read it back. Both entry points reject null, so a built instance always holds a
 * non-null item.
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

public final class InsuranceHealthFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment
  implements NavDirections
{
  /**
   * Raw map from argument key to value; every method reaches the item through the same string key,
   * so changing the key in one place but not the others would make lookups return null.
   */
  private final HashMap arguments = new HashMap();
  
  // Used by InsuranceHealthFragmentDirections; the int argument is ignored
  public InsuranceHealthFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment(InsuranceItemView insuranceItem, int ignored)
  {
    this(insuranceItem);
  }
  
  private InsuranceHealthFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment(@NonNull InsuranceItemView insuranceItem)
  {
    // The annotation does not stop a null at run time, so this check throws
    // IllegalArgumentException before anything is stored.
    if (insuranceItem == null) {
      throw new IllegalArgumentException("Argument \"insurnaceItem\" is marked as non-null but was passed a null value.");
    }
    arguments.put("insurnaceItem", insuranceItem);
  }
  
  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if ((object != null) && (getClass() == object.getClass()))
    {
      InsuranceHealthFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment other = (InsuranceHealthFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment)object;
      // Key presence is compared first, so an instance lacking the key never equals one that has
      // it, even when both getters would return null.
      if (arguments.containsKey("insurnaceItem") != other.arguments.containsKey("insurnaceItem")) {
        return false;
      }
      if (getInsurnaceItem() != null)
      {
        if (!getInsurnaceItem().equals(other.getInsurnaceItem())) {
          return false;
        }
      }
      else if (other.getInsurnaceItem() != null) {
        return false;
      }
      // Both sides are the same class and so return the same id, which leaves the item as the
      // deciding field.
      return getActionId() == other.getActionId();
    }
    return false;
  }
  
  public int getActionId()
  {
    return R.id.action_insuranceFragment_to_insuranceDetailsFragment;
  }
  
  @NonNull
  public Bundle getArguments()
  {
    Bundle bundle = new Bundle();
    if (arguments.containsKey("insurnaceItem"))
    {
      InsuranceItemView insuranceItem = (InsuranceItemView)arguments.get("insurnaceItem");
      // The branch is chosen by the declared class, not the runtime object: Parcelable comes first
      // and Serializable is the fallback. A class with neither throws only when an item is
      // actually present.
      if ((!Parcelable.class.isAssignableFrom(InsuranceItemView.class)) && (insuranceItem != null))
      {
        if (!Serializable.class.isAssignableFrom(InsuranceItemView.class)) {
          throw new UnsupportedOperationException(InsuranceItemView.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        bundle.putSerializable("insurnaceItem", Serializable.class.cast(insuranceItem));
      }
      else
      {
        bundle.putParcelable("insurnaceItem", Parcelable.class.cast(insuranceItem));
      }
    }
    return bundle;
  }
  
  @NonNull
  public InsuranceItemView getInsurnaceItem()
  {
    return (InsuranceItemView)arguments.get("insurnaceItem");
  }
  
  public int hashCode()
  {
    // Seeds with 31, adds the item hash, multiplies by 31, then adds the action id; an item
    // hashing to 5 gives (5 + 31) * 31 = 1116 plus the id. Equal objects get equal codes because
    // equals compares the same two values.
    int result = ((getInsurnaceItem() != null ? getInsurnaceItem().hashCode() : 0) + 31) * 31;
    return getActionId() + result;
  }
  
  @NonNull
  public InsuranceHealthFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment setInsurnaceItem(@NonNull InsuranceItemView insuranceItem)
  {
    // Same null rule as the constructor, so no sequence of setter calls can leave a null item
    // behind.
    if (insuranceItem == null) {
      throw new IllegalArgumentException("Argument \"insurnaceItem\" is marked as non-null but was passed a null value.");
    }
    arguments.put("insurnaceItem", insuranceItem);
    // Returning this lets a caller chain the setter straight into navigation.
    return this;
  }
  
  public String toString()
  {
    return "ActionInsuranceFragmentToInsuranceDetailsFragment(actionId=" + getActionId() + "){insurnaceItem=" + getInsurnaceItem() + "}";
  }
}
