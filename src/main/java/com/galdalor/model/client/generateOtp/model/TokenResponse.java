/*
 * Holds the token returned by the generate-OTP endpoint. Gson fills the token field from the JSON
 * key token, so a body lacking that key yields a response whose getToken returns null. As a
 * Parcelable it writes and reads its one string in the same order.
 */
package com.galdalor.model.client.generateOtp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TokenResponse implements Parcelable {

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * Must read fields in the same order writeToParcel writes them.
     */
    public TokenResponse(Parcel in) {
        token = in.readString();
    }

    public TokenResponse() {

    }

    public TokenResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static final Creator<TokenResponse> CREATOR = new Creator<TokenResponse>() {

        @Override
        public TokenResponse createFromParcel(Parcel in) {
            return new TokenResponse(in);
        }

        @Override
        public TokenResponse[] newArray(int size) {
            return new TokenResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
    }
}
