/*
 * Wraps the error fragment layout, whose LinearLayout root holds a ButtonRow and two TextViews, in
 * typed fields. inflate expands the layout and calls bind, which finds the three children by id in
 * the order button, message, title and either returns a binding holding all of them or throws
 * NullPointerException naming the first one absent.
 */
package com.galdalor.retailOriginationChangeCard.databinding;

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
import com.galdalor.retailOriginationChangeCard.R;

public final class FragmentChangeCardErrorBinding implements ViewBinding {
  /**
   * Layout root handed back by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRow continueButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  /**
   * Reached only from bind, once all three children are found non-null.
   */
  private FragmentChangeCardErrorBinding(@NonNull LinearLayout rootView,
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
  public static FragmentChangeCardErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCardErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind; attaching happens afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_card_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCardErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If, for example, continueButton is found but errorMessage is not, id is R.id.errorMessage at
    // the break, errorTitle is never searched, and the message names the errorMessage resource.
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

      return new FragmentChangeCardErrorBinding((LinearLayout) rootView, continueButton,
          errorMessage, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
