package com.solrator.identityGuard.mobile.sdk.tokenproviders;

import android.content.Context;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

import java.util.Map;
import java.util.TreeMap;

/**
 * Factory to provide {@link ThirdPartyTokenManager} instances.
 */
public final class ThirdPartyTokenManagerFactory {

    /** The name of this class */
    public static final String CLASS_NAME = "com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManagerFactory";

    /**
     * For caching provider instances. We will return the same instance if
     * caching is desired
     */
    private static final Map<String, ThirdPartyTokenManager> managerCache = new TreeMap<>();

    /**
     * Android {@link Context}
     */
    private static Context context;

    /**
     * Listener for third party management states.
     */
    private static ThirdPartyTokenPreLicensingListener preLicensingListener;

    /**
     *
     * @param thirdPartyPublicApiClassName fully qualified name of the manager class
     * @return Instance of provider, or inherently null if null was given
     */
    public static ThirdPartyTokenManager getProvider(final String thirdPartyPublicApiClassName) throws IdentityGuardMobileException {
        return getProvider(thirdPartyPublicApiClassName, true);
    }

    /**
     *
     * @param thirdPartyPublicApiClassName fully qualified name of the manager class
     * @param shouldUseCache whether the instance may be taken from and stored in the cache
     * @return Instance of provider, or inherently null if null was given
     */
    public static ThirdPartyTokenManager getProvider(final String thirdPartyPublicApiClassName,
                                                     final boolean shouldUseCache) throws IdentityGuardMobileException {

        if (ThirdPartyTokenManagerFactory.context == null) {
            throw new RuntimeException("You must set the context from your application first.");
        }

        // short-circuit returns
        if (thirdPartyPublicApiClassName == null) {
            return null;
        }
        else {
            final Map<String, ThirdPartyTokenManager> cache = ThirdPartyTokenManagerFactory.managerCache;
            ThirdPartyTokenManager ret = cache.get(thirdPartyPublicApiClassName);
            if (ret != null) {
                return ret;
            }
            else {
                try {
                    final Class<ThirdPartyTokenManager> pa = ThirdPartyTokenManager.class;
                    final Class<?> clazz = Class.forName(thirdPartyPublicApiClassName);
                    if (!pa.isAssignableFrom(clazz)) {
                        throw new IdentityGuardMobileException("Class [" + thirdPartyPublicApiClassName +
                                                                       "] does not implement " + ThirdPartyTokenManager.class.getName());
                    }

                    final ThirdPartyTokenManager tpm = (ThirdPartyTokenManager) clazz.newInstance();

                    tpm.setContext(ThirdPartyTokenManagerFactory.context);
                    tpm.setPreLicensingListener(ThirdPartyTokenManagerFactory.preLicensingListener);

                    if (shouldUseCache && tpm.isInstanceCachingAllowed()) {
                        //
                        //  cache the instance
                        //
                        cache.put(thirdPartyPublicApiClassName, tpm);
                    }

                    return tpm;

                } catch (final ClassNotFoundException e) {
                    throw new IdentityGuardMobileException("Could not find class [" + thirdPartyPublicApiClassName + "]");
                } catch (final IdentityGuardMobileException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new IdentityGuardMobileException("Could not instantiate class [" + thirdPartyPublicApiClassName + "]");
                }
            }
        }
    }

    /**
     * Private constructor.
     */
    private ThirdPartyTokenManagerFactory() {
    }

    /**
     * Clear the cached instances.
     */
    public static void clearCache() {
        ThirdPartyTokenManagerFactory.managerCache.clear();
    }

    /**
     * Sets this factories' {@link Context}.
     *
     * @param newContext -
     *            android {@link Context}
     */
    public static void setContext(final Context newContext) {
        ThirdPartyTokenManagerFactory.context = newContext;
    }

    /**
     * Sets the {@link ThirdPartyTokenPreLicensingListener} to process
     * third party states.
     *
     * @param listener
     *            -the listener to set on this factory and on the cached managers
     */
    public static void setPreLicensingManager(final ThirdPartyTokenPreLicensingListener listener) {

        ThirdPartyTokenManagerFactory.preLicensingListener = listener;

        // since we can obtain the collection of the cached managers,
        // we will iterate the collection, and set the updated listener.
        for (ThirdPartyTokenManager manager : ThirdPartyTokenManagerFactory.managerCache.values()) {
            manager.setPreLicensingListener(ThirdPartyTokenManagerFactory.preLicensingListener);
        }

    }

}
