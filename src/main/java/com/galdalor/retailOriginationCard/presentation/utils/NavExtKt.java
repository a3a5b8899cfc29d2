/*
 * Static predicates that sort a nullable navigation destination id into groups by comparing it
 * against fixed R.id values: intermediate picker views, views with no step back, extra views and
 * info views. Every check returns false for null, so an unknown or missing current destination
 * belongs to no group. canNavigateUp combines two of the checks and so answers true for null.
 */
package com.galdalor.retailOriginationCard.presentation.utils;

import com.galdalor.retailOriginationCard.R;

import org.jetbrains.annotations.Nullable;

public abstract class NavExtKt {
    /**
     * True when the id equals cardApprovedFragment or accountPickerFragment; the local is
     * reassigned between the two comparisons and the second one decides the result.
     */
    public static final boolean isIntermediatePickerView(@Nullable Integer curDst) {
        int destinationId = R.id.cardApprovedFragment;
        if (curDst != null && curDst.intValue() == destinationId) {
            return true;
        } else {
            destinationId = R.id.accountPickerFragment;
            return curDst != null && curDst.intValue() == destinationId;
        }
    }

    /**
     * Matches any of three destinations, cardDetailFragment, reviewSignFragment or
     * signingProcedureFragment, checked in that order and stopping at the first match.
     */
    public static final boolean isNoStepBackView(@Nullable Integer curDst) {
        int destinationId = R.id.cardDetailFragment;
        if (curDst != null && curDst.intValue() == destinationId) {
            return true;
        } else {
            destinationId = R.id.reviewSignFragment;
            if (curDst != null && curDst.intValue() == destinationId) {
                return true;
            } else {
                destinationId = R.id.signingProcedureFragment;
                return curDst != null && curDst.intValue() == destinationId;
            }
        }
    }

    /**
     * sysbonFragment and cardErrorFragment count as extra views; sysbonFragment is also matched on
     * its own by isDestinationSysbon.
     */
    public static final boolean isExtraView(@Nullable Integer curDst) {
        int destinationId = R.id.sysbonFragment;
        if (curDst != null && curDst.intValue() == destinationId) {
            return true;
        } else {
            destinationId = R.id.cardErrorFragment;
            return curDst != null && curDst.intValue() == destinationId;
        }
    }

    /**
     * Four destinations count as info views: both PDF viewer fragments and the insurance details
     * and coverage fragments.
     */
    public static final boolean isInfoView(@Nullable Integer curDst) {
        int destinationId = R.id.pdfViewerFragment;
        if (curDst != null && curDst.intValue() == destinationId) {
            return true;
        } else {
            destinationId = R.id.cardPdfViewerFragment;
            if (curDst != null && curDst.intValue() == destinationId) {
                return true;
            } else {
                destinationId = R.id.insuranceDetailsFragment;
                if (curDst != null && curDst.intValue() == destinationId) {
                    return true;
                } else {
                    destinationId = R.id.insuranceCoverageFragment;
                    return curDst != null && curDst.intValue() == destinationId;
                }
            }
        }
    }

    public static final boolean isDestinationSysbon(@Nullable Integer curDst) {
        return curDst != null && curDst.intValue() == R.id.sysbonFragment;
    }

    /**
     * Up navigation is refused on extra views and on the cardOrderFragment anchor; e.g.
     * canNavigateUp(null) gives !false && !false = true.
     */
    public static final boolean canNavigateUp(@Nullable Integer curDst) {
        return !isExtraView(curDst) && !isDestinationAnchor(curDst);
    }

    public static final boolean isDestinationAnchor(@Nullable Integer curDst) {
        return curDst != null && curDst.intValue() == R.id.cardOrderFragment;
    }
}
