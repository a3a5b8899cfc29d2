/*
 * Holds the server-connection settings of the JSON configuration: server URL, backend version,
 * experience name, local model path, navigation mode, preload timeout, CSRF and session cookie
 * names, plus nested service path names, login field names and the optional identity and OAuth2
 * sections. Many fields start with a default. The getters for version, navigation type, service
 * names and authentication replace a null field with its default and store it, so callers never
 * see null from them. The remote context root and API root are not stored; they are derived from
 * serverURL on every call.
 */
package com.galdalor.android.configurations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.SerializedName;

/**
 * "experienceConfiguration" section of config.json: which server and experience the app talks to.
 */
@DoNotObfuscate
public class BBExperienceConfiguration {

    /**
     * How navigation events are resolved.
     */
    @DoNotObfuscate
    public enum NavigationType {
        /**
         * Gson maps only these three spellings to TREE; any other casing does not match this
         * constant.
         */
        @SerializedName(value = "TREE", alternate = {"tree", "Tree"})
        TREE,
        @SerializedName(value = "FLOW", alternate = {"flow", "Flow"})
        FLOW
    }

    /**
     * Base URL of the server, without trailing slash.
     */
    private String serverURL;

    /**
     * Backend version, e.g. "6.0.0"; selects the request flavours in NetworkingVersionRegistry.
     */
    private String version = "6.0.0";

    /**
     * Name of the experience (portal) whose model is loaded.
     */
    private String experience;

    /**
     * Asset path of the local model.
     */
    private String localModelPath;

    /**
     * Default TREE; the getter restores it if the field has been set to null.
     */
    private NavigationType navigationType = NavigationType.TREE;

    /**
     * Kept separately from navigationType; nothing in this class links the two.
     */
    private boolean flowNavigationEnabled;

    /**
     * In seconds.
     */
    private int preloadTimeout = 10;

    /**
     * This cookie name and the two names below keep their defaults unless the config or a setter
     * replaces them.
     */
    private String csrfCookieName = "XSRF-TOKEN";

    private String csrfHeaderName = "X-XSRF-TOKEN";

    private String sessionCookieName = "SESSION";

    private String remoteContextRoot;

    /**
     * Root of the REST APIs; derived from serverURL + "/api" when absent.
     */
    private String apiRoot;

    private ServiceNames serviceNames = new ServiceNames();

    private BBIdentityConfiguration identityConfig;

    private BBOAuth2Configuration oAuth2Config;

    private Authentication authentication = new Authentication();

    public String getServerURL() {
        return serverURL;
    }

    public void setServerURL(String serverURL) {
        this.serverURL = serverURL;
    }

    /**
     * A null version, for example after setVersion(null), is replaced by "6.0.0" and written back,
     * so later reads skip the check.
     */
    public String getVersion() {
        if (version == null) {
            version = "6.0.0";
        }
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getLocalModelPath() {
        return localModelPath;
    }

    public void setLocalModelPath(String localModelPath) {
        this.localModelPath = localModelPath;
    }

    /**
     * Never null: TREE when the key is absent or unknown.
     */
    @NonNull
    public NavigationType getNavigationType() {
        // Writes the TREE fallback back into the field, so the result is never null and stays
        // stable.
        if (navigationType == null) {
            navigationType = NavigationType.TREE;
        }
        return navigationType;
    }

    public void setNavigationType(NavigationType navigationType) {
        this.navigationType = navigationType;
    }

    public boolean isFlowNavigationEnabled() {
        return flowNavigationEnabled;
    }

    public void setFlowNavigationEnabled(boolean flowNavigationEnabled) {
        this.flowNavigationEnabled = flowNavigationEnabled;
    }

    public int getPreloadTimeout() {
        return preloadTimeout;
    }

    public void setPreloadTimeout(int preloadTimeout) {
        this.preloadTimeout = preloadTimeout;
    }

    public String getCsrfCookieName() {
        return csrfCookieName;
    }

    public void setCsrfCookieName(String csrfCookieName) {
        this.csrfCookieName = csrfCookieName;
    }

    public String getCsrfHeaderName() {
        return csrfHeaderName;
    }

    public void setCsrfHeaderName(String csrfHeaderName) {
        this.csrfHeaderName = csrfHeaderName;
    }

    public String getSessionCookieName() {
        return sessionCookieName;
    }

    public void setSessionCookieName(String sessionCookieName) {
        this.sessionCookieName = sessionCookieName;
    }

    /**
     * Remote context root of web resources; the server URL when absent.
     */
    public String getRemoteContextRoot() {
        // Not cached: with no explicit root, a later setServerURL changes what this returns.
        return remoteContextRoot != null ? remoteContextRoot : serverURL;
    }

    public void setRemoteContextRoot(String remoteContextRoot) {
        this.remoteContextRoot = remoteContextRoot;
    }

    /**
     * The configured apiRoot, or serverURL + "/api" when it is absent.
     */
    public String getApiRoot() {
        if (apiRoot == null && serverURL != null) {
            return serverURL + "/api";
        }
        return apiRoot;
    }

    public void setApiRoot(String apiRoot) {
        this.apiRoot = apiRoot;
    }

    @NonNull
    public ServiceNames getServiceNames() {
        // The new instance is stored, so changes made through the returned object persist.
        if (serviceNames == null) {
            serviceNames = new ServiceNames();
        }
        return serviceNames;
    }

    public void setServiceNames(ServiceNames serviceNames) {
        this.serviceNames = serviceNames;
    }

    @Nullable
    public BBIdentityConfiguration getIdentityConfig() {
        return identityConfig;
    }

    public void setIdentityConfig(BBIdentityConfiguration identityConfig) {
        this.identityConfig = identityConfig;
    }

    @Nullable
    public BBOAuth2Configuration getOAuth2Config() {
        return oAuth2Config;
    }

    public void setOAuth2Config(BBOAuth2Configuration oAuth2Config) {
        this.oAuth2Config = oAuth2Config;
    }

    @NonNull
    public Authentication getAuthentication() {
        // Same lazy default as getServiceNames: the stored instance carries the default login
        // field names.
        if (authentication == null) {
            authentication = new Authentication();
        }
        return authentication;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    /**
     * "serviceNames": path segments of the platform services under {serverURL}/api/.
     */
    @DoNotObfuscate
    public static class ServiceNames {

        /**
         * Default path segments; each one is replaced only by its own key or setter.
         */
        private String portal = "portal";

        private String content = "contentservices";

        private String targeting = "targeting";

        private String versionManagement = "version-management";

        public String getPortal() {
            return portal;
        }

        public void setPortal(String portal) {
            this.portal = portal;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTargeting() {
            return targeting;
        }

        public void setTargeting(String targeting) {
            this.targeting = targeting;
        }

        public String getVersionManagement() {
            return versionManagement;
        }

        public void setVersionManagement(String versionManagement) {
            this.versionManagement = versionManagement;
        }
    }

    /**
     * "authentication": form field names of the login request.
     */
    @DoNotObfuscate
    public static class Authentication {

        /**
         * The getter below re-creates this with the default "username" and "password" names if it
         * becomes null.
         */
        private FieldNames fieldNames = new FieldNames();

        @NonNull
        public FieldNames getFieldNames() {
            if (fieldNames == null) {
                fieldNames = new FieldNames();
            }
            return fieldNames;
        }

        public void setFieldNames(FieldNames fieldNames) {
            this.fieldNames = fieldNames;
        }
    }

    /**
     * "authentication.fieldNames".
     */
    @DoNotObfuscate
    public static class FieldNames {

        private String username = "username";

        private String password = "password";

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
