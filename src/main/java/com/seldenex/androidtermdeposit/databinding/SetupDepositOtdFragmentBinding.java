/*
 * Binds the setup_deposit_otd_fragment layout to typed fields so callers can reach its sixteen
 * child views without their own id lookups. The inflate overloads build the view tree, optionally
 * add it to a parent, and then pass the root to bind. bind looks up each child by id in a fixed
 * order and stops at the first one that is absent, throwing an exception that names it. Only after
 * every lookup succeeds does it call the private constructor, so a returned binding never holds a
 * null view.
 */
package com.seldenex.androidtermdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.LookUpRow;
import com.galdalor.androidretailoriginationcomponent.SliderDurationRow;
import com.google.android.material.textview.MaterialTextView;
import com.seldenex.androidtermdeposit.R;
import com.seldenex.androidtermdeposit.presentation.views.DropdownInputView;

/**
 * Holds the layout root and its child views in final fields that are set once. Because the
 * constructor is private, every instance comes from bind, either called directly or reached
 * through inflate.
 */
public final class SetupDepositOtdFragmentBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so the layout's top element must be a
   * NestedScrollView for binding to succeed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DropdownInputView otdDropdownInputView;

  @NonNull
  public final MaterialTextView otdEndDateText;

  @NonNull
  public final RadioButton otdFixedRadioButton;

  @NonNull
  public final MaterialTextView otdForeignInterestRateTitle;

  @NonNull
  public final MaterialTextView otdForeignInterestRateValue;

  @NonNull
  public final LookUpRow otdInterestPaymentDropdown;

  @NonNull
  public final MaterialTextView otdInterestPaymentText;

  @NonNull
  public final MaterialTextView otdInterestRateTitle;

  @NonNull
  public final RadioGroup otdInterestRateTypeRadioGroup;

  @NonNull
  public final LinearLayout otdLinearRoot;

  @NonNull
  public final MaterialTextView otdLoanInterestDetails;

  @NonNull
  public final ButtonRow otdNextButton;

  @NonNull
  public final LinearLayout otdNumOfDaysLayout;

  @NonNull
  public final MaterialTextView otdNumOfDaysText;

  @NonNull
  public final SliderDurationRow otdSliderSavingsDuration;

  @NonNull
  public final RadioButton otdVariableRadioButton;

  private SetupDepositOtdFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull DropdownInputView otdDropdownInputView, @NonNull MaterialTextView otdEndDateText,
      @NonNull RadioButton otdFixedRadioButton,
      @NonNull MaterialTextView otdForeignInterestRateTitle,
      @NonNull MaterialTextView otdForeignInterestRateValue,
      @NonNull LookUpRow otdInterestPaymentDropdown,
      @NonNull MaterialTextView otdInterestPaymentText,
      @NonNull MaterialTextView otdInterestRateTitle,
      @NonNull RadioGroup otdInterestRateTypeRadioGroup, @NonNull LinearLayout otdLinearRoot,
      @NonNull MaterialTextView otdLoanInterestDetails, @NonNull ButtonRow otdNextButton,
      @NonNull LinearLayout otdNumOfDaysLayout, @NonNull MaterialTextView otdNumOfDaysText,
      @NonNull SliderDurationRow otdSliderSavingsDuration,
      @NonNull RadioButton otdVariableRadioButton) {
    this.rootView = rootView;
    this.otdDropdownInputView = otdDropdownInputView;
    this.otdEndDateText = otdEndDateText;
    this.otdFixedRadioButton = otdFixedRadioButton;
    this.otdForeignInterestRateTitle = otdForeignInterestRateTitle;
    this.otdForeignInterestRateValue = otdForeignInterestRateValue;
    this.otdInterestPaymentDropdown = otdInterestPaymentDropdown;
    this.otdInterestPaymentText = otdInterestPaymentText;
    this.otdInterestRateTitle = otdInterestRateTitle;
    this.otdInterestRateTypeRadioGroup = otdInterestRateTypeRadioGroup;
    this.otdLinearRoot = otdLinearRoot;
    this.otdLoanInterestDetails = otdLoanInterestDetails;
    this.otdNextButton = otdNextButton;
    this.otdNumOfDaysLayout = otdNumOfDaysLayout;
    this.otdNumOfDaysText = otdNumOfDaysText;
    this.otdSliderSavingsDuration = otdSliderSavingsDuration;
    this.otdVariableRadioButton = otdVariableRadioButton;
  }

  /**
   * Returns the exact view bind received, so this is the view to attach or hand to a container,
   * not any of the child fields.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree stays detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static SetupDepositOtdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false so that it returns the layout's own root
   * rather than the parent; attaching is then done separately with addView. If attachToRoot were
   * true, the inflater would return the parent, and bind would search and cast the parent instead
   * of the layout root.
   */
  @NonNull
  public static SetupDepositOtdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setup_deposit_otd_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the views below rootView and
   * does not match rootView itself. The order of the lookups decides which id is reported when
   * several views are absent.
   */
  @NonNull
  public static SetupDepositOtdFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block past the return and reaches the error lines, where id still
    // holds the id of the lookup that failed. For example, if otdEndDateText is absent, the first
    // lookup succeeds, id is left as R.id.otdEndDateText, the remaining fourteen lookups are
    // skipped, and the message names that id.
    missingId: {
      id = R.id.otdDropdownInputView;
      DropdownInputView otdDropdownInputView = ViewBindings.findChildViewById(rootView, id);
      if (otdDropdownInputView == null) {
        break missingId;
      }

      id = R.id.otdEndDateText;
      MaterialTextView otdEndDateText = ViewBindings.findChildViewById(rootView, id);
      if (otdEndDateText == null) {
        break missingId;
      }

      id = R.id.otdFixedRadioButton;
      RadioButton otdFixedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (otdFixedRadioButton == null) {
        break missingId;
      }

      id = R.id.otdForeignInterestRateTitle;
      MaterialTextView otdForeignInterestRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (otdForeignInterestRateTitle == null) {
        break missingId;
      }

      id = R.id.otdForeignInterestRateValue;
      MaterialTextView otdForeignInterestRateValue = ViewBindings.findChildViewById(rootView, id);
      if (otdForeignInterestRateValue == null) {
        break missingId;
      }

      id = R.id.otdInterestPaymentDropdown;
      LookUpRow otdInterestPaymentDropdown = ViewBindings.findChildViewById(rootView, id);
      if (otdInterestPaymentDropdown == null) {
        break missingId;
      }

      id = R.id.otdInterestPaymentText;
      MaterialTextView otdInterestPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (otdInterestPaymentText == null) {
        break missingId;
      }

      id = R.id.otdInterestRateTitle;
      MaterialTextView otdInterestRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (otdInterestRateTitle == null) {
        break missingId;
      }

      id = R.id.otdInterestRateTypeRadioGroup;
      RadioGroup otdInterestRateTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (otdInterestRateTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.otdLinearRoot;
      LinearLayout otdLinearRoot = ViewBindings.findChildViewById(rootView, id);
      if (otdLinearRoot == null) {
        break missingId;
      }

      id = R.id.otdLoanInterestDetails;
      MaterialTextView otdLoanInterestDetails = ViewBindings.findChildViewById(rootView, id);
      if (otdLoanInterestDetails == null) {
        break missingId;
      }

      id = R.id.otdNextButton;
      ButtonRow otdNextButton = ViewBindings.findChildViewById(rootView, id);
      if (otdNextButton == null) {
        break missingId;
      }

      id = R.id.otdNumOfDaysLayout;
      LinearLayout otdNumOfDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (otdNumOfDaysLayout == null) {
        break missingId;
      }

      id = R.id.otdNumOfDaysText;
      MaterialTextView otdNumOfDaysText = ViewBindings.findChildViewById(rootView, id);
      if (otdNumOfDaysText == null) {
        break missingId;
      }

      id = R.id.otdSliderSavingsDuration;
      SliderDurationRow otdSliderSavingsDuration = ViewBindings.findChildViewById(rootView, id);
      if (otdSliderSavingsDuration == null) {
        break missingId;
      }

      id = R.id.otdVariableRadioButton;
      RadioButton otdVariableRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (otdVariableRadioButton == null) {
        break missingId;
      }

      // If the root is not a NestedScrollView, this cast throws ClassCastException rather than the
      // missing-view exception below.
      return new SetupDepositOtdFragmentBinding((NestedScrollView) rootView, otdDropdownInputView,
          otdEndDateText, otdFixedRadioButton, otdForeignInterestRateTitle,
          otdForeignInterestRateValue, otdInterestPaymentDropdown, otdInterestPaymentText,
          otdInterestRateTitle, otdInterestRateTypeRadioGroup, otdLinearRoot, otdLoanInterestDetails,
          otdNextButton, otdNumOfDaysLayout, otdNumOfDaysText, otdSliderSavingsDuration,
          otdVariableRadioButton);
    }
    // getResourceName returns the full "package:type/entry" form, so the message shows the whole
    // id name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
