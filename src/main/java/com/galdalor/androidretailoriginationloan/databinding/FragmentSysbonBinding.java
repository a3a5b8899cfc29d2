/*
 * Binds the fragment_sysbon layout, whose LinearLayout root holds a continueButton and two
 * TextViews for the title and message. inflate builds the tree and passes its root to bind, which
 * looks up all three ids in order and constructs the binding only when each one is found.
 */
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
 * Unlike the scroll-based bindings, the root type is LinearLayout, so getRoot returns that type.
 */
public final class FragmentSysbonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRow continueButton;

  @NonNull
  public final TextView sysbonMessage;

  @NonNull
  public final TextView sysbonTitle;

  private FragmentSysbonBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSysbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSysbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sysbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSysbonBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the view that was
      // absent.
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

      // The root is cast to LinearLayout only here, after all three lookups succeed, so a root of
      // another type fails with ClassCastException only when every child exists.
      return new FragmentSysbonBinding((LinearLayout) rootView, continueButton, sysbonMessage,
          sysbonTitle);
    }
    // Converts the failed id to its resource name, for example the sysbonTitle entry when only the
    // title is missing, and reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
