package com.galdalor.android.core.session.cookie;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.session.CookieStorage;

/**
 * The <code>WebViewCookieStorage</code> implementation uses the Android <code>webkit</code>'s {@link CookieManager} to
 * write and retrieve cookies.
 *
 * <p>It checks if the cookie to be written is valid. After validating that the cookie is valid, will <b>store</b>
 * and/or <b>retrieve</b> the cookie from the Android's {@link CookieManager} using the given cookie string, and the
 * cookie domain.</p>
 *
 */
public final class WebViewCookieStorage implements CookieStorage {


    @Nullable
    @Override
    public final String getCookie(@NonNull String cookieDomain) {
        return CookieManager.getInstance().getCookie(cookieDomain);
    }

    @Override
    public final boolean setCookieForURL(@Nullable String cookieJson, @NonNull String cookieURL) {
        // A null or empty cookie string or URL is rejected before CookieManager is touched; true
        // only reports that setCookie was called.
        if(cookieJson != null && !cookieJson.isEmpty() && cookieURL != null && !cookieURL.isEmpty()) {
            CookieManager.getInstance().setCookie(cookieURL, cookieJson);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean setSessionCookie(@Nullable String cookieJson) {
        if(cookieJson != null && !cookieJson.isEmpty()) {
            // The session cookie is scoped to the configured server URL, read from the Backbase
            // configuration on every call.
            CookieManager.getInstance().setCookie(Backbase.getInstance().getConfiguration().getExperienceConfiguration().getServerURL(), cookieJson);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void removeCookies() {
        // This clears every cookie in the WebView store, not only session cookies; with a null
        // callback, completion is not awaited.
        CookieManager.getInstance().removeAllCookies(null);
    }

}
