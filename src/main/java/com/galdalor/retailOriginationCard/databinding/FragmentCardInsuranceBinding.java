/*
 * Binds the fragment_card_insurance layout to typed references for the insurance screen. inflate
 * builds the view tree, bind resolves twelve children by id plus the root, and the constructor
 * stores all of them. The NestedScrollView root is exposed both privately through getRoot and
 * publicly as container, one object under two names. A layout missing any of the twelve ids cannot
 * be bound at all, since bind throws on the first absent one.
 */
package com.galdalor.retailOriginationCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalor.androidretailoriginationcomponent.BoolRow;
import com.galdalor.androidretailoriginationcomponent.ButtonRow;
import com.galdalor.androidretailoriginationcomponent.CardNameValueRow;
import com.galdalor.androidretailoriginationcomponent.InsuranceRow;
import com.galdalor.retailOriginationCard.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every public field is final and non-null after construction, so callers can use them without
 * checks; instances come only from bind, since the constructor is private.
 */
public final class FragmentCardInsuranceBinding implements ViewBinding {
   @NonNull
   private final NestedScrollView rootView;
   /**
    * BoolRow found under accept_insurance; it is the first lookup in bind, so its absence is
    * reported before any other.
    */
   @NonNull
   public final BoolRow acceptInsurance;
   @NonNull
   public final CardNameValueRow cardviewLimitMonthlyPayment;
   /**
    * Same object as rootView; see bind.
    */
   @NonNull
   public final NestedScrollView container;
   @NonNull
   public final RecyclerView insuranceCellList;
   @NonNull
   public final LinearLayout insuranceDetailsContainer;
   @NonNull
   public final MaterialTextView insuranceDetailsTitle;
   @NonNull
   public final TextView insuranceFootNote;
   /**
    * insuranceItemDetails1 and insuranceItemDetails2 share a type but have separate ids,
    * insurance_item_details_1 and _2, so each must exist on its own.
    */
   @NonNull
   public final MaterialTextView insuranceItemDetails1;
   @NonNull
   public final MaterialTextView insuranceItemDetails2;
   @NonNull
   public final InsuranceRow insuranceItemRow;
   /**
    * insurancePrimaryButton and insuranceSkipButton are both ButtonRow views, told apart only by
    * their ids.
    */
   @NonNull
   public final ButtonRow insurancePrimaryButton;
   @NonNull
   public final ButtonRow insuranceSkipButton;
   /**
    * interested_in_insurance is looked up last; a layout lacking only this view fails after the
    * other eleven lookups succeed.
    */
   @NonNull
   public final BoolRow interestedInInsurance;

   /**
    * Parameters follow the fields' alphabetical order; bind passes the root for both rootView and
    * container, so the two are identical.
    */
   private FragmentCardInsuranceBinding(@NonNull NestedScrollView rootView, @NonNull BoolRow acceptInsurance, @NonNull CardNameValueRow cardviewLimitMonthlyPayment,
                                        @NonNull NestedScrollView container, @NonNull RecyclerView insuranceCellList, @NonNull LinearLayout insuranceDetailsContainer,
                                        @NonNull MaterialTextView insuranceDetailsTitle, @NonNull TextView insuranceFootNote, @NonNull MaterialTextView insuranceItemDetails1,
                                        @NonNull MaterialTextView insuranceItemDetails2, @NonNull InsuranceRow insuranceItemRow, @NonNull ButtonRow insurancePrimaryButton,
                                        @NonNull ButtonRow insuranceSkipButton, @NonNull BoolRow interestedInInsurance) {
      this.rootView = rootView;
      this.acceptInsurance = acceptInsurance;
      this.cardviewLimitMonthlyPayment = cardviewLimitMonthlyPayment;
      this.container = container;
      this.insuranceCellList = insuranceCellList;
      this.insuranceDetailsContainer = insuranceDetailsContainer;
      this.insuranceDetailsTitle = insuranceDetailsTitle;
      this.insuranceFootNote = insuranceFootNote;
      this.insuranceItemDetails1 = insuranceItemDetails1;
      this.insuranceItemDetails2 = insuranceItemDetails2;
      this.insuranceItemRow = insuranceItemRow;
      this.insurancePrimaryButton = insurancePrimaryButton;
      this.insuranceSkipButton = insuranceSkipButton;
      this.interestedInInsurance = interestedInInsurance;
   }

   @NonNull
   public NestedScrollView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentCardInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no container layout params and stays detached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static FragmentCardInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The attach flag is never forwarded to the inflater; passing false keeps inflation detached
      // while still letting a non-null parent supply layout params.
      View root = inflater.inflate(R.layout.fragment_card_insurance, parent, false);
      // Attaching is a separate step after inflation, and with attachToParent true it requires a
      // non-null parent.
      if (attachToParent) {
         parent.addView(root);
      }

      // bind runs on the fresh root, so any missing view throws before the caller receives a
      // binding.
      return bind(root);
   }

   @NonNull
   public static FragmentCardInsuranceBinding bind(@NonNull View rootView) {
      // missingId is shared by all twelve failure branches, and each one fills it just before
      // throwing.
      String missingId;
      // Lookups run in a fixed order matching the constructor's parameters, from accept_insurance
      // through interested_in_insurance; findChildViewById searches only below rootView.
      int id = R.id.accept_insurance;
      BoolRow acceptInsurance = (BoolRow)ViewBindings.findChildViewById(rootView, id);
      if (acceptInsurance == null) {
         // getResourceName yields the full package:id/name string, so the NullPointerException
         // message identifies the absent view, for example one ending in id/accept_insurance.
         missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         id = R.id.cardview_limit_monthly_payment;
         CardNameValueRow cardviewLimitMonthlyPayment = (CardNameValueRow)ViewBindings.findChildViewById(rootView, id);
         if (cardviewLimitMonthlyPayment == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         } else {
            // container is the root itself, cast rather than looked up, because findChildViewById
            // does not match rootView; a root that is not a NestedScrollView throws
            // ClassCastException here, before the remaining ten lookups.
            NestedScrollView container = (NestedScrollView)rootView;
            id = R.id.insurance_cell_list;
            RecyclerView insuranceCellList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (insuranceCellList == null) {
               missingId = rootView.getResources().getResourceName(id);
               throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
               id = R.id.insurance_details_container;
               // insurance_details_container is typed LinearLayout, so the view with this id must
               // be a LinearLayout or the cast throws ClassCastException.
               LinearLayout insuranceDetailsContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
               if (insuranceDetailsContainer == null) {
                  missingId = rootView.getResources().getResourceName(id);
                  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
               } else {
                  id = R.id.insurance_details_title;
                  MaterialTextView insuranceDetailsTitle = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
                  if (insuranceDetailsTitle == null) {
                     missingId = rootView.getResources().getResourceName(id);
                     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                  } else {
                     id = R.id.insurance_foot_note;
                     // insuranceFootNote is typed as a plain TextView while the titles and details
                     // use MaterialTextView; the cast accepts any TextView subclass.
                     TextView insuranceFootNote = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (insuranceFootNote == null) {
                        missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                     } else {
                        id = R.id.insurance_item_details_1;
                        MaterialTextView insuranceItemDetails1 = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
                        if (insuranceItemDetails1 == null) {
                           missingId = rootView.getResources().getResourceName(id);
                           throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                           id = R.id.insurance_item_details_2;
                           MaterialTextView insuranceItemDetails2 = (MaterialTextView)ViewBindings.findChildViewById(rootView, id);
                           if (insuranceItemDetails2 == null) {
                              missingId = rootView.getResources().getResourceName(id);
                              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                           } else {
                              id = R.id.insurance_item_row;
                              // Each cast here only checks the found view's class; a view with the
                              // right id but another type throws ClassCastException rather than
                              // the missing-view NullPointerException.
                              InsuranceRow insuranceItemRow = (InsuranceRow)ViewBindings.findChildViewById(rootView, id);
                              if (insuranceItemRow == null) {
                                 missingId = rootView.getResources().getResourceName(id);
                                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                              } else {
                                 id = R.id.insurance_primary_button;
                                 ButtonRow insurancePrimaryButton = (ButtonRow)ViewBindings.findChildViewById(rootView, id);
                                 if (insurancePrimaryButton == null) {
                                    missingId = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                 } else {
                                    id = R.id.insurance_skip_button;
                                    ButtonRow insuranceSkipButton = (ButtonRow)ViewBindings.findChildViewById(rootView, id);
                                    if (insuranceSkipButton == null) {
                                       missingId = rootView.getResources().getResourceName(id);
                                       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    } else {
                                       id = R.id.interested_in_insurance;
                                       BoolRow interestedInInsurance = (BoolRow)ViewBindings.findChildViewById(rootView, id);
                                       if (interestedInInsurance == null) {
                                          missingId = rootView.getResources().getResourceName(id);
                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                       } else {
                                          // Reached only when all twelve lookups succeed; the root
                                          // is cast again for rootView, the same object already
                                          // stored as container.
                                          return new FragmentCardInsuranceBinding((NestedScrollView)rootView, acceptInsurance, cardviewLimitMonthlyPayment, container, insuranceCellList, insuranceDetailsContainer, insuranceDetailsTitle, insuranceFootNote, insuranceItemDetails1, insuranceItemDetails2, insuranceItemRow, insurancePrimaryButton, insuranceSkipButton, interestedInInsurance);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
