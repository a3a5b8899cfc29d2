/*
 * Binds the look-up row layout: a LinearLayout root holding a dropdown AutoCompleteTextView, a
 * title MaterialTextView and a TextInputLayout. The inflate overloads pass their root to bind,
 * which finds each child by id. It stops at the first child that is absent and throws with that
 * child's resource name; otherwise it builds the binding with every field non-null.
 */
package com.galdalor.androidretailoriginationcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutLookUpRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView filledExposedDropdown;

  @NonNull
  public final MaterialTextView rowTitle;

  @NonNull
  public final TextInputLayout rowValue;

  private LayoutLookUpRowBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView filledExposedDropdown, @NonNull MaterialTextView rowTitle,
      @NonNull TextInputLayout rowValue) {
    this.rootView = rootView;
    this.filledExposedDropdown = filledExposedDropdown;
    this.rowTitle = rowTitle;
    this.rowValue = rowValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLookUpRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLookUpRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_look_up_row, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLookUpRowBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Children are checked in this order, and id always holds the one just looked up, so the
      // message names the first missing view. If both row_title and row_value are absent, only
      // row_title is reported.
      id = R.id.filled_exposed_dropdown;
      AutoCompleteTextView filledExposedDropdown = ViewBindings.findChildViewById(rootView, id);
      if (filledExposedDropdown == null) {
        break missingId;
      }

      id = R.id.row_title;
      MaterialTextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = R.id.row_value;
      TextInputLayout rowValue = ViewBindings.findChildViewById(rootView, id);
      if (rowValue == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view message.
      return new LayoutLookUpRowBinding((LinearLayout) rootView, filledExposedDropdown, rowTitle,
          rowValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
