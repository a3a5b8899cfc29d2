/*
 * Binds the fragment_card_error layout to typed references. inflate builds the view tree, bind
 * finds the continue ButtonRow and the error title and message TextViews by id, and the
 * constructor keeps them with the LinearLayout root. Unlike the scroll-based screens, getRoot here
 * returns a LinearLayout.
 */
package com.galdalor.retailOriginationCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.retailOriginationCard.R;

public final class FragmentCardErrorBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final ButtonRow continueButton;
   @NonNull
   public final TextView errorMessage;
   @NonNull
   public final TextView errorTitle;

   private FragmentCardErrorBinding(@NonNull LinearLayout rootView, @NonNull ButtonRow continueButton, @NonNull TextView errorMessage, @NonNull TextView errorTitle) {
      this.rootView = rootView;
      this.continueButton = continueButton;
      this.errorMessage = errorMessage;
      this.errorTitle = errorTitle;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentCardErrorBinding inflate(@NonNull LayoutInflater inflater) {
      // Convenience form with no parent: the root is neither attached nor given container layout
      // params.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static FragmentCardErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflates detached; if attachToParent is true, the next step adds the root to
      // parent, which must then be non-null.
      View root = inflater.inflate(R.layout.fragment_card_error, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static FragmentCardErrorBinding bind(@NonNull View rootView) {
      // Checks continueButton, then errorMessage, then errorTitle; the first absent view stops
      // bind with a NullPointerException carrying its resource name.
      int id = R.id.continueButton;
      ButtonRow continueButton = (ButtonRow)ViewBindings.findChildViewById(rootView, id);
      String missingId;
      if (continueButton == null) {
         // getResourceName turns the int id into a readable package:id/name string for the
         // message.
         missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         id = R.id.errorMessage;
         TextView errorMessage = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (errorMessage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         } else {
            id = R.id.errorTitle;
            TextView errorTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
               missingId = rootView.getResources().getResourceName(id);
               throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
               // The cast requires the layout root to be a LinearLayout; otherwise
               // ClassCastException is thrown after all three lookups succeed.
               return new FragmentCardErrorBinding((LinearLayout)rootView, continueButton, errorMessage, errorTitle);
            }
         }
      }
   }
}
