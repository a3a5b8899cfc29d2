package com.galdalor.model.view.widget.offers.core;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.marketingService.model.TraceEventListener;
import com.galdalor.model.util.EventHelper;

public final class OffersWidget$3 implements TraceEventListener {
    final OffersWidget this$0;

    public OffersWidget$3(OffersWidget offersWidget) {
        this.this$0 = offersWidget;
    }

    @Override
    public void onSuccess(int responseCode) {
        // Only a 2xx code closes the page; other codes leave it open.
        if (responseCode >= 200 && responseCode < 300) {
            EventHelper.publish("bb.action.page.close");
        }
    }

    @Override
    public void onError(Response response) {
        // A failed trace request still closes the page.
        EventHelper.publish("bb.action.page.close");
    }
}
