/*
 * Inflates fragment_order, rooted in a NestedScrollView, and binds four required children: a
 * MaterialTextView, a BoolRow, a LookUpRow and a ButtonRow. Callers use one of the inflate
 * overloads or call bind on an existing view. bind finds each child by id in declaration order and
 * either returns a binding with all fields non-null or throws NullPointerException carrying the
 * first missing resource name.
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

import com.galdalor.androidretailoriginationcomponent.BoolRow;
import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.LookUpRow;
import com.galdalor.androidretailoriginationoverdraft.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView consentLinkText;

  @NonNull
  public final BoolRow overdraftOrderConsentCheckBox;

  @NonNull
  public final LookUpRow overdraftOrderLookUp;

  @NonNull
  public final ButtonRow overdraftOrderPrimaryButton;

  /**
   * Private constructor; only bind creates instances, and only after all four lookups succeed.
   */
  private FragmentOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView consentLinkText,
      @NonNull BoolRow overdraftOrderConsentCheckBox, @NonNull LookUpRow overdraftOrderLookUp,
      @NonNull ButtonRow overdraftOrderPrimaryButton) {
    this.rootView = rootView;
    this.consentLinkText = consentLinkText;
    this.overdraftOrderConsentCheckBox = overdraftOrderConsentCheckBox;
    this.overdraftOrderLookUp = overdraftOrderLookUp;
    this.overdraftOrderPrimaryButton = overdraftOrderPrimaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so the parent only shapes the root's layout
    // params. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a null parent combined with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, so a missing one can be reported.
    int id;
    // id tracks the current lookup, and on the first null result control jumps past the return to
    // the throw. For example, if overdraft_order_look_up is absent, the first two views resolve,
    // the third lookup breaks, and the message names overdraft_order_look_up.
    missingId: {
      id = R.id.consentLinkText;
      MaterialTextView consentLinkText = ViewBindings.findChildViewById(rootView, id);
      if (consentLinkText == null) {
        break missingId;
      }

      id = R.id.overdraft_order_consent_check_box;
      BoolRow overdraftOrderConsentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (overdraftOrderConsentCheckBox == null) {
        break missingId;
      }

      id = R.id.overdraft_order_look_up;
      LookUpRow overdraftOrderLookUp = ViewBindings.findChildViewById(rootView, id);
      if (overdraftOrderLookUp == null) {
        break missingId;
      }

      id = R.id.overdraft_order_primary_button;
      ButtonRow overdraftOrderPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (overdraftOrderPrimaryButton == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException at this cast.
      return new FragmentOrderBinding((NestedScrollView) rootView, consentLinkText,
          overdraftOrderConsentCheckBox, overdraftOrderLookUp, overdraftOrderPrimaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
