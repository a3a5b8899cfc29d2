/*
 * Declares the card-flow backend operations as Kotlin suspend functions seen from Java: loading
 * the current interaction, closing a case, navigating to a destination, submitting data under an
 * action name, confirming a document and fetching a PDF by id. Each one completes with an
 * InteractionResponse.
 */
package com.galdalor.retailOriginationCard.core.data.repository;

import com.galdalor.android.flow.InteractionResponse;
import com.galdalor.retailOriginationCard.core.domain.entities.CloseCaseReq;
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem;
import com.galdalor.retailOriginationCard.core.domain.mappers.ConfirmDocumentReq;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CardDataSource {
    /**
     * Under the Kotlin suspend convention, the returned Object is either the response itself or
     * the coroutine suspension marker, in which case the result arrives later through $completion.
     */
    @Nullable
    Object getInteraction(@NotNull Continuation<? super InteractionResponse> $completion);

    @Nullable
    Object closeCase(@NotNull CloseCaseReq data, @NotNull Continuation<? super InteractionResponse> $completion);

    @Nullable
    Object navigateTo(@NotNull String destination, @NotNull Continuation<? super InteractionResponse> $completion);

    @Nullable
    Object submitData(@NotNull String action, @NotNull SubmitItem data, @NotNull Continuation<? super InteractionResponse> $completion);

    @Nullable
    Object confirmDocument(@NotNull ConfirmDocumentReq data, @NotNull Continuation<? super InteractionResponse> $completion);

    @Nullable
    Object getPdfDocument(@NotNull String documentId, @NotNull Continuation<? super InteractionResponse> $completion);
}
