package com.galdalor.model.view.widget.payments.upcomingpayments.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.PaymentAdapterItem;

public interface UpcomingPaymentContract extends NativeContract {

    /**
     * Callback when the user clicks on an item.
     *
     * @param adapterItem item that was clicked
     */
    void onPaymentSelected(PaymentAdapterItem adapterItem);

    /**
     * Used as the account id for fetching payments and as the parent for currency extraction, so
     * it must not be null while the list loads.
     */
    Product getProduct();
}
