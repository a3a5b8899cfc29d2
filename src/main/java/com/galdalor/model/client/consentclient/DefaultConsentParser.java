/*
 * Implements ConsentParser by mapping JSON text onto the model classes with a fresh Gson instance
 * on each call, so the parser holds no state between calls. With Gson, malformed JSON throws an
 * exception, while null or empty text yields null instead of an object.
 */
package com.galdalor.model.client.consentclient;

import androidx.annotation.NonNull;

import com.galdalor.model.client.consentclient.model.ConsentItem;
import com.galdalor.model.client.consentclient.model.payment.PaymentRequest;
import com.galdalor.model.client.consentclient.model.payment.approve.ApprovePaymentResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DefaultConsentParser implements ConsentParser {

    @NonNull
    @Override
    public ApprovePaymentResponse parseApprovePaymentResponse(String responseText) {
        return new Gson().fromJson(responseText, ApprovePaymentResponse.class);
    }

    @Override
    public ConsentItem parseItem(String responseText) {
        return new Gson().fromJson(responseText, ConsentItem.class);
    }

    @Override
    public List<ConsentItem> parseList(String responseText) {
        final Gson gson = new Gson();
        // An anonymous TypeToken subclass keeps the List<ConsentItem> element type, which a plain
        // class literal would lose, so each element becomes a ConsentItem rather than a generic
        // map.
        return gson.fromJson(responseText, new TypeToken<List<ConsentItem>>(){}.getType());
    }

    @Override
    public PaymentRequest parsePaymentRequestItem(String responseText) {
        return new Gson().fromJson(responseText, PaymentRequest.class);
    }

}
