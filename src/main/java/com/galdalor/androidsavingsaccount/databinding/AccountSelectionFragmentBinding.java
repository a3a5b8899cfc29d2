/*
 * Binds the account_selection_fragment layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind finds the RecyclerView and the two MaterialTextView children by
 * id, then stores them, with the root cast to RelativeLayout, in final fields. The constructor is
 * private, so every instance comes from bind and each field is set once and is non-null. Callers
 * keep the binding and show the view from getRoot.
 */
package com.galdalor.androidsavingsaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidsavingsaccount.R;
import com.google.android.material.textview.MaterialTextView;

public final class AccountSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView accountRecView;

  @NonNull
  public final MaterialTextView accountsTitle;

  @NonNull
  public final MaterialTextView cancel;

  private AccountSelectionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView accountRecView, @NonNull MaterialTextView accountsTitle,
      @NonNull MaterialTextView cancel) {
    this.rootView = rootView;
    this.accountRecView = accountRecView;
    this.accountsTitle = accountsTitle;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root for bind;
    // the parent only supplies layout params, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.account_selection_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSelectionFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.accountRecView;
      RecyclerView accountRecView = ViewBindings.findChildViewById(rootView, id);
      if (accountRecView == null) {
        break missingId;
      }

      id = R.id.accountsTitle;
      MaterialTextView accountsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountsTitle == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // three children were found.
      return new AccountSelectionFragmentBinding((RelativeLayout) rootView, accountRecView,
          accountsTitle, cancel);
    }
    // Each step sets id before its lookup, so after a break id names the view that failed; if
    // cancel is absent, the message ends with its name in package:id/cancel form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
