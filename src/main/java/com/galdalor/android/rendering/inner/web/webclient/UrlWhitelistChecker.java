package com.galdalor.android.rendering.inner.web.webclient;

import com.galdalor.android.configurations.Security;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.security.SecurityViolationReporter;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.utils.net.utils.UrlMatcher;

import java.io.IOException;
import java.net.URL;
import java.security.cert.CertificateException;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * Class responsible for verifying if the whitelisted domains are configured properly and there is no
 * security threat.
 */
public class UrlWhitelistChecker {

    private SecurityViolationReporter securityManager;

    private static final String TAG = "e";

    /**
     * Uses the completeURL and then verifies for the domain and if the site has provided an un-trusted
     * cert then that is not allowed, unless untrusted certificates are allowed in a debug configuration.
     *
     * @param url {@link String}
     * @return boolean value if the request is allowed.
     */
    public final boolean isUrlAllowed(String url) {
        Security security = BBConfigurationManager.getConfiguration().getSecurity();
        List<String> allowedDomains = security.getAllowedDomains();

        boolean isAllowed = false;

        if (security.isBlockWebViewRequests()) {
            Response response = new Response(
                    "Request denied from Webview due to blockWebViewRequest configuration flag : " + url,
                    ErrorCodes.WEBVIEW_REQUEST_BLOCKED);
            securityManager.reportViolation(response);
        } else if (UrlMatcher.matches(url, allowedDomains)) {
            if (url.startsWith("https") && !BBConfigurationManager.getConfiguration().getSecurity()
                    .getSslPinning().getCertificates().isEmpty()) {
                isAllowed = checkCertificate(url);
            } else {
                isAllowed = true;
            }
        } else {
            String message = "URL blocked by whitelist: " + url;
            BBLogger.error(TAG, message);
            Response response = new Response(message, ErrorCodes.URL_NOT_IN_WHITELIST);
            securityManager.reportViolation(response);
        }

        return isAllowed;
    }

    /**
     * Sends a HEAD request to the handshake host of the url and reports the result to the listener.
     *
     * @param url             url to verify.
     * @param requestListener listener receiving the response.
     */
    public final void connectAndVerify(String url, RequestListener requestListener)
            throws IOException {
        NetworkConnector connector = createHeadConnector(
                StringUtils.getHandshakeHost(new URL(url)));

        new ServerRequestWorker(connector, requestListener).start();
    }

    public static boolean isUntrustedCertificateAllowed() {
        return BBConfigurationManager.getConfiguration().getDevelopment().isDebugEnabled()
                && BBConfigurationManager.getConfiguration().getDevelopment()
                .isAllowUntrustedCertificates();
    }

    public UrlWhitelistChecker(SecurityViolationReporter securityManager) {
        this.securityManager = securityManager;
    }

    /**
     * Checks whether the trusted SSL certificate is used by connecting to the url.
     */
    private boolean checkCertificate(String url) {
        /**
         * Verification is skipped when untrusted certificates are allowed.
         */
        if (isUntrustedCertificateAllowed()) {
            return true;
        }
        List<String> hosts =
                BBConfigurationManager.getConfiguration().getSecurity().getSslPinning()
                        .getDomainExceptions();
        try {
            Response response;
            if (UrlMatcher.matches(url, hosts)) {
                NetworkConnectorBuilder networkConnectorBuilder = new NetworkConnectorBuilder(url);
                networkConnectorBuilder.addHostNameVerifier(
                        HttpsURLConnection.getDefaultHostnameVerifier());
                networkConnectorBuilder.addRequestMethod(RequestMethods.HEAD);
                networkConnectorBuilder.addSslSocketFactory(
                        NetworkConnectorBuilder.Configurations.getDefaultSocketFactory());

                NetworkConnector connection = networkConnectorBuilder.buildConnection();
                response = connection.connect();
            } else {
                NetworkConnector connector = createHeadConnector(
                        StringUtils.getHandshakeHost(new URL(url)));
                response = connector.connect();
            }

            if (response.getResponseCode() == 495) {
                throw new CertificateException(response.getErrorMessage());
            }
        } catch (Exception e) {
            BBLogger.error(TAG, e);
            Response response = new Response("SSL Certificate violation: " + e.getLocalizedMessage(),
                    ErrorCodes.SSL_CERTIFICATE_VIOLATION);
            securityManager.reportViolation(response);
            return false;
        }
        return true;
    }

    /**
     * @param url handshake host address.
     * @return {@link NetworkConnector}.
     */
    private static NetworkConnector createHeadConnector(String url) {
        NetworkConnectorBuilder networkConnectorBuilder = new NetworkConnectorBuilder(url);
        networkConnectorBuilder.addHostNameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        networkConnectorBuilder.addRequestMethod(RequestMethods.HEAD);
        return networkConnectorBuilder.buildConnection();
    }

}
