/*
 * Binds the input view layout, whose root is a Material TextInputLayout wrapping one
 * TextInputEditText, and exposes both views as fields. inflate inflates the layout and delegates
 * to bind. bind looks up the edit text by ID and throws, naming that ID, if it is absent.
 */
package com.galdalor.androidsavingsaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidsavingsaccount.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputViewBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout inputLayout;

  private InputViewBinding(@NonNull TextInputLayout rootView, @NonNull TextInputEditText editText,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The layout field is the root itself, cast rather than looked up by ID, so inputLayout and
      // getRoot return the same view. A root of another type throws ClassCastException, not the
      // missing-ID exception.
      TextInputLayout inputLayout = (TextInputLayout) rootView;

      return new InputViewBinding((TextInputLayout) rootView, editText, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
