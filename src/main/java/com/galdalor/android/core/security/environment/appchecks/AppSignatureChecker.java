/*
 * Decides whether the app's signing-certificate fingerprint appears in the configured allowlist.
 * getSigningSignature hashes the first signature of the first package sharing the app's uid with
 * SHA-256 and formats it as colon-separated uppercase hex. isAllowedSignature reads the allowlist
 * from the singleton's configuration and compares it case-insensitively, and check exposes that
 * result. The singleton must be initialized before checking, or an IllegalStateException is
 * thrown.
 */
package com.galdalor.android.core.security.environment.appchecks;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.Security;
import com.galdalor.android.core.security.environment.EnvironmentChecker;
import com.galdalor.android.core.utils.BBLogger;

import java.security.MessageDigest;
import java.util.List;

public class AppSignatureChecker implements EnvironmentChecker {
    private static final String logTag = "a";
    private String getSigningSignature(@NonNull Context context) {
        // Any failure on the way, such as a missing package or signature, is caught and logged,
        // and null is returned instead of a fingerprint.
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // Resolve the packages sharing this app's uid
            int uid = packageManager.getApplicationInfo(packageName, 0).uid;
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            // Signing certificate bytes of the first package
            byte[] cert = context.getPackageManager().getPackageInfo(packages[0], PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            MessageDigest digest;
            digest = MessageDigest.getInstance("SHA-256");
            digest.update(cert);
            byte[] digestResult = digest.digest();

            // SHA-256 fingerprint as colon-separated uppercase hex
            char[] m_szDigits = {
                '0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B',
                'C', 'D', 'E', 'F'};
            // Each byte takes two hex digits plus a colon, except the last byte, so 32 digest
            // bytes give 32*3-1 = 95 chars.
            char[] dest = new char[digestResult.length * 3 - 1];
            for (int i = 0; i < digestResult.length; ++i)
            {

                // Masking with 0xFF turns the signed byte into 0..255. For example, 0xAB gives
                // 171; then 171/16 = 10 picks 'A' and 171%16 = 11 picks 'B'.
                int b = digestResult[i] & 0xFF;
                dest[i * 3] = m_szDigits[b / 16];
                dest[i * 3 + 1] = m_szDigits[b % 16];
                if (i < digestResult.length - 1)
                {
                    dest[i * 3 + 2] = ':';
                }
            }

            return new String(dest);

        } catch (Exception e) {
            BBLogger.error(logTag, e, "Cannot get app signing certificate signature");
        }

        return null;
    }

    @Nullable
    public Boolean isAllowedSignature(@NonNull Context context) {
        Backbase instance = Backbase.getInstance();
        if (instance == null) {
            throw new IllegalStateException("Backbase not initialized");
        }
        Security security = instance.getConfiguration().getSecurity();
        // With no security section or no allowlist configured, any signature passes.
        if (security == null) {
            return true;
        }

        List<String> allowedAppSignatures = security.getAllowedAppSignatures();
        if (allowedAppSignatures == null) {
            return true;
        }
        String applicationSignature = getSigningSignature(context);
        // A null fingerprint matches no entry, so a configured list then yields false; an empty
        // list also yields false.
        for (String allowedAppSignature : allowedAppSignatures) {
            if (allowedAppSignature.toLowerCase().equalsIgnoreCase(applicationSignature)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public Object check(@NonNull Context context) {
        return isAllowedSignature(context);
    }
}
