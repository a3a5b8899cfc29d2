package com.galdalor.android.widget.paymentorder.core.contract;

/**
 * Phases of the payment order flow, declared in the order a user passes through them: initiate,
 * schedule, review, overview.
 */
public enum Mode {

    /**
     * The initial phase of a flow.
     * A user initiates a payment order here by filling in the payment form.
     */
    INITIATE,

    /**
     * After the initiation phase, a user is redirected here to be able to schedule or review the payment order.
     */
    SCHEDULE,


    /**
     * After scheduling the payment order, a user is redirected here to be able to verify the payment order.
     */
    REVIEW,

    /**
     * After approving the payment order in the review phase, a user is redirected here to see the overview of the
     * payment order, such as payment order id, payment order status.
     */
    OVERVIEW
}
