/*
 * Coroutine-style use case as seen from Java: each method takes a trailing Continuation and
 * returns Object. That Object is either the Result itself or a suspension marker, in which case
 * the Result arrives later through the continuation.
 */
package com.galdalor.engagementchannels.notifications;

import com.galdalor.engagementchannels.core.util.Result;
import com.galdalor.engagementchannels.notifications.dto.ActionRecipeUpsertRequest;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationSettingsUseCase {

    @Nullable
    Object getAccounts(@NotNull List<String> accountIdList, @NotNull Continuation<? super Result> continuation);

    @Nullable
    Object upsertActionRecipe(@NotNull ActionRecipeUpsertRequest actionRecipeUpsertRequest,
            @NotNull Continuation<? super Result> continuation);
}
