/*
 * Gson data object for one server-sent challenge. It exposes read-only getters for the challenge
 * type, nonce, OTP method and type, device id, and the list of OTP choices.
 */
package com.galdalor.android.identity.common.challenge.dto;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.dto.OtpChoice;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@DoNotObfuscate
public class Challenge {

    @SerializedName("challengeType")
    @Expose
    private String challengeType;

    @SerializedName("nonce")
    @Expose
    private String nonce;

    @SerializedName("otpMethod")
    @Expose
    private String otpMethod;

    @SerializedName("otpType")
    @Expose
    private String otpType;

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    @SerializedName("otpChoices")
    @Expose
    private List<OtpChoice> otpChoices = null;

    public String getChallengeType() {
        return challengeType;
    }

    public String getNonce() {
        return nonce;
    }

    public List<OtpChoice> getOtpChoices() {
        return otpChoices;
    }

    public String getOtpMethod() {
        return otpMethod;
    }

    public String getOtpType() {
        return otpType;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
