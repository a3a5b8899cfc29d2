/*
 * Binds finalize_otd_fragment to typed fields. inflate builds the layout and passes its root to
 * bind, which finds the finish button and the summary card by ID and throws if either is missing.
 * The root must be a RelativeLayout for the cast in bind to succeed. Both fields are final and set
 * once in the private constructor.
 */
package com.seldenex.androidtermdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.seldenex.androidtermdeposit.R;

/**
 * Holds the views of finalize_otd_fragment: the opened deposit's summary card and the finish button.
 */
public final class FinalizeOtdFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonRow otdFinishButton;

  @NonNull
  public final CardNameValueRow otdSavingsInfoCard;

  private FinalizeOtdFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ButtonRow otdFinishButton, @NonNull CardNameValueRow otdSavingsInfoCard) {
    this.rootView = rootView;
    this.otdFinishButton = otdFinishButton;
    this.otdSavingsInfoCard = otdSavingsInfoCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinalizeOtdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinalizeOtdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent only when asked. Attaching
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.finalize_otd_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinalizeOtdFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The finish button is checked before the summary card, so if both are missing the error
      // names otdFinishButton.
      id = R.id.otdFinishButton;
      ButtonRow otdFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (otdFinishButton == null) {
        break missingId;
      }

      id = R.id.otdSavingsInfoCard;
      CardNameValueRow otdSavingsInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (otdSavingsInfoCard == null) {
        break missingId;
      }

      // Only reached with both views found.
      return new FinalizeOtdFragmentBinding((RelativeLayout) rootView, otdFinishButton, otdSavingsInfoCard);
    }
    // The resource name, not the raw integer ID, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
