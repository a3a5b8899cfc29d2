package com.galdalor.model.client.exchangeForeignRates;

import android.net.Uri;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Like ExchangeClient, but it only offers conversion and adds a foreignPayment query parameter.
 * Parser exceptions in the success callback are not routed to the listener's onError.
 */
public class ForeignExchangeClient implements DBSClient {

    /**
     * Path for foreignExchange convert portion of the URI.
     */
    private static final String CONVERT_PATH = "convert";

    /**
     * The ForeignExchange Convert Rate Parser for this ForeignExchange Client.
     */
    final ForeignExchangeConvertParser foreignExchangeConvertParser;

    /**
     * The baseURI of this client.
     */
    private URI baseUri;

    /**
     * The DataProvider used to execute {@link Request} and return {@link Response} objects
     */
    private DBSDataProvider dataProvider;

    /**
     * Constructor using the default parser
     *
     * @param dataProvider The DataProvider used to execute {@link Request} and return {@link Response} objects
     * @param baseURI      The baseURI of this client.
     */
    public ForeignExchangeClient(final DBSDataProvider dataProvider, final URI baseURI) {
        // The default parser, a new instance for each client.
        this(dataProvider, baseURI, new DefaultForeignExchangeExchangeConvertParser());
    }

    /**
     * Fullblown Constructor
     *
     * @param dataProvider                     The DataProvider used to execute {@link Request} and return {@link Response} objects
     * @param baseURI                          The baseURI of this client.
     * @param foreignExchangeConvertRateParser An {@link ForeignExchangeConvertParser}
     */
    public ForeignExchangeClient(final DBSDataProvider dataProvider, final URI baseURI, final ForeignExchangeConvertParser foreignExchangeConvertRateParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseURI;
        this.foreignExchangeConvertParser = foreignExchangeConvertRateParser;
    }

    /**
     * Creates a request to convert between currencies
     *
     * @param sourceAmount   decide if amount is source or target
     * @param fromCurrency   from currency
     * @param toCurrency     to currency
     * @param exchangeRate   amount to convert
     * @param foreignPayment whether the conversion is for a foreign payment
     * @return The request to be executed
     */
    private Request buildConvertRequest(boolean sourceAmount,
                                        final String fromCurrency,
                                        final String toCurrency,
                                        final String exchangeRate,
                                        boolean foreignPayment) {
        // Example: a base of .../fx with sourceAmount false, EUR to GBP, "250" and foreignPayment
        // true gives
        // .../fx/convert?sourceAmount=false&from=EUR&to=GBP&amount=250&foreignPayment=true.
        final Uri.Builder builder = Uri.parse(getBaseURI().toString())
                                       .buildUpon().appendPath(CONVERT_PATH)
                                       .appendQueryParameter("sourceAmount", String.valueOf(sourceAmount))
                                       .appendQueryParameter("from", fromCurrency)
                                       .appendQueryParameter("to", toCurrency)
                                       .appendQueryParameter("amount", exchangeRate)
                                       .appendQueryParameter("foreignPayment", String.valueOf(foreignPayment));

        // GET with a null body. The headers come from a fresh map on each call.
        return new Request(this.getHeaders(), null, "GET", builder.build().toString());
    }

    /**
     * Convert between currencies
     *
     * @param sourceAmount        decide if amount is source or target
     * @param fromCurrency        from Currency
     * @param toCurrency          to Currency
     * @param exchangeRate        amount to convert
     * @param foreignPayment      whether the conversion is for a foreign payment
     * @param foreignExchangeRate a {@link ForeignExchangeConvertListener} to be notified when the ForeignExchangeConvert Rate has been
     *                            completed
     */
    public void convertRate(final boolean sourceAmount,
                            final String fromCurrency,
                            final String toCurrency,
                            final String exchangeRate,
                            final boolean foreignPayment,
                            final ForeignExchangeConvertListener foreignExchangeRate) {
        // The URI and the provider are taken from the current fields at call time. Setting either
        // later does not affect this request.
        this.dataProvider.execute(this.buildConvertRequest(sourceAmount, fromCurrency, toCurrency, exchangeRate, foreignPayment), new DBSDataProviderListener() {
            public void onError(@NotNull final Response response) {
                foreignExchangeRate.onError(response);
            }

            public void onSuccess(@NotNull final Response response) {
                // The parser result, null included, goes to the listener unchanged.
                foreignExchangeRate.onSuccess(ForeignExchangeClient.this.foreignExchangeConvertParser.parse(response.getStringResponse()));
            }
        });
    }

    /**
     * Retrieves the baseURI of the client
     *
     * @return The baseURI of the client
     */
    @Override
    public URI getBaseURI() {
        return this.baseUri;
    }

    /**
     * Sets the baseURI of the client
     *
     * @param baseURI The baseURI of the client
     */
    @Override
    public void setBaseURI(@NotNull URI baseURI) {
        // Takes effect only for requests built after this call.
        this.baseUri = baseURI;
    }

    /**
     * Get the current {@link DBSDataProvider} that this client is using
     *
     * @return the current {@link DBSDataProvider}
     */
    @Override
    public DBSDataProvider getDataProvider() {
        return this.dataProvider;
    }

    /**
     * Set a new {@link DBSDataProvider} to be used by this client
     *
     * @param dataProvider the new {@link DBSDataProvider}
     */
    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        // Requests already handed to the old provider stay with it.
        this.dataProvider = dataProvider;
    }

    /**
     * Retrieves the headers of this client
     */
    public Map<String, String> getHeaders() {
        // A new map on every call, so changes made by a caller stay local. Content-Type is sent
        // even though the requests carry no body.
        final Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
