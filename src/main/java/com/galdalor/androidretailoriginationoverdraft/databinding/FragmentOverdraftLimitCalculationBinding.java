/*
 * Wraps the overdraft limit calculation layout and exposes its scrolling root, a card row, a
 * RecyclerView and a button row as final fields. Both inflate overloads end in bind, which finds
 * the three children below the root and builds the holder only if all are present, otherwise
 * throwing with the first missing ID's resource name.
 */
package com.galdalor.androidretailoriginationoverdraft.databinding;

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
import com.galdalor.androidretailoriginationoverdraft.R;

public final class FragmentOverdraftLimitCalculationBinding implements ViewBinding {
  /**
   * Returned by getRoot; container holds the same object, since bind passes the one cast root for
   * both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final CardNameValueRow overdraftLimitCardView;

  @NonNull
  public final RecyclerView overdraftLimitCellList;

  @NonNull
  public final ButtonRow overdraftLimitPrimaryButton;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private FragmentOverdraftLimitCalculationBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView container, @NonNull CardNameValueRow overdraftLimitCardView,
      @NonNull RecyclerView overdraftLimitCellList,
      @NonNull ButtonRow overdraftLimitPrimaryButton) {
    this.rootView = rootView;
    this.container = container;
    this.overdraftLimitCardView = overdraftLimitCardView;
    this.overdraftLimitCellList = overdraftLimitCellList;
    this.overdraftLimitPrimaryButton = overdraftLimitPrimaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverdraftLimitCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the new view, not the parent, comes back; it is added to parent
   * afterwards when asked, which needs parent to be non-null.
   */
  @NonNull
  public static FragmentOverdraftLimitCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overdraft_limit_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView, or the cast in the first line of the block throws
   * ClassCastException before any lookup.
   */
  @NonNull
  public static FragmentOverdraftLimitCalculationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    // Example: if the card view is found but overdraft_limit_cell_list is not, id still holds the
    // cell list ID when the break leaves the block, so the message names that resource and the
    // button is never searched for.
    missingId: {
      NestedScrollView view = (NestedScrollView) rootView;
      id = R.id.overdraft_limit_card_view;
      CardNameValueRow overdraftLimitCardView = ViewBindings.findChildViewById(rootView, id);
      if (overdraftLimitCardView == null) {
        break missingId;
      }

      id = R.id.overdraft_limit_cell_list;
      RecyclerView overdraftLimitCellList = ViewBindings.findChildViewById(rootView, id);
      if (overdraftLimitCellList == null) {
        break missingId;
      }

      id = R.id.overdraft_limit_primary_button;
      ButtonRow overdraftLimitPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (overdraftLimitPrimaryButton == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null.
      return new FragmentOverdraftLimitCalculationBinding((NestedScrollView) rootView, view,
          overdraftLimitCardView, overdraftLimitCellList, overdraftLimitPrimaryButton);
    }
    // Converts the numeric ID held in id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
