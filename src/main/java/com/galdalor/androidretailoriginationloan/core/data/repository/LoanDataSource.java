/*
 * Declares the loan-flow operations a data source must offer: submit an item under an id, fetch
 * the current interaction, navigate to an id, run a loan calculation, confirm a document, fetch a
 * PDF by opaque id and close a case. Each method has the Java shape of a Kotlin suspend function,
 * taking a Continuation and producing an InteractionResponse.
 */
package com.galdalor.androidretailoriginationloan.core.data.repository;

import com.galdalor.android.flow.InteractionResponse;
import com.galdalor.androidretailoriginationloan.core.domain.entities.CloseCaseReq;
import com.galdalor.androidretailoriginationloan.core.domain.entities.ConfirmDocumentReq;
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanCalcReq;
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoanDataSource {

    /**
     * Under the coroutine convention the returned Object is either the finished
     * InteractionResponse or the suspension marker, with the result delivered later through the
     * continuation.
     */
    @Nullable
    Object submitData(@NotNull String id, @NotNull SubmitItem item, @NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    Object getInteraction(@NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    Object navigateTo(@NotNull String id, @NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    Object loanCalc(@NotNull LoanCalcReq calcReq, @NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    Object confirmDocument(@NotNull ConfirmDocumentReq id, @NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    Object getPdfDocument(@NotNull String opaqueId, @NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    Object closeCase(@NotNull CloseCaseReq caseReq, @NotNull Continuation<? super InteractionResponse> continuation);
}
