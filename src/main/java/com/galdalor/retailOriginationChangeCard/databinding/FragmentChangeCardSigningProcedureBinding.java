/*
 * Binds the signing procedure screen's layout, rooted in a NestedScrollView, to typed references
 * for a MaterialTextView, a CardNameValueRow limit row and a primary ButtonRow, plus a container
 * field that is the root itself. bind checks the children by id in order and throws with the name
 * of the first missing one, and both inflate methods end in bind. Since container and rootView
 * hold one object, either reference reaches the same scroll view.
 */
package com.galdalor.retailOriginationChangeCard.databinding;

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
import com.galdalor.retailOriginationChangeCard.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentChangeCardSigningProcedureBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView cclCardViewSigningText;

  @NonNull
  public final CardNameValueRow cclCardviewLimitMonthlyPayment;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ButtonRow primaryButton;

  /**
   * Called only from bind, once all lookups have succeeded.
   */
  private FragmentChangeCardSigningProcedureBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView cclCardViewSigningText,
      @NonNull CardNameValueRow cclCardviewLimitMonthlyPayment, @NonNull NestedScrollView container,
      @NonNull ButtonRow primaryButton) {
    this.rootView = rootView;
    this.cclCardViewSigningText = cclCardViewSigningText;
    this.cclCardviewLimitMonthlyPayment = cclCardviewLimitMonthlyPayment;
    this.container = container;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCardSigningProcedureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCardSigningProcedureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_change_card_signing_procedure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCardSigningProcedureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.ccl_card_view_signing_text;
      MaterialTextView cclCardViewSigningText = ViewBindings.findChildViewById(rootView, id);
      if (cclCardViewSigningText == null) {
        break missingId;
      }

      id = R.id.ccl_cardview_limit_monthly_payment;
      CardNameValueRow cclCardviewLimitMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (cclCardviewLimitMonthlyPayment == null) {
        break missingId;
      }

      // This cast sits between lookups: with a root that is not a NestedScrollView,
      // ClassCastException is raised before the primaryButton check, so a missing button would go
      // unreported.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.primaryButton;
      ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      return new FragmentChangeCardSigningProcedureBinding((NestedScrollView) rootView,
          cclCardViewSigningText, cclCardviewLimitMonthlyPayment, container, primaryButton);
    }
    // id is the last value assigned before the break, for example
    // R.id.ccl_cardview_limit_monthly_payment when the text view was found but the limit row was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
