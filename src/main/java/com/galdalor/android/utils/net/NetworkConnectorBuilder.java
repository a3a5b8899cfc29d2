package com.galdalor.android.utils.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.networking.UserAgentProvider;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.request.RequestMethods;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Helper class to manage the parameters of a {@link NetworkConnector}.
 */
@DoNotObfuscate
public class NetworkConnectorBuilder {

    /**
     * One connector is created per builder. Every method below changes it directly, and
     * buildConnection returns this same instance, so later builder calls still change a connector
     * that was already returned.
     */
    @NonNull
    private final NetworkConnector networkConnector = new NetworkConnector();

    /**
     * <i><b>Constructor</b></i>
     * <p>
     * Instantiate the <i>NetworkConnectorBuilder</i> class based on the <i>{@link String}</i> url provided
     *
     * @param url: the url for the {@link NetworkConnector}
     */
    public NetworkConnectorBuilder(@NonNull String url) {
        // Global configurations are applied last, after the per-request values. Builder calls made
        // later, such as setTimeout or addSslSocketFactory, run after them and so take precedence.
        networkConnector.setRequestUrl(url);
        networkConnector.setUserAgent(UserAgentProvider.getUserAgent());
        applyGlobalConfigurations();
    }

    /**
     * <i><b>Constructor</b></i>
     * <p>
     * Instantiate the <i>NetworkConnectorBuilder</i> class based on the <i>{@link Request}</i> provided
     *
     * @param request: the request for the {@link NetworkConnector}
     */
    public NetworkConnectorBuilder(@NonNull Request request) {
        networkConnector.setUserAgent(UserAgentProvider.getUserAgent());
        // The request must carry a URI, since it is converted to a string here.
        networkConnector.setRequestUrl(request.getUri().toString());
        networkConnector.addHeaders(request.getHeaders());
        networkConnector.setBody(request.getBody());
        // The method name must match an enum constant exactly, for example "GET". Any other name
        // makes this constructor throw IllegalArgumentException.
        networkConnector.setRequestMethod(RequestMethods.getRequestMethod(request.getRequestMethod()));
        applyGlobalConfigurations();
    }

    /**
     * A zero timeout, a null factory or an empty header map counts as unset and leaves the
     * connector's own defaults untouched. This means a global timeout of 0 can never be applied.
     */
    private void applyGlobalConfigurations() {
        if (Configurations.connectionTimeout != 0) {
            networkConnector.setNetworkTimeout(Configurations.connectionTimeout);
        }
        if (Configurations.socketFactory != null) {
            networkConnector.setSslSocketFactory(Configurations.socketFactory);
        }
        if (Configurations.headers != null && !Configurations.headers.isEmpty()) {
            networkConnector.addHeaders(Configurations.headers);
        }
        // Requires both the configuration and its security section to be non-null. A null at
        // either step throws NullPointerException.
        if(BBConfigurationManager.getConfiguration().getSecurity().getAllowedDomains() != null){
            networkConnector.setDomainsPatterns(BBConfigurationManager.getConfiguration().getSecurity().getAllowedDomains());
        }
    }

    /**
     * Add Allowed Domains Patters to Network Connector
     */
    @NonNull
    public NetworkConnectorBuilder addAllowedDomainsPatterns(@NonNull List<String> patterns)
    {
        // Runs after the constructor, so it comes after any allowed domains that were already
        // taken from the global configuration.
        networkConnector.setDomainsPatterns(patterns);
        return this;
    }

    /**
     * Method to pass the {@link String} body to be sent to the connection.
     *
     * @param body: Body to be sent to the NetworkConnection.
     * @return NetworkConnectorBuilder: it's the instance of the class to allow for method concatenation.
     */
    @NonNull
    public NetworkConnectorBuilder addBody(@Nullable String body) {
        networkConnector.setBody(body);
        return this;
    }

    /**
     * @return NetworkConnectorBuilder: it's the instance of the class to allow for method concatenation.
     */
    @NonNull
    public NetworkConnectorBuilder addBodyAsByteArray(@Nullable byte[] data) {
        networkConnector.setBodyAsByteArray(data);
        return this;
    }

    /**
     * @param headers are headers parameters that would be used throughout the request.
     * @return {@link NetworkConnectorBuilder}: Builder of the instance of the class to allow for method concatenation.
     */
    @NonNull
    public NetworkConnectorBuilder addHeaders(@Nullable Map<String, String> headers) {
        networkConnector.addHeaders(headers);
        return this;
    }

    /**
     * It permits to insert a {@link HostnameVerifier} interface in the definition phase of the {@link NetworkConnector}.
     *
     * @param hostnameVerifier: the {@link HostnameVerifier} to be used by the connection.
     * @return NetworkConnectorBuilder: it's the instance of the class to allow for method concatenation.
     */
    @NonNull
    public NetworkConnectorBuilder addHostNameVerifier(@Nullable HostnameVerifier hostnameVerifier) {
        networkConnector.setHostnameVerifier(hostnameVerifier);
        return this;
    }

    /**
     * Adds the multipart request builder.
     *
     * @param multiPart the multipart payload.
     */
    @NonNull
    public NetworkConnectorBuilder addMultipart(@Nullable MultiPartWrapper multiPart) {
        networkConnector.setMultiPartWrapper(multiPart);
        return this;
    }

    /**
     * Passes the body parameters of the request to the connection.
     *
     * @param parameters: the map needs to contain pairs of String -> String.
     * @return NetworkConnectorBuilder: it's the instance of the class to allow for method concatenation.
     */
    @NonNull
    public NetworkConnectorBuilder addParameters(@Nullable Map<String, String> parameters) {
        networkConnector.setBodyParams(parameters);
        return this;
    }

    @NonNull
    public NetworkConnectorBuilder addRequestMethod(@Nullable RequestMethods requestMethod) {
        networkConnector.setRequestMethod(requestMethod);
        return this;
    }

    /**
     * It permits to insert a {@link SSLSocketFactory} in the definition phase of the {@link NetworkConnector}.
     *
     * @param factory: the {@link SSLSocketFactory} to be used by the connection.
     * @return NetworkConnectorBuilder: it's the instance of the class to allow for method concatenation.
     */
    @NonNull
    public NetworkConnectorBuilder addSslSocketFactory(@Nullable SSLSocketFactory factory) {
        networkConnector.setSslSocketFactory(factory);
        return this;
    }

    /**
     * Builds the configured connection
     *
     * @return configured connection. {@link NetworkConnector}
     */
    @NonNull
    public NetworkConnector buildConnection() {
        // No copy is made; the builder keeps its reference to the returned connector.
        return networkConnector;
    }

    /**
     * Enables caching for the connection
     *
     * @return {@link NetworkConnectorBuilder}: Builder of the instance of the class to allow for method concatenation.
     */
    @NonNull
    public NetworkConnectorBuilder enableCache(boolean cache) {
        networkConnector.setEnableCache(cache);
        return this;
    }

    /**
     * Enables the flag to follow the redirect urls requests.
     *
     * @return {@link NetworkConnectorBuilder}: Builder of the instance of the class to allow for method concatenation.
     */
    @NonNull
    public NetworkConnectorBuilder followRedirects() {
        networkConnector.setFollowRedirects(true);
        return this;
    }

    /**
     * It will clean the body to be sent for the next request.
     *
     * @param nullify: if it should or not nullify the body for next request
     * @return {@link NetworkConnectorBuilder}: Builder of the instance of the class to allow for method concatenation.
     */
    @NonNull
    public NetworkConnectorBuilder nullifyBody(@Nullable boolean nullify) {
        networkConnector.setNullifyBody(nullify);
        return this;
    }

    /**
     * Set the chunk length for the connection
     *
     * @param streamingMode is the chunk for the connection data.
     * @return {@link NetworkConnectorBuilder}: Builder of the instance of the class to allow for method concatenation.
     */
    @NonNull
    public NetworkConnectorBuilder setChunkedStreamingMode(int streamingMode) {
        // The value is passed on as the connector's chunk length.
        networkConnector.setChunkLength(streamingMode);
        return this;
    }

    /**
     * Sets the read timeout for the connection.
     *
     * @param timeout: Set the read timeout for the connection
     * @return {@link NetworkConnectorBuilder}: Builder of the instance of the class to allow for method concatenation.
     */
    @NonNull
    public NetworkConnectorBuilder setReadTimeout(int timeout) {
        networkConnector.setReadTimeout(timeout);
        return this;
    }

    /**
     * Sets the network timeout
     *
     * @param timeout network timeout
     * @return {@link NetworkConnectorBuilder}: Builder of the instance of the class to allow for method concatenation.
     */
    @NonNull
    public NetworkConnectorBuilder setTimeout(int timeout) {
        networkConnector.setNetworkTimeout(timeout);
        return this;
    }

    /**
     * Static configuration for using across all the {@link NetworkConnector} in the application
     */
    @DoNotObfuscate
    public static class Configurations {
        /**
         * Shared static state with no synchronization. Builders read it only while being
         * constructed, so a change here affects only builders created afterwards.
         */
        static Map<String, String> headers = new HashMap<>();
        /**
         * The default of 0 means no global timeout is applied.
         */
        static int connectionTimeout;
        static SSLSocketFactory defaultSocketFactory;
        static SSLSocketFactory socketFactory;

        /**
         * Override existing headers
         *
         * @param headers new set of the headers
         */
        public static void addHeaders(@Nullable Map<String, String> headers) {
            // A null argument empties the current map. A non-null argument replaces it with the
            // caller's own map, so appendHeaders and removeHeaders then modify that map, and the
            // caller's later edits reach new builders.
            if (headers == null) {
                Configurations.headers.clear();
            } else {
                Configurations.headers = headers;
            }
        }

        /**
         * Add headers to existing headers
         *
         * @param headers additional headers to be set
         */
        public static void appendHeaders(@Nullable Map<String, String> headers) {
            if (headers != null) {
                // Keys that already exist are overwritten by the new values.
                Configurations.headers.putAll(headers);
            }
        }

        public static @Nullable
        SSLSocketFactory getDefaultSocketFactory() {
            return defaultSocketFactory;
        }

        public static @Nullable
        SSLSocketFactory getSocketFactory() {
            return socketFactory;
        }

        /**
         * Removes the headers for all the configured request
         *
         * @param headers: headers to be cleared.
         */
        public static void removeHeaders(@Nullable Map<String, String> headers) {
            if (headers != null) {
                // Only the keys of the argument matter; its values are ignored.
                Configurations.headers.keySet().removeAll(headers.keySet());
            }
        }

        public static void setConnectionTimeout(int timeout) {
            Configurations.connectionTimeout = timeout;
        }

        /**
         * Sets the default SSLSocketFactory
         *
         * @param socketFactory implementation of SSLSocketFactory
         */
        public static void setDefaultSocketFactory(@Nullable SSLSocketFactory socketFactory) {
            Configurations.defaultSocketFactory = socketFactory;
        }

        public static void setSocketFactory(@Nullable SSLSocketFactory socketFactory) {
            Configurations.socketFactory = socketFactory;
        }

        /**
         * Only static members are used, so no instances are created.
         */
        private Configurations() {
        }
    }
}
