/*
 * Wraps a view tree inflated from the fragment_card_insurance_details layout and exposes its
 * eleven required child views and the scrolling root as public final fields. The inflate overloads
 * build the tree and pass it to bind, and bind can also take a tree inflated elsewhere. bind
 * resolves each ID in a fixed order and throws at the first one it cannot find, naming it, so a
 * returned instance has every field set. No state is held beyond these references.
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
 * Instances come only from bind through the private constructor, so each field is fixed once from
 * a lookup that succeeded.
 */
public final class FragmentCardInsuranceDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BoolRow acceptInsurance;

  @NonNull
  public final CardNameValueRow cardviewLimitMonthlyPayment;

  @NonNull
  public final RecyclerView cellList;

  /**
   * Holds the root itself rather than a looked-up child; bind passes the same cast object here and
   * as rootView.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final MaterialTextView insuranceCoverageText1;

  @NonNull
  public final MaterialTextView insuranceCoverageText2;

  @NonNull
  public final LinearLayout insuranceDetailsContainer;

  @NonNull
  public final TextView insuranceFootNote;

  @NonNull
  public final TextView insuranceHealthAgreement;

  @NonNull
  public final InsuranceRow insuranceRow;

  @NonNull
  public final BoolRow interestedInInsurance;

  @NonNull
  public final ButtonRow primaryButton;

  private FragmentCardInsuranceDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull BoolRow acceptInsurance, @NonNull CardNameValueRow cardviewLimitMonthlyPayment,
      @NonNull RecyclerView cellList, @NonNull NestedScrollView container,
      @NonNull MaterialTextView insuranceCoverageText1,
      @NonNull MaterialTextView insuranceCoverageText2,
      @NonNull LinearLayout insuranceDetailsContainer, @NonNull TextView insuranceFootNote,
      @NonNull TextView insuranceHealthAgreement, @NonNull InsuranceRow insuranceRow,
      @NonNull BoolRow interestedInInsurance, @NonNull ButtonRow primaryButton) {
    this.rootView = rootView;
    this.acceptInsurance = acceptInsurance;
    this.cardviewLimitMonthlyPayment = cardviewLimitMonthlyPayment;
    this.cellList = cellList;
    this.container = container;
    this.insuranceCoverageText1 = insuranceCoverageText1;
    this.insuranceCoverageText2 = insuranceCoverageText2;
    this.insuranceDetailsContainer = insuranceDetailsContainer;
    this.insuranceFootNote = insuranceFootNote;
    this.insuranceHealthAgreement = insuranceHealthAgreement;
    this.insuranceRow = insuranceRow;
    this.interestedInInsurance = interestedInInsurance;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the result carries no parent layout
    // parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent is used only to produce fitting layout parameters, and the
    // addView below adds the view when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_card_insurance_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardInsuranceDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block to the throw at its end, and id still
    // holds the ID that failed; only the first missing view in this order is reported.
    missingId: {
      id = R.id.accept_insurance;
      // findChildViewById searches the root's descendants and returns null when nothing matches;
      // its result is cast to the declared type on assignment, so a view of another class under
      // this ID throws ClassCastException instead of breaking out.
      BoolRow acceptInsurance = ViewBindings.findChildViewById(rootView, id);
      if (acceptInsurance == null) {
        break missingId;
      }
      id = R.id.cardview_limit_monthly_payment;
      CardNameValueRow cardviewLimitMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardviewLimitMonthlyPayment == null) {
        break missingId;
      }
      id = R.id.cell_list;
      RecyclerView cellList = ViewBindings.findChildViewById(rootView, id);
      if (cellList == null) {
        break missingId;
      }
      // The cast comes after three lookups, so a root that is not a NestedScrollView fails here
      // with ClassCastException before any of the remaining eight IDs is checked.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.insurance_coverage_text_1;
      MaterialTextView insuranceCoverageText1 = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCoverageText1 == null) {
        break missingId;
      }
      id = R.id.insurance_coverage_text_2;
      MaterialTextView insuranceCoverageText2 = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCoverageText2 == null) {
        break missingId;
      }
      id = R.id.insurance_details_container;
      LinearLayout insuranceDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDetailsContainer == null) {
        break missingId;
      }
      id = R.id.insurance_foot_note;
      TextView insuranceFootNote = ViewBindings.findChildViewById(rootView, id);
      if (insuranceFootNote == null) {
        break missingId;
      }
      id = R.id.insurance_health_agreement;
      TextView insuranceHealthAgreement = ViewBindings.findChildViewById(rootView, id);
      if (insuranceHealthAgreement == null) {
        break missingId;
      }
      id = R.id.insuranceRow;
      InsuranceRow insuranceRow = ViewBindings.findChildViewById(rootView, id);
      if (insuranceRow == null) {
        break missingId;
      }
      id = R.id.interested_in_insurance;
      BoolRow interestedInInsurance = ViewBindings.findChildViewById(rootView, id);
      if (interestedInInsurance == null) {
        break missingId;
      }
      id = R.id.primaryButton;
      ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      return new FragmentCardInsuranceDetailsBinding((NestedScrollView) rootView, acceptInsurance,
          cardviewLimitMonthlyPayment, cellList, container, insuranceCoverageText1,
          insuranceCoverageText2, insuranceDetailsContainer, insuranceFootNote,
          insuranceHealthAgreement, insuranceRow, interestedInInsurance, primaryButton);
    }
    // For example, if the foot note is absent, id holds R.id.insurance_foot_note and the message
    // ends in id/insurance_foot_note; every view checked earlier in the order was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
