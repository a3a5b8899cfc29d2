/*
 * Binds the fragment_card_approved layout to typed references. inflate builds the view tree, bind
 * finds the CardNameValueRow, the final-offer MaterialTextView and the primary ButtonRow by id,
 * and the constructor stores them with the NestedScrollView root. Each field is non-null once
 * construction finishes, because bind throws before constructing if any lookup fails.
 */
package com.galdalor.retailOriginationCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.retailOriginationCard.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCardApprovedBinding implements ViewBinding {
   @NonNull
   private final NestedScrollView rootView;
   @NonNull
   public final CardNameValueRow cardviewApprovedCardView;
   @NonNull
   public final MaterialTextView finalOfferMessage;
   @NonNull
   public final ButtonRow primaryButton;

   private FragmentCardApprovedBinding(@NonNull NestedScrollView rootView, @NonNull CardNameValueRow cardviewApprovedCardView, @NonNull MaterialTextView finalOfferMessage, @NonNull ButtonRow primaryButton) {
      this.rootView = rootView;
      this.cardviewApprovedCardView = cardviewApprovedCardView;
      this.finalOfferMessage = finalOfferMessage;
      this.primaryButton = primaryButton;
   }

   @NonNull
   public NestedScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentCardApprovedBinding inflate(@NonNull LayoutInflater inflater) {
      // Shortcut for inflating with no parent and no attachment.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static FragmentCardApprovedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The third argument is always false, so inflation alone never attaches; parent, when given,
      // only shapes layout params.
      View root = inflater.inflate(R.layout.fragment_card_approved, parent, false);
      // A true flag with a null parent fails here with NullPointerException, so callers that
      // attach must pass the container.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static FragmentCardApprovedBinding bind(@NonNull View rootView) {
      // ViewBindings.findChildViewById searches the views below rootView, so these ids must belong
      // to descendants of the root.
      int id = R.id.cardview_approved_card_view;
      CardNameValueRow cardviewApprovedCardView = (CardNameValueRow)ViewBindings.findChildViewById(rootView, id);
      String missingId;
      // Lookups run card row, then message, then button; the first absent one ends bind with a
      // NullPointerException naming its resource.
      if (cardviewApprovedCardView == null) {
         missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         id = R.id.final_offer_message;
         MaterialTextView finalOfferMessage = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
         if (finalOfferMessage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         } else {
            id = R.id.primaryButton;
            ButtonRow primaryButton = (ButtonRow)ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
               missingId = rootView.getResources().getResourceName(id);
               throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
               // rootView must be a NestedScrollView for this cast to succeed.
               return new FragmentCardApprovedBinding((NestedScrollView)rootView, cardviewApprovedCardView, finalOfferMessage, primaryButton);
            }
         }
      }
   }
}
