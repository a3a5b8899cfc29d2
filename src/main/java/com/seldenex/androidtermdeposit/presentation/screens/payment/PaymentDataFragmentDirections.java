/*
 * Builds the navigation action from the payment data screen to account selection, carrying the
 * account array and selection type. The static factory creates the action, and its constructor and
 * setters reject null values. getArguments packs the values into a Bundle under the same keys that
 * AccountSelectionFragmentArgs.fromBundle reads, and getActionId names the graph action the
 * navigator follows.
 */
package com.seldenex.androidtermdeposit.presentation.screens.payment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.seldenex.androidtermdeposit.R;
import com.seldenex.androidtermdeposit.domain.model.Account;

import java.util.Arrays;
import java.util.HashMap;

public final class PaymentDataFragmentDirections {
  /**
   * Private so the class is used only through its static factory.
   */
  private PaymentDataFragmentDirections() {
  }

  @NonNull
  public static ActionPaymentDataFragmentToAccountSelectionFragment actionPaymentDataFragmentToAccountSelectionFragment(
      @NonNull Account[] accounts, @NonNull String selectionType) {
    return new ActionPaymentDataFragmentToAccountSelectionFragment(accounts, selectionType);
  }

  public static final class ActionPaymentDataFragmentToAccountSelectionFragment implements NavDirections {
    /**
     * Always holds both keys, since the constructor sets both and the setters only replace them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentDataFragmentToAccountSelectionFragment(@NonNull Account[] accounts,
        @NonNull String selectionType) {
      if (accounts == null) {
        throw new IllegalArgumentException("Argument \"accounts\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accounts", accounts);
      if (selectionType == null) {
        throw new IllegalArgumentException("Argument \"selectionType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectionType", selectionType);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaymentDataFragmentToAccountSelectionFragment setAccounts(@NonNull Account[] accounts) {
      if (accounts == null) {
        throw new IllegalArgumentException("Argument \"accounts\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("accounts", accounts);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaymentDataFragmentToAccountSelectionFragment setSelectionType(
        @NonNull String selectionType) {
      if (selectionType == null) {
        throw new IllegalArgumentException("Argument \"selectionType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectionType", selectionType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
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

    @Override
    public int getActionId() {
      // A generated resource id from the navigation graph; it also takes part in equals and
      // hashCode.
      return R.id.action_paymentDataFragment_to_accountSelectionFragment;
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentDataFragmentToAccountSelectionFragment that = (ActionPaymentDataFragmentToAccountSelectionFragment) object;
      if (arguments.containsKey("accounts") != that.arguments.containsKey("accounts")) {
        return false;
      }
      // Accounts match only when both actions hold the same array object, because array equals is
      // identity.
      if (getAccounts() != null ? !getAccounts().equals(that.getAccounts()) : that.getAccounts() != null) {
        return false;
      }
      if (arguments.containsKey("selectionType") != that.arguments.containsKey("selectionType")) {
        return false;
      }
      if (getSelectionType() != null ? !getSelectionType().equals(that.getSelectionType()) : that.getSelectionType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Arrays.hashCode hashes by contents; the action id is folded in last, so equal arguments
      // under a different action would hash differently.
      result = 31 * result + (Arrays.hashCode(getAccounts()));
      result = 31 * result + (getSelectionType() != null ? getSelectionType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The account array prints as its type and identity hash rather than its elements.
      return "ActionPaymentDataFragmentToAccountSelectionFragment(actionId=" + getActionId() + "){"
          + "accounts=" + getAccounts()
          + ", selectionType=" + getSelectionType()
          + "}";
    }
  }
}
