/*
 * Carries out payment-order operations as requests built by the inherited buildPostRequest,
 * buildGetRequest and buildDeleteRequest helpers, then sent by executeRequest. Every operation
 * first points the shared clientPath at the base URI given for that call, so getCompletePath
 * reflects the latest call. The relative path is ordersPath, sometimes followed by an order id and
 * cancelPath. Successful bodies go through the PaymentOrderParser, and failed requests hand their
 * Response straight to the caller's listener.
 */
package com.galdalor.android.client.paymentorder.data;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.paymentorder.PaymentOrderParser;
import com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder;
import com.galdalor.android.client.paymentorder.listeners.CancelIdentifiedPaymentOrderListener;
import com.galdalor.android.client.paymentorder.listeners.DeleteIdentifiedPaymentOrderListener;
import com.galdalor.android.client.paymentorder.listeners.IdentifiedPaymentOrderListener;
import com.galdalor.android.client.paymentorder.listeners.PaymentsListener;
import com.galdalor.android.common.utils.dbs.DBSDataImpl;
import com.galdalor.android.common.utils.dbs.DbsClientPath;
import com.galdalor.android.common.utils.dbs.MutableParams;
import com.galdalor.android.common.utils.dbs.ResponseBodyListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.net.URI;
import java.util.Map;

public class PaymentOrderDataImpl extends DBSDataImpl implements PaymentOrderData {
    /**
     * The class simple name, used as the tag when parse failures are logged.
     */
    private static final String logTag = PaymentOrderDataImpl.class.getSimpleName();
    @Deprecated
    public static final String PAYMENT_ORDER_PRESENTATION_SERVICE = "payment-order-presentation-service";
    /**
     * Service name that the two-argument constructor combines with the configured server URL to
     * form the default DbsClientPath.
     */
    public static final String PAYMENT_ORDER_SERVICE = "payment-order-service";
    /**
     * Key shared by the delete request parameter and the cancel body field, so both send the
     * version under one name.
     */
    private static final String VERSION_KEY = "version";
    private static final String ordersPath = "/payment-orders";
    private static final String cancelPath = "/cancel";
    private PaymentOrderParser parser;
    private DbsClientPath clientPath;


    public PaymentOrderDataImpl(PaymentOrderParser parser) {
        // When no Backbase instance is passed, this constructor uses the one from
        // BackbaseInstance.require().
        this(parser, BackbaseInstance.require());
    }

    public PaymentOrderDataImpl(PaymentOrderParser parser, Backbase backbase) {
        // The configured server URL is only an initial value, since each operation replaces it
        // with its own baseUri before building a request.
        this(parser, backbase, new DbsClientPath(backbase.getConfiguration().getExperienceConfiguration().getServerURL(),
                PAYMENT_ORDER_SERVICE));
    }

    public PaymentOrderDataImpl(PaymentOrderParser parser, Backbase backbase, DbsClientPath path) {
        super(backbase);
        this.parser = parser;
        this.clientPath = path;
    }

    @Override
    public void createPaymentOrder(@Nullable InitiatePaymentOrder order, @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull PaymentsListener listener) {
        // This must run before getCompletePath so the request targets this call's baseUri and not
        // one left over from an earlier call.
        clientPath.setServerUrl(baseUri.toString());
        executeRequest(buildPostRequest(clientPath.getCompletePath(), ordersPath, dataProvider, order), dataProvider, new ResponseBodyListener() {
            @Override
            public void onSuccess(String jsonObject) {
                try {
                    // With DefaultPaymentOrderParser, a body that parses to null, such as an empty
                    // one, also throws JsonSyntaxException and lands in the catch.
                    listener.onSuccess(parser.parsePostResponse(jsonObject));
                } catch (JsonSyntaxException e) {
                    BBLogger.error(logTag, e);
                    // Parse failures reach the listener through the same onError path as request
                    // failures, wrapped by createError with the exception message.
                    listener.onError(createError(e.getMessage()));
                }
            }

            @Override
            public void onError(Response error) {
                listener.onError(error);
            }
        });
    }

    @Override
    public void getPaymentOrder(@Nullable Map<String, String> params, @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider, @NonNull IdentifiedPaymentOrderListener listener) {
        clientPath.setServerUrl(baseUri.toString());
        // Without a filter this stays null and is passed on as null, not as an empty map.
        MutableParams mParams = null;
        if (params != null) {
            mParams = MutableParams.wrap(params);
        }
        executeRequest(buildGetRequest(clientPath.getCompletePath(), ordersPath, mParams, dataProvider), dataProvider, new ResponseBodyListener() {
            @Override
            public void onSuccess(String jsonObject) {
                try {
                    listener.onSuccess(parser.parseOrders(jsonObject));
                } catch (JsonSyntaxException e) {
                    BBLogger.error(logTag, e);
                    listener.onError(createError(e.getMessage()));
                }
            }

            @Override
            public void onError(Response error) {
                listener.onError(error);
            }
        });
    }

    @Override
    public void deletePaymentOrder(@NonNull String paymentOrderId, @NonNull Integer version,
                                   @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider,
                                   @NonNull DeleteIdentifiedPaymentOrderListener listener) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The version goes in as a string entry, so version 3 becomes the pair "version" to "3".
        arrayMap.put(VERSION_KEY, Integer.toString(version));
        MutableParams mParams = MutableParams.wrap(arrayMap);
        clientPath.setServerUrl(baseUri.toString());
        // For the id "abc" the relative path is "/payment-orders/abc".
        executeRequest(buildDeleteRequest(clientPath.getCompletePath(), ordersPath + "/" + paymentOrderId, mParams, dataProvider), dataProvider, new ResponseBodyListener() {
            @Override
            public void onSuccess(String jsonObject) {
                // The response body is ignored, and any success is reported as true.
                listener.onSuccess(true);
            }

            @Override
            public void onError(Response error) {
                listener.onError(error);
            }
        });
    }

    @Override
    public void cancelPaymentOrder(@NonNull String paymentOrderId, @NonNull Integer version,
                                   @NonNull URI baseUri, @NonNull DBSDataProvider dataProvider,
                                   @NonNull CancelIdentifiedPaymentOrderListener listener) {
        clientPath.setServerUrl(baseUri.toString());
        // For the id "abc" and version 2, the path is "/payment-orders/abc/cancel" and the body is
        // a Version holding 2.
        executeRequest(buildPostRequest(clientPath.getCompletePath(), ordersPath + "/" + paymentOrderId + cancelPath, dataProvider, new Version(version)),
                dataProvider, new ResponseBodyListener() {
                    @Override
                    public void onSuccess(String jsonObject) {
                        // A parser that relies on the interface default throws NotImplementedError
                        // here instead of reaching the listener.
                        listener.onSuccess(parser.parseCancelResponse(jsonObject));
                    }

                    @Override
                    public void onError(Response error) {
                        listener.onError(error);
                    }
                });
    }

    /**
     * Request body for cancel, whose single field is named by VERSION_KEY through SerializedName.
     */
    public class Version {
        public Version(Integer version) {
            this.version = version;
        }

        @SerializedName(VERSION_KEY)
        Integer version;
    }
}
