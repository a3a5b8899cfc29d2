/*
 * Network provider that appends the current language code to notification URIs containing "from"
 * or "size" before delegating to the base provider; both callbacks pass the response to the
 * caller's listener unchanged.
 */
package com.galdalor.model.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.util.LanguageUtil;

import java.net.URI;

import org.jetbrains.annotations.NotNull;

public final class NotificationsNetworkBDSDataProvider extends NetworkDBSDataProvider {
    public NotificationsNetworkBDSDataProvider(@NonNull Context context) {
        super(context);
    }

    @Override
    public void execute(@NotNull Request request, @NotNull DBSDataProviderListener listener) {
        String requestUriString = request.getUri().toString();
        // The "&" joins an existing query, so ".../notifications?from=0&size=10" becomes
        // "...&size=10&lang=" plus the code. An empty URI string is passed through as it is.
        request.setUri(URI.create(!TextUtils.isEmpty(requestUriString)
                && (requestUriString.contains("from") || requestUriString.contains("size"))
                ? requestUriString + "&lang=" + LanguageUtil.getLanguageCode() : requestUriString));
        super.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(@NonNull Response response) {
                listener.onError(response);
            }

            @Override
            public void onSuccess(@NonNull Response response) {
                listener.onSuccess(response);
            }
        });
    }
}
