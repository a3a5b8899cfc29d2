package co.taltevio.token.comm;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client of the token's server calls. With {@link #pinCertificates} the client
 * trusts only the certificates of the given keystore resource (certificate pinning).
 */
public final class OkHttpClientBuilder {

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    /**
     * Trusts only the certificates in the keystore stored as a raw resource.
     *
     * @param resources the app's resources
     * @param keystoreResId raw resource id of the keystore (the platform's default keystore type)
     * @param keystorePassword the keystore's password
     */
    public OkHttpClientBuilder pinCertificates(Resources resources, int keystoreResId, char[] keystorePassword)
            throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException,
            KeyManagementException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = resources.openRawResource(keystoreResId)) {
            keyStore.load(in, keystorePassword);
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        TrustManager[] trustManagers = tmf.getTrustManagers();
        X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagers, null);
        builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        return this;
    }

    public OkHttpClient build() {
        return builder.build();
    }
}
