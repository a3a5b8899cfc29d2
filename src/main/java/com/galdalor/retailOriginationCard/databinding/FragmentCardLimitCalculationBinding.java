/*
 * Wraps a view tree inflated from the fragment_card_limit_calculation layout and exposes its three
 * required child views and the scrolling root as fields. Both inflate overloads end in bind, which
 * resolves the IDs in order and throws at the first missing one, so a returned instance has no
 * null field.
 */
package com.galdalor.retailOriginationCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.retailOriginationCard.R;

public final class FragmentCardLimitCalculationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardNameValueRow cardviewLimitMonthlyPayment;

  @NonNull
  public final RecyclerView cellList;

  /**
   * This is the root view itself; bind passes the same cast object as rootView.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ButtonRow primaryButton;

  private FragmentCardLimitCalculationBinding(@NonNull NestedScrollView rootView,
      @NonNull CardNameValueRow cardviewLimitMonthlyPayment, @NonNull RecyclerView cellList,
      @NonNull NestedScrollView container, @NonNull ButtonRow primaryButton) {
    this.rootView = rootView;
    this.cardviewLimitMonthlyPayment = cardviewLimitMonthlyPayment;
    this.cellList = cellList;
    this.container = container;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardLimitCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardLimitCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; parent only supplies layout parameters, and when attachToParent
    // is true it must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_card_limit_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardLimitCalculationBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below with id still set to the failed ID, e.g.
    // R.id.primaryButton if only the button is missing.
    missingId: {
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
      // The cast sits between lookups, so a root of another type throws ClassCastException before
      // primaryButton is checked.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.primaryButton;
      ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      return new FragmentCardLimitCalculationBinding((NestedScrollView) rootView,
          cardviewLimitMonthlyPayment, cellList, container, primaryButton);
    }
    // getResourceName yields the package:type/entry form, which completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
