/*
 * Gives the order fragment typed access to its layout: a NestedScrollView root holding a BoolRow,
 * a MaterialTextView, a LookUpRow and a ButtonRow. inflate expands the layout and calls bind,
 * which finds the four children by id in field order and builds the binding only if all are
 * present, otherwise throwing NullPointerException naming the first one absent.
 */
package com.galdalor.retailOriginationChangeCard.databinding;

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
import com.galdalor.retailOriginationChangeCard.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentChangeCardOrderBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BoolRow consentCheckBox;

  @NonNull
  public final MaterialTextView consentText;

  @NonNull
  public final LookUpRow lookUp;

  @NonNull
  public final ButtonRow primaryButton;

  /**
   * Private so a binding exists only after bind has found all four children.
   */
  private FragmentChangeCardOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull BoolRow consentCheckBox, @NonNull MaterialTextView consentText,
      @NonNull LookUpRow lookUp, @NonNull ButtonRow primaryButton) {
    this.rootView = rootView;
    this.consentCheckBox = consentCheckBox;
    this.consentText = consentText;
    this.lookUp = lookUp;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCardOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCardOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, which bind requires; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_change_card_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCardOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the current lookup; for example, if look_up is absent, the break leaves id as
    // R.id.look_up, primaryButton is never searched, and the throw below names look_up.
    missingId: {
      id = R.id.consentCheckBox;
      BoolRow consentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      id = R.id.consentText;
      MaterialTextView consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.look_up;
      LookUpRow lookUp = ViewBindings.findChildViewById(rootView, id);
      if (lookUp == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      return new FragmentChangeCardOrderBinding((NestedScrollView) rootView, consentCheckBox,
          consentText, lookUp, primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
