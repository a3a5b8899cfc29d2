package com.galdalor.android.core.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.networking.NetworkingVersionRegistry;
import com.galdalor.android.core.session.cookie.WebViewCookieStorage;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.utils.inner.test.ForTesting;
import com.galdalor.android.utils.net.ServerRequestWorker;

import java.util.Arrays;
import java.util.List;

/**
 * The central point of contact for clients related to Backbase's cookie storage interface that, by default, uses {@link WebViewCookieStorage}.
 */
@DoNotObfuscate
public class BBCookieStorageManager implements CookieStorage {

    /**
     * Used only as a tag; no method shown here reads it.
     */
    private static final String LOGTAG = BBCookieStorageManager.class.getSimpleName();

    /**
     * Created on first use by getCookieStorage(), so it can be null until then.
     */
    private CookieStorage cookieStorage;

    public static final String SET_COOKIE = "Set-Cookie";

    /**
     * May receive null when no token is found in either the stored cookie or the response headers.
     */
    @DoNotObfuscate
    public interface CsrfTokenListener {
        void onTokenRetrieved(@Nullable String token);
    }

    /**
     * Each list entry may hold several ';'-separated pairs. The first segment whose name equals
     * cookieName and has an '=' wins, and the text after the first '=' is returned.
     * Example: ["a=1; XSRF=abc"] with name "XSRF" gives "abc". A null list or no match gives null.
     */
    @Nullable
    @VisibleForTesting
    public static String findCookieValue(@NonNull String cookieName, @Nullable List<String> cookieValues) {
        if (cookieValues == null) {
            return null;
        }

        for (String value : cookieValues) {
            for (String singleValue : value.split(";")) {
                if (singleValue.split("=", 2)[0].trim().equals(cookieName)) {
                    String[] tmpValue = singleValue.split("=", 2);
                    if (tmpValue.length > 1) {
                        return tmpValue[1];
                    }
                }
            }
        }

        return null;
    }

    /**
     * Get the value of the {@link ExperienceConfiguration#getCsrfCookieName()} from the given cookie string.
     *
     * @param cookieString the complete cookie.
     *
     * @return csrf token.
     */
    @Nullable
    public String getCSRFToken(@Nullable String cookieString) {
        // The cookie name is read from the current configuration on every call, so a configuration
        // change takes effect at once.
        return getToken(cookieString, BBConfigurationManager.getConfiguration().getExperienceConfiguration().getCsrfCookieName());
    }

    /**
     * Get the value of the {@link ExperienceConfiguration#getCsrfCookieName()} for a given URL.
     *
     * @param url URL of the cookie.
     *
     * @return csrf token.
     */
    @Nullable
    public String getCSRFTokenForURL(@NonNull String url) {
        return getCSRFToken(getCookie(url));
    }

    /**
     * Uses the server URL from the configuration at the time of the call.
     */
    public void getCSRFToken(@NonNull CsrfTokenListener listener) {
        getCSRFTokenForURL(listener, getServerURL());
    }

    /**
     * A stored, non-empty token is handed to the listener synchronously on the calling thread.
     * Otherwise a request is started, and the token is taken from the response's Set-Cookie
     * headers, not from the cookie storage.
     */
    public void getCSRFTokenForURL(@NonNull CsrfTokenListener listener, @NonNull String url) {
        String csrfToken = getCSRFToken(getCookie(url));
        if (csrfToken == null || csrfToken.isEmpty()) {
            new ServerRequestWorker(
                    NetworkingVersionRegistry.getConnectionClient(BBConfigurationManager.getConfiguration())
                            .buildConnection(),
                    response -> listener.onTokenRetrieved(findCookieValue(BBConfigurationManager.getConfiguration().getExperienceConfiguration().getCsrfCookieName(), response.getHeaders().get(SET_COOKIE)))
            ).start();
        } else {
            listener.onTokenRetrieved(csrfToken);
        }
    }

    /**
     * Falls back to WebViewCookieStorage. Every cookie operation goes through here, so the storage
     * it returns is never null.
     */
    @ForTesting
    public CookieStorage getCookieStorage() {
        if (cookieStorage == null) {
            cookieStorage = new WebViewCookieStorage();
        }
        return cookieStorage;
    }

    /**
     * Get the value of a named cookie from the given cookie string.
     *
     * @param cookieString the complete cookie.
     * @param key name of the cookie.
     *
     * @return the cookie value.
     */
    @Nullable
    public static String getToken(@Nullable String cookieString, @NonNull String key) {
        // The string is split on ';' here and again per entry in findCookieValue. Example:
        // "JSESSIONID=42; path=/" with key "JSESSIONID" gives "42".
        return cookieString != null ? findCookieValue(key, Arrays.asList(cookieString.split(";"))) : null;
    }

    /**
     * Get the value of the {@link ExperienceConfiguration#getSessionCookieName()} from the given cookie string.
     *
     * @param cookieString the complete cookie.
     *
     * @return session token.
     */
    @Nullable
    public static String getXAuthToken(@Nullable String cookieString) {
        return getToken(cookieString, BBConfigurationManager.getConfiguration().getExperienceConfiguration().getSessionCookieName());
    }

    /**
     * Get the Cookie for the given URL.
     *
     * @param url cookie url.
     *
     * @return cookie string
     */
    @Override
    @Nullable
    public String getCookie(@NonNull String url) {

        /**
         * Make sure that exactly one slash is at the end of the provided url.
         */
        String tmpUrl = StringUtils.guaranteeOneSlashAtEndOfUrl(url);
        return getCookieStorage().getCookie(tmpUrl);
    }

    @Nullable
    public String getCookieForServerURL() {
        // Reads through the manager held by the Backbase instance, which need not be this object.
        // The URL still comes from this object's getServerURL().
        return Backbase.getInstance().getBBCookieStorageManager().getCookie(getServerURL());
    }

    /**
     * Get the value of the hardcoded JSESSIONID from the given cookie string.
     *
     * @param cookieString the complete cookie.
     *
     * @return JSESSIONID token.
     */
    @Nullable
    public String getJsessionIdToken(@Nullable String cookieString) {
        // The name is fixed rather than taken from the configuration.
        return getToken(cookieString, "JSESSIONID");
    }

    @ForTesting
    @Nullable
    public String getServerURL() {
        return BBConfigurationManager.getConfiguration().getExperienceConfiguration().getServerURL();
    }

    /* Initialises the cookie storage. */
    public void init() {
        // Forces the storage to be created now instead of on the first cookie call.
        cookieStorage = getCookieStorage();
    }

    /**
     * Remove all the cookies.
     */
    @Override
    public void removeCookies() {
        getCookieStorage().removeCookies();
    }

    /**
     * Add a session cookie.
     *
     * @param cookie Cookie string value
     *
     * @return the result reported by the cookie storage.
     */
    @Override
    public boolean setSessionCookie(@Nullable String cookie) {
        return getCookieStorage().setSessionCookie(cookie);
    }

    /**
     * Sets a cookie for a given URL.
     *
     * @param url    the URL for which the cookie is to be set
     * @param cookie the cookie as a string, using the format of the 'Set-Cookie' HTTP response header
     *
     * @return the result reported by the cookie storage.
     */
    @Override
    public boolean setCookieForURL(@Nullable String url, @NonNull String cookie) {
        return getCookieStorage().setCookieForURL(url, cookie);
    }
}
