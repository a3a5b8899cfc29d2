/*
 * Declares the payment-order operations. Each one takes the server base URI and the data provider
 * as arguments instead of holding them, returns nothing, and reports its result through the
 * listener passed in.
 */
package com.galdalor.android.client.paymentorder.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder;
import com.galdalor.android.client.paymentorder.listeners.CancelIdentifiedPaymentOrderListener;
import com.galdalor.android.client.paymentorder.listeners.DeleteIdentifiedPaymentOrderListener;
import com.galdalor.android.client.paymentorder.listeners.IdentifiedPaymentOrderListener;
import com.galdalor.android.client.paymentorder.listeners.PaymentsListener;
import com.galdalor.android.dbs.DBSDataProvider;

import java.net.URI;
import java.util.Map;

import kotlin.NotImplementedError;

public interface PaymentOrderData {
    void createPaymentOrder(@NonNull InitiatePaymentOrder order, @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull PaymentsListener listener);

    /**
     * Params is nullable, so an implementation must accept null as well as a map of query values.
     */
    void getPaymentOrder(@Nullable Map<String, String> params, @NonNull URI baseUri,
                         @NonNull DBSDataProvider dataProvider, @NonNull IdentifiedPaymentOrderListener listener);

    void deletePaymentOrder(@NonNull String paymentOrderId, @NonNull Integer version, @NonNull URI baseUri,
                            @NonNull DBSDataProvider dataProvider, @NonNull DeleteIdentifiedPaymentOrderListener listener);

    /**
     * An implementation that does not override this default throws NotImplementedError. The caller
     * then gets a thrown error, not a listener callback.
     */
    default void cancelPaymentOrder(@NonNull String paymentOrderId, @NonNull Integer version, @NonNull URI baseUri,
                                    @NonNull DBSDataProvider dataProvider, @NonNull CancelIdentifiedPaymentOrderListener listener) {
        throw new NotImplementedError("The method 'cancelPaymentOrder' is not implemented.");
    }
}
