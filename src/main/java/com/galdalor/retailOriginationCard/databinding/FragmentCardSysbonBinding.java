/*
 * Gives typed access to the fragment_card_sysbon layout, whose LinearLayout root holds a continue
 * button and two text views. Both inflate methods inflate the layout and hand the root to bind.
 * bind finds the three children by id in order and builds the instance only when all of them
 * exist; otherwise it throws with the name of the first missing id.
 */
package com.galdalor.retailOriginationCard.databinding;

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
import com.galdalor.retailOriginationCard.R;

public final class FragmentCardSysbonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRow continueButton;

  @NonNull
  public final TextView sysbonMessage;

  @NonNull
  public final TextView sysbonTitle;

  private FragmentCardSysbonBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRow continueButton, @NonNull TextView sysbonMessage,
      @NonNull TextView sysbonTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.sysbonMessage = sysbonMessage;
    this.sysbonTitle = sysbonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardSysbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardSysbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. The
    // parent is passed only so the root's layout params suit it, and any attaching happens on the
    // next line.
    View root = inflater.inflate(R.layout.fragment_card_sysbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardSysbonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error.
    int id;
    // A failed lookup breaks out here with id left at the view being sought, so the throw below
    // reports that one, and the views after it are not checked.
    missingId: {
      id = R.id.continueButton;
      ButtonRow continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.sysbonMessage;
      TextView sysbonMessage = ViewBindings.findChildViewById(rootView, id);
      if (sysbonMessage == null) {
        break missingId;
      }

      id = R.id.sysbonTitle;
      TextView sysbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (sysbonTitle == null) {
        break missingId;
      }

      return new FragmentCardSysbonBinding((LinearLayout) rootView, continueButton, sysbonMessage,
          sysbonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
