/*
 * Wraps NetworkModule so that the constructor and every overridden setter or setup method first
 * report native methods through a NetworkCallback and then delegate to the superclass. Each report
 * scans getDeclaredMethods of this class and of NetworkModule and calls the callback once for each
 * method marked native. Call order is inherited from NetworkModule: setSslAlgorithm must come
 * before setupSecurity, and setupSecurity before setCertificateValidator. The scans never block
 * delegation.
 */
package com.galdalor.android.modules.inner;

import android.content.Context;

import com.galdalor.android.core.security.certificates.SecurityCertificateValidator;
import com.galdalor.android.utils.net.utils.SslAlgName;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.CookiePolicy;

public final class InnerNetworkModule extends NetworkModule {

    /**
     * Assigned only by the constructor; the scans dereference it only when a native method is
     * found.
     */
    private NetworkCallback callback;

    @Override
    public final void initialize(Context context) {
        // Only methods declared directly on this class are returned here; inherited ones come from
        // the second lookup.
        Method[] methods = InnerNetworkModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = NetworkModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        // The superclass installs the HTTP cache after both scans have finished.
        super.initialize(context);
    }

    @Override
    public final void setSslAlgorithm(SslAlgName sslAlgName) {
        Method[] methods = InnerNetworkModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = NetworkModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        // The algorithm is only stored by the superclass; it takes effect when setupSecurity runs
        // afterwards.
        super.setSslAlgorithm(sslAlgName);
    }

    @Override
    public final void setCookiePolicy(CookiePolicy cookiePolicy) {
        Method[] methods = InnerNetworkModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = NetworkModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        super.setCookiePolicy(cookiePolicy);
    }

    @Override
    public final void setCertificateValidator(SecurityCertificateValidator certificateValidator) {
        Method[] methods = InnerNetworkModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = NetworkModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        // Delegates to a superclass method that needs the certificate manager created by
        // setupSecurity.
        super.setCertificateValidator(certificateValidator);
    }

    /**
     * NetworkModule's implicit no-argument constructor runs before this body; the scans use the
     * parameter, which shadows the field.
     */
    public InnerNetworkModule(NetworkCallback callback) {
        this.callback = callback;
        Method[] methods = InnerNetworkModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = NetworkModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
    }

    @Override
    public final void setupSecurity(Context context) {
        Method[] methods = InnerNetworkModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = NetworkModule.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        // Builds the certificate manager and socket factories in the superclass after the scans.
        super.setupSecurity(context);
    }
}
