/*
 * Gathers static factories for the three navigation actions leaving the insurance health screen.
 * Two of them build direction objects that carry arguments, passing the values with a trailing 0
 * to the public constructors. The third wraps only an action id in ActionOnlyNavDirections, since
 * that move carries no arguments.
 */
package com.galdalor.retailOriginationCard.presentation.views.insurance;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galdalor.retailOriginationCard.R;
import com.galdalor.retailOriginationCard.presentation.views.insurance.entities.InsuranceItemView;

public final class InsuranceHealthFragmentDirections {
    /**
     * Private, so the class serves only as a holder of static factory methods.
     */
    private InsuranceHealthFragmentDirections() {
    }

    @NonNull
    public static InsuranceHealthFragmentDirections$ActionInsuranceHealthFragmentToCardPdfViewerFragment actionInsuranceHealthFragmentToCardPdfViewerFragment(@NonNull String relativeUrl, @NonNull String documentType, @NonNull String documentName, boolean neededToSign, @NonNull String caseKey, @NonNull String documentSource) {
        // Nulls passed here reach the private constructor and throw IllegalArgumentException
        // there, in argument order.
        return new InsuranceHealthFragmentDirections$ActionInsuranceHealthFragmentToCardPdfViewerFragment(relativeUrl, documentType, documentName, neededToSign, caseKey, documentSource, 0);
    }

    @NonNull
    public static InsuranceHealthFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment actionInsuranceFragmentToInsuranceDetailsFragment(@NonNull InsuranceItemView insurnaceItem) {
        // A null item throws IllegalArgumentException from the constructor.
        return new InsuranceHealthFragmentDirections$ActionInsuranceFragmentToInsuranceDetailsFragment(insurnaceItem, 0);
    }

    @NonNull
    public static NavDirections actionInsuranceFragmentToInsuranceCoverageFragment2() {
        // Returns a new instance on each call, with only the action id and no arguments of its
        // own.
        return new ActionOnlyNavDirections(R.id.action_insuranceFragment_to_insuranceCoverageFragment2);
    }
}
