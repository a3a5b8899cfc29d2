/*
 * Wraps the dropdown input layout: a TextInputLayout with its AutoCompleteTextView list, an error
 * text and an InputView, all under a LinearLayout root. inflate creates the tree and passes it to
 * bind. bind resolves the four children in declaration order and stops at the first absent one
 * with a NullPointerException naming it. On success every public field is non-null and points into
 * the same tree as getRoot.
 */
package com.seldenex.androidtermdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.seldenex.androidtermdeposit.R;
import com.seldenex.androidtermdeposit.presentation.views.InputView;

public final class OtdDropdownInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout otdDropdown;

  @NonNull
  public final AutoCompleteTextView otdDropdownValues;

  @NonNull
  public final MaterialTextView otdErrorTextView;

  @NonNull
  public final InputView otdInputView;

  private OtdDropdownInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout otdDropdown, @NonNull AutoCompleteTextView otdDropdownValues,
      @NonNull MaterialTextView otdErrorTextView, @NonNull InputView otdInputView) {
    this.rootView = rootView;
    this.otdDropdown = otdDropdown;
    this.otdDropdownValues = otdDropdownValues;
    this.otdErrorTextView = otdErrorTextView;
    this.otdInputView = otdInputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtdDropdownInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtdDropdownInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching is done below by addView so the
    // method can return the inflated root.
    View root = inflater.inflate(R.layout.otd_dropdown_input_view, parent, false);
    // Throws NullPointerException when attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtdDropdownInputViewBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.otdDropdown;
      TextInputLayout otdDropdown = ViewBindings.findChildViewById(rootView, id);
      if (otdDropdown == null) {
        break missingId;
      }

      id = R.id.otdDropdownValues;
      // otdDropdownValues is searched from the root, not from otdDropdown, so it is found wherever
      // it sits beneath the root.
      AutoCompleteTextView otdDropdownValues = ViewBindings.findChildViewById(rootView, id);
      if (otdDropdownValues == null) {
        break missingId;
      }

      id = R.id.otdErrorTextView;
      MaterialTextView otdErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (otdErrorTextView == null) {
        break missingId;
      }

      id = R.id.otdInputView;
      // The generic result is cast on assignment, so a view at otdInputView that is not an
      // InputView throws ClassCastException instead of breaking to the missing-id path.
      InputView otdInputView = ViewBindings.findChildViewById(rootView, id);
      if (otdInputView == null) {
        break missingId;
      }

      return new OtdDropdownInputViewBinding((LinearLayout) rootView, otdDropdown,
          otdDropdownValues, otdErrorTextView, otdInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
