package com.galdalor.android.identity.reauth.challenge.dto;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the single "reauth" challenge entry: the ACR values and the scope of the
 * authorization request it asks for.
 */
@DoNotObfuscate
public class BBReAuthChallenge {

    @SerializedName("acrValues")
    @Expose
    private String acrValues;

    @SerializedName("scope")
    @Expose
    private String scope;

    public String getAcrValues() {
        return acrValues;
    }

    public String getScope() {
        return scope;
    }
}
