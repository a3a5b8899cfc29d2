/*
 * Binds the personal data screen's layout, rooted in a NestedScrollView, to typed references for
 * six required children: two CardNameValueRow limit rows, a BoolRow confirmation check, two
 * PersonDetailsView sections and a primary ButtonRow. The inflate methods create the view tree and
 * pass it to bind, which does all the lookups and builds the instance through the private
 * constructor. The container field is not looked up but is the root itself, so container and
 * getRoot() return the same object.
 */
package com.galdalor.retailOriginationChangeCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.BoolRow;
import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.androidretailoriginationcomponent.PersonDetailsView;
import com.galdalor.retailOriginationChangeCard.R;

public final class FragmentChangeCardPersonalDataBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardNameValueRow cclCardviewLimitMonthlyPaymentPayLater;

  @NonNull
  public final CardNameValueRow cclCardviewLimitMonthlyPaymentRevolving;

  @NonNull
  public final BoolRow cclConfirmationCheck;

  @NonNull
  public final PersonDetailsView cclContactDetails;

  @NonNull
  public final PersonDetailsView cclIdentificationDetails;

  @NonNull
  public final ButtonRow cclPrimaryButton;

  @NonNull
  public final NestedScrollView container;

  /**
   * Every argument reaches here non-null, because bind breaks out before construction when any
   * lookup fails.
   */
  private FragmentChangeCardPersonalDataBinding(@NonNull NestedScrollView rootView,
      @NonNull CardNameValueRow cclCardviewLimitMonthlyPaymentPayLater,
      @NonNull CardNameValueRow cclCardviewLimitMonthlyPaymentRevolving,
      @NonNull BoolRow cclConfirmationCheck, @NonNull PersonDetailsView cclContactDetails,
      @NonNull PersonDetailsView cclIdentificationDetails, @NonNull ButtonRow cclPrimaryButton,
      @NonNull NestedScrollView container) {
    this.rootView = rootView;
    this.cclCardviewLimitMonthlyPaymentPayLater = cclCardviewLimitMonthlyPaymentPayLater;
    this.cclCardviewLimitMonthlyPaymentRevolving = cclCardviewLimitMonthlyPaymentRevolving;
    this.cclConfirmationCheck = cclConfirmationCheck;
    this.cclContactDetails = cclContactDetails;
    this.cclIdentificationDetails = cclIdentificationDetails;
    this.cclPrimaryButton = cclPrimaryButton;
    this.container = container;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCardPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given parent layout params; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCardPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and attaching is done below by
    // addView, so the returned binding always wraps the inflated root. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_change_card_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCardPersonalDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in this order, which decides the reported id when several views are absent: if
      // both limit rows are missing, the message names the pay-later one because it is checked
      // first.
      id = R.id.ccl_cardview_limit_monthly_payment_pay_later;
      CardNameValueRow cclCardviewLimitMonthlyPaymentPayLater = ViewBindings.findChildViewById(rootView, id);
      if (cclCardviewLimitMonthlyPaymentPayLater == null) {
        break missingId;
      }

      id = R.id.ccl_cardview_limit_monthly_payment_revolving;
      CardNameValueRow cclCardviewLimitMonthlyPaymentRevolving = ViewBindings.findChildViewById(rootView, id);
      if (cclCardviewLimitMonthlyPaymentRevolving == null) {
        break missingId;
      }

      id = R.id.ccl_confirmation_check;
      BoolRow cclConfirmationCheck = ViewBindings.findChildViewById(rootView, id);
      if (cclConfirmationCheck == null) {
        break missingId;
      }

      id = R.id.ccl_contact_details;
      PersonDetailsView cclContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (cclContactDetails == null) {
        break missingId;
      }

      id = R.id.ccl_identification_details;
      PersonDetailsView cclIdentificationDetails = ViewBindings.findChildViewById(rootView, id);
      if (cclIdentificationDetails == null) {
        break missingId;
      }

      id = R.id.cclPrimaryButton;
      ButtonRow cclPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (cclPrimaryButton == null) {
        break missingId;
      }

      // The root doubles as the container, so no id lookup is needed; the cast fails with
      // ClassCastException if the layout root is another view type.
      NestedScrollView container = (NestedScrollView) rootView;

      return new FragmentChangeCardPersonalDataBinding((NestedScrollView) rootView,
          cclCardviewLimitMonthlyPaymentPayLater, cclCardviewLimitMonthlyPaymentRevolving,
          cclConfirmationCheck, cclContactDetails, cclIdentificationDetails, cclPrimaryButton,
          container);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName gives its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
