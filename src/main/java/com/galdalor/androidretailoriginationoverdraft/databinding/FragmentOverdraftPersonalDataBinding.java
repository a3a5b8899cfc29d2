/*
 * Wraps the overdraft personal data layout and exposes its scrolling root plus five children, a
 * card row, a confirmation check row, two person-details views and a button row, as final fields.
 * Both inflate overloads end in bind, which finds each child by ID below the root in a fixed order
 * and builds the holder only if all are present. Otherwise bind throws, naming the resource of the
 * first ID not found; the fields never change after construction.
 */
package com.galdalor.androidretailoriginationoverdraft.databinding;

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
import com.galdalor.androidretailoriginationoverdraft.R;

public final class FragmentOverdraftPersonalDataBinding implements ViewBinding {
  /**
   * Returned by getRoot; container holds the same object, since bind passes the one cast root for
   * both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final CardNameValueRow overdraftPersonalDataCardView;

  @NonNull
  public final BoolRow overdraftPersonalDataConfirmationCheck;

  /**
   * This field and the next are both PersonDetailsView and differ only in the ID bind found each
   * under, so swapping those IDs in bind would swap them silently.
   */
  @NonNull
  public final PersonDetailsView overdraftPersonalDataContactDetails;

  @NonNull
  public final PersonDetailsView overdraftPersonalDataIdentificationDetails;

  @NonNull
  public final ButtonRow overdraftPersonalDataPrimaryButton;

  /**
   * Private so that only bind, after checking every view for null, creates an instance.
   */
  private FragmentOverdraftPersonalDataBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView container,
      @NonNull CardNameValueRow overdraftPersonalDataCardView,
      @NonNull BoolRow overdraftPersonalDataConfirmationCheck,
      @NonNull PersonDetailsView overdraftPersonalDataContactDetails,
      @NonNull PersonDetailsView overdraftPersonalDataIdentificationDetails,
      @NonNull ButtonRow overdraftPersonalDataPrimaryButton) {
    this.rootView = rootView;
    this.container = container;
    this.overdraftPersonalDataCardView = overdraftPersonalDataCardView;
    this.overdraftPersonalDataConfirmationCheck = overdraftPersonalDataConfirmationCheck;
    this.overdraftPersonalDataContactDetails = overdraftPersonalDataContactDetails;
    this.overdraftPersonalDataIdentificationDetails = overdraftPersonalDataIdentificationDetails;
    this.overdraftPersonalDataPrimaryButton = overdraftPersonalDataPrimaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverdraftPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the new view comes back rather than the parent, then adds it to
   * parent when asked; parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentOverdraftPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overdraft_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView, or the cast at the top of the block throws
   * ClassCastException before any lookup.
   */
  @NonNull
  public static FragmentOverdraftPersonalDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    // Example: if the card view, confirmation check and contact details are found but
    // overdraft_personal_data_identification_details is not, id holds that ID when the break
    // leaves the block, and the button is never searched for.
    missingId: {
      NestedScrollView view = (NestedScrollView) rootView;
      id = R.id.overdraft_personal_data_card_view;
      // findChildViewById searches below rootView only and returns null when no view matches; the
      // assignment casts the result to the declared type.
      CardNameValueRow overdraftPersonalDataCardView = ViewBindings.findChildViewById(rootView, id);
      if (overdraftPersonalDataCardView == null) {
        break missingId;
      }

      id = R.id.overdraft_personal_data_confirmation_check;
      BoolRow overdraftPersonalDataConfirmationCheck = ViewBindings.findChildViewById(rootView, id);
      if (overdraftPersonalDataConfirmationCheck == null) {
        break missingId;
      }

      id = R.id.overdraft_personal_data_contact_details;
      PersonDetailsView overdraftPersonalDataContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (overdraftPersonalDataContactDetails == null) {
        break missingId;
      }

      id = R.id.overdraft_personal_data_identification_details;
      PersonDetailsView overdraftPersonalDataIdentificationDetails = ViewBindings.findChildViewById(rootView, id);
      if (overdraftPersonalDataIdentificationDetails == null) {
        break missingId;
      }

      id = R.id.overdraft_personal_data_primary_button;
      ButtonRow overdraftPersonalDataPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (overdraftPersonalDataPrimaryButton == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root is passed both as rootView
      // and, through view, as container.
      return new FragmentOverdraftPersonalDataBinding((NestedScrollView) rootView, view,
          overdraftPersonalDataCardView, overdraftPersonalDataConfirmationCheck,
          overdraftPersonalDataContactDetails, overdraftPersonalDataIdentificationDetails,
          overdraftPersonalDataPrimaryButton);
    }
    // Converts the failing numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
