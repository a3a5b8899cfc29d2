/*
 * Binds the views of the activity_loan_flow layout to typed final fields, so callers reach the app
 * bar, collapsing toolbar, progress bar, fragment host and toolbar without looking them up. A
 * binding comes from an inflate method, which builds the view tree and passes it to bind, or from
 * bind called on an existing root. bind looks up each required child once and throws if one is
 * absent, so every public field of a built binding holds a non-null view.
 */
package com.galdalor.androidretailoriginationloan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationloan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityLoanFlowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's CoordinatorLayout root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ProgressBar flowProgress;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityLoanFlowBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ProgressBar flowProgress,
      @NonNull FragmentContainerView navHostFragment, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.flowProgress = flowProgress;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoanFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoanFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so bind receives the layout's own
    // root rather than the parent; passing the parent still lets the root's layout parameters be
    // created from it.
    View root = inflater.inflate(R.layout.activity_loan_flow, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoanFlowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.flowProgress;
      ProgressBar flowProgress = ViewBindings.findChildViewById(rootView, id);
      if (flowProgress == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type fails this cast with
      // ClassCastException instead of the missing-view error.
      return new ActivityLoanFlowBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbarLayout, flowProgress, navHostFragment, toolbar);
    }
    // getResourceName returns the id in package:type/entry form, so a missing toolbar gives a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
