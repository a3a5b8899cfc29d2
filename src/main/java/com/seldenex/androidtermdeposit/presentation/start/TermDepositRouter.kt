package com.seldenex.androidtermdeposit.presentation.start

/**
 *  Router which is used for listening events like finish, close or error of Term Deposit Journey
 */

@Suppress("UNUSED")
class TermDepositRouter(
    private val finished: () -> Unit,
    private val closed: () -> Unit,
    private val error: (Throwable) -> Unit
) {

    /**
     * Each method only forwards to the callback given at construction. No state is kept.
     */
    fun onCloseFlow() {
        closed.invoke()
    }

    fun onErrorFlow(exception: Throwable) {
        error.invoke(exception)
    }

    fun onFinishFLow() {
        finished.invoke()
    }
}
