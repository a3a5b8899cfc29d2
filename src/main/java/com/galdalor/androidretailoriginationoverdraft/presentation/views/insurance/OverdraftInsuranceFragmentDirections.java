/*
 * Static factory for the one navigation action from the insurance screen to the document PDF
 * viewer. The private constructor keeps the class from being instantiated.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.insurance;

import androidx.annotation.NonNull;

public final class OverdraftInsuranceFragmentDirections {
    private OverdraftInsuranceFragmentDirections() {
    }

    @NonNull
    public static OverdraftInsuranceFragmentDirections$ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment actionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment(@NonNull String relativeUrl, @NonNull String documentType, @NonNull String documentName, boolean neededToSign, @NonNull String caseKey, @NonNull String documentSource) {
        // Passes 0 for the ignored trailing int so that the public constructor is reached. Null
        // strings still throw IllegalArgumentException from the validating constructor.
        return new OverdraftInsuranceFragmentDirections$ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment(relativeUrl, documentType, documentName, neededToSign, caseKey, documentSource, 0);
    }
}
