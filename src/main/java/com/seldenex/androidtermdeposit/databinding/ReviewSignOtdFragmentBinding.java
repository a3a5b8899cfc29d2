/*
 * Binds the review and sign screen: an agree-and-confirm BoolRow, the deposit info card,
 * guarantees and tax link texts, a RecyclerView list and a sign button row inside a
 * NestedScrollView. inflate builds the tree and bind resolves each child in a fixed order. Six
 * fields come from lookups and one, otdScrollView, is the root view itself, so an instance always
 * holds the same object in rootView and otdScrollView.
 */
package com.seldenex.androidtermdeposit.databinding;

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
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.google.android.material.textview.MaterialTextView;
import com.seldenex.androidtermdeposit.R;

public final class ReviewSignOtdFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BoolRow otdAgreeAndConfirm;

  @NonNull
  public final CardNameValueRow otdDepositInfoCard;

  @NonNull
  public final MaterialTextView otdGuaranteesLink;

  @NonNull
  public final RecyclerView otdReviewSignList;

  /**
   * Refers to the same NestedScrollView as getRoot; the binding has no other scroll view field.
   */
  @NonNull
  public final NestedScrollView otdScrollView;

  @NonNull
  public final ButtonRow otdSignButton;

  @NonNull
  public final MaterialTextView otdTaxLink;

  private ReviewSignOtdFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull BoolRow otdAgreeAndConfirm, @NonNull CardNameValueRow otdDepositInfoCard,
      @NonNull MaterialTextView otdGuaranteesLink, @NonNull RecyclerView otdReviewSignList,
      @NonNull NestedScrollView otdScrollView, @NonNull ButtonRow otdSignButton,
      @NonNull MaterialTextView otdTaxLink) {
    this.rootView = rootView;
    this.otdAgreeAndConfirm = otdAgreeAndConfirm;
    this.otdDepositInfoCard = otdDepositInfoCard;
    this.otdGuaranteesLink = otdGuaranteesLink;
    this.otdReviewSignList = otdReviewSignList;
    this.otdScrollView = otdScrollView;
    this.otdSignButton = otdSignButton;
    this.otdTaxLink = otdTaxLink;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewSignOtdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a parent: nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewSignOtdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_sign_otd_fragment, parent, false);
    // addView is used rather than attachToRoot true so that the returned binding wraps the
    // inflated root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewSignOtdFragmentBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order; with otdGuaranteesLink and otdTaxLink both absent, the break
      // comes at otdGuaranteesLink and only that name appears in the message.
      id = R.id.otdAgreeAndConfirm;
      BoolRow otdAgreeAndConfirm = ViewBindings.findChildViewById(rootView, id);
      if (otdAgreeAndConfirm == null) {
        break missingId;
      }

      id = R.id.otdDepositInfoCard;
      CardNameValueRow otdDepositInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (otdDepositInfoCard == null) {
        break missingId;
      }

      id = R.id.otdGuaranteesLink;
      MaterialTextView otdGuaranteesLink = ViewBindings.findChildViewById(rootView, id);
      if (otdGuaranteesLink == null) {
        break missingId;
      }

      id = R.id.otdReviewSignList;
      RecyclerView otdReviewSignList = ViewBindings.findChildViewById(rootView, id);
      if (otdReviewSignList == null) {
        break missingId;
      }

      // No lookup and no change to id here: the cast takes the root as otdScrollView, so a break
      // in the next step still reports otdSignButton, never the scroll view.
      NestedScrollView otdScrollView = (NestedScrollView) rootView;

      id = R.id.otdSignButton;
      ButtonRow otdSignButton = ViewBindings.findChildViewById(rootView, id);
      if (otdSignButton == null) {
        break missingId;
      }

      id = R.id.otdTaxLink;
      MaterialTextView otdTaxLink = ViewBindings.findChildViewById(rootView, id);
      if (otdTaxLink == null) {
        break missingId;
      }

      return new ReviewSignOtdFragmentBinding((NestedScrollView) rootView, otdAgreeAndConfirm,
          otdDepositInfoCard, otdGuaranteesLink, otdReviewSignList, otdScrollView, otdSignButton,
          otdTaxLink);
    }
    // Reached only through a break, so id is one of the six looked-up ids and never the scroll
    // view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
