/*
 * Wraps RootVerification so that each builder step, isRooted and clear first runs a reflection
 * scan and then delegates to the superclass. The scan lists the methods declared directly on this
 * class and on RootVerification. It calls the listener once for each method that carries the
 * native modifier, so the listener may fire several times per call or not at all. The result of
 * the delegated call does not depend on the scan.
 */
package com.galdalor.android.core.security.environment;

import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class RootVerificationGuard extends RootVerification {
    private RootBreachListener listener;

    public RootVerificationGuard(RootBreachListener listener, Context context) {
        super(context);

        // The listener must be assigned before checkMethods runs; otherwise a native method found
        // by the constructor scan would hit a null listener.
        this.listener = listener;
        this.checkMethods();
    }

    @Override
    public final RootVerification withDefaultCheck() {
        this.checkMethods();
        return super.withDefaultCheck();
    }

    @Override
    public final RootVerification withSuBinary() {
        this.checkMethods();
        return super.withSuBinary();
    }

    @Override
    public final RootVerification withDangerousProps() {
        this.checkMethods();
        return super.withDangerousProps();
    }

    @Override
    public final RootVerification withRwSystem() {
        this.checkMethods();
        return super.withRwSystem();
    }

    @Override
    public final RootVerification withTestKeys() {
        this.checkMethods();
        return super.withTestKeys();
    }

    @Override
    public final RootVerification withBusyBoxBinary() {
        this.checkMethods();
        return super.withBusyBoxBinary();
    }

    @Override
    public final RootVerification withPotentiallyDangerousApps(String[] packages) {
        this.checkMethods();
        return super.withPotentiallyDangerousApps(packages);
    }

    @Override
    public final RootVerification withRootManagementApps(String[] packages) {
        this.checkMethods();
        return super.withRootManagementApps(packages);
    }

    @Override
    public final RootVerification withRootCloakingApps(String[] packages) {
        this.checkMethods();
        return super.withRootCloakingApps(packages);
    }

    @Override
    public final RootVerification withBinaries(String[] binaries) {
        this.checkMethods();
        return super.withBinaries(binaries);
    }

    @Override
    public final RootVerification withSuExist() {
        this.checkMethods();
        return super.withSuExist();
    }

    @Override
    public final RootVerification withFrameworks() {
        this.checkMethods();
        return super.withFrameworks();
    }

    @Override
    public final RootVerification withCustomCheck(RootChecker checker) {
        this.checkMethods();
        return super.withCustomCheck(checker);
    }

    @Override
    public final boolean isRooted() {
        // The scan runs before the result is computed, so the listener hears of native methods
        // whether or not the device reads as rooted.
        this.checkMethods();
        return super.isRooted();
    }

    @Override
    public final RootVerification clear() {
        this.checkMethods();
        return super.clear();
    }


    // Notifies the listener for every native method declared by this class or its superclass.
    private void checkMethods() {
        // getDeclaredMethods covers methods declared directly on a class, private ones included,
        // but not inherited ones, which is why both classes are scanned separately. Classes
        // further up the hierarchy are not checked.
        Method[] guardMethods = RootVerificationGuard.class.getDeclaredMethods();
        for (Method method : guardMethods) {
            if (Modifier.isNative(method.getModifiers())) {
                listener.onNativeMethodDetected();
            }
        }
        Method[] methods = RootVerification.class.getDeclaredMethods();
        for (Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                listener.onNativeMethodDetected();
            }
        }
    }
}
