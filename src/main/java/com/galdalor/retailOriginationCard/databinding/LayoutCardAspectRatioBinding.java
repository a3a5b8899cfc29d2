/*
 * Gives typed access to the layout_card_aspect_ratio layout: a FrameLayout root plus eight
 * children, namely five text views, two image views and a LinearLayout. Both inflate methods
 * delegate to bind, which looks up the children by id in a fixed order and returns a binding only
 * when every one is present. The first absent view ends the search and raises a
 * NullPointerException carrying its resource name. So a caller never receives a partly filled
 * binding, and the private constructor keeps it that way.
 */
package com.galdalor.retailOriginationCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.retailOriginationCard.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutCardAspectRatioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView cardExpireDate;

  @NonNull
  public final MaterialTextView cardExpireDateTitle;

  @NonNull
  public final MaterialTextView cardHolderName;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatImageView cardLogo;

  @NonNull
  public final MaterialTextView cardNumber;

  @NonNull
  public final MaterialTextView cardType;

  /**
   * Found by id like the other children rather than taken from the root, so it must be a
   * descendant of the FrameLayout root.
   */
  @NonNull
  public final LinearLayout dateContainer;

  private LayoutCardAspectRatioBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView cardExpireDate, @NonNull MaterialTextView cardExpireDateTitle,
      @NonNull MaterialTextView cardHolderName, @NonNull AppCompatImageView cardImage,
      @NonNull AppCompatImageView cardLogo, @NonNull MaterialTextView cardNumber,
      @NonNull MaterialTextView cardType, @NonNull LinearLayout dateContainer) {
    this.rootView = rootView;
    this.cardExpireDate = cardExpireDate;
    this.cardExpireDateTitle = cardExpireDateTitle;
    this.cardHolderName = cardHolderName;
    this.cardImage = cardImage;
    this.cardLogo = cardLogo;
    this.cardNumber = cardNumber;
    this.cardType = cardType;
    this.dateContainer = dateContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and gets no parent-derived layout
    // params; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardAspectRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_aspect_ratio, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardAspectRatioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error.
    int id;
    // Checks run in field order from cardExpireDate to dateContainer. For example, if cardImage is
    // absent, the break happens with id equal to R.id.cardImage, and cardLogo, cardNumber,
    // cardType and dateContainer are never searched.
    missingId: {
      id = R.id.cardExpireDate;
      MaterialTextView cardExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpireDate == null) {
        break missingId;
      }

      id = R.id.cardExpireDateTitle;
      MaterialTextView cardExpireDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardExpireDateTitle == null) {
        break missingId;
      }

      id = R.id.cardHolderName;
      MaterialTextView cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.cardImage;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardLogo;
      AppCompatImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      MaterialTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardType;
      MaterialTextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with
      // ClassCastException even though all eight children were found.
      return new LayoutCardAspectRatioBinding((FrameLayout) rootView, cardExpireDate,
          cardExpireDateTitle, cardHolderName, cardImage, cardLogo, cardNumber, cardType,
          dateContainer);
    }
    // Resolving the id to its resource name, such as package:id/cardLogo, lets the error point at
    // the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
