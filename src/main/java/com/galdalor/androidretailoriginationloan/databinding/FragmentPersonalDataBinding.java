/*
 * Wraps the inflated fragment_personal_data layout in one object that holds typed references to
 * its NestedScrollView root and five required child views, so callers reach them without repeated
 * lookups. An instance comes either from inflate, which builds the view tree and hands its root to
 * bind, or from bind alone on an existing tree. bind finds every child by id and calls the private
 * constructor only when all of them are present. The fields are final, so a binding stays tied to
 * the one tree it was built from.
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

import com.galdalor.androidretailoriginationcomponent.BoolRow;
import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.androidretailoriginationcomponent.PersonDetailsView;
import com.galdalor.androidretailoriginationloan.R;

public final class FragmentPersonalDataBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BoolRow confirmationCheck;

  @NonNull
  public final PersonDetailsView contactDetails;

  /**
   * Same object as rootView, filled by casting the root in bind, not a separate child view.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final PersonDetailsView identificationDetails;

  @NonNull
  public final CardNameValueRow loanAmountDuration;

  @NonNull
  public final ButtonRow primaryButton;

  private FragmentPersonalDataBinding(@NonNull NestedScrollView rootView,
      @NonNull BoolRow confirmationCheck, @NonNull PersonDetailsView contactDetails,
      @NonNull NestedScrollView container, @NonNull PersonDetailsView identificationDetails,
      @NonNull CardNameValueRow loanAmountDuration, @NonNull ButtonRow primaryButton) {
    this.rootView = rootView;
    this.confirmationCheck = confirmationCheck;
    this.contactDetails = contactDetails;
    this.container = container;
    this.identificationDetails = identificationDetails;
    this.loanAmountDuration = loanAmountDuration;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // left to the addView call below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first missing id in check order ends the search, so only that one is reported
   * even when several are absent.
   */
  @NonNull
  public static FragmentPersonalDataBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.confirmation_check;
      BoolRow confirmationCheck = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCheck == null) {
        break missingId;
      }

      id = R.id.contact_details;
      PersonDetailsView contactDetails = ViewBindings.findChildViewById(rootView, id);
      if (contactDetails == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after the first two
      // lookups succeed and before the remaining three run.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.identification_details;
      PersonDetailsView identificationDetails = ViewBindings.findChildViewById(rootView, id);
      if (identificationDetails == null) {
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

      return new FragmentPersonalDataBinding((NestedScrollView) rootView, confirmationCheck,
          contactDetails, container, identificationDetails, loanAmountDuration, primaryButton);
    }
    // Example: if contact_details is absent, id still holds R.id.contact_details, and the message
    // ends with its resource name in the form package:id/contact_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
