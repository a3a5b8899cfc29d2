/*
 * Binds the signing-info screen layout, a RelativeLayout root holding a clickable info text and a
 * next button. inflate inflates the layout and delegates to bind. bind finds both children by ID
 * in order and returns the binding only when both are present.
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

public final class SigningInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView clickableSigningInfo;

  @NonNull
  public final ButtonRow nextButton;

  private SigningInfoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView clickableSigningInfo, @NonNull ButtonRow nextButton) {
    this.rootView = rootView;
    this.clickableSigningInfo = clickableSigningInfo;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigningInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigningInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, and the parent only supplies layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.signing_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigningInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the exception after the block can name the first child not
    // found. If clickableSigningInfo is present and nextButton is absent, it reports the
    // nextButton resource.
    missingId: {
      id = R.id.clickableSigningInfo;
      MaterialTextView clickableSigningInfo = ViewBindings.findChildViewById(rootView, id);
      if (clickableSigningInfo == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ButtonRow nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new SigningInfoFragmentBinding((RelativeLayout) rootView, clickableSigningInfo,
          nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
