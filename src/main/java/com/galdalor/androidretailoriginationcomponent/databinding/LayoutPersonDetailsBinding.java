/*
 * Binds the person details layout: a LinearLayout root holding a MaterialTextView title and a
 * RecyclerView list. bind finds both children by id under the root. It either returns a binding
 * with both fields set or throws, naming the first id it could not find.
 */
package com.galdalor.androidretailoriginationcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutPersonDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView detailsTitle;

  @NonNull
  public final RecyclerView listDetails;

  private LayoutPersonDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView detailsTitle, @NonNull RecyclerView listDetails) {
    this.rootView = rootView;
    this.detailsTitle = detailsTitle;
    this.listDetails = listDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_person_details, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonDetailsBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The title is looked up before the list, so when both are missing the exception names
      // details_title.
      id = R.id.details_title;
      MaterialTextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.list_details;
      RecyclerView listDetails = ViewBindings.findChildViewById(rootView, id);
      if (listDetails == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root of the wrong type yields ClassCastException
      // rather than the missing-view exception.
      return new LayoutPersonDetailsBinding((LinearLayout) rootView, detailsTitle, listDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
