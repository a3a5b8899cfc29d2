package com.galdalor.androidretailoriginationoverdraft.presentation.start;

import org.jetbrains.annotations.NotNull;

/**
 * Start flow router listener
 */
public interface IRouterListener {
    /**
     * Callback on flow finished successfully
     */
    void onFlowFinished();

    /**
     * Callback on flow closed
     */
    void onFlowClosed();

    /**
     * Callback on flow finished with error
     *
     * @param error Exception thrown
     */
    void onFlowError(@NotNull Throwable error);

    /**
     * Callback on user interacting with flow
     */
    void onUserInteracted();
}
