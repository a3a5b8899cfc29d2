/*
 * Maps the fragment_overdraft_standing_order layout onto typed fields: a name-value card, a button
 * row and a radio group row, under a NestedScrollView root. Inflation always ends in bind, which
 * resolves the three children by ID and returns an instance only if every one is found; the first
 * absent ID is turned into its resource name and thrown.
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

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.androidretailoriginationcomponent.RadioGroupRow;
import com.galdalor.androidretailoriginationoverdraft.R;

public final class FragmentOverdraftStandingOrderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Refers to the root itself, the same reference getRoot returns.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final CardNameValueRow overdraftAmountDuration;

  @NonNull
  public final ButtonRow overdraftStandingOrderPrimaryButton;

  @NonNull
  public final RadioGroupRow radioGroupRow;

  private FragmentOverdraftStandingOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView container, @NonNull CardNameValueRow overdraftAmountDuration,
      @NonNull ButtonRow overdraftStandingOrderPrimaryButton,
      @NonNull RadioGroupRow radioGroupRow) {
    this.rootView = rootView;
    this.container = container;
    this.overdraftAmountDuration = overdraftAmountDuration;
    this.overdraftStandingOrderPrimaryButton = overdraftStandingOrderPrimaryButton;
    this.radioGroupRow = radioGroupRow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverdraftStandingOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverdraftStandingOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, but the inflater never attaches; addView
    // does that, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_overdraft_standing_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverdraftStandingOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only cast, not searched: the root must itself be a NestedScrollView, and findChildViewById
      // looks below it.
      NestedScrollView container = (NestedScrollView) rootView;

      // id is overwritten before every lookup so the code after the block knows which one failed;
      // a layout without radioGroupRow passes two checks and leaves id as R.id.radioGroupRow.
      id = R.id.overdraft_amount_duration;
      CardNameValueRow overdraftAmountDuration = ViewBindings.findChildViewById(rootView, id);
      if (overdraftAmountDuration == null) {
        break missingId;
      }

      id = R.id.overdraftStandingOrderPrimaryButton;
      ButtonRow overdraftStandingOrderPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (overdraftStandingOrderPrimaryButton == null) {
        break missingId;
      }

      id = R.id.radioGroupRow;
      RadioGroupRow radioGroupRow = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRow == null) {
        break missingId;
      }

      return new FragmentOverdraftStandingOrderBinding((NestedScrollView) rootView, container,
          overdraftAmountDuration, overdraftStandingOrderPrimaryButton, radioGroupRow);
    }
    // The NullPointerException signals a layout that lacks a required view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
