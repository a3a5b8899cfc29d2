package com.galdalor.android.core.networking.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

import java.util.Arrays;
import java.util.List;

/**
 * Chain resolver.
 * This implementation allows for chaining resolvers together to apply different behaviors to a wide range of error responses.
 * Adding custom classes conforming to ErrorResponseResolver protocol to that chain allows for a modular error handling approach.
 *
 * Responsible for matching the first resolver in the chain that can handle an error response and delegating it to that resolver for logic.
 * If there is more than one resolver that can handle a certain response, the first one in the chain will be dispatched.
 * The ordering of the resolvers is done by the constructor's input argument.
 */
@DoNotObfuscate
public final class BBChainErrorResponseResolver implements ErrorResponseResolver {
    private static final String TAG = "BBChainErrorResponseResolver";

    @NonNull
    private final List<ErrorResponseResolver> resolversChain;

    /**
     * Initialize the resolver with a sequence of resolvers.
     * @param errorResponseResolvers parameter pack containing ErrorResponseResolver type objects.
     */
    public BBChainErrorResponseResolver(@NonNull ErrorResponseResolver... errorResponseResolvers) {
        // Arrays.asList wraps the given array in a fixed-size list, so the chain keeps its
        // argument order and cannot grow. An empty argument list gives a chain that handles
        // nothing.
        this.resolversChain = Arrays.asList(errorResponseResolvers);
    }

    @Nullable
    private ErrorResponseResolver findResolver(@NonNull Response response, @NonNull Request request) {
        // The first match wins. canHandleResponse is asked of each resolver in order until one
        // accepts, and resolvers after it are not asked.
        for (ErrorResponseResolver resolver : resolversChain) {
            if (resolver.canHandleResponse(response, request)) {
                return resolver;
            }
        }
        return null;
    }

    @Override
    public final boolean canHandleResponse(@NonNull Response response, @NonNull Request request) {
        // handleResponse repeats this search, so a resolver's canHandleResponse may run twice for
        // one error.
        return findResolver(response, request) != null;
    }

    @Override
    public final void handleResponse(@NonNull Response response, @NonNull Request request, @NonNull ErrorResponseListener listener) {
        // The resolver is looked up again here rather than cached, so it is chosen from the
        // current response and request.
        ErrorResponseResolver nextResponseResolver = findResolver(response, request);

        if(nextResponseResolver != null) {
            nextResponseResolver.handleResponse(response, request, listener);
        }
        else {
            // With no match the listener is never called, so callers must check canHandleResponse
            // first or the request gets no outcome.
            BBLogger.error(TAG,"BBChainErrorResponseResolver is being used incorrectly!");
            BBLogger.error(TAG,"Use canHandleResponse() to determine whether or not this resolver can handle this error.");
        }
    }

    /**
     * Use this function to check if an ErrorResponseResolver of a certain class is chained.
     * @param resolverClass The class of the task that needs to be checked for.
     * @return true if the chosen class is chained for handling errors. False otherwise.
     */
    public final boolean isResolverChained(Class<? extends ErrorResponseResolver> resolverClass) {
        // Check existence of the resolver, searching nested chains too.
        for (ErrorResponseResolver resolver : resolversChain) {
            // isAssignableFrom also matches subclasses of resolverClass. Nested chains are
            // searched depth-first, so passing BBChainErrorResponseResolver.class matches any
            // nested chain.
            if (resolverClass.isAssignableFrom(resolver.getClass())) {
                return true;
            } else if (resolver instanceof BBChainErrorResponseResolver
                    && ((BBChainErrorResponseResolver) resolver).isResolverChained(resolverClass)) {
                return true;
            }
        }
        return false;
    }
}
