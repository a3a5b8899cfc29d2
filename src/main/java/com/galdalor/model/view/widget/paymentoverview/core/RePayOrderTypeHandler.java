/*
 * Continues a repeat payment once the payment order type lookup returns. On success it writes the
 * minimum payment date and the payment type from the reply onto the navigation item, then
 * serializes the widget's navigation details. It then publishes a navigation event that opens the
 * internal payment form for the widget's renderable.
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

public final class RePayOrderTypeHandler implements PaymentOrderTypeListener {

    final PaymentOverviewWidget.RePayParamsReceiver receiver;

    public RePayOrderTypeHandler(final PaymentOverviewWidget.RePayParamsReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onError(final Response response) {
        // The progress is hidden and the error logged; no dialog is shown.
        ((PaymentOverviewView) receiver.widget.view).hideProgress();
        BBLogger.error(PaymentOverviewWidget.TAG, response.getErrorMessage());
    }

    @Override
    public void onSuccess(final PaymentTypeOrderResponse successResponse) {

        try {
            // hide progress
            ((PaymentOverviewView) receiver.widget.view).hideProgress();
            final Gson gson = new Gson();
            final JSONObject jsonObject = new JSONObject();
            // Unlike the e-invoice path, the date and type are set on the navigation item itself,
            // and these changes stay on the widget's details after the event.
            receiver.widget.navigationPaymentDetails.getItem().setRequestedExecutionDate(successResponse.
                    getMinPaymentDate());
            receiver.widget.navigationPaymentDetails.getItem().setPaymentType(successResponse.getPaymentType());
            // The details are stored as a JSON string under paymentItem, so the string includes
            // the two values just set.
            jsonObject.put("paymentItem", gson.toJson(receiver.widget.navigationPaymentDetails));
            Renderable renderable = receiver.widget.getRenderable();
            Objects.requireNonNull(renderable);
            EventHelper.publishNavigationEvent("bb.action.payments.open-internal-payment",
                    renderable.getId(),
                    jsonObject);
        } catch (JSONException exception) {
            // Progress was already hidden at the start of the try block, so only the error is
            // logged here.
            BBLogger.error(PaymentOverviewWidget.TAG, exception);
        }
    }

}
