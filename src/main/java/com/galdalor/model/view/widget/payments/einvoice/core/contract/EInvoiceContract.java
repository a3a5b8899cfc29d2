/*
 * Lists the actions an e-invoice view can ask of its widget. These cover reading the selected
 * product, the subscription data and the current e-invoice, reacting to selections and
 * confirmations in the subscribe flow, and loading profile data. They also cover opening a terms
 * PDF and rejecting an e-invoice by its id. The methods are only declared here, and their
 * behaviour comes from the implementing widget.
 */
package com.galdalor.model.view.widget.payments.einvoice.core.contract;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.client.einvoice.subscribe.IssuerItem;
import com.galdalor.model.client.einvoice.subscribe.SubscribeItem;
import com.galdalor.model.view.widget.payments.einvoice.list.view.adapter.EInvoiceAdapterItem;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.SubscribeData;

public interface EInvoiceContract extends NativeContract {

    Product getProduct();

    SubscribeData getSubscribeData();

    EInvoice geteInvoiceItem();

    void onEInvoiceSelected(EInvoiceAdapterItem adapterItem);

    void onSubscribeReviewConfirmed(SubscribeItem subscribeItem);

    void onReferenceConfirmed(SubscribeItem item);

    SubscribeItem getSubscribeItem();

    void onIssuerSelected(IssuerItem item);

    void selectFromAccount();

    void checkUserProfileRepositoryData();

    void getProfileData();

    void openTermsAndConditionsPdf(String websiteURL);

    void rejectEInvoice(String eInvoiceId);
}
