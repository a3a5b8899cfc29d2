/*
 * Wraps a view tree inflated from the fragment_card_insurance_coverage layout in an object whose
 * public final fields point at its seven required text views and at the scrolling root. Both
 * inflate overloads end in bind, and bind can also be handed a tree that was inflated elsewhere.
 * bind looks up each required ID under the root, stops at the first one it cannot find, and throws
 * with that ID's resource name, so a returned instance never holds a null field. The object keeps
 * no state beyond these references, which the private constructor sets once.
 */
package com.galdalor.retailOriginationCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.retailOriginationCard.R;

public final class FragmentCardInsuranceCoverageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView cardDetailsInfoBackButton;

  @NonNull
  public final TextView cardDetailsInfoParagraph1;

  @NonNull
  public final TextView cardDetailsInfoParagraph2;

  @NonNull
  public final TextView cardDetailsInfoParagraph3;

  @NonNull
  public final TextView cardDetailsInfoParagraph4;

  @NonNull
  public final TextView cardDetailsInfoParagraph5;

  @NonNull
  public final TextView cardDetailsInfoParagraphTitle;

  /**
   * This is the same object as rootView, because bind passes the cast root in for both, so
   * container and getRoot() are interchangeable.
   */
  @NonNull
  public final NestedScrollView container;

  private FragmentCardInsuranceCoverageBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView cardDetailsInfoBackButton, @NonNull TextView cardDetailsInfoParagraph1,
      @NonNull TextView cardDetailsInfoParagraph2, @NonNull TextView cardDetailsInfoParagraph3,
      @NonNull TextView cardDetailsInfoParagraph4, @NonNull TextView cardDetailsInfoParagraph5,
      @NonNull TextView cardDetailsInfoParagraphTitle, @NonNull NestedScrollView container) {
    this.rootView = rootView;
    this.cardDetailsInfoBackButton = cardDetailsInfoBackButton;
    this.cardDetailsInfoParagraph1 = cardDetailsInfoParagraph1;
    this.cardDetailsInfoParagraph2 = cardDetailsInfoParagraph2;
    this.cardDetailsInfoParagraph3 = cardDetailsInfoParagraph3;
    this.cardDetailsInfoParagraph4 = cardDetailsInfoParagraph4;
    this.cardDetailsInfoParagraph5 = cardDetailsInfoParagraph5;
    this.cardDetailsInfoParagraphTitle = cardDetailsInfoParagraphTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentCardInsuranceCoverageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardInsuranceCoverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but passing false lets the inflater build layout parameters for that parent
    // without adding the view; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.fragment_card_insurance_coverage, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardInsuranceCoverageBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, and id still names
    // the view that was not found; lookups run in this order, so when several views are absent
    // only the first is reported.
    missingId: {
      id = R.id.card_details_info_back_button;
      TextView cardDetailsInfoBackButton = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsInfoBackButton == null) {
        break missingId;
      }
      id = R.id.card_details_info_paragraph_1;
      TextView cardDetailsInfoParagraph1 = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsInfoParagraph1 == null) {
        break missingId;
      }
      id = R.id.card_details_info_paragraph_2;
      TextView cardDetailsInfoParagraph2 = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsInfoParagraph2 == null) {
        break missingId;
      }
      id = R.id.card_details_info_paragraph_3;
      TextView cardDetailsInfoParagraph3 = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsInfoParagraph3 == null) {
        break missingId;
      }
      id = R.id.card_details_info_paragraph_4;
      TextView cardDetailsInfoParagraph4 = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsInfoParagraph4 == null) {
        break missingId;
      }
      id = R.id.card_details_info_paragraph_5;
      TextView cardDetailsInfoParagraph5 = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsInfoParagraph5 == null) {
        break missingId;
      }
      id = R.id.card_details_info_paragraph_title;
      TextView cardDetailsInfoParagraphTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsInfoParagraphTitle == null) {
        break missingId;
      }
      // The root doubles as the container, so it must be a NestedScrollView; any other root type
      // throws ClassCastException here, after all seven lookups have passed.
      NestedScrollView container = (NestedScrollView) rootView;

      return new FragmentCardInsuranceCoverageBinding((NestedScrollView) rootView,
          cardDetailsInfoBackButton, cardDetailsInfoParagraph1, cardDetailsInfoParagraph2,
          cardDetailsInfoParagraph3, cardDetailsInfoParagraph4, cardDetailsInfoParagraph5,
          cardDetailsInfoParagraphTitle, container);
    }
    // getResourceName returns the package:type/entry form, so a missing third paragraph gives a
    // message ending in id/card_details_info_paragraph_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
