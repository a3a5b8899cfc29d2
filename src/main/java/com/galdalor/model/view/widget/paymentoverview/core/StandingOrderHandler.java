/*
 * Handles the reply to a standing order request for the payment overview widget. A failure shows
 * an error dialog. A success closes the shared form and then publishes a success event with the
 * widget's standing order cancelling message.
 */
package com.galdalor.model.view.widget.paymentoverview.core;

import android.content.Context;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.standingorder.StandingOrderListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;

import java.util.List;
import java.util.Objects;

public final class StandingOrderHandler implements StandingOrderListener {

    final PaymentOverviewWidget widget;

    public StandingOrderHandler(final PaymentOverviewWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onError(final Response response) {
        // show error message
        Context context = widget.context;
        Objects.requireNonNull(context);
        AlertDialogError.showErrorDialog(context, response);
    }

    @Override
    public void onSuccess(final List<PaymentItem> successResponse) {

        // The returned list is not read, so even an empty list counts as success.
        EventHelper.publish("bb.event.shared.form.finish");

        EventHelper.publish("bb.action.standing.order.finish.success",
                widget.getStandingOrderCancellingSuccessMessage());
    }

}
