/*
 * Wraps a view tree inflated from the fragment_card_insurance_health layout and gives direct
 * fields for its twelve required child views and the scrolling root. Callers inflate through
 * either overload or pass an existing tree to bind, and every path ends in bind. bind resolves the
 * IDs in a fixed sequence and throws at the first absent one, naming it by resource name, so any
 * returned instance has all fields non-null. Several IDs, such as accept_insurance and
 * interested_in_insurance, are also looked up by the details binding; ID constants are shared
 * across the app, but each binding searches only under its own root.
 */
package com.galdalor.retailOriginationCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.BoolRow;
import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.androidretailoriginationcomponent.InsuranceRow;
import com.galdalor.retailOriginationCard.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Only bind can construct an instance, so each field is assigned once, either from a successful
 * lookup or, for container, from the cast root.
 */
public final class FragmentCardInsuranceHealthBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BoolRow acceptInsurance;

  @NonNull
  public final CardNameValueRow cardviewLimitMonthlyPayment;

  /**
   * This is the root itself, passed in twice by bind, so container and getRoot() return the same
   * view.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final RecyclerView insuranceCellList;

  @NonNull
  public final LinearLayout insuranceDetailsContainer;

  @NonNull
  public final MaterialTextView insuranceDetailsTitle;

  @NonNull
  public final TextView insuranceFootNote;

  @NonNull
  public final MaterialTextView insuranceItemDetails1;

  @NonNull
  public final MaterialTextView insuranceItemDetails2;

  @NonNull
  public final InsuranceRow insuranceItemRow;

  /**
   * insurancePrimaryButton and insuranceSkipButton share the ButtonRow type and are told apart
   * only by their IDs.
   */
  @NonNull
  public final ButtonRow insurancePrimaryButton;

  @NonNull
  public final ButtonRow insuranceSkipButton;

  @NonNull
  public final BoolRow interestedInInsurance;

  private FragmentCardInsuranceHealthBinding(@NonNull NestedScrollView rootView,
      @NonNull BoolRow acceptInsurance, @NonNull CardNameValueRow cardviewLimitMonthlyPayment,
      @NonNull NestedScrollView container, @NonNull RecyclerView insuranceCellList,
      @NonNull LinearLayout insuranceDetailsContainer,
      @NonNull MaterialTextView insuranceDetailsTitle, @NonNull TextView insuranceFootNote,
      @NonNull MaterialTextView insuranceItemDetails1,
      @NonNull MaterialTextView insuranceItemDetails2, @NonNull InsuranceRow insuranceItemRow,
      @NonNull ButtonRow insurancePrimaryButton, @NonNull ButtonRow insuranceSkipButton,
      @NonNull BoolRow interestedInInsurance) {
    this.rootView = rootView;
    this.acceptInsurance = acceptInsurance;
    this.cardviewLimitMonthlyPayment = cardviewLimitMonthlyPayment;
    this.container = container;
    this.insuranceCellList = insuranceCellList;
    this.insuranceDetailsContainer = insuranceDetailsContainer;
    this.insuranceDetailsTitle = insuranceDetailsTitle;
    this.insuranceFootNote = insuranceFootNote;
    this.insuranceItemDetails1 = insuranceItemDetails1;
    this.insuranceItemDetails2 = insuranceItemDetails2;
    this.insuranceItemRow = insuranceItemRow;
    this.insurancePrimaryButton = insurancePrimaryButton;
    this.insuranceSkipButton = insuranceSkipButton;
    this.interestedInInsurance = interestedInInsurance;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardInsuranceHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardInsuranceHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflation itself never attaches; when attachToParent is true
    // the view is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_card_insurance_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardInsuranceHealthBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block to the throw below; id keeps the last ID
    // tried, so it names the missing view.
    missingId: {
      id = R.id.accept_insurance;
      BoolRow acceptInsurance = ViewBindings.findChildViewById(rootView, id);
      if (acceptInsurance == null) {
        break missingId;
      }
      id = R.id.cardview_limit_monthly_payment;
      CardNameValueRow cardviewLimitMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardviewLimitMonthlyPayment == null) {
        break missingId;
      }
      // The cast comes after only two lookups, so a root that is not a NestedScrollView throws
      // ClassCastException here before the other ten IDs are checked.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.insurance_cell_list;
      RecyclerView insuranceCellList = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCellList == null) {
        break missingId;
      }
      id = R.id.insurance_details_container;
      LinearLayout insuranceDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDetailsContainer == null) {
        break missingId;
      }
      id = R.id.insurance_details_title;
      MaterialTextView insuranceDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDetailsTitle == null) {
        break missingId;
      }
      id = R.id.insurance_foot_note;
      TextView insuranceFootNote = ViewBindings.findChildViewById(rootView, id);
      if (insuranceFootNote == null) {
        break missingId;
      }
      id = R.id.insurance_item_details_1;
      MaterialTextView insuranceItemDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (insuranceItemDetails1 == null) {
        break missingId;
      }
      id = R.id.insurance_item_details_2;
      MaterialTextView insuranceItemDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (insuranceItemDetails2 == null) {
        break missingId;
      }
      id = R.id.insurance_item_row;
      // The lookup uses the ID alone; if the view under insurance_item_row were not an
      // InsuranceRow, the assignment would throw ClassCastException rather than break to the
      // missing-ID path.
      InsuranceRow insuranceItemRow = ViewBindings.findChildViewById(rootView, id);
      if (insuranceItemRow == null) {
        break missingId;
      }
      id = R.id.insurance_primary_button;
      ButtonRow insurancePrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (insurancePrimaryButton == null) {
        break missingId;
      }
      id = R.id.insurance_skip_button;
      ButtonRow insuranceSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (insuranceSkipButton == null) {
        break missingId;
      }
      id = R.id.interested_in_insurance;
      BoolRow interestedInInsurance = ViewBindings.findChildViewById(rootView, id);
      if (interestedInInsurance == null) {
        break missingId;
      }
      return new FragmentCardInsuranceHealthBinding((NestedScrollView) rootView, acceptInsurance,
          cardviewLimitMonthlyPayment, container, insuranceCellList, insuranceDetailsContainer,
          insuranceDetailsTitle, insuranceFootNote, insuranceItemDetails1, insuranceItemDetails2,
          insuranceItemRow, insurancePrimaryButton, insuranceSkipButton, interestedInInsurance);
    }
    // When several views are absent, only the first in order is reported; for example, missing
    // both the skip button and interested_in_insurance gives a message naming
    // id/insurance_skip_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
