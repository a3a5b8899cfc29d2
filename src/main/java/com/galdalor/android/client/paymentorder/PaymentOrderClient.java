package com.galdalor.android.client.paymentorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.paymentorder.data.DefaultPaymentOrderA2AData;
import com.galdalor.android.client.paymentorder.data.PaymentOrderA2AData;
import com.galdalor.android.client.paymentorder.data.PaymentOrderData;
import com.galdalor.android.client.paymentorder.data.PaymentOrderDataImpl;
import com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder;
import com.galdalor.android.client.paymentorder.dto.a2a.ExternalAccountGetResponse;
import com.galdalor.android.client.paymentorder.listeners.CancelIdentifiedPaymentOrderListener;
import com.galdalor.android.client.paymentorder.listeners.DeleteIdentifiedPaymentOrderListener;
import com.galdalor.android.client.paymentorder.listeners.ExternalAccountsListener;
import com.galdalor.android.client.paymentorder.listeners.IdentifiedPaymentOrderListener;
import com.galdalor.android.client.paymentorder.listeners.PaymentsListener;
import com.galdalor.android.client.paymentorder.utils.ExternalAccountConverter;
import com.galdalor.android.common.utils.selector.RecipientContract;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.utils.net.response.Response;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Map;

/**
 * PaymentOrderClient is created to support PaymentOrder service client operations
 *
 * <ul>
 *     <li>{@link #createPaymentOrder(InitiatePaymentOrder, PaymentsListener)}</li>
 *     <li>{@link #getPaymentOrder(Map, IdentifiedPaymentOrderListener)}</li>
 *     <li>{@link #deletePaymentOrder(String, Integer, DeleteIdentifiedPaymentOrderListener)}</li>
 *     <li>{@link #cancelPaymentOrder(String, Integer, CancelIdentifiedPaymentOrderListener)} </li>
 * </ul>
 * <p>
 * For further information on creating the initiate object for payment order, refer to {@link
 * InitiatePaymentOrder}.
 */

public class PaymentOrderClient implements DBSClient, RecipientContract {

    @NonNull
    private PaymentOrderData data;
    @NonNull
    private PaymentOrderA2AData a2aData;
    private DBSDataProvider provider;
    private URI baseUri;

    /**
     * Creates a new PaymentOrderClient instance with the provided Base URI.
     *
     * @param baseUri The server URI
     */

    public PaymentOrderClient(URI baseUri) throws URISyntaxException {
        // No provider is passed here; one can be supplied later through setDataProvider.
        this((DBSDataProvider) null, baseUri);
    }

    /**
     * Creates a new PaymentOrderClient instance with the provided DataProvider and BaseURI.
     *
     * @param provider The given {@link DBSDataProvider} object
     * @param baseUri  The server URI
     */

    public PaymentOrderClient(DBSDataProvider provider, URI baseUri) throws URISyntaxException {
        // Callers that give no parser get DefaultPaymentOrderParser.
        this(provider, baseUri, new DefaultPaymentOrderParser());
    }

    /**
     * Creates a new PaymentOrderClient instance with the specified DataProvider, BaseURI and a
     * {@link PaymentOrderParser}
     *
     * @param provider The given {@link DBSDataProvider} object
     * @param baseUri  The server URI
     * @param parser   The given {@link PaymentOrderParser} object
     */

    public PaymentOrderClient(DBSDataProvider provider, URI baseUri, PaymentOrderParser parser)
            throws URISyntaxException {
        // PaymentOrderDataImpl built with only a parser gets its Backbase instance from
        // BackbaseInstance.require().
        this(provider, baseUri, new PaymentOrderDataImpl(parser));
    }

    /**
     * Constructs a new {@link PaymentOrderClient}
     *
     * @param provider    An object that implements {@link DBSDataProvider}. It acts as a
     *                    wrapper for {@code PaymentOrderClient} to make a call to a dbs service
     * @param baseUri     The base URL to server
     * @param paymentData An object that implements the {@link PaymentOrderData} interface
     */
    public PaymentOrderClient(
            DBSDataProvider provider,
            URI baseUri,
            PaymentOrderData paymentData) throws URISyntaxException {
        // The A2A data gets the same provider and a string copy of the base URI. A null baseUri
        // throws NullPointerException at this point.
        this(provider, baseUri, paymentData, new DefaultPaymentOrderA2AData(baseUri.toString(), provider));
    }

    /**
     * Constructs a new {@link PaymentOrderClient}
     *
     * @param provider    An object that implements {@link DBSDataProvider}. It acts as a
     *                    wrapper for {@code PaymentOrderClient} to make a call to a dbs service
     * @param baseUri     The base URL to server
     * @param paymentData An object that implements the {@link PaymentOrderData} interface
     * @param a2aData     An object that implements the {@link PaymentOrderA2AData} interface
     */

    public PaymentOrderClient(
            @NonNull DBSDataProvider provider,
            @NonNull URI baseUri,
            @NonNull PaymentOrderData paymentData, @NonNull PaymentOrderA2AData a2aData) {
        // The @NonNull annotations are not checked here, so every field is stored exactly as
        // given.
        this.provider = provider;
        this.baseUri = baseUri;
        this.data = paymentData;
        this.a2aData = a2aData;
    }

    /**
     * Cancel payment order
     *
     * @param paymentOrderId PaymentOrderId
     * @param version        Version
     * @param listener       Listener
     */
    public void cancelPaymentOrder(@NonNull String paymentOrderId, @NonNull Integer version, @NonNull CancelIdentifiedPaymentOrderListener listener) {
        // The base URI and provider are read on each call, so a change through setBaseURI or
        // setDataProvider applies to the requests that follow.
        this.data.cancelPaymentOrder(paymentOrderId, version, this.baseUri, this.provider, listener);
    }

    /**
     * Creates a payment order
     *
     * @param order    InitiatePaymentOrder
     * @param listener Listener
     */

    public void createPaymentOrder(@NonNull InitiatePaymentOrder order,
                                   @NonNull final PaymentsListener listener) {
        this.data.createPaymentOrder(order, baseUri, provider, listener);
    }

    /**
     * Removes a previously placed payment order.
     *
     * @param paymentOrderId The identifier of the payment order.
     * @param version        The payment order version.
     * @param listener       Listener
     */
    public void deletePaymentOrder(@NonNull String paymentOrderId, @NonNull Integer version,
                                   @NonNull final DeleteIdentifiedPaymentOrderListener listener) {
        this.data.deletePaymentOrder(paymentOrderId, version, baseUri, provider, listener);
    }

    /**
     * Gets a list of payment orders, optionally filtered by the given query parameters.
     *
     * @param params   Filter parameters, may be null
     * @param listener Listener
     */

    public void getPaymentOrder(@Nullable Map<String, String> params,
                                @NonNull final IdentifiedPaymentOrderListener listener) {
        this.data.getPaymentOrder(params, baseUri, provider, listener);
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    /**
     * Returns the same field as getDataProvider.
     */
    @Deprecated
    public DBSDataProvider getDBSDataProvider() {
        return provider;
    }

    /**
     * Client {@link DBSDataProvider}
     *
     * @return DBSDataProvider
     */
    @Nullable
    @Override
    public DBSDataProvider getDataProvider() {
        return provider;
    }

    /**
     * a2aData keeps its own base URI and provider, which the two setters keep in step with this
     * client.
     */
    public void getExternalAccounts(@NonNull ExternalAccountsListener listener) {
        a2aData.getExternalAccounts(listener);
    }

    @Override
    public void getRecipients(@NonNull Map<String, String> params, @NonNull String type, @NonNull RecipientListener listener) {
        // Adapts the external-accounts callback to the RecipientListener contract.
        getExternalAccounts(new ExternalAccountsListener() {
            public void onAccountsLoaded(@NonNull ExternalAccountGetResponse response) {
                // An empty account list returns an empty result without touching the converter.
                // The type string is only parsed when there are accounts, so a non-numeric type
                // throws NumberFormatException inside this callback.
                if (!response.getAccounts().isEmpty()) {
                    listener.onSuccess(new ExternalAccountConverter().toRecipientModelList(response.getAccounts(), Integer.parseInt(type)));
                } else {
                    listener.onSuccess(Collections.emptyList());
                }
            }

            @Override
            public void onError(@NonNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NonNull ExternalAccountGetResponse item) {
                onAccountsLoaded(item);
            }
        });
    }

    @Override
    public boolean isPaginationSupported() {
        // Recipients arrive in one external-accounts response, so callers must not request pages.
        return false;
    }

    @Override
    public void setBaseURI(@NonNull URI baseUri) {
        // Both copies are updated so payment-order calls and A2A calls go to the same server.
        this.baseUri = baseUri;
        a2aData.setBaseUri(baseUri);
    }

    @Override
    public void setDataProvider(@Nullable DBSDataProvider dataProvider) {
        this.provider = dataProvider;
        // The A2A data is given the same provider, null included.
        a2aData.setDataProvider(dataProvider);
    }
}
