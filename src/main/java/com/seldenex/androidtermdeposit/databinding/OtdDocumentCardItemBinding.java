/*
 * Binds the card layout for one document entry: it inflates the layout, finds the arrow icon,
 * check icon and title views, and keeps them in final fields so callers reach them without further
 * lookups. Both inflate overloads end in bind, which is also the entry point for a view inflated
 * elsewhere. bind either returns a binding with every field filled or throws, so no field is null
 * on a returned object.
 */
package com.seldenex.androidtermdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.seldenex.androidtermdeposit.R;

public final class OtdDocumentCardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView otdArrowIcon;

  @NonNull
  public final AppCompatImageView otdCheckIcon;

  @NonNull
  public final MaterialTextView otdTitle;

  private OtdDocumentCardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView otdArrowIcon, @NonNull AppCompatImageView otdCheckIcon,
      @NonNull MaterialTextView otdTitle) {
    this.rootView = rootView;
    this.otdArrowIcon = otdArrowIcon;
    this.otdCheckIcon = otdCheckIcon;
    this.otdTitle = otdTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtdDocumentCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtdDocumentCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, so the inflated root, not the parent, is what
    // bind receives; passing parent still lets it supply layout params for the root.
    View root = inflater.inflate(R.layout.otd_document_card_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument overload always passes
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtdDocumentCardItemBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.otdArrowIcon;
      AppCompatImageView otdArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (otdArrowIcon == null) {
        break missingId;
      }

      id = R.id.otdCheckIcon;
      AppCompatImageView otdCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (otdCheckIcon == null) {
        break missingId;
      }

      id = R.id.otdTitle;
      MaterialTextView otdTitle = ViewBindings.findChildViewById(rootView, id);
      if (otdTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a MaterialCardView; any other type throws
      // ClassCastException here instead of reaching the missing-id path.
      return new OtdDocumentCardItemBinding((MaterialCardView) rootView, otdArrowIcon, otdCheckIcon,
          otdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
