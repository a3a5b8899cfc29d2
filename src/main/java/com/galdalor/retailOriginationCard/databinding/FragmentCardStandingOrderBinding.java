/*
 * Holds typed references to the views of the fragment_card_standing_order layout, so callers reach
 * them as fields instead of by repeated id lookups. A caller either gets a root from one of the
 * two inflate methods, which both end in bind, or passes an existing root straight to bind. bind
 * looks up seven children by id in a fixed order and builds an instance only when all of them are
 * found. The container field and getRoot return the same NestedScrollView, which is the layout's
 * root itself.
 */
package com.galdalor.retailOriginationCard.databinding;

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
import com.galdalor.androidretailoriginationcomponent.CardAccountRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.androidretailoriginationcomponent.RadioGroupRow;
import com.galdalor.retailOriginationCard.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCardStandingOrderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardAccountRow cardAccount;

  @NonNull
  public final MaterialTextView cardsStandingOrderSubtitle;

  @NonNull
  public final CardNameValueRow cardviewLimitMonthlyPayment;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching the children, so
   * no missing-view check applies to it.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ButtonRow primaryButton;

  @NonNull
  public final RadioGroupRow radioGroupRow;

  @NonNull
  public final BoolRow standingOrderCheckbox;

  @NonNull
  public final MaterialTextView standingOrderCheckboxTitle;

  private FragmentCardStandingOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull CardAccountRow cardAccount, @NonNull MaterialTextView cardsStandingOrderSubtitle,
      @NonNull CardNameValueRow cardviewLimitMonthlyPayment,
      @NonNull NestedScrollView container, @NonNull ButtonRow primaryButton,
      @NonNull RadioGroupRow radioGroupRow, @NonNull BoolRow standingOrderCheckbox,
      @NonNull MaterialTextView standingOrderCheckboxTitle) {
    this.rootView = rootView;
    this.cardAccount = cardAccount;
    this.cardsStandingOrderSubtitle = cardsStandingOrderSubtitle;
    this.cardviewLimitMonthlyPayment = cardviewLimitMonthlyPayment;
    this.container = container;
    this.primaryButton = primaryButton;
    this.radioGroupRow = radioGroupRow;
    this.standingOrderCheckbox = standingOrderCheckbox;
    this.standingOrderCheckboxTitle = standingOrderCheckboxTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardStandingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardStandingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is asked for. The parent is still passed so the
    // root's layout params suit it, and the layout root, not the parent, is returned, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_card_standing_order, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardStandingOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error.
    int id;
    // Each break leaves this block with id still holding the id just tried, skipping the return
    // and reaching the throw. For example, if card_account and cardsStandingOrderSubtitle are
    // found but cardview_limit_monthly_payment is not, id is R.id.cardview_limit_monthly_payment
    // at the throw, and the later views are never searched.
    missingId: {
      id = R.id.card_account;
      CardAccountRow cardAccount = ViewBindings.findChildViewById(rootView, id);
      if (cardAccount == null) {
        break missingId;
      }

      id = R.id.cardsStandingOrderSubtitle;
      MaterialTextView cardsStandingOrderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardsStandingOrderSubtitle == null) {
        break missingId;
      }

      id = R.id.cardview_limit_monthly_payment;
      CardNameValueRow cardviewLimitMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardviewLimitMonthlyPayment == null) {
        break missingId;
      }

      // This cast, like the one in the return, throws ClassCastException if the layout root is not
      // a NestedScrollView.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.primaryButton;
      ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.radioGroupRow;
      RadioGroupRow radioGroupRow = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRow == null) {
        break missingId;
      }

      id = R.id.standing_order_checkbox;
      BoolRow standingOrderCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (standingOrderCheckbox == null) {
        break missingId;
      }

      id = R.id.standing_order_checkbox_title;
      MaterialTextView standingOrderCheckboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (standingOrderCheckboxTitle == null) {
        break missingId;
      }

      return new FragmentCardStandingOrderBinding((NestedScrollView) rootView, cardAccount,
          cardsStandingOrderSubtitle, cardviewLimitMonthlyPayment, container, primaryButton,
          radioGroupRow, standingOrderCheckbox, standingOrderCheckboxTitle);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
