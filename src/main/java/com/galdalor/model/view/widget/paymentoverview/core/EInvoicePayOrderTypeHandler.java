/*
 * Continues paying an e-invoice once the payment order type lookup returns. On success it writes
 * the returned minimum payment date into the e-invoice's payment order and serializes the widget's
 * whole navigation details. It then publishes a navigation event that opens the internal payment
 * form for the widget's renderable. A failure only hides progress and logs the error.
 */
package com.galdalor.model.view.widget.paymentoverview.core;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.PaymentOrderTypeListener;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderResponse;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.paymentoverview.core.contract.PaymentOverviewView;
import com.google.gson.Gson;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class EInvoicePayOrderTypeHandler implements PaymentOrderTypeListener {

    final PaymentOverviewWidget.EInvoicePayReceiver receiver;

    public EInvoicePayOrderTypeHandler(final PaymentOverviewWidget.EInvoicePayReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onError(final Response response) {
        // hide progress
        ((PaymentOverviewView) receiver.widget.getView()).hideProgress();
        BBLogger.error(PaymentOverviewWidget.TAG, response.getErrorMessage());
    }

    @Override
    public void onSuccess(final PaymentTypeOrderResponse successResponse) {

        try {
            // hide progress
            PaymentOverviewView view = (PaymentOverviewView) receiver.widget.view;
            Objects.requireNonNull(view);
            view.hideProgress();
            final Gson gson = new Gson();
            final JSONObject jsonObject = new JSONObject();
            // This changes the payment order held in the widget's navigation details, so the date
            // stays there after the event and also appears in the serialized form.
            receiver.widget.navigationPaymentDetails.geteInvoiceItem().getPaymentOrder()
                    .setRequestedExecutionDate(successResponse.getMinPaymentDate());
            // The details go in as a JSON string under paymentItem, not as a nested object, so the
            // value is text that must be parsed again to read its fields.
            jsonObject.put("paymentItem", gson.toJson(receiver.widget.navigationPaymentDetails));
            // hide progress
            ((PaymentOverviewView) receiver.widget.getView()).hideProgress();
            Renderable renderable = receiver.widget.getRenderable();
            // Without a renderable a NullPointerException is thrown and no navigation event is
            // published.
            Objects.requireNonNull(renderable);
            EventHelper.publishNavigationEvent("bb.action.payments.open-internal-payment",
                    renderable.getId(),
                    jsonObject);
        } catch (JSONException exception) {
            // hide progress
            ((PaymentOverviewView) receiver.widget.getView()).hideProgress();
            BBLogger.error(PaymentOverviewWidget.TAG, exception);
        }
    }

}
