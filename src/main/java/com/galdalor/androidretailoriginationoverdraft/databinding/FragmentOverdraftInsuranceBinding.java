/*
 * Wraps the overdraft insurance screen layout and exposes its scrolling root and eleven child
 * views as final fields, so callers look each view up only once. Both inflate overloads end in
 * bind, which finds every child by ID below the root and builds the holder only when all of them
 * are present. If any child is missing, bind fails at once, naming the resource of the first ID
 * not found. The holder keeps no other state, and its fields are set once in the constructor and
 * never change.
 */
package com.galdalor.androidretailoriginationoverdraft.databinding;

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
import com.galdalor.androidretailoriginationoverdraft.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentOverdraftInsuranceBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind passes the same cast root for
   * this field and for container, so both refer to one object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView container;

  /**
   * Each public view field from here down is assigned from a lookup in bind that was checked for
   * null, so none is null on a built instance.
   */
  @NonNull
  public final MaterialTextView insuranceItemDetails;

  @NonNull
  public final BoolRow overdraftAcceptInsurance;

  @NonNull
  public final CardNameValueRow overdraftInsuranceCardView;

  @NonNull
  public final RecyclerView overdraftInsuranceCellList;

  @NonNull
  public final LinearLayout overdraftInsuranceDetailsContainer;

  @NonNull
  public final TextView overdraftInsuranceFootNote;

  @NonNull
  public final TextView overdraftInsuranceHealthAgreement;

  @NonNull
  public final InsuranceRow overdraftInsuranceItemRow;

  @NonNull
  public final ButtonRow overdraftInsurancePrimaryButton;

  @NonNull
  public final ButtonRow overdraftInsuranceSkipButton;

  @NonNull
  public final BoolRow overdraftInterestedInInsurance;

  /**
   * Private so that instances come only from bind, which checks every argument before calling; the
   * constructor only stores the references.
   */
  private FragmentOverdraftInsuranceBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView container, @NonNull MaterialTextView insuranceItemDetails,
      @NonNull BoolRow overdraftAcceptInsurance,
      @NonNull CardNameValueRow overdraftInsuranceCardView,
      @NonNull RecyclerView overdraftInsuranceCellList,
      @NonNull LinearLayout overdraftInsuranceDetailsContainer,
      @NonNull TextView overdraftInsuranceFootNote,
      @NonNull TextView overdraftInsuranceHealthAgreement,
      @NonNull InsuranceRow overdraftInsuranceItemRow,
      @NonNull ButtonRow overdraftInsurancePrimaryButton,
      @NonNull ButtonRow overdraftInsuranceSkipButton,
      @NonNull BoolRow overdraftInterestedInInsurance) {
    this.rootView = rootView;
    this.container = container;
    this.insuranceItemDetails = insuranceItemDetails;
    this.overdraftAcceptInsurance = overdraftAcceptInsurance;
    this.overdraftInsuranceCardView = overdraftInsuranceCardView;
    this.overdraftInsuranceCellList = overdraftInsuranceCellList;
    this.overdraftInsuranceDetailsContainer = overdraftInsuranceDetailsContainer;
    this.overdraftInsuranceFootNote = overdraftInsuranceFootNote;
    this.overdraftInsuranceHealthAgreement = overdraftInsuranceHealthAgreement;
    this.overdraftInsuranceItemRow = overdraftInsuranceItemRow;
    this.overdraftInsurancePrimaryButton = overdraftInsurancePrimaryButton;
    this.overdraftInsuranceSkipButton = overdraftInsuranceSkipButton;
    this.overdraftInterestedInInsurance = overdraftInterestedInInsurance;
  }

  /**
   * Returns the scroll view at the top of the layout, the same object held in container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left unattached and the inflater creates no layout parameters
   * for it from a container.
   */
  @NonNull
  public static FragmentOverdraftInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand afterwards, because LayoutInflater
   * returns the parent rather than the new view when it attaches itself; passing parent still lets
   * the inflater build layout parameters for the root. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static FragmentOverdraftInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overdraft_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated; rootView must be a NestedScrollView, or the cast on the
   * first line of the block throws ClassCastException before any child lookup.
   */
  @NonNull
  public static FragmentOverdraftInsuranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    // Example: if only overdraft_accept_insurance is absent, the insurance_item_details lookup
    // succeeds, id is set to the accept-insurance ID, that lookup returns null, the break leaves
    // the block, and the exception message names that resource. Only the first missing view is
    // reported, in the order of these checks.
    missingId: {
      NestedScrollView view = (NestedScrollView) rootView;
      id = R.id.insurance_item_details;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view matches; the result is cast to the declared type on assignment, so a view of
      // another class under this ID throws ClassCastException.
      MaterialTextView insuranceItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (insuranceItemDetails == null) {
        break missingId;
      }

      id = R.id.overdraft_accept_insurance;
      BoolRow overdraftAcceptInsurance = ViewBindings.findChildViewById(rootView, id);
      if (overdraftAcceptInsurance == null) {
        break missingId;
      }

      id = R.id.overdraft_insurance_card_view;
      CardNameValueRow overdraftInsuranceCardView = ViewBindings.findChildViewById(rootView, id);
      if (overdraftInsuranceCardView == null) {
        break missingId;
      }

      id = R.id.overdraft_insurance_cell_list;
      RecyclerView overdraftInsuranceCellList = ViewBindings.findChildViewById(rootView, id);
      if (overdraftInsuranceCellList == null) {
        break missingId;
      }

      id = R.id.overdraft_insurance_details_container;
      LinearLayout overdraftInsuranceDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (overdraftInsuranceDetailsContainer == null) {
        break missingId;
      }

      id = R.id.overdraft_insurance_foot_note;
      TextView overdraftInsuranceFootNote = ViewBindings.findChildViewById(rootView, id);
      if (overdraftInsuranceFootNote == null) {
        break missingId;
      }

      id = R.id.overdraft_insurance_health_agreement;
      TextView overdraftInsuranceHealthAgreement = ViewBindings.findChildViewById(rootView, id);
      if (overdraftInsuranceHealthAgreement == null) {
        break missingId;
      }

      id = R.id.overdraft_insurance_item_row;
      InsuranceRow overdraftInsuranceItemRow = ViewBindings.findChildViewById(rootView, id);
      if (overdraftInsuranceItemRow == null) {
        break missingId;
      }

      id = R.id.overdraft_insurance_primary_button;
      ButtonRow overdraftInsurancePrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (overdraftInsurancePrimaryButton == null) {
        break missingId;
      }

      id = R.id.overdraft_insurance_skip_button;
      ButtonRow overdraftInsuranceSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (overdraftInsuranceSkipButton == null) {
        break missingId;
      }

      id = R.id.overdraft_interested_in_insurance;
      BoolRow overdraftInterestedInInsurance = ViewBindings.findChildViewById(rootView, id);
      if (overdraftInterestedInInsurance == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root is passed twice, once as
      // rootView and once, through view, as container.
      return new FragmentOverdraftInsuranceBinding((NestedScrollView) rootView, view,
          insuranceItemDetails, overdraftAcceptInsurance, overdraftInsuranceCardView,
          overdraftInsuranceCellList, overdraftInsuranceDetailsContainer,
          overdraftInsuranceFootNote, overdraftInsuranceHealthAgreement, overdraftInsuranceItemRow,
          overdraftInsurancePrimaryButton, overdraftInsuranceSkipButton,
          overdraftInterestedInInsurance);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message, which is why id has to hold the failing ID at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
