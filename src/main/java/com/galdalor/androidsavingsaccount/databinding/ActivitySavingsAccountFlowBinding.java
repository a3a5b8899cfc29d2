/*
 * Binds the activity_savings_account_flow layout, whose root is a CoordinatorLayout, to typed
 * fields. inflate builds the tree and passes its root to bind. bind looks up six children by id in
 * a fixed order and calls the private constructor only when every lookup succeeds, so a returned
 * binding has all fields non-null. The two ProgressBar fields, flowProgress and progressBar, share
 * a type and differ only by id. A missing child ends binding with a NullPointerException rather
 * than a partly filled binding.
 */
package com.galdalor.androidsavingsaccount.databinding;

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

import com.galdalor.androidsavingsaccount.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivitySavingsAccountFlowBinding implements ViewBinding {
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
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySavingsAccountFlowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ProgressBar flowProgress, @NonNull FragmentContainerView navHostFragment,
      @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.flowProgress = flowProgress;
    this.navHostFragment = navHostFragment;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavingsAccountFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root keeps only the layout params its own layout
    // declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavingsAccountFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the inflated root itself, not the
    // parent; attaching happens in the next step only on request.
    View root = inflater.inflate(R.layout.activity_savings_account_flow, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavingsAccountFlowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, so the
    // code after the block runs only when a lookup returned null.
    missingId: {
      // The order of checks decides which id is reported when several are absent: with both appBar
      // and toolbar missing, appBar is named because it is checked first.
      id = R.id.appBar;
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

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CoordinatorLayout, even though every child
      // lookup succeeded.
      return new ActivitySavingsAccountFlowBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbarLayout, flowProgress, navHostFragment, progressBar, toolbar);
    }
    // id holds the last value set before the break, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
