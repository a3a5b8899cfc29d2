/*
 * Coroutine-backed notification operations exposed to Java: fetch by request, mark a list or
 * everything as read, and delete by id. Each method returns either the Result or a suspension
 * marker through its trailing Continuation.
 */
package com.galdalor.engagementchannels.notifications;

import com.galdalor.engagementchannels.core.util.Result;
import com.galdalor.engagementchannels.notifications.dto.GetNotificationsRequest;

import java.net.URISyntaxException;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationsUseCase {

    /**
     * Declares the checked URISyntaxException, so Java callers must catch or rethrow it, unlike
     * the other three methods.
     */
    @Nullable
    Object getNotifications(
        @NotNull GetNotificationsRequest getNotificationsRequest,
        @NotNull Continuation<? super Result> continuation
    ) throws URISyntaxException;

    @Nullable
    Object markNotificationsAsRead(@NotNull List<String> notificationIdList,
            @NotNull Continuation<? super Result> continuation);

    @Nullable
    Object markAllNotificationsAsRead(@NotNull Continuation<? super Result> continuation);

    @Nullable
    Object deleteNotification(@NotNull String notificationId, @NotNull Continuation<? super Result> continuation);
}
