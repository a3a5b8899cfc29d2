/*
 * Static factory for the three navigation actions leaving the insurance screen. Two return
 * direction objects that carry arguments, built through their public marker constructors with 0 as
 * the marker; the third returns an ActionOnlyNavDirections holding only the action id.
 */
package com.galdalor.retailOriginationCard.presentation.views.insurance;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galdalor.retailOriginationCard.R;
import com.galdalor.retailOriginationCard.presentation.views.insurance.entities.InsuranceItemView;

public final class InsuranceFragmentDirections {
    /**
     * Private constructor blocks instantiation; only the static factories are reachable.
     */
    private InsuranceFragmentDirections() {
    }

    @NonNull
    public static InsuranceFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment actionInsuranceFragmentToInsuranceDetailsFragment(@NonNull InsuranceItemView insurnaceItem) {
        return new InsuranceFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment(insurnaceItem, 0);
    }

    /**
     * This action carries no arguments, so a plain ActionOnlyNavDirections with an empty argument
     * Bundle suffices.
     */
    @NonNull
    public static NavDirections actionInsuranceFragmentToInsuranceCoverageFragment2() {
        return new ActionOnlyNavDirections(R.id.action_insuranceFragment_to_insuranceCoverageFragment2);
    }

    /**
     * Argument order must match the direction class constructor; any null string throws
     * IllegalArgumentException there.
     */
    @NonNull
    public static InsuranceFragmentDirections$ActionInsuranceFragmentToCardPdfViewerFragment actionInsuranceFragmentToCardPdfViewerFragment(@NonNull String relativeUrl, @NonNull String documentType, @NonNull String documentName, boolean neededToSign, @NonNull String caseKey, @NonNull String documentSource) {
        return new InsuranceFragmentDirections$ActionInsuranceFragmentToCardPdfViewerFragment(relativeUrl, documentType, documentName, neededToSign, caseKey, documentSource, 0);
    }
}
