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
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the 'fragment_loan_approved' layout file. Provides direct references to
 *  all views that have an ID.
 */
@SuppressWarnings("all")
public final class FragmentLoanApprovedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /** A reference to the root view of the layout. */
  @NonNull
  public final NestedScrollView container;

  /** A reference to the view with ID: 'R.id.final_offer_message'. */
  @NonNull
  public final MaterialTextView finalOfferMessage;

  /** A reference to the view with ID: 'R.id.loan_amount_duration'. */
  @NonNull
  public final CardNameValueRow loanAmountDuration;

  /** A reference to the view with ID: 'R.id.primaryButton'. */
  @NonNull
  public final ButtonRow primaryButton;

  /**
   * container and rootView are the same NestedScrollView, the root of the layout; both name one
   * view.
   */
  private FragmentLoanApprovedBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView container, @NonNull MaterialTextView finalOfferMessage,
      @NonNull CardNameValueRow loanAmountDuration, @NonNull ButtonRow primaryButton) {
    this.rootView = rootView;
    this.container = container;
    this.finalOfferMessage = finalOfferMessage;
    this.loanAmountDuration = loanAmountDuration;
    this.primaryButton = primaryButton;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoanApprovedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent supplies layout params but is never attached by the inflater. addView attaches it
   * only on request, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static FragmentLoanApprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loan_approved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanApprovedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a NestedScrollView fails with
      // ClassCastException before any missing child is reported.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.final_offer_message;
      MaterialTextView finalOfferMessage = ViewBindings.findChildViewById(rootView, id);
      if (finalOfferMessage == null) {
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

      return new FragmentLoanApprovedBinding((NestedScrollView) rootView, container,
          finalOfferMessage, loanAmountDuration, primaryButton);
    }
    // id holds whichever of the three lookups failed first; lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
