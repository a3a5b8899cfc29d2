/*
 * Gson wrapper whose only content is the "trustedFacets" array, filled only by parsing.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The trusted facets an application id allows.
 */
@DoNotObfuscate
public class TrustedFacetsList {
    @SerializedName("trustedFacets")
    @Expose
    private List<TrustedFacet> trustedFacets;

    /**
     * Null when the key is absent, so callers must check before looking up a version's ids.
     */
    @Nullable
    public List<TrustedFacet> getTrustedFacets() {
        return trustedFacets;
    }
}
