/*
 * Binds the views of the fragment_overdraft_signing_procedure layout to typed final fields. Both
 * inflate overloads build the view tree and pass it to bind, which casts the root, finds each
 * required child by ID in a fixed order and calls the private constructor. A missing child ends
 * binding with an exception naming its ID, so a returned instance has every field set.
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

public final class FragmentOverdraftSigningProcedureBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final MaterialTextView overdraftSigningProcedureBody;

  @NonNull
  public final CardNameValueRow overdraftSigningProcedureCardView;

  @NonNull
  public final ButtonRow primaryButton;

  private FragmentOverdraftSigningProcedureBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView container, @NonNull MaterialTextView overdraftSigningProcedureBody,
      @NonNull CardNameValueRow overdraftSigningProcedureCardView,
      @NonNull ButtonRow primaryButton) {
    this.rootView = rootView;
    this.container = container;
    this.overdraftSigningProcedureBody = overdraftSigningProcedureBody;
    this.overdraftSigningProcedureCardView = overdraftSigningProcedureCardView;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverdraftSigningProcedureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverdraftSigningProcedureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added here instead, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_overdraft_signing_procedure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverdraftSigningProcedureBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching the root's descendants, so after a break id names the
    // first missing view; a layout lacking only the card view stops at the second check with id
    // set to overdraft_signing_procedure_card_view.
    missingId: {
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.overdraft_signing_procedure_body;
      MaterialTextView overdraftSigningProcedureBody = ViewBindings.findChildViewById(rootView, id);
      if (overdraftSigningProcedureBody == null) {
        break missingId;
      }

      id = R.id.overdraft_signing_procedure_card_view;
      CardNameValueRow overdraftSigningProcedureCardView = ViewBindings.findChildViewById(rootView, id);
      if (overdraftSigningProcedureCardView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      return new FragmentOverdraftSigningProcedureBinding((NestedScrollView) rootView, container,
          overdraftSigningProcedureBody, overdraftSigningProcedureCardView, primaryButton);
    }
    // Reached only by a break; getResourceName returns the ID in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
