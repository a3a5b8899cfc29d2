/*
 * Gson payload that pairs a header, a list of authenticator assertions and an fcParams string,
 * written under the keys header, assertions and fcParams. Every field carries @Expose, so all
 * three are written even by a Gson instance that includes only exposed fields.
 */
package com.galdalor.android.identity.fido.flow.registration.dto;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.AuthenticatorSignAssertion;
import com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto.Header;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@DoNotObfuscate
public class RegResponseEntry {

    @Expose
    @SerializedName("header")
    private Header header;

    @Expose
    @SerializedName("assertions")
    private List<AuthenticatorSignAssertion> authenticatorSignAssertions;

    /**
     * Stored and sent as the given string; nothing here encodes, decodes or checks it.
     */
    @Expose
    @SerializedName("fcParams")
    private String base64FcParams;

    public RegResponseEntry(@NonNull final Header header,
                            @NonNull final List<AuthenticatorSignAssertion> authenticatorSignAssertions,
                            @NonNull final String base64FcParams) {
        this.header = header;
        this.authenticatorSignAssertions = authenticatorSignAssertions;
        this.base64FcParams = base64FcParams;
    }
}
