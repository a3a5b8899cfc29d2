/*
 * Turns four flow-outcome callbacks into named methods. Each method only invokes its matching
 * lambda, and the error method passes the exception through.
 */
package com.galdalor.retailOriginationCard.presentation.start

class CardRouter(
    private val finished: () -> Unit,
    private val closed: () -> Unit,
    private val error: (Throwable) -> Unit,
    private val userInteraction: () -> Unit,
) {
    fun onFinishFLow() {
        finished.invoke()
    }

    fun onCloseFlow() {
        closed.invoke()
    }

    fun onErrorFlow(exception: Throwable) {
        error.invoke(exception)
    }

    fun onUserInteracted() {
        userInteraction.invoke()
    }
}
