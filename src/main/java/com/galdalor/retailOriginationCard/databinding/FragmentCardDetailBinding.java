/*
 * Binds the fragment_card_detail layout to typed references. inflate builds the view tree, bind
 * resolves five children by id plus the root itself, and the constructor stores them. The
 * NestedScrollView root appears twice, as the private rootView returned by getRoot and as the
 * public container field, so both point at one object.
 */
package com.galdalor.retailOriginationCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.InfoRow;
import com.galdalor.androidretailoriginationcomponent.SliderAmountRow;
import com.galdalor.retailOriginationCard.R;
import com.galdalor.retailOriginationCard.common.widgets.CardAspectRatio;

public final class FragmentCardDetailBinding implements ViewBinding {
   @NonNull
   private final NestedScrollView rootView;
   @NonNull
   public final CardAspectRatio cardDetails;
   @NonNull
   public final RecyclerView cellList;
   @NonNull
   public final NestedScrollView container;
   @NonNull
   public final InfoRow infoRow;
   @NonNull
   public final ButtonRow primaryButton;
   @NonNull
   public final SliderAmountRow slider;

   private FragmentCardDetailBinding(@NonNull NestedScrollView rootView, @NonNull CardAspectRatio cardDetails, @NonNull RecyclerView cellList, @NonNull NestedScrollView container, @NonNull InfoRow infoRow, @NonNull ButtonRow primaryButton, @NonNull SliderAmountRow slider) {
      this.rootView = rootView;
      this.cardDetails = cardDetails;
      this.cellList = cellList;
      this.container = container;
      this.infoRow = infoRow;
      this.primaryButton = primaryButton;
      this.slider = slider;
   }

   @NonNull
   public NestedScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attachment, which leaves the root without container layout
      // params.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches by itself; the attach step below is separate, and with
      // attachToParent true it needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_card_detail, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static FragmentCardDetailBinding bind(@NonNull View rootView) {
      // Lookups go cardDetails, cell_list, info_row, primaryButton, slider; the first one missing
      // throws, so later ones are never reached.
      int id = R.id.cardDetails;
      CardAspectRatio cardDetails = (CardAspectRatio)ViewBindings.findChildViewById(rootView, id);
      String missingId;
      if (cardDetails == null) {
         // Resolves the numeric id to its full resource name so the NullPointerException says
         // which view the layout lacks.
         missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         id = R.id.cell_list;
         RecyclerView cellList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
         if (cellList == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         } else {
            // container is not searched for: it is the root cast directly, because
            // findChildViewById looks only below rootView and would not find the root itself.
            NestedScrollView container = (NestedScrollView)rootView;
            id = R.id.info_row;
            // info_row is searched for after the root cast, so a wrong root type fails with
            // ClassCastException before any of the remaining lookups run.
            InfoRow infoRow = (InfoRow)ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
               missingId = rootView.getResources().getResourceName(id);
               throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
               id = R.id.primaryButton;
               ButtonRow primaryButton = (ButtonRow)ViewBindings.findChildViewById(rootView, id);
               if (primaryButton == null) {
                  missingId = rootView.getResources().getResourceName(id);
                  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
               } else {
                  id = R.id.slider;
                  SliderAmountRow slider = (SliderAmountRow)ViewBindings.findChildViewById(rootView, id);
                  if (slider == null) {
                     missingId = rootView.getResources().getResourceName(id);
                     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                  } else {
                     // The root is cast a second time for rootView; it is the same object as
                     // container.
                     return new FragmentCardDetailBinding((NestedScrollView)rootView, cardDetails, cellList, container, infoRow, primaryButton, slider);
                  }
               }
            }
         }
      }
   }
}
