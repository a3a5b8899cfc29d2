package com.galdalor.android.rendering.inner.identity.otp.challenge.authentication.dto;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One way the identity server can send an OTP: the channel (e.g. SMS), the masked address, and the
 * address id sent back as otp_method when the user picks it.
 */
@DoNotObfuscate
public class OtpChoice {
    @SerializedName("addressId")
    @Expose
    private String addressId;
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("address")
    @Expose
    private String address;

    public OtpChoice(@Nullable String addressId, @Nullable String channel, @Nullable String address) {
        this.addressId = addressId;
        this.channel = channel;
        this.address = address;
    }

    @Nullable
    public String getAddressId() {
        return addressId;
    }

    @Nullable
    public String getChannel() {
        return channel;
    }

    @Nullable
    public String getAddress() {
        return address;
    }
}
