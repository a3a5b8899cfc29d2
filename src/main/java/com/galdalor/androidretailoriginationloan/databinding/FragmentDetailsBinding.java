/*
 * Binds the fragment_details layout to typed fields for its error container with icon and text,
 * interest-rate radio group and info row, interest and annuity texts, annuity progress bar,
 * primary button, amount and duration sliders and a further text view. inflate creates the tree
 * under a NestedScrollView root and passes it to bind. bind looks up all twelve children in a
 * fixed order and throws on the first one missing, so a returned binding holds every view as
 * non-null. Views come from the component library's row classes as well as from platform widgets,
 * and each field keeps the exact type its lookup returned.
 */
package com.galdalor.androidretailoriginationloan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.InfoRow;
import com.galdalor.androidretailoriginationcomponent.RadioGroupRow;
import com.galdalor.androidretailoriginationcomponent.SliderAmountRow;
import com.galdalor.androidretailoriginationcomponent.SliderDurationRow;
import com.galdalor.androidretailoriginationloan.R;

public final class FragmentDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout errorMessageContainer;

  @NonNull
  public final RadioGroupRow interestRateGroup;

  @NonNull
  public final InfoRow interestRateRiskInfo;

  @NonNull
  public final ImageView ivErrorInfo;

  @NonNull
  public final TextView loanInterestDetails;

  @NonNull
  public final TextView monthlyAnnuity;

  @NonNull
  public final ProgressBar monthlyAnnuityProgressBar;

  @NonNull
  public final ButtonRow primaryButton;

  @NonNull
  public final SliderAmountRow sliderLoanAmount;

  @NonNull
  public final SliderDurationRow sliderLoanDuration;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView wantMore;

  /**
   * Private, so bind is the only way to build a binding and every field passes through its null
   * checks first.
   */
  private FragmentDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout errorMessageContainer, @NonNull RadioGroupRow interestRateGroup,
      @NonNull InfoRow interestRateRiskInfo, @NonNull ImageView ivErrorInfo,
      @NonNull TextView loanInterestDetails, @NonNull TextView monthlyAnnuity,
      @NonNull ProgressBar monthlyAnnuityProgressBar, @NonNull ButtonRow primaryButton,
      @NonNull SliderAmountRow sliderLoanAmount, @NonNull SliderDurationRow sliderLoanDuration,
      @NonNull TextView tvErrorInfo, @NonNull TextView wantMore) {
    this.rootView = rootView;
    this.errorMessageContainer = errorMessageContainer;
    this.interestRateGroup = interestRateGroup;
    this.interestRateRiskInfo = interestRateRiskInfo;
    this.ivErrorInfo = ivErrorInfo;
    this.loanInterestDetails = loanInterestDetails;
    this.monthlyAnnuity = monthlyAnnuity;
    this.monthlyAnnuityProgressBar = monthlyAnnuityProgressBar;
    this.primaryButton = primaryButton;
    this.sliderLoanAmount = sliderLoanAmount;
    this.sliderLoanDuration = sliderLoanDuration;
    this.tvErrorInfo = tvErrorInfo;
    this.wantMore = wantMore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView root the other views were found under.
    return rootView;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout parameters; the root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups follow a fixed order, so the first absent id wins: with both ivErrorInfo and
      // tvErrorInfo missing, the error names ivErrorInfo.
      id = R.id.errorMessageContainer;
      ConstraintLayout errorMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageContainer == null) {
        break missingId;
      }

      id = R.id.interest_rate_group;
      RadioGroupRow interestRateGroup = ViewBindings.findChildViewById(rootView, id);
      if (interestRateGroup == null) {
        break missingId;
      }

      id = R.id.interest_rate_risk_info;
      InfoRow interestRateRiskInfo = ViewBindings.findChildViewById(rootView, id);
      if (interestRateRiskInfo == null) {
        break missingId;
      }

      id = R.id.ivErrorInfo;
      ImageView ivErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorInfo == null) {
        break missingId;
      }

      id = R.id.loan_interest_details;
      TextView loanInterestDetails = ViewBindings.findChildViewById(rootView, id);
      if (loanInterestDetails == null) {
        break missingId;
      }

      id = R.id.monthly_annuity;
      TextView monthlyAnnuity = ViewBindings.findChildViewById(rootView, id);
      if (monthlyAnnuity == null) {
        break missingId;
      }

      id = R.id.monthly_annuity_progress_bar;
      ProgressBar monthlyAnnuityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (monthlyAnnuityProgressBar == null) {
        break missingId;
      }

      // Resource ids share one namespace per module, so the same primaryButton id can be found in
      // other layouts; here it must resolve to a ButtonRow.
      id = R.id.primaryButton;
      ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.sliderLoanAmount;
      SliderAmountRow sliderLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (sliderLoanAmount == null) {
        break missingId;
      }

      id = R.id.sliderLoanDuration;
      // The result is assigned straight to the SliderDurationRow type, so the view with this id
      // must be of that class.
      SliderDurationRow sliderLoanDuration = ViewBindings.findChildViewById(rootView, id);
      if (sliderLoanDuration == null) {
        break missingId;
      }

      id = R.id.tvErrorInfo;
      TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      id = R.id.want_more;
      TextView wantMore = ViewBindings.findChildViewById(rootView, id);
      if (wantMore == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException rather than
      // the missing-view error.
      return new FragmentDetailsBinding((NestedScrollView) rootView, errorMessageContainer,
          interestRateGroup, interestRateRiskInfo, ivErrorInfo, loanInterestDetails, monthlyAnnuity,
          monthlyAnnuityProgressBar, primaryButton, sliderLoanAmount, sliderLoanDuration,
          tvErrorInfo, wantMore);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
