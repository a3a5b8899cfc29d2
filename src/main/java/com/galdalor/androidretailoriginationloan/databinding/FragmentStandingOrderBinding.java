/*
 * Binds the fragment_standing_order layout, a NestedScrollView root with four required children:
 * an account card, the loan amount row, a primary button and a RadioGroupRow. inflate builds the
 * tree and calls bind, which finds each child by id in a fixed order and constructs the binding
 * only after all are present. The first absent id ends the search with a NullPointerException
 * naming it.
 */
package com.galdalor.androidretailoriginationloan.databinding;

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
import com.galdalor.androidretailoriginationcomponent.RadioGroupRow;
import com.galdalor.androidretailoriginationloan.R;

public final class FragmentStandingOrderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardAccountRow cardAccount;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final CardNameValueRow loanAmountDuration;

  @NonNull
  public final ButtonRow primaryButton;

  @NonNull
  public final RadioGroupRow radioGroupRow;

  private FragmentStandingOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull CardAccountRow cardAccount, @NonNull NestedScrollView container,
      @NonNull CardNameValueRow loanAmountDuration, @NonNull ButtonRow primaryButton,
      @NonNull RadioGroupRow radioGroupRow) {
    this.rootView = rootView;
    this.cardAccount = cardAccount;
    this.container = container;
    this.loanAmountDuration = loanAmountDuration;
    this.primaryButton = primaryButton;
    this.radioGroupRow = radioGroupRow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching, so the parent only provides layout parameters; addView then
    // attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_standing_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is card_account, loan_amount_duration, primaryButton, radioGroupRow; changing it
   * changes which id is reported when several are missing.
   */
  @NonNull
  public static FragmentStandingOrderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed.
      id = R.id.card_account;
      CardAccountRow cardAccount = ViewBindings.findChildViewById(rootView, id);
      if (cardAccount == null) {
        break missingId;
      }

      // A root of the wrong type throws ClassCastException here, but only once card_account has
      // been found.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.loan_amount_duration;
      CardNameValueRow loanAmountDuration = ViewBindings.findChildViewById(rootView, id);
      if (loanAmountDuration == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Only radioGroupRow remains unchecked at this point, so a missing radio group is reported
      // only when the first three are present.
      id = R.id.radioGroupRow;
      RadioGroupRow radioGroupRow = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRow == null) {
        break missingId;
      }

      return new FragmentStandingOrderBinding((NestedScrollView) rootView, cardAccount, container,
          loanAmountDuration, primaryButton, radioGroupRow);
    }
    // Example: with only radioGroupRow absent, id holds R.id.radioGroupRow and the message ends
    // with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
