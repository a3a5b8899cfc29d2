/*
 * Binds the name-value row layout, a LinearLayout root with three MaterialTextViews for info,
 * subtitle and title. bind looks up each child by id and returns a binding only when all three
 * exist; otherwise it throws, naming the missing one. Both inflate overloads finish by calling
 * bind.
 */
package com.galdalor.androidretailoriginationcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutNameValueRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView rowInfo;

  @NonNull
  public final MaterialTextView rowSubtitle;

  @NonNull
  public final MaterialTextView rowTitle;

  private LayoutNameValueRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView rowInfo, @NonNull MaterialTextView rowSubtitle,
      @NonNull MaterialTextView rowTitle) {
    this.rootView = rootView;
    this.rowInfo = rowInfo;
    this.rowSubtitle = rowSubtitle;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNameValueRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNameValueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_name_value_row, parent, false);
    // The root is inflated against the parent without attaching, then added here only on request.
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNameValueRowBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the order info, subtitle, title. For a tree that lacks only row_subtitle,
      // the first check passes and the second breaks out with id set to R.id.row_subtitle.
      id = R.id.row_info;
      MaterialTextView rowInfo = ViewBindings.findChildViewById(rootView, id);
      if (rowInfo == null) {
        break missingId;
      }

      id = R.id.row_subtitle;
      MaterialTextView rowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitle == null) {
        break missingId;
      }

      id = R.id.row_title;
      MaterialTextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      return new LayoutNameValueRowBinding((LinearLayout) rootView, rowInfo, rowSubtitle, rowTitle);
    }
    // getResourceName turns the int id into its package:id/entry name, so the message ends in a
    // readable name such as id/row_subtitle rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
