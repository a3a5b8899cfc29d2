/*
 * Binds the term deposit flow activity's layout to typed fields. inflate builds the view tree from
 * activity_term_deposit_flow and hands its root to bind, which looks up each required child by ID
 * and builds the binding only when all five are found. The root must be a CoordinatorLayout, or
 * the cast in bind throws a ClassCastException. Callers reach the toolbars, the two progress bars
 * and the nav host through the public final fields, which the private constructor sets once.
 */
package com.seldenex.androidtermdeposit.databinding;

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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.seldenex.androidtermdeposit.R;

/**
 * Holds the views of activity_term_deposit_flow: the collapsing toolbar with the close menu, the step progress, the busy indicator and the journey's nav host.
 */
public final class ActivityTermDepositFlowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout otdCollapsingToolbarLayout;

  @NonNull
  public final ProgressBar otdFlowProgress;

  @NonNull
  public final FragmentContainerView otdNavHostFragment;

  @NonNull
  public final ProgressBar otdProgressBar;

  @NonNull
  public final MaterialToolbar otdToolbar;

  private ActivityTermDepositFlowBinding(@NonNull CoordinatorLayout rootView, @NonNull CollapsingToolbarLayout otdCollapsingToolbarLayout, @NonNull ProgressBar otdFlowProgress, @NonNull FragmentContainerView otdNavHostFragment, @NonNull ProgressBar otdProgressBar, @NonNull MaterialToolbar otdToolbar) {
    this.rootView = rootView;
    this.otdCollapsingToolbarLayout = otdCollapsingToolbarLayout;
    this.otdFlowProgress = otdFlowProgress;
    this.otdNavHostFragment = otdNavHostFragment;
    this.otdProgressBar = otdProgressBar;
    this.otdToolbar = otdToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermDepositFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params declared on the XML root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermDepositFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and only added to parent afterwards. Passing
    // attachToParent true with a null parent therefore fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_term_deposit_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermDepositFlowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the collapsing toolbar
      // layout, the first one checked, is named.
      id = R.id.otdCollapsingToolbarLayout;
      CollapsingToolbarLayout otdCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (otdCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.otdFlowProgress;
      ProgressBar otdFlowProgress = ViewBindings.findChildViewById(rootView, id);
      if (otdFlowProgress == null) {
        break missingId;
      }

      id = R.id.otdNavHostFragment;
      FragmentContainerView otdNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (otdNavHostFragment == null) {
        break missingId;
      }

      id = R.id.otdProgressBar;
      ProgressBar otdProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (otdProgressBar == null) {
        break missingId;
      }

      id = R.id.otdToolbar;
      MaterialToolbar otdToolbar = ViewBindings.findChildViewById(rootView, id);
      if (otdToolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new ActivityTermDepositFlowBinding((CoordinatorLayout) rootView, otdCollapsingToolbarLayout, otdFlowProgress, otdNavHostFragment, otdProgressBar, otdToolbar);
    }
    // getResourceName gives the fully qualified package:id/entry form, so the message names the ID
    // in full rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
