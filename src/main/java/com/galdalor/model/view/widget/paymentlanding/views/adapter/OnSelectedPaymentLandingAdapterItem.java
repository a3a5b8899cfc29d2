/*
 * Callback through which the payment landing list reports the item a user tapped.
 */
package com.galdalor.model.view.widget.paymentlanding.views.adapter;

import com.galdalor.model.client.paymentlanding.PaymentLandingItem;

public interface OnSelectedPaymentLandingAdapterItem {
    void onSelectedPaymentLandingAdapterItem(PaymentLandingItem item);
}
