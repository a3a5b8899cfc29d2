/*
 * Relays the result of a payment order type request for the photo-pay flow to a
 * PhotoPayOrderReceiver. Success forwards the response together with the navigation details
 * captured at construction. An error is logged under the receiver's tag, the receiver's progress
 * is hidden and an error dialog is shown in its context.
 */
package com.galdalor.model.view.widget.paymentlanding.core;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.PaymentOrderTypeListener;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderResponse;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;

import com.galdalor.android.core.utils.BBLogger;

public final class PhotoPayOrderListener implements PaymentOrderTypeListener {

    final PhotoPayOrderReceiver photoPayOrderReceived;
    final NavigationPaymentDetails navigationPaymentDetails;

    public PhotoPayOrderListener(PhotoPayOrderReceiver photoPayOrderReceived,
            NavigationPaymentDetails navigationPaymentDetails) {
        this.photoPayOrderReceived = photoPayOrderReceived;
        this.navigationPaymentDetails = navigationPaymentDetails;
    }

    @Override
    public void onSuccess(PaymentTypeOrderResponse paymentTypeOrderResponse) {
        // Progress is not touched here, only in onError; the stored navigation details are handed
        // over as given.
        photoPayOrderReceived.proceedToPhotoPayOnSuccess(paymentTypeOrderResponse, navigationPaymentDetails);
    }

    @Override
    public void onError(Response response) {
        BBLogger.error(PhotoPayOrderReceiver.TAG, response.getErrorMessage());
        photoPayOrderReceived.showProgress(false);
        AlertDialogError.showErrorDialog(photoPayOrderReceived.getContext(), response);
    }

}
