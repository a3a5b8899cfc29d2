package com.galdalor.model.view.widget.paymentlanding.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.client.payment.PaymentTypeOrderClient;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderRequest;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderResponse;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * Receives "bb.action.payments.open-payment" for a tab that offers photo pay (payment landing, dashboard): a
 * scanned slip (payload "item") is turned into a payment form once the server has given its payment type; the end
 * of a payment (payload "action" success_pay) shows its message. The tab supplies its progress, context, client
 * and the publishing of its navigation events.
 */
public abstract class PhotoPayOrderReceiver extends BroadcastReceiver {

    static final String TAG = PhotoPayOrderReceiver.class.getSimpleName();

    protected abstract void showProgress(boolean show);

    protected abstract Context getContext();

    protected abstract PaymentTypeOrderClient getPaymentTypeOrderClient();

    /** Publishes a navigation event from the tab's renderable. */
    protected abstract void publish(String event, Object payload);

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = NavigationUtil.getPubSubData(intent);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("item")) {
                NavigationPaymentDetails details = new Gson().fromJson(data, NavigationPaymentDetails.class);
                PaymentItem item = details.getItem();
                String creditor = item.getTransferTransactionInformation() == null
                        || item.getTransferTransactionInformation().getCounterpartyAccount() == null
                        || item.getTransferTransactionInformation().getCounterpartyAccount().getIdentification() == null
                        ? null : item.getTransferTransactionInformation().getCounterpartyAccount().getIdentification().getIdentificationName();
                BigDecimal amount = item.getTotalAmount() == null || TextUtils.isEmpty(item.getTotalAmount().getAmount())
                        ? BigDecimal.ZERO : new BigDecimal(item.getTotalAmount().getAmount());
                showProgress(true);
                getPaymentTypeOrderClient().getPaymentTypeOrder(new PaymentTypeOrderRequest(creditor, amount, null, false),
                        new PhotoPayOrderListener(this, details));
            } else if ("success_pay".equals(object.optString("action")) && !TextUtils.isEmpty(object.optString("title"))) {
                NudgeControllerUtil.showSuccessNotification(object.optString("title"), "");
            }
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }

    /**
     * Opens the payment form filled from the scanned slip, on the server's earliest date and with its payment type.
     */
    public void proceedToPhotoPayOnSuccess(PaymentTypeOrderResponse response, NavigationPaymentDetails details) {
        showProgress(false);
        try {
            details.getItem().setRequestedExecutionDate(response.getMinPaymentDate());
            details.getItem().setPaymentType(response.getPaymentType());
            details.setSuccessPhotoScan(true);
            JSONObject payload = new JSONObject();
            payload.put("paymentItem", new Gson().toJson(details));
            publish("bb.action.payments.open-internal-payment", payload);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }
}
