/*
 * Gives typed access to a card row holding four MaterialTextViews, cardNameTitle1, cardNameTitle2,
 * cardValue1 and cardValue2, plus two LinearLayouts, all under a ConstraintLayout root. inflate
 * creates the view from its layout resource and passes it to bind, and bind may also be called on
 * a view built elsewhere. bind finds all six children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The layout and these fields therefore
 * have to be changed together.
 */
package com.galdalor.androidretailoriginationcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutCardNameValueRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cardNameTitle1;

  @NonNull
  public final MaterialTextView cardNameTitle2;

  @NonNull
  public final MaterialTextView cardValue1;

  @NonNull
  public final MaterialTextView cardValue2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  private LayoutCardNameValueRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cardNameTitle1, @NonNull MaterialTextView cardNameTitle2,
      @NonNull MaterialTextView cardValue1, @NonNull MaterialTextView cardValue2,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.cardNameTitle1 = cardNameTitle1;
    this.cardNameTitle2 = cardNameTitle2;
    this.cardValue1 = cardValue1;
    this.cardValue2 = cardValue2;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardNameValueRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardNameValueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row root itself; a given parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.layout_card_name_value_row, parent, false);
    if (attachToParent) {
      // attachToParent true assumes a non-null parent, because addView is invoked on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardNameValueRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is cardNameTitle1, cardNameTitle2, cardValue1, cardValue2, linearLayout,
      // linearLayout2; when several are missing, only the first in this order is reported.
      id = R.id.cardNameTitle1;
      MaterialTextView cardNameTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTitle1 == null) {
        break missingId;
      }

      id = R.id.cardNameTitle2;
      MaterialTextView cardNameTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTitle2 == null) {
        break missingId;
      }

      id = R.id.cardValue1;
      MaterialTextView cardValue1 = ViewBindings.findChildViewById(rootView, id);
      if (cardValue1 == null) {
        break missingId;
      }

      id = R.id.cardValue2;
      MaterialTextView cardValue2 = ViewBindings.findChildViewById(rootView, id);
      if (cardValue2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // Only reached when all six lookups return a view; the cast needs a ConstraintLayout root.
      return new LayoutCardNameValueRowBinding((ConstraintLayout) rootView, cardNameTitle1,
          cardNameTitle2, cardValue1, cardValue2, linearLayout, linearLayout2);
    }
    // If only cardValue2 were absent, id would hold cardValue2 when the block is left, and the
    // message would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
