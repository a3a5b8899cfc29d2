/*
 * Binds the document_card_item layout, whose root is a MaterialCardView, to two AppCompatImageView
 * fields and one MaterialTextView field. inflate builds the tree and passes its root to bind. bind
 * finds each child by id and builds the binding through the private constructor only when all
 * three exist. Otherwise it throws a NullPointerException naming the missing id.
 */
package com.galdalor.androidsavingsaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidsavingsaccount.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DocumentCardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final MaterialTextView title;

  private DocumentCardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatImageView checkIcon,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.checkIcon = checkIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the card gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes this return the card root itself; a given parent only
    // shapes layout params until addView attaches on request.
    View root = inflater.inflate(R.layout.document_card_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentCardItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break leaves this labeled block and reaches the error path, skipping the return; the order
    // of checks sets which id is reported if several are missing.
    missingId: {
      id = R.id.arrowIcon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a MaterialCardView.
      return new DocumentCardItemBinding((MaterialCardView) rootView, arrowIcon, checkIcon, title);
    }
    // id still holds the id of the failed lookup, since each step assigns it first; if title is
    // missing the message ends with package:id/title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
