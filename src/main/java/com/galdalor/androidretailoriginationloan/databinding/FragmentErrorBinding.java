package com.galdalor.androidretailoriginationloan.databinding;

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
import com.galdalor.androidretailoriginationloan.R;

/**
 * A view binding class for the 'fragment_error' layout file. Provides direct references to all views that have
 *  an ID.
 */
@SuppressWarnings("all")
public final class FragmentErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** A reference to the view with ID: 'R.id.continueButton'. */
  @NonNull
  public final ButtonRow continueButton;

  /** A reference to the view with ID: 'R.id.errorMessage'. */
  @NonNull
  public final TextView errorMessage;

  /** A reference to the view with ID: 'R.id.errorTitle'. */
  @NonNull
  public final TextView errorTitle;

  /**
   * Private, so a binding only comes from bind(), which has already found every view; no field is
   * ever null.
   */
  private FragmentErrorBinding(@NonNull LinearLayout rootView, @NonNull ButtonRow continueButton,
      @NonNull TextView errorMessage, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params and never attached there. addView
   * below does the attaching, so attachToParent true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the first missing ID in this order;
    // other missing views go unreported.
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

      // The root cast runs only after all three children are found. A root that is not a
      // LinearLayout throws ClassCastException, not the missing-view error.
      return new FragmentErrorBinding((LinearLayout) rootView, continueButton, errorMessage,
          errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
