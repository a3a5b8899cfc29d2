/*
 * Exposes the documentation header layout, which is one MaterialTextView serving as both the root
 * and the documentationHeader field. Every binding is built by bind, either called directly or
 * reached after inflate.
 */
package com.galdalor.androidretailoriginationcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdalor.androidretailoriginationcomponent.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutItemDocumentationHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView documentationHeader;

  private LayoutItemDocumentationHeaderBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView documentationHeader) {
    this.rootView = rootView;
    this.documentationHeader = documentationHeader;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDocumentationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, giving a root that belongs to no container until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDocumentationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_documentation_header, parent, false);
    // Needs a non-null parent when attachToParent is true; the root is added as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDocumentationHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Succeeds only if the root is a MaterialTextView or a subclass of it; otherwise the cast
    // throws ClassCastException.
    MaterialTextView documentationHeader = (MaterialTextView) rootView;

    return new LayoutItemDocumentationHeaderBinding((MaterialTextView) rootView,
        documentationHeader);
  }
}
