/*
 * Binds customer_data_otd_fragment to typed fields for the customer data screen. inflate builds
 * the layout and hands its root to bind, which finds the BoolRow, the LookUpRow and the ButtonRow
 * by ID and throws if any is absent. The root is cast to NestedScrollView, so the layout's top
 * element must be one. The fields are final and set once by the private constructor.
 */
package com.seldenex.androidtermdeposit.databinding;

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
import com.seldenex.androidtermdeposit.R;

/**
 * Holds the views of customer_data_otd_fragment: employment status, consent to data processing and next.
 */
public final class CustomerDataOtdFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BoolRow otdAgreeDataProcessing;

  @NonNull
  public final LookUpRow otdEmploymentStatus;

  @NonNull
  public final ButtonRow otdNextButton;

  private CustomerDataOtdFragmentBinding(@NonNull NestedScrollView rootView, @NonNull BoolRow otdAgreeDataProcessing, @NonNull LookUpRow otdEmploymentStatus, @NonNull ButtonRow otdNextButton) {
    this.rootView = rootView;
    this.otdAgreeDataProcessing = otdAgreeDataProcessing;
    this.otdEmploymentStatus = otdEmploymentStatus;
    this.otdNextButton = otdNextButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDataOtdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach; the layout params from the XML root then go
    // unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDataOtdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent afterwards. A true
    // attachToParent with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.customer_data_otd_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDataOtdFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order: the consent row, then employment status, then the next
      // button. If two are missing, the one earlier in this order is reported.
      id = R.id.otdAgreeDataProcessing;
      BoolRow otdAgreeDataProcessing = ViewBindings.findChildViewById(rootView, id);
      if (otdAgreeDataProcessing == null) {
        break missingId;
      }

      id = R.id.otdEmploymentStatus;
      LookUpRow otdEmploymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (otdEmploymentStatus == null) {
        break missingId;
      }

      id = R.id.otdNextButton;
      ButtonRow otdNextButton = ViewBindings.findChildViewById(rootView, id);
      if (otdNextButton == null) {
        break missingId;
      }

      // Reached only once every lookup has returned a view, so none of the final fields can be
      // null.
      return new CustomerDataOtdFragmentBinding((NestedScrollView) rootView, otdAgreeDataProcessing, otdEmploymentStatus, otdNextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
