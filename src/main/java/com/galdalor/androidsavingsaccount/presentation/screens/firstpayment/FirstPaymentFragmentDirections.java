/*
 * Builds the navigation action that leads from the first payment screen to account selection,
 * carrying a required Account array. The static factory creates the action, setAccounts can
 * replace the array and returns the same object for chaining, and the navigation component reads
 * getActionId and getArguments from it when navigating.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.firstpayment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galdalor.androidsavingsaccount.R;
import com.galdalor.androidsavingsaccount.domain.model.Account;

import java.util.HashMap;

public final class FirstPaymentFragmentDirections {
  private FirstPaymentFragmentDirections() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ActionFirstPaymentFragmentToAccountSelectionFragment actionFirstPaymentFragmentToAccountSelectionFragment(
      @NonNull Account[] accounts) {
    return new ActionFirstPaymentFragmentToAccountSelectionFragment(accounts);
  }

  @SuppressWarnings("unchecked")
  public static final class ActionFirstPaymentFragmentToAccountSelectionFragment implements NavDirections {
    /**
     * Uses the same key as the receiving screen's arguments: getArguments writes "accounts" as a
     * parcelable array, which AccountSelectionFragmentArgs.fromBundle reads back and rejects if it
     * is missing.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionFirstPaymentFragmentToAccountSelectionFragment(@NonNull Account[] accounts) {
      // The @NonNull annotation is not enforced at runtime, so a null array is rejected here
      // before it can reach the destination.
      if (accounts == null) {
          throw new IllegalArgumentException("Argument \"accounts\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accounts", accounts);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionFirstPaymentFragmentToAccountSelectionFragment setAccounts(@NonNull Account[] accounts) {
      // Same null rule as the constructor, so the map never holds a null array for this key.
      if (accounts == null) {
          throw new IllegalArgumentException("Argument \"accounts\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accounts", accounts);
      // Returning this lets a caller replace the argument on the object the factory returned and
      // pass it straight on to navigation.
      return this;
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
      ActionFirstPaymentFragmentToAccountSelectionFragment that = (ActionFirstPaymentFragmentToAccountSelectionFragment) object;
      if (arguments.containsKey("accounts") != that.arguments.containsKey("accounts")) {
          return false;
      }
      if (getAccounts() != null ? !getAccounts().equals(that.getAccounts()) : that.getAccounts() != null) {
          return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + java.util.Arrays.hashCode(getAccounts());
      // Mixes the array hash with the action id: with a null array the result is (31 * 1 + 0) * 31
      // + id, that is 961 + id.
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      return "ActionFirstPaymentFragmentToAccountSelectionFragment(actionId=" + getActionId() + "){"
          + "accounts=" + getAccounts()
          + "}";
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // Resource id of the navigation graph action; the navigation component uses it to find the
      // destination.
      return R.id.action_firstPaymentFragment_to_accountSelectionFragment;
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "GetterOnBuilder"
    })
    @SuppressLint("RestrictedApi")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes a caller makes to the returned bundle do
      // not alter this object's map.
      Bundle result = new Bundle();
      if (arguments.containsKey("accounts")) {
        Account[] accounts = (Account[]) arguments.get("accounts");
        result.putParcelableArray("accounts", accounts);
      }
      return result;
    }

    @SuppressWarnings({
        "unchecked",
        "GetterOnBuilder"
    })
    @NonNull
    public Account[] getAccounts() {
      return (Account[]) arguments.get("accounts");
    }
  }
}
