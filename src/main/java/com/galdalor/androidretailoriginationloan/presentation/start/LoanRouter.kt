/*
 * Holds five callbacks supplied by the caller and exposes one method per flow event that invokes
 * the matching callback; it keeps no other state.
 */
package com.galdalor.androidretailoriginationloan.presentation.start

import com.galdalor.androidretailoriginationloan.core.domain.entities.AnchorData

class LoanRouter(private val finished: (() -> Unit),
                 private val closed: (() -> Unit),
                 private val error: ((Throwable) -> Unit),
                 private val inquiry: ((AnchorData) -> Unit),
                 private val userInteraction: (() -> Unit)) {
    fun onFinishFLow() {
        this.finished.invoke()
    }

    fun onCloseFlow() {
        this.closed.invoke()
    }

    /**
     * The throwable is passed unchanged to the error callback.
     */
    fun onErrorFlow(exception: Throwable) {
        this.error.invoke(exception)
    }

    fun onInquiryInvoked(anchorData: AnchorData) {
        this.inquiry.invoke(anchorData)
    }

    fun onUserInteracted() {
        this.userInteraction.invoke()
    }
}
