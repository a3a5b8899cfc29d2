/*
 * Wraps the first-payment screen layout and exposes its CardAccountRow, its DropdownInputView and
 * its next and skip buttons as typed fields. Callers either call inflate, which inflates the
 * layout and hands the root to bind, or call bind on a root that is already inflated. bind looks
 * up each child by ID and returns a fully populated binding, or throws if any child is missing.
 */
package com.galdalor.androidsavingsaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardAccountRow;
import com.galdalor.androidsavingsaccount.R;
import com.galdalor.androidsavingsaccount.presentation.views.DropdownInputView;

public final class FirstPaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardAccountRow cardAccount;

  @NonNull
  public final DropdownInputView dropdownInputView;

  @NonNull
  public final ButtonRow nextButton;

  @NonNull
  public final ButtonRow skipButton;

  private FirstPaymentFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull CardAccountRow cardAccount, @NonNull DropdownInputView dropdownInputView,
      @NonNull ButtonRow nextButton, @NonNull ButtonRow skipButton) {
    this.rootView = rootView;
    this.cardAccount = cardAccount;
    this.dropdownInputView = dropdownInputView;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while the parent still supplies
    // its layout params. Attaching is done separately below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.first_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstPaymentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the exception. id always holds
    // the ID being looked up, so if the dropdown is absent the message names the dropdownInputView
    // resource.
    missingId: {
      id = R.id.cardAccount;
      CardAccountRow cardAccount = ViewBindings.findChildViewById(rootView, id);
      if (cardAccount == null) {
        break missingId;
      }

      id = R.id.dropdownInputView;
      DropdownInputView dropdownInputView = ViewBindings.findChildViewById(rootView, id);
      if (dropdownInputView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ButtonRow nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      ButtonRow skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      return new FirstPaymentFragmentBinding((NestedScrollView) rootView, cardAccount,
          dropdownInputView, nextButton, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
