/*
 * Calls from the standing order view back to its host: it reports the chosen payment and supplies
 * the product whose id scopes the list.
 */
package com.galdalor.model.view.widget.payments.standingorder.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.PaymentAdapterItem;

public interface StandingOrderContract extends NativeContract {

    void onPaymentSelected(PaymentAdapterItem paymentAdapterItem);

    Product getProduct();
}
