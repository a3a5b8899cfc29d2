package com.galdalor.android.client.paymentorder;

import androidx.annotation.NonNull;

import com.galdalor.android.client.paymentorder.dto.CancelResponse;
import com.galdalor.android.client.paymentorder.dto.IdentifiedPaymentOrder;
import com.galdalor.android.client.paymentorder.dto.PaymentOrdersPostResponse;

import java.util.List;

import kotlin.NotImplementedError;

/**
 * Interface for a PaymentOrderParser implementation.
 * Contains method to convert JSON data to the POJO model
 *
 * @see DefaultPaymentOrderParser
 */

public interface PaymentOrderParser {

    /**
     * Converts the provided JSON {@code jsonPaymentOrder} into a {@link PaymentOrdersPostResponse}
     * object
     *
     * @param jsonPaymentOrder The JSON data string
     * @return A {@link PaymentOrdersPostResponse} object built from the JSON data
     * passed to this method
     */

    PaymentOrdersPostResponse parsePostResponse(@NonNull String jsonPaymentOrder);

    /**
     * Converts the provided JSON data into a list of {@link IdentifiedPaymentOrder} objects
     *
     * @param jsonPaymentOrder The JSON data string
     * @return List of {@link IdentifiedPaymentOrder} objects built from the JSON data passed to this
     * method
     */

    List<IdentifiedPaymentOrder> parseOrders(@NonNull String jsonPaymentOrder);

    /**
     * This default lets parsers that implement only the two abstract methods still compile. A
     * cancel request through such a parser throws NotImplementedError, a Kotlin Error, once the
     * response arrives; a catch of Exception does not catch it.
     */
    default CancelResponse parseCancelResponse(@NonNull String jsonPaymentOrder) {
        throw new NotImplementedError("The method 'parseCancelPaymentResponse' is not implemented.");
    }
}
