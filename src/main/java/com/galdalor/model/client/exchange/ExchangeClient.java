package com.galdalor.model.client.exchange;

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
 * Builds GET requests against baseUri and hands them to the data provider. Parsing runs inside the
 * success callback, so a parser exception is thrown there and never reaches the listener's
 * onError.
 */
public class ExchangeClient implements DBSClient {

    /**
     * Path for exchange convert portion of the URI.
     */
    private static final String CONVERT_PATH = "convert";

    /**
     * The Exchange Rate Parser for this Exchange Client.
     */
    final ExchangeParser exchangeRateParser;

    /**
     * The Exchange Convert Rate Parser for this Exchange Client.
     */
    final ExchangeConvertParser exchangeRateConvertParser;

    /**
     * The baseURI of this client.
     */
    private URI baseUri;

    /**
     * The DataProvider used to execute {@link Request} and return {@link Response} objects
     */
    private DBSDataProvider dataProvider;

    /**
     * Constructor using the default parsers
     *
     * @param dataProvider The DataProvider used to execute {@link Request} and return {@link Response} objects
     * @param baseURI      The baseURI of this client.
     */
    public ExchangeClient(final DBSDataProvider dataProvider, final URI baseURI) {
        // Each client gets its own default parser instances.
        this(dataProvider, baseURI, new DefaultExchangeParser(), new DefaultExchangeConvertParser());
    }

    /**
     * Fullblown Constructor
     *
     * @param dataProvider              The DataProvider used to execute {@link Request} and return {@link Response} objects
     * @param baseURI                   The baseURI of this client.
     * @param exchangeRateParser        An {@link ExchangeParser} to be used when handling an Exchange Rates {@link Response}
     * @param exchangeRateConvertParser An {@link ExchangeConvertParser} to be used when handling an Exchange Rate Convert {@link Response}
     */
    public ExchangeClient(final DBSDataProvider dataProvider, final URI baseURI, final ExchangeParser exchangeRateParser, final ExchangeConvertParser exchangeRateConvertParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseURI;
        this.exchangeRateParser = exchangeRateParser;
        this.exchangeRateConvertParser = exchangeRateConvertParser;
    }

    /**
     * Creates a request to convert between currencies
     *
     * @param sourceAmount decide if amount is source or target
     * @param fromCurrency from currency
     * @param toCurrency   to currency
     * @param exchangeRate amount to convert
     * @return The request to be executed
     */
    private Request buildConvertRequest(boolean sourceAmount, final String fromCurrency, final String toCurrency, final String exchangeRate) {
        // Example: a base of .../rates with sourceAmount true, EUR, USD and "100" gives
        // .../rates/convert?sourceAmount=true&from=EUR&to=USD&amount=100. The builder encodes the
        // query values.
        final Uri.Builder builder = Uri.parse(getBaseURI().toString())
                                       .buildUpon().appendPath(CONVERT_PATH)
                                       .appendQueryParameter("sourceAmount", String.valueOf(sourceAmount))
                                       .appendQueryParameter("from", fromCurrency)
                                       .appendQueryParameter("to", toCurrency)
                                       .appendQueryParameter("amount", exchangeRate);

        // The body is null for GET. The headers map is rebuilt on each call.
        return new Request(this.getHeaders(), null, "GET", builder.build().toString());
    }

    /**
     * Creates a request to get exchange rates
     *
     * @return The request to be executed
     */
    private Request buildRequest() {
        // The rates request goes to the base URI itself with no path segment. isInRetailCore is
        // always true.
        final Uri.Builder builder = Uri.parse(getBaseURI().toString())
                                       .buildUpon()
                                       .appendQueryParameter("isInRetailCore", String.valueOf(true));

        return new Request(this.getHeaders(), null, "GET", builder.build().toString());
    }

    /**
     * Convert between currencies
     *
     * @param sourceAmount    decide if amount is source or target
     * @param fromCurrency    from Currency
     * @param toCurrency      to Currency
     * @param exchangeRate    amount to convert
     * @param exchangeConvert an {@link ExchangeConvertListener} to be notified when the Exchange Convert Rate has been completed
     */
    public void exchangeConvertRate(final boolean sourceAmount, final String fromCurrency, final String toCurrency, final String exchangeRate, final ExchangeConvertListener exchangeConvert) {
        // The request URI is built now from the current baseUri, so a later setBaseURI affects
        // only later calls.
        this.dataProvider.execute(this.buildConvertRequest(sourceAmount, fromCurrency, toCurrency, exchangeRate), new DBSDataProviderListener() {
            public void onError(@NotNull final Response response) {
                exchangeConvert.onError(response);
            }

            public void onSuccess(@NotNull final Response response) {
                // Whatever the parser returns, null included, is passed on unchanged.
                exchangeConvert.onSuccess(ExchangeClient.this.exchangeRateConvertParser.parse(response.getStringResponse()));
            }
        });
    }

    /**
     * Get exchange rates
     *
     * @param exchangeRate an {@link ExchangeListener} to be notified when this Exchange Rate has been completed
     */
    public void exchangeRate(final ExchangeListener exchangeRate) {
        this.dataProvider.execute(this.buildRequest(), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull final Response response) {
                exchangeRate.onError(response);
            }

            @Override
            public void onSuccess(@NotNull final Response response) {
                // The parsed list, or null for an empty body, goes straight to the listener.
                exchangeRate.onSuccess(ExchangeClient.this.exchangeRateParser.parse(response.getStringResponse()));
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
        this.dataProvider = dataProvider;
    }

    /**
     * Retrieves the headers of this client
     */
    public Map<String, String> getHeaders() {
        // A new map on every call, so one request's headers can change without touching later
        // requests. Content-Type is sent even though no request here has a body.
        final Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
