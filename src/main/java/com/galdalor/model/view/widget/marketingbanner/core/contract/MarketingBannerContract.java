/*
 * Actions the banner view asks its owner to perform: opening a deep link and sending trace events,
 * with clicks sent through their own method.
 */
package com.galdalor.model.view.widget.marketingbanner.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.marketingService.model.MarketingTraceRequest;

public interface MarketingBannerContract extends NativeContract {
    void routeToDeepLink(String str);

    void sendTraceEvent(MarketingTraceRequest marketingTraceRequest);

    void sendTraceEventClicked(MarketingTraceRequest marketingTraceRequest);
}
