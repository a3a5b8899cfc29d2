/*
 * Binds one card layout to typed fields. inflate turns the layout resource into a view tree and
 * passes its root to bind. bind looks up eight required children by ID under that root and, only
 * when every lookup succeeds, hands them to the private constructor together with the root.
 * Callers that already hold an inflated view can call bind directly. On either path, a missing
 * child ends in an exception that names its ID, so no caller ever receives a partly filled
 * binding.
 */
package com.galdalor.retailOriginationChangeCard.databinding;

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

import com.galdalor.retailOriginationChangeCard.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutChangeCardAspectRatioBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to FrameLayout, so the layout's top element must be a
   * FrameLayout.
   */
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

  @NonNull
  public final LinearLayout dateContainer;

  /**
   * Private, so instances come only from bind after all eight lookups have returned non-null
   * views. This is what makes every public field's NonNull promise hold.
   */
  private LayoutChangeCardAspectRatioBinding(@NonNull FrameLayout rootView,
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
  public static LayoutChangeCardAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root receives no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeCardAspectRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and the root is added by hand afterwards. The parent's layout
    // params still shape the root, but inflate returns the inflated root itself, not the parent,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.layout_change_card_aspect_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeCardAspectRatioBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to that lookup's ID.
    // This skips the return and falls through to the exception below. Lookups run in field order,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.cardExpireDate;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // ID or when the match cannot be assigned to the expected type.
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

      // The FrameLayout cast runs only after every lookup has passed. A root of any other type
      // throws ClassCastException here rather than the missing-view error.
      return new LayoutChangeCardAspectRatioBinding((FrameLayout) rootView, cardExpireDate,
          cardExpireDateTitle, cardHolderName, cardImage, cardLogo, cardNumber, cardType,
          dateContainer);
    }
    // getResourceName returns the package-qualified form, package:id/name, so a missing
    // dateContainer is reported by its full resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
