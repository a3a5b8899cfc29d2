/*
 * Binds the finalize_fragment layout, whose root is a RelativeLayout, to one MaterialTextView
 * field and one ButtonRow field. inflate creates the tree and passes its root to bind. bind looks
 * up both children by id and builds the binding through the private constructor only when both are
 * found. Otherwise it throws a NullPointerException naming the missing id.
 */
package com.galdalor.androidsavingsaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidsavingsaccount.R;
import com.google.android.material.textview.MaterialTextView;

public final class FinalizeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView finalizeDescription;

  @NonNull
  public final ButtonRow finishButton;

  private FinalizeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView finalizeDescription, @NonNull ButtonRow finishButton) {
    this.rootView = rootView;
    this.finalizeDescription = finalizeDescription;
    this.finishButton = finishButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinalizeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinalizeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so the layout root is returned for bind and attaching
    // is done separately.
    View root = inflater.inflate(R.layout.finalize_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this line throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinalizeFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break here skips the return and runs the error path; finalizeDescription is checked first,
    // so it is named if both views are missing.
    missingId: {
      id = R.id.finalizeDescription;
      MaterialTextView finalizeDescription = ViewBindings.findChildViewById(rootView, id);
      if (finalizeDescription == null) {
        break missingId;
      }

      id = R.id.finishButton;
      ButtonRow finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException for any other root type.
      return new FinalizeFragmentBinding((RelativeLayout) rootView, finalizeDescription,
          finishButton);
    }
    // id still holds the id of the failed lookup; a missing finishButton gives a message ending
    // with package:id/finishButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
