/*
 * Presenter for the offers screens. start builds the view, registers offerReceiver for both
 * offer-open events, and loads the offers content only when the view is the list view. The cards
 * and loan screens get their offer through that receiver: openOfferCardsScreen and
 * openOfferLoanScreen publish a navigation event carrying the offer as JSON, and the receiver
 * parses it back for setSelectedOffer. Links and special offers go through DeepLinkUtil. Trace
 * calls use MarketingMessageClient, fetched from Backbase on each call. destroy unregisters the
 * receiver.
 */
package com.galdalor.model.view.widget.offers.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.content.BBContentItem;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.listeners.ContentListener;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.marketingService.MarketingMessageClient;
import com.galdalor.model.client.marketingService.model.MarketingTraceRequest;
import com.galdalor.model.client.marketingService.model.TraceEventListener;
import com.galdalor.model.client.offers.DefaultOffersParser;
import com.galdalor.model.client.offers.Offer;
import com.galdalor.model.client.offers.OffersParser;
import com.galdalor.model.client.offers.SpecialOffer;
import com.galdalor.model.client.marketingService.model.SpecialOfferListener;
import com.galdalor.model.util.DeepLinkUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.activeprocess.core.ActiveProcessHelper;
import com.galdalor.model.view.widget.activeprocess.core.ILoaderHelper;
import com.galdalor.model.view.widget.offers.core.contract.OffersContract;
import com.galdalor.model.view.widget.offers.core.contract.OffersView;
import com.galdalor.model.view.widget.offers.views.OffersWidgetView;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

/**
 * The bank's offers: the list (from the offers content), an offer of cards and a loan/savings
 * offer, whose text may be a personal "special offer" from the marketing service. Choosing an
 * offer opens its screen; applying starts the product's process or inquiry; the marketing
 * service is told what the user did.
 */
public class OffersWidget extends NativeRenderer<OffersView> implements OffersContract {

    static final String TAG = OffersWidget.class.getSimpleName();
    /**
     * Read from the "contentRepository" source by loadOffers.
     */
    static final String OFFERS_CONTENT_PATH = "/mobile-retail-offers/offers-list-v12.json";
    /**
     * Both published by the open methods and observed by offerReceiver, so the one event both
     * navigates and delivers the offer to the new screen.
     */
    static final String EVENT_OFFER_CARDS = "bb.action.offer.cards.open";
    static final String EVENT_OFFER_LOAN = "bb.action.offer.loan.open";

    final OffersParser offersParser = new DefaultOffersParser();
    private final Backbase backbase;
    private final Gson gson = new Gson();

    /**
     * An empty or null payload is skipped. A payload that fails to parse is logged, because Gson
     * throws RuntimeException subclasses such as JsonSyntaxException. A JSON "null" yields null
     * and is also skipped.
     */
    private final BroadcastReceiver offerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String data = NavigationUtil.getPubSubData(intent);
            if (TextUtils.isEmpty(data)) {
                return;
            }
            try {
                Offer offer = gson.fromJson(data, Offer.class);
                if (offer != null) {
                    getView().setSelectedOffer(offer);
                }
            } catch (RuntimeException e) {
                BBLogger.error(TAG, e);
            }
        }
    };

    public OffersWidget(@NonNull Context context) {
        // Fails at construction if Backbase has not been initialised.
        this.backbase = Objects.requireNonNull(Backbase.getInstance());
        this.context = context;
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        this.renderable = renderable;
        // context was set in the constructor. The view built here is the one all callbacks below
        // write to.
        view = initializeView(Objects.requireNonNull(context), renderable, parent, this);
        backbase.registerObserver(EVENT_OFFER_CARDS, offerReceiver);
        backbase.registerObserver(EVENT_OFFER_LOAN, offerReceiver);
        // Only the list view loads content; the other views wait for an offer from the receiver or
        // a special offer.
        if (view instanceof OffersWidgetView) {
            loadOffers();
        }
    }

    /** Shown: the offer published on the way here (buffered) is sent again to this screen. */
    @Override
    public void resume() {
        super.resume();
        sendItemLoadedEvent(renderable);
    }

    @Override
    public void destroy() {
        // Unregistered before super.destroy, so no offer reaches getView during teardown.
        backbase.unregisterObserver(offerReceiver);
        super.destroy();
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    /** The offers list is content: a JSON list of offers. */
    void loadOffers() {
        backbase.getContentByPath(OFFERS_CONTENT_PATH, "contentRepository", new ContentListener() {
            @Override
            public void onError(@NonNull @NotNull Response response) {
                BBLogger.error(OffersWidget.TAG, response.getErrorMessage());
                OffersView view = OffersWidget.this.view;
                view.showOfferLoadingError();
            }

            @Override
            public void onSuccess(@NonNull @NotNull BBContentItem bbContentItem) {
                // The parsed list is assumed non-null. An empty list shows the empty state rather
                // than an error; only a failed request shows the loading error.
                List<Offer> list = offersParser.parseList(bbContentItem.getText());
                if (!list.isEmpty()) {
                    OffersView view = OffersWidget.this.view;
                    view.showOfferList(list);
                    return;
                }
                OffersView view = OffersWidget.this.view;
                view.showEmptyOfferList();
            }
        });
    }

    private MarketingMessageClient marketingClient() {
        return backbase.getClient(MarketingMessageClient.class);
    }

    @Override
    public void getSpecialOffer(String productId) {
        // A failed special-offer request is logged and shows an empty page instead of an error
        // dialog.
        marketingClient().getLandingPageMessage(productId, new SpecialOfferListener() {
            @Override
            public void onSuccess(SpecialOffer specialOffer) {
                OffersView view = OffersWidget.this.view;
                view.setSpecialOffer(specialOffer);
            }

            @Override
            public void onError(Response response) {
                BBLogger.error(OffersWidget.TAG, response.getErrorMessage());
                OffersView view = OffersWidget.this.view;
                view.showEmptyPage();
            }
        });
    }

    @Override
    public void openSpecialOffer(SpecialOffer specialOffer) {
        openDestinationPage(specialOffer.getButtonApplyLink());
    }

    /** An in-app deep link, or any other link in the system's handler. */
    @Override
    public void openDestinationPage(String link) {
        // TextUtils.isEmpty is true for null as well as "", so both are ignored without parsing.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // A new ActiveProcessHelper is built for each link, with a loader helper whose show and
        // hide do nothing.
        DeepLinkUtil.propagateDeepLink(backbase, Uri.parse(link), new ActiveProcessHelper(context, loaderHelper()), context);
    }

    @Override
    public void openOfferLoanScreen(Offer offer) {
        // The offer is serialised with FormatterJSON, and the renderable's id is the event's
        // origin. The receiver on the target screen parses this JSON back.
        EventHelper.publishNavigationEvent(EVENT_OFFER_LOAN, getRenderable().getId(),
                new FormatterJSON(offer).formatterJSONObject());
    }

    @Override
    public void openOfferCardsScreen(Offer offer) {
        EventHelper.publishNavigationEvent(EVENT_OFFER_CARDS, getRenderable().getId(),
                new FormatterJSON(offer).formatterJSONObject());
    }

    /** A mortgage offer goes on to the housing loan inquiry. */
    @Override
    public void openLoanInquiry(String offerId) {
        // Publishes a fixed event with only the renderable's id as payload.
        EventHelper.publishNavigationEvent("bb.action.offers.housing.loan.inquiry.open", getRenderable().getId());
    }

    /** Starts the origination process of the offered product. */
    @Override
    public void openProcessWithId(String offerId) {
        // The helper resolves the process to start from the offer's product id.
        new ActiveProcessHelper(context, loaderHelper()).getProcessNameFromProductIdTmp(offerId, null);
    }

    /** "Not interested": reported, then the offer closes. */
    @Override
    public void sendTraceEvent(MarketingTraceRequest marketingTraceRequest) {
        marketingClient().traceEvent(marketingTraceRequest, new TraceEventListener() {
            @Override
            public void onSuccess(int responseCode) {
                // Only a 2xx code closes the page. For example, 204 closes it, while a 400
                // delivered to onSuccess leaves it open. onError closes it regardless.
                if (responseCode >= 200 && responseCode < 300) {
                    EventHelper.publish("bb.action.page.close");
                }
            }

            @Override
            public void onError(Response response) {
                EventHelper.publish("bb.action.page.close");
            }
        });
    }

    @Override
    public void sendTraceEventClicked(MarketingTraceRequest marketingTraceRequest) {
        marketingClient().traceEvent(marketingTraceRequest, new TraceEventListener() {
            @Override
            public void onSuccess(int responseCode) {
            }

            @Override
            public void onError(Response response) {
                // A failed click trace shows an error dialog, and success does nothing visible.
                AlertDialogError.showErrorDialog(((NativeRenderer) OffersWidget.this).context, response);
            }
        });
    }

    private ILoaderHelper loaderHelper() {
        // Returns a new helper on each call; both methods are empty, so no loader is shown.
        return new ILoaderHelper() {
            @Override
            public void showLoader() {
            }

            @Override
            public void hideLoader() {
            }
        };
    }
}
