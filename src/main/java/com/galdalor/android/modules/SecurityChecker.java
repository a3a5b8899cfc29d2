package com.galdalor.android.modules;

import android.content.Context;

import com.galdalor.android.configurations.BBConfiguration;

/**
 * Checks the app's files against the hashes of the configuration's security section.
 */
public interface SecurityChecker {

    /** Checks the SSL pinning certificates. */
    void checkSecurity(Context context, BBConfiguration configuration);

    /** Checks the web template's styles and libraries. */
    void verifyResources(Context context, BBConfiguration configuration);
}
