/*
 * Turns four callbacks supplied by the host into named flow events. Each method only invokes its
 * matching lambda, so the host decides what finishing, closing, errors and user interaction mean.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.start

class OverdraftRouter(
    private val finished: () -> Unit,
    private val closed: () -> Unit,
    private val error: (error: Throwable) -> Unit,
    private val userInteraction: () -> Unit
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
