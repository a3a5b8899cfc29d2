/*
 * Binds the review-and-sign screen layout and exposes the agreeAndConfirm BoolRow, the guarantees
 * and tax link texts, the review RecyclerView, the scroll container and the sign button. bind
 * checks five children by ID in a fixed order and stops at the first one that is missing. inflate
 * is a thin wrapper that inflates the layout before calling bind.
 */
package com.galdalor.androidsavingsaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.BoolRow;
import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidsavingsaccount.R;
import com.google.android.material.textview.MaterialTextView;

public final class ReviewSignFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BoolRow agreeAndConfirm;

  @NonNull
  public final MaterialTextView guaranteesLink;

  @NonNull
  public final RecyclerView reviewSignList;

  /**
   * This is the same object as the private root. bind casts the root rather than looking it up, so
   * this field is set whenever the root is a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ButtonRow signButton;

  @NonNull
  public final MaterialTextView taxLink;

  private ReviewSignFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull BoolRow agreeAndConfirm, @NonNull MaterialTextView guaranteesLink,
      @NonNull RecyclerView reviewSignList, @NonNull NestedScrollView scrollView,
      @NonNull ButtonRow signButton, @NonNull MaterialTextView taxLink) {
    this.rootView = rootView;
    this.agreeAndConfirm = agreeAndConfirm;
    this.guaranteesLink = guaranteesLink;
    this.reviewSignList = reviewSignList;
    this.scrollView = scrollView;
    this.signButton = signButton;
    this.taxLink = taxLink;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewSignFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewSignFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params. Attaching happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.review_sign_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewSignFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was not found.
    // For example, if guaranteesLink is absent, agreeAndConfirm passes, id becomes
    // R.id.guaranteesLink, and the exception reports that resource name.
    missingId: {
      id = R.id.agreeAndConfirm;
      BoolRow agreeAndConfirm = ViewBindings.findChildViewById(rootView, id);
      if (agreeAndConfirm == null) {
        break missingId;
      }

      id = R.id.guaranteesLink;
      MaterialTextView guaranteesLink = ViewBindings.findChildViewById(rootView, id);
      if (guaranteesLink == null) {
        break missingId;
      }

      id = R.id.reviewSignList;
      RecyclerView reviewSignList = ViewBindings.findChildViewById(rootView, id);
      if (reviewSignList == null) {
        break missingId;
      }

      // This step assigns no ID, so a root of the wrong type raises ClassCastException here rather
      // than the missing-view exception.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.signButton;
      ButtonRow signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.taxLink;
      MaterialTextView taxLink = ViewBindings.findChildViewById(rootView, id);
      if (taxLink == null) {
        break missingId;
      }

      return new ReviewSignFragmentBinding((NestedScrollView) rootView, agreeAndConfirm,
          guaranteesLink, reviewSignList, scrollView, signButton, taxLink);
    }
    // getResourceName turns the integer ID back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
