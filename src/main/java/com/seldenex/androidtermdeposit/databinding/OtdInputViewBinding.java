/*
 * Binds the text input layout, whose root is a TextInputLayout holding a TextInputEditText. bind
 * looks up only the edit text and throws with its resource name if it is absent; the layout field
 * is the root itself.
 */
package com.seldenex.androidtermdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldenex.androidtermdeposit.R;

public final class OtdInputViewBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText otdEditText;

  /**
   * Same object as rootView and getRoot(): two names for one view.
   */
  @NonNull
  public final TextInputLayout otdInputLayout;

  private OtdInputViewBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText otdEditText, @NonNull TextInputLayout otdInputLayout) {
    this.rootView = rootView;
    this.otdEditText = otdEditText;
    this.otdInputLayout = otdInputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtdInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtdInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.otd_input_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtdInputViewBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    // With a single lookup, the reported name can only be otdEditText.
    missingId: {
      id = R.id.otdEditText;
      TextInputEditText otdEditText = ViewBindings.findChildViewById(rootView, id);
      if (otdEditText == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so this step cannot reach the missing-id
      // path; it fails only with ClassCastException if the root is not a TextInputLayout.
      TextInputLayout otdInputLayout = (TextInputLayout) rootView;

      return new OtdInputViewBinding((TextInputLayout) rootView, otdEditText, otdInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
