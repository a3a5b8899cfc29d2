/*
 * Integer codes for payment navigation destinations, numbered 0 through 8 with no gaps, plus a
 * check for the standing-order code; NavigationPaymentDetails carries one of these codes, or -1
 * when none is set.
 */
package com.galdalor.model.view.widget.payments.upcomingpayments.dto;

public final class NavigationTypePaymentDetails {
    public static final int NAVIGATION_TYPE_LAST_FIVE_PAYMENTS = 0;
    public static final int NAVIGATION_TYPE_UPCOMING_PAYMENTS = 1;
    public static final int NAVIGATION_TYPE_PAST_PAYMENTS = 2;
    public static final int NAVIGATION_TYPE_STANDING_ORDER_PAYMENTS = 3;
    public static final int NAVIGATION_TYPE_E_DOCUMENT = 4;
    public static final int NAVIGATION_TYPE_CREDIT_CARD = 5;
    public static final int NAVIGATION_TYPE_INVESTMENT_SAVING = 6;
    public static final int NAVIGATION_TYPE_PAYMENT_OF_ADDITIONAL_PREMIUMS = 7;
    public static final int NAVIGATION_TYPE_PAYMENT_OF_UNPAID_PREMIUMS = 8;

    /**
     * Only code 3 counts, so -1 and every other value return false.
     */
    public static boolean isStandingOrderPayments(int typePayment) {
        return typePayment == NAVIGATION_TYPE_STANDING_ORDER_PAYMENTS;
    }
}
