/*
 * Connects the fragment_express_loan layout to typed references. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up seventeen child views by ID and
 * passes them, with the root cast to NestedScrollView, to the private constructor. The resulting
 * object holds only final references set once, so callers read its public fields directly after
 * inflate or bind returns. Every listed view is required: if any ID is absent under the root, bind
 * throws instead of returning a partial binding.
 */
package com.galdalor.androidretailoriginationloan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.BoolRow;
import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.LookUpRow;
import com.galdalor.androidretailoriginationcomponent.RadioGroupRow;
import com.galdalor.androidretailoriginationcomponent.SliderAmountRow;
import com.galdalor.androidretailoriginationloan.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the 'fragment_express_loan' layout file. Provides direct references to
 *  all views that have an ID.
 */
@SuppressWarnings("all")
public final class FragmentExpressLoanBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot; it is the same View
   * object that was passed to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /** A reference to the view with ID: 'R.id.adults_label'. */
  @NonNull
  public final MaterialTextView adultsLabel;

  /** A reference to the view with ID: 'R.id.agree_loan'. */
  @NonNull
  public final BoolRow agreeLoan;

  /** A reference to the view with ID: 'R.id.children_label'. */
  @NonNull
  public final MaterialTextView childrenLabel;

  /** A reference to the view with ID: 'R.id.dependent_family_adults'. */
  @NonNull
  public final LookUpRow dependentFamilyAdults;

  /** A reference to the view with ID: 'R.id.dependent_family_children'. */
  @NonNull
  public final LookUpRow dependentFamilyChildren;

  /** A reference to the view with ID: 'R.id.dependent_family_members_container'. */
  @NonNull
  public final ConstraintLayout dependentFamilyMembersContainer;

  /** A reference to the view with ID: 'R.id.dependent_family_members_info'. */
  @NonNull
  public final TextView dependentFamilyMembersInfo;

  /** A reference to the view with ID: 'R.id.dependent_family_members_row'. */
  @NonNull
  public final RadioGroupRow dependentFamilyMembersRow;

  /** A reference to the view with ID: 'R.id.dependent_family_type'. */
  @NonNull
  public final LookUpRow dependentFamilyType;

  /** A reference to the view with ID: 'R.id.dependent_family_type_info'. */
  @NonNull
  public final TextView dependentFamilyTypeInfo;

  /** A reference to the view with ID: 'R.id.dependent_family_type_label'. */
  @NonNull
  public final MaterialTextView dependentFamilyTypeLabel;

  /** A reference to the view with ID: 'R.id.employment_status'. */
  @NonNull
  public final LookUpRow employmentStatus;

  /** A reference to the view with ID: 'R.id.monthly_expenses_row'. */
  @NonNull
  public final SliderAmountRow monthlyExpensesRow;

  /** A reference to the view with ID: 'R.id.primaryButton'. */
  @NonNull
  public final ButtonRow primaryButton;

  /** A reference to the view with ID: 'R.id.sisbon_container'. */
  @NonNull
  public final LinearLayout sisbonContainer;

  /** A reference to the view with ID: 'R.id.sisbon_text'. */
  @NonNull
  public final TextView sisbonText;

  /** A reference to the view with ID: 'R.id.why_need_info'. */
  @NonNull
  public final TextView whyNeedInfo;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null. Arguments are positional and several parameters share a type (four
   * LookUpRow, four TextView, three MaterialTextView), so swapping two in the call would still
   * compile but point fields at the wrong views.
   */
  private FragmentExpressLoanBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView adultsLabel, @NonNull BoolRow agreeLoan,
      @NonNull MaterialTextView childrenLabel, @NonNull LookUpRow dependentFamilyAdults,
      @NonNull LookUpRow dependentFamilyChildren,
      @NonNull ConstraintLayout dependentFamilyMembersContainer,
      @NonNull TextView dependentFamilyMembersInfo, @NonNull RadioGroupRow dependentFamilyMembersRow,
      @NonNull LookUpRow dependentFamilyType, @NonNull TextView dependentFamilyTypeInfo,
      @NonNull MaterialTextView dependentFamilyTypeLabel, @NonNull LookUpRow employmentStatus,
      @NonNull SliderAmountRow monthlyExpensesRow, @NonNull ButtonRow primaryButton,
      @NonNull LinearLayout sisbonContainer, @NonNull TextView sisbonText,
      @NonNull TextView whyNeedInfo) {
    // Plain assignments with no checks; the non-null guarantee on every field comes from bind
    // having tested each lookup before calling here.
    this.rootView = rootView;
    this.adultsLabel = adultsLabel;
    this.agreeLoan = agreeLoan;
    this.childrenLabel = childrenLabel;
    this.dependentFamilyAdults = dependentFamilyAdults;
    this.dependentFamilyChildren = dependentFamilyChildren;
    this.dependentFamilyMembersContainer = dependentFamilyMembersContainer;
    this.dependentFamilyMembersInfo = dependentFamilyMembersInfo;
    this.dependentFamilyMembersRow = dependentFamilyMembersRow;
    this.dependentFamilyType = dependentFamilyType;
    this.dependentFamilyTypeInfo = dependentFamilyTypeInfo;
    this.dependentFamilyTypeLabel = dependentFamilyTypeLabel;
    this.employmentStatus = employmentStatus;
    this.monthlyExpensesRow = monthlyExpensesRow;
    this.primaryButton = primaryButton;
    this.sisbonContainer = sisbonContainer;
    this.sisbonText = sisbonText;
    this.whyNeedInfo = whyNeedInfo;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    // Returns the top of the tree that all the public fields point into, for the caller to place
    // in its view hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentExpressLoanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpressLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_express_loan, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly; the root is added as the parent's last child.
      parent.addView(root);
    }
    // bind runs after any attachment, so if an ID is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any root whose tree matches the layout, including one inflated elsewhere; rootView
   * must be a NestedScrollView, or the cast on the success path throws ClassCastException.
   */
  @NonNull
  public static FragmentExpressLoanBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is set just before each lookup, so when a break leaves the block it still holds the ID
    // that was not found. Lookups run in field order and stop at the first miss. Example: if
    // adults_label is present but agree_loan is not, the block exits with id equal to
    // R.id.agree_loan, and the fifteen later IDs are never searched.
    missingId: {
      id = R.id.adults_label;
      // findChildViewById searches the views below rootView, not rootView itself. The generic
      // result is cast to the declared type on assignment, so a view with this ID but a different
      // class fails with ClassCastException rather than the missing-view error.
      MaterialTextView adultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (adultsLabel == null) {
        break missingId;
      }

      id = R.id.agree_loan;
      BoolRow agreeLoan = ViewBindings.findChildViewById(rootView, id);
      if (agreeLoan == null) {
        break missingId;
      }

      id = R.id.children_label;
      MaterialTextView childrenLabel = ViewBindings.findChildViewById(rootView, id);
      if (childrenLabel == null) {
        break missingId;
      }

      id = R.id.dependent_family_adults;
      LookUpRow dependentFamilyAdults = ViewBindings.findChildViewById(rootView, id);
      if (dependentFamilyAdults == null) {
        break missingId;
      }

      id = R.id.dependent_family_children;
      LookUpRow dependentFamilyChildren = ViewBindings.findChildViewById(rootView, id);
      if (dependentFamilyChildren == null) {
        break missingId;
      }

      id = R.id.dependent_family_members_container;
      ConstraintLayout dependentFamilyMembersContainer = ViewBindings.findChildViewById(rootView, id);
      if (dependentFamilyMembersContainer == null) {
        break missingId;
      }

      id = R.id.dependent_family_members_info;
      TextView dependentFamilyMembersInfo = ViewBindings.findChildViewById(rootView, id);
      if (dependentFamilyMembersInfo == null) {
        break missingId;
      }

      id = R.id.dependent_family_members_row;
      RadioGroupRow dependentFamilyMembersRow = ViewBindings.findChildViewById(rootView, id);
      if (dependentFamilyMembersRow == null) {
        break missingId;
      }

      id = R.id.dependent_family_type;
      LookUpRow dependentFamilyType = ViewBindings.findChildViewById(rootView, id);
      if (dependentFamilyType == null) {
        break missingId;
      }

      id = R.id.dependent_family_type_info;
      TextView dependentFamilyTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (dependentFamilyTypeInfo == null) {
        break missingId;
      }

      id = R.id.dependent_family_type_label;
      MaterialTextView dependentFamilyTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (dependentFamilyTypeLabel == null) {
        break missingId;
      }

      id = R.id.employment_status;
      LookUpRow employmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (employmentStatus == null) {
        break missingId;
      }

      id = R.id.monthly_expenses_row;
      SliderAmountRow monthlyExpensesRow = ViewBindings.findChildViewById(rootView, id);
      if (monthlyExpensesRow == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonRow primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.sisbon_container;
      LinearLayout sisbonContainer = ViewBindings.findChildViewById(rootView, id);
      if (sisbonContainer == null) {
        break missingId;
      }

      id = R.id.sisbon_text;
      TextView sisbonText = ViewBindings.findChildViewById(rootView, id);
      if (sisbonText == null) {
        break missingId;
      }

      id = R.id.why_need_info;
      TextView whyNeedInfo = ViewBindings.findChildViewById(rootView, id);
      if (whyNeedInfo == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. This cast is the first point where the
      // root's type is checked, so a wrong root type fails only after every child was found.
      return new FragmentExpressLoanBinding((NestedScrollView) rootView, adultsLabel, agreeLoan,
          childrenLabel, dependentFamilyAdults, dependentFamilyChildren,
          dependentFamilyMembersContainer, dependentFamilyMembersInfo, dependentFamilyMembersRow,
          dependentFamilyType, dependentFamilyTypeInfo, dependentFamilyTypeLabel, employmentStatus,
          monthlyExpensesRow, primaryButton, sisbonContainer, sisbonText, whyNeedInfo);
    }
    // Turns the failing ID into its full resource name, for example one ending in id/agree_loan.
    // getResourceName throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view is reported as an unchecked NullPointerException, so
    // callers of inflate and bind need no try block but crash on a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
