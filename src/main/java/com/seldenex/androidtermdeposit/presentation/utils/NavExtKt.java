/*
 * Static checks on a nullable navigation destination id that compare it against fixed resource
 * ids.
 */
package com.seldenex.androidtermdeposit.presentation.utils;

import com.seldenex.androidtermdeposit.R;

import org.jetbrains.annotations.Nullable;

public abstract class NavExtKt {
   public static final boolean isCustomerDataView(@Nullable Integer destinationId) {
      // A null id is false, because the comparison only runs after the null test.
      return destinationId != null && destinationId == R.id.customerDataOtdFragment;
   }

   public static final boolean isExtraView(@Nullable Integer destinationId) {
      // Returns true only for the account-selection id or the document-PDF id; null or any other
      // id falls through to false.
      if (destinationId == null || destinationId != R.id.accountSelectionOtdFragment) {
         if (destinationId == null || destinationId != R.id.documentPdfOtdFragment) {
            return false;
         }
      }

      return true;
   }
}
