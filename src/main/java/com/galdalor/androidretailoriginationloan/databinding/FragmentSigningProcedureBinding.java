/*
 * Binds the fragment_signing_procedure layout, whose NestedScrollView root must contain a
 * loan_amount_duration row and a primaryButton. inflate creates the tree and delegates to bind,
 * which checks both ids in that order and builds the binding only when both are found.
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

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.androidretailoriginationloan.R;

public final class FragmentSigningProcedureBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, not a child view; bind fills it from the cast root.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final CardNameValueRow loanAmountDuration;

  @NonNull
  public final ButtonRow primaryButton;

  private FragmentSigningProcedureBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView container, @NonNull CardNameValueRow loanAmountDuration,
      @NonNull ButtonRow primaryButton) {
    this.rootView = rootView;
    this.container = container;
    this.loanAmountDuration = loanAmountDuration;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigningProcedureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigningProcedureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; the root joins the parent through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_signing_procedure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigningProcedureBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // This cast runs before any lookup and before id is assigned, which compiles because every
      // break follows an assignment to id; a root of another type throws ClassCastException here.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.loan_amount_duration;
      CardNameValueRow loanAmountDuration = ViewBindings.findChildViewById(rootView, id);
      if (loanAmountDuration == null) {
        break missingId;
      }

      // Reached only when loan_amount_duration was found, so a failure here reports primaryButton.
      id = R.id.primaryButton;
      ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      return new FragmentSigningProcedureBinding((NestedScrollView) rootView, container,
          loanAmountDuration, primaryButton);
    }
    // The exception text is the fixed prefix followed by the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
