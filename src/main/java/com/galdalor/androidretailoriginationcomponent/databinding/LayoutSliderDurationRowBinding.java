/*
 * Binds the duration slider row layout: a ConstraintLayout root containing a Slider plus three
 * MaterialTextViews whose fields are named for its maximum, minimum and current value. Inflation
 * goes through bind, which must find each of the four children by id. The first absent child stops
 * the search, and its resource name goes into a NullPointerException.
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

public final class LayoutSliderDurationRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Slider durationSlider;

  @NonNull
  public final MaterialTextView durationSliderMaxValue;

  @NonNull
  public final MaterialTextView durationSliderMinValue;

  @NonNull
  public final MaterialTextView durationSliderValue;

  private LayoutSliderDurationRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Slider durationSlider, @NonNull MaterialTextView durationSliderMaxValue,
      @NonNull MaterialTextView durationSliderMinValue,
      @NonNull MaterialTextView durationSliderValue) {
    this.rootView = rootView;
    this.durationSlider = durationSlider;
    this.durationSliderMaxValue = durationSliderMaxValue;
    this.durationSliderMinValue = durationSliderMinValue;
    this.durationSliderValue = durationSliderValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSliderDurationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: with no parent, the root's XML layout attributes are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSliderDurationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_slider_duration_row, parent, false);
    // addView runs only on request and needs a non-null parent. inflate above never attaches,
    // because it is given false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSliderDurationRowBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run in the order slider, max, min, value. A tree that lacks only
      // durationSliderValue passes three checks and breaks on the fourth with id equal to
      // R.id.durationSliderValue.
      id = R.id.durationSlider;
      Slider durationSlider = ViewBindings.findChildViewById(rootView, id);
      if (durationSlider == null) {
        break missingId;
      }

      id = R.id.durationSliderMaxValue;
      MaterialTextView durationSliderMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (durationSliderMaxValue == null) {
        break missingId;
      }

      id = R.id.durationSliderMinValue;
      MaterialTextView durationSliderMinValue = ViewBindings.findChildViewById(rootView, id);
      if (durationSliderMinValue == null) {
        break missingId;
      }

      id = R.id.durationSliderValue;
      MaterialTextView durationSliderValue = ViewBindings.findChildViewById(rootView, id);
      if (durationSliderValue == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException during the cast.
      return new LayoutSliderDurationRowBinding((ConstraintLayout) rootView, durationSlider,
          durationSliderMaxValue, durationSliderMinValue, durationSliderValue);
    }
    // Resolving id to its name gives a message that reads "Missing required view with ID: "
    // followed by the name in package:id/durationSliderValue form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
