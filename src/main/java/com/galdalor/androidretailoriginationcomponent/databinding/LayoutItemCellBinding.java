/*
 * Binds a layout made of one NameValueRow that is also the root, so getRoot and nameValueRow
 * return the same object. Inflating the layout and binding an existing view both pass through
 * bind.
 */
package com.galdalor.androidretailoriginationcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdalor.androidretailoriginationcomponent.NameValueRow;
import com.galdalor.androidretailoriginationcomponent.R;

public final class LayoutItemCellBinding implements ViewBinding {
  @NonNull
  private final NameValueRow rootView;

  @NonNull
  public final NameValueRow nameValueRow;

  private LayoutItemCellBinding(@NonNull NameValueRow rootView, @NonNull NameValueRow nameValueRow) {
    this.rootView = rootView;
    this.nameValueRow = nameValueRow;
  }

  @Override
  @NonNull
  public NameValueRow getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is detached and its XML layout attributes are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_cell, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the root to be a NameValueRow; any other view type throws ClassCastException.
    NameValueRow nameValueRow = (NameValueRow) rootView;

    return new LayoutItemCellBinding((NameValueRow) rootView, nameValueRow);
  }
}
