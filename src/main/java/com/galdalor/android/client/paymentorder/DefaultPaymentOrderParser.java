package com.galdalor.android.client.paymentorder;

import androidx.annotation.NonNull;

import com.galdalor.android.client.paymentorder.dto.CancelResponse;
import com.galdalor.android.client.paymentorder.dto.IdentifiedPaymentOrder;
import com.galdalor.android.client.paymentorder.dto.PaymentOrdersPostResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The default implementation of {@link PaymentOrderParser}
 *
 * @see PaymentOrderParser
 * @see PaymentOrderDataImpl
 */
public class DefaultPaymentOrderParser implements PaymentOrderParser {

    /**
     * Error message when deserialization of payload fails.
     */

    private static final String emptyPayloadMessage = "JSON payload is empty or null";
    /**
     * One Gson instance serves every parse call on this parser.
     */
    private final Gson gson = new Gson();

    /**
     * Converts the provided JSON  into a {@link PaymentOrdersPostResponse} object
     *
     * @param jsonData The JSON data string
     * @return A {@link PaymentOrdersPostResponse} object built from the JSON data
     * passed to this method
     */

    @Override
    public PaymentOrdersPostResponse parsePostResponse(@NonNull String jsonData)
            throws JsonSyntaxException {
        final PaymentOrdersPostResponse gs =
                gson.fromJson(jsonData, PaymentOrdersPostResponse.class);
        // Gson returns null for empty input instead of throwing. Turning that into a
        // JsonSyntaxException means callers only have to handle one failure type.
        if (gs == null) {
            throw new JsonSyntaxException(emptyPayloadMessage);
        }
        return gs;
    }

    /**
     * Converts the provided JSON data into a list of {@link IdentifiedPaymentOrder} objects
     *
     * @param jsonData The JSON data string
     * @return List of {@link IdentifiedPaymentOrder} objects built from the JSON data passed to this
     * method
     */

    @Override
    public List<IdentifiedPaymentOrder> parseOrders(@NonNull String jsonData)
            throws JsonSyntaxException {
        // The anonymous TypeToken subclass keeps the full List<IdentifiedPaymentOrder> type, which
        // a plain class literal would lose to erasure.
        final Type type = new TypeToken<List<IdentifiedPaymentOrder>>() {
        }.getType();
        final List<IdentifiedPaymentOrder> list = gson.fromJson(jsonData, type);
        if (list == null) {
            throw new JsonSyntaxException(emptyPayloadMessage);
        }
        return list;
    }

    /**
     * Gson's result is returned unchecked here, so an empty body gives null rather than a
     * JsonSyntaxException.
     */
    @Override
    public CancelResponse parseCancelResponse(@NonNull String jsonData) {
        return gson.fromJson(jsonData, CancelResponse.class);
    }
}
