/*
 * Holds the view tree of the documentation item layout, whose root is a ReviewRow that is also
 * exposed as the reviewRow field. Callers get a binding either by inflating through the overloads
 * or by passing an existing root to bind.
 */
package com.galdalor.androidretailoriginationcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdalor.androidretailoriginationcomponent.R;
import com.galdalor.androidretailoriginationcomponent.ReviewRow;

public final class LayoutItemDocumentationBinding implements ViewBinding {
  @NonNull
  private final ReviewRow rootView;

  @NonNull
  public final ReviewRow reviewRow;

  private LayoutItemDocumentationBinding(@NonNull ReviewRow rootView,
      @NonNull ReviewRow reviewRow) {
    this.rootView = rootView;
    this.reviewRow = reviewRow;
  }

  @Override
  @NonNull
  public ReviewRow getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDocumentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_documentation, parent, false);
    // Adding happens here, after inflate and not inside it. The parent passed above only shapes
    // the root's layout params, and a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDocumentationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind rejects a null root with a NullPointerException naming rootView, and a root of another
    // type with ClassCastException.
    ReviewRow reviewRow = (ReviewRow) rootView;

    return new LayoutItemDocumentationBinding((ReviewRow) rootView, reviewRow);
  }
}
