/*
 * Binds the fragment_calculation layout to typed fields: a RecyclerView of cells, a
 * CardNameValueRow, a ButtonRow and the NestedScrollView root, which is exposed both through
 * getRoot and as container. inflate builds the tree and passes it to bind. bind checks the three
 * children in order and throws for the first missing id. A returned binding has no null fields.
 */
package com.galdalor.androidretailoriginationloan.databinding;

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
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.androidretailoriginationloan.R;

public final class FragmentCalculationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView cellList;

  /**
   * Same object as rootView; the root carries the container id, so it is exposed here under that
   * name.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final CardNameValueRow loanAmountDuration;

  @NonNull
  public final ButtonRow primaryButton;

  private FragmentCalculationBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView cellList, @NonNull NestedScrollView container,
      @NonNull CardNameValueRow loanAmountDuration, @NonNull ButtonRow primaryButton) {
    this.rootView = rootView;
    this.cellList = cellList;
    this.container = container;
    this.loanAmountDuration = loanAmountDuration;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so bind always gets the layout root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalculationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cell_list;
      RecyclerView cellList = ViewBindings.findChildViewById(rootView, id);
      if (cellList == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than looked up: findChildViewById
      // searches only below rootView and would not match the root.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.loan_amount_duration;
      CardNameValueRow loanAmountDuration = ViewBindings.findChildViewById(rootView, id);
      if (loanAmountDuration == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; container and root end up as
      // one object.
      return new FragmentCalculationBinding((NestedScrollView) rootView, cellList, container,
          loanAmountDuration, primaryButton);
    }
    // The id is still the one from the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
