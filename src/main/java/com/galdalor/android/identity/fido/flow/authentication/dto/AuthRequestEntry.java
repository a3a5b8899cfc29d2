/*
 * Holds one entry of a FIDO UAF authentication request as Gson reads it from JSON: the header, the
 * challenge string and the policy, each bound to the JSON key of the same name and exposed through
 * read-only getters.
 */
package com.galdalor.android.identity.fido.flow.authentication.dto;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Header;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Policy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@DoNotObfuscate
public class AuthRequestEntry {
    @SerializedName("header")
    @Expose
    private Header header;
    /**
     * There are no setters, so values come only from deserialization, and a key absent from the
     * JSON leaves its field null.
     */
    @SerializedName("challenge")
    @Expose
    private String challenge;
    @SerializedName("policy")
    @Expose
    private Policy policy;

    public String getChallenge() {
        return challenge;
    }

    public Header getHeader() {
        return header;
    }

    public Policy getPolicy() {
        return policy;
    }

}
