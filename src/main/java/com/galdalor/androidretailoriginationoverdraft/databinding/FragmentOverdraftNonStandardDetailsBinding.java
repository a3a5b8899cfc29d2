/*
 * Wraps the overdraft non-standard details layout and exposes its scrolling root plus five
 * children, a linear layout, two look-up rows, a button row and a duration slider row, as final
 * fields. Both inflate overloads end in bind, which finds each child by ID below the root in a
 * fixed order and builds the holder only if every one is present. A missing child makes bind
 * throw, naming the resource of the first ID not found; the holder keeps no other state.
 */
package com.galdalor.androidretailoriginationoverdraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.LookUpRow;
import com.galdalor.androidretailoriginationcomponent.SliderDurationRow;
import com.galdalor.androidretailoriginationoverdraft.R;

public final class FragmentOverdraftNonStandardDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; container refers to the same instance because bind passes the one cast
   * root for both fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final LinearLayout gradualLoweringLayout;

  /**
   * This field and the next have the same type and are told apart only by the ID each was found
   * under in bind.
   */
  @NonNull
  public final LookUpRow overdraftNonStandardDetailsLookUp;

  @NonNull
  public final LookUpRow overdraftNonStandardDetailsMonthlyReductionLookUp;

  @NonNull
  public final ButtonRow overdraftNonStandardDetailsPrimaryButton;

  @NonNull
  public final SliderDurationRow overdraftNonStandardDetailsSlider;

  /**
   * Private so that instances come only from bind, where every argument has passed a null check.
   */
  private FragmentOverdraftNonStandardDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView container, @NonNull LinearLayout gradualLoweringLayout,
      @NonNull LookUpRow overdraftNonStandardDetailsLookUp,
      @NonNull LookUpRow overdraftNonStandardDetailsMonthlyReductionLookUp,
      @NonNull ButtonRow overdraftNonStandardDetailsPrimaryButton,
      @NonNull SliderDurationRow overdraftNonStandardDetailsSlider) {
    this.rootView = rootView;
    this.container = container;
    this.gradualLoweringLayout = gradualLoweringLayout;
    this.overdraftNonStandardDetailsLookUp = overdraftNonStandardDetailsLookUp;
    this.overdraftNonStandardDetailsMonthlyReductionLookUp = overdraftNonStandardDetailsMonthlyReductionLookUp;
    this.overdraftNonStandardDetailsPrimaryButton = overdraftNonStandardDetailsPrimaryButton;
    this.overdraftNonStandardDetailsSlider = overdraftNonStandardDetailsSlider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverdraftNonStandardDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the inflated view itself is returned, then adds it to
   * parent by hand if asked; parent must be non-null in that case, as addView is called on it,
   * while a null parent with false simply leaves the view unattached.
   */
  @NonNull
  public static FragmentOverdraftNonStandardDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overdraft_non_standard_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView, or the cast at the start of the block throws
   * ClassCastException before any child is searched for.
   */
  @NonNull
  public static FragmentOverdraftNonStandardDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    // Example: if gradual_lowering_layout and the first look-up row are found but the monthly
    // reduction look-up row is not, id holds that row's ID when the break leaves the block, so the
    // message names it and the button and slider are never searched for.
    missingId: {
      NestedScrollView view = (NestedScrollView) rootView;
      id = R.id.gradual_lowering_layout;
      // findChildViewById searches below rootView only and returns null when nothing matches;
      // assigning the result casts it, so a view of another class under this ID would throw
      // ClassCastException.
      LinearLayout gradualLoweringLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradualLoweringLayout == null) {
        break missingId;
      }

      id = R.id.overdraft_non_standard_details_look_up;
      LookUpRow overdraftNonStandardDetailsLookUp = ViewBindings.findChildViewById(rootView, id);
      if (overdraftNonStandardDetailsLookUp == null) {
        break missingId;
      }

      id = R.id.overdraft_non_standard_details_monthly_reduction_look_up;
      LookUpRow overdraftNonStandardDetailsMonthlyReductionLookUp = ViewBindings.findChildViewById(rootView, id);
      if (overdraftNonStandardDetailsMonthlyReductionLookUp == null) {
        break missingId;
      }

      id = R.id.overdraft_non_standard_details_primary_button;
      ButtonRow overdraftNonStandardDetailsPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (overdraftNonStandardDetailsPrimaryButton == null) {
        break missingId;
      }

      id = R.id.overdraft_non_standard_details_slider;
      SliderDurationRow overdraftNonStandardDetailsSlider = ViewBindings.findChildViewById(rootView, id);
      if (overdraftNonStandardDetailsSlider == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root is passed both as rootView
      // and, through view, as container.
      return new FragmentOverdraftNonStandardDetailsBinding((NestedScrollView) rootView, view,
          gradualLoweringLayout, overdraftNonStandardDetailsLookUp,
          overdraftNonStandardDetailsMonthlyReductionLookUp,
          overdraftNonStandardDetailsPrimaryButton, overdraftNonStandardDetailsSlider);
    }
    // Turns the failing numeric ID into its package:type/entry name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
