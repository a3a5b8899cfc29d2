/*
 * Handles the outcome of sending a banner click trace. A failed request shows an error dialog in
 * the widget's context. A success code in the 2xx range hides the banner.
 */
package com.galdalor.model.view.widget.marketingbanner.core;

import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.marketingService.model.TraceEventListener;
import com.galdalor.model.view.alertdialog.AlertDialogError;

public final class ClickTraceListener implements TraceEventListener {
    final MarketingBannerWidget widget;

    public ClickTraceListener(MarketingBannerWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onError(Response response) {
        // The widget is cast to NativeRenderer to reach its context, so the widget must be a
        // NativeRenderer.
        AlertDialogError.showErrorDialog(((NativeRenderer) this.widget).context, response);
    }

    @Override
    public void onSuccess(int suc) {
        // Only codes 200 to 299 hide the banner: 204 hides it, while 304 returns and leaves it
        // shown.
        if (suc < 200 || suc >= 300) {
            return;
        }
        this.widget.getView().hideBanner();
    }
}
