/*
 * View side of the upcoming-payment widget, bound to an UpcomingPaymentContract: a view can load
 * the payment list or show one payment's details.
 */
package com.galdalor.model.view.widget.payments.upcomingpayments.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.payment.domen.PaymentItem;

public interface UpcomingPaymentView<T extends UpcomingPaymentContract> extends NativeView<T> {
    void getPaymentList();

    void showPaymentDetails(PaymentItem item);
}
