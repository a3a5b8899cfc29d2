/*
 * Acts as a Koin definition that builds a CardRouter whose callbacks forward the card flow's
 * events to the given listener.
 */
package com.galdalor.retailOriginationCard.presentation.start

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class CardRouterFactory(
    private val listener: IRouterListener,
) : (Scope, DefinitionParameters) -> CardRouter {
    /**
     * Only the close callback adds work: it closes CardFlow's Koin before telling the listener the
     * flow was closed.
     */
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters,
    ): CardRouter = CardRouter(
        finished = listener::onFlowFinished,
        closed = {
            CardFlow.closeKoin()
            listener.onFlowClosed()
        },
        error = listener::onFlowError,
        userInteraction = listener::onUserInteracted,
    )
}
