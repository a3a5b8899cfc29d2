/*
 * Callbacks a flow uses to tell its host it closed, failed with a cause, finished, or saw user
 * interaction.
 */
package com.galdalor.retailOriginationChangeCard.presentation.start;

import org.jetbrains.annotations.NotNull;

public interface IRouterListener {
  void onFlowClosed();

  void onFlowError(@NotNull Throwable throwable);

  void onFlowFinished();

  void onUserInteracted();
}
