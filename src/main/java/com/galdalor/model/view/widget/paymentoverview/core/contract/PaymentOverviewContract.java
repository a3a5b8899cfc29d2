package com.galdalor.model.view.widget.paymentoverview.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.view.widget.paymentoverview.core.PaymentOverviewWidget;

/**
 * Contract for the Payment Overview screen.
 */
public interface PaymentOverviewContract extends NativeContract {

    /**
     * Indicate if the input amount is negative.
     *
     * @return true if it's negative, else false should be returned.
     */
    boolean isAmountNegative();

    /**
     * Method called when the e-invoice needs to be marked as paid.
     */
    void markAsPaidEInvoice();

    /**
     * Method called when need to download e-invoice attachment.
     *
     * @param extension      file extension.
     * @param fileDownloaded callback for the downloaded file.
     */
    void downloadEInvoice(String extension, PaymentOverviewWidget.FileDownload fileDownloaded);

    /**
     * Open the payment details screen.
     *
     * @param paymentItem see {@link PaymentItem}.
     */
    void openPaymentDetails(PaymentItem paymentItem);
}
