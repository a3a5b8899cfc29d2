/*
 * Callback contract the loan flow uses to report that it finished, failed with a Throwable, was
 * closed, requested an inquiry with AnchorData, or saw user interaction.
 */
package com.galdalor.androidretailoriginationloan.presentation.start;

import com.galdalor.androidretailoriginationloan.core.domain.entities.AnchorData;

import org.jetbrains.annotations.NotNull;

public interface IRouterListener {
    void onFlowFinished();

    void onFlowError(@NotNull Throwable error);

    void onInquiryInvoked(@NotNull AnchorData anchorData);

    void onFlowClosed();

    void onUserInteracted();
}
