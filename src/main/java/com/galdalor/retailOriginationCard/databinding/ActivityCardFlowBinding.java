/*
 * Binds the activity_card_flow layout to typed references. inflate builds the view tree from the
 * layout, bind finds the four required children by id, and the private constructor stores them
 * with the CoordinatorLayout root. Callers then reach the toolbar, collapsing toolbar, progress
 * bar and fragment host through the public fields without repeated lookups.
 */
package com.galdalor.retailOriginationCard.databinding;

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

import com.galdalor.retailOriginationCard.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityCardFlowBinding implements ViewBinding {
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

   private ActivityCardFlowBinding(@NonNull CoordinatorLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ProgressBar flowProgress, @NonNull FragmentContainerView navHostFragment, @NonNull MaterialToolbar toolbar) {
      this.rootView = rootView;
      this.collapsingToolbarLayout = collapsingToolbarLayout;
      this.flowProgress = flowProgress;
      this.navHostFragment = navHostFragment;
      this.toolbar = toolbar;
   }

   @NonNull
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates with no parent, so the root gets no layout params from a container and is not
    * attached anywhere.
    */
   @NonNull
   public static ActivityCardFlowBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * When attachToParent is true, parent must be non-null, because the view is added with
    * parent.addView after inflation.
    */
   @NonNull
   public static ActivityCardFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always passes false here, so the inflater only uses parent to build layout params;
      // attaching, when asked for, happens in the next step instead.
      View root = inflater.inflate(R.layout.activity_card_flow, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Looks up each required child in a fixed order (collapsing toolbar, progress bar, fragment
    * host, toolbar) and stops at the first one that is absent; rootView must itself be a
    * CoordinatorLayout, or the final cast throws ClassCastException.
    */
   @NonNull
   public static ActivityCardFlowBinding bind(@NonNull View rootView) {
      String missingId;
      int id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
         // The exception message carries the full resource name of the missing id, in the
         // package:id/name form that getResourceName returns.
         missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         id = R.id.flowProgress;
         ProgressBar flowProgress = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
         if (flowProgress == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         } else {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = (FragmentContainerView)ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
               missingId = rootView.getResources().getResourceName(id);
               throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
               id = R.id.toolbar;
               MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(rootView, id);
               if (toolbar == null) {
                  missingId = rootView.getResources().getResourceName(id);
                  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
               } else {
                  return new ActivityCardFlowBinding((CoordinatorLayout)rootView, collapsingToolbarLayout, flowProgress, navHostFragment, toolbar);
               }
            }
         }
      }
   }
}
