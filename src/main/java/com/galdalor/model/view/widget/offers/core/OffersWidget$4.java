package com.galdalor.model.view.widget.offers.core;

import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.marketingService.model.TraceEventListener;
import com.galdalor.model.view.alertdialog.AlertDialogError;

/**
 * Success is silent; only a failure is shown, as an error dialog using the widget's context.
 */
public final class OffersWidget$4 implements TraceEventListener {
    final OffersWidget this$0;

    public OffersWidget$4(OffersWidget offersWidget) {
        this.this$0 = offersWidget;
    }

    @Override
    public void onSuccess(int responseCode) {
    }

    @Override
    public void onError(Response response) {
        AlertDialogError.showErrorDialog(((NativeRenderer) this.this$0).context, response);
    }
}
