/*
 * Builds the OpenID Connect discovery URL for the configured identity realm once, in the
 * constructor. Each fetchConfiguration call then asks AppAuth to download the authorization server
 * configuration from that URL. The outcome goes to a ConfigurationCallback through an adapter. The
 * constructor reads the global SDK identity configuration, so that must be loaded before an
 * instance is created.
 */
package com.galdalor.android.identity.reauth.oauth;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.BBIdentityConfiguration;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.identity.fido.challenge.authentication.ConnectionFactory;

import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.connectivity.ConnectionBuilder;

public final class AuthConfigFetcher {
    private static final String TAG = "a";
    @NonNull
    private String discoveryUrl;

    public AuthConfigFetcher() {
        BBIdentityConfiguration identityConfig = Backbase.getInstance().getConfiguration().getExperienceConfiguration().getIdentityConfig();
        // Trailing slashes are removed from the base URL first, so joining it with "/auth/realms/"
        // never yields a double slash; the realm is inserted as given.
        this.discoveryUrl = String.format("%s/auth/realms/%s/.well-known/openid-configuration", new Object[]{StringUtils.removeAllSlashesAtEndOfString(identityConfig.getBaseURL()), identityConfig.getRealm()});
    }

    public final void fetchConfiguration(@NonNull ConfigurationCallback callback) {
        ConfigurationCallbackAdapter adapter = new ConfigurationCallbackAdapter(callback);
        String url = this.discoveryUrl;
        Uri uri = Uri.parse(url);
        ConnectionBuilder connectionBuilder = ConnectionFactory.createConnectionBuilder();
        // The connection builder comes from the shared factory, and the result arrives later on
        // the adapter, not as a return value.
        AuthorizationServiceConfiguration.fetchFromUrl(uri, adapter, connectionBuilder);
    }

    public static String getTag() {
        return TAG;
    }
}
