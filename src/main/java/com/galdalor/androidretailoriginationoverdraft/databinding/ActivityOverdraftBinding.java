/*
 * Inflates the activity_overdraft layout and holds its root CoordinatorLayout plus four required
 * child views as final fields: a collapsing toolbar layout, a progress bar, the navigation host
 * container and a toolbar. Both inflate overloads end in bind. bind looks up each view by id and
 * either builds the binding or throws NullPointerException naming the first id it could not find.
 */
package com.galdalor.androidretailoriginationoverdraft.databinding;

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

import com.galdalor.androidretailoriginationoverdraft.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityOverdraftBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ProgressBar flowProgress;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every field has been found non-null.
   */
  private ActivityOverdraftBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ProgressBar flowProgress,
      @NonNull FragmentContainerView navHostFragment, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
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
  public static ActivityOverdraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverdraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from the parent, while leaving the attach decision to the next line.
    View root = inflater.inflate(R.layout.activity_overdraft, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverdraftBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, so a missing one can be reported.
    int id;
    // Any null lookup leaves the block with id still holding the missing view's id. Lookups run in
    // field order, so if both the toolbar layout and the toolbar are absent, only
    // collapsing_toolbar_layout is reported.
    missingId: {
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

      // Assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityOverdraftBinding((CoordinatorLayout) rootView, collapsingToolbarLayout,
          flowProgress, navHostFragment, toolbar);
    }
    // getResourceName returns the full package:type/entry name, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
