/*
 * Binds the offer fragment layout, whose NestedScrollView root holds a card view, a RecyclerView,
 * a radio group row, two slider rows, two titles and a button. inflate expands the layout and
 * passes its root to bind, which checks eight children by id in a fixed order and throws
 * NullPointerException with the resource name of the first one absent. The root itself fills two
 * fields, rootView and container, so they always refer to the same object, and a built binding has
 * every field non-null.
 */
package com.galdalor.retailOriginationChangeCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.RadioGroupRow;
import com.galdalor.androidretailoriginationcomponent.SliderAmountRow;
import com.galdalor.androidretailoriginationcomponent.SliderDurationRow;
import com.galdalor.retailOriginationChangeCard.R;
import com.galdalor.retailOriginationChangeCard.common.widgets.ChangeCardAspectRatio;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentChangeCardOfferBinding implements ViewBinding {
  /**
   * Returned by getRoot; always the same object as container.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ChangeCardAspectRatio cclCardDetails;

  @NonNull
  public final RecyclerView cclCellList;

  @NonNull
  public final RadioGroupRow cclLimitType;

  @NonNull
  public final MaterialTextView cclLimitTypeTitle;

  @NonNull
  public final ButtonRow cclPrimaryButton;

  @NonNull
  public final SliderDurationRow cclSliderDuration;

  @NonNull
  public final MaterialTextView cclSliderDurationTitle;

  @NonNull
  public final SliderAmountRow cclSliderLimit;

  /**
   * Not looked up by id: bind sets it to the root, so it is the layout's top NestedScrollView
   * under a second name.
   */
  @NonNull
  public final NestedScrollView container;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and container.
   */
  private FragmentChangeCardOfferBinding(@NonNull NestedScrollView rootView,
      @NonNull ChangeCardAspectRatio cclCardDetails, @NonNull RecyclerView cclCellList,
      @NonNull RadioGroupRow cclLimitType, @NonNull MaterialTextView cclLimitTypeTitle,
      @NonNull ButtonRow cclPrimaryButton, @NonNull SliderDurationRow cclSliderDuration,
      @NonNull MaterialTextView cclSliderDurationTitle, @NonNull SliderAmountRow cclSliderLimit,
      @NonNull NestedScrollView container) {
    this.rootView = rootView;
    this.cclCardDetails = cclCardDetails;
    this.cclCellList = cclCellList;
    this.cclLimitType = cclLimitType;
    this.cclLimitTypeTitle = cclLimitTypeTitle;
    this.cclPrimaryButton = cclPrimaryButton;
    this.cclSliderDuration = cclSliderDuration;
    this.cclSliderDurationTitle = cclSliderDurationTitle;
    this.cclSliderLimit = cclSliderLimit;
    this.container = container;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCardOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCardOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so the inflated root, not parent, comes back for bind; attaching is done below
    // only when asked, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_change_card_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCardOfferBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so on break it names the failed child; with
    // cclCellList and cclSliderLimit both absent, only ccl_cell_list is reported because it is
    // checked first.
    missingId: {
      id = R.id.cclCardDetails;
      ChangeCardAspectRatio cclCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cclCardDetails == null) {
        break missingId;
      }

      id = R.id.ccl_cell_list;
      RecyclerView cclCellList = ViewBindings.findChildViewById(rootView, id);
      if (cclCellList == null) {
        break missingId;
      }

      id = R.id.ccl_limit_type;
      RadioGroupRow cclLimitType = ViewBindings.findChildViewById(rootView, id);
      if (cclLimitType == null) {
        break missingId;
      }

      id = R.id.ccl_limit_type_title;
      MaterialTextView cclLimitTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cclLimitTypeTitle == null) {
        break missingId;
      }

      id = R.id.cclPrimaryButton;
      ButtonRow cclPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (cclPrimaryButton == null) {
        break missingId;
      }

      id = R.id.ccl_slider_duration;
      SliderDurationRow cclSliderDuration = ViewBindings.findChildViewById(rootView, id);
      if (cclSliderDuration == null) {
        break missingId;
      }

      id = R.id.ccl_slider_duration_title;
      MaterialTextView cclSliderDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (cclSliderDurationTitle == null) {
        break missingId;
      }

      id = R.id.ccl_slider_limit;
      SliderAmountRow cclSliderLimit = ViewBindings.findChildViewById(rootView, id);
      if (cclSliderLimit == null) {
        break missingId;
      }

      // The root doubles as container; this cast and the one below throw ClassCastException if the
      // layout root is not a NestedScrollView, and only after all eight lookups have succeeded.
      NestedScrollView container = (NestedScrollView) rootView;

      return new FragmentChangeCardOfferBinding((NestedScrollView) rootView, cclCardDetails,
          cclCellList, cclLimitType, cclLimitTypeTitle, cclPrimaryButton, cclSliderDuration,
          cclSliderDurationTitle, cclSliderLimit, container);
    }
    // Reached only through a break; the message carries the package-qualified resource name of the
    // failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
