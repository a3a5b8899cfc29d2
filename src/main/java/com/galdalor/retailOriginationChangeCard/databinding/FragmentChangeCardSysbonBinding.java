/*
 * Binds the sysbon screen's LinearLayout root to typed references for a continue ButtonRow and two
 * TextViews, a message and a title. Both inflate methods end in bind, which finds each child by id
 * in turn and throws on the first that is absent, so every field of a returned binding is
 * non-null.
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

public final class FragmentChangeCardSysbonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRow continueButton;

  @NonNull
  public final TextView sysbonMessage;

  @NonNull
  public final TextView sysbonTitle;

  /**
   * Reached only from bind, after all three lookups succeed.
   */
  private FragmentChangeCardSysbonBinding(@NonNull LinearLayout rootView,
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
  public static FragmentChangeCardSysbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCardSysbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView later returns the inflated LinearLayout
    // rather than the parent; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_change_card_sysbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCardSysbonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing every child reports continueButton.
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

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new FragmentChangeCardSysbonBinding((LinearLayout) rootView, continueButton,
          sysbonMessage, sysbonTitle);
    }
    // The message carries the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
