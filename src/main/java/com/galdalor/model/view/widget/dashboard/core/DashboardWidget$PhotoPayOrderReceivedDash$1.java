package com.galdalor.model.view.widget.dashboard.core;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.payment.PaymentOrderTypeListener;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderResponse;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;

import com.galdalor.android.core.utils.BBLogger;

/**
 * Payment order type listener for the photo pay flow.
 */
public final class DashboardWidget$PhotoPayOrderReceivedDash$1 implements PaymentOrderTypeListener {

    final DashboardWidget.PhotoPayOrderReceivedDash dash;
    final NavigationPaymentDetails navigationPaymentDetails;

    /**
     * Keeps the navigation details from the request so they reach proceedToPhotoPayOnSuccess
     * together with the order type response.
     */
    public DashboardWidget$PhotoPayOrderReceivedDash$1(DashboardWidget.PhotoPayOrderReceivedDash dash,
            final NavigationPaymentDetails navigationPaymentDetails) {
        this.dash = dash;
        this.navigationPaymentDetails = navigationPaymentDetails;
    }

    @Override
    public void onError(final Response response) {
        // Errors only pass the response and DashboardWidget.TAG on. The photo pay flow stops here
        // and nothing is shown to the user.
        BBLogger.error(DashboardWidget.TAG, response.getErrorMessage());
    }

    @Override
    public void onSuccess(final PaymentTypeOrderResponse paymentTypeOrderResponse) {
        dash.proceedToPhotoPayOnSuccess(paymentTypeOrderResponse, navigationPaymentDetails);
    }
}
