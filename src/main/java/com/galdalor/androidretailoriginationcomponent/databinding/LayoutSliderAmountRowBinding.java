/*
 * Binds the amount slider row layout: a ConstraintLayout root with a Slider and three
 * MaterialTextViews named for its max, min and current value. Both inflate overloads end in bind,
 * which looks up the four children by id in a fixed order. It throws a NullPointerException naming
 * the first child that is missing; otherwise it returns a binding whose fields are all non-null.
 */
package com.galdalor.androidretailoriginationcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.R;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutSliderAmountRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Slider amountSlider;

  @NonNull
  public final MaterialTextView amountSliderMaxValue;

  @NonNull
  public final MaterialTextView amountSliderMinValue;

  @NonNull
  public final MaterialTextView amountSliderValue;

  private LayoutSliderAmountRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Slider amountSlider, @NonNull MaterialTextView amountSliderMaxValue,
      @NonNull MaterialTextView amountSliderMinValue,
      @NonNull MaterialTextView amountSliderValue) {
    this.rootView = rootView;
    this.amountSlider = amountSlider;
    this.amountSliderMaxValue = amountSliderMaxValue;
    this.amountSliderMinValue = amountSliderMinValue;
    this.amountSliderValue = amountSliderValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSliderAmountRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSliderAmountRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_slider_amount_row, parent, false);
    // Requires a non-null parent when true; the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSliderAmountRowBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The slider is checked first and the value label last. With amountSliderMinValue and
      // amountSliderValue both missing, id is R.id.amountSliderMinValue when the block breaks, so
      // that is the name reported.
      id = R.id.amountSlider;
      Slider amountSlider = ViewBindings.findChildViewById(rootView, id);
      if (amountSlider == null) {
        break missingId;
      }

      id = R.id.amountSliderMaxValue;
      MaterialTextView amountSliderMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (amountSliderMaxValue == null) {
        break missingId;
      }

      id = R.id.amountSliderMinValue;
      MaterialTextView amountSliderMinValue = ViewBindings.findChildViewById(rootView, id);
      if (amountSliderMinValue == null) {
        break missingId;
      }

      id = R.id.amountSliderValue;
      MaterialTextView amountSliderValue = ViewBindings.findChildViewById(rootView, id);
      if (amountSliderValue == null) {
        break missingId;
      }

      // All four children exist at this point, and only the root cast remains; it throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutSliderAmountRowBinding((ConstraintLayout) rootView, amountSlider,
          amountSliderMaxValue, amountSliderMinValue, amountSliderValue);
    }
    // The message carries the resource name, not the raw int, of the id that the failed check left
    // in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
