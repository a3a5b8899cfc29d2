/*
 * Lets Koin build a LoanRouter whose callbacks forward to the given listener.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class LoanRouterFactory(
    private val listener: IRouterListener
) : (Scope, DefinitionParameters) -> LoanRouter {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): LoanRouter {
        // On close, LoanFlow.closeKoin() runs before onFlowClosed, so the listener is notified
        // only after that call returns.
        return LoanRouter(
            finished = listener::onFlowFinished,
            closed = {
                LoanFlow.closeKoin() // This closes the koin instance of loan flow
                listener.onFlowClosed()
            },
            error = listener::onFlowError,
            inquiry = listener::onInquiryInvoked,
            userInteraction = listener::onUserInteracted
        )
    }
}
