/*
 * Callbacks that report how a flow ended: finished, closed, or failed with an error.
 */
package com.seldenex.androidtermdeposit.presentation.start;

import org.jetbrains.annotations.NotNull;

public interface IRouterListener {
    void onFlowFinished();
    void onFlowClosed();
    void onFlowError(@NotNull Throwable e);
}
