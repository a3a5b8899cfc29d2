/*
 * Turns JSON response bodies into the e-invoice model types with Gson, one method per response
 * shape. A new Gson instance is built on each call, so the class keeps no state between calls. The
 * list methods pass an anonymous TypeToken subclass so Gson keeps the generic element type instead
 * of producing untyped maps.
 */
package com.galdalor.model.client.einvoice;

import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.client.einvoice.model.EInvoiceStatusItem;
import com.galdalor.model.client.einvoice.subscribe.IssuerItem;
import com.galdalor.model.client.einvoice.subscribe.SubscribeResponseItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DefaultEInvoiceParser implements EInvoiceParser {

    @Override
    public List<IssuerItem> parseIssuersList(String json) {
        // Gson returns null rather than an empty list when the input is null or empty, so callers
        // may receive null here.
        List<IssuerItem> issuerList = new Gson().fromJson(json,
                new TypeToken<List<IssuerItem>>() {
                }.getType());
        return issuerList;
    }

    @Override
    public EInvoice parseItem(String json) {
        return new Gson().fromJson(json, EInvoice.class);
    }

    @Override
    public List<EInvoice> parseList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<EInvoice>>() {
        }.getType());
    }

    @Override
    public EInvoiceStatusItem parseStatusItem(String json) {
        return new Gson().fromJson(json, EInvoiceStatusItem.class);
    }

    @Override
    public SubscribeResponseItem parseSubscribeResponse(String json) {
        return new Gson().fromJson(json, SubscribeResponseItem.class);
    }
}
