package com.seldenex.androidtermdeposit.presentation.utils;

import com.seldenex.androidtermdeposit.R;

import org.jetbrains.annotations.Nullable;

public abstract class NavExtKt {
   /**
    * Null, or any id other than customerDataOtdFragment, gives false.
    */
   public static final boolean isCustomerDataView(@Nullable Integer destinationId) {
      int CUSTOMER_DATA_OTD_FRAGMENT = R.id.customerDataOtdFragment;
      return destinationId != null && destinationId == CUSTOMER_DATA_OTD_FRAGMENT;
   }

   /**
    * True only for accountSelectionOtdFragment or documentPdfOtdFragment. Null gives false.
    */
   public static final boolean isExtraView(@Nullable Integer destinationId) {
      int ACCOUNT_SELECTION_OTD_FRAGMENT = R.id.accountSelectionOtdFragment;
      if (destinationId == null || destinationId != ACCOUNT_SELECTION_OTD_FRAGMENT) {
         int DOCUMENT_PDF_OTD_FRAGMENT = R.id.documentPdfOtdFragment;
         if (destinationId == null || destinationId != DOCUMENT_PDF_OTD_FRAGMENT) {
            return false;
         }
      }

      return true;
   }
}
