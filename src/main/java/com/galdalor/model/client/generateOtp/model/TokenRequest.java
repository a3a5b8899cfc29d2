/*
 * Carries the application id sent when asking for a token. Gson writes it under the JSON key
 * applicationId. As a Parcelable it can travel between Android components: writeToParcel and the
 * Parcel constructor move the single string in the same order. The two must be kept in step if
 * fields are added.
 */
package com.galdalor.model.client.generateOtp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TokenRequest implements Parcelable {

    @SerializedName("applicationId")
    @Expose
    private String applicationId;

    public TokenRequest(Parcel in) {
        applicationId = in.readString();
    }

    public TokenRequest() {

    }

    public TokenRequest(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public static final Creator<TokenRequest> CREATOR = new Creator<TokenRequest>() {
        @Override
        public TokenRequest createFromParcel(Parcel in) {
            return new TokenRequest(in);
        }

        @Override
        public TokenRequest[] newArray(int size) {
            return new TokenRequest[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applicationId);
    }
}
