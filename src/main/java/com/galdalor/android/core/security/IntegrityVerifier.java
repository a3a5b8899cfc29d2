/*
 * Each public verifying method and the constructor scan the declared methods of this class and of
 * FileHashVerifier by reflection, then delegate to the parent. The scan never stops or changes the
 * delegated work. Because the parent calls the overridable methods on this object, the scan
 * repeats at each level of one verification.
 */
package com.galdalor.android.core.security;

import android.content.Context;

import com.galdalor.android.model.Renderable;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

/**
 * Hash verifier that reports an integrity failure whenever one of its own or its parent's
 * methods has been turned native, before delegating to the parent.
 */
public final class IntegrityVerifier extends FileHashVerifier {

    /**
     * Assigned right after the parent constructor, which only stores its arguments, so the
     * constructor's own scan below already has a callback.
     */
    private IntegrityCallback integrityCallback;


    @Override
    public final void verifyRenderable(Map<String, String> knownHashes, Renderable renderable) {
        // The scan runs before delegating, so the callback fires even if the parent then throws or
        // reports a violation.
        Class thisClass = IntegrityVerifier.class;
        // Parent class
        final Class<?> superClazz = FileHashVerifier.class;

        // Own methods
        final Method[] methods = thisClass.getDeclaredMethods();
        for (final Method method : methods) {
            // The callback fires once for each native method, not once per scan: two native
            // methods give two calls. Nothing here returns or throws, so verification goes on.
            if (Modifier.isNative(method.getModifiers())) {
                integrityCallback.onIntegrityFailure();
            }
        }
        // Parent methods
        final Method[] superMethods = superClazz.getDeclaredMethods();
        for (final Method superMethod : superMethods) {
            if (Modifier.isNative(superMethod.getModifiers())) {
                integrityCallback.onIntegrityFailure();
            }
        }
        // The parent calls verifyList, which resolves to the override below, and so on down.
        // Example: one widget path with three hashed entries whose keys contain a dot runs scans
        // in verifyRenderable, verifyList, verifyPath and three verifyFileHash calls, six scans in
        // all.
        super.verifyRenderable(knownHashes, renderable);
    }

    @Override
    public final void verifyList(Map<String, String> knownHashes, List<String> srcList) {
        Class thisClass = IntegrityVerifier.class;
        // Parent class
        final Class<?> superClazz = FileHashVerifier.class;

        // Own methods
        final Method[] methods = thisClass.getDeclaredMethods();
        for (final Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                integrityCallback.onIntegrityFailure();
            }
        }
        // Parent methods
        final Method[] superMethods = superClazz.getDeclaredMethods();
        for (final Method superMethod : superMethods) {
            if (Modifier.isNative(superMethod.getModifiers())) {
                integrityCallback.onIntegrityFailure();
            }
        }
        // The parent calls verifyPath once for each path, and each call lands in the override
        // below.
        super.verifyList(knownHashes, srcList);
    }

    @Override
    public final void verifyPath(Map<String, String> knownHashes, String renditionPath) {
        Class thisClass = IntegrityVerifier.class;
        // Parent class
        final Class<?> superClazz = FileHashVerifier.class;

        // Own methods
        final Method[] methods = thisClass.getDeclaredMethods();
        for (final Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                integrityCallback.onIntegrityFailure();
            }
        }
        // Parent methods
        final Method[] superMethods = superClazz.getDeclaredMethods();
        for (final Method superMethod : superMethods) {
            if (Modifier.isNative(superMethod.getModifiers())) {
                integrityCallback.onIntegrityFailure();
            }
        }
        // The parent hands this object to HashEntrySubscriber, so each file check goes through the
        // verifyFileHash override.
        super.verifyPath(knownHashes, renditionPath);
    }

    @Override
    public final void verifyFileHash(String filePath, String storeHash) throws NoSuchAlgorithmException {
        Class thisClass = IntegrityVerifier.class;
        final Class<?> superClazz = FileHashVerifier.class;

        final Method[] methods = thisClass.getDeclaredMethods();
        for (final Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                integrityCallback.onIntegrityFailure();
            }
        }

        final Method[] superMethods = superClazz.getDeclaredMethods();

        for (final Method superMethod : superMethods) {
            if (Modifier.isNative(superMethod.getModifiers())) {
                integrityCallback.onIntegrityFailure();
            }
        }
        // A NoSuchAlgorithmException or HashMismatchException from the parent passes up unchanged
        // to the subscriber.
        super.verifyFileHash(filePath, storeHash);
    }


    public IntegrityVerifier(IntegrityCallback integrityCallback, Context context, ViolationCallback violationCallback) {
        super(context, violationCallback);
        this.integrityCallback = integrityCallback;

        // This scan reports at creation time, before any verification is requested.
        Class thisClass = IntegrityVerifier.class;
        final Class<?> superClazz = FileHashVerifier.class;

        final Method[] methods = thisClass.getDeclaredMethods();
        for (final Method method : methods) {
            if (Modifier.isNative(method.getModifiers())) {
                this.integrityCallback.onIntegrityFailure();
            }
        }

        final Method[] superMethods = superClazz.getDeclaredMethods();
        for (final Method superMethod : superMethods) {
            if (Modifier.isNative(superMethod.getModifiers())) {
                this.integrityCallback.onIntegrityFailure();
            }
        }
    }
}
