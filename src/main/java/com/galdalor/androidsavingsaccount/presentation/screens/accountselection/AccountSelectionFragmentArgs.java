/*
 * Holds the navigation arguments of the account selection screen: one required, non-null Account
 * array stored under the key "accounts". Outside this class, instances come only from fromBundle
 * or fromSavedStateHandle. Each of these rejects a missing or null value with
 * IllegalArgumentException, and toBundle and toSavedStateHandle write the same key back out.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.accountselection;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.galdalor.androidsavingsaccount.domain.model.Account;

import java.util.Arrays;
import java.util.HashMap;

public final class AccountSelectionFragmentArgs implements NavArgs {
  /**
   * Untyped map from argument name to value; the only key used is "accounts", and every read casts
   * the stored value back to Account[].
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private AccountSelectionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AccountSelectionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountSelectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AccountSelectionFragmentArgs __result = new AccountSelectionFragmentArgs();
    // The bundle needs this class's loader to rebuild Account objects when it unparcels them,
    // otherwise reading a bundle restored from a parcel can fail to find the Account class.
    bundle.setClassLoader(AccountSelectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("accounts")) {
      Account[] accounts;
      Parcelable[] parcelables = bundle.getParcelableArray("accounts");
      if (parcelables != null) {
        // Copy into a typed array, as the bundle only hands back Parcelable[]
        accounts = new Account[parcelables.length];
        // arraycopy checks each element's type as it stores it, so a bundle whose array holds
        // something other than an Account fails here with ArrayStoreException.
        System.arraycopy(parcelables, 0, accounts, 0, parcelables.length);
      } else {
        accounts = null;
      }
      // A key that is present with a null value is rejected just like bad input; it is not treated
      // as an absent argument.
      if (accounts == null) {
        throw new IllegalArgumentException("Argument \"accounts\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("accounts", accounts);
    } else {
      throw new IllegalArgumentException("Required argument \"accounts\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountSelectionFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    AccountSelectionFragmentArgs __result = new AccountSelectionFragmentArgs();
    if (savedStateHandle.contains("accounts")) {
      // The handle returns whatever was saved under the key, so this cast throws
      // ClassCastException if that value is not an Account[].
      Account[] accounts = (Account[]) savedStateHandle.get("accounts");
      if (accounts == null) {
        throw new IllegalArgumentException("Argument \"accounts\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("accounts", accounts);
    } else {
      throw new IllegalArgumentException("Required argument \"accounts\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({
      "unchecked",
      "GetterOnBuilder"
  })
  @NonNull
  public Account[] getAccounts() {
    // Non-null for instances built by either factory, since both throw before storing a missing or
    // null array.
    return (Account[]) arguments.get("accounts");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only when it is present, so an empty map yields an empty bundle; fromBundle
    // later copies the stored array into a new Account[].
    if (arguments.containsKey("accounts")) {
      Account[] accounts = (Account[]) arguments.get("accounts");
      __result.putParcelableArray("accounts", accounts);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("accounts")) {
      Account[] accounts = (Account[]) arguments.get("accounts");
      __result.set("accounts", accounts);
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
    AccountSelectionFragmentArgs that = (AccountSelectionFragmentArgs) object;
    if (arguments.containsKey("accounts") != that.arguments.containsKey("accounts")) {
      return false;
    }
    if (getAccounts() != null ? !getAccounts().equals(that.getAccounts()) : that.getAccounts() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, the result is 31 + Arrays.hashCode(accounts); a null array hashes to 0,
    // giving 31.
    result = 31 * result + Arrays.hashCode(getAccounts());
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "AccountSelectionFragmentArgs{"
        + "accounts=" + getAccounts()
        +"}";
  }
}
