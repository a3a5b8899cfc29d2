package com.galdalor.model.view.widget.paymentoverview.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.client.payment.domen.PaymentItem;

/**
 * Main view for the Payment Overview screen.
 */
public interface PaymentOverviewView<T extends PaymentOverviewContract> extends NativeView<T> {

    void setTitle();

    /**
     * Method called when options menu should be inflated for cases like UPCOMING_PAYMENTS.
     */
    void showToolbarIconByNavigationTypeUpcomingPayment(String status, String paymentTypeServiceAgreement);

    /**
     * Method called when options menu should be inflated for cases like PAST_PAYMENTS.
     */
    void showToolbarIconByNavigationTypePastPayment(String status, String paymentTypeServiceAgreement);

    /**
     * Method called when options menu should be inflated for cases like PAST_PAYMENTS.
     */
    void showToolbarIconByNavigationTypePastPaymentSepaDD(PaymentItem paymentItem
            , String paymentTypeServiceAgreement);

    /**
     * Method called when options menu should be inflated for cases like E_DOCUMENTS.
     */
    void showToolbarIconByNavigationTypeEDocument();

    /**
     * Method called when options menu should be inflated for cases like STANDING_ORDERS.
     */
    void showToolbarIconByNavigationTypeStandingOrder(String status, String paymentTypeServiceAgreement);

    /**
     * Method sets a proper payment item to view.
     *
     * @param paymentItem see {@link PaymentItem}.
     * @param navigationType view type.
     */
    void updateViewWithPaymentItem(PaymentItem paymentItem, int navigationType);

    /**
     * Method sets a proper document item to view.
     *
     * @param eDocumentItem see {@link EInvoice}.
     * @param navigationType view type.
     */
    void updateViewWithDocumentItem(EInvoice eDocumentItem, int navigationType);

    /**
     * Show progress bar loader.
     */
    void showProgress();

    /**
     * Hide progress bar loader.
     */
    void hideProgress();
}
