/*
 * Fetches purpose codes with a GET to the base URI that carries the device language as a query
 * parameter. The injected parser turns the body into a list, and the outcome goes to a
 * PurposeCodeListener. The base URI and data provider are mutable and read each time a request is
 * made. The one-argument constructor leaves the provider null, so setDataProvider must run before
 * getPurposesCode.
 */
package com.galdalor.model.client.internalpayment.purposecode;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.internalpayment.purposecode.domain.PurposeCode;
import com.galdalor.model.util.LanguageUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PurposeCodeClient implements DBSClient
{

    private DBSDataProvider dataProvider;

    private URI baseUri;

    @NonNull
    final PurposeCodeParser purposeCodeParser;

    public PurposeCodeClient(URI baseUri)
    {
        this(null, baseUri, new DefaultPurposeCodeParser());
    }

    public PurposeCodeClient(DBSDataProvider dataProvider, URI baseUri)
    {
        this(dataProvider, baseUri, new DefaultPurposeCodeParser());
    }

    public PurposeCodeClient(DBSDataProvider dataProvider, URI baseUri, PurposeCodeParser purposeCodeParser)
    {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.purposeCodeParser = purposeCodeParser;
    }

    @NonNull
    private Request buildRequest()
    {
        // The base URI is re-read on every request, so setBaseURI affects later calls;
        // appendQueryParameter adds language=<code> and keeps any query already on the base URI.
        Uri.Builder builder = Uri.parse(getBaseURI().toString()).buildUpon();
        String deviceLanguage = LanguageUtil.getLanguage();
        builder.appendQueryParameter("language", deviceLanguage);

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

    /**
     * A new map is built on each call, so callers can add headers without touching later requests.
     */
    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    public void getPurposesCode(@NonNull PurposeCodeListener listener)
    {
        dataProvider.execute(buildRequest(), new DBSDataProviderListener()
        {
            @Override
            public void onError(@NotNull Response response)
            {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response)
            {
                List<PurposeCode> purposeCodes;
                // A RuntimeException from the parser, such as a Gson syntax error, is reported
                // through onError with the original response; the early return ensures the
                // listener gets exactly one callback, never both.
                try
                {
                    purposeCodes = purposeCodeParser.parse(response.getStringResponse());
                }
                catch (RuntimeException e)
                {
                    listener.onError(response);
                    return;
                }
                listener.onSuccess(purposeCodes);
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
}
