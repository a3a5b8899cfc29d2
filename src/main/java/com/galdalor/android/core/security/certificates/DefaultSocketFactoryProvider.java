package com.galdalor.android.core.security.certificates;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.utils.net.utils.SslAlgName;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * The socket factory for hosts outside the pinned ones: the platform's trust store with the
 * configured protocol.
 */
public final class DefaultSocketFactoryProvider {

    @Nullable
    private final SslAlgName sslAlgName;

    private DefaultSocketFactoryProvider(@Nullable SslAlgName sslAlgName) {
        this.sslAlgName = sslAlgName;
    }

    @NonNull
    public static DefaultSocketFactoryProvider create(@NonNull Context context, @Nullable SslAlgName sslAlgName) {
        return new DefaultSocketFactoryProvider(sslAlgName);
    }

    @NonNull
    public SSLSocketFactory getSocketFactory() throws GeneralSecurityException {
        SSLContext sslContext = SSLContext.getInstance(sslAlgName != null ? sslAlgName.getAlgorithm() : "TLS");
        sslContext.init(null, null, null);
        return sslContext.getSocketFactory();
    }
}
