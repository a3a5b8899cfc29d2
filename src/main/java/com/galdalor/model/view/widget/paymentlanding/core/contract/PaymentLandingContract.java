/*
 * Lets a payment landing view report the landing item the user picked back to the contract
 * implementation.
 */
package com.galdalor.model.view.widget.paymentlanding.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.paymentlanding.PaymentLandingItem;

public interface PaymentLandingContract extends NativeContract {

    void selectedPaymentLandingItem(PaymentLandingItem paymentLandingItem);
}
