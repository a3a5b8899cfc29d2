/*
 * Sends requests to a consent and payment-request service through a replaceable data provider and
 * passes each outcome to a listener. Each public operation builds a Request from the base URI plus
 * a versioned path, a JSON content-type header and, for approvals and validation, a
 * Gson-serialized body. It then hands the Request to dataProvider.execute. Successful replies are
 * either parsed by the ConsentParser into models or reduced to their response code, and errors go
 * to the listener unchanged. The base URI and data provider are mutable fields, read when each
 * request is built, so the setters change only later calls.
 */
package com.galdalor.model.client.consentclient;

import android.net.Uri;
import android.text.TextUtils;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.consentclient.model.ApproveConsentRequest;
import com.galdalor.model.client.consentclient.model.ApprovePaymentListener;
import com.galdalor.model.client.consentclient.model.ConsentItem;
import com.galdalor.model.client.consentclient.model.ConsentListItemsWithPSD2Status;
import com.galdalor.model.client.consentclient.model.payment.approve.ApprovePaymentRequest;
import com.galdalor.model.client.consentclient.model.payment.validate.ValidatePsd2PaymentRequest;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * Consent Client
 * </p>
 * <p>
 * This client consument the <i>consent manager</i> service to get the list of
 * user consents, revoke a consent and get the consent details
 * </p>
 */
public class ConsentClient implements DBSClient {

    /**
     * Every public operation executes through this provider, and setDataProvider can replace it
     * between calls.
     */
    private DBSDataProvider dataProvider;
    /**
     * The request builders read this through getBaseURI, so a new value only affects requests
     * built after it is set.
     */
    private URI baseUri;
    /**
     * Turns reply body text into models on success paths, and is fixed for the client's lifetime.
     */
    final ConsentParser consentParser;

    /**
     * Uses the Gson-based default parser.
     */
    public ConsentClient(final DBSDataProvider dataProvider, final URI baseUri) {
        this(dataProvider, baseUri, new DefaultConsentParser());
    }

    /**
     * Lets the caller supply its own ConsentParser, which is used for every parsed reply.
     */
    public ConsentClient(final DBSDataProvider dataProvider, final URI baseUri, ConsentParser consentParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseUri;
        this.consentParser = consentParser;
    }

    /**
     * Builds a POST to base/v2/consents whose body is the approval serialized to JSON.
     */
    private Request buildApproveConsentPostRequest(ApproveConsentRequest approveConsentRequest) {
        // buildUpon keeps any path already in the base URI, and appendPath adds each segment after
        // it with encoding, so a base ending in /api gives /api/v2/consents.
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("v2");
        uriBuilder.appendPath("consents");
        return new Request(getHeaders(), new Gson().toJson(approveConsentRequest), "POST", uriBuilder.build().toString());
    }

    /**
     * Builds a POST to base/v1/payment-requests-ext/{id}/confirm-payment with the approval as the
     * JSON body.
     */
    private Request buildApprovePaymentPostRequest(String paymentRequestId, ApprovePaymentRequest approvePaymentRequest) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("v1");
        uriBuilder.appendPath("payment-requests-ext");
        // TextUtils.isEmpty is true for both null and "", and either one drops the id segment,
        // giving base/v1/payment-requests-ext/confirm-payment.
        if (!TextUtils.isEmpty(paymentRequestId)) {
            uriBuilder.appendPath(paymentRequestId);
        }
        uriBuilder.appendPath("confirm-payment");
        return new Request(getHeaders(), new Gson().toJson(approvePaymentRequest), "POST", uriBuilder.build().toString());
    }

    /**
     * Builds a GET to base/v2/consent-requests/{id} with no body.
     */
    private Request buildConsentRequest(String consentRequestId) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("v2");
        uriBuilder.appendPath("consent-requests");
        if (!TextUtils.isEmpty(consentRequestId)) {
            uriBuilder.appendPath(consentRequestId);
        }
        return new Request(getHeaders(), null, "GET", uriBuilder.build().toString());
    }

    /**
     * Builds a GET to base/v2/payment-requests/{id} with no body.
     */
    private Request buildPaymentRequest(String paymentRequestId) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("v2");
        uriBuilder.appendPath("payment-requests");
        if (!TextUtils.isEmpty(paymentRequestId)) {
            uriBuilder.appendPath(paymentRequestId);
        }
        return new Request(getHeaders(), null, "GET", uriBuilder.build().toString());
    }

    /**
     * Builds a POST to base/v1/payment-requests-ext/{id}/validate with the validation data as the
     * JSON body.
     */
    private Request buildPaymentValidateRequest(String paymentRequestId, ValidatePsd2PaymentRequest validatePsd2PaymentRequest) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("v1");
        uriBuilder.appendPath("payment-requests-ext");
        if (!TextUtils.isEmpty(paymentRequestId)) {
            uriBuilder.appendPath(paymentRequestId);
        }
        uriBuilder.appendPath("validate");
        return new Request(getHeaders(), new Gson().toJson(validatePsd2PaymentRequest), "POST", uriBuilder.build().toString());
    }

    /**
     * Builds a POST to base/v2/consent-requests/{id}/reject with no body.
     */
    private Request buildRejectConsentPostRequest(String consentRequestId) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("v2");
        uriBuilder.appendPath("consent-requests");
        if (!TextUtils.isEmpty(consentRequestId)) {
            uriBuilder.appendPath(consentRequestId);
        }
        uriBuilder.appendPath("reject");
        return new Request(getHeaders(), null, "POST", uriBuilder.build().toString());
    }

    /**
     * Builds a POST to base/v2/payment-requests/{id}/reject with no body.
     */
    private Request buildRejectPaymentPostRequest(String paymentRequestId) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("v2");
        uriBuilder.appendPath("payment-requests");
        if (!TextUtils.isEmpty(paymentRequestId)) {
            uriBuilder.appendPath(paymentRequestId);
        }
        uriBuilder.appendPath("reject");
        return new Request(getHeaders(), null, "POST", uriBuilder.build().toString());
    }

    /**
     * Builds a GET to base/v2/consents/{id}, and an empty id yields the collection path
     * base/v2/consents that loadConsentList uses.
     */
    private Request buildRequest(String id) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("v2");
        uriBuilder.appendPath("consents");
        if (!TextUtils.isEmpty(id)) {
            uriBuilder.appendPath(id);
        }
        return new Request(getHeaders(), null, "GET", uriBuilder.build().toString());
    }

    /**
     * Builds a POST to base/v2/consents/{id}/revoke with no body.
     */
    private Request buildRevokePOSTRequest(String id) {
        Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        uriBuilder.appendPath("v2");
        uriBuilder.appendPath("consents");
        if (!TextUtils.isEmpty(id)) {
            uriBuilder.appendPath(id);
        }
        uriBuilder.appendPath("revoke");
        return new Request(getHeaders(), null, "POST", uriBuilder.build().toString());
    }

    /**
     * The approval's success carries only the response code, so the body of the reply is ignored
     * here.
     */
    public void approveConsent(ApproveConsentRequest approveConsentRequest, final CancelConsentListener listener) {
        dataProvider.execute(buildApproveConsentPostRequest(approveConsentRequest), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(response.getResponseCode());
            }
        });
    }

    /**
     * Unlike the consent operations, a successful payment approval parses the body into an
     * ApprovePaymentResponse for the listener.
     */
    public void approvePayment(String paymentRequestId, ApprovePaymentRequest approvePaymentRequest, final ApprovePaymentListener approvePaymentListener) {
        dataProvider.execute(buildApprovePaymentPostRequest(paymentRequestId, approvePaymentRequest), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response error) {
                approvePaymentListener.onError(error);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                approvePaymentListener.onSuccess(consentParser.parseApprovePaymentResponse(response.getStringResponse()));
            }
        });
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * A new map is built on each call, so changes to one request's headers do not reach another,
     * and the JSON content type is sent even on GETs with no body.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Reads from the consents path and parses the body as a single ConsentItem.
     */
    public void loadConsentById(String id, final ConsentItemListener listener) {
        dataProvider.execute(buildRequest(id), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(consentParser.parseItem(response.getStringResponse()));
            }
        });
    }

    /**
     * Reads from the consent-requests path instead, yet parses the reply into the same ConsentItem
     * type.
     */
    public void loadConsentDetailsById(String id, final ConsentItemListener listener) {
        dataProvider.execute(buildConsentRequest(id), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(consentParser.parseItem(response.getStringResponse()));
            }
        });
    }

    /**
     * Loads the users current consents on the DBS from a location stored by the
     * clients base URI using the client data providers
     *
     * @param listener to get callback with result or error
     */
    public void loadConsentList(final ConsentListListener listener) {
        // Passing "" makes buildRequest omit the id segment, so this requests the whole consent
        // collection.
        dataProvider.execute(buildRequest(""), new DBSDataProviderListener() {

            @Override
            public void onError(@NotNull Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                Map<String, List<String>> headers = response.getHeaders();
                // A reply without a header map throws NullPointerException inside the success
                // callback, and then the listener receives neither onSuccess nor onError.
                Objects.requireNonNull(headers);
                // The raw Map cast lets the typed header map pass to the helper, which looks up
                // the apiLoginStatus header.
                String psd2Status = ConsentClientUtil.getValueFromHeader((Map) headers, "apiLoginStatus");
                List<ConsentItem> consentItems = consentParser.parseList(response.getStringResponse());
                // Hands the header-derived status and the parsed consent list to the listener as
                // one object.
                listener.onSuccess(new ConsentListItemsWithPSD2Status(psd2Status, consentItems));
            }
        });
    }

    /**
     * Parses the GET reply into a PaymentRequest.
     */
    public void loadPaymentRequestById(String id, final PaymentRequestItemListener listener) {
        dataProvider.execute(buildPaymentRequest(id), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(consentParser.parsePaymentRequestItem(response.getStringResponse()));
            }
        });
    }

    /**
     * Like the other reject and revoke calls, this reports success only through the response code.
     */
    public void rejectConsent(String id, final CancelConsentListener listener) {
        dataProvider.execute(buildRejectConsentPostRequest(id), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(response.getResponseCode());
            }
        });
    }

    /**
     * Reuses the consent cancellation listener for payments, since only the response code is
     * passed on.
     */
    public void rejectPayment(String id, final CancelConsentListener listener) {
        dataProvider.execute(buildRejectPaymentPostRequest(id), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(response.getResponseCode());
            }
        });
    }

    /**
     * Perform a request to revoke a consent
     *
     * @param id       of the consent to revoke
     * @param listener to get callback with result or error
     */
    public void revokeConsent(String id, final CancelConsentListener listener) {
        // Both outcomes go straight to the listener, with no parsing of the reply body.
        dataProvider.execute(buildRevokePOSTRequest(id), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(response.getResponseCode());
            }
        });
    }

    /**
     * Every builder reads the URI through getBaseURI when it runs, so the new value applies from
     * the next request.
     */
    @Override
    public void setBaseURI(@NotNull URI baseUri) {
        this.baseUri = baseUri;
    }

    /**
     * The next public operation will execute through the new provider, while calls already handed
     * to the old one are not moved.
     */
    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * Validation uses the same listener type and parser method as loadPaymentRequestById, so the
     * reply is read as a PaymentRequest.
     */
    public void validatePayment(String id, ValidatePsd2PaymentRequest validatePsd2PaymentRequest, final PaymentRequestItemListener listener) {
        dataProvider.execute(buildPaymentValidateRequest(id, validatePsd2PaymentRequest), new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(consentParser.parsePaymentRequestItem(response.getStringResponse()));
            }
        });
    }

}
