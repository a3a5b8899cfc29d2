/*
 * Callbacks a host gets when the flow finishes, opens an inquiry by its external id, fails with a
 * Throwable, or is closed.
 */
package com.galdalor.androidsavingsaccount.presentation.start;

import org.jetbrains.annotations.NotNull;

public interface IRouterListener {
    void onFlowFinished();

    void onInquiryInvoked(@NotNull String externalInquiryId);

    void onFlowError(@NotNull Throwable throwable);

    void onFlowClosed();
}
