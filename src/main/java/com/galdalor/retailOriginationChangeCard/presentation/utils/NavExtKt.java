package com.galdalor.retailOriginationChangeCard.presentation.utils;

import com.galdalor.retailOriginationChangeCard.R;

import org.jetbrains.annotations.Nullable;

/**
 * Checks on a nullable destination ID. A null ID never matches, so every check is false for null.
 */
public abstract class NavExtKt {
   /**
    * Up navigation is refused on changeSysbonFragment and changeCardOrderFragment. A null ID
    * yields true, since both checks are then false.
    */
   public static final boolean canNavigateUp(@Nullable Integer $this$canNavigateUp) {
      return !isExtraView($this$canNavigateUp) && !isDestinationAnchor($this$canNavigateUp);
   }

   public static final boolean isExtraView(@Nullable Integer $this$isExtraView) {
      if ($this$isExtraView != null) {
         // Comparing the Integer with an int unboxes it. The null test above keeps the unboxing
         // from throwing NullPointerException.
         if ($this$isExtraView == R.id.changeSysbonFragment) {
            return true;
         }
      }

      return false;
   }

   /**
    * Matches the same destination ID as isExtraView.
    */
   public static final boolean isDestinationSysbon(@Nullable Integer $this$isDestinationSysbon) {
      if ($this$isDestinationSysbon != null) {
         if ($this$isDestinationSysbon == R.id.changeSysbonFragment) {
            return true;
         }
      }

      return false;
   }

   public static final boolean isDestinationAnchor(@Nullable Integer $this$isDestinationAnchor) {
      if ($this$isDestinationAnchor != null) {
         if ($this$isDestinationAnchor == R.id.changeCardOrderFragment) {
            return true;
         }
      }

      return false;
   }

   public static final boolean isIntermediatePickerView(@Nullable Integer $this$isIntermediatePickerView) {
      if ($this$isIntermediatePickerView != null) {
         if ($this$isIntermediatePickerView == R.id.changeCardApprovedFragment) {
            return true;
         }
      }

      return false;
   }

   public static final boolean isInfoView(@Nullable Integer $this$isInfoView) {
      if ($this$isInfoView != null) {
         if ($this$isInfoView == R.id.changeCardPdfViewerFragment) {
            return true;
         }
      }

      return false;
   }

   public static final boolean isErrorScreen(@Nullable Integer $this$isErrorScreen) {
      if ($this$isErrorScreen != null) {
         if ($this$isErrorScreen == R.id.changeErrorFragment) {
            return true;
         }
      }

      return false;
   }

   /**
    * Three destinations count here: changeCardOfferFragment, changeReviewSignFragment and
    * changeSigningProcedureFragment.
    */
   public static final boolean isNoStepBackView(@Nullable Integer $this$isNoStepBackView) {
      if ($this$isNoStepBackView != null && $this$isNoStepBackView == R.id.changeCardOfferFragment) {
         return true;
      } else if ($this$isNoStepBackView != null && $this$isNoStepBackView == R.id.changeReviewSignFragment) {
         return true;
      } else {
         return $this$isNoStepBackView != null && $this$isNoStepBackView == R.id.changeSigningProcedureFragment;
      }
   }
}
