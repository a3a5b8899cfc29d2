/*
 * Inflates fragment_overdraft_approved, rooted in a NestedScrollView, and ties it to four required
 * child views: two MaterialTextViews, a CardNameValueRow and a ButtonRow. Both inflate overloads,
 * and any external caller, reach bind. bind looks up the children by id in field order and returns
 * a fully populated binding, or throws NullPointerException naming the first id that has no
 * matching view.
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
import com.galdalor.androidretailoriginationoverdraft.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentOverdraftApprovedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView finalOfferAdditionalMessage;

  @NonNull
  public final MaterialTextView finalOfferMessage;

  @NonNull
  public final CardNameValueRow overdraftApprovedCardView;

  @NonNull
  public final ButtonRow overdraftApprovedPrimaryButton;

  /**
   * Kept private, so a binding exists only once bind has found all four views.
   */
  private FragmentOverdraftApprovedBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView finalOfferAdditionalMessage,
      @NonNull MaterialTextView finalOfferMessage,
      @NonNull CardNameValueRow overdraftApprovedCardView,
      @NonNull ButtonRow overdraftApprovedPrimaryButton) {
    this.rootView = rootView;
    this.finalOfferAdditionalMessage = finalOfferAdditionalMessage;
    this.finalOfferMessage = finalOfferMessage;
    this.overdraftApprovedCardView = overdraftApprovedCardView;
    this.overdraftApprovedPrimaryButton = overdraftApprovedPrimaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverdraftApprovedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned unattached, without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverdraftApprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only to build the root's layout params. Attach is false
    // so that attaching stays under the attachToParent flag below.
    View root = inflater.inflate(R.layout.fragment_overdraft_approved, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverdraftApprovedBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, so a missing one can be reported.
    int id;
    // On the first null lookup, control breaks out with id naming that view, and later views are
    // not searched. For example, a layout lacking only overdraft_approved_primary_button passes
    // three lookups, breaks at the fourth, and the exception names that button's id.
    missingId: {
      id = R.id.final_offer_additional_message;
      MaterialTextView finalOfferAdditionalMessage = ViewBindings.findChildViewById(rootView, id);
      if (finalOfferAdditionalMessage == null) {
        break missingId;
      }

      id = R.id.final_offer_message;
      MaterialTextView finalOfferMessage = ViewBindings.findChildViewById(rootView, id);
      if (finalOfferMessage == null) {
        break missingId;
      }

      id = R.id.overdraft_approved_card_view;
      CardNameValueRow overdraftApprovedCardView = ViewBindings.findChildViewById(rootView, id);
      if (overdraftApprovedCardView == null) {
        break missingId;
      }

      id = R.id.overdraft_approved_primary_button;
      ButtonRow overdraftApprovedPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (overdraftApprovedPrimaryButton == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other type fails this cast with
      // ClassCastException.
      return new FragmentOverdraftApprovedBinding((NestedScrollView) rootView,
          finalOfferAdditionalMessage, finalOfferMessage, overdraftApprovedCardView,
          overdraftApprovedPrimaryButton);
    }
    // Turns the numeric id into its full resource name for the message, so the missing view can be
    // identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
