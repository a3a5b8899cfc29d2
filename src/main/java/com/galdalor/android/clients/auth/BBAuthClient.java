/*
 * Implements password login, logout, session-status checks and a polling session observer against
 * the server URL from the configuration. Login and logout get a request builder from
 * NetworkingVersionRegistry and run it on a ServerRequestWorker. The response goes to a companion
 * listener class, which updates the token map through readAuthTokens and setAuthTokens. Session
 * state comes from the cookie stored for the server URL. The observer is a Handler loop on this
 * object: startSessionObserver posts a message, handleMessage compares the state and posts again,
 * and endSessionObserver sends the stop message.
 */
package com.galdalor.android.clients.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.configurations.inner.ConfigurationCryptoStore;
import com.galdalor.android.core.networking.NetworkingVersionRegistry;
import com.galdalor.android.core.networking.login.LoginRequestBase;
import com.galdalor.android.core.networking.logout.LogoutRequestBase;
import com.galdalor.android.core.networking.status.StatusRequestBase;
import com.galdalor.android.core.session.BBCookieStorageManager;
import com.galdalor.android.core.session.CookieStorage;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.listeners.SessionListener;
import com.galdalor.android.modules.SessionState;
import com.galdalor.android.utils.inner.test.ForTesting;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;

import java.util.Arrays;
import java.util.Map;

@DoNotObfuscate
public class BBAuthClient implements Handler.Callback, PasswordAuthClient {

    private static final String LOGTAG = "BBAuthClient";

    /**
     * Non-null while an observer is active, which is how startSessionObserver detects a second
     * start.
     */
    private SessionListener sessionListener;

    /**
     * START_TIMER runs one poll and schedules the next. TERMINATE_TIMER, like any other code,
     * stops polling.
     */
    private static final int START_TIMER = 1;

    private static final int DELAY_MILLIS = 1000;

    private static final int TERMINATE_TIMER = 0;

    private Handler handler;

    /**
     * Starts as NONE, so the first poll notifies only if a valid session already exists.
     */
    private SessionState previousSessionState = SessionState.NONE;

    private Context context;

    /**
     * Null until a successful login, and set back to null after a successful logout.
     */
    private Map<String,String> authTokens;

    @ForTesting
    private static ServerRequestWorker createRequestWorker(
            NetworkConnector networkConnector, RequestListener<Response> requestListener) {
        return new ServerRequestWorker(networkConnector, requestListener);
    }

    public final CookieStorage getBbCookieStorageManager() {
        return bbCookieStorageManager;
    }

    /**
     * Static accessor that lets the companion listener classes reach this instance's token map.
     */
    public static Map readAuthTokens(BBAuthClient client) {
        return client.authTokens;
    }

    public static Map setAuthTokens(BBAuthClient client, Map authTokens) {
        client.authTokens = authTokens;
        return authTokens;
    }

    private CookieStorage bbCookieStorageManager;

    public BBAuthClient(Context context , CookieStorage bbCookieStorageManager) {
        this.context = context;
            this.bbCookieStorageManager = bbCookieStorageManager;
    }

    public static String getLogTag() {
        return LOGTAG;
    }

    /**
     * Returns VALID only when a cookie exists for the configured server URL and an X-Auth token
     * can be read from it. A missing cookie or a missing token gives NONE.
     */
    private SessionState resolveSessionState() {
        return bbCookieStorageManager.getCookie(BBConfigurationManager
                .getConfiguration()
                .getExperienceConfiguration()
                .getServerURL()) == null
                ?
                SessionState.NONE :
                BBCookieStorageManager
                        .getXAuthToken(bbCookieStorageManager
                                .getCookie(BBConfigurationManager
                                        .getConfiguration()
                                        .getExperienceConfiguration()
                                        .getServerURL())) == null ? SessionState.NONE : SessionState.VALID;
    }

    /**
     * Starts the login asynchronously, and the outcome reaches the listener through
     * BBAuthClient$AuthenticateRequestListener. If no login builder exists, the method logs and
     * returns early. The listener is then never called and the credential arrays are not
     * overwritten.
     */
    @Override
    public void authenticate(
            @NonNull char[] userName,
            @NonNull char[] password,
            @Nullable Map<String,String> extraHeaders,
            @Nullable Map<String,String> extraQueryParams,
            @NonNull final PasswordAuthListener passwordAuthListener,
            @Nullable String... authHeaderNames) {
        String serverUrl = BBConfigurationManager
                .getConfiguration()
                .getExperienceConfiguration()
                .getServerURL();

        // The session id is parsed from the cookie stored for the server URL.
        String jsessionId =  Backbase.getInstance().getBBCookieStorageManager().getJsessionIdToken(
                bbCookieStorageManager.getCookie(serverUrl));

        LoginRequestBase loginClientStrategy =
                NetworkingVersionRegistry.getServiceClient(BBConfigurationManager
                        .getConfiguration());

        if (loginClientStrategy == null) {
            BBLogger.error(LOGTAG, "No Login Strategy for bbVersion " + BBConfigurationManager
                    .getConfiguration()
                    .getExperienceConfiguration()
                    .getVersion());
            return;
        }

        // The connection is built from the credentials before the arrays are overwritten. The
        // result is delivered to BBAuthClient$AuthenticateRequestListener.
        createRequestWorker(loginClientStrategy.buildLoginConnection(
                userName,
                password,
                extraQueryParams,jsessionId,null,
                extraHeaders),
                new BBAuthClient$AuthenticateRequestListener(this, authHeaderNames, passwordAuthListener)).start();
        // Both credential arrays are filled with '0' after the worker starts, so callers cannot
        // reuse them afterwards.
        Arrays.fill(userName, '0');
        Arrays.fill(password, '0');
    }

    @ForTesting
    public final void clearConfiguration() {
        new ConfigurationCryptoStore().getIv();
    }

    /**
     * With a status builder, the state comes from the server through
     * BBAuthClient$SessionValidityRequestListener. Without one, it is resolved from the stored
     * cookie and reported before this method returns.
     */
    @Override
    public void checkSessionValidity(@NonNull final AuthClientListener sessionListener) {
        StatusRequestBase statusClient =
                NetworkingVersionRegistry.getSessionManager(
                        BBConfigurationManager
                                .getConfiguration());
        if (statusClient != null) {
            createRequestWorker(
                    statusClient.buildConnection(),
                    new BBAuthClient$SessionValidityRequestListener(this, sessionListener)).start();
        }
        else {
            sessionListener.checkSessionState(resolveSessionState());
        }
    }

    @Override
    public void endSession(@NonNull final AuthClientListener requestListener) {

        String serverUrl = BBConfigurationManager
                .getConfiguration()
                .getExperienceConfiguration()
                .getServerURL();

        // Holds the whole cookie string for the server URL. The string is passed to the logout
        // connection and is also parsed below for the CSRF token.
        String jSession = bbCookieStorageManager.getCookie(serverUrl);
        LogoutRequestBase logoutClientStrategy =
                NetworkingVersionRegistry.getProfileClient(
                        BBConfigurationManager
                                .getConfiguration());

        // Without a logout builder, the listener is not called and local cookies and tokens are
        // kept.
        if (logoutClientStrategy == null) {
            BBLogger.error(LOGTAG, "No Logout Strategy for bbVersion " + BBConfigurationManager
                    .getConfiguration()
                    .getExperienceConfiguration()
                    .getVersion());
            return;
        }

        // The CSRF token is read from the same cookie string, using the configured CSRF cookie
        // name. The result is handled by BBAuthClient$EndSessionRequestListener.
        createRequestWorker(logoutClientStrategy.buildConnection(
                jSession,
                BBCookieStorageManager.getToken(
                        jSession,
                        BBConfigurationManager
                                .getConfiguration()
                                .getExperienceConfiguration()
                                .getCsrfCookieName())),
                new BBAuthClient$EndSessionRequestListener(this, requestListener)).start();
    }

    /**
     * Clearing the listener right away allows an immediate restart. The handler is torn down only
     * when the stop message is processed. With no handler, the call just clears the listener.
     */
    @Override
    public void endSessionObserver() {
        sessionListener = null;
        if (handler != null) {
            handler.sendEmptyMessage(TERMINATE_TIMER);
        }
    }

    @Override
    @Nullable
    public Map<String, String> getAuthTokens() {
        return authTokens;
    }

    /**
     * Returns a new Handler on every call, using the calling thread's Looper and this object as
     * callback.
     */
    @NonNull
    @ForTesting
    public Handler getHandler() {
        return new Handler(this);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == START_TIMER) {
            // The state is resolved separately for the comparison, the notification and the stored
            // value, so each changed poll reads the cookie three times.
            if (previousSessionState != resolveSessionState()) {
                sessionListener.onSessionStateChange(resolveSessionState());
                previousSessionState = resolveSessionState();
            }
            // Posting the message again keeps polling every 1000 ms until a stop message arrives.
            handler.sendEmptyMessageDelayed(START_TIMER, DELAY_MILLIS);
        }
        else {
            // Dropping pending messages and nulling the handler means the next
            // startSessionObserver creates a fresh handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        return false;
    }

    @Override
    public void startSessionObserver(@NonNull SessionListener sessionListener) {
        // startSessionObserver cannot run twice without endSessionObserver in between.
        if (this.sessionListener != null) {
            BBLogger.error(LOGTAG, "There is already session listener running, please stop it first");
            throw new IllegalStateException("Session listener is already running");
        }
        this.sessionListener = sessionListener;
        // A handler is created only when none exists. Any pending message on an existing handler
        // is dropped, and a new timer is started.
        if (handler == null) {
            handler = getHandler();
        }
        // An old handler whose stop message has not run yet is reused. Its pending messages are
        // cleared here so that only one poll loop remains.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(START_TIMER, DELAY_MILLIS);
    }
}
