/*
 * Connects the fragment_life_insurance layout to typed references. inflate builds the tree and
 * hands its root to bind, which finds eleven views by ID, takes the root itself as container, and
 * passes them all to the private constructor. The root therefore appears twice: as the private
 * rootView returned by getRoot and as the public container field. Any missing ID makes bind throw,
 * naming the first ID that was not found.
 */
package com.galdalor.androidretailoriginationloan.databinding;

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
import com.galdalor.androidretailoriginationloan.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the 'fragment_life_insurance' layout file. Provides direct references to
 *  all views that have an ID.
 */
@SuppressWarnings("all")
public final class FragmentLifeInsuranceBinding implements ViewBinding {
  /**
   * Same object as the public container field; kept private and exposed through getRoot as
   * ViewBinding requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  /** A reference to the view with ID: 'R.id.accept_insurance'. */
  @NonNull
  public final BoolRow acceptInsurance;

  /** A reference to the view with ID: 'R.id.cell_list'. */
  @NonNull
  public final RecyclerView cellList;

  /** A reference to the root view of the layout. */
  @NonNull
  public final NestedScrollView container;

  /** A reference to the view with ID: 'R.id.insurance_details_container'. */
  @NonNull
  public final LinearLayout insuranceDetailsContainer;

  /** A reference to the view with ID: 'R.id.insurance_foot_note_1'. */
  @NonNull
  public final TextView insuranceFootNote1;

  /** A reference to the view with ID: 'R.id.insurance_foot_note_2'. */
  @NonNull
  public final TextView insuranceFootNote2;

  /** A reference to the view with ID: 'R.id.insurance_item_details'. */
  @NonNull
  public final MaterialTextView insuranceItemDetails;

  /** A reference to the view with ID: 'R.id.insurance_item_row'. */
  @NonNull
  public final InsuranceRow insuranceItemRow;

  /** A reference to the view with ID: 'R.id.interested_in_insurance'. */
  @NonNull
  public final BoolRow interestedInInsurance;

  /** A reference to the view with ID: 'R.id.loan_amount_duration'. */
  @NonNull
  public final CardNameValueRow loanAmountDuration;

  /** A reference to the view with ID: 'R.id.primaryButton'. */
  @NonNull
  public final ButtonRow primaryButton;

  /** A reference to the view with ID: 'R.id.skipButton'. */
  @NonNull
  public final ButtonRow skipButton;

  /**
   * Private, so only bind creates instances, always passing the same cast root as both rootView
   * and container. Two BoolRow, two TextView and two ButtonRow parameters share types, so the
   * argument order in bind must match this list or fields would point at the wrong views.
   */
  private FragmentLifeInsuranceBinding(@NonNull NestedScrollView rootView,
      @NonNull BoolRow acceptInsurance, @NonNull RecyclerView cellList,
      @NonNull NestedScrollView container, @NonNull LinearLayout insuranceDetailsContainer,
      @NonNull TextView insuranceFootNote1, @NonNull TextView insuranceFootNote2,
      @NonNull MaterialTextView insuranceItemDetails, @NonNull InsuranceRow insuranceItemRow,
      @NonNull BoolRow interestedInInsurance, @NonNull CardNameValueRow loanAmountDuration,
      @NonNull ButtonRow primaryButton, @NonNull ButtonRow skipButton) {
    this.rootView = rootView;
    this.acceptInsurance = acceptInsurance;
    this.cellList = cellList;
    // container and rootView refer to one view, so a change made through either reference shows in
    // the other.
    this.container = container;
    this.insuranceDetailsContainer = insuranceDetailsContainer;
    this.insuranceFootNote1 = insuranceFootNote1;
    this.insuranceFootNote2 = insuranceFootNote2;
    this.insuranceItemDetails = insuranceItemDetails;
    this.insuranceItemRow = insuranceItemRow;
    this.interestedInInsurance = interestedInInsurance;
    this.loanAmountDuration = loanAmountDuration;
    this.primaryButton = primaryButton;
    this.skipButton = skipButton;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so it returns the layout's root, while a non-null parent
    // still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_life_insurance, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after attachment, so a missing ID throws with the root already inside parent.
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView holding every required ID in its tree; either failure
   * throws instead of returning.
   */
  @NonNull
  public static FragmentLifeInsuranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup and left unchanged on a break, so it names the first missing
    // view. Example: if insurance_foot_note_2 is absent, the block exits with id equal to
    // R.id.insurance_foot_note_2, and the five later IDs are never searched.
    missingId: {
      id = R.id.accept_insurance;
      BoolRow acceptInsurance = ViewBindings.findChildViewById(rootView, id);
      if (acceptInsurance == null) {
        break missingId;
      }

      id = R.id.cell_list;
      RecyclerView cellList = ViewBindings.findChildViewById(rootView, id);
      if (cellList == null) {
        break missingId;
      }

      // The root is used as container with no lookup or null check. id stays at R.id.cell_list
      // here, and a root that is not a NestedScrollView throws ClassCastException at this point:
      // after the first two lookups but before the remaining nine.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.insurance_details_container;
      LinearLayout insuranceDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDetailsContainer == null) {
        break missingId;
      }

      id = R.id.insurance_foot_note_1;
      TextView insuranceFootNote1 = ViewBindings.findChildViewById(rootView, id);
      if (insuranceFootNote1 == null) {
        break missingId;
      }

      id = R.id.insurance_foot_note_2;
      TextView insuranceFootNote2 = ViewBindings.findChildViewById(rootView, id);
      if (insuranceFootNote2 == null) {
        break missingId;
      }

      id = R.id.insurance_item_details;
      MaterialTextView insuranceItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (insuranceItemDetails == null) {
        break missingId;
      }

      id = R.id.insurance_item_row;
      InsuranceRow insuranceItemRow = ViewBindings.findChildViewById(rootView, id);
      if (insuranceItemRow == null) {
        break missingId;
      }

      id = R.id.interested_in_insurance;
      BoolRow interestedInInsurance = ViewBindings.findChildViewById(rootView, id);
      if (interestedInInsurance == null) {
        break missingId;
      }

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

      id = R.id.skipButton;
      ButtonRow skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Casts rootView again for the rootView parameter; this yields the same object already held
      // in container.
      return new FragmentLifeInsuranceBinding((NestedScrollView) rootView, acceptInsurance,
          cellList, container, insuranceDetailsContainer, insuranceFootNote1, insuranceFootNote2,
          insuranceItemDetails, insuranceItemRow, interestedInInsurance, loanAmountDuration,
          primaryButton, skipButton);
    }
    // Resolves the failing ID to its full resource name, ending in id/ and the missing entry; an
    // ID unknown to these resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout missing a required view as an unchecked NullPointerException, which reaches
    // the callers of inflate and bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
