/*
 * Predicates that classify a navigation destination ID against fixed fragment IDs. The ID may be
 * null, and every predicate returns false for null except canNavigateUp. Most test one ID,
 * isNoStepBackView tests three, and canNavigateUp combines isExtraView and isDestinationAnchor.
 * The checks hold no state, so callers can pass the current destination at any time.
 */
package com.galdalor.retailOriginationChangeCard.presentation.utils;

import com.galdalor.retailOriginationChangeCard.R;

import org.jetbrains.annotations.Nullable;

public abstract class NavExtKt {
   /**
    * True unless the ID is changeSysbonFragment or changeCardOrderFragment. A null ID gives true,
    * because both helpers return false for null.
    */
   public static final boolean canNavigateUp(@Nullable Integer destinationId) {
      return !isExtraView(destinationId) && !isDestinationAnchor(destinationId);
   }

   public static final boolean isExtraView(@Nullable Integer destinationId) {
      // The null test must come first: comparing a null Integer with an int unboxes it and throws
      // NullPointerException.
      if (destinationId != null) {
         if (destinationId == R.id.changeSysbonFragment) {
            return true;
         }
      }

      return false;
   }

   /**
    * Tests the same single ID as isExtraView, changeSysbonFragment.
    */
   public static final boolean isDestinationSysbon(@Nullable Integer destinationId) {
      if (destinationId != null) {
         if (destinationId == R.id.changeSysbonFragment) {
            return true;
         }
      }

      return false;
   }

   public static final boolean isDestinationAnchor(@Nullable Integer destinationId) {
      if (destinationId != null) {
         if (destinationId == R.id.changeCardOrderFragment) {
            return true;
         }
      }

      return false;
   }

   public static final boolean isIntermediatePickerView(@Nullable Integer destinationId) {
      if (destinationId != null) {
         if (destinationId == R.id.changeCardApprovedFragment) {
            return true;
         }
      }

      return false;
   }

   public static final boolean isInfoView(@Nullable Integer destinationId) {
      if (destinationId != null) {
         if (destinationId == R.id.changeCardPdfViewerFragment) {
            return true;
         }
      }

      return false;
   }

   public static final boolean isErrorScreen(@Nullable Integer destinationId) {
      if (destinationId != null) {
         if (destinationId == R.id.changeErrorFragment) {
            return true;
         }
      }

      return false;
   }

   public static final boolean isNoStepBackView(@Nullable Integer destinationId) {
      // Each branch rechecks null before unboxing. For example, changeReviewSignFragment fails the
      // first test, matches the second and returns true, while any other non-null ID reaches the
      // last comparison and yields false.
      if (destinationId != null && destinationId == R.id.changeCardOfferFragment) {
         return true;
      } else if (destinationId != null && destinationId == R.id.changeReviewSignFragment) {
         return true;
      } else {
         return destinationId != null && destinationId == R.id.changeSigningProcedureFragment;
      }
   }
}
