/*
 * Turns AppAuth's single two-argument discovery callback into the two separate
 * ConfigurationCallback methods. A non-null configuration always wins, even when an exception is
 * passed as well. Otherwise an error message is built, logged under the fetcher's tag and passed
 * on.
 */
package com.galdalor.android.identity.reauth.oauth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class ConfigurationCallbackAdapter implements AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    @NonNull
    private ConfigurationCallback callback;

    public ConfigurationCallbackAdapter(@NonNull ConfigurationCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFetchConfigurationCompleted(@Nullable AuthorizationServiceConfiguration authorizationServiceConfiguration, @Nullable AuthorizationException authorizationException) {
        String reason;
        if (authorizationServiceConfiguration != null) {
            this.callback.onConfigurationReceived(authorizationServiceConfiguration);
            return;
        }
        ConfigurationCallback target = this.callback;
        StringBuilder sb = new StringBuilder("Failed to discover OAuth endpoints. ");
        // Example: an exception whose errorDescription is "timeout" gives "Failed to discover
        // OAuth endpoints. Reason: timeout". A null description appends "null", and no exception
        // at all gives "Reason: Unknown".
        if (authorizationException != null) {
            StringBuilder reasonBuilder = new StringBuilder("Reason: ");
            reasonBuilder.append(authorizationException.errorDescription);
            reason = reasonBuilder.toString();
        } else {
            reason = "Reason: Unknown";
        }
        sb.append(reason);
        String message = sb.toString();
        BBLogger.error(AuthConfigFetcher.getTag(), message);
        target.onConfigurationError(message);
    }
}
