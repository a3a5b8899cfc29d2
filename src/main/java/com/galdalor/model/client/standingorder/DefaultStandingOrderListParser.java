/*
 * Default Gson-based decoder for the four response shapes the standing-order client handles: a
 * list of payment items, a single item, a create result and a cancel result. Each method builds a
 * fresh Gson and maps JSON fields onto the target class by name.
 */
package com.galdalor.model.client.standingorder;

import androidx.annotation.NonNull;

import com.galdalor.model.client.payment.domen.CreateStandingOrderResponse;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DefaultStandingOrderListParser implements StandingOrderParser {
    @NonNull
    @Override
    public List<PaymentItem> parse(String response) {
        // The anonymous TypeToken subclass keeps the PaymentItem element type, which a plain
        // List.class would lose to erasure.
        return new Gson().fromJson(response, new TypeToken<List<PaymentItem>>() {
        }.getType());
    }

    @NonNull
    @Override
    public PaymentItem parseSingle(String response) {
        return new Gson().fromJson(response, PaymentItem.class);
    }

    @Override
    public CreateStandingOrderResponse createStandingOrderResponse(String response) {
        return new Gson().fromJson(response, CreateStandingOrderResponse.class);
    }

    @Override
    public CancelNRTStandingOrderResponse cancelNRTStandingOrderResponse(String response) {
        return new Gson().fromJson(response, CancelNRTStandingOrderResponse.class);
    }
}
