/*
 * Builds an SSLSocketFactory whose server check runs in two stages: first a trust manager over
 * either the pinned asset certificates or the platform trust store, then an optional app
 * validator. The configuration is read again and the key store rebuilt on every
 * getSSLSocketFactory call. The validator field is read at handshake time, not when the factory is
 * built.
 */
package com.galdalor.android.core.security.certificates;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.utils.net.utils.SslAlgName;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the SSL socket factory for the app's own hosts. When the configuration pins certificates
 * (security.sslPinning.certificates: asset paths), only chains ending in one of them are trusted;
 * otherwise the platform's trust store is used. An app-supplied {@link SecurityCertificateValidator}
 * is asked in addition.
 */
public final class BBCertificateManager {

    /**
     * Used only to open the pinned certificate files from the app assets.
     */
    @NonNull
    private final Context context;
    /**
     * Chooses the SSLContext protocol; null means "TLS".
     */
    @Nullable
    private final SslAlgName sslAlgName;
    /**
     * Read at each server check by the wrapping trust manager, so setting it later also affects
     * factories already built.
     */
    @Nullable
    private SecurityCertificateValidator certificateValidator;

    public BBCertificateManager(@NonNull Context context, @Nullable SslAlgName sslAlgName) {
        this.context = context;
        this.sslAlgName = sslAlgName;
    }

    public void setCertificateValidator(@Nullable SecurityCertificateValidator certificateValidator) {
        this.certificateValidator = certificateValidator;
    }

    /**
     * Each call builds a new SSLContext and trust manager. A pinned asset that is missing or not a
     * valid certificate makes this throw instead of falling back to the platform trust store.
     */
    @NonNull
    public SSLSocketFactory getSSLSocketFactory() throws GeneralSecurityException, IOException {
        final X509TrustManager trustManager = pinnedTrustManager();
        SSLContext sslContext = SSLContext.getInstance(sslAlgName != null ? sslAlgName.getAlgorithm() : "TLS");
        // No key managers are given, so no client certificate is offered; the null SecureRandom
        // lets the provider use its default.
        sslContext.init(null, new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                trustManager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // The base check must pass first; the app validator can only reject a chain that
                // is already trusted, never accept an untrusted one.
                trustManager.checkServerTrusted(chain, authType);
                if (certificateValidator != null && !certificateValidator.isValid(chain, authType)) {
                    throw new CertificateException("Certificate chain refused by the app's validator");
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Reports the issuers of the base trust manager: the pinned certificates when
                // pinning is on.
                return trustManager.getAcceptedIssuers();
            }
        }}, null);
        return sslContext.getSocketFactory();
    }

    @NonNull
    private X509TrustManager pinnedTrustManager() throws GeneralSecurityException, IOException {
        KeyStore keyStore = null;
        // getCertificates never returns null, so an absent pinning section simply means an empty
        // list.
        List<String> certificates = BBConfigurationManager.getConfiguration().getSecurity().getSslPinning().getCertificates();
        // With no pins, keyStore stays null and tmf.init(null) falls back to the platform's
        // default trust store.
        if (!certificates.isEmpty()) {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            int index = 0;
            for (String path : certificates) {
                // Paths may be written with or without an "assets/" prefix: "assets/certs/a.cer"
                // opens "certs/a.cer", because AssetManager paths are relative to the assets
                // folder.
                try (InputStream in = context.getAssets().open(path.replaceFirst("^assets/", ""))) {
                    // Aliases are pinned0, pinned1 and so on in list order, so two entries for the
                    // same file still get distinct aliases.
                    keyStore.setCertificateEntry("pinned" + index++, factory.generateCertificate(in));
                }
            }
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        // The first X509 trust manager offered by the factory is used.
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        // Reached only when the platform factory offers no X509 trust manager.
        throw new GeneralSecurityException("No X509 trust manager");
    }
}
