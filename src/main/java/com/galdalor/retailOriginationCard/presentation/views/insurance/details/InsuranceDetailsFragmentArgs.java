/*
 * Wraps the single navigation argument of the insurance details screen, an InsuranceItemView
 * stored under the key "insurnaceItem", in a private map. fromBundle and fromSavedStateHandle read
 * it in and reject a missing or null value. toBundle and toSavedStateHandle write it back out,
 * choosing Parcelable or Serializable storage from the item's class. equals, hashCode and toString
 * all go through getInsurnaceItem, so two instances compare by the item alone.
 */
package com.galdalor.retailOriginationCard.presentation.views.insurance.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.galdalor.retailOriginationCard.presentation.views.insurance.entities.InsuranceItemView;

import java.io.Serializable;
import java.util.HashMap;

public final class InsuranceDetailsFragmentArgs implements NavArgs {
  /**
   * Maps each argument key to its value; the only key the shown code uses is "insurnaceItem".
   */
  private final HashMap arguments = new HashMap();

  private InsuranceDetailsFragmentArgs() {
  }

  /**
   * Copies every entry of the given map into this instance's own map, so later changes to the
   * caller's map do not reach it.
   */
  private InsuranceDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InsuranceDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InsuranceDetailsFragmentArgs __result = new InsuranceDetailsFragmentArgs();
    // Unparceling the app-defined InsuranceItemView then uses the class loader that loaded this
    // class.
    bundle.setClassLoader(InsuranceDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("insurnaceItem")) {
      // The type check runs before the value is read, so a class that is neither Parcelable nor
      // Serializable fails with UnsupportedOperationException even when the key is present.
      if (Parcelable.class.isAssignableFrom(InsuranceItemView.class) || Serializable.class.isAssignableFrom(InsuranceItemView.class)) {
        InsuranceItemView insurnaceItem = (InsuranceItemView) bundle.get("insurnaceItem");
        if (insurnaceItem == null) {
          throw new IllegalArgumentException("Argument \"insurnaceItem\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("insurnaceItem", insurnaceItem);
      } else {
        throw new UnsupportedOperationException(InsuranceItemView.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"insurnaceItem\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InsuranceDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    InsuranceDetailsFragmentArgs __result = new InsuranceDetailsFragmentArgs();
    // No class loader or type check is needed here, because the handle returns the stored object;
    // only a missing key or a null value is rejected.
    if (savedStateHandle.contains("insurnaceItem")) {
      InsuranceItemView insurnaceItem = (InsuranceItemView) savedStateHandle.get("insurnaceItem");
      if (insurnaceItem == null) {
        throw new IllegalArgumentException("Argument \"insurnaceItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("insurnaceItem", insurnaceItem);
    } else {
      throw new IllegalArgumentException("Required argument \"insurnaceItem\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public InsuranceItemView getInsurnaceItem() {
    // Returns null if the key was never put, but both factory methods either put a non-null item
    // or throw, so instances they build always return a value.
    return (InsuranceItemView) arguments.get("insurnaceItem");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("insurnaceItem")) {
      InsuranceItemView insurnaceItem = (InsuranceItemView) arguments.get("insurnaceItem");
      // A null item also takes this branch because Class.cast(null) returns null without failing,
      // so it is stored as a null Parcelable instead of reaching the exception branch.
      if (Parcelable.class.isAssignableFrom(InsuranceItemView.class) || insurnaceItem == null) {
        __result.putParcelable("insurnaceItem", Parcelable.class.cast(insurnaceItem));
      } else if (Serializable.class.isAssignableFrom(InsuranceItemView.class)) {
        __result.putSerializable("insurnaceItem", Serializable.class.cast(insurnaceItem));
      } else {
        throw new UnsupportedOperationException(InsuranceItemView.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("insurnaceItem")) {
      InsuranceItemView insurnaceItem = (InsuranceItemView) arguments.get("insurnaceItem");
      if (Parcelable.class.isAssignableFrom(InsuranceItemView.class) || insurnaceItem == null) {
        __result.set("insurnaceItem", Parcelable.class.cast(insurnaceItem));
      } else if (Serializable.class.isAssignableFrom(InsuranceItemView.class)) {
        __result.set("insurnaceItem", Serializable.class.cast(insurnaceItem));
      } else {
        throw new UnsupportedOperationException(InsuranceItemView.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    InsuranceDetailsFragmentArgs that = (InsuranceDetailsFragmentArgs) object;
    // Presence is compared first because the getter returns null for both a missing key and a null
    // value, and the value check alone cannot tell these apart.
    if (arguments.containsKey("insurnaceItem") != that.arguments.containsKey("insurnaceItem")) {
      return false;
    }
    if (getInsurnaceItem() != null ? !getInsurnaceItem().equals(that.getInsurnaceItem()) : that.getInsurnaceItem() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with no item the result is 31*1+0 = 31; with an item whose hash is 5 it is 31+5 =
    // 36.
    result = 31 * result + (getInsurnaceItem() != null ? getInsurnaceItem().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InsuranceDetailsFragmentArgs{"
        + "insurnaceItem=" + getInsurnaceItem()
        + "}";
  }
}
