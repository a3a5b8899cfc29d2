/*
 * Gives typed access to a button row: a ConstraintLayout root holding a ProgressBar and a
 * MaterialTextView. The root itself is also exposed as buttonContainer, so that field and getRoot
 * return the same view. Both inflate overloads end in bind, and bind can also wrap a view inflated
 * elsewhere. bind checks the two children in a fixed order, spinner then text, and throws a
 * NullPointerException naming the first one missing.
 */
package com.galdalor.androidretailoriginationcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutButtonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view; bind assigns it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ProgressBar buttonSpinner;

  @NonNull
  public final MaterialTextView buttonText;

  private LayoutButtonRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull ProgressBar buttonSpinner,
      @NonNull MaterialTextView buttonText) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonSpinner = buttonSpinner;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the row root, not the parent; a
    // given parent still supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.layout_button_row, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // No lookup here: the cast throws ClassCastException before any child check if the root is
      // not a ConstraintLayout.
      ConstraintLayout buttonContainer = (ConstraintLayout) rootView;

      id = R.id.button_spinner;
      ProgressBar buttonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinner == null) {
        break missingId;
      }

      id = R.id.button_text;
      MaterialTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new LayoutButtonRowBinding((ConstraintLayout) rootView, buttonContainer, buttonSpinner,
          buttonText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
