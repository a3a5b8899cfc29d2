/*
 * Maps HTTP status codes to error resolvers through one lazily created shared instance, where
 * register stores a resolver for a code, getResolver looks it up and unregister removes it.
 */
package com.galdalor.android.core.networking.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;

import java.util.HashMap;
import java.util.Map;

public final class ErrorResolverRegistry {

    private static final String logTag = "e";

    private Map<Integer, ErrorResponseResolver> resolvers;

    private static ErrorResolverRegistry instance;

    @NonNull
    public static ErrorResolverRegistry getInstance() {
        if (instance == null) {
            instance = new ErrorResolverRegistry();
        }
        return instance;
    }

    private ErrorResolverRegistry() {
        resolvers = new HashMap<>();
    }

    public final boolean register(int errorCode, @NonNull ErrorResponseResolver resolver) {
        // Codes 200 through 399 are refused and logged, so 302 returns false while 404 or 500 is
        // stored.
        if (errorCode >= 200 && errorCode < 400) {
            BBLogger.error(logTag, "Only error codes are allowed ( 400 >= && <200)");
            return false;
        }
        // Registering a second resolver for the same code replaces the first.
        resolvers.put(errorCode, resolver);
        return true;
    }

    public final void unregister(int errorCode) {
        resolvers.remove(errorCode);
    }

    @Nullable
    public final ErrorResponseResolver getResolver(int errorCode) {
        // Returns null when nothing is registered for the code.
        return resolvers.get(errorCode);
    }
}
