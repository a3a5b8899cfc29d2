/*
 * Network data provider that rewrites outgoing requests before handing them to the base provider,
 * and turns failed responses into localized text wrapped as a JSON string with a single "message"
 * key. execute counts requests in flight under the object lock and marks the shared idling
 * resource busy. Each callback decrements the count through markRequestFinished, which marks the
 * resource idle again at zero. Error text starts from getMessageFromServer. URIs containing
 * "payment" or "standing-order" then go through getMessageForPayment's status-code mapping, other
 * URIs go through getMessageForGeneric, and URIs containing only "interactions/anotherProcess"
 * keep the base provider's message.
 */
package com.galdalor.model.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dbs.SimpleIdlingResource;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.lokalise.sdk.LokaliseResources;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomNetworkDBSProviderCT extends NetworkDBSDataProvider {
    private static final String TAG = CustomNetworkDBSProviderCT.class.getSimpleName();

    private static final String MESSAGE = "message";
    private static final String ERROR_CODE = "errorCode";
    private static final String ERROR_DESCRIPTION = "errorDescription";

    private final Context context;
    /**
     * Goes busy on every execute call and returns to idle only when pendingRequests drops back to
     * zero in markRequestFinished.
     */
    final SimpleIdlingResource idlingResource = new SimpleIdlingResource();
    /**
     * Source of every user-facing error string built in this class.
     */
    private final LokaliseResources lokaliseResources;
    /** Number of requests whose callback has not run yet; guarded by {@code this}. */
    private int pendingRequests;

    public CustomNetworkDBSProviderCT(Context context) {
        super(context);
        this.context = context;
        this.lokaliseResources = new LokaliseResources(context);
    }

    /**
     * Matches the code anywhere in the raw error message. A response with no error message does
     * not match.
     */
    private static boolean accountWithSelectedCurrencyNotFound(Response response) {
        return StringUtils.contains(response.getErrorMessage(), "payments.api.accountWithSelectedCurrencyNotFound");
    }

    /**
     * Stores the text under the "message" key; a JSONException is logged and leaves the object as
     * it was.
     */
    private static void addMessageToJson(String message, JSONObject jsonObject) {
        try {
            jsonObject.put(MESSAGE, message);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    /**
     * Wraps the text as a one-key JSON string, so "Failed" becomes {"message":"Failed"}; any
     * exception falls back to returning the raw text.
     */
    private static String formatErrorString(String message) {
        try {
            JSONObject jsonObject = new JSONObject();
            addMessageToJson(message, jsonObject);
            return jsonObject.toString();
        } catch (Exception e) {
            BBLogger.error(TAG, e, e.getMessage());
            return message;
        }
    }

    /**
     * Starts from the server text, or the generic text when the body is empty or not JSON, then
     * replaces or prefixes it by status code; every branch ends in formatErrorString. Example: a
     * 500 whose body is {"message":"Timeout"} gives the 500 string + ": Timeout", wrapped as JSON.
     */
    final String getMessageForPayment(Response response, URI uri) {
        String message = getMessageFromServer(response, lokaliseResources.getString(R.string.alert_generic_error_message));
        switch (response.getResponseCode()) {
            case 403: {
                if (isPaymentBlocked(response)) {
                    message = lokaliseResources.getString(R.string.alert_payment_error_message_403_block_payment_message);
                } else {
                    message = lokaliseResources.getString(R.string.alert_payment_error_message_403);
                }
                break;
            }
            // The server text is appended as it stands, so an empty server message yields the 500
            // string followed by ": ".
            case 500:
                message = lokaliseResources.getString(R.string.alert_payment_error_message_500) + ": " + message;
                break;
            // For 400, a URI containing "cancel" wins over any body. The server codes are then
            // checked in the raw error message only. The account-currency case keeps the server
            // text without a prefix.
            case 400: {
                if (uri.toString().contains("cancel")) {
                    message = lokaliseResources.getString(R.string.alert_payment_canceled_error_message);
                } else if (isStandingOrderCreditorAccountNotValid(response)) {
                    message = lokaliseResources.getString(R.string.standing_order_iban_error_message);
                } else if (accountWithSelectedCurrencyNotFound(response)) {
                    //Do nothing
                } else if (!message.isEmpty()) {
                    message = lokaliseResources.getString(R.string.alert_payment_error_message_400) + ": " + message;
                } else {
                    message = lokaliseResources.getString(R.string.alert_payment_error_message_400);
                }
                break;
            }
            // Any code not listed, such as 401, 404 or 504, replaces the server text with the 504
            // string.
            default: {
                message = lokaliseResources.getString(R.string.alert_payment_error_message_504);
                break;
            }
        }
        return formatErrorString(message);
    }

    /**
     * Reads the raw error text from the byte body as UTF-8 when there is one, else from the error
     * message, then picks a message out of it. It returns errorDescription when errorCode equals
     * the fixed code checked below and the description is non-empty; it returns "" when there is
     * no "message" key; otherwise it returns the message. Empty raw text or unparsable JSON keeps
     * defaultValue.
     */
    private static String getMessageFromServer(Response response, @NonNull String defaultValue) {
        String error;
        try {
            if (response.getByteResponse() != null) {
                byte[] byteResponse = response.getByteResponse();
                Objects.requireNonNull(byteResponse);
                error = new String(byteResponse, StandardCharsets.UTF_8);
            } else {
                error = response.getErrorMessage();
            }
        } catch (Exception e) {
            BBLogger.error(TAG, e.getMessage());
            // A failure while reading the response yields an empty string rather than
            // defaultValue.
            return "";
        }
        String answerErrorString = defaultValue;
        if (!TextUtils.isEmpty(error)) {
            try {
                JSONObject errorObj = new JSONObject(error);
                if (errorObj.has(ERROR_DESCRIPTION) && errorObj.has(ERROR_CODE) && !TextUtils.isEmpty(errorObj.getString(ERROR_DESCRIPTION))
                        && "666".equalsIgnoreCase(errorObj.getString(ERROR_CODE))) {
                    answerErrorString = errorObj.getString(ERROR_DESCRIPTION);
                } else if (!errorObj.has(MESSAGE)) {
                    // An empty result here is replaced by the generic text in
                    // getMessageForGeneric, while getMessageForPayment handles it per status code.
                    answerErrorString = "";
                } else {
                    String errorMsg = errorObj.getString(MESSAGE);
                    // Example: "code=5, errorDescription=Limit reached" becomes "Limit reached";
                    // text containing errorDescription without the "=" form becomes "", since
                    // substringAfter returns empty when the separator is missing.
                    if (errorMsg.contains(ERROR_DESCRIPTION)) {
                        errorMsg = StringUtils.substringAfter(errorMsg, "errorDescription=");
                    }
                    answerErrorString = errorMsg;
                }
            } catch (Exception e) {
                // body is not a readable JSON error: keep the default message
            }
        }
        return answerErrorString;
    }

    /**
     * Same substring match as the currency check; chooses the blocked-payment text for a 403.
     */
    private static boolean isPaymentBlocked(Response response) {
        return StringUtils.contains(response.getErrorMessage(),
                "payments.api.paymentOrder.channelBlocked");
    }

    /**
     * Substring match on the error message, tested for a 400 only after the cancel-URI check.
     */
    private static boolean isStandingOrderCreditorAccountNotValid(Response response) {
        return StringUtils.contains(response.getErrorMessage(),
                "payments.api.standingOrderCreditorAccountNotValid");
    }

    /**
     * Counts the request as pending before any other work, so exactly one of the two wrapped
     * callbacks must balance it through markRequestFinished. It then classifies the URI, rewrites
     * it, fills in headers, and wraps the listener so that error text is rewritten.
     */
    @Override
    public void execute(@NotNull Request request, @NotNull DBSDataProviderListener listener) {
        // The increment shares the object lock with markRequestFinished, so a callback on another
        // thread reads an up-to-date count.
        synchronized (this) {
            pendingRequests++;
            if (getIdlingResource() != null) {
                idlingResource.setIdleState(false);
            }
        }
        // The flags are taken from the URI before the rewrites below. They are plain substring
        // tests, so "payment" also matches a path such as "/payments/".
        boolean isPayment = Objects.requireNonNull(request.getUri()).toString().contains("payment");
        boolean isStandingOrder = Objects.requireNonNull(request.getUri()).toString().contains("standing-order");
        boolean isAnotherProcess = Objects.requireNonNull(request.getUri()).toString().contains("interactions/anotherProcess");
        // When headers are null this step adds nothing, because the map is created only further
        // down.
        if (!request.getUri().toString().contains("klikin-splosni-pogoji")) {
            if (request.getHeaders() != null && !request.getHeaders().containsKey("Content-Type")) {
                request.getHeaders().put("Content-Type", "application/json");
            }
        }
        // Drop the product-summary-presentation-service path segment
        if (request.getUri().toString().contains("product-summary-presentation-service")) {
            // Example: ".../product-summary-presentation-service/client-api/x" becomes
            // ".../client-api/x"; only the form followed by a slash is removed.
            request.setUri(URI.create(request.getUri().toString().replace("product-summary-presentation-service/", "")));
        }
        // Route account-presentation-service requests to arrangement-manager
        if (request.getUri().toString().contains("account-presentation-service")) {
            request.setUri(URI.create(request.getUri().toString().replace("account-presentation-service", "arrangement-manager")));
        }
        // A request without headers gets the map from getHeaders, so the two puts below always
        // have a map to write into.
        if (request.getHeaders() == null) {
            request.setHeaders(getHeaders());
        }
        // Set on every request, replacing any values the caller supplied.
        request.getHeaders().put("Cache-Control", "no-store; no-cache");
        request.getHeaders().put("Accept", "*/*");
        super.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NonNull Response response) {
                // The payment and standing-order check comes first; anotherProcess errors that
                // match neither keep the base provider's message unchanged.
                if (isPayment || isStandingOrder) {
                    response.setErrorMessage(getMessageForPayment(response, request.getUri()));
                } else if (!isAnotherProcess) {
                    response.setErrorMessage(getMessageForGeneric(response));
                }

                // The caller's listener runs before the request is counted as finished.
                listener.onError(response);
                markRequestFinished();
            }

            @Override
            public void onSuccess(@NonNull Response response) {
                listener.onSuccess(response);
                markRequestFinished();
            }
        });
    }

    /**
     * Flips to idle only when the count reaches exactly zero; with two requests in flight, the
     * first to finish leaves the resource busy.
     */
    private synchronized void markRequestFinished() {
        if (--pendingRequests == 0) {
            idlingResource.setIdleState(true);
        }
    }

    /**
     * Supplies a new mutable map on each call, because execute adds headers to whatever is
     * returned.
     */
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    @SuppressWarnings("WeakerAccess")
    public SimpleIdlingResource getIdlingResource() {
        return idlingResource;
    }

    /**
     * Uses the extracted server text when it is non-empty, else the generic string, and wraps it
     * as JSON. Example: body {"foo":1} yields "", so the generic string comes back as
     * {"message":...}.
     */
    public String getMessageForGeneric(Response response) {
        String message = getMessageFromServer(response, lokaliseResources.getString(R.string.alert_generic_error_message));
        if (!TextUtils.isEmpty(message)) {
            return formatErrorString(message);
        }
        return formatErrorString(lokaliseResources.getString(R.string.alert_generic_error_message));
    }
}
