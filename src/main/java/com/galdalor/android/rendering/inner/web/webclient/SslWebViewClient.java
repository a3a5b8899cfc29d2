/*
 * Serves as the WebViewClient for one Renderable. It logs page starts and finishes, fires a
 * one-shot load callback, filters every sub-resource request through UrlWhitelistChecker, sends
 * link clicks to NavigationHandler, and decides SSL errors from the pinning configuration. The
 * constructor runs the hash check for the model right away, and a violation destroys the WebView
 * that was passed in. securityManager is shared by the whitelist checker, the SSL error path and
 * the hash callback, so all of them report to the same reporter.
 */
package com.galdalor.android.rendering.inner.web.webclient;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.security.FileHashVerifier;
import com.galdalor.android.core.security.SecurityViolationReporter;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.inner.web.WebViewAdapter;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.utils.net.utils.UrlMatcher;

import java.util.List;

/**
 * This class handles the webview client for the app. It also handles the SSL verification for webview
 * if the implementing app has enabled pinned certificates in the pinning section and it also handles
 * the normal web calls not related to contextRoot.
 */
class SslWebViewClient extends WebViewClient {

    private final String modelId;
    private final Context context;
    private final Renderable renderable;
    private final UrlWhitelistChecker whitelistChecker;
    private final NavigationHandler navigationHandler;
    private final SecurityViolationReporter securityManager;
    private static final String TAG = "c";

    /**
     * Kept only until the next page finish, then cleared after its first call.
     */
    private WebViewAdapter.PageLoadCallback loadListener;

    /**
     * Sets a page load callback
     *
     * @param loadListener page load callback listener
     */
    public final void setLoadListener(WebViewAdapter.PageLoadCallback loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only the logging is skipped for about:blank; the load listener below still fires for
        // such pages.
        if (!url.contains("about:blank")) {
            BBLogger.info(TAG, "Webview finished to load");
            BBLogger.info(TAG, "Model loaded in webview:" + renderable.getName());
        }
        if (loadListener != null) {
            loadListener.onLoaded();
            // Cleared after one call so later page finishes in the same view do not fire the
            // callback again.
            loadListener = null;
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        BBLogger.info(TAG, "Webview started to load");
        // The favicon that was received is dropped, and null is passed to the base class.
        super.onPageStarted(view, url, null);
    }

    /**
     * Proceeds on SSL errors when untrusted certificates are allowed; otherwise cancels for urls in the
     * pinning domain exceptions, and verifies other hosts with a separate connection, cancelling on failure.
     */
    @Override
    public void onReceivedSslError(
            WebView view, final SslErrorHandler handler, SslError error) {
        try {
            List<String> hosts =
                    BBConfigurationManager.getConfiguration().getSecurity().getSslPinning()
                            .getDomainExceptions();
            // For domain-exception hosts no further check is made: unless untrusted certificates
            // are allowed, the load is cancelled.
            if (UrlMatcher.matches(error.getUrl(), hosts)) {
                if (UrlWhitelistChecker.isUntrustedCertificateAllowed()) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            } else {
                if (UrlWhitelistChecker.isUntrustedCertificateAllowed()) {
                    handler.proceed();
                } else {
                    // connectAndVerify sends a HEAD request on a ServerRequestWorker, so the
                    // handler stays pending until onRequestDone decides. An error response cancels
                    // the load and reports a violation.
                    whitelistChecker.connectAndVerify(
                            error.getUrl(),
                            new RequestListener() {
                                @Override
                                public final void onRequestDone(@NonNull Object o) {
                                    Response response = (Response) o;
                                    if (!response.isErrorResponse()) {
                                        handler.proceed();
                                    } else {
                                        handler.cancel();
                                        securityManager.reportViolation(
                                                new Response(
                                                        "SSL Certificate violation: "
                                                                + response.getErrorMessage(),
                                                        ErrorCodes.SSL_CERTIFICATE_VIOLATION));
                                    }
                                }
                            });
                }
            }
        } catch (Exception e) {
            // A malformed url makes connectAndVerify throw before the worker starts. That
            // exception, or any failure while reading the configuration, ends in a cancel.
            BBLogger.error(TAG, e);
            handler.cancel();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = null;

        // isUrlAllowed may open a blocking HEAD connection for https urls when pinned certificates
        // are configured. It also reports a violation for each url it blocks.
        if (whitelistChecker.isUrlAllowed(url)) {
            // The base implementation returns null, which lets the WebView fetch the resource
            // itself.
            response = super.shouldInterceptRequest(view, url);
        } else {
            // return empty content for requests that are not allowed
            response = new WebResourceResponse("text/plain", "UTF-8", null);
        }

        return response;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means a navigation broadcast was sent and the WebView must not load the url. Urls
        // under the context root return false and load in place.
        return navigationHandler.handleNavigation(context, modelId, url);
    }

    public SslWebViewClient(WebView webView, Context context, Renderable model) {
        this.renderable = model;
        this.modelId = model.getId();
        this.context = context;
        this.securityManager = SecurityViolationReporter.getInstance();
        this.navigationHandler = new NavigationHandler();
        // securityManager is assigned first because both this checker and the violation callback
        // below use it.
        this.whitelistChecker = new UrlWhitelistChecker(securityManager);

        // The hash check runs during construction, before WebViewImpl binds this client. On a
        // violation the response is reported and webView is destroyed, so the view is unusable
        // afterwards.
        NavigationHandler.verifyCertificateHashes(context, new FileHashVerifier.ViolationCallback() {
            @Override
            public final void onViolation(@NonNull Response response) {
                securityManager.reportViolation(response);
                webView.destroy();
            }
        }, model);
    }
}
