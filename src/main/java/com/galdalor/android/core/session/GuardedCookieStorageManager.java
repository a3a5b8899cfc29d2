/*
 * Wraps each overridable operation of BBCookieStorageManager so that, before delegating to the
 * parent, it scans the methods declared directly on this class and on BBCookieStorageManager and
 * calls the callback once for each one marked native. The constructor runs the same scan once at
 * creation. The scan only reports: it never blocks, and each override then returns whatever the
 * parent returns. Parent methods call back into overridden ones, so one outer call can run several
 * scans, and the callback may fire repeatedly for the same native method.
 */
package com.galdalor.android.core.session;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Notifies the callback whenever a native method is declared on this class or on {@link BBCookieStorageManager}.
 */
public final class GuardedCookieStorageManager extends BBCookieStorageManager {

    /**
     * Set once in the constructor and read by every later scan; a null callback fails with a
     * NullPointerException only when a native method is actually found.
     */
    private GuardCallback guard;

    public interface GuardCallback {
        /**
         * Receives no detail about which method or class matched; each call means one native
         * method was seen during one scan.
         */
        void onNativeMethodDetected();
    }

    /**
     * The parent constructor runs first and leaves the storage unset; the scan below uses the
     * parameter directly, after the field is assigned.
     */
    public GuardedCookieStorageManager(GuardCallback guard) {
        this.guard = guard;
        // getDeclaredMethods lists only methods declared on that exact class, private ones
        // included and inherited ones excluded, so each class has to be scanned on its own.
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            // Fires once per matching method, not once per scan: two native methods in one class
            // give two callbacks.
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        // Only these two classes are checked; CookieStorage and any ancestors above
        // BBCookieStorageManager are not scanned.
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
    }

    /**
     * The parent's getCookie, init, removeCookies, setSessionCookie and setCookieForURL all
     * dispatch to this override, so each of them runs a second scan here.
     */
    @Override
    public final CookieStorage getCookieStorage() {
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        // Returns the parent's lazily created storage unchanged, whatever the scan reported.
        return super.getCookieStorage();
    }

    /**
     * super.getCookie normalises the trailing slash and then calls getCookieStorage, which is this
     * class's override, so each call runs two scans.
     */
    @Override
    public final String getCookie(String url) {
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        return super.getCookie(url);
    }

    /**
     * super.getCookieForServerURL calls getServerURL, which dispatches to this class's override
     * and scans again; its getCookie goes to whatever manager Backbase.getInstance returns.
     */
    @Override
    public final String getCookieForServerURL() {
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        return super.getCookieForServerURL();
    }

    /**
     * Runs either directly or as the last step of getCSRFTokenForURL(String); the parent parses
     * with the static getToken, which adds no scan.
     */
    @Override
    public final String getCSRFToken(String cookieString) {
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        return super.getCSRFToken(cookieString);
    }

    /**
     * Trace: this scan, then the parent calls getCookie (scan), which calls getCookieStorage
     * (scan), then getCSRFToken(String) (scan). That makes four scans per call, so one native
     * method yields four callbacks.
     */
    @Override
    public final String getCSRFTokenForURL(String url) {
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        return super.getCSRFTokenForURL(url);
    }

    /**
     * The parent resolves the URL through getServerURL (scan) and passes it to the listener
     * overload below, which adds its own scans.
     */
    @Override
    public final void getCSRFToken(CsrfTokenListener listener) {
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        super.getCSRFToken(listener);
    }

    /**
     * All scans run on the calling thread before the cookie is read; when no token is stored, the
     * parent's network request and the listener callback run with no further scan.
     */
    @Override
    public final void getCSRFTokenForURL(CsrfTokenListener listener, String url) {
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        super.getCSRFTokenForURL(listener, url);
    }

    /**
     * The parent passes the fixed JSESSIONID name to the static getToken, so only this one scan
     * runs.
     */
    @Override
    public final String getJsessionIdToken(String cookieString) {
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        return super.getJsessionIdToken(cookieString);
    }

    /**
     * Reads the server URL from configuration; the value is returned as is, null included.
     */
    @Override
    public final String getServerURL() {
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        return super.getServerURL();
    }

    /**
     * init calls getCookieStorage, which scans again before caching the storage.
     */
    @Override
    public final void init() {
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        super.init();
    }

    /**
     * Two scans run per call: this one, and the one in getCookieStorage reached through the
     * parent.
     */
    @Override
    public final void removeCookies() {
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        super.removeCookies();
    }

    /**
     * The boolean result comes straight from the underlying storage via getCookieStorage, which
     * scans again.
     */
    @Override
    public final boolean setCookieForURL(String url, String cookie) {
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        return super.setCookieForURL(url, cookie);
    }

    /**
     * As with the other overrides, this scan is followed by a second one from getCookieStorage
     * inside the parent call.
     */
    @Override
    public final boolean setSessionCookie(String cookie) {
        Method[] declaredMethods = GuardedCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        declaredMethods = BBCookieStorageManager.class.getDeclaredMethods();
        for (Method method : declaredMethods) {
            int modifiers = method.getModifiers();
            if (Modifier.isNative(modifiers)) {
                guard.onNativeMethodDetected();
            }
        }
        return super.setSessionCookie(cookie);
    }
}
