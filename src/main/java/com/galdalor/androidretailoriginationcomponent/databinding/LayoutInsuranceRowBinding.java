/*
 * Gives typed access to an insurance row: a ConstraintLayout root with an icon, a title, a
 * subtitle and a LinearLayout data container. The root is also exposed as insuranceItemContainer,
 * so that field and getRoot return the same view. inflate builds the view from its layout resource
 * and passes it to bind, which can also wrap a view inflated elsewhere. bind checks the children
 * in a fixed order and throws a NullPointerException naming the first missing id.
 */
package com.galdalor.androidretailoriginationcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutInsuranceRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardDataContainer;

  @NonNull
  public final AppCompatImageView cardIcon;

  /**
   * Same object as the root view; bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout insuranceItemContainer;

  @NonNull
  public final MaterialTextView insuranceSubTitle;

  @NonNull
  public final MaterialTextView insuranceTitle;

  private LayoutInsuranceRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardDataContainer, @NonNull AppCompatImageView cardIcon,
      @NonNull ConstraintLayout insuranceItemContainer, @NonNull MaterialTextView insuranceSubTitle,
      @NonNull MaterialTextView insuranceTitle) {
    this.rootView = rootView;
    this.cardDataContainer = cardDataContainer;
    this.cardIcon = cardIcon;
    this.insuranceItemContainer = insuranceItemContainer;
    this.insuranceSubTitle = insuranceSubTitle;
    this.insuranceTitle = insuranceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInsuranceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInsuranceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the row root, not the parent, is returned and bound; a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_insurance_row, parent, false);
    if (attachToParent) {
      // A true attachToParent assumes a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInsuranceRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_data_container;
      LinearLayout cardDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardDataContainer == null) {
        break missingId;
      }

      id = R.id.card_icon;
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // The cast sits after the first two lookups, so a root that is not a ConstraintLayout yields
      // ClassCastException here only if card_data_container and card_icon were both found;
      // otherwise the NullPointerException comes first.
      ConstraintLayout insuranceItemContainer = (ConstraintLayout) rootView;

      id = R.id.insurance_sub_title;
      MaterialTextView insuranceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceSubTitle == null) {
        break missingId;
      }

      id = R.id.insurance_title;
      MaterialTextView insuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTitle == null) {
        break missingId;
      }

      // Reached only when all four id lookups succeed.
      return new LayoutInsuranceRowBinding((ConstraintLayout) rootView, cardDataContainer, cardIcon,
          insuranceItemContainer, insuranceSubTitle, insuranceTitle);
    }
    // getResourceName gives the id's package:type/name form for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
