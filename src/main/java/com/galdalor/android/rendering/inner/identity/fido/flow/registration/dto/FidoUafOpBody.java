package com.galdalor.android.rendering.inner.identity.fido.flow.registration.dto;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Dto class holding the operation and the context of a FIDO flow.
 */

@Deprecated
@DoNotObfuscate
public class FidoUafOpBody {

    @SerializedName("op")
    @Expose
    private String op;
    @SerializedName("context")
    @Expose
    private String context;

    /**
     * Instantiate the dto.
     *
     * @param op      - String value representing the operation of the FIDO flow
     * @param context - String value representing the context of the FIDO flow
     */
    public FidoUafOpBody(@NonNull String op, @NonNull String context) {
        this.op = op;
        this.context = context;
    }

}
