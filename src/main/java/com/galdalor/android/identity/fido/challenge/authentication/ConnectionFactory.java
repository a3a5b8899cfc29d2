package com.galdalor.android.identity.fido.challenge.authentication;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

/**
 * Class to create a connection for AppAuth token requests.
 */
public abstract class ConnectionFactory {

    /**
     * Fixed timeouts apply only to the debug builder: 15 000 ms to connect and 10 000 ms to read.
     */
    private static final int CONNECT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(15);
    private static final int READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10);

    /**
     * When debugging is enabled, returns a builder that opens a new connection each time,
     * with fixed timeouts and without following redirects.
     * Otherwise the default connection builder is used.
     */
    @NonNull
    public static ConnectionBuilder createConnectionBuilder() {
        ConnectionBuilder defaultConnectionBuilder = DefaultConnectionBuilder.INSTANCE;

        // The debug check is read on every call, so each builder follows the configuration at that
        // moment.
        return (Backbase.getInstance().getConfiguration().getDevelopment().isDebugEnabled())
                ? (uri -> {
            // Redirects are not followed, so a 302 and its Location header reach the caller
            // unchanged.
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                    new URL(uri.toString()).openConnection());
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setInstanceFollowRedirects(false);
            return conn;
        }) : defaultConnectionBuilder;
    }

}
