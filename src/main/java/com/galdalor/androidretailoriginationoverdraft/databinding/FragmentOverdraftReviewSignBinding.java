/*
 * Wraps the overdraft review and sign layout and exposes its scrolling root, a card row, a
 * confirmation check row, a RecyclerView and a button row as final fields. Both inflate overloads
 * end in bind, which finds the four children by ID below the root and builds the holder only if
 * all are present, otherwise throwing with the first missing ID's resource name. Unlike the other
 * screens, it has no container field, only the private root.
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

import com.galdalor.androidretailoriginationcomponent.BoolRow;
import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.androidretailoriginationoverdraft.R;

public final class FragmentOverdraftReviewSignBinding implements ViewBinding {
  /**
   * Returned by getRoot and reached by no other field.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardNameValueRow overdraftReviewSignCardView;

  @NonNull
  public final BoolRow overdraftReviewSignConfirmation;

  @NonNull
  public final RecyclerView overdraftReviewSignList;

  @NonNull
  public final ButtonRow overdraftReviewSignPrimaryButton;

  /**
   * Private so that instances come only from bind, after every child lookup passed its null check.
   */
  private FragmentOverdraftReviewSignBinding(@NonNull NestedScrollView rootView,
      @NonNull CardNameValueRow overdraftReviewSignCardView,
      @NonNull BoolRow overdraftReviewSignConfirmation,
      @NonNull RecyclerView overdraftReviewSignList,
      @NonNull ButtonRow overdraftReviewSignPrimaryButton) {
    this.rootView = rootView;
    this.overdraftReviewSignCardView = overdraftReviewSignCardView;
    this.overdraftReviewSignConfirmation = overdraftReviewSignConfirmation;
    this.overdraftReviewSignList = overdraftReviewSignList;
    this.overdraftReviewSignPrimaryButton = overdraftReviewSignPrimaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverdraftReviewSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflated view itself is returned, then adds it to
   * parent by hand when asked; parent must then be non-null.
   */
  @NonNull
  public static FragmentOverdraftReviewSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overdraft_review_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the root is cast only when the holder is built, so a root that is not a NestedScrollView
   * is still searched first: a missing child is reported as a NullPointerException, and only when
   * all four are found does the cast throw ClassCastException.
   */
  @NonNull
  public static FragmentOverdraftReviewSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    // Example: if the card view is found but overdraft_review_sign_confirmation is not, id holds
    // the confirmation ID when the break leaves the block, so the message names it and neither the
    // list nor the button is searched for.
    missingId: {
      id = R.id.overdraft_review_sign_card_view;
      CardNameValueRow overdraftReviewSignCardView = ViewBindings.findChildViewById(rootView, id);
      if (overdraftReviewSignCardView == null) {
        break missingId;
      }

      id = R.id.overdraft_review_sign_confirmation;
      BoolRow overdraftReviewSignConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (overdraftReviewSignConfirmation == null) {
        break missingId;
      }

      id = R.id.overdraft_review_sign_list;
      RecyclerView overdraftReviewSignList = ViewBindings.findChildViewById(rootView, id);
      if (overdraftReviewSignList == null) {
        break missingId;
      }

      id = R.id.overdraft_review_sign_primary_button;
      ButtonRow overdraftReviewSignPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (overdraftReviewSignPrimaryButton == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast here is the first check
      // that the root is a NestedScrollView.
      return new FragmentOverdraftReviewSignBinding((NestedScrollView) rootView,
          overdraftReviewSignCardView, overdraftReviewSignConfirmation, overdraftReviewSignList,
          overdraftReviewSignPrimaryButton);
    }
    // Turns the numeric ID left in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
