package com.galdalor.android.configurations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "security" section of config.json.
 */
@DoNotObfuscate
public class Security {

    private SslPinning sslPinning = new SslPinning();

    /**
     * Domain patterns network and WebView requests may go to. The server domain is added at load
     * time by addDomainAccess.
     */
    private List<String> allowedDomains;

    /**
     * Resource servers the auth headers may be sent to; the server domain is added at load time.
     */
    private List<String> allowedResourceServers;

    /**
     * Resource path to expected hash; null means no hash checks.
     */
    private Map<String, String> hashes;

    /**
     * Allowed app signing signatures; null means every signature passes.
     */
    private List<String> allowedAppSignatures;

    private boolean blockWebViewRequests;

    @NonNull
    public SslPinning getSslPinning() {
        if (sslPinning == null) {
            sslPinning = new SslPinning();
        }
        return sslPinning;
    }

    public void setSslPinning(SslPinning sslPinning) {
        this.sslPinning = sslPinning;
    }

    @Nullable
    public List<String> getAllowedDomains() {
        return allowedDomains;
    }

    public void setAllowedDomains(List<String> allowedDomains) {
        this.allowedDomains = allowedDomains;
    }

    /**
     * Adds a domain to allowedDomains, creating the list when the config has none.
     */
    public void addDomainAccess(String domain) {
        if (allowedDomains == null) {
            allowedDomains = new ArrayList<>();
        }
        if (domain != null && !allowedDomains.contains(domain)) {
            allowedDomains.add(domain);
        }
    }

    @Nullable
    public List<String> getAllowedResourceServers() {
        return allowedResourceServers;
    }

    public void setAllowedResourceServers(List<String> allowedResourceServers) {
        this.allowedResourceServers = allowedResourceServers;
    }

    /**
     * Adds a server to allowedResourceServers, creating the list when the config has none.
     */
    public void addAllowedResourceServers(String server) {
        if (allowedResourceServers == null) {
            allowedResourceServers = new ArrayList<>();
        }
        if (server != null && !allowedResourceServers.contains(server)) {
            allowedResourceServers.add(server);
        }
    }

    @Nullable
    public Map<String, String> getHashes() {
        return hashes;
    }

    public void setHashes(Map<String, String> hashes) {
        this.hashes = hashes;
    }

    @Nullable
    public List<String> getAllowedAppSignatures() {
        return allowedAppSignatures;
    }

    public void setAllowedAppSignatures(List<String> allowedAppSignatures) {
        this.allowedAppSignatures = allowedAppSignatures;
    }

    public boolean isBlockWebViewRequests() {
        return blockWebViewRequests;
    }

    public void setBlockWebViewRequests(boolean blockWebViewRequests) {
        this.blockWebViewRequests = blockWebViewRequests;
    }

    /**
     * "security.sslPinning": pinned certificate files (asset paths) and hosts whose SSL errors
     * the WebView ignores.
     */
    @DoNotObfuscate
    public static class SslPinning {

        private List<String> certificates = new ArrayList<>();

        private List<String> domainExceptions = new ArrayList<>();

        @NonNull
        public List<String> getCertificates() {
            if (certificates == null) {
                certificates = new ArrayList<>();
            }
            return certificates;
        }

        public void setCertificates(List<String> certificates) {
            this.certificates = certificates;
        }

        @NonNull
        public List<String> getDomainExceptions() {
            if (domainExceptions == null) {
                domainExceptions = new ArrayList<>();
            }
            return domainExceptions;
        }

        public void setDomainExceptions(List<String> domainExceptions) {
            this.domainExceptions = domainExceptions;
        }
    }
}
