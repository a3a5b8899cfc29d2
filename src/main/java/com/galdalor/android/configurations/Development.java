/*
 * Holds the development switches: a debug flag, a context root that replaces the web resource root
 * while debugging, and an untrusted-certificates flag. The three are independent fields.
 */
package com.galdalor.android.configurations;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * "development" section of config.json.
 */
@DoNotObfuscate
public class Development {

    /**
     * Defaults to false when the key is absent.
     */
    private boolean debugEnabled;

    /**
     * Replaces the static resources root of web widget resources while debugging.
     */
    private String debugContextRoot = "";

    /**
     * Only honoured together with debugEnabled.
     */
    private boolean allowUntrustedCertificates;

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public String getDebugContextRoot() {
        // A null from the setter comes back as "", so callers can concatenate the result without a
        // null check.
        return debugContextRoot == null ? "" : debugContextRoot;
    }

    public void setDebugContextRoot(String debugContextRoot) {
        this.debugContextRoot = debugContextRoot;
    }

    public boolean isAllowUntrustedCertificates() {
        return allowUntrustedCertificates;
    }

    public void setAllowUntrustedCertificates(boolean allowUntrustedCertificates) {
        this.allowUntrustedCertificates = allowUntrustedCertificates;
    }
}
