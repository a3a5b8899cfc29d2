package com.galdalor.android.utils.net.utils;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Protocol names accepted by {@link javax.net.ssl.SSLContext#getInstance(String)}, used to pick the
 * protocol of the SDK's SSL socket factories.
 */
@DoNotObfuscate
public enum SslAlgName {
    SSL("SSL"),
    TLS("TLS"),
    TLSv1("TLSv1"),
    TLSv1_1("TLSv1.1"),
    TLSv1_2("TLSv1.2"),
    TLSv1_3("TLSv1.3");

    @NonNull
    private final String algorithm;

    SslAlgName(@NonNull String algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * @return the protocol name as SSLContext expects it, for example "TLSv1.2".
     */
    @NonNull
    public String getAlgorithm() {
        return algorithm;
    }

    @NonNull
    @Override
    public String toString() {
        return algorithm;
    }
}
