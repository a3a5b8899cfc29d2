/*
 * Callback contract through which a flow reports an error, completion, user interaction or closing
 * to its host.
 */
package com.galdalor.retailOriginationCard.presentation.start;

import org.jetbrains.annotations.NotNull;

public interface IRouterListener {

    void onFlowError(@NotNull Throwable error);

    void onFlowFinished();

    void onUserInteracted();

    void onFlowClosed();
}
