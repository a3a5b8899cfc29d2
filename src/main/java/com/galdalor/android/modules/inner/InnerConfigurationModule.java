/*
 * Wraps SecurityVerifier so that the constructor and every overridden method first scan for native
 * methods and then delegate unchanged to the superclass. Each scan calls getDeclaredMethods on
 * this class and on SecurityVerifier and checks each result's modifiers with Modifier.isNative,
 * calling the callback once per match. The callback given to the constructor is the only state the
 * class adds. A scan only reports: the superclass call still runs after any number of matches,
 * unless the callback throws.
 */
package com.galdalor.android.modules.inner;

import android.content.Context;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.core.security.FileHashVerifier;
import com.galdalor.android.utils.net.response.Response;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

public final class InnerConfigurationModule extends SecurityVerifier {

    /**
     * Set once in the constructor and read by every scan; a null callback only fails, with
     * NullPointerException, when a native method is actually found.
     */
    private ConfigurationCallback callback;

    @Override
    public final void verifyResources(Context context, BBConfiguration configuration) {
        // The scan is repeated on every call and nothing is cached; for example, two native
        // declared methods give two callback calls here, and none give no calls.
        Method[] methods = InnerConfigurationModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        // getDeclaredMethods leaves out inherited members, so this second lookup is needed to
        // cover methods declared in SecurityVerifier itself; classes above SecurityVerifier are
        // not scanned.
        Method[] methods2 = SecurityVerifier.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        // Delegation comes after both scans, so an exception thrown by the callback skips the
        // superclass work entirely.
        super.verifyResources(context, configuration);
    }

    @Override
    public final void checkSecurity(Context context, BBConfiguration configuration) {
        Method[] methods = InnerConfigurationModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = SecurityVerifier.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        super.checkSecurity(context, configuration);
    }

    @Override
    public final void verifyHashes(Context context, BBConfiguration configuration, List<String> hashes) {
        Method[] methods = InnerConfigurationModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = SecurityVerifier.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        super.verifyHashes(context, configuration, hashes);
    }

    @Override
    public final FileHashVerifier createSecurityChecker(Context context) {
        Method[] methods = InnerConfigurationModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = SecurityVerifier.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        // The checker built by the superclass is returned as is; the scans have no effect on it.
        return super.createSecurityChecker(context);
    }

    @Override
    public final void onViolation(Response response) {
        Method[] methods = InnerConfigurationModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = SecurityVerifier.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        super.onViolation(response);
    }

    /**
     * The field is assigned first, but the scans below read the parameter, which shadows the field
     * and holds the same object.
     */
    public InnerConfigurationModule(ConfigurationCallback callback) {
        this.callback = callback;
        Method[] methods = InnerConfigurationModule.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
        Method[] methods2 = SecurityVerifier.class.getDeclaredMethods();
        for (Method method : methods2) {
            if (Modifier.isNative(method.getModifiers())) {
                callback.onNativeMethodDetected();
            }
        }
    }
}
