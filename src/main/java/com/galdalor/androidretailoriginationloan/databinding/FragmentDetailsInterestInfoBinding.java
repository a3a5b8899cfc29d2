/*
 * Binds the fragment_details_interest_info layout to typed fields: a TextView back control, three
 * paragraph TextViews and the NestedScrollView root, also exposed as container. inflate builds the
 * tree and passes it to bind. bind casts the root, then finds the four text views in order and
 * throws naming the first one missing. A returned binding has no null fields.
 */
package com.galdalor.androidretailoriginationloan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationloan.R;

public final class FragmentDetailsInterestInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView; the root holds this id and is exposed under this name as well.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final TextView loanDetailsInfoBackButton;

  @NonNull
  public final TextView loanDetailsInfoParagraph1;

  @NonNull
  public final TextView loanDetailsInfoParagraph2;

  @NonNull
  public final TextView loanDetailsInfoParagraph3;

  private FragmentDetailsInterestInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView container, @NonNull TextView loanDetailsInfoBackButton,
      @NonNull TextView loanDetailsInfoParagraph1, @NonNull TextView loanDetailsInfoParagraph2,
      @NonNull TextView loanDetailsInfoParagraph3) {
    this.rootView = rootView;
    this.container = container;
    this.loanDetailsInfoBackButton = loanDetailsInfoBackButton;
    this.loanDetailsInfoParagraph1 = loanDetailsInfoParagraph1;
    this.loanDetailsInfoParagraph2 = loanDetailsInfoParagraph2;
    this.loanDetailsInfoParagraph3 = loanDetailsInfoParagraph3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsInterestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsInterestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so bind receives this layout's root; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_details_interest_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsInterestInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Cast before any lookup because the root is the container; a root of another type throws
      // ClassCastException before id is used.
      NestedScrollView container = (NestedScrollView) rootView;

      // The back control is checked first, so it is named in the error if it and any paragraph are
      // all missing.
      id = R.id.loan_details_info_back_button;
      TextView loanDetailsInfoBackButton = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsInfoBackButton == null) {
        break missingId;
      }

      // Paragraphs are checked in numeric order, one, two and then three.
      id = R.id.loan_details_info_paragraph_1;
      TextView loanDetailsInfoParagraph1 = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsInfoParagraph1 == null) {
        break missingId;
      }

      id = R.id.loan_details_info_paragraph_2;
      TextView loanDetailsInfoParagraph2 = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsInfoParagraph2 == null) {
        break missingId;
      }

      id = R.id.loan_details_info_paragraph_3;
      TextView loanDetailsInfoParagraph3 = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailsInfoParagraph3 == null) {
        break missingId;
      }

      return new FragmentDetailsInterestInfoBinding((NestedScrollView) rootView, container,
          loanDetailsInfoBackButton, loanDetailsInfoParagraph1, loanDetailsInfoParagraph2,
          loanDetailsInfoParagraph3);
    }
    // id holds the lookup that failed, and its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
