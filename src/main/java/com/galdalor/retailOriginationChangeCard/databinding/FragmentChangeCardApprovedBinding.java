/*
 * Gives typed access to the approved-offer fragment layout: inflate expands the layout and passes
 * its root to bind, which looks up two CardNameValueRow views, a MaterialTextView and a ButtonRow
 * by id and wraps them together with the NestedScrollView root. Lookups run in a fixed order and
 * stop at the first absent view, throwing NullPointerException with that view's resource name, so
 * a built binding never has a null field.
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

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.retailOriginationChangeCard.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentChangeCardApprovedBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it must be a NestedScrollView because bind casts it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardNameValueRow cclCardviewLimitMonthlyPaymentPayLater;

  @NonNull
  public final CardNameValueRow cclCardviewLimitMonthlyPaymentRevolving;

  @NonNull
  public final MaterialTextView cclFinalOfferMessage;

  @NonNull
  public final ButtonRow cclPrimaryButton;

  /**
   * Only bind calls this, so each field is set to a view already confirmed present.
   */
  private FragmentChangeCardApprovedBinding(@NonNull NestedScrollView rootView,
      @NonNull CardNameValueRow cclCardviewLimitMonthlyPaymentPayLater,
      @NonNull CardNameValueRow cclCardviewLimitMonthlyPaymentRevolving,
      @NonNull MaterialTextView cclFinalOfferMessage, @NonNull ButtonRow cclPrimaryButton) {
    this.rootView = rootView;
    this.cclCardviewLimitMonthlyPaymentPayLater = cclCardviewLimitMonthlyPaymentPayLater;
    this.cclCardviewLimitMonthlyPaymentRevolving = cclCardviewLimitMonthlyPaymentRevolving;
    this.cclFinalOfferMessage = cclFinalOfferMessage;
    this.cclPrimaryButton = cclPrimaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCardApprovedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCardApprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root instead of parent, and attaching
    // is then done by hand. A true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_change_card_approved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCardApprovedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves the block with id still holding the lookup that returned null, so control
    // skips the return and reaches the throw with that id.
    missingId: {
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

      id = R.id.ccl_final_offer_message;
      MaterialTextView cclFinalOfferMessage = ViewBindings.findChildViewById(rootView, id);
      if (cclFinalOfferMessage == null) {
        break missingId;
      }

      id = R.id.cclPrimaryButton;
      ButtonRow cclPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (cclPrimaryButton == null) {
        break missingId;
      }

      return new FragmentChangeCardApprovedBinding((NestedScrollView) rootView,
          cclCardviewLimitMonthlyPaymentPayLater, cclCardviewLimitMonthlyPaymentRevolving,
          cclFinalOfferMessage, cclPrimaryButton);
    }
    // getResourceName gives the package-qualified name in the form package:id/entry, so the
    // message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
