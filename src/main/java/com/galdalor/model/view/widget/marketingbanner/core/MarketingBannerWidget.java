package com.galdalor.model.view.widget.marketingbanner.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.client.marketingService.MarketingMessageClient;
import com.galdalor.model.client.marketingService.model.MarketingTraceRequest;
import com.galdalor.model.util.DeepLinkUtil;
import com.galdalor.model.view.widget.activeprocess.core.ActiveProcessHelper;
import com.galdalor.model.view.widget.marketingbanner.core.contract.MarketingBannerContract;
import com.galdalor.model.view.widget.marketingbanner.core.contract.MarketingBannerView;

import java.util.Objects;

/**
 * The marketing banner on the home tab: shows the bank's current dynamic banner (none when the
 * server has no campaign), follows its link on a tap and reports taps and dismissals to the
 * marketing service; either hides the banner.
 */
public class MarketingBannerWidget extends NativeRenderer<MarketingBannerView> implements MarketingBannerContract {

    static final String TAG = MarketingBannerWidget.class.getSimpleName();

    private final Backbase backbase;

    public MarketingBannerWidget(@NonNull Context context) {
        this.backbase = Objects.requireNonNull(Backbase.getInstance());
        this.context = context;
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        this.renderable = renderable;
        view = initializeView(Objects.requireNonNull(context), renderable, parent, this);
        loadBanner();
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    private MarketingMessageClient client() {
        return backbase.getClient(MarketingMessageClient.class);
    }

    /** Asks the marketing service for the banner; {@link BannerMessagesListener} shows or hides it. */
    void loadBanner() {
        client().getDynamicBannerMarketingMessage(new BannerMessagesListener(this));
    }

    /** Opens an in-app deep link (backbase://...) or, for any other link, the system's handler. */
    @Override
    public void routeToDeepLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        DeepLinkUtil.propagateDeepLink(backbase, Uri.parse(link),
                new ActiveProcessHelper(context, new NoOpLoaderHelper(this)), context);
    }

    /** The banner was dismissed. */
    @Override
    public void sendTraceEvent(MarketingTraceRequest request) {
        client().traceEvent(request, new DismissTraceListener(this));
    }

    /** The banner was tapped: its link opens and the tap is reported. */
    @Override
    public void sendTraceEventClicked(MarketingTraceRequest request) {
        client().traceEvent(request, new ClickTraceListener(this));
        routeToDeepLink(request.getDestinationPage());
    }
}
