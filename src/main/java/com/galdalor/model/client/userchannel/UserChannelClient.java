/*
 * Sends user-channel requests to a server as REST calls under <base URI>/<version>/users/me and
 * passes each outcome to a caller-supplied listener. Every public call builds a Request through
 * the private URI helpers and hands it to the DBSDataProvider with an anonymous callback. That
 * callback forwards errors unchanged and turns a success into either the HTTP response code (for
 * state changes) or an object produced by the UserChannelParser (for reads). The base URI and data
 * provider are shared mutable state, read each time a request is built, so a setter affects every
 * later call. changeAccess is the entry point for the profile screen: it shows the loader and then
 * picks one of the POST calls.
 */
package com.galdalor.model.client.userchannel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.userchannel.model.RepayInstallmentsRequest;
import com.galdalor.model.client.userchannel.model.UserChannelMode;
import com.galdalor.model.view.widget.profile.core.contract.ProfileView;
import com.galdalor.model.view.widget.profile.views.userchannel.listeners.UserChannelMobileListener;
import com.galdalor.model.view.widget.profile.views.userchannel.listeners.UserChannelWebListener;
import com.google.gson.Gson;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * User Channel client used to get information about mobile and web user channels.
 */
public class UserChannelClient implements DBSClient {

    /**
     * Path segments: the version constants come straight after the base URI, and the channel
     * constants follow users/me in the access-change requests.
     */
    public static final String API_V1 = "v1";
    public static final String API_V2 = "v2";
    public static final String CHANNEL_MOBILE = "mobile";
    public static final String CHANNEL_WEB = "web";

    /**
     * Must be non-null before any request is built, because every builder calls
     * getBaseURI().toString(); it is replaced through setBaseURI.
     */
    private URI baseUri;
    /**
     * Every public request method dispatches through this provider; swapping it with
     * setDataProvider redirects later calls only.
     */
    private DBSDataProvider dataProvider;

    /**
     * Used only on successful GET responses; the POST calls report just the response code.
     */
    final UserChannelParser userChannelParser;

    /**
     * Falls back to the Gson-based DefaultUserChannelParser when no custom parser is given.
     */
    public UserChannelClient(final DBSDataProvider dataProvider, final URI baseURI) {
        this(dataProvider, baseURI, new DefaultUserChannelParser());
    }

    public UserChannelClient(final DBSDataProvider dataProvider, final URI baseURI,
            final UserChannelParser userChannelParser) {
        this.dataProvider = dataProvider;
        this.baseUri = baseURI;
        this.userChannelParser = userChannelParser;
    }

    /**
     * Builds a fresh map on each call, so a request that changes its headers cannot affect
     * another; GET requests carry the same JSON Content-Type.
     */
    public Map<String, String> getHeaders() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Appends more than the version: for "v2" the builder gains v2/users/me, so every endpoint in
     * this client sits under the current user.
     */
    private void appendApiVersion(@NonNull final Uri.Builder uriBuilder, @NonNull final String apiVersion) {
        uriBuilder.appendPath(apiVersion);
        uriBuilder.appendPath("users");
        uriBuilder.appendPath("me");
    }

    /**
     * A null or empty list adds nothing, and null or empty entries are skipped, so ["mobile", "",
     * "login-block"] yields only mobile/login-block.
     */
    private void appendPathsToUri(@NonNull final Uri.Builder uriBuilder, final List<String> strings) {
        if (strings != null && strings.size() > 0) {
            for (String pathToAdd : strings) {
                if (!TextUtils.isEmpty(pathToAdd)) {
                    uriBuilder.appendPath(pathToAdd);
                }
            }
        }
    }

    /**
     * Sends a POST with a null body; the action is carried entirely by the path, e.g.
     * <base>/v1/users/me/web/payment-enable.
     */
    private Request buildChannelPOSTRequest(@NonNull final String apiVersion, final List<String> paths) {
        final Uri.Builder outboxBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        appendApiVersion(outboxBuilder, apiVersion);
        appendPathsToUri(outboxBuilder, paths);
        return new Request(getHeaders(), null, "POST", outboxBuilder.build().toString());
    }

    /**
     * Unlike the other POSTs, this one has a body, the Gson JSON of the request object, sent to
     * <base>/v1/users/me/credit-card-installment-repayment.
     */
    private Request buildRepayInstallmentsRequest(final RepayInstallmentsRequest repayInstallmentsRequest) {
        final Uri.Builder uriBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        appendApiVersion(uriBuilder, API_V1);
        uriBuilder.appendPath("credit-card-installment-repayment");
        return new Request(getHeaders(), new Gson().toJson(repayInstallmentsRequest), "POST",
                uriBuilder.build().toString());
    }

    /**
     * Same URI as the POST builder but with the GET method and no body.
     */
    private Request buildRequest(@NonNull final String apiVersion, final List<String> pathExtensions) {
        final Uri.Builder outboxBuilder = Uri.parse(getBaseURI().toString()).buildUpon();
        appendApiVersion(outboxBuilder, apiVersion);
        appendPathsToUri(outboxBuilder, pathExtensions);
        return new Request(getHeaders(), null, "GET", outboxBuilder.build().toString());
    }

    /**
     * Change access for user
     *
     * @param context     the context
     * @param isEnabled   blocks access when true, enables it otherwise
     * @param isMobile    changes mobile access, web access otherwise
     * @param userChannel selects whether the payment access or the login is changed
     * @param profileView the ProfileView to be notified about success or error.
     */
    public void changeAccess(final Context context, final boolean isEnabled, final boolean isMobile,
            final UserChannelMode userChannel, ProfileView profileView) {
        // The loader is shown before either branch sends its request; the listener built in the
        // chosen branch receives the same profileView together with isEnabled and the mode.
        profileView.showLoader();
        // Two independent choices: isMobile picks the "mobile" or "web" segment and the listener
        // class, and the mode picks payment versus login; any mode other than PAYMENT, including
        // null, goes to the login path.
        if (isMobile) {
            if (UserChannelMode.PAYMENT == userChannel) {
                changeAccessForPayment(CHANNEL_MOBILE, isEnabled,
                        new UserChannelMobileListener(context, profileView, isEnabled, userChannel));
            } else {
                changeChannelAccess(CHANNEL_MOBILE, isEnabled,
                        new UserChannelMobileListener(context, profileView, isEnabled, userChannel));
            }
        } else {
            if (UserChannelMode.PAYMENT == userChannel) {
                changeAccessForPayment(CHANNEL_WEB, isEnabled,
                        new UserChannelWebListener(context, profileView, isEnabled, userChannel));
            } else {
                changeChannelAccess(CHANNEL_WEB, isEnabled,
                        new UserChannelWebListener(context, profileView, isEnabled, userChannel));
            }
        }
    }

    /**
     * Enables or blocks the payment of the mobile or web applications.
     *
     * @param channelName channel for payment. Can be mobile or web
     * @param isEnabled   blocks the payment when true, enables it otherwise
     * @param listener    the enabling/blocking payment listener
     */
    public void changeAccessForPayment(String channelName, final boolean isEnabled,
            final UserChannelLoginAvailabilityListener listener) {
        // For example, isEnabled true on "mobile" posts to
        // <base>/v1/users/me/mobile/payment-block, and false posts to .../mobile/payment-enable.
        final String paymentEnabledOrBlocked = isEnabled ? "payment-block" : "payment-enable";
        final ArrayList<String> pathExtensions = new ArrayList<>();
        pathExtensions.add(channelName);
        pathExtensions.add(paymentEnabledOrBlocked);
        final Request request = buildChannelPOSTRequest(API_V1, pathExtensions);
        // The call is asynchronous; on success the response body is dropped and only the HTTP code
        // reaches the listener.
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(response.getResponseCode());
            }
        });
    }

    /**
     * Enables or blocks the login in the mobile or web applications.
     *
     * @param channelName channel for login. Can be "mobile" or "web"
     * @param isEnabled   blocks the login when true, enables it otherwise
     * @param listener    the enabling/blocking login listener
     */
    public void changeChannelAccess(String channelName, final boolean isEnabled,
            final UserChannelLoginAvailabilityListener listener) {
        // For example, isEnabled true on "web" posts to <base>/v1/users/me/web/login-block, and
        // false posts to .../web/login-enable.
        final String loginEnabledOrBlocked = isEnabled ? "login-block" : "login-enable";
        final ArrayList<String> pathExtensions = new ArrayList<>();
        pathExtensions.add(channelName);
        pathExtensions.add(loginEnabledOrBlocked);
        final Request request = buildChannelPOSTRequest(API_V1, pathExtensions);
        // Errors pass through as the raw Response, and a success is reduced to its response code,
        // as in the payment variant.
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(response.getResponseCode());
            }
        });
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    /**
     * For the defined user me get the mobile and web login and payment status
     *
     * @param listener the user channel login status listener
     */
    public void getChannelData(UserChannelMode userChannel, final UserChannelLoginStatusItemListener listener) {
        // The check uses ==, so a null mode takes the else branch instead of throwing.
        if (UserChannelMode.PAYMENT == userChannel) {
            getChannelDataLogin(listener);
        } else {
            getChannelDataPayment(listener);
        }
    }

    /**
     * For the defined user me gets the mobile and web login status data
     *
     * @param listener the channel data listener
     */
    public void getChannelDataLogin(final UserChannelLoginStatusItemListener listener) {
        // Requests GET <base>/v1/users/me/authorization-data.
        final ArrayList<String> pathExtensions = new ArrayList<>();
        pathExtensions.add("authorization-data");
        final Request request = buildRequest(API_V1, pathExtensions);
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // The raw body string goes to the configured parser, and the listener gets
                // whatever object that parser returns.
                listener.onSuccess(userChannelParser.parseItem(response.getStringResponse()));
            }
        });
    }

    /**
     * For the defined user me gets the mobile and web payment status data
     *
     * @param listener the channel data listener
     */
    public void getChannelDataPayment(final UserChannelLoginStatusItemListener listener) {
        // Builds the same v1 authorization-data GET as getChannelDataLogin and parses the body
        // with the same parseItem call.
        final ArrayList<String> pathExtensions = new ArrayList<>();
        pathExtensions.add("authorization-data");
        final Request request = buildRequest(API_V1, pathExtensions);
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(userChannelParser.parseItem(response.getStringResponse()));
            }
        });
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * Uses API version 2: GET <base>/v2/users/me/profile-data/banker.
     */
    public void getUserProfileBankerData(final UserChannelProfileBankerDataListener listener) {
        final ArrayList<String> pathExtensions = new ArrayList<>();
        pathExtensions.add("profile-data");
        pathExtensions.add("banker");
        final Request request = buildRequest(API_V2, pathExtensions);
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                // The body is converted by parseUserProfileBankerData rather than parseItem, so a
                // custom parser must implement all three methods.
                listener.onSuccess(userChannelParser.parseUserProfileBankerData(response.getStringResponse()));
            }
        });
    }

    /**
     * Uses API version 2: GET <base>/v2/users/me/profile-data, parsed by parseUserProfileData.
     */
    public void getUserProfileData(final UserChannelProfileDataListener listener) {
        final ArrayList<String> pathExtensions = new ArrayList<>();
        pathExtensions.add("profile-data");
        final Request request = buildRequest(API_V2, pathExtensions);
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(userChannelParser.parseUserProfileData(response.getStringResponse()));
            }
        });
    }

    /**
     * Enables or blocks the PSD2 API login
     *
     * @param isEnabled blocks the login when true, enables it otherwise
     * @param listener  the listener
     */
    public void pSD2LoginEnable(final boolean isEnabled, final UserChannelLoginAvailabilityListener listener) {
        // Puts the fixed segment "api" where a channel name would go, so isEnabled true posts to
        // <base>/v1/users/me/api/login-block.
        final String apiEnabledOrBlocked = isEnabled ? "login-block" : "login-enable";
        final ArrayList<String> pathExtensions = new ArrayList<>();
        pathExtensions.add("api");
        pathExtensions.add(apiEnabledOrBlocked);
        final Request request = buildChannelPOSTRequest(API_V1, pathExtensions);
        dataProvider.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NotNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NotNull Response response) {
                listener.onSuccess(response.getResponseCode());
            }
        });
    }

    public void repayInstallments(final RepayInstallmentsRequest request,
            final UserChannelRepayInstallmentsListener listener) {
        // The request is built inline at call time, so it uses the base URI current at this
        // moment; success reports only the response code.
        dataProvider
                .execute(buildRepayInstallmentsRequest(request),
                        new DBSDataProviderListener() {
                            @Override
                            public void onError(@NotNull Response response) {
                                listener.onError(response);
                            }

                            @Override
                            public void onSuccess(@NotNull Response response) {
                                listener.onSuccess(response.getResponseCode());
                            }
                        });
    }

    @Override
    public void setBaseURI(@NotNull URI uri) {
        // Takes effect for the next request built; requests already passed to the provider keep
        // their old URL.
        baseUri = uri;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        // Requests already handed to the previous provider still complete through it and call
        // their listeners.
        this.dataProvider = dataProvider;
    }
}
