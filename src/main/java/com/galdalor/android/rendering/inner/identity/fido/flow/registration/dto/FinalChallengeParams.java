/*
 * Gson model of the final challenge parameters under the keys "appID", "challenge" and "facetID".
 * The constructor sets all three at once, and nothing changes them afterwards.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FIDO UAF final challenge parameters: application id, server challenge and facet id.
 */
@DoNotObfuscate
public class FinalChallengeParams {
    @SerializedName("appID")
    @Expose
    private String appID;
    @SerializedName("challenge")
    @Expose
    private String challenge;
    @SerializedName("facetID")
    @Expose
    private String facetID;

    /**
     * No argument is checked, so a null passed here comes back from the matching getter, and Gson
     * leaves null fields out of its JSON unless serializeNulls is set.
     */
    public FinalChallengeParams(@Nullable String appID, @Nullable String challenge, @Nullable String facetID) {
        this.appID = appID;
        this.challenge = challenge;
        this.facetID = facetID;
    }

    @Nullable
    public String getAppID() {
        return appID;
    }

    @Nullable
    public String getChallenge() {
        return challenge;
    }

    @Nullable
    public String getFacetID() {
        return facetID;
    }
}
