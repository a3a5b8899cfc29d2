/*
 * Declares the overdraft flow's data operations: fetching an interaction, calculating a duration,
 * submitting data, confirming a document, navigating, fetching a PDF document and closing a case.
 * Each operation ends in an InteractionResponse. Every method has the Java shape of a Kotlin
 * suspend function: the trailing Continuation receives the result, and the returned Object is
 * either that result or the coroutine suspension marker.
 */
package com.galdalor.androidretailoriginationoverdraft.core.data.repository;

import com.galdalor.android.flow.InteractionResponse;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.CloseCaseReq;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.ConfirmDocumentReq;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.DurationCalcReq;
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OverdraftDataSource {

    @Nullable
    Object getInteraction(@NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    Object durationCalc(@NotNull DurationCalcReq durationCalcRequest, @NotNull Continuation<? super InteractionResponse> continuation);

    /**
     * Takes the data type as a separate string beside the SubmitItem payload.
     */
    @Nullable
    Object submitData(@NotNull String dataType, @NotNull SubmitItem submitData, @NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    Object confirmDocument(@NotNull ConfirmDocumentReq confirmDocumentReq, @NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    Object navigateTo(@NotNull String navigateToItem, @NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    Object getPdfDocument(@NotNull String documentId, @NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    Object closeCase(@NotNull CloseCaseReq closeCaseReq, @NotNull Continuation<? super InteractionResponse> continuation);
}
