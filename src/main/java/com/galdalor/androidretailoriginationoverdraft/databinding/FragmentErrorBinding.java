/*
 * Inflates the fragment_error layout, whose root is a LinearLayout, and exposes three required
 * children: a ButtonRow and two TextViews. inflate delegates to bind, which resolves the ids in
 * field order and throws NullPointerException with the resource name of the first one that is
 * missing.
 */
package com.galdalor.androidretailoriginationoverdraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationoverdraft.R;

public final class FragmentErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRow continueButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  /**
   * Reachable only through bind, so every field passed in has already been checked for null.
   */
  private FragmentErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRow continueButton, @NonNull TextView errorMessage,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    // If attachToParent is true and parent is null, this call fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, so a missing one can be reported.
    int id;
    // Breaking out skips construction and lands on the throw, with id left on the lookup that
    // failed. If errorMessage and errorTitle are both missing, only errorMessage is named.
    missingId: {
      id = R.id.continueButton;
      ButtonRow continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentErrorBinding((LinearLayout) rootView, continueButton, errorMessage,
          errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
