/*
 * Sets up the process-wide networking defaults: an HTTP response cache, the default cookie
 * handler, and the SSL socket factories used by NetworkConnectorBuilder. setupSecurity builds the
 * certificate manager from the stored SSL algorithm, and setCertificateValidator uses that
 * manager, so the order must be setSslAlgorithm, then setupSecurity, then setCertificateValidator.
 * Failures are logged, not thrown.
 */
package com.galdalor.android.modules.inner;

import android.content.Context;
import android.net.http.HttpResponseCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.security.certificates.BBCertificateManager;
import com.galdalor.android.core.security.certificates.DefaultSocketFactoryProvider;
import com.galdalor.android.core.security.certificates.SecurityCertificateValidator;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.modules.SecurityModule;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.utils.SslAlgName;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class NetworkModule implements SecurityModule {

    private static final String TAG = "h";
    /**
     * May be null; it is read only when setupSecurity runs, so later changes do not reach an
     * existing certificate manager.
     */
    private SslAlgName sslAlgName;
    private BBCertificateManager certificateManager;

    @Override
    public void setSslAlgorithm(@Nullable SslAlgName sslAlgName) {
        this.sslAlgName = sslAlgName;
    }

    @Override
    public void initialize(@NonNull Context context) {
        File httpCacheDir = new File(context.getCacheDir(), "http");
        // 10 * 1024 * 1024 = 10,485,760 bytes; the int product fits without overflow and is
        // widened to long.
        long httpCacheSize = 10 * 1024 * 1024;
        try {
            // When installation fails the error is logged and the app runs without a response
            // cache.
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            BBLogger.error(TAG, e, "HTTP response cache installation failed");
        }
    }

    @Override
    public void setCookiePolicy(@NonNull CookiePolicy cookiePolicy) {
        // A null store makes CookieManager use its default in-memory cookie store; this replaces
        // the handler for the whole process.
        CookieHandler.setDefault(new CookieManager(null, cookiePolicy));
    }

    @Override
    public void setCertificateValidator(@NonNull SecurityCertificateValidator certificateValidator) {
        // certificateManager stays null until setupSecurity runs, so calling this first throws
        // NullPointerException outside the try block.
        certificateManager.setCertificateValidator(certificateValidator);
        try {
            NetworkConnectorBuilder.Configurations.setSocketFactory(certificateManager.getSSLSocketFactory());
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }

    @Override
    public void setupSecurity(@NonNull Context context) {
        // A new manager is built on each call, replacing any earlier one.
        certificateManager = new BBCertificateManager(context, this.sslAlgName);
        DefaultSocketFactoryProvider socketFactoryProvider = DefaultSocketFactoryProvider.create(context, this.sslAlgName);

        try {
            // Both setters share one try block, so if the first throws, the default socket factory
            // is never set.
            NetworkConnectorBuilder.Configurations.setSocketFactory(certificateManager.getSSLSocketFactory());
            NetworkConnectorBuilder.Configurations.setDefaultSocketFactory(socketFactoryProvider.getSocketFactory());
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }
}
