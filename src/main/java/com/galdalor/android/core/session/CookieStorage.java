package com.galdalor.android.core.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Where the SDK keeps its cookies (by default the WebView cookie store).
 */
@DoNotObfuscate
public interface CookieStorage {

    @Nullable
    String getCookie(@NonNull String url);

    boolean setCookieForURL(@Nullable String url, @NonNull String cookie);

    boolean setSessionCookie(@Nullable String cookie);

    void removeCookies();
}
