/*
 * Declares the operations a savings account flow uses to load, advance, step back and close an
 * interaction and to fetch and confirm a PDF document. They are written in the Java shape of
 * Kotlin suspend functions: each method takes a trailing Continuation typed with its result and
 * returns Object, which by Kotlin's convention is either that result or the suspension marker.
 */
package com.galdalor.androidsavingsaccount.domain.repository;

import com.galdalor.android.flow.InteractionResponse;
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SavingsAccountRepository {

    @Nullable
    Object getInteraction(@NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    <T> Object submitData(@NotNull String interactionId, T data,
            @NotNull Continuation<? super SavingsAccountModel> continuation);

    @Nullable
    Object backNavigation(@NotNull String interactionId, @NotNull Continuation<? super SavingsAccountModel> continuation);

    @Nullable
    Object closeCase(@NotNull String interactionId, @NotNull Continuation<? super InteractionResponse> continuation);

    @Nullable
    Object getPdfDocument(@NotNull String downloadUrl, @NotNull Continuation<? super byte[]> continuation);

    @Nullable
    Object confirmDocument(@NotNull String flowId, @NotNull Continuation<? super Unit> continuation);
}
