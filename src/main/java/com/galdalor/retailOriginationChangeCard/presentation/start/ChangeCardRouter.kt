/*
 * Forwards flow outcomes (finish, close, error and user interaction) to the callbacks passed at
 * construction. Each method just invokes its matching lambda.
 */
package com.galdalor.retailOriginationChangeCard.presentation.start

class ChangeCardRouter(
    private val finished: () -> Unit,
    private val closed: () -> Unit,
    private val error: (Throwable) -> Unit,
    private val userInteraction: () -> Unit
) {

    fun onCloseFlow() = closed()

    fun onFinishFLow() = finished()

    fun onErrorFlow(exception: Throwable) {
        error(exception)
    }

    fun onUserInteracted() {
        userInteraction()
    }
}
