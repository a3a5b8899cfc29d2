/*
 * Contract the past-payments view calls back into: it supplies the current product and receives
 * the payment picked in either tab.
 */
package com.galdalor.model.view.widget.payments.pastpayments.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.payment.domen.PaymentItem;

public interface PastPaymentContract extends NativeContract {

    Product getProduct();
    void onPaymentSelected(PaymentItem paymentItem);
}
