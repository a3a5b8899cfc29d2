package com.galdalor.android.core.security.certificates;

import androidx.annotation.NonNull;

import java.security.cert.X509Certificate;

/**
 * An app-supplied extra check of a server's certificate chain, run after the pinning check.
 */
public interface SecurityCertificateValidator {

    /** @return true when the chain is accepted. */
    boolean isValid(@NonNull X509Certificate[] chain, @NonNull String authType);
}
