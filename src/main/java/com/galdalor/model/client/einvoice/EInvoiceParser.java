/*
 * Turns response bodies into model objects, one method per endpoint response shape. EInvoiceClient
 * calls it from each success callback, and a different implementation can be injected through its
 * three-argument constructor.
 */
package com.galdalor.model.client.einvoice;

import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.client.einvoice.model.EInvoiceStatusItem;
import com.galdalor.model.client.einvoice.subscribe.IssuerItem;
import com.galdalor.model.client.einvoice.subscribe.SubscribeResponseItem;

import java.util.List;

public interface EInvoiceParser {

    List<IssuerItem> parseIssuersList(String json);

    EInvoice parseItem(String json);

    List<EInvoice> parseList(String json);

    EInvoiceStatusItem parseStatusItem(String json);

    SubscribeResponseItem parseSubscribeResponse(String json);
}
