/*
 * Binds the customer_data_fragment layout, rooted in a NestedScrollView, to typed fields. These
 * are a BoolRow, three MaterialTextViews, a LookUpRow and a ButtonRow. inflate creates the tree
 * and passes its root to bind. bind resolves the six children by id in a fixed order before
 * building the instance through the private constructor. The result is all-or-nothing: either
 * every field is set to a non-null view, or bind throws a NullPointerException naming the first id
 * it could not find. Callers hold the binding and show the view from getRoot.
 */
package com.galdalor.androidsavingsaccount.databinding;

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
import com.galdalor.androidretailoriginationcomponent.LookUpRow;
import com.galdalor.androidsavingsaccount.R;
import com.google.android.material.textview.MaterialTextView;

public final class CustomerDataFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BoolRow agreeDataProcessing;

  @NonNull
  public final MaterialTextView dataProcessingApproval;

  @NonNull
  public final MaterialTextView dataProcessingDescription;

  @NonNull
  public final MaterialTextView dataProcessingLink;

  @NonNull
  public final LookUpRow employmentStatus;

  @NonNull
  public final ButtonRow nextButton;

  private CustomerDataFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull BoolRow agreeDataProcessing, @NonNull MaterialTextView dataProcessingApproval,
      @NonNull MaterialTextView dataProcessingDescription,
      @NonNull MaterialTextView dataProcessingLink, @NonNull LookUpRow employmentStatus,
      @NonNull ButtonRow nextButton) {
    this.rootView = rootView;
    this.agreeDataProcessing = agreeDataProcessing;
    this.dataProcessingApproval = dataProcessingApproval;
    this.dataProcessingDescription = dataProcessingDescription;
    this.dataProcessingLink = dataProcessingLink;
    this.employmentStatus = employmentStatus;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so only the layout's own root params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false in every case, so this returns the layout's root for bind;
    // the parent is used only for layout params.
    View root = inflater.inflate(R.layout.customer_data_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, so callers
      // asking to attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDataFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Breaking out of this labeled block skips the return below and lands on the error path, which
    // runs only after a null lookup.
    missingId: {
      id = R.id.agreeDataProcessing;
      // The lookup's return type follows the variable it is assigned to, so a view that has this
      // id but is not a BoolRow fails with ClassCastException on assignment rather than with the
      // missing-view error.
      BoolRow agreeDataProcessing = ViewBindings.findChildViewById(rootView, id);
      if (agreeDataProcessing == null) {
        break missingId;
      }

      id = R.id.dataProcessingApproval;
      MaterialTextView dataProcessingApproval = ViewBindings.findChildViewById(rootView, id);
      if (dataProcessingApproval == null) {
        break missingId;
      }

      id = R.id.dataProcessingDescription;
      MaterialTextView dataProcessingDescription = ViewBindings.findChildViewById(rootView, id);
      if (dataProcessingDescription == null) {
        break missingId;
      }

      id = R.id.dataProcessingLink;
      MaterialTextView dataProcessingLink = ViewBindings.findChildViewById(rootView, id);
      if (dataProcessingLink == null) {
        break missingId;
      }

      id = R.id.employmentStatus;
      LookUpRow employmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (employmentStatus == null) {
        break missingId;
      }

      // Because checks run top to bottom, nextButton is reported only when all five earlier views
      // were found; a missing employmentStatus would be named first.
      id = R.id.nextButton;
      ButtonRow nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException for any other root type, after all
      // children were already found.
      return new CustomerDataFragmentBinding((NestedScrollView) rootView, agreeDataProcessing,
          dataProcessingApproval, dataProcessingDescription, dataProcessingLink, employmentStatus,
          nextButton);
    }
    // Each step sets id just before its lookup, so id is the one that failed; with
    // agreeDataProcessing absent, the message ends with package:id/agreeDataProcessing form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
