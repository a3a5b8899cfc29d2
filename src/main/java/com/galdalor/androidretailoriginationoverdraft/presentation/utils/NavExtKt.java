/*
 * Static checks that sort a nullable navigation destination id against fixed R.id destinations.
 * Each check returns false for null, so callers can pass the current destination id without
 * testing it first. canNavigateUp is built from two of the other checks.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.utils;

import com.galdalor.androidretailoriginationoverdraft.R;

import org.jetbrains.annotations.Nullable;

public abstract class NavExtKt {

    public static final boolean isDestinationAnchor(@Nullable Integer destinationId) {
        return destinationId != null && destinationId == R.id.orderFragment;
    }

    public static final boolean isDestinationSysbon(@Nullable Integer destinationId) {
        return destinationId != null && destinationId == R.id.sysbonFragment;
    }

    /**
     * Returns true when the id matches either of the two PDF viewer destinations. Any other id, or
     * null, gives false.
     */
    public static final boolean isInfoView(@Nullable Integer destinationId) {
        if (destinationId != null && destinationId == R.id.overdraftPdfViewerFragment) {
            return true;
        } else {
            if (destinationId != null && destinationId == R.id.overdraftDocumentPdfViewerFragment) {
                return true;
            } else {
                return destinationId != null && destinationId == R.id.overdraftPdfViewerFragment;
            }
        }
    }

    public static final boolean isIntermediatePickerView(@Nullable Integer destinationId) {
        return destinationId != null && destinationId == R.id.overdraftApprovedFragment;
    }

    /**
     * Groups the sysbon and error destinations. isDestinationSysbon also matches the sysbon id, so
     * both checks return true for it.
     */
    public static final boolean isExtraView(@Nullable Integer destinationId) {
        if (destinationId != null && destinationId == R.id.sysbonFragment) {
            return true;
        } else {
            return destinationId != null && destinationId == R.id.overdraftErrorFragment;
        }
    }

    /**
     * Up navigation is blocked for the sysbon, error and order destinations. A null id makes both
     * helpers false, so null yields true here.
     */
    public static final boolean canNavigateUp(@Nullable Integer destinationId) {
        return !isExtraView(destinationId) && !isDestinationAnchor(destinationId);
    }

    /**
     * Returns true only for the standard details, review-sign and signing procedure destinations.
     */
    public static final boolean isNoStepBackView(@Nullable Integer destinationId) {
        if (destinationId != null && destinationId == R.id.overdraftStandardDetailsFragment) {
            return true;
        } else {
            if (destinationId != null && destinationId == R.id.overdraftReviewSignFragment) {
                return true;
            } else {
                return destinationId != null && destinationId == R.id.overdraftSigningProcedureFragment;
            }
        }
    }
}
