/*
 * Holds the two required account-selection navigation arguments, an Account array and a selection
 * type string, in a map. They are read from a Bundle or a SavedStateHandle and can be written back
 * to either. Both factories throw IllegalArgumentException when a key is absent or its value is
 * null, so any instance they build holds both keys, and the getters simply cast from the map.
 */
package com.seldenex.androidtermdeposit.presentation.screens.accountselection;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.seldenex.androidtermdeposit.domain.model.Account;

import java.util.Arrays;
import java.util.HashMap;

public final class AccountSelectionFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; the constructors are private, so only the factories fill it.
   */
  private final HashMap arguments = new HashMap();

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
    // Lets the bundle find the Account class when it unparcels the array entries.
    bundle.setClassLoader(AccountSelectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("accounts")) {
      Account[] accounts;
      // getParcelableArray yields a Parcelable[] that cannot be cast to Account[], so each element
      // is copied into a typed array; arraycopy throws ArrayStoreException if an element is not an
      // Account.
      Parcelable[] __array = bundle.getParcelableArray("accounts");
      if (__array != null) {
        accounts = new Account[__array.length];
        System.arraycopy(__array, 0, accounts, 0, __array.length);
      } else {
        accounts = null;
      }
      // A key that is present but holds null is rejected with its own message, separate from the
      // missing-key case below.
      if (accounts == null) {
        throw new IllegalArgumentException("Argument \"accounts\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("accounts", accounts);
    } else {
      throw new IllegalArgumentException("Required argument \"accounts\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("selectionType")) {
      String selectionType;
      selectionType = bundle.getString("selectionType");
      if (selectionType == null) {
        throw new IllegalArgumentException("Argument \"selectionType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("selectionType", selectionType);
    } else {
      throw new IllegalArgumentException("Required argument \"selectionType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountSelectionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AccountSelectionFragmentArgs __result = new AccountSelectionFragmentArgs();
    if (savedStateHandle.contains("accounts")) {
      Account[] accounts;
      // The handle returns the stored object itself, so no element copy is needed, but a value of
      // another type fails with ClassCastException at this assignment.
      accounts = savedStateHandle.get("accounts");
      if (accounts == null) {
        throw new IllegalArgumentException("Argument \"accounts\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("accounts", accounts);
    } else {
      throw new IllegalArgumentException("Required argument \"accounts\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("selectionType")) {
      String selectionType;
      selectionType = savedStateHandle.get("selectionType");
      if (selectionType == null) {
        throw new IllegalArgumentException("Argument \"selectionType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("selectionType", selectionType);
    } else {
      throw new IllegalArgumentException("Required argument \"selectionType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Account[] getAccounts() {
    return (Account[]) arguments.get("accounts");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSelectionType() {
    return (String) arguments.get("selectionType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Instances from the factories always take both branches; the checks only decide which keys
    // get written.
    if (arguments.containsKey("accounts")) {
      Account[] accounts = (Account[]) arguments.get("accounts");
      __result.putParcelableArray("accounts", accounts);
    }
    if (arguments.containsKey("selectionType")) {
      String selectionType = (String) arguments.get("selectionType");
      __result.putString("selectionType", selectionType);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("accounts")) {
      Account[] accounts = (Account[]) arguments.get("accounts");
      __result.set("accounts", accounts);
    }
    if (arguments.containsKey("selectionType")) {
      String selectionType = (String) arguments.get("selectionType");
      __result.set("selectionType", selectionType);
    }
    return __result;
  }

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
    // Array equals is identity, so two args objects match on accounts only when they share the
    // same array object.
    if (getAccounts() != null ? !getAccounts().equals(that.getAccounts()) : that.getAccounts() != null) {
      return false;
    }
    if (arguments.containsKey("selectionType") != that.arguments.containsKey("selectionType")) {
      return false;
    }
    if (getSelectionType() != null ? !getSelectionType().equals(that.getSelectionType()) : that.getSelectionType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode hashes the contents, and a null array counts as 0. For example, with no
    // accounts and no type, result goes 1, then 31*1+0=31, then 31*31+0=961.
    result = 31 * result + (Arrays.hashCode(getAccounts()));
    result = 31 * result + (getSelectionType() != null ? getSelectionType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The array prints through its default toString, which shows its type and identity hash, not
    // the accounts.
    return "AccountSelectionFragmentArgs{"
        + "accounts=" + getAccounts()
        + ", selectionType=" + getSelectionType()
        + "}";
  }
}
