/*
 * Static predicates that classify a navigation destination id by comparing it with fixed resource
 * ids, grouping screens into extra, info, intermediate picker, anchor, sysbon and no-step-back
 * sets. Each set check returns false for a null id. canNavigateUp combines two of these checks and
 * so returns true for null.
 */
package com.galdalor.androidretailoriginationloan.presentation.utils;

import com.galdalor.androidretailoriginationloan.R;

import org.jetbrains.annotations.Nullable;

public abstract class NavExtKt {
    /**
     * Up navigation is allowed only when the destination is neither an extra view nor the anchor.
     * Both checks are false for null, so a null id yields true here.
     */
    public static final boolean canNavigateUp(@Nullable Integer destinationId) {
        return (!isExtraView(destinationId) && !isDestinationAnchor(destinationId));
    }

    public static final boolean isExtraView(@Nullable Integer destinationId) {
        // The null test must come first. Comparing a null Integer with an int id unboxes it and
        // would throw NullPointerException, and the same ordering is repeated in every predicate
        // below.
        return destinationId != null
                && (destinationId == R.id.sysbonFragment || destinationId == R.id.errorFragment);
    }

    public static final boolean isInfoView(@Nullable Integer destinationId) {
        return destinationId != null
                && (destinationId == R.id.detailsInterestInfoFragment || destinationId == R.id.pdfFragment);
    }

    public static final boolean isIntermediatePickerView(@Nullable Integer destinationId){
        return destinationId != null
                && (destinationId == R.id.accountPickerFragment || destinationId == R.id.documentPdfFragment || destinationId == R.id.loanApprovedFragment);
    }

    public static final boolean isDestinationAnchor(@Nullable Integer destinationId) {
        return (destinationId != null && destinationId == R.id.expressLoanFragment);
    }

    public static final boolean isDestinationSysbon(@Nullable Integer destinationId) {
        return (destinationId != null && destinationId == R.id.sysbonFragment);
    }

    public static final boolean isNoStepBackView(@Nullable Integer destinationId){
        // Membership is a plain equality chain, so adding a screen to this set means adding one
        // more comparison against its resource id.
        return destinationId != null
                && (destinationId == R.id.reviewSignFragment
                ||
                destinationId == R.id.signingProcedureFragment
                ||
                destinationId == R.id.detailsFragment);
    }
}
