/*
 * Receives the outcome of a payment cancellation request for the payment overview widget. A
 * failure shows an error dialog in the widget's context. An accepted success closes the shared
 * form and then publishes a success event that carries the widget's cancellation message.
 */
package com.galdalor.model.view.widget.paymentoverview.core;

import android.content.Context;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.CancelPaymentListener;
import com.galdalor.model.client.payment.domen.CancelPaymentResponseObject;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;

import java.util.Objects;

public final class CancelPaymentHandler implements CancelPaymentListener {

    final PaymentOverviewWidget widget;

    public CancelPaymentHandler(final PaymentOverviewWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onError(final Response response) {
        // show error message
        Context context = widget.context;
        // Throws NullPointerException when the widget has no context, so no dialog appears in that
        // case.
        Objects.requireNonNull(context);
        AlertDialogError.showErrorDialog(context, response);
    }

    @Override
    public void onSuccess(final CancelPaymentResponseObject cancelPaymentResponseObject) {
        // A null or unaccepted response publishes nothing and leaves the form open.
        if (cancelPaymentResponseObject != null) {
            if (cancelPaymentResponseObject.isAccepted()) {
                // close form
                EventHelper.publish("bb.event.shared.form.finish");

                EventHelper.publish("bb.action.upcoming.payment.finish.success",
                        widget.getCancelPaymentSuccessMessage());
            }
        }
    }

}
