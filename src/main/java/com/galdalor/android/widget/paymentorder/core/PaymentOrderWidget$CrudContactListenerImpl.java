package com.galdalor.android.widget.paymentorder.core;

import com.galdalor.android.client.contacts.CrudContactListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.extension.NativeRendererUtils;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.paymentorder.core.contract.PaymentOrderView;

/**
 * Reports contact creation to the view of the widget passed in. A null response means success, and
 * a non-null one carries the failure.
 */
public final class PaymentOrderWidget$CrudContactListenerImpl implements CrudContactListener {
    final PaymentOrderWidget this$0;

    public PaymentOrderWidget$CrudContactListenerImpl(final PaymentOrderWidget widget) {
        this.this$0 = widget;
    }

    @Override
    public void onError(Response response) {
        // The view is required, so a missing view fails after logging.
        BBLogger.error(PaymentOrderWidget.TAG, "Contact creation failed: " + response.getErrorMessage());
        ((PaymentOrderView) NativeRendererUtils.requireView(this.this$0)).onContactCreationFinished(response);
    }

    @Override
    public void onSuccess(String response) {
        BBLogger.info(PaymentOrderWidget.TAG, "Contact creation succeeded: " + response);
        ((PaymentOrderView) NativeRendererUtils.requireView(this.this$0)).onContactCreationFinished(null);
    }
}
