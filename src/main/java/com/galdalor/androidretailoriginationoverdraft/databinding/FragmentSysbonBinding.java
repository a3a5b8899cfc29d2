/*
 * Binds the fragment_sysbon layout, a LinearLayout root with a continue button row and two text
 * views, to typed fields. bind looks the three children up by ID in order and constructs the
 * instance only if all are found; otherwise it throws naming the first missing ID.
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

public final class FragmentSysbonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRow continueButton;

  @NonNull
  public final TextView sysbonMessage;

  @NonNull
  public final TextView sysbonTitle;

  private FragmentSysbonBinding(@NonNull LinearLayout rootView, @NonNull ButtonRow continueButton,
      @NonNull TextView sysbonMessage, @NonNull TextView sysbonTitle) {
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
  public static FragmentSysbonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSysbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added after inflation, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sysbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSysbonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search lets the code after the block report which lookup broke out;
      // if sysbonMessage is absent, id is R.id.sysbonMessage and sysbonTitle is never searched.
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

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout
      // surfaces as ClassCastException.
      return new FragmentSysbonBinding((LinearLayout) rootView, continueButton, sysbonMessage,
          sysbonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
