/*
 * Binds otd_account_selection_fragment to typed fields. inflate builds the layout and passes its
 * root to bind, which looks up the account RecyclerView and the cancel text by ID and throws
 * naming the first one not found. The root is cast to RelativeLayout, so the layout's top element
 * must be one. Both fields are final and set once by the private constructor.
 */
package com.seldenex.androidtermdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.seldenex.androidtermdeposit.R;

/**
 * Holds the views of otd_account_selection_fragment: the list of accounts to pick from and cancel.
 */
public final class OtdAccountSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView otdAccountRecView;

  @NonNull
  public final MaterialTextView otdCancel;

  private OtdAccountSelectionFragmentBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView otdAccountRecView, @NonNull MaterialTextView otdCancel) {
    this.rootView = rootView;
    this.otdAccountRecView = otdAccountRecView;
    this.otdCancel = otdCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtdAccountSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtdAccountSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent afterwards only if attachToParent is true. In
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.otd_account_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtdAccountSelectionFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so it is the one named when both views are absent.
      id = R.id.otdAccountRecView;
      RecyclerView otdAccountRecView = ViewBindings.findChildViewById(rootView, id);
      if (otdAccountRecView == null) {
        break missingId;
      }

      id = R.id.otdCancel;
      MaterialTextView otdCancel = ViewBindings.findChildViewById(rootView, id);
      if (otdCancel == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view.
      return new OtdAccountSelectionFragmentBinding((RelativeLayout) rootView, otdAccountRecView, otdCancel);
    }
    // The message carries the qualified resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
