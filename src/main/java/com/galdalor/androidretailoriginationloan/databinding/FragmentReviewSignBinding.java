/*
 * Holds typed references to the views of the fragment_review_sign layout: a NestedScrollView root
 * and four required children, among them the RecyclerView reviewSignList. inflate builds the tree
 * and passes its root to bind, which looks up each child by id, stops at the first one missing,
 * and otherwise creates the instance through the private constructor. The fields are final, so the
 * binding keeps pointing at the tree it was bound to.
 */
package com.galdalor.androidretailoriginationloan.databinding;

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
import com.galdalor.androidretailoriginationloan.R;

public final class FragmentReviewSignBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BoolRow confirmationReviewSign;

  @NonNull
  public final CardNameValueRow loanAmountDuration;

  @NonNull
  public final ButtonRow primaryButton;

  @NonNull
  public final RecyclerView reviewSignList;

  /**
   * Same object as rootView; bind casts the root a second time to fill it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FragmentReviewSignBinding(@NonNull NestedScrollView rootView,
      @NonNull BoolRow confirmationReviewSign, @NonNull CardNameValueRow loanAmountDuration,
      @NonNull ButtonRow primaryButton, @NonNull RecyclerView reviewSignList,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.confirmationReviewSign = confirmationReviewSign;
    this.loanAmountDuration = loanAmountDuration;
    this.primaryButton = primaryButton;
    this.reviewSignList = reviewSignList;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView, lets the parent supply layout parameters
    // while attachment depends only on attachToParent.
    View root = inflater.inflate(R.layout.fragment_review_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order confirmation_review_sign, loan_amount_duration, primaryButton,
   * review_sign_list, and the first one missing decides the reported id.
   */
  @NonNull
  public static FragmentReviewSignBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.confirmation_review_sign;
      BoolRow confirmationReviewSign = ViewBindings.findChildViewById(rootView, id);
      if (confirmationReviewSign == null) {
        break missingId;
      }

      id = R.id.loan_amount_duration;
      CardNameValueRow loanAmountDuration = ViewBindings.findChildViewById(rootView, id);
      if (loanAmountDuration == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.review_sign_list;
      RecyclerView reviewSignList = ViewBindings.findChildViewById(rootView, id);
      if (reviewSignList == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type can surface as ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentReviewSignBinding((NestedScrollView) rootView, confirmationReviewSign,
          loanAmountDuration, primaryButton, reviewSignList, scrollView);
    }
    // getResourceName turns the numeric id into its name, so when review_sign_list is absent the
    // text names that entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
