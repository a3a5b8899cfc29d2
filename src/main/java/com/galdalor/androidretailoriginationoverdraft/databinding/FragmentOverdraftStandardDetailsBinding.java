/*
 * Ties the fragment_overdraft_standard_details layout to typed fields for its list, button and
 * slider rows. inflate creates the tree from the layout and hands it to bind; bind checks the root
 * is a NestedScrollView, then looks up the three required children in order and builds the
 * instance only when all are present. Otherwise it throws, naming the first ID it could not find.
 */
package com.galdalor.androidretailoriginationoverdraft.databinding;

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
import com.galdalor.androidretailoriginationcomponent.SliderAmountRow;
import com.galdalor.androidretailoriginationoverdraft.R;

public final class FragmentOverdraftStandardDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView: bind passes the single cast root into both parameters.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final RecyclerView overdraftStandardDetailsCellList;

  @NonNull
  public final ButtonRow overdraftStandardDetailsPrimaryButton;

  @NonNull
  public final SliderAmountRow overdraftStandardDetailsSlider;

  private FragmentOverdraftStandardDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView container,
      @NonNull RecyclerView overdraftStandardDetailsCellList,
      @NonNull ButtonRow overdraftStandardDetailsPrimaryButton,
      @NonNull SliderAmountRow overdraftStandardDetailsSlider) {
    this.rootView = rootView;
    this.container = container;
    this.overdraftStandardDetailsCellList = overdraftStandardDetailsCellList;
    this.overdraftStandardDetailsPrimaryButton = overdraftStandardDetailsPrimaryButton;
    this.overdraftStandardDetailsSlider = overdraftStandardDetailsSlider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverdraftStandardDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout params apply and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverdraftStandardDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added afterwards, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_overdraft_standard_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverdraftStandardDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // instead of the missing-view exception.
      NestedScrollView container = (NestedScrollView) rootView;

      // Order matters for the message: if both the cell list and the slider are absent, the break
      // happens here and only overdraft_standard_details_cell_list is reported.
      id = R.id.overdraft_standard_details_cell_list;
      RecyclerView overdraftStandardDetailsCellList = ViewBindings.findChildViewById(rootView, id);
      if (overdraftStandardDetailsCellList == null) {
        break missingId;
      }

      id = R.id.overdraft_standard_details_primary_button;
      ButtonRow overdraftStandardDetailsPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (overdraftStandardDetailsPrimaryButton == null) {
        break missingId;
      }

      id = R.id.overdraft_standard_details_slider;
      SliderAmountRow overdraftStandardDetailsSlider = ViewBindings.findChildViewById(rootView, id);
      if (overdraftStandardDetailsSlider == null) {
        break missingId;
      }

      return new FragmentOverdraftStandardDetailsBinding((NestedScrollView) rootView, container,
          overdraftStandardDetailsCellList, overdraftStandardDetailsPrimaryButton,
          overdraftStandardDetailsSlider);
    }
    // id still holds the value set just before the failed search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
