/*
 * Binds the review row layout, a ConstraintLayout root with two AppCompatImageView icons and a
 * MaterialTextView title. Each inflate overload produces the root view and hands it to bind. bind
 * checks the three children in a fixed order and builds the binding only if all of them are
 * present.
 */
package com.galdalor.androidretailoriginationcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutReviewRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cardCheckIcon;

  @NonNull
  public final AppCompatImageView cardForwardIcon;

  @NonNull
  public final MaterialTextView cardTitle;

  private LayoutReviewRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cardCheckIcon, @NonNull AppCompatImageView cardForwardIcon,
      @NonNull MaterialTextView cardTitle) {
    this.rootView = rootView;
    this.cardCheckIcon = cardCheckIcon;
    this.cardForwardIcon = cardForwardIcon;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_review_row, parent, false);
    // The parent given to inflate sets the root's layout params, but attaching happens only here.
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewRowBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run in the order check icon, forward icon, title. If card_forward_icon and
      // card_title are both absent, the block breaks at the forward icon, so only
      // card_forward_icon appears in the message.
      id = R.id.card_check_icon;
      AppCompatImageView cardCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardCheckIcon == null) {
        break missingId;
      }

      id = R.id.card_forward_icon;
      AppCompatImageView cardForwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardForwardIcon == null) {
        break missingId;
      }

      id = R.id.card_title;
      MaterialTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Reached only when all three children are non-null. The root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new LayoutReviewRowBinding((ConstraintLayout) rootView, cardCheckIcon, cardForwardIcon,
          cardTitle);
    }
    // Converts id, which still holds the failed lookup, to its package:id/entry resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
