package com.galdalor.android.rendering.inner.identity.fido;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.TrustedFacet;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.TrustedFacetsList;
import com.galdalor.android.utils.crypto.encoding.CodecUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;

/**
 * FIDO UAF facet ID utilities.
 */
@DoNotObfuscate
@Deprecated
public class FidoUafFacetUtils {
    private static final String TAG = FidoUafFacetUtils.class.getSimpleName();

    private FidoUafFacetUtils() {
        //hide
    }

    /**
     * Creates a Trusted App ID for an android app to include in
     * JSON Registration Requests.
     *
     * @param context An android context, that might be a Fragment or Activity.
     * @return A string to be included in the registration request sent to
     * the IdP in the FIDO UAF protocol.
     */
    @Nullable
    public static String getFacetID(@NonNull Context context) {
        try {
            // Several packages can share this UID; only the first package returned is used.
            int myUid = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).uid;
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);


            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packagesForUid[0],
                    PackageManager.GET_SIGNATURES);

            Signature[] smDescArr = packageInfo.signatures;
            // Only the first signing certificate counts toward the facet ID.
            byte[] signatureBytes = smDescArr[0].toByteArray();

            InputStream is = new ByteArrayInputStream(signatureBytes);

            CertificateFactory cf = CertificateFactory.getInstance("X509");

            Certificate cert = cf.generateCertificate(is);

            byte[] certEncoded = cert.getEncoded();

            // Facet ID is "android:apk-key-hash:" followed by the URL-safe Base64 SHA-1 of the
            // DER-encoded certificate.
            byte[] certSHA1encoded = CodecUtils.sha1(certEncoded);

            String appFacetId =
                    "android:apk-key-hash:" + CodecUtils.encodeBase64UrlSafe(certSHA1encoded);

            return appFacetId;
        } catch (Exception e) {
            BBLogger.error(TAG, e, "Cannot generate app facet ID");
            return null;
        }
    }

    /**
     * Method to select the AppID that will be used on the comparison of
     * registered and allowed facet IDs.
     *
     * @param context          An android context, that might be a Fragment or Activity.
     * @param availableFacets  AppFacets that might be present in the TrustedFacetsList instance.
     * @return The local facet ID if it is among the trusted facets, otherwise null.
     */
    @Nullable
    public static String matchLocalFacetId(final @NonNull Context context,
            @NonNull TrustedFacetsList availableFacets) {
        String myAppId = FidoUafFacetUtils.getFacetID(context);
        // Without a local facet ID nothing can match.
        if (myAppId == null) {
            return null;
        }

        boolean match = false;
        for (TrustedFacet trustedFacet : availableFacets.getTrustedFacets()) {
            List<String> ids = trustedFacet.getIds();
            for (String id : ids) {
                // Non-short-circuit OR keeps match true once any ID equals the local one; every ID
                // is still visited.
                match = match | id.equals(myAppId);
            }
        }

        if (!match) {
            return null;
        }

        // The local ID is returned, not the trusted entry it matched.
        return myAppId;
    }
}
