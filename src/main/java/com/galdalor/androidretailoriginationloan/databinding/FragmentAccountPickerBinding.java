/*
 * Binds the fragment_account_picker layout to typed fields: a RecyclerView list and a TextView
 * cancel control under a NestedScrollView root. The inflate methods create the tree and pass it to
 * bind, which finds both children and throws naming the first id it cannot find. A returned
 * binding therefore always holds both views.
 */
package com.galdalor.androidretailoriginationloan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationloan.R;

public final class FragmentAccountPickerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final TextView accountPickerCancelButton;

  private FragmentAccountPickerBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView accountList, @NonNull TextView accountPickerCancelButton) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.accountPickerCancelButton = accountPickerCancelButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done separately so the root
    // handed to bind is this layout's root.
    View root = inflater.inflate(R.layout.fragment_account_picker, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPickerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.accountList;
      // The list is looked up first, so if both views are absent the error names accountList.
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.account_picker_cancel_button;
      TextView accountPickerCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (accountPickerCancelButton == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root and throws ClassCastException otherwise.
      return new FragmentAccountPickerBinding((NestedScrollView) rootView, accountList,
          accountPickerCancelButton);
    }
    // The message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
