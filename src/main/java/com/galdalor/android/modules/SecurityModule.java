package com.galdalor.android.modules;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.security.certificates.SecurityCertificateValidator;
import com.galdalor.android.utils.net.utils.SslAlgName;

import java.net.CookiePolicy;

/**
 * Holds the network security settings: the HTTP cookie policy, the SSL/TLS algorithm, which may be
 * null, and the certificate validator. setupSecurity and initialize both need an Android Context.
 */
public interface SecurityModule {


    /**
     * Method to set the {@link java.net.CookiePolicy} used for http cookies handling.
     *
     * @param policy preferred {@link java.net.CookiePolicy} value.
     */
    void setCookiePolicy(@NonNull CookiePolicy policy);

    /**
     * Sets the SSL/TLS algorithm to use.
     *
     * @param sslAlgName one of the {@link SslAlgName} cases.
     */
    void setSslAlgorithm(@Nullable SslAlgName sslAlgName);

    /**
     * This method sets the class used for validating the server certificates.
     *
     * @param certificateValidator the interface instance that controls SSL certificate pinning.
     */
    void setCertificateValidator(@NonNull SecurityCertificateValidator certificateValidator);

    /**
     * Sets up the security settings.
     *
     * @param context the context to use.
     */
    void setupSecurity(@NonNull Context context);

    /**
     * Method for initiation the security module.
     *
     * @param context the context to use.
     */
    void initialize(@NonNull Context context);

}
