/*
 * Picks one shared request or URL-builder instance per feature, based on the backend version read
 * from the configuration's experience settings. A static initializer fills ten maps keyed by
 * version strings. Every public getter takes its map's keys and lets resolveVersion choose one. It
 * then calls setConfiguration on the chosen instance and returns it, or returns null when nothing
 * is chosen. Because each map holds a single object per key, all callers receive the same
 * instance, and each call replaces the configuration that instance carries.
 */
package com.galdalor.android.core.networking;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.core.networking.content.AtomContentUrl;
import com.galdalor.android.core.networking.content.ContentStreamIdUrl;
import com.galdalor.android.core.networking.content.ContentStreamUrl;
import com.galdalor.android.core.networking.content.RepositoryUrl;
import com.galdalor.android.core.networking.content.ServiceContentStreamUrl;
import com.galdalor.android.core.networking.content.ServiceContentStreamRefUrl;
import com.galdalor.android.core.networking.content.ServiceContentStreamIdRefUrl;
import com.galdalor.android.core.networking.content.ServiceRepositoryUrl;
import com.galdalor.android.core.networking.content.ServiceAtomContentUrl;
import com.galdalor.android.core.networking.content.ServiceRelationshipUrl;
import com.galdalor.android.core.networking.content.PathUrlBuilder;
import com.galdalor.android.core.networking.content.ReferenceUrlBuilder;
import com.galdalor.android.core.networking.content.RelationshipUrlBuilder;
import com.galdalor.android.core.networking.login.LoginRequestBase;
import com.galdalor.android.core.networking.login.FieldNamesLoginRequest;
import com.galdalor.android.core.networking.login.SpringLoginRequest;
import com.galdalor.android.core.networking.login.ApiLoginRequest;
import com.galdalor.android.core.networking.logout.LogoutRequestBase;
import com.galdalor.android.core.networking.portal.ExperienceRequest;
import com.galdalor.android.core.networking.portal.PortalModelRequest;
import com.galdalor.android.core.networking.portal.PortalRequestBase;
import com.galdalor.android.core.networking.status.StatusRequestBase;
import com.galdalor.android.core.networking.targeting.BaseExecuteTargetingRequest;
import com.galdalor.android.core.networking.targeting.BaseSelectTargetingRequest;
import com.galdalor.android.core.networking.targeting.ExecuteTargetingRequest;
import com.galdalor.android.core.networking.targeting.SelectTargetingRequest;
import com.galdalor.android.core.session.AuthStatusEndpoint;
import com.galdalor.android.core.session.ServerEndpoint;
import com.galdalor.android.core.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class is used to resolve backwards compatibility for Experience versions when using the Mobile SDK.
 * <p>
 * It exposes static methods that can retrieve specific types (clients, factories, etc.) and select what is needed for the connected experience version.
 * <p>
 * Example of how to use it:
 * - pass it the {@link BBConfiguration} of the current session to resolve a client for the backend
 */
public abstract class NetworkingVersionRegistry {

    /**
     * Login request variants keyed by version, read only by getServiceClient. LinkedHashMap keeps
     * insertion order, but results do not depend on it, since keys are unique and candidates are
     * re-sorted in resolveVersion.
     */
    private static Map<String, LoginRequestBase> serviceClients = new LinkedHashMap<>();
    /**
     * Logout request variants used by getProfileClient.
     */
    private static Map<String, LogoutRequestBase> profileClients = new LinkedHashMap<>();
    /**
     * Portal request variants used by getEventClient.
     */
    private static Map<String, PortalRequestBase> eventClients = new LinkedHashMap<>();
    /**
     * Status request variants used by getConnectionClient.
     */
    private static Map<String, StatusRequestBase> connectionClients = new LinkedHashMap<>();

    /**
     * Path URL builders used by getRequestFactory.
     */
    private static Map<String, PathUrlBuilder> requestFactories = new LinkedHashMap<>();
    /**
     * Reference URL builders used by getResponseFactory.
     */
    private static Map<String, ReferenceUrlBuilder> responseFactories = new LinkedHashMap<>();
    /**
     * Relationship URL builders used by getSessionFactory.
     */
    private static Map<String, RelationshipUrlBuilder> sessionFactories = new LinkedHashMap<>();

    /**
     * Select-targeting request used by getTargetingService.
     */
    private static Map<String, BaseSelectTargetingRequest> targetingServices = new LinkedHashMap<>();
    /**
     * Execute-targeting request used by getTargetingRules.
     */
    private static Map<String, BaseExecuteTargetingRequest> targetingRules = new LinkedHashMap<>();

    /**
     * Server endpoint used by getSessionManager.
     */
    private static Map<String, ServerEndpoint> sessionManagers = new LinkedHashMap<>();

    static {

        //Pair an Experience version to a client

        // BUILDER CLIENTS
        // authentication
        serviceClients.put("5.0.0", new SpringLoginRequest());
        // A listed version is returned as-is when compareVersion reports 0 against the backend
        // version; other versions go through the candidate rule in resolveVersion.
        serviceClients.put("5.7.2", new FieldNamesLoginRequest());
        serviceClients.put("6.0.0", new ApiLoginRequest());

        // profile
        profileClients.put("5.0.0", new com.galdalor.android.core.networking.logout.SpringLogoutRequest());
        profileClients.put("6.0.0", new com.galdalor.android.core.networking.logout.ApiLogoutRequest());

        // events
        eventClients.put("5.0.0", new PortalModelRequest());
        eventClients.put("6.0.0", new ExperienceRequest());

        // connection
        connectionClients.put("5.0.0", new com.galdalor.android.core.networking.status.PortalStatusRequest());
        connectionClients.put("6.0.0", new com.galdalor.android.core.networking.status.VersionStatusRequest());

        // URL BUILDERS
        // request URL
        requestFactories.put("5.6.0", new RepositoryUrl());
        requestFactories.put("5.9.0", new ContentStreamUrl());
        requestFactories.put("6.0.0", new ServiceRepositoryUrl());
        // The keys in every map also sort correctly as plain strings (6.0.0 < 6.0.13 < 6.1.0).
        // Keep new keys that way: a key such as 6.0.9 would sort after 6.0.13, because strings
        // compare character by character.
        requestFactories.put("6.0.13", new ServiceContentStreamUrl());

        // response Atom file URL
        responseFactories.put("5.6.0", new AtomContentUrl());
        responseFactories.put("5.9.0", new ContentStreamIdUrl());
        responseFactories.put("6.0.0", new ServiceAtomContentUrl());
        responseFactories.put("6.0.13", new ServiceContentStreamRefUrl());
        // The maps have different key sets, so one backend version can resolve to different keys
        // in different maps.
        responseFactories.put("6.1.0", new ServiceContentStreamIdRefUrl());

        // relationship of a Store in a session
        sessionFactories.put("6.0.14", new ServiceRelationshipUrl());

        // TARGETING
        targetingServices.put("6.0.0", new SelectTargetingRequest());
        // The targeting and session-manager maps hold only 6.0.0, so their getters return that
        // instance or null.
        targetingRules.put("6.0.0", new ExecuteTargetingRequest());
        
        // SESSION MANAGER
        sessionManagers.put("6.0.0", new AuthStatusEndpoint());

    }

    /**
     * Reads the backend version from configuration, so configuration must not be null. For
     * example, if compareVersion gives 0 for 5.7.2, FieldNamesLoginRequest is returned; if it
     * gives -1 only for 6.0.0, ApiLoginRequest is returned.
     */
    public static LoginRequestBase getServiceClient(BBConfiguration configuration) {
        Set<String> keys = serviceClients.keySet();
        String backendVersion = configuration.getExperienceConfiguration().getVersion();

        String key = resolveVersion(keys, backendVersion);
        // Returns before touching the map, because get would yield null and setConfiguration on it
        // would throw NullPointerException.
        if (key == null) {
            return null;
        }

        LoginRequestBase requestBase = serviceClients.get(key);
        // Mutates the shared instance stored in the map, so an earlier caller still holding it
        // sees this configuration too.
        requestBase.setConfiguration(configuration);
        return requestBase;
    }

    /**
     * Chooses a key using StringUtils.compareVersion(backendVersion, key). A result of 0 returns
     * that key at once, -1 makes the key a candidate, and any other result ignores it. After the
     * loop, the greatest candidate in String order is returned, or null when there is none; every
     * getter passes that null on.
     */
    private static String resolveVersion(Set<String> keys, String backendVersion) {
        // Orders candidates by String.compareTo, not by compareVersion.
        TreeSet<String> treeSet = new TreeSet<>();

        for (String key : keys) {
            int ordering = StringUtils.compareVersion(backendVersion, key);
            switch (ordering) {
                // Only exactly -1 counts; any other negative value falls to default and is
                // skipped.
                case -1:
                    treeSet.add(key);
                    break;
                case 0: // exact match with the backend version
                    return key;
                default:
                    break;
            }

        }

        //take the last key in sorted order, or null if there is none
        String k = null;
        // Walking the whole set keeps null for an empty set, where TreeSet.last() would throw
        // NoSuchElementException. With candidates 6.0.13 and 6.1.0, the loop ends on 6.1.0.
        for (String s : treeSet) {
            k = s;
        }
        return k;
    }

    /**
     * Same steps as getServiceClient, over the logout requests keyed 5.0.0 and 6.0.0.
     */
    public static com.galdalor.android.core.networking.logout.LogoutRequestBase getProfileClient(BBConfiguration configuration) {
        Set<String> keys = profileClients.keySet();
        String backendVersion = configuration.getExperienceConfiguration().getVersion();

        String key = resolveVersion(keys, backendVersion);
        if (key == null) {
            return null;
        }

        com.galdalor.android.core.networking.logout.LogoutRequestBase requestBase = profileClients.get(key);
        requestBase.setConfiguration(configuration);
        return requestBase;
    }

    /**
     * Same steps, over the two portal requests.
     */
    public static com.galdalor.android.core.networking.portal.PortalRequestBase getEventClient(BBConfiguration configuration) {
        Set<String> keys = eventClients.keySet();
        String backendVersion = configuration.getExperienceConfiguration().getVersion();

        String key = resolveVersion(keys, backendVersion);
        if (key == null) {
            return null;
        }

        com.galdalor.android.core.networking.portal.PortalRequestBase portalRequestBase = eventClients.get(key);
        portalRequestBase.setConfiguration(configuration);
        return portalRequestBase;
    }

    /**
     * Same steps, over the two status requests.
     */
    public static com.galdalor.android.core.networking.status.StatusRequestBase getConnectionClient(BBConfiguration configuration) {
        Set<String> keys = connectionClients.keySet();
        String backendVersion = configuration.getExperienceConfiguration().getVersion();

        String key = resolveVersion(keys, backendVersion);
        if (key == null) {
            return null;
        }

        com.galdalor.android.core.networking.status.StatusRequestBase statusRequestBase = connectionClients.get(key);
        statusRequestBase.setConfiguration(configuration);
        return statusRequestBase;
    }

    /**
     * Same steps, over four path builders keyed 5.6.0 through 6.0.13.
     */
    public static PathUrlBuilder getRequestFactory(BBConfiguration configuration) {
        Set<String> keys = requestFactories.keySet();
        String backendVersion = configuration.getExperienceConfiguration().getVersion();

        String key = resolveVersion(keys, backendVersion);
        if (key == null) {
            return null;
        }

        PathUrlBuilder pathUrlBuilder = requestFactories.get(key);
        pathUrlBuilder.setConfiguration(configuration);
        return pathUrlBuilder;
    }

    /**
     * Same steps, over five reference builders, the largest key set, up to 6.1.0.
     */
    public static ReferenceUrlBuilder getResponseFactory(BBConfiguration configuration) {
        Set<String> keys = responseFactories.keySet();
        String backendVersion = configuration.getExperienceConfiguration().getVersion();

        String key = resolveVersion(keys, backendVersion);
        if (key == null) {
            return null;
        }

        ReferenceUrlBuilder referenceUrlBuilder = responseFactories.get(key);
        referenceUrlBuilder.setConfiguration(configuration);
        return referenceUrlBuilder;
    }

    /**
     * Same steps; only 6.0.14 is registered, so the result is that builder or null.
     */
    public static RelationshipUrlBuilder getSessionFactory(BBConfiguration configuration) {
        Set<String> keys = sessionFactories.keySet();
        String backendVersion = configuration.getExperienceConfiguration().getVersion();

        String key = resolveVersion(keys, backendVersion);
        if (key == null) {
            return null;
        }

        RelationshipUrlBuilder relationshipUrlBuilder = sessionFactories.get(key);
        relationshipUrlBuilder.setConfiguration(configuration);
        return relationshipUrlBuilder;
    }

    /**
     * Same steps over a single 6.0.0 entry.
     */
    public static BaseSelectTargetingRequest getTargetingService(BBConfiguration configuration) {
        Set<String> keys = targetingServices.keySet();
        String backendVersion = configuration.getExperienceConfiguration().getVersion();

        String key = resolveVersion(keys, backendVersion);
        if (key == null) {
            return null;
        }

        BaseSelectTargetingRequest baseSelectTargetingRequest = targetingServices.get(key);
        baseSelectTargetingRequest.setConfiguration(configuration);
        return baseSelectTargetingRequest;
    }

    /**
     * Same steps over a single 6.0.0 entry.
     */
    public static BaseExecuteTargetingRequest getTargetingRules(BBConfiguration configuration) {
        Set<String> keys = targetingRules.keySet();
        String backendVersion = configuration.getExperienceConfiguration().getVersion();

        String key = resolveVersion(keys, backendVersion);
        if (key == null) {
            return null;
        }

        BaseExecuteTargetingRequest baseExecuteTargetingRequest = targetingRules.get(key);
        baseExecuteTargetingRequest.setConfiguration(configuration);
        return baseExecuteTargetingRequest;
    }

    /**
     * Same steps over a single 6.0.0 entry, returning the shared endpoint.
     */
    public static ServerEndpoint getSessionManager(BBConfiguration configuration) {
        Set<String> keys = sessionManagers.keySet();
        String backendVersion = configuration.getExperienceConfiguration().getVersion();

        String key = resolveVersion(keys, backendVersion);
        if (key == null) {
            return null;
        }

        ServerEndpoint endpoint = sessionManagers.get(key);
        endpoint.setConfiguration(configuration);

        return endpoint;
    }
}
