/*
 * Gives typed access to an info row: a LinearLayout root holding two MaterialTextViews, one for
 * the title and one for info_row_more. Both inflate overloads end in bind, which can also wrap an
 * already inflated view. bind looks up info_row_more first and info_row_title second, and throws a
 * NullPointerException naming the first missing id.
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

public final class LayoutInfoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView infoRowMore;

  @NonNull
  public final MaterialTextView infoRowTitle;

  private LayoutInfoRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView infoRowMore, @NonNull MaterialTextView infoRowTitle) {
    this.rootView = rootView;
    this.infoRowMore = infoRowMore;
    this.infoRowTitle = infoRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row root itself for bind; a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.layout_info_row, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.info_row_more;
      MaterialTextView infoRowMore = ViewBindings.findChildViewById(rootView, id);
      if (infoRowMore == null) {
        break missingId;
      }

      id = R.id.info_row_title;
      MaterialTextView infoRowTitle = ViewBindings.findChildViewById(rootView, id);
      // If this check fails, id holds info_row_title, so the message names the title even though
      // info_row_more was found.
      if (infoRowTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutInfoRowBinding((LinearLayout) rootView, infoRowMore, infoRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
