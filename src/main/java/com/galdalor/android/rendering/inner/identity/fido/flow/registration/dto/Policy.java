/*
 * Gson model of a FIDO UAF policy, filled only by parsing since it has no constructor or setters.
 */
package com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FIDO UAF policy: the accepted authenticator combinations and the disallowed ones.
 */
@DoNotObfuscate
public class Policy {
    /**
     * A list of alternatives, each one a list of criteria that must be met together, so
     * [[A],[B,C]] accepts A alone or B together with C.
     */
    @SerializedName("accepted")
    @Expose
    private List<List<MatchCriteria>> accepted;
    @SerializedName("disallowed")
    @Expose
    private List<MatchCriteria> disallowed;

    @Nullable
    public List<List<MatchCriteria>> getAccepted() {
        return accepted;
    }

    @Nullable
    public List<MatchCriteria> getDisallowed() {
        return disallowed;
    }
}
