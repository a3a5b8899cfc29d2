/*
 * The view side of the banner: operations that hide or show it, and one that fills it from a
 * marketing message response.
 */
package com.galdalor.model.view.widget.marketingbanner.core.contract;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.client.marketingService.model.MarketingMessageResponse;

public interface MarketingBannerView<T extends MarketingBannerContract> extends NativeView<T> {
    void hideBanner();

    void loadBanner(MarketingMessageResponse marketingMessageResponse);

    void showBanner();
}
