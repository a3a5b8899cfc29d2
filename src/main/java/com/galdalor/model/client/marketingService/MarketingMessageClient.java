/*
 * Talks to a marketing service under a base URI. It fetches a dynamic banner with one-day caching
 * through DynamicBannerRepository, fetches a landing page as a special offer, and posts trace
 * events as JSON. Each call builds its request from the current base URI and headers, runs it on
 * the data provider, and forwards the outcome to the caller's listener. Parsers are injectable.
 * The one-argument constructor leaves the provider null until setDataProvider is called.
 */
package com.galdalor.model.client.marketingService;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.marketingService.model.DefaultMarketingMessagesParser;
import com.galdalor.model.client.marketingService.model.DefaultSpecialOfferParser;
import com.galdalor.model.client.marketingService.model.MarketingMessageResponse;
import com.galdalor.model.client.marketingService.model.MarketingMessagesBannerListener;
import com.galdalor.model.client.marketingService.model.MarketingMessagesParser;
import com.galdalor.model.client.marketingService.model.MarketingTraceRequest;
import com.galdalor.model.client.marketingService.model.SpecialOfferListener;
import com.galdalor.model.client.marketingService.model.SpecialOfferParser;
import com.galdalor.model.client.marketingService.model.TraceEventListener;
import com.galdalor.model.client.offers.SpecialOffer;
import com.galdalor.model.util.FormatterJSON;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MarketingMessageClient implements DBSClient
{
    @SuppressWarnings("unused")
    private static final String TAG = "MarketingMessageClient";

    /**
     * Set once in the constructor; the default constructors supply the Default parser
     * implementations.
     */
    final MarketingMessagesParser marketingMessagesParser;
    final SpecialOfferParser specialOfferParser;

    private DBSDataProvider dataProvider;

    private URI baseUri;

    public MarketingMessageClient(URI baseUri)
    {
        this(null, baseUri, new DefaultMarketingMessagesParser(), new DefaultSpecialOfferParser());
    }

    public MarketingMessageClient(DBSDataProvider dataProvider, URI baseUri)
    {
        this(dataProvider, baseUri, new DefaultMarketingMessagesParser(), new DefaultSpecialOfferParser());
    }

    public MarketingMessageClient(DBSDataProvider dataProvider, URI baseUri, MarketingMessagesParser marketingMessagesParser, SpecialOfferParser specialOfferParser)
    {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.marketingMessagesParser = marketingMessagesParser;
        this.specialOfferParser = specialOfferParser;
    }

    /**
     * Serializes the trace request to JSON with FormatterJSON and targets <base path>/trace-event;
     * for a base path of /marketing the request goes to /marketing/trace-event.
     */
    private Request buildCreateMMTraceRequest(@NonNull MarketingTraceRequest marketingTraceRequest)
    {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        builder.appendPath("trace-event");
        FormatterJSON formatterJSON = new FormatterJSON(marketingTraceRequest);
        String json = formatterJSON.formatterJSONString();
        return new Request(getHeaders(), json, "POST", URI.create(builder.build().toString()));
    }

    @NonNull
    private Request buildGetLandingPageRequest(String pageId)
    {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        builder.appendPath("landing-page");
        // appendPath encodes pageId as a single segment, so characters such as '/' or spaces are
        // percent-encoded rather than splitting the path.
        builder.appendPath(pageId);

        return new Request(getHeaders(), null, "GET", URI.create(builder.build().toString()));
    }

    @NonNull
    private Request buildGetRequest()
    {
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        builder.appendPath("dynamic-banner");
        // Builds the path <base path>/dynamic-banner/1.
        builder.appendPath("1");

        return new Request(getHeaders(), null, "GET", URI.create(builder.build().toString()));
    }

    @Override
    public URI getBaseURI()
    {
        return baseUri;
    }

    @Override
    public DBSDataProvider getDataProvider()
    {
        return dataProvider;
    }

    public void getDynamicBannerMarketingMessage(@NonNull MarketingMessagesBannerListener listener)
    {
        // A new repository is created on each call, so no in-memory banner survives between calls;
        // the cache that persists across calls is the storage plugin.
        DynamicBannerRepository repository = new DynamicBannerRepository();
        // The first getDynamicBanner call may load from storage; the second call then returns that
        // in-memory copy without touching storage again.
        if (!TextUtils.isEmpty(repository.getDynamicBanner()))
        {
            // On a cache hit the listener is called before this method returns and no network
            // request is made.
            listener.onSuccess(marketingMessagesParser.parseMMResponse(repository.getDynamicBanner()));
            return;
        }

        dataProvider.execute(buildGetRequest(), new DBSDataProviderListener()
        {
            @Override
            public void onError(@NotNull Response response)
            {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response)
            {
                // The raw text is cached, not the parsed result, so the parser runs again on every
                // cache hit. Errors and text that fails to parse are never cached, so the next call
                // retries the network.
                MarketingMessageResponse messageResponse = marketingMessagesParser.parseMMResponse(response.getStringResponse());
                repository.setDynamicBanner(response.getStringResponse());
                listener.onSuccess(messageResponse);
            }
        });
    }

    /**
     * Every request, including the GETs with no body, carries a JSON Content-Type header.
     */
    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Landing pages are not cached; each call issues a fresh GET, and the parsed offer is passed
     * straight to the listener.
     */
    public void getLandingPageMessage(String pageId, @NonNull SpecialOfferListener listener)
    {
        dataProvider.execute(buildGetLandingPageRequest(pageId), new DBSDataProviderListener()
        {
            @Override
            public void onError(@NotNull Response response)
            {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response)
            {
                SpecialOffer offer = specialOfferParser.parseSpecialOffer(response.getStringResponse());
                listener.onSuccess(offer);
            }
        });
    }

    @Override
    public void setBaseURI(@NotNull URI baseURI)
    {
        this.baseUri = baseURI;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider)
    {
        this.dataProvider = dataProvider;
    }

    /**
     * Success reports only the HTTP response code to the listener; the response body is not read.
     */
    public void traceEvent(@NonNull MarketingTraceRequest request, @NonNull TraceEventListener listener)
    {
        dataProvider.execute(buildCreateMMTraceRequest(request), new DBSDataProviderListener()
        {
            @Override
            public void onError(@NotNull Response response)
            {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response)
            {
                listener.onSuccess(response.getResponseCode());
            }
        });
    }

}
