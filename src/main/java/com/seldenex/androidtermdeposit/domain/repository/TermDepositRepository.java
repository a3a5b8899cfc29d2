/*
 * Declares the term-deposit data operations as Kotlin suspend functions seen from Java. Each
 * method takes a Continuation last and returns Object, which under the coroutine convention is
 * either the finished result or the suspension marker, with the real value then delivered through
 * the continuation. Most operations are keyed by a case id. Submitting data and going back yield a
 * TermDepositModel, closing a case or confirming a document yields Unit, and the PDF arrives as
 * raw bytes.
 */
package com.seldenex.androidtermdeposit.domain.repository;

import com.galdalor.android.flow.InteractionResponse;
import com.seldenex.androidtermdeposit.data.network.client.requests.InterestRateRequest;
import com.seldenex.androidtermdeposit.presentation.model.InterestRates;
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TermDepositRepository {

    @Nullable
    Object fetchInterestRates(@NotNull InterestRateRequest interestRateRequest, @NotNull Continuation<? super InterestRates> $completion);

    /**
     * T leaves the payload type open, so any step's data can be submitted for a case through this
     * one call.
     */
    @Nullable
    <T> Object submitData(@NotNull String caseId, T data, @NotNull Continuation<? super TermDepositModel> $completion);

    @Nullable
    Object backNavigation(@NotNull String caseId, @NotNull Continuation<? super TermDepositModel> $completion);

    @Nullable
    Object closeCase(@NotNull String caseId, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object getInteraction(@NotNull Continuation<? super InteractionResponse> $completion);

    @Nullable
    Object confirmDocument(@NotNull String id, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object getPdfDocument(@NotNull String caseId, @NotNull Continuation<? super byte[]> $completion);

}
