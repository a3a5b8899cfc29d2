/*
 * Binds the final offer screen's layout, rooted in a NestedScrollView, to typed references for a
 * CardNameValueRow limit row, a RecyclerView cell list and a primary ButtonRow. A binding comes
 * from either inflate method or from bind on an already inflated view; bind checks the three ids
 * in order and throws for the first one that is missing. The container field is the root itself,
 * so container and getRoot() return one object.
 */
package com.galdalor.retailOriginationChangeCard.databinding;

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
import com.galdalor.retailOriginationChangeCard.R;

public final class FragmentChangeFinalOfferBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardNameValueRow cclCardviewLimitMonthlyPayment;

  @NonNull
  public final RecyclerView cclCellList;

  @NonNull
  public final ButtonRow cclPrimaryButton;

  @NonNull
  public final NestedScrollView container;

  /**
   * Only bind constructs instances, after every lookup has returned a view.
   */
  private FragmentChangeFinalOfferBinding(@NonNull NestedScrollView rootView,
      @NonNull CardNameValueRow cclCardviewLimitMonthlyPayment, @NonNull RecyclerView cclCellList,
      @NonNull ButtonRow cclPrimaryButton, @NonNull NestedScrollView container) {
    this.rootView = rootView;
    this.cclCardviewLimitMonthlyPayment = cclCardviewLimitMonthlyPayment;
    this.cclCellList = cclCellList;
    this.cclPrimaryButton = cclPrimaryButton;
    this.container = container;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeFinalOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeFinalOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater, so the return value is always the
    // inflated root; attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_change_final_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeFinalOfferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.ccl_cardview_limit_monthly_payment;
      CardNameValueRow cclCardviewLimitMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (cclCardviewLimitMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.ccl_cell_list;
      RecyclerView cclCellList = ViewBindings.findChildViewById(rootView, id);
      if (cclCellList == null) {
        break missingId;
      }

      id = R.id.cclPrimaryButton;
      ButtonRow cclPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (cclPrimaryButton == null) {
        break missingId;
      }

      // Cast after the three lookups, so a missing child is reported before a wrong root type
      // raises ClassCastException.
      NestedScrollView container = (NestedScrollView) rootView;

      return new FragmentChangeFinalOfferBinding((NestedScrollView) rootView,
          cclCardviewLimitMonthlyPayment, cclCellList, cclPrimaryButton, container);
    }
    // id holds the lookup that failed, for example R.id.ccl_cell_list when the limit row was found
    // but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
