/*
 * Turns the result of a marketing-messages request into banner state on the widget's view. An
 * error, a null response or a "no_campaign" status hides the banner. Any other response shows the
 * banner and then fills it with the response's content.
 */
package com.galdalor.model.view.widget.marketingbanner.core;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.marketingService.model.MarketingMessageResponse;
import com.galdalor.model.client.marketingService.model.MarketingMessagesBannerListener;

public final class BannerMessagesListener implements MarketingMessagesBannerListener {
    final MarketingBannerWidget widget;

    public BannerMessagesListener(MarketingBannerWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onError(Response response) {
        this.widget.getView().hideBanner();
    }

    @Override
    public void onSuccess(MarketingMessageResponse response) {
        if (response == null) {
            this.widget.getView().hideBanner();
        } else if (response.getStatus().equalsIgnoreCase("no_campaign")) {
            this.widget.getView().hideBanner();
        } else {
            this.widget.getView().showBanner();
            this.widget.getView().loadBanner(response);
        }
    }
}
