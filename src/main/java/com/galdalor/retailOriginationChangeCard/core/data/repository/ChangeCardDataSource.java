package com.galdalor.retailOriginationChangeCard.core.data.repository;

import com.galdalor.android.flow.InteractionResponse;
import com.galdalor.retailOriginationChangeCard.core.domain.entities.CloseCaseReq;
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem;
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ConfirmDocumentReq;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Source of change card flow data, exposed as suspending calls returning an InteractionResponse.
 */
public interface ChangeCardDataSource {

    /**
     * Gets the current interaction data.
     *
     * @param continuation Coroutine interface to resume the operation.
     * @return InteractionResponse result of fetching the data.
     */
    @Nullable
    Object getInteraction(@NotNull Continuation<? super InteractionResponse> continuation);

    /**
     * Sends data from a user action.
     *
     * @param selectorKey    String defining the user action.
     * @param submitItem     submitItem from the user action.
     * @param continuation   Coroutine interface to resume the operation.
     * @return InteractionResponse  result of submitting the data
     */
    @Nullable
    Object submitData(@NotNull String selectorKey, @NotNull SubmitItem submitItem, @NotNull Continuation<? super InteractionResponse> continuation);

    /**
     * Seen from Java, each suspend call returns either the InteractionResponse or the coroutine
     * suspension marker. In the second case the response arrives later through the continuation.
     */
    @Nullable
    Object navigateTo(@NotNull String stateId, @NotNull Continuation<? super InteractionResponse> continuation);

    /**
     * Same suspend convention as above; the response for the given documentId is delivered through
     * the continuation when the call suspends.
     */
    @Nullable
    Object getPdfDocument(@NotNull String documentId, @NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    Object confirmDocument(@NotNull ConfirmDocumentReq confirmDocumentReq, @NotNull Continuation<? super InteractionResponse> continuation);

    /**
     * Same suspend convention; callers must handle the suspension marker rather than cast the
     * return value directly.
     */
    @Nullable
    Object closeCase(@NotNull CloseCaseReq closeCaseRequest, @NotNull Continuation<? super InteractionResponse> continuation);
}
