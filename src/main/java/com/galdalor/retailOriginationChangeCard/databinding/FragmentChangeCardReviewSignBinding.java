/*
 * Binds the review-and-sign screen's layout, rooted in a NestedScrollView, to typed references for
 * five required children: two CardNameValueRow limit rows, a RecyclerView list, a BoolRow
 * confirmation and a primary ButtonRow. Callers get a binding from either inflate method or from
 * bind on an existing view, and both paths go through bind, which checks each id in turn and
 * throws on the first missing view. Unlike the personal data binding, no container field points at
 * the root, so getRoot() is the only handle to it.
 */
package com.galdalor.retailOriginationChangeCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.BoolRow;
import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.retailOriginationChangeCard.R;

public final class FragmentChangeCardReviewSignBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardNameValueRow cclCardviewLimitMonthlyPaymentPayLater;

  @NonNull
  public final CardNameValueRow cclCardviewLimitMonthlyPaymentRevolving;

  @NonNull
  public final RecyclerView cclReviewSignList;

  @NonNull
  public final BoolRow confirmationReviewSign;

  @NonNull
  public final ButtonRow primaryButton;

  /**
   * Private, so that bind, after its null checks, is the only way to build a binding.
   */
  private FragmentChangeCardReviewSignBinding(@NonNull NestedScrollView rootView,
      @NonNull CardNameValueRow cclCardviewLimitMonthlyPaymentPayLater,
      @NonNull CardNameValueRow cclCardviewLimitMonthlyPaymentRevolving,
      @NonNull RecyclerView cclReviewSignList, @NonNull BoolRow confirmationReviewSign,
      @NonNull ButtonRow primaryButton) {
    this.rootView = rootView;
    this.cclCardviewLimitMonthlyPaymentPayLater = cclCardviewLimitMonthlyPaymentPayLater;
    this.cclCardviewLimitMonthlyPaymentRevolving = cclCardviewLimitMonthlyPaymentRevolving;
    this.cclReviewSignList = cclReviewSignList;
    this.confirmationReviewSign = confirmationReviewSign;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCardReviewSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root carries no parent layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCardReviewSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true, addView below attaches the root
    // instead and needs a non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_change_card_review_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCardReviewSignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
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

      // The list is only checked for presence; no adapter or layout manager is set on it here.
      id = R.id.ccl_review_sign_list;
      RecyclerView cclReviewSignList = ViewBindings.findChildViewById(rootView, id);
      if (cclReviewSignList == null) {
        break missingId;
      }

      id = R.id.confirmation_review_sign;
      BoolRow confirmationReviewSign = ViewBindings.findChildViewById(rootView, id);
      if (confirmationReviewSign == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a missing child is reported before a wrong
      // root type would raise ClassCastException.
      return new FragmentChangeCardReviewSignBinding((NestedScrollView) rootView,
          cclCardviewLimitMonthlyPaymentPayLater, cclCardviewLimitMonthlyPaymentRevolving,
          cclReviewSignList, confirmationReviewSign, primaryButton);
    }
    // The message holds the resource name of the first absent child, for example the confirmation
    // row if the list was found but that row was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
