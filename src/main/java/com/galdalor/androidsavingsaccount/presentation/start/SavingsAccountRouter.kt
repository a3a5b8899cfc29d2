/*
 * Adapts four caller-supplied callbacks into named flow events: finish, close, error with its
 * throwable, and inquiry with an anchor string. Each method only forwards to its callback.
 */
package com.galdalor.androidsavingsaccount.presentation.start

public class SavingsAccountRouter(
    private val finished: () -> Unit,
    private val closed: () -> Unit,
    private val error: (Throwable) -> Unit,
    private val inquiry: (String) -> Unit
) {
    public fun onFinishFLow() {
        finished.invoke()
    }

    public fun onCloseFlow() {
        closed.invoke()
    }

    public fun onErrorFlow(exception: Throwable) {
        error.invoke(exception)
    }

    public fun onInquiryInvoked(anchorData: String) {
        inquiry.invoke(anchorData)
    }
}
