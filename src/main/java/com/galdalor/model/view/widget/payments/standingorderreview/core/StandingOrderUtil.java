/*
 * Static helpers that read the additions of a create-standing-order response and pick the cancel
 * alert text for a payment request. The response helpers treat a null response or null additions
 * as no SCA and an empty challenge.
 */
package com.galdalor.model.view.widget.payments.standingorderreview.core;

import android.content.Context;

import com.galdalor.model.R;
import com.galdalor.model.client.payment.domen.CreateStandingOrderResponse;
import com.galdalor.model.client.payment.domen.InitiatePaymentRequest;

public final class StandingOrderUtil {

    private StandingOrderUtil() {
    }

    public static boolean isScaRequired(CreateStandingOrderResponse createStandingOrderResponse) {

        if (createStandingOrderResponse == null) {
            return false;
        }

        if (createStandingOrderResponse.getAdditions() == null) {
            return false;
        }

        // The comparison ignores case, so "true" or "True" also count, while any other value, null
        // included, gives false.
        return ("TRUE".equalsIgnoreCase(createStandingOrderResponse.getAdditions().getScaRequired()));

    }

    public static String getEigChallenge(CreateStandingOrderResponse createStandingOrderResponse) {

        if (createStandingOrderResponse == null) {
            return "";
        }

        if (createStandingOrderResponse.getAdditions() == null) {
            return "";
        }

        return createStandingOrderResponse.getAdditions().getEigChallenge();

    }

    public static String getAlertMessage(Context context, InitiatePaymentRequest initiatePaymentRequest) {

        // initiatePaymentRequest is dereferenced without a check, so it must not be null. A
        // request with a schedule gets the standing-order alert wording; otherwise the general
        // review-payment wording is used.
        if (initiatePaymentRequest.getSchedule() != null) {
            return context.getString(R.string.standing_order_review_payment_cancel_alert_message);
        } else {
            return context.getString(R.string.review_payment_cancel_alert_message);
        }
    }

}
