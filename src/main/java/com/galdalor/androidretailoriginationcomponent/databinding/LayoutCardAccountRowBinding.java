/*
 * Gives typed access to an account card row: a ConstraintLayout root with an icon, a title, a
 * subtitle, an amount text and a LinearLayout data container. inflate builds the view from the
 * layout resource and hands it to bind, which can also be called on a view built elsewhere. bind
 * checks the five children in a fixed order, card_amount_value first and card_title last. It stops
 * at the first one absent and throws a NullPointerException whose message holds that id's resource
 * name.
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

public final class LayoutCardAccountRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cardAmountValue;

  @NonNull
  public final LinearLayout cardDataContainer;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final MaterialTextView cardSubTitle;

  @NonNull
  public final MaterialTextView cardTitle;

  private LayoutCardAccountRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cardAmountValue, @NonNull LinearLayout cardDataContainer,
      @NonNull AppCompatImageView cardIcon, @NonNull MaterialTextView cardSubTitle,
      @NonNull MaterialTextView cardTitle) {
    this.rootView = rootView;
    this.cardAmountValue = cardAmountValue;
    this.cardDataContainer = cardDataContainer;
    this.cardIcon = cardIcon;
    this.cardSubTitle = cardSubTitle;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardAccountRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout attributes have nothing to resolve against, so the
    // returned view carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardAccountRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the row root itself; attaching,
    // when requested, is done on the next lines.
    View root = inflater.inflate(R.layout.layout_card_account_row, parent, false);
    if (attachToParent) {
      // A true attachToParent assumes a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardAccountRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_amount_value;
      MaterialTextView cardAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (cardAmountValue == null) {
        break missingId;
      }

      id = R.id.card_data_container;
      LinearLayout cardDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardDataContainer == null) {
        break missingId;
      }

      id = R.id.card_icon;
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      // If this check fails, id still holds card_icon, so the message names card_icon even though
      // the amount and container views were found.
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_sub_title;
      MaterialTextView cardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubTitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      MaterialTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new LayoutCardAccountRowBinding((ConstraintLayout) rootView, cardAmountValue,
          cardDataContainer, cardIcon, cardSubTitle, cardTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
