package com.galdalor.android.identity.fido;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.identity.codec.CryptoUtils;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.TrustedFacet;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.TrustedFacetsList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

/**
 * Builds the FIDO UAF facet ID "android:apk-key-hash:" plus the URL-safe Base64 of the SHA-1 of
 * the app's signing certificate.
 */
@DoNotObfuscate
public class FidoUafFacetUtils {
    private static final String TAG = FidoUafFacetUtils.class.getSimpleName();

    private FidoUafFacetUtils() {
        // Utility class. Should not be initialized
    }

    /**
     * Hashes the signing certificate of the apk to build the facet ID of the current app.
     *
     * @param context the context of the application.
     * @return the facet ID, or {@code null} if it cannot be generated.
     */
    @Nullable
    public static String getFacetID(@NonNull Context context) {
        try {
            int uid = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).uid;
            String[] apkPackages = context.getPackageManager().getPackagesForUid(uid);
            // Only the first package sharing this UID is used.
            String packageName = apkPackages[0];
            // Only the first signing certificate is hashed.
            byte[] cert = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();

            InputStream input = new ByteArrayInputStream(cert);

            CertificateFactory cf = CertificateFactory.getInstance("X509");
            Certificate c = cf.generateCertificate(input);
            // This is the whole encoded certificate, not just its public key.
            byte[] publicKey = c.getEncoded();
            String hashString = CryptoUtils.encodeUrlSafeBase64(CryptoUtils.sha1(publicKey));

            return "android:apk-key-hash:" + hashString;
        } catch (Exception e) {
            BBLogger.error(TAG, e, "Cannot generate app facet ID");
            return null;
        }
    }

    /**
     * Checks whether the local facet ID is one of the trusted facet IDs.
     * <p>
     * See {@link #getFacetID(Context)}
     *
     * @param context            the context of the application.
     * @param trustedFacetsList  the trusted facets to search in.
     * @return the string of local facet id or {@code null} if mismatch occurs.
     */
    @Nullable
    public static String matchLocalFacetId(@NonNull Context context, @NonNull TrustedFacetsList trustedFacetsList) {
        String localFacetID = FidoUafFacetUtils.getFacetID(context);
        if (localFacetID == null) {
            return null;
        }

        // Every ID is compared without stopping early; the result is the same as breaking at the
        // first match.
        boolean matchFound = false;
        for (TrustedFacet trustedFacet : trustedFacetsList.getTrustedFacets()) {
            for (String facetID : trustedFacet.getIds()) {
                matchFound |= facetID.equals(localFacetID);
            }
        }

        if (!matchFound) {
            return null;
        }

        return localFacetID;
    }
}
