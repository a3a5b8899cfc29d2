/*
 * Binds the dropdown_input_view layout, rooted in a LinearLayout, to typed fields. These are a
 * TextInputLayout, an AutoCompleteTextView, a MaterialTextView and an InputView. inflate builds
 * the tree and passes its root to bind. bind resolves the four children by id in order and calls
 * the private constructor only when all are present, so every public field of a returned binding
 * is non-null. If a child is missing, bind throws a NullPointerException with that child's
 * resource name.
 */
package com.galdalor.androidsavingsaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidsavingsaccount.R;
import com.galdalor.androidsavingsaccount.presentation.views.InputView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DropdownInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout dropdown;

  @NonNull
  public final AutoCompleteTextView dropdownValues;

  @NonNull
  public final MaterialTextView errorTextView;

  @NonNull
  public final InputView inputView;

  private DropdownInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout dropdown, @NonNull AutoCompleteTextView dropdownValues,
      @NonNull MaterialTextView errorTextView, @NonNull InputView inputView) {
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.dropdownValues = dropdownValues;
    this.errorTextView = errorTextView;
    this.inputView = inputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, returning the LinearLayout root itself; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.dropdown_input_view, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownInputViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Breaking out of this labeled block bypasses the return and falls to the error lines, which
    // run only after a null lookup.
    missingId: {
      id = R.id.dropdown;
      TextInputLayout dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.dropdownValues;
      AutoCompleteTextView dropdownValues = ViewBindings.findChildViewById(rootView, id);
      if (dropdownValues == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      MaterialTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.inputView;
      // The assignment casts the found view to InputView, so a view with this id of a different
      // class fails with ClassCastException.
      InputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even with every child found.
      return new DropdownInputViewBinding((LinearLayout) rootView, dropdown, dropdownValues,
          errorTextView, inputView);
    }
    // id holds the failing id because each step assigns it before looking up; with dropdown
    // missing, the message ends with package:id/dropdown form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
