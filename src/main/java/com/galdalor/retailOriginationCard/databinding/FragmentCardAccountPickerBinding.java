/*
 * Binds the fragment_card_account_picker layout to typed references. inflate builds the view tree,
 * bind finds the account RecyclerView and the cancel TextView by id, and the constructor keeps
 * them with the NestedScrollView root.
 */
package com.galdalor.retailOriginationCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.retailOriginationCard.R;

public final class FragmentCardAccountPickerBinding implements ViewBinding {
   @NonNull
   private final NestedScrollView rootView;
   @NonNull
   public final RecyclerView accountList;
   @NonNull
   public final TextView accountPickerCancelButton;

   private FragmentCardAccountPickerBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView accountList, @NonNull TextView accountPickerCancelButton) {
      this.rootView = rootView;
      this.accountList = accountList;
      this.accountPickerCancelButton = accountPickerCancelButton;
   }

   @NonNull
   public NestedScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentCardAccountPickerBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes a null parent and no attach, so the inflated root has no container layout params.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static FragmentCardAccountPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached even when attachToParent is true, then attaches through parent.addView,
      // which needs a non-null parent in that case.
      View root = inflater.inflate(R.layout.fragment_card_account_picker, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static FragmentCardAccountPickerBinding bind(@NonNull View rootView) {
      // accountList is checked before the cancel button, so when both are absent the exception
      // names accountList.
      int id = R.id.accountList;
      RecyclerView accountList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
      String missingId;
      if (accountList == null) {
         // Turns the numeric id into its resource name for the NullPointerException message, for
         // example a message ending in id/accountList.
         missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         id = R.id.account_picker_cancel_button;
         TextView accountPickerCancelButton = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (accountPickerCancelButton == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         } else {
            // The cast requires the layout's root to be a NestedScrollView; any other root type
            // throws ClassCastException here.
            return new FragmentCardAccountPickerBinding((NestedScrollView)rootView, accountList, accountPickerCancelButton);
         }
      }
   }
}
