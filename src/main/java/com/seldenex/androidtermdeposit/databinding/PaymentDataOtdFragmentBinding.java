/*
 * Binds the payment data screen, a NestedScrollView holding a deposit info card, source and target
 * account rows, a monthly payout text, an error text and a next button row. inflate produces the
 * view tree and always routes it through bind. bind resolves all six children one by one, keeping
 * the id being tried in a local so a failed lookup can be reported by name. A returned binding
 * therefore has every field set, and callers can use them without null checks.
 */
package com.seldenex.androidtermdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardAccountRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.google.android.material.textview.MaterialTextView;
import com.seldenex.androidtermdeposit.R;

public final class PaymentDataOtdFragmentBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns it typed as
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardNameValueRow otdDepositInfoCard;

  @NonNull
  public final MaterialTextView otdErrorTextView;

  @NonNull
  public final CardAccountRow otdFromAccount;

  @NonNull
  public final MaterialTextView otdMonthlyPayoutText;

  @NonNull
  public final ButtonRow otdNextButton;

  @NonNull
  public final CardAccountRow otdToAccount;

  /**
   * Stores references only; it does no lookups or checks, since bind has already done them.
   */
  private PaymentDataOtdFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull CardNameValueRow otdDepositInfoCard, @NonNull MaterialTextView otdErrorTextView,
      @NonNull CardAccountRow otdFromAccount, @NonNull MaterialTextView otdMonthlyPayoutText,
      @NonNull ButtonRow otdNextButton, @NonNull CardAccountRow otdToAccount) {
    this.rootView = rootView;
    this.otdDepositInfoCard = otdDepositInfoCard;
    this.otdErrorTextView = otdErrorTextView;
    this.otdFromAccount = otdFromAccount;
    this.otdMonthlyPayoutText = otdMonthlyPayoutText;
    this.otdNextButton = otdNextButton;
    this.otdToAccount = otdToAccount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDataOtdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDataOtdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own root even when a parent is
    // given; with true it would return the parent, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.payment_data_otd_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDataOtdFragmentBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the one that failed: with
    // otdFromAccount missing, otdDepositInfoCard and otdErrorTextView were found, id is
    // R.id.otdFromAccount, and the later three are never searched.
    missingId: {
      id = R.id.otdDepositInfoCard;
      CardNameValueRow otdDepositInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (otdDepositInfoCard == null) {
        break missingId;
      }

      id = R.id.otdErrorTextView;
      MaterialTextView otdErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (otdErrorTextView == null) {
        break missingId;
      }

      id = R.id.otdFromAccount;
      CardAccountRow otdFromAccount = ViewBindings.findChildViewById(rootView, id);
      if (otdFromAccount == null) {
        break missingId;
      }

      id = R.id.otdMonthlyPayoutText;
      MaterialTextView otdMonthlyPayoutText = ViewBindings.findChildViewById(rootView, id);
      if (otdMonthlyPayoutText == null) {
        break missingId;
      }

      id = R.id.otdNextButton;
      ButtonRow otdNextButton = ViewBindings.findChildViewById(rootView, id);
      if (otdNextButton == null) {
        break missingId;
      }

      id = R.id.otdToAccount;
      CardAccountRow otdToAccount = ViewBindings.findChildViewById(rootView, id);
      if (otdToAccount == null) {
        break missingId;
      }

      // Constructed only after all six lookups succeed; the root cast needs a NestedScrollView.
      return new PaymentDataOtdFragmentBinding((NestedScrollView) rootView, otdDepositInfoCard,
          otdErrorTextView, otdFromAccount, otdMonthlyPayoutText, otdNextButton, otdToAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
