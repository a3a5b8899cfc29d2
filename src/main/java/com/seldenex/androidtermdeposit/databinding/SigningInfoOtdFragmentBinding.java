/*
 * Binds the signing_info_otd_fragment layout to three typed view fields. It follows the same
 * sequence as the other binding: inflate creates a detached root and optionally adds it to a
 * parent, and bind then looks up each child by id in order. Binding fails on the first missing
 * view, so a returned instance always has all three views.
 */
package com.seldenex.androidtermdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.google.android.material.textview.MaterialTextView;
import com.seldenex.androidtermdeposit.R;

/**
 * Instances come only from bind, so every public field is a view that was actually found under the
 * root.
 */
public final class SigningInfoOtdFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView otdClickableSigningInfo;

  @NonNull
  public final ButtonRow otdNextButton;

  @NonNull
  public final CardNameValueRow otdSavingsInfoCard;

  private SigningInfoOtdFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView otdClickableSigningInfo, @NonNull ButtonRow otdNextButton,
      @NonNull CardNameValueRow otdSavingsInfoCard) {
    this.rootView = rootView;
    this.otdClickableSigningInfo = otdClickableSigningInfo;
    this.otdNextButton = otdNextButton;
    this.otdSavingsInfoCard = otdSavingsInfoCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SigningInfoOtdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false so that it returns the layout root, which bind
   * needs to cast. A true attachToParent then needs a non-null parent, because addView is called
   * on it.
   */
  @NonNull
  public static SigningInfoOtdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signing_info_otd_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigningInfoOtdFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that view's id. For example, if otdNextButton is
    // absent, the card lookup is skipped and the exception names R.id.otdNextButton.
    missingId: {
      id = R.id.otdClickableSigningInfo;
      MaterialTextView otdClickableSigningInfo = ViewBindings.findChildViewById(rootView, id);
      if (otdClickableSigningInfo == null) {
        break missingId;
      }

      id = R.id.otdNextButton;
      ButtonRow otdNextButton = ViewBindings.findChildViewById(rootView, id);
      if (otdNextButton == null) {
        break missingId;
      }

      id = R.id.otdSavingsInfoCard;
      CardNameValueRow otdSavingsInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (otdSavingsInfoCard == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top element is not a NestedScrollView.
      return new SigningInfoOtdFragmentBinding((NestedScrollView) rootView,
          otdClickableSigningInfo, otdNextButton, otdSavingsInfoCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
